/*
 * Fetches the game whitelist from the server when an intent with action "ACTION_WHITELIST_UPDATE"
 * arrives, stores it, and then turns each installed launchable app's saved config on or off to
 * match it. Dependencies come from the application component in onCreate. onHandleIntent runs each
 * intent on the IntentService worker thread, one at a time.
 */
package com.tallavik.gamebooster.network;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.model.json.PackageEntry;
import com.tallavik.gamebooster.util.AppFilter;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

import java.util.List;
import java.util.Map;

public class NetworkService extends IntentService {

    RetrofitInterface api;
    AppPreferences appData;
    DatabaseHelper database;

    public NetworkService() {
        super("NetworkService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run here, before onHandleIntent, because the handling path reads api,
        // appData and database.
        ZordonApplication.getApp(this).getComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        api = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null){
            final String action = intent.getAction();
            switch (action) {
                case "ACTION_WHITELIST_UPDATE":
                    subscribeWhiteList();
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void subscribeWhiteList() {
        // No scheduler is set, so the callbacks run on whatever thread the observable emits on.
        // The last-update time is saved only on completion, so a failed fetch only logs a warning
        // and leaves that time unchanged.
        api.getWhiteList()
                .subscribe(list -> {
                    applyWhiteList(list);
                }, e -> {
                    Logger.logWarn("NetworkService", e.getMessage(), e);
                }, () -> {
                    appData.setLastUpdatedWhitelist(System.currentTimeMillis());
                });
    }

    /**
     * Apps without a saved config are skipped. A listed app takes its entry's touchscaleEnabled as
     * its enabled flag, and an unlisted app is disabled. Example: listed "a" with
     * touchscaleEnabled true becomes enabled, unlisted "b" becomes disabled, and "c" with no
     * config is left alone.
     */
    private void applyWhiteList(List<PackageEntry> packageEntries){
        database.syncWhitelist(packageEntries);
        Map<String, WhitelistedDomain> whitelistMap = database.getWhitelistMap();
        List<ApplicationInfo> apps = AppFilter.getLaunchableApps(this);

        for (ApplicationInfo app: apps){
            final String packageName = app.packageName;
            GameConfig config = database.getConfig(packageName);
            if (config == null) continue;

            if (whitelistMap.containsKey(packageName)){
                WhitelistedDomain whitelistedDomain = whitelistMap.get(packageName);
                database.setConfigEnabled(packageName, whitelistedDomain.touchscaleEnabled);
            } else {
                database.setConfigEnabled(packageName, false);
            }
        }
    }
}
