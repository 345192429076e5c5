/*
 * Supplies a GameListRepository from RepositoryModule, which constructs a new repository on each
 * call, so every get() yields a separate repository, and a null result is rejected with a
 * NullPointerException.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.activities.gamelist.GameListRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameListRepositoryFactory implements Factory<GameListRepository> {
  private final RepositoryModule module;

  public GameListRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GameListRepository get() {
    return Preconditions.checkNotNull(
        module.provideGameListRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameListRepositoryFactory create(RepositoryModule module) {
    return new GameListRepositoryFactory(module);
  }
}
