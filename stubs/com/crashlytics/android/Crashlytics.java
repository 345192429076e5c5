/*
 * Keeps one shared instance and drops every log call.
 */
package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash-reporting SDK, which the registry does not serve: holds only
 * the members that util.Logger calls. Messages and exceptions are dropped here; Logger has already
 * written them to logcat.
 */
public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
    }

    public static void logException(Throwable throwable) {
    }
}
