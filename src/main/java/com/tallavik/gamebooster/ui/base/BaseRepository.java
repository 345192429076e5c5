/*
 * Base for repositories that follow an activity's lifecycle. Subclasses supply the pause, resume
 * and destroy hooks and a step that binds a context, and they can build an activity-scoped
 * component.
 */
package com.tallavik.gamebooster.ui.base;

import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.di.component.ActivityComponent;
import com.tallavik.gamebooster.di.component.ViewInjector;
import com.tallavik.gamebooster.di.ActivityModule;
import com.tallavik.gamebooster.di.RepositoryModule;

public abstract class BaseRepository implements LifecycleObserver {

	protected ViewInjector buildComponent(Context context) {
		// The context must be an AppCompatActivity, or the cast throws ClassCastException. Only
		// the app, activity and repository modules are set here.
		return ActivityComponent.builder()
				.setAppComponent(ZordonApplication.getApp(context).getComponent())
				.setActivityModule(new ActivityModule((AppCompatActivity) context))
				.setRepositoryModule(new RepositoryModule())
				.build();
	}

	protected abstract void bindContext(Context context);

	/**
	 * These annotations let the lifecycle library send each event to the subclass's override once
	 * the repository is added as an observer.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	protected abstract void onDestroy();

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	protected abstract void onPause();

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	protected abstract void onResume();
}
