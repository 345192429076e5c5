/*
 * Static setter assigning the repository's package-private dao field from within this package.
 */
package com.tallavik.gamebooster.ui.activities.gameconfig;

import com.tallavik.gamebooster.db.DatabaseHelper;

public final class GameConfigRepositoryInjector {
    public static void injectDao(GameConfigRepository repository, DatabaseHelper dao) {
        repository.dao = dao;
    }
}
