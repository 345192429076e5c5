/*
 * Looks up the ActivityManager and PowerManager system services from a caller-supplied Context and
 * casts them to their types; the Context is never stored.
 */
package com.tallavik.gamebooster.di;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

public class SystemServiceModule
{
    ActivityManager provideActivityManager(Context context)
    {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    PowerManager providePowerManager(Context context)
    {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }
}
