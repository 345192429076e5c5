/*
 * Routes the app's log calls to logcat and Crashlytics and prefixes every tag. Each public helper
 * funnels into log, which writes to logcat only at INFO and above. logToCrashlytics adds DEBUG and
 * above as breadcrumbs and reports any attached throwable whatever the level. Crashlytics calls
 * are skipped when no instance can be obtained.
 */
package com.tallavik.gamebooster.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * LOGGING STUFF
 */
public class Logger {
    public static void logDebug(String tag, String msg) {
        logDebug(tag, msg, null);
    }
    public static void logDebug(String tag, String msg, Throwable throwable) {
        log(Log.DEBUG, tag, msg, throwable);
    }
    public static void logInfo(String tag, String msg) {
        logInfo(tag, msg, null);
    }
    public static void logInfo(String tag, String msg, Throwable throwable) {
        log(Log.INFO, tag, msg, throwable);
    }
    public static void logWarn(String tag, String msg, Throwable throwable) {
        log(Log.WARN, tag, msg, throwable);
    }
    public static void logWarn(String tag, String msg) {
        logError(tag, msg, null);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        log(Log.ERROR, tag, msg, throwable);
    }
    public static void logError(String tag, Throwable throwable) {
        logAssert(tag, null, throwable);
    }
    public static void logAssert(String tag, String msg, Throwable throwable) {
        log(Log.ASSERT, tag, msg, throwable);
    }

    public static void log(int logLevel, String tag, String msg, Throwable throwable) {
        tag = "RGB." + tag;

        // DEBUG and VERBOSE calls never reach logcat, but they still go to Crashlytics below.
        if (Log.INFO <= logLevel) {
            Log.println(logLevel, tag, buildMessage(msg, throwable));
        }

        logToCrashlytics(logLevel, tag, msg, throwable);
    }

    private static void logToCrashlytics(int logLevel, String tag, String msg, Throwable throwable) {
        // At VERBOSE only the throwable, if any, is reported.
        if (Log.DEBUG <= logLevel) {
            final String message = buildMessage(msg, throwable);
            if (crashlyticsInstance() != null) {
                Crashlytics.log(message);
            }
        }

        // The exception is reported separately from the message log, so a throwable appears both
        // in the breadcrumb text and as an exception report.
        if (throwable != null) {
            if (crashlyticsInstance() != null) {
                Crashlytics.logException(throwable);
            }
        }
    }

    /**
     * Message and stack trace are joined without a separator, and with both null the result is an
     * empty string.
     */
    private static String buildMessage(String msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        if (msg != null) {
            sb.append(msg);
        }

        if (throwable != null) {
            sb.append(Log.getStackTraceString(throwable));
        }
        return sb.toString();
    }

    /**
     * Returns null instead of throwing when Crashlytics is not set up, so logging still works
     * before or without it.
     */
    private static Crashlytics crashlyticsInstance() {
        try {
            return Crashlytics.getInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
