/*
 * Builds the game-list ViewModel: get() pulls a GameListRepository and the current activity from
 * their providers and passes both to ViewModelModule.createGameListViewModel, which fetches the
 * ViewModel held for that activity and sets the repository on it, while the static proxy makes the
 * same call with explicit arguments.
 */
package com.tallavik.gamebooster.di;

import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;
import com.tallavik.gamebooster.ui.activities.gamelist.GameListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameListViewModelFactory implements Factory<GameListViewModel> {
  private ViewModelModule module;

  private Provider<GameListRepository> repositoryProvider;

  private Provider<AppCompatActivity> activityProvider;

  public GameListViewModelFactory(ViewModelModule module,
      Provider<GameListRepository> repositoryProvider, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public GameListViewModel get() {
    // The repository is resolved before the activity; because ViewModelProviders keys the
    // ViewModel to the activity, repeated calls for one activity return the same ViewModel, with
    // setRepository called again each time.
    return Preconditions.checkNotNull(
        module.createGameListViewModel(repositoryProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ViewModelModule#createGameListViewModel(GameListRepository, AppCompatActivity)}. */
  public static GameListViewModel proxyCreateGameListViewModel(
      ViewModelModule instance, GameListRepository repository, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.createGameListViewModel(repository, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
