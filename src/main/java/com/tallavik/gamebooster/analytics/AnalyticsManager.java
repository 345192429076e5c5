/*
 * Builds check-in events and sends them through the Segment client only when both the local opt-in
 * and a remote config flag allow it. Each track* method starts from the base properties of
 * AnalyticsProperties, adds its data and calls track. track subscribes to checkEnabled and sends
 * in the success callback. Every refusal or failure ends in the error callback as a log line.
 */
package com.tallavik.gamebooster.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.util.RemoteConfigHelper;
import com.tallavik.gamebooster.util.SchedulerTransformers;
import com.tallavik.settings.OptInSettings;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";

    public void trackPackages(Context context, Set<String> launchablePackages, Map<String, GameApp> installedApps) {
        // Create base properties.
        Properties data = AnalyticsProperties.create();
        Map<String,Properties> games = new HashMap<>();

        // Populate properties for each individual package.
        GameApp appInfo;
        // Only packages that are launchable and also have an enabled GameApp record are reported.
        // An empty result still sends the event, with an empty "packages" map.
        for (String launchablePackage : launchablePackages) {
            appInfo = installedApps.get(launchablePackage);
            if (appInfo != null && appInfo.enabled) {
                Properties gameData = AnalyticsProperties.forPackage(launchablePackage, appInfo);
                // The entry is keyed by the record's own packageName, not by the launchable name
                // used for the lookup.
                games.put(appInfo.packageName, gameData);
            }
        }

        // Upload properties.
        data.put("packages", games);
        track(context, "checkin_games", data);
    }

    public void trackConfigs(Context context, Map<String,GameConfig> installedConfigs) {
        // Create base properties.
        Properties data = AnalyticsProperties.create();
        Map<String,Properties> configs = new HashMap<>();

        // Populate properties for each config.
        String packageName;
        Properties configData;
        for (String key : installedConfigs.keySet()) {
            packageName = key;
            configData = AnalyticsProperties.forConfig(context, packageName, installedConfigs.get(key));
            configs.put(packageName, configData);
        }

        // Upload properties.
        data.put("configs", configs);
        track(context, "checkin_configs", data);
    }

    public void trackDoNotDisturb(Context context, boolean dnd) {
        // Create base properties.
        Properties data = AnalyticsProperties.create();
        data.put("dnd", dnd);

        track(context, "checkin_dnd", data);
    }

    public void trackMode(Context context, int mode) {
        // Create base properties.
        Properties data = AnalyticsProperties.create();
        data.put("mode", mode);

        track(context, "checkin_mode", data);
    }

    /**
     * The returned Disposable is not kept, so the lint warning is suppressed and a send cannot be
     * cancelled once it has started.
     */
    @SuppressLint("CheckResult")
    public void track(Context context, String event, Properties data) {
        checkEnabled(context)
                .subscribe(
                        enabled -> {
                            Analytics.with(context).track(event, data);
                            Logger.logDebug(TAG, "Event Tracked " + event);
                        },
                        throwable -> {
                            // checkEnabled fails with NoSuchElementException when either filter
                            // drops the value, so this branch means the user or remote config has
                            // turned analytics off. Any other error, such as a failed config load,
                            // is logged as a warning.
                            if (throwable instanceof NoSuchElementException) {
                                // Not handling this.
                                Logger.logDebug(TAG, "Analytics not enabled.");
                            } else {
                                Logger.logWarn(TAG, "Error tracking event.", throwable);
                            }
                        });
    }

    private Single<Boolean> checkEnabled(Context context) {
        // Single chain that checks the local opt-in and then the Remote Config flag before analytics are sent.
        return Single.<Boolean>create(emitter -> emitter.onSuccess(isAllowed(context)))
                .compose(SchedulerTransformers.observeOnIo())
                .compose(SchedulerTransformers.subscribeOnIo())
                .filter(enabled -> enabled)
                .flatMapSingle(o -> RemoteConfigHelper.fetchRemoteConfig()
                        .onErrorResumeNext(RemoteConfigHelper.getCachedConfig().doOnError(throwable -> {
                            // This logs only when both the fresh fetch and the cached config fail,
                            // and the error still goes on to the error handler in track.
                            Logger.logWarn(TAG, "Error loading Firebase Config, skipping metrics.", throwable);
                        })))
                .compose(SchedulerTransformers.subscribeOnIo())
                .map(config -> config.getBoolean("segment_enabled"))
                .filter(enabled -> enabled)
                .doOnSuccess(enabled -> {
                    Logger.logDebug(TAG, "Analytics currently enabled.");
                })
                .flatMapSingle(Single::just);
    }

    private boolean isAllowed(Context context) {
        // Both checks must pass, so a user with no opt-in record counts as not allowed.
        return OptInSettings.hasOptInRecord(context) && OptInSettings.isOptedIn(context);
    }
}
