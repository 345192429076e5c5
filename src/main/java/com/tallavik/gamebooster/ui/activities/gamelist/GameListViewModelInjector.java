/*
 * Assigns the analytics manager and device profile to a GameListViewModel's package-visible
 * fields; both fields stay null until these setters run.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import com.tallavik.gamebooster.analytics.AnalyticsManager;
import com.tallavik.gamebooster.model.device.DeviceProfile;

public final class GameListViewModelInjector {
	
	public static void setTracker(GameListViewModel viewModel, AnalyticsManager analytics) {
		viewModel.analytics = analytics;
	}
	
	public static void setDevice(GameListViewModel viewModel, DeviceProfile device) {
		viewModel.device = device;
	}
	
}
