/*
 * Supplies the system PowerManager by passing the Context from its provider to
 * SystemServiceModule.providePowerManager, which calls getSystemService with POWER_SERVICE. The
 * static proxy does the same for a module and Context already in hand. Both paths throw a
 * NullPointerException if the lookup returns null.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PowerManagerFactory implements Factory<PowerManager> {
  private SystemServiceModule module;

  private Provider<Context> contextProvider;

  public PowerManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return Preconditions.checkNotNull(
        module.providePowerManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SystemServiceModule#providePowerManager(Context)}. */
  public static PowerManager proxyProvidePowerManager(
      SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.providePowerManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
