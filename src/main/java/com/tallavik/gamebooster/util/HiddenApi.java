/*
 * Reaches non-public framework services and members through reflection: registering a process
 * observer and checking foreground state on the activity manager service, power-config calls on
 * PowerManager, the initial display size from the window manager service, the refresh rate from
 * system settings, and battery statistics from the battery stats helper. Each method catches the
 * checked reflection exceptions it can raise, logs them, and falls back to a fixed result (false,
 * 1440, 90, -2, a partial map, or nothing for the void method) instead of throwing. Classes and
 * methods are looked up again on each call, and no state is shared between calls.
 */
package com.tallavik.gamebooster.util;

import android.app.IProcessObserver;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerConfig;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.UserManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HiddenApi {
    /**
     * Utility method for registering a process observer.
     * This is just a wrapper on top of ActivityManager.java on Android framework.
     *
     * @param observer Observer to register
     * @return TRUE if registered successfully.
     */
    public static boolean registerProcessObserver(IProcessObserver observer) {
        // getService is static, so invoke ignores its receiver; the throwaway new Object() passed
        // below could be any object.
        try {
            Method method = Class.forName("android.app.ActivityManager").getMethod("getService");
            Class<?> cls = Class.forName("android.app.IActivityManager");
            Object objcl = method.invoke(new Object());
            if (objcl != null) {
                Method processObserverMethod = cls.getMethod("registerProcessObserver", IProcessObserver.class);
                // An exception thrown by the service itself arrives wrapped in
                // InvocationTargetException and ends in the false return at the bottom.
                processObserverMethod.invoke(cls.cast(objcl), observer);
            } else {
                Logger.logWarn("AndroidHiddenApi", "Object failed to instantiate");
                return false;
            }
            // True only means the call returned without throwing; it does not confirm that the
            // observer will receive callbacks.
            return true;
        } catch (ClassNotFoundException e1) {
            Logger.logError("AndroidHiddenApi", "Error class not found", e1);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
        return false;
    }

    public static boolean setPowerConfigProfile(PowerManager pm,
                                                List<String> allowList,
                                                List<PowerConfig> blockList) {
        try {
            // The method is matched on the raw List types, so the element types of allowList and
            // blockList are not checked at runtime.
            Method method = PowerManager.class.getMethod("setPowerConfigProfile", List.class, List.class);
            // Unboxes the service's boolean; the false fallback below looks the same to a caller
            // as the service itself returning false.
            return (boolean) method.invoke(pm, allowList, blockList);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
        return false;
    }

    public static void updatePowerConfig(PowerManager pm,
                                         String id,
                                         PowerConfig config) {
        try {
            // Failures are only logged, so callers get no signal that the update did not happen.
            Method method = PowerManager.class.getMethod("updatePowerConfig", String.class, PowerConfig.class);
            method.invoke(pm, id, config);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
    }

    public static boolean deletePowerConfig(PowerManager pm,
                                            String id) {
        try {
            Method method = PowerManager.class.getMethod("deletePowerConfig", String.class);
            // As with setPowerConfigProfile, a false result can come from the service or from a
            // caught exception.
            return (boolean) method.invoke(pm, id);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
        return false;
    }

    public static boolean resetPowerConfig(PowerManager pm) {
        try {
            // Looks up the variant that takes no parameters, and it likewise turns failures into
            // false.
            Method method = PowerManager.class.getMethod("resetPowerConfig");
            return (boolean) method.invoke(pm);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
        return false;
    }


    /**
     * Utility method for getting the short side size of the display.
     * This is just a wrapper on top of the window manager service on Android framework.
     *
     * @return Integer value representing the pixel size of the short side of the display, or 1440 if
     * an error occurs.
     */
    public static int getShortSideSize() {
        // getWindowManagerService is static, so the receiver passed to invoke is ignored, as in
        // registerProcessObserver.
        try {
            Method method = Class.forName("android.view.WindowManagerGlobal").getMethod("getWindowManagerService");
            Object objcl = method.invoke(new Object());
            if (objcl != null) {
                Class<?> cls = Class.forName("android.view.IWindowManager");
                Method getInitialDisplaySizeMethod = cls.getMethod("getInitialDisplaySize", int.class, Point.class);
                Point point = new Point();
                // getInitialDisplaySize fills the supplied Point in place instead of returning a
                // value, which is why the Point is created before the call.
                getInitialDisplaySizeMethod.invoke(cls.cast(objcl), Display.DEFAULT_DISPLAY, point);
                // Picks the smaller dimension whatever the orientation: both 1440 by 2560 and 2560
                // by 1440 give 1440.
                return point.x > point.y ? point.y : point.x;
            } else {
                Logger.logWarn("AndroidHiddenApi", "Object failed to instantiate.");
                // 1440 is the documented fallback, used both for a null service and for any caught
                // exception.
                return 1440;
            }
        } catch (ClassNotFoundException e1) {
            Logger.logWarn("AndroidHiddenApi", "Class not found" + e1);
        } catch (NoSuchMethodException e2) {
            Logger.logWarn("AndroidHiddenApi", "No such method" + e2);
        } catch (InvocationTargetException e3) {
            Logger.logWarn("AndroidHiddenApi", "Error invocation target" + e3);
        } catch (IllegalAccessException e4) {
            Logger.logWarn("AndroidHiddenApi", "Error illegal access" + e4);
        }
        return 1440;
    }

    /**
     * Utility method for getting the refresh rate of the display.
     * This is just a wrapper on top of Settings.java on Android framework.
     *
     * @param context Application context
     * @return Integer value representing the refresh rate of the display, or 90 if an error occurs.
     */
    public static int getScreenRefreshRate(Context context) {
        try {
            // The three-argument getInt falls back to its def argument (90 here) when the setting
            // is missing or not a number, so 90 can come from either the setting lookup or a
            // caught exception.
            Method method = Settings.System.class.getMethod("getInt", ContentResolver.class,
                    String.class, int.class);
            // The receiver is null because getInt is static, and the cast unboxes the returned
            // Integer.
            return (int) method.invoke(null, context.getContentResolver(),
                    "screen_refresh_rate", 90);
        } catch (NoSuchMethodException e2) {
            Logger.logDebug("AndroidHiddenApi", "No such method" + e2);
        } catch (InvocationTargetException e3) {
            Logger.logDebug("AndroidHiddenApi", "Error invocation target" + e3);
        } catch (IllegalAccessException e4) {
            Logger.logDebug("AndroidHiddenApi", "Error illegal access" + e4);
        }
        return 90;
    }

    /**
     * Utility method for computing the battery time remaining in microseconds.
     * This is just a wrapper on top of BatteryStats.java on Android framework.
     *
     * @param context Application context
     * @return Value representing the remaining battery time in micro seconds,
     * or -2 if an error occurs.
     */
    public static long computeBatteryTimeRemaining(Context context) {
        Logger.logDebug("AndroidHiddenApi", "computeBTR starting method");
        try {
            // A new helper is built from the given context on each call; create is then called
            // with a null Bundle before getStats hands back the BatteryStats object.
            Class<?> batteryStatsHelper = Class.forName("com.android.internal.os.BatteryStatsHelper");
            Constructor constructor = batteryStatsHelper.getConstructor(Context.class);
            Object helper = constructor.newInstance(context);

            Method createMethod = batteryStatsHelper.getMethod("create", Bundle.class);
            // Wrapping null in an array passes one null Bundle argument; a bare null would be
            // taken as the whole varargs array, meaning no arguments, and invoke would reject the
            // argument count.
            createMethod.invoke(batteryStatsHelper.cast(helper), new Object[] { null });

            Method getStatsMethod = batteryStatsHelper.getMethod("getStats");
            Object batteryStats = getStatsMethod.invoke(helper);

            Class<?> batteryStatsClass = Class.forName("android.os.BatteryStats");
            Method computeBatteryTimeRemainingObject = batteryStatsClass.getMethod("computeBatteryTimeRemaining", long.class);
            // Converts elapsed realtime from milliseconds to microseconds, so 5,000 ms since boot
            // is passed as 5,000,000.
            Long btr = (Long) computeBatteryTimeRemainingObject.invoke(batteryStats, SystemClock.elapsedRealtime() * 1000);
            Logger.logDebug("AndroidHiddenApi", "computeBTR compute result: " + btr);
            return btr;
        } catch (ClassNotFoundException e1) {
            Logger.logDebug("AndroidHiddenApi", "Class not found", e1);
        } catch (NoSuchMethodException e2) {
            Logger.logDebug("AndroidHiddenApi", "No such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logDebug("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logDebug("AndroidHiddenApi", "Error illegal access", e4);
        } catch (InstantiationException e5) {
            Logger.logDebug("AndroidHiddenApi", "Error illegal access", e5);
        }
        // -2 is returned only when one of the caught reflection exceptions occurs.
        return -2;
    }

    /**
     * Utility method for computing per-app power usage statistics.
     * This is just a wrapper on top of BatteryStats.java on Android framework.
     *
     * @param context Application context
     * @return A map of package names to their part of the battery discharge since the last charge;
     * it holds only the entries computed before an error, if one occurs.
     */

    public static Map<String, Double> computeAppUsage(Context context) {
        Logger.logDebug("AndroidHiddenApi", "computeAppUsage starting method");
        final UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        Map<String, Double> appUsage = new HashMap<>();
        try {
            // The helper is set up in the same steps as computeBatteryTimeRemaining: construct it
            // with the context, call create with one null Bundle, then call getStats.
            Class<?> batteryStatsHelper = Class.forName("com.android.internal.os.BatteryStatsHelper");
            Constructor constructor = batteryStatsHelper.getConstructor(Context.class);
            Object helper = constructor.newInstance(context);
            Logger.logDebug("AndroidHiddenApi", "computeAppUsage expose BatteryStatsHelper");

            Method createMethod = batteryStatsHelper.getMethod("create", Bundle.class);
            createMethod.invoke(batteryStatsHelper.cast(helper), new Object[] { null });
            Logger.logDebug("AndroidHiddenApi", "computeAppUsage create BatteryStatsHelper");

            Method getStatsMethod = batteryStatsHelper.getMethod("getStats");
            Object batteryStats = getStatsMethod.invoke(helper);

            Class<?> batteryStatsClass = Class.forName("android.os.BatteryStats");
            // 0 selects the statistics since the last charge
            Method refreshStatsMethod = batteryStatsHelper.getMethod("refreshStats", int.class, List.class);
            // refreshStats is given the stats type 0 and the user profiles from UserManager, so
            // usage from those profiles is included.
            refreshStatsMethod.invoke(batteryStatsHelper.cast(helper), new Object[] { 0, userManager.getUserProfiles() });

            Method getDischargeAmountMethod = batteryStatsClass.getMethod("getDischargeAmount", int.class);
            // getDischargeAmount uses the same type 0, so the discharge figure and the power
            // figures cover the same period.
            int dischargeAmount = (int) getDischargeAmountMethod.invoke(batteryStatsClass.cast(batteryStats), new Object[] { 0 });

            Method getTotalPowerMethod = batteryStatsHelper.getMethod("getTotalPower");
            // getTotalPower is read after refreshStats, so it comes from the same refresh as the
            // usage list iterated below.
            double totalPower = (double) getTotalPowerMethod.invoke(batteryStatsHelper.cast(helper));
            Method getUsageListMethod = batteryStatsHelper.getMethod("getUsageList");
            Object usageList = getUsageListMethod.invoke(batteryStatsHelper.cast(helper));
            Class<?> batterySipperClass = Class.forName("com.android.internal.os.BatterySipper");
            // The usage list is cast to the raw ArrayList, and the public fields of each element
            // are read through BatterySipper Field lookups.
            for (Object batterySipper : (ArrayList) usageList) {
                Field packageWithHighestDrainField = batterySipperClass.getField("packageWithHighestDrain");
                String packageName = (String) packageWithHighestDrainField.get(batterySipper);
                // Entries whose packageWithHighestDrain is null or empty are skipped.
                if (!TextUtils.isEmpty(packageName)) {
                    Field totalPowerMah = batterySipperClass.getField("totalPowerMah");
                    // Scales each entry's share of the total power by the discharge amount.
                    // Example: 50 mAh out of 200 mAh total with a discharge of 40 gives 50 / 200 *
                    // 40 = 10. A totalPower of 0 would give Infinity or NaN through double
                    // division rather than an exception.
                    double powerUsage = (double) totalPowerMah.get(batterySipper) / totalPower * dischargeAmount;
                    // A later entry with the same package name replaces the earlier value instead
                    // of adding to it.
                    appUsage.put(packageName, powerUsage);
                    Logger.logDebug("AndroidHiddenApi", "computeAppUsage: packageName: " +
                            packageName + ", " + powerUsage);
                }
            }
            Logger.logDebug("AndroidHiddenApi", "computeAppUsage done");
        } catch (ClassNotFoundException e1) {
            Logger.logDebug("AndroidHiddenApi", "Class not found", e1);
        } catch (NoSuchMethodException e2) {
            Logger.logDebug("AndroidHiddenApi", "No such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logDebug("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logDebug("AndroidHiddenApi", "Error illegal access", e4);
        } catch (InstantiationException e5) {
            Logger.logDebug("AndroidHiddenApi", "Error illegal access", e5);
        } catch (NoSuchFieldException e6) {
            Logger.logDebug("AndroidHiddenApi", "Field not found", e6);
        }
        // An empty map means either that no entry had a package name or that a step before the
        // loop failed.
        return appUsage;
    }

    public static boolean isAppForeground(int uid) {
        try {
            // Gets the activity manager service the same way as registerProcessObserver, through
            // the static getService.
            Method method = Class.forName("android.app.ActivityManager").getMethod("getService");
            Class<?> cls = Class.forName("android.app.IActivityManager");
            Object objcl = method.invoke(new Object());
            if (objcl != null) {
                Method isAppForegroundMethod = cls.getMethod("isAppForeground", int.class);
                // Returns the service's answer for the uid; false is also returned when the
                // service is null or a caught exception occurs, so false on its own does not mean
                // the app is in the background.
                return (boolean) isAppForegroundMethod.invoke(cls.cast(objcl), uid);
            } else {
                Logger.logWarn("AndroidHiddenApi", "Object failed to instantiate");
            }
        } catch (ClassNotFoundException e1) {
            Logger.logError("AndroidHiddenApi", "Error class not found", e1);
        } catch (NoSuchMethodException e2) {
            Logger.logError("AndroidHiddenApi", "Error no such method", e2);
        } catch (InvocationTargetException e3) {
            Logger.logError("AndroidHiddenApi", "Error invocation target", e3);
        } catch (IllegalAccessException e4) {
            Logger.logError("AndroidHiddenApi", "Error illegal access", e4);
        }
        return false;
    }
}
