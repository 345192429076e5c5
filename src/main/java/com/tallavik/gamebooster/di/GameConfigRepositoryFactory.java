/*
 * Supplies a GameConfigRepository from RepositoryModule.provideGameConfigRepository, which
 * constructs a new repository on every call; the factory holds only the module and rejects a null
 * result with a NullPointerException.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.activities.gameconfig.GameConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameConfigRepositoryFactory implements Factory<GameConfigRepository> {
  private final RepositoryModule module;

  public GameConfigRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GameConfigRepository get() {
    return Preconditions.checkNotNull(
        module.provideGameConfigRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameConfigRepositoryFactory create(RepositoryModule module) {
    return new GameConfigRepositoryFactory(module);
  }
}
