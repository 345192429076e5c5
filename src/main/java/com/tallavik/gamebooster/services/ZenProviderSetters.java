/*
 * Static setter that assigns ZenConditionProvider's package-private zenManager field from outside
 * the class.
 */
package com.tallavik.gamebooster.services;

import com.tallavik.gamebooster.util.ZenModeManager;

public final class ZenProviderSetters {
    public static void setZenManager(ZenConditionProvider instance, ZenModeManager zenManager) {
        instance.zenManager = zenManager;
    }
}
