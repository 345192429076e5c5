/*
 * Builds the game-config ViewModel: get() takes a GameConfigRepository and the AppCompatActivity
 * from their providers and hands them to ViewModelModule.createGameConfigViewModel, which fetches
 * the ViewModel held for that activity and sets the repository on it, while the static proxy runs
 * the same call with arguments supplied directly.
 */
package com.tallavik.gamebooster.di;

import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;
import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GameConfigViewModelFactory implements Factory<GameConfigViewModel> {
  private ViewModelModule module;

  private Provider<GameConfigRepository> repositoryProvider;

  private Provider<AppCompatActivity> activityProvider;

  public GameConfigViewModelFactory(ViewModelModule module,
      Provider<GameConfigRepository> repositoryProvider, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public GameConfigViewModel get() {
    // Since ViewModelProviders keys the ViewModel to the activity, repeated get() calls for one
    // activity return the same ViewModel, and each call sets a newly provided repository on it.
    return Preconditions.checkNotNull(
        module.createGameConfigViewModel(repositoryProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ViewModelModule#createGameConfigViewModel(GameConfigRepository, AppCompatActivity)}. */
  public static GameConfigViewModel proxyCreateGameConfigViewModel(
      ViewModelModule instance, GameConfigRepository repository, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.createGameConfigViewModel(repository, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
