/*
 * Static setters that assign the activity's package-private profileSource and viewModel fields
 * from within the same package.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import com.tallavik.gamebooster.model.device.DeviceProfile;

public final class GameConfigActivityInjector {
    public static void injectProfileSource(GameConfigActivity activity, DeviceProfile profileSource) {
        activity.profileSource = profileSource;
    }

    public static void injectViewModel(GameConfigActivity activity, GameConfigViewModel viewModel) {
        activity.viewModel = viewModel;
    }
}
