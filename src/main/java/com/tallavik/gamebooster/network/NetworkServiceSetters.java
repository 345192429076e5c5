/*
 * Static setters that write NetworkService's package-private api, database and appData fields from
 * outside the class; each is one assignment with no null check, so a null passed in stays null.
 */
package com.tallavik.gamebooster.network;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;

public final class NetworkServiceSetters {
    public static void setApi(NetworkService instance, RetrofitInterface api) {
        instance.api = api;
    }

    public static void setDatabase(NetworkService instance, DatabaseHelper database) {
        instance.database = database;
    }

    public static void setAppData(NetworkService instance, AppPreferences appData) {
        instance.appData = appData;
    }
}
