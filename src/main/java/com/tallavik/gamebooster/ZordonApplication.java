/*
 * Builds the dependency component once in onCreate and hands it out through getComponent, and
 * getApp reaches this instance from any Context. Callers must run after onCreate, or getComponent
 * gives them null.
 */
package com.tallavik.gamebooster;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.Picasso;
import com.tallavik.gamebooster.di.AppModule;
import com.tallavik.gamebooster.di.NetworkModule;
import com.tallavik.gamebooster.di.component.AppComponent;
import com.tallavik.gamebooster.di.component.AppComponentImpl;
import com.tallavik.gamebooster.ui.common.AppIconRequestHandler;

/**
 * Builds the app-wide component that services, activities and view models ask for, and teaches
 * Picasso to load "pname:" app icons.
 */
public class ZordonApplication extends Application {
    private AppComponent component;

    /**
     * The cast throws ClassCastException if the process's application is some other Application
     * class.
     */
    public static ZordonApplication getApp(Context context) {
        return (ZordonApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The base URL comes from a string resource. Injection runs only on the finished
        // component, so the component exists before anything is injected into this object.
        component = AppComponentImpl.builder()
                .setAppComponentModule(new AppModule(this))
                .setNetworkModule(new NetworkModule(getString(R.string.base_url)))
                .build();
        component.inject(this);
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this)
                    .addRequestHandler(new AppIconRequestHandler(this))
                    .build());
        } catch (IllegalStateException alreadySet) {
            // Picasso keeps one instance per process; a second application in the same process
            // (as under Robolectric) keeps the first.
        }
    }

    public AppComponent getComponent() {
        return component;
    }
}
