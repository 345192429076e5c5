/*
 * Supplies the Gson from NetworkModule.provideGson, configured to map Java field names to
 * lower-case, underscore-separated JSON keys; each get() builds a new Gson.
 */
package com.tallavik.gamebooster.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }
}
