/*
 * Static setters that assign PowerIntentService's package-private dependency fields from outside
 * the class, with one plain assignment each.
 */
package com.tallavik.gamebooster.services;

import android.app.ActivityManager;
import android.os.PowerManager;

import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;

public final class PowerServiceSetters {
    /**
     * activityManager kills a package's background processes before its power config changes.
     */
    public static void setActivityManager(PowerIntentService instance, ActivityManager activityManager) {
        instance.activityManager = activityManager;
    }

    public static void setDatabase(PowerIntentService instance, DatabaseHelper database) {
        instance.database = database;
    }

    /**
     * powerProfiles feeds the ConfigFactory presets and every PowerConfigMapper.buildPowerConfig
     * call.
     */
    public static void setPowerProfiles(PowerIntentService instance, DeviceProfile powerProfiles) {
        instance.powerProfiles = powerProfiles;
    }

    /**
     * powerManager is the target of every HiddenApi power config call.
     */
    public static void setPowerManager(PowerIntentService instance, PowerManager powerManager) {
        instance.powerManager = powerManager;
    }

    public static void setAppData(PowerIntentService instance, AppPreferences appData) {
        instance.appData = appData;
    }
}
