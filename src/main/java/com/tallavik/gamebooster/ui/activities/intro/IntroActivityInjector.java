/*
 * Assigns the view model and the preferences directly to IntroActivity's fields without checks, so
 * a null is stored as given and a later call replaces the earlier value.
 */
package com.tallavik.gamebooster.ui.activities.intro;

import com.tallavik.gamebooster.data.AppPreferences;

/**
 * Static setters that write each dependency straight into an IntroActivity field.
 */
public final class IntroActivityInjector {

	public static void setViewModel(IntroActivity activity, IntroViewModel viewModel) {
		activity.viewModel = viewModel;
	}

	public static void setPreferences(IntroActivity activity, AppPreferences preferences) {
		activity.preferences = preferences;
	}
}
