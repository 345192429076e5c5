/*
 * Fills a GameListRepository's package-visible fields for the system activity manager, database
 * helper, network interface and preferences through static setters. Each setter is a bare
 * assignment, so a field stays null until its setter has run, and calling a setter again replaces
 * the earlier value.
 */
package com.tallavik.gamebooster.ui.activities.gamelist;

import android.app.ActivityManager;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.network.RetrofitInterface;

public final class GameListRepositoryInjector {
	
	public static void setActivityManager(GameListRepository repository, ActivityManager activityManager) {
		repository.activityManager = activityManager;
	}
	
	public static void setDatabase(GameListRepository repository, DatabaseHelper database) {
		repository.database = database;
	}
	
	public static void setApi(GameListRepository repository, RetrofitInterface api) {
		repository.api = api;
	}
	
	public static void setDataSource(GameListRepository repository, AppPreferences dataSource) {
		repository.dataSource = dataSource;
	}
	
}
