/*
 * Static setters that write injected objects straight into AppListActivity's package-private
 * fields, which is why this class sits in the activity's package. None of them checks for null,
 * and each call overwrites whatever was there.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import android.support.v7.widget.LinearLayoutManager;

import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapter;

/**
 * Each setter fills one package-private field of the activity. onCreate uses viewModel, adapter
 * and layoutManager right after injection, so those must be set by then.
 */
public final class AppListActivityInjector {
    public static void setLayoutManager(AppListActivity view, LinearLayoutManager layoutManager) {
        view.layoutManager = layoutManager;
    }

    public static void setViewModel(AppListActivity view, AppListViewModel viewModel) {
        view.viewModel = viewModel;
    }

    public static void setAdapter(AppListActivity view, AppListAdapter adapter) {
        view.adapter = adapter;
    }

    public static void setDataManager(AppListActivity view, AppPreferences dataManager) {
        view.dataManager = dataManager;
    }
}
