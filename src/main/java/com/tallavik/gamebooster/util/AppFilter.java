/*
 * Builds lists of installed apps that have a launch intent, leaving out package names listed in
 * the blacklist string-array resource. getLaunchableApps returns ApplicationInfo objects sorted by
 * label, getLaunchablePackageNames returns only the names in the order PackageManager gives them,
 * and getLaunchablePackageSet turns the sorted list into a HashSet. The blacklist and the
 * touch-scale whitelist are rebuilt from resources on each call, with nothing cached.
 */
package com.tallavik.gamebooster.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tallavik.gamebooster.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppFilter {

    public static List<ApplicationInfo> getLaunchableApps(Context context) {
        List<ApplicationInfo> launchableApps = new ArrayList<>();
        Set<String> blacklistDomains = getBlacklist(context);
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo appInfo : getAllInstalledApps(pm)) {
            // Packages without a launch intent are dropped before the blacklist check; an app must
            // pass both tests to be listed.
            if (pm.getLaunchIntentForPackage(appInfo.packageName) != null) {
                String currentPackage = appInfo.packageName;
                if (!blacklistDomains.contains(currentPackage)) {
                    launchableApps.add(appInfo);
                }
            }
        }
        sortByLabel(pm, launchableApps);
        return launchableApps;
    }

    public static List<String> getLaunchablePackageNames(Context context) {
        List<String> launchableApps = new ArrayList<>();
        Set<String> blacklistDomains = getBlacklist(context);
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> launchableAppInfos = getAllInstalledApps(pm);
        for (ApplicationInfo appInfo : launchableAppInfos) {
            if (pm.getLaunchIntentForPackage(appInfo.packageName) != null) {
                String currentPackage = appInfo.packageName;
                if (!blacklistDomains.contains(currentPackage)) {
                    launchableApps.add(appInfo.packageName);
                }
            }
        }
        return launchableApps;
    }

    public static Set<String> getLaunchablePackageSet(Context context) {
        Set<String> packageNames = new HashSet<>();
        // Goes through the fully sorted list, so this pays the cost of sorting by label even
        // though the HashSet discards that order.
        getLaunchableApps(context).forEach((applicationInfo -> packageNames.add(applicationInfo.packageName)));
        return packageNames;
    }

    private static void sortByLabel(PackageManager pm, List<ApplicationInfo> appInfos) {
        // Labels are loaded again for every comparison, so sorting n apps loads labels about
        // 2·n·log n times. The order is case-sensitive String order, which puts "Zebra" before
        // "apple".
        appInfos.sort((app0, app1) -> app0.loadLabel(pm).toString()
                .compareTo(app1.loadLabel(pm).toString()));
    }

    private static List<ApplicationInfo> getAllInstalledApps(PackageManager pm) {
        return pm.getInstalledApplications(PackageManager.GET_META_DATA);
    }

    public static Set<String> getBlacklist(Context context) {
        // Duplicate entries in the resource collapse into a single set element.
        String[] blacklistedDomains = context.getResources().getStringArray(R.array.blacklist);
        return new HashSet<>(Arrays.asList(blacklistedDomains));
    }

    public static Set<String> getTouchScaleWhitelist(Context context) {
        String[] whitelistedDomains = context.getResources().getStringArray(R.array.whitelist_touchscale);
        return new HashSet<>(Arrays.asList(whitelistedDomains));
    }
}
