/*
 * Static setters that assign ZordonService's package-private database, appData and zenManager
 * fields from outside the class; each is one assignment with no null check.
 */
package com.tallavik.gamebooster.services;

import com.tallavik.gamebooster.util.ZenModeManager;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;

public final class ZordonServiceSetters {
    public static void setDatabase(ZordonService instance, DatabaseHelper database) {
        instance.database = database;
    }

    public static void setAppData(ZordonService instance, AppPreferences appData) {
        instance.appData = appData;
    }

    /**
     * zenManager receives the UID changes from the process observer.
     */
    public static void setZenManager(ZordonService instance, ZenModeManager zenManager) {
        instance.zenManager = zenManager;
    }
}
