/*
 * Base for the view models used with data binding and lifecycles. It implements the binding
 * Observable contract with a PropertyChangeRegistry and can act as a LifecycleOwner that borrows
 * an activity's lifecycle. It offers pause and resume hooks that do nothing, plus a destroy hook
 * that drops all property observers. The adapters' row view models override onDestroy and call
 * this one when their rows are recycled.
 */
package com.tallavik.gamebooster.ui.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.di.component.ActivityComponent;
import com.tallavik.gamebooster.di.component.ViewInjector;
import com.tallavik.gamebooster.di.ActivityModule;
import com.tallavik.gamebooster.di.ViewModelModule;

public abstract class BaseViewModel extends ViewModel implements LifecycleOwner, Observable {

    /* Privates */
    private Lifecycle lifecycle;

    /* Databinding */
    protected PropertyChangeRegistry observers = new PropertyChangeRegistry();

    public void attachLifecycle(Context context) {
        // The context must be an AppCompatActivity, or the cast throws; the view model then
        // reports that activity's lifecycle as its own.
        this.lifecycle = ((AppCompatActivity) context).getLifecycle();
    }

    protected void onAttach(Context context) {
    }

    protected ViewInjector buildComponent(Context context) {
        // Built with only the app, activity and view model modules.
        return ActivityComponent.builder()
                .setAppComponent(ZordonApplication.getApp(context).getComponent())
                .setActivityModule(new ActivityModule((AppCompatActivity) context))
                .setViewModelModule(new ViewModelModule())
                .build();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Clearing the registry detaches every binding callback, so a destroyed view model no
        // longer pushes updates to views.
        observers.clear();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }


    /**
     * Add it to observer list
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        observers.add(callback);
    }

    /**
     * Remove it from observer list
     */
    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        observers.remove(callback);
    }
}
