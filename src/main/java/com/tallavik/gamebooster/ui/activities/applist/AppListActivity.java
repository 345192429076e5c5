/*
 * Screen that lists installed apps, each with a checkbox, and lets the user mark which ones are
 * managed. onCreate injects dependencies, binds the layout, builds the toolbar and list, then
 * attaches the view model, which loads the apps and the stored managed set and pushes them back
 * through setApps and setCheckedPackages. Checkbox changes go from the adapter to onAppChecked and
 * on to the view model. The back key, the home item and the toolbar button all leave through
 * finishWithResult.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.data.AppPreferences;
import com.tallavik.gamebooster.databinding.ActivityAppListBinding;
import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapter;
import com.tallavik.gamebooster.ui.base.BaseActivity;
import com.tallavik.gamebooster.ui.common.AlertDialogs;

import java.util.List;
import java.util.Set;

public class AppListActivity extends BaseActivity implements AppListContract.AppListView, AppListAdapter.OnAppCheckedListener {
    private ActivityAppListBinding binding;

    LinearLayoutManager layoutManager;
    AppPreferences dataManager;
    AppListViewModel viewModel;
    AppListAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, AppListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because initBinding and setupRecyclerView read viewModel, adapter and
        // layoutManager right after it.
        createComponent().inject(this);
        initBinding();
        setupToolbar();
        setupRecyclerView();
        // Called last because attaching starts the first reload, which needs the view set in
        // initBinding and the adapter wired in setupRecyclerView.
        viewModel.attachLifecycle(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.onDestroy();
        // The binding is released only after the view model has torn down, so the view model never
        // outlives a live binding.
        binding.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public void initBinding() {
        binding = bindView(R.layout.activity_app_list);
        // setView must come before attachLifecycle, since the first reload calls view.getContext()
        // and view.setApps.
        viewModel.setView(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        AlertDialogs.showErrorDialog(this);
        Logger.logError("AppListActivity", "Error loading data", throwable);
    }

    private void setupRecyclerView() {
        adapter.setListener(this);
        binding.appList.setLayoutManager(layoutManager);
        binding.appList.setHasFixedSize(true);
        binding.appList.setItemViewCacheSize(6);
        binding.appList.setDrawingCacheEnabled(true);
        binding.appList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.appList.setAdapter(adapter);
    }

    private void setupToolbar() {
        View toolbarView = getLayoutInflater().inflate(R.layout.view_toolbar, null);
        binding.toolbar.addView(toolbarView);
        // The custom toolbar button leaves the same way as the back key, so its result logic
        // matches.
        binding.toolbar.<FrameLayout>findViewById(R.id.fl_toolbar_button).setOnClickListener((v) -> finishWithResult());
        TextView text = toolbarView.findViewById(R.id.tv_toolbar_text);
        text.setText(getString(R.string.game_list_manage_games));
        text.setTextColor(getColor(R.color.colorLimegreen_100));
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    private void finishWithResult() {
        // RESULT_OK with an empty intent is set only when at least one checkbox was toggled;
        // otherwise the caller gets the default canceled result.
        if (viewModel.hasChanges()) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onAppChecked(AppInfo app, boolean checked) {
        // The activity is passed as the context the repository needs when it resets an unmanaged
        // package.
        viewModel.setAppManaged(app.packageName, checked, this);
    }

    @Override
    public void setApps(List<AppInfo> apps) {
        adapter.setApps(apps);
    }

    @Override
    public void setCheckedPackages(Set<String> packages) {
        adapter.setCheckedPackages(packages);
    }

    @Override
    public Context getContext() {
        // The activity itself is the context used for package manager lookups while loading apps.
        return this;
    }
}
