/*
 * Supplies an OkHttp Cache built by NetworkModule.provideCache in the application's cache
 * directory with a 10 MiB limit, asking the provider for the application on each get().
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ZordonApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<ZordonApplication> applicationProvider;

  public CacheFactory(
      NetworkModule module, Provider<ZordonApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a new Cache object pointed at the same directory; this factory keeps no
    // instance between calls.
    return Preconditions.checkNotNull(
        module.provideCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CacheFactory create(
      NetworkModule module, Provider<ZordonApplication> applicationProvider) {
    return new CacheFactory(module, applicationProvider);
  }
}
