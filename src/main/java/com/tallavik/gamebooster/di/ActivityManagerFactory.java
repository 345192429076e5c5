/*
 * Supplies the system ActivityManager by passing whatever Context the injected provider returns to
 * SystemServiceModule, which looks the service up; the static proxy runs the same lookup for
 * callers already holding a module and a Context, and both paths throw a NullPointerException if
 * the lookup yields null.
 */
package com.tallavik.gamebooster.di;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityManagerFactory implements Factory<ActivityManager> {
  private SystemServiceModule module;

  private Provider<Context> contextProvider;

  public ActivityManagerFactory(SystemServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityManager get() {
    // The provider is asked for its Context on every get(), so the service lookup repeats each
    // time and nothing is cached by this factory.
    return Preconditions.checkNotNull(
        module.provideActivityManager(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link SystemServiceModule#provideActivityManager(Context)}. */
  public static ActivityManager proxyProvideActivityManager(
      SystemServiceModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideActivityManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
