/*
 * Writes the DatabaseHelper straight into AppListRepository's package-private field, overwriting
 * any earlier value without a null check.
 */
package com.tallavik.gamebooster.ui.activities.applist;

import com.tallavik.gamebooster.db.DatabaseHelper;

public final class AppListRepositoryInjector {
    /**
     * Fills the package-private database field; repository calls need it set first.
     */
    public static void setDatabase(AppListRepository repository, DatabaseHelper helper) {
        repository.database = helper;
    }
}
