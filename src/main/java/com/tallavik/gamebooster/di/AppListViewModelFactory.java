/*
 * Builds the app-list ViewModel: get() pulls a repository and the current activity from their
 * providers and passes both to ViewModelModule.createAppListViewModel, which fetches the ViewModel
 * held for that activity and sets the repository on it, while the static proxy makes the same call
 * with explicit arguments.
 */
package com.tallavik.gamebooster.di;

import android.support.v7.app.AppCompatActivity;

import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;
import com.tallavik.gamebooster.ui.activities.applist.AppListViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppListViewModelFactory implements Factory<AppListViewModel> {
  private ViewModelModule module;

  private Provider<AppListRepository> repositoryProvider;

  private Provider<AppCompatActivity> activityProvider;

  public AppListViewModelFactory(ViewModelModule module,
      Provider<AppListRepository> repositoryProvider, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppListViewModel get() {
    // The repository is resolved before the activity, matching the parameter order; because the
    // ViewModel comes from ViewModelProviders, repeated calls for one activity return the same
    // ViewModel, and setRepository is called on it again with a newly provided repository.
    return Preconditions.checkNotNull(
        module.createAppListViewModel(repositoryProvider.get(), activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ViewModelModule#createAppListViewModel(AppListRepository, AppCompatActivity)}. */
  public static AppListViewModel proxyCreateAppListViewModel(
      ViewModelModule instance, AppListRepository appListRepository, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.createAppListViewModel(appListRepository, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
