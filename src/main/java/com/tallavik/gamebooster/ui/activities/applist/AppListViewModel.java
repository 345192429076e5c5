/*
 * Loads the installed apps and the managed set for the app list screen and applies checkbox
 * changes. attachLifecycle binds the repository, resets state and calls onAttach, which reloads
 * the apps and starts observing managed apps from the database. Each emission rebuilds
 * managedPackages from enabled rows. Only the first is forwarded to the view as the checked set,
 * and every emission reveals content. setAppManaged writes on the io thread and sets changed,
 * which the activity reads on exit.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;

import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.ui.base.BaseRepository;
import com.tallavik.gamebooster.ui.base.BaseViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppListViewModel extends BaseViewModel implements AppListContract.RepositoryListener {
    private AppListContract.AppListView view;
    private AppListRepository repository;
    private boolean changed;
    /**
     * Limits the checked set sent to the view to the first emission, so later database emissions
     * do not reset the adapter's checkboxes.
     */
    private boolean selectionSent;
    private List<AppInfo> apps;
    private Set<String> managedPackages;
    /**
     * Null until onAttach runs; reloadApps checks for that before reading its value.
     */
    private LiveData<List<GameApp>> managedAppsSource;

    public final ObservableBoolean showContent = new ObservableBoolean(false);
    public final ObservableBoolean showLoading = new ObservableBoolean(false);

    @Override
    public void attachLifecycle(Context context) {
        super.attachLifecycle(context);
        repository.bindContext(context);
        // State is recreated on each attach, so a reattached screen starts with no changes and
        // sends the checked set again.
        apps = new ArrayList<>();
        managedPackages = new HashSet<>();
        changed = false;
        selectionSent = false;
        // Runs after the fields are reset because the reload and the observer fill apps and
        // managedPackages.
        onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        repository.onResume();
        // Reloads on every resume, so the list reflects currently installed apps; on first
        // creation this follows the reload already done in onAttach.
        reloadApps();
    }

    @Override
    public void onPause() {
        super.onPause();
        repository.onPause();
    }

    @Override
    public void onDestroy() {
        // Repository teardown runs before the base class teardown.
        repository.onDestroy();
        super.onDestroy();
    }

    public void setView(AppListContract.AppListView view) {
        this.view = view;
    }

    public void setRepository(BaseRepository repository) {
        // The cast throws ClassCastException for any repository other than AppListRepository.
        this.repository = (AppListRepository) repository;
        this.repository.setViewModel(this);
    }

    @Override
    protected void onAttach(Context context) {
        super.onAttach(context);
        reloadApps();
        // Assigned after the first reloadApps, so that reload sees a null source and keeps the
        // loading state shown.
        managedAppsSource = repository.getManagedApps();
        managedAppsSource.observe(this, (managed) -> {
            managedPackages.clear();
            for (GameApp app : managed) {
                // Disabled rows stay in the database after unmanaging, so this check is what
                // leaves those packages unchecked.
                if (app.enabled) {
                    managedPackages.add(app.packageName);
                }
            }
            if (!selectionSent) {
                view.setCheckedPackages(managedPackages);
                selectionSent = true;
            }
            // Every emission marks the list as loaded, even when no package is managed.
            updateVisibility(true);
        });
    }

    public boolean hasChanges() {
        return changed;
    }

    public void reloadApps() {
        // Content stays hidden until the stored list has arrived, managed or not. On first attach
        // it has not, so the observer is what reveals the list.
        updateVisibility(false);
        Context context = view.getContext();
        PackageManager packageManager = context.getPackageManager();
        apps.clear();
        // Runs on the calling thread, and each ApplicationInfo is converted to an AppInfo with the
        // package manager.
        repository.getInstalledApps(context).forEach(info -> {
            AppInfo app = AppInfo.fromApplicationInfo(packageManager, info);
            apps.add(app);
        });
        // Example: on a later resume the observer has already delivered a value, so with 12 apps
        // content shows at once; with 0 apps the loading state stays.
        if (!apps.isEmpty() && managedAppsSource != null && managedAppsSource.getValue() != null) {
            updateVisibility(true);
        }
        // The view receives this field's own list, which the next reload clears and refills.
        view.setApps(apps);
    }

    @SuppressLint("CheckResult")
    public void setAppManaged(String packageName, boolean managed, Context context) {
        // Work runs on the io thread and results come back on the main thread. Enabling first
        // checks whether the database has a row for the package and picks the write from that
        // result. A failed write is reported through doOnError and then consumed.
        if (managed) {
            Single.fromCallable(() -> repository.isAppManaged(packageName))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((isManaged) -> {
                        // True means a row exists and is re-enabled; false means addApp creates
                        // the row.
                        if (isManaged) {
                            Completable.fromAction(() ->  repository.setAppManaged(packageName, true, context))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnError((e) -> view.onError("AppListViewModel", e))
                                    .subscribe(() -> { }, (e) -> { });
                        } else {
                            Completable.fromAction(() ->  repository.addApp(packageName))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnError((e) -> view.onError("AppListViewModel", e))
                                    .subscribe(() -> { }, (e) -> { });
                        }
                    }, (e) -> view.onError("AppListViewModel", e));
        } else {
            Completable.fromAction(() ->  repository.setAppManaged(packageName, false, context))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError((e) -> view.onError("AppListViewModel", e))
                    .subscribe(() -> { }, (e) -> { });
        }
        // Set right away, before the write finishes and whether or not it succeeds, so leaving
        // reports a change after any toggle.
        changed = true;
    }

    /**
     * Sets content and loading visibility to opposite values.
     */
    private void updateVisibility(boolean loaded) {
        setContentVisible(loaded);
        setLoadingVisible(!loaded);
    }

    private void setContentVisible(boolean visible) {
        showContent.set(visible);
    }

    private void setLoadingVisible(boolean visible) {
        showLoading.set(visible);
    }
}
