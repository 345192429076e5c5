/*
 * Lists the targets an activity-level component can fill: activities and, for some of them, their
 * view models and repositories. ActivityComponent implements it, and its Builder.build returns
 * this type.
 */
package com.tallavik.gamebooster.di.component;

import com.tallavik.gamebooster.ui.activities.applist.AppListActivity;
import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigActivity;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModel;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListActivity;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel;
import com.tallavik.gamebooster.ui.activities.intro.IntroActivity;

/**
 * The overload is chosen by the argument's static type. There is none for AppListViewModel or
 * IntroViewModel, so those are never filled through this interface.
 */
public interface ViewInjector {
    void inject(GameListActivity gameListActivity);

    void inject(GameListViewModel gameListViewModel);

    void inject(GameListRepository gameListRepository);

    void inject(AppListActivity appListActivity);

    void inject(AppListRepository appListRepository);

    void inject(GameConfigActivity gameConfigActivity);

    void inject(GameConfigViewModel gameConfigViewModel);

    void inject(GameConfigRepository gameConfigRepository);

    void inject(IntroActivity introActivity);
}
