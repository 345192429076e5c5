/*
 * Supplies the application-level Context from AppModule, which calls getApplicationContext on the
 * stored application, so unlike ActivityContextFactory the result is not tied to any single
 * activity; null is rejected.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationContextFactory create(AppModule module) {
    return new ApplicationContextFactory(module);
  }
}
