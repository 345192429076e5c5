/*
 * Writes the analytics service's package-private fields directly, supplying the database and
 * manager that the check-in reads.
 */
package com.tallavik.gamebooster.analytics;

import com.tallavik.gamebooster.db.BoosterDatabase;

public final class AnalyticsServiceInjector {
    public static void injectAnalyticsManager(AnalyticsIntentService service, AnalyticsManager manager) {
        service._analyticsManager = manager;
    }

    public static void injectDatabase(AnalyticsIntentService service, BoosterDatabase database) {
        service._database = database;
    }
}
