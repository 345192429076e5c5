/*
 * Creates each of the three screen repositories with its no-argument constructor; nothing is kept,
 * so every call yields a fresh repository.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;

public class RepositoryModule
{
    GameListRepository provideGameListRepository()
    {
        return new GameListRepository();
    }
    AppListRepository provideAppListRepository()
    {
        return new AppListRepository();
    }
    GameConfigRepository provideGameConfigRepository()
    {
        return new GameConfigRepository();
    }
}
