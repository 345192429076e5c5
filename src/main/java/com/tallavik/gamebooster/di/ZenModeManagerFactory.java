/*
 * A Dagger factory that delegates to AppModule.provideZenModeManager. It fetches the Context from
 * its provider at each get() rather than once at construction.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;

import com.tallavik.gamebooster.util.ZenModeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a ZenModeManager, not a network type as the name suggests. A new one is built per get()
 * with whichever Context the provider supplies.
 */
public final class ZenModeManagerFactory implements Factory<ZenModeManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ZenModeManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ZenModeManager get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideZenModeManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; both arguments are stored as given.
   */
  public static ZenModeManagerFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ZenModeManagerFactory(module, contextProvider);
  }
}
