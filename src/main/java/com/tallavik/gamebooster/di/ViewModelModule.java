/*
 * Creates the three screen ViewModels through ViewModelProviders scoped to the given activity. It
 * then attaches the supplied repository to each before returning it. Because the ViewModel store
 * keeps one instance per class per activity, a ViewModel survives configuration changes, and a
 * later call for the same activity returns that same object with setRepository called again.
 */
package com.tallavik.gamebooster.di;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;
import com.tallavik.gamebooster.ui.activities.applist.AppListViewModel;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModel;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel;

public class ViewModelModule
{
    GameListViewModel createGameListViewModel(GameListRepository repository, AppCompatActivity activity)
    {
        GameListViewModel viewModel = ViewModelProviders.of(activity).get(GameListViewModel.class);
        // setRepository runs on every call, even when ViewModelProviders returned a ViewModel that
        // already existed.
        viewModel.setRepository(repository);
        return viewModel;
    }
    AppListViewModel createAppListViewModel(AppListRepository appListRepository, AppCompatActivity activity)
    {
        AppListViewModel viewModel = ViewModelProviders.of(activity).get(AppListViewModel.class);
        viewModel.setRepository(appListRepository);
        return viewModel;
    }

    GameConfigViewModel createGameConfigViewModel(GameConfigRepository repository, AppCompatActivity activity)
    {
        GameConfigViewModel vm = ViewModelProviders.of(activity).get(GameConfigViewModel.class);
        vm.setRepository(repository);
        return vm;
    }

}
