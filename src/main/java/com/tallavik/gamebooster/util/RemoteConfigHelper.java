/*
 * Fetches Firebase Remote Config as an RxJava Single and keeps the last successful result in a
 * static field for getCachedConfig. Settings and XML defaults are applied once per process,
 * guarded by a static flag, and later fetches reuse the shared instance. getCachedConfig succeeds
 * only after some fetchRemoteConfig subscription has completed successfully.
 */
package com.tallavik.gamebooster.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tallavik.gamebooster.R;

import io.reactivex.Single;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class RemoteConfigHelper {

    /**
     * Passed to fetch as the cache expiration, so a fetch within 24 hours of the last one returns
     * the cached values.
     */
    private static final long fetchIntervalSeconds = TimeUnit.HOURS.toSeconds(24); // 24 hours

    private static boolean configDefaultsLoaded;

    private static FirebaseRemoteConfig cachedConfig;

    public static Single<FirebaseRemoteConfig> fetchRemoteConfig() {
        return Single.<FirebaseRemoteConfig>create(emitter -> {
            final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // Defaults are loaded before the first fetch so that keys without a fetched value
            // still resolve.
            if (!configDefaultsLoaded) {
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false).build();

                firebaseRemoteConfig.setConfigSettings(configSettings);

                firebaseRemoteConfig.setDefaults(R.xml.firebase_remote_config_defaults);

                configDefaultsLoaded = true;
            }

            firebaseRemoteConfig.fetch(fetchIntervalSeconds)
                    .addOnSuccessListener(task -> {
                        // Logs every key with its value at debug level, which Logger sends to
                        // Crashlytics breadcrumbs but not to logcat.
                        Logger.logDebug("FirebaseUtils", "Fetch succeeded. Keys: ");

                        Set<String> keys = firebaseRemoteConfig.getKeysByPrefix("");
                        for (String key : keys) {
                            Logger.logDebug("FirebaseUtils", "\t - " + key + "::" + firebaseRemoteConfig.getValue(key).asString());
                        }

                        // Activation makes the fetched values the active ones before the config is
                        // handed to subscribers.
                        firebaseRemoteConfig.activateFetched();
                        emitter.onSuccess(firebaseRemoteConfig);
                    })
                    .addOnFailureListener(TaskFailureEmitter.forEmitter(emitter));
        })
        .doOnSuccess(cfg -> {
            // Caching happens only on success, so a failed fetch leaves the previous cached config
            // in place.
            cachedConfig = cfg;
        })
        .compose(SchedulerTransformers.observeOnIo());
    }

    public static Single<FirebaseRemoteConfig> getCachedConfig() {
        if (cachedConfig != null) {
            return Single.just(cachedConfig);
        }

        // Fails when no fetch has succeeded yet in this process.
        return Single.error(new Throwable("Couldn't retrieve latest Firebase Cached Configuration"));
    }
}
