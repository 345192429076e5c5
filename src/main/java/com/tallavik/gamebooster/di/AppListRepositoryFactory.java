/*
 * Supplies an AppListRepository from RepositoryModule, which constructs a new repository on each
 * call, so two get() calls yield two separate repositories, and a null result is rejected with a
 * NullPointerException.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.activities.applist.AppListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppListRepositoryFactory implements Factory<AppListRepository> {
  private final RepositoryModule module;

  public AppListRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public AppListRepository get() {
    return Preconditions.checkNotNull(
        module.provideAppListRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppListRepositoryFactory create(RepositoryModule module) {
    return new AppListRepositoryFactory(module);
  }
}
