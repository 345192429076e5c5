/*
 * Writes collaborators straight into the package-visible fields of a GameListActivity, one static
 * setter per field, so an injector can fill the activity without constructor arguments. Each
 * setter is a plain assignment with no null check and no order among the setters. All of them must
 * run before the activity reads these fields, or it will see null.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.app.NotificationManager;
import android.support.v7.widget.LinearLayoutManager;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.model.device.DeviceProfile;
import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapter;

public final class GameListActivityInjector {
	
	public static void setDevice(GameListActivity activity, DeviceProfile device) {
		activity.device = device;
	}
	
	public static void setAdapter(GameListActivity activity, GameListAdapter adapter) {
		activity.adapter = adapter;
	}
	
	public static void setViewModel(GameListActivity activity, GameListViewModel viewModel) {
		activity.viewModel = viewModel;
	}
	
	public static void setLayoutManager(GameListActivity activity, LinearLayoutManager layoutManager) {
		activity.layoutManager = layoutManager;
	}
	
	public static void setNotificationManager(GameListActivity activity, NotificationManager notificationManager) {
		activity.notificationManager = notificationManager;
	}
	
	public static void setSettings(GameListActivity activity, AppPreferences settings) {
		activity.settings = settings;
	}
	
}
