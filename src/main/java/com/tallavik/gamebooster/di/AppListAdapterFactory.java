/*
 * Supplies AppListAdapter instances to the Dagger graph by forwarding each get() call to
 * RecyclerViewModule.provideAppListAdapter and turning a null result into a NullPointerException
 * with the given message.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ui.adapters.applist.AppListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppListAdapterFactory implements Factory<AppListAdapter> {
  private final RecyclerViewModule module;

  public AppListAdapterFactory(RecyclerViewModule module) {
    this.module = module;
  }

  @Override
  public AppListAdapter get() {
    // No caching happens here; every get() call invokes the module's provider method again.
    return Preconditions.checkNotNull(
        module.provideAppListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppListAdapterFactory create(RecyclerViewModule module) {
    return new AppListAdapterFactory(module);
  }
}
