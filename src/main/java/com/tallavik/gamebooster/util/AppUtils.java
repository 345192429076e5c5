/*
 * Static helpers around PackageManager: building a pname: URI for a package, deriving a
 * two-segment wildcard prefix, looking up or probing an installed package without throwing, and
 * enabling or disabling the launcher activity component.
 */
package com.tallavik.gamebooster.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tallavik.gamebooster.ui.activities.launcher.LauncherActivity;

public class AppUtils {

    public static Uri toPackageUri(String packageName) {
        // Produces an opaque URI such as pname:com.example.game for com.example.game; whether the
        // package is installed is not checked.
        return Uri.parse("pname:" + packageName);
    }

    public static String getPackagePrefixPattern(String packageName) {
        // Finds the second dot. Example: for com.example.game the first dot is at 3 and the second
        // at 11, so the prefix is com.example. and the result is com.example.*. With one dot or
        // none, idx is -1, the prefix has no characters and the result is just *.
        int idx = packageName.indexOf(".", packageName.indexOf(".") + 1);
        String prefix = packageName.substring(0, idx + 1);
        return prefix + "*";
    }

    public static ApplicationInfo getApplicationInfoOrNull(PackageManager pm, String packageName) {
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // The application of the corresponding package name was not found.
            appInfo = null;
        }
        return appInfo;
    }

    public static boolean isPackageInstalled(PackageManager pm, String packageName) {
        try {
            // Only whether the lookup throws matters; the returned gids are ignored.
            pm.getPackageGids(packageName);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    public static void setLauncherIconVisible(Context context,
            PackageManager pm, boolean shouldShowIcon) {
        ComponentName componentName =
                new ComponentName(context, LauncherActivity.class);
        try {
            // DONT_KILL_APP keeps this app's process running while its own component state
            // changes.
            if (shouldShowIcon) {
                pm.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }
        } catch (ActivityNotFoundException e) {
            Logger.logWarn("AppUtils", "ERROR: Failed to update the visibility "
                    + "of the launcher icon: " + e.getMessage());
        }
    }
}
