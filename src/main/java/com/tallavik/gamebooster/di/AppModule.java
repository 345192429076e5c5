/*
 * Holds the application object and derives app-wide dependencies from it: the application Context,
 * the application itself, a device profile, a private preferences file, an analytics tracker and a
 * zen-mode helper. Methods taking a Context use the one their caller passes instead of the stored
 * application. Only the application object is kept as state.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.analytics.AnalyticsManager;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.util.ZenModeManager;

public class AppModule
{
    private final ZordonApplication application;

    public AppModule(ZordonApplication application)
    {
        this.application = application;
    }

    Context provideApplicationContext()
    {
        return application.getApplicationContext();
    }

    ZordonApplication getApplication()
    {
        return application;
    }

    DeviceProfile provideAppConfig()
    {
        return DeviceProfile.forCurrentDevice();
    }

    SharedPreferences provideSharedPreferences(Context context)
    {
        // MODE_PRIVATE keeps the "ZordonPreferences" file readable only by this app, and any
        // Context of the app opens the same named file.
        return context.getSharedPreferences("ZordonPreferences", Context.MODE_PRIVATE);
    }

    AnalyticsManager provideAnalyticsTracker()
    {
        return new AnalyticsManager();
    }

    ZenModeManager provideZenModeManager(Context context)
    {
        return new ZenModeManager(context);
    }
}
