/*
 * Supplies GameListAdapter instances the same way: get() forwards to the module's provider, and
 * Preconditions.checkNotNull turns a null result into a NullPointerException carrying the message
 * below.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.adapters.gamelist.GameListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameListAdapterFactory implements Factory<GameListAdapter> {
  private final RecyclerViewModule module;

  public GameListAdapterFactory(RecyclerViewModule module) {
    this.module = module;
  }

  @Override
  public GameListAdapter get() {
    return Preconditions.checkNotNull(
        module.provideGameListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor; the module reference is kept for the
   * factory's whole lifetime.
   */
  public static GameListAdapterFactory create(RecyclerViewModule module) {
    return new GameListAdapterFactory(module);
  }
}
