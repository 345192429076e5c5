/*
 * Supplies a vertical LinearLayoutManager from RecyclerViewModule, built with whatever Context the
 * provider returns and with item prefetch enabled and an initial prefetch count of 3.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final RecyclerViewModule module;

  private final Provider<Context> contextProvider;

  public LinearLayoutManagerFactory(
      RecyclerViewModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    // A new layout manager is built on each get(), which matters because a RecyclerView layout
    // manager cannot be attached to two RecyclerViews at once.
    return Preconditions.checkNotNull(
        module.provideLinearLayoutManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LinearLayoutManagerFactory create(
      RecyclerViewModule module, Provider<Context> contextProvider) {
    return new LinearLayoutManagerFactory(module, contextProvider);
  }
}
