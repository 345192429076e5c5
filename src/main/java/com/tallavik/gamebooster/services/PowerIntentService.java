/*
 * Applies per-app power configs through HiddenApi on a JobIntentService worker thread. Static
 * starters pack an action into an intent, plus the package name for single-package actions, and
 * onHandleWork dispatches on that action. The full pass builds two index-aligned lists of package
 * names and PowerConfigs and sends them in one profile call. The single-package paths kill the
 * app's background processes and then update or delete just its entry. Dependencies are injected
 * in onCreate, before any work is handled.
 */
package com.tallavik.gamebooster.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerConfig;
import android.os.PowerManager;
import android.support.v4.app.JobIntentService;

import com.tallavik.gamebooster.ZordonApplication;
import com.tallavik.gamebooster.util.AppFilter;
import com.tallavik.gamebooster.util.AppUtils;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.tallavik.gamebooster.util.HiddenApi;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.util.PowerConfigMapper;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.data.AppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Applies or clears per-package power configs. Action strings and the "package_name" extra key are
 * plain literals shared by the starters and onHandleWork, so a change must be made in both places.
 */
public class PowerIntentService extends JobIntentService {
    ActivityManager activityManager;
    DatabaseHelper database;
    DeviceProfile powerProfiles;
    PowerManager powerManager;
    AppPreferences appData;

    /**
     * All four starters use the same job id, as JobIntentService requires for every enqueue to one
     * service class; the queued intents are then handled one at a time.
     */
    public static void startPersistAll(Context context){
        Intent intent = new Intent(context, PowerIntentService.class);
        intent.setAction("com.tallavik.gamebooster.ACTION_PERSIST_ALL");
        enqueueWork(context, PowerIntentService.class, 94568, intent);
    }

    public static void persistPackage(Context context, String packageName){
        Intent intent = new Intent(context, PowerIntentService.class);
        intent.setAction("com.tallavik.gamebooster.ACTION_PERSIST_PACKAGE");
        intent.putExtra("package_name", packageName);
        enqueueWork(context, PowerIntentService.class, 94568, intent);
    }

    public static void startResetAll(Context context){
        Intent intent = new Intent(context, PowerIntentService.class);
        intent.setAction("com.tallavik.gamebooster.ACTION_RESET_ALL");
        enqueueWork(context, PowerIntentService.class, 94568, intent);
    }

    public static void resetPackage(Context context, String packageName){
        Intent intent = new Intent(context, PowerIntentService.class);
        intent.setAction("com.tallavik.gamebooster.ACTION_RESET_PACKAGE");
        intent.putExtra("package_name", packageName);
        enqueueWork(context, PowerIntentService.class, 94568, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZordonApplication.getApp(this).getComponent().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getAction();

        // An intent without an action is dropped silently, while an unknown action is logged as an
        // error.
        if (action == null) {
            return;
        }

        switch (action) {
            case "com.tallavik.gamebooster.ACTION_PERSIST_ALL":
                persistAllPowerConfigs();
                break;
            case "com.tallavik.gamebooster.ACTION_PERSIST_PACKAGE":
                applyPowerConfig(intent.getStringExtra("package_name"));
                break;
            case "com.tallavik.gamebooster.ACTION_RESET_ALL":
                resetAllPowerConfigs();
                break;
            case "com.tallavik.gamebooster.ACTION_RESET_PACKAGE":
                resetPackagePowerConfig(intent.getStringExtra("package_name"));
                break;
            default:
                Logger.logError("PowerIntentService", new IllegalArgumentException("Invalid action receieved: " + action));
                break;
        }
    }

    /**
     * If the current profile has a preset, every app gets that same preset; otherwise each app
     * uses its saved config, or the battery preset when it has none. Example: with no profile
     * preset, saved app "x" gets its saved config and unsaved app "y" gets a freshly built battery
     * preset.
     */
    private void persistAllPowerConfigs() {
        List<String> packageList = new ArrayList<>();
        List<PowerConfig> powerConfigList = new ArrayList<>();
        // The blacklist is read once and shared by every processPackage call in this pass.
        final Set<String> blacklist = AppFilter.getBlacklist(this);
        final int currentProfileId = appData.getCurrentProfileId();
        final List<GameApp> gameApps = database.getAllApps();
        GameConfig presetConfig = ConfigFactory.presetForMode(powerProfiles, currentProfileId);

        if (presetConfig != null) {
            for (GameApp gameApp : gameApps) {
                processPackage(gameApp, presetConfig, packageList, powerConfigList, blacklist);
            }
        } else {
            final Map<String, GameConfig> configMap = database.getConfigMap();

            for (GameApp gameApp : gameApps) {
                final GameConfig gameConfig;
                final String packageName = gameApp.packageName;

                if (configMap.containsKey(packageName)) {
                    gameConfig = configMap.get(packageName);
                    WhitelistedDomain whitelistedDomain = database.getWhitelistEntry(packageName);
                    // Touch scaling is on when the package is in the built-in list or its
                    // whitelist entry enables it. resolution then takes the short side size, and
                    // applyPowerConfig repeats this check.
                    if (AppFilter.getTouchScaleWhitelist(this).contains(packageName)
                            || (whitelistedDomain != null && whitelistedDomain.touchscaleEnabled)) {
                        // This changes only the in-memory config taken from the map; nothing in
                        // this method writes it back to the database.
                        gameConfig.resolution = HiddenApi.getShortSideSize();
                    }
                } else {
                    gameConfig = ConfigFactory.buildBatteryPreset(this, powerProfiles);
                }
                processPackage(gameApp, gameConfig, packageList, powerConfigList, blacklist);
            }
        }

        // Called even when no app qualified, in which case both lists are empty; a failure is only
        // logged, along with the two list sizes.
        if (!HiddenApi.setPowerConfigProfile(powerManager, packageList, powerConfigList)){
            Logger.logWarn("PowerIntentService", "ERROR: setPowerConfigProfile failed to apply. | "
                    + "Packages: " + packageList.size() + " | Configs: " + powerConfigList.size());
        }
    }

    /**
     * A package with no saved config gets the battery preset and skips the touch-scale check. A
     * saved config gets the short side size as its resolution under the same rule
     * persistAllPowerConfigs uses. Background processes are killed before the new config is
     * applied.
     */
    private void applyPowerConfig(String packageName) {
        GameConfig gameConfig = database.getConfig(packageName);
        WhitelistedDomain whitelistedDomain = database.getWhitelistEntry(packageName);

        if (gameConfig == null) { // app is not inside the database yet
            gameConfig = ConfigFactory.buildBatteryPreset(this, powerProfiles);
        } else if (AppFilter.getTouchScaleWhitelist(this).contains(packageName)
                || (whitelistedDomain != null && whitelistedDomain.touchscaleEnabled)) {
            gameConfig.resolution = HiddenApi.getShortSideSize();
        }

        PowerConfig powerConfig = PowerConfigMapper.buildPowerConfig(gameConfig, powerProfiles);
        activityManager.killBackgroundProcesses(packageName);
        HiddenApi.updatePowerConfig(powerManager, packageName, powerConfig);
    }

    /**
     * Clears every config in one call, without touching the database or killing any processes.
     */
    private void resetAllPowerConfigs() {
        HiddenApi.resetPowerConfig(powerManager);
    }

    /**
     * Kills background processes, then deletes only this package's config; the database row stays.
     */
    private void resetPackagePowerConfig(String packageName) {
        activityManager.killBackgroundProcesses(packageName);
        HiddenApi.deletePowerConfig(powerManager, packageName);
    }

    /**
     * Checks in order. An uninstalled package loses its database row, and a blacklisted one loses
     * only its config. An enabled one gets a built config appended to both lists together, which
     * keeps them index-aligned. An installed, non-blacklisted but disabled app adds nothing, so it
     * gets no entry in the profile.
     */
    private void processPackage(GameApp gameApp, GameConfig gameConfig, List<String> packageList,
                                List<PowerConfig> powerConfigList, Set<String> blacklist) {
        final String packageName = gameApp.packageName;

        if (!AppUtils.isPackageInstalled(getPackageManager(), packageName)) {
            database.removeApp(packageName);
        } else if (blacklist.contains(packageName)) {
            database.removeAppConfig(packageName);
        } else if (gameApp.enabled) {
            PowerConfig powerConfig = PowerConfigMapper.buildPowerConfig(gameConfig, powerProfiles);
            activityManager.killBackgroundProcesses(packageName);
            packageList.add(packageName);
            powerConfigList.add(powerConfig);
        }
    }
}
