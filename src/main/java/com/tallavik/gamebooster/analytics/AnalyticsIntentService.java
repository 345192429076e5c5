/*
 * Queues and runs an analytics check-in in the background. enqueueCheckin posts an intent carrying
 * the check-in action, and onHandleWork routes it to handleCheckin. handleCheckin reads the
 * launchable packages and the stored app and config maps, then passes them to AnalyticsManager as
 * two events. The database and manager fields are filled in onCreate, so they are set before any
 * work is handled.
 */
package com.tallavik.gamebooster.analytics;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.db.BoosterDatabase;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.util.AppFilter;
import com.tallavik.gamebooster.util.Logger;

import java.util.Map;
import java.util.Set;

public class AnalyticsIntentService extends JobIntentService {
    private static final String TAG = "AnalyticsIntentService";
    private static final String ACTION_CHECKIN = "com.tallavik.gamebooster.ACTION_CHECKIN";

    BoosterDatabase _database;
    AnalyticsManager _analyticsManager;

    public static void enqueueCheckin(Context context) {
        Intent intent = new Intent(context, AnalyticsIntentService.class);
        intent.setAction(ACTION_CHECKIN);

        // JobIntentService expects one fixed job id for all work enqueued for this service class,
        // so every check-in reuses the same id.
        enqueueWork(context, AnalyticsIntentService.class, 94110, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run here, before onHandleWork, because handleCheckin dereferences
        // _database and _analyticsManager with no null checks.
        ZordonApplication.getApp(this).getComponent().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        Logger.logDebug(TAG, "Action received: " + action);
        switch (action) {
            case ACTION_CHECKIN:
                handleCheckin();
                break;
            default:
                // Unknown actions are logged rather than thrown, so a bad intent ends this work
                // item without crashing the service.
                Logger.logError(TAG, new IllegalArgumentException("Invalid action receieved: " + action));
        }
    }

    private void handleCheckin() {
        Logger.logDebug(TAG, "Handling analytics checkin...");

        // Build dataset.
        Set<String> launchablePackageSet = AppFilter.getLaunchablePackageSet(this);
        DatabaseHelper helper = new DatabaseHelper(_database);
        Map<String,GameApp> appMap = helper.getAppMap();
        Map<String,GameConfig> configSet = helper.getConfigMap();

        // Submit data...
        _analyticsManager.trackPackages(this, launchablePackageSet, appMap);
        _analyticsManager.trackConfigs(this, configSet);
    }
}
