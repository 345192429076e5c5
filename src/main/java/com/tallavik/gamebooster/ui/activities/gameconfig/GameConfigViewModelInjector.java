/*
 * Static setter assigning the view model's package-private profileSource, which the presets,
 * labels and preset lookups read.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import com.tallavik.gamebooster.model.device.DeviceProfile;

public final class GameConfigViewModelInjector {
    public static void injectProfileSource(GameConfigViewModel model, DeviceProfile profileSource) {
        model.profileSource = profileSource;
    }
}
