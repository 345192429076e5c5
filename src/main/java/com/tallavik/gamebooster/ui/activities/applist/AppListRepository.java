/*
 * Data access for the app list: wraps the installed-app query and DatabaseHelper calls that read,
 * add, enable and disable managed packages. The view model observes getManagedApps as LiveData and
 * calls the write methods and isAppManaged from io-thread work.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tallavik.gamebooster.util.AppFilter;
import com.tallavik.gamebooster.db.DatabaseHelper;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.services.PowerIntentService;
import com.tallavik.gamebooster.ui.base.BaseRepository;

import java.util.List;

public final class AppListRepository extends BaseRepository {
    DatabaseHelper database;
    private AppListContract.RepositoryListener viewModel;

    @Override
    protected void bindContext(Context context) {
        // Sets up database, so this must run before any data method is called.
        buildComponent(context).inject(this);
    }

    @Override protected void onResume() {}
    @Override protected void onPause() {}
    /**
     * Drops the view model reference so the repository holds nothing past teardown.
     */
    @Override public void onDestroy() { viewModel = null; }

    public void setViewModel(AppListContract.RepositoryListener viewModel) {
        this.viewModel = viewModel;
    }

    public List<ApplicationInfo> getInstalledApps(Context context) {
        return AppFilter.getLaunchableApps(context);
    }

    public LiveData<List<GameApp>> getManagedApps() {
        return database.getAppsLiveData();
    }

    public void addApp(String currentPackageName) {
        database.addApp(currentPackageName);
    }

    public void setAppManaged(String packageName, boolean managed, Context context) {
        // Unmanaging removes the package's stored config and resets it through PowerIntentService
        // before flagging it disabled. Managing only flags it enabled, so the row must already
        // exist; the view model calls addApp instead when it does not.
        if (!managed) {
            database.removeAppConfig(packageName);
            PowerIntentService.resetPackage(context, packageName);
        }
        database.setAppEnabled(packageName, managed);
    }

    public boolean isAppManaged(String packageName) {
        return database.hasApp(packageName);
    }
}
