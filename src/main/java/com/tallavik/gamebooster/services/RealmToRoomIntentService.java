/*
 * Copies stored data from a j instance into BoosterDatabase on IntentService's worker thread, then
 * marks the migration as done in preferences. start() launches the service, and onCreate injects
 * both fields before onHandleIntent uses them.
 */
package com.tallavik.gamebooster.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.db.BoosterDatabase;
import com.tallavik.gamebooster.db.RealmMigrator;
import com.tallavik.gamebooster.preferences.AppPreferences;

import javax.inject.Inject;

import io.realm.j;

/**
 * An {@link IntentService} subclass for transfer data from realm to room
 */

public class RealmToRoomIntentService extends IntentService {
    @Inject
    BoosterDatabase database;

    @Inject
    AppPreferences preferences;

    public static void start(Context context){
        context.startService(new Intent(context, RealmToRoomIntentService.class));
    }

    public RealmToRoomIntentService() {
        super("RealmToRoomIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // IntentService calls onCreate before handling any intent, so both injected fields are set
        // by the time onHandleIntent runs.
        ZordonApplication.get(this).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("RealmToRoomIntentService", "Initiate transferring from Realm to Room!");
        final j realm = j.m();
        RealmMigrator.migrate(this, database, realm);
        // The flag is set only after migrate returns. If migrate throws, the flag stays unset.
        preferences.setRealmMigrated(true);
    }
}
