/*
 * Contract between the app list view model and its view: the view takes the app list and the
 * checked package names, reports errors and supplies a Context.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import android.content.Context;

import com.tallavik.gamebooster.model.app.AppInfo;
import com.tallavik.gamebooster.ui.base.ErrorCallback;

import java.util.List;
import java.util.Set;

public interface AppListContract {
    interface AppListView extends ErrorCallback {
        void setApps(List<AppInfo> list);
        void setCheckedPackages(Set<String> packages);

        Context getContext();
    }

    /**
     * Declares no methods; the view model implements it only so the repository can hold it.
     */
    interface RepositoryListener {}
}
