/*
 * Supplies the ZordonApplication that AppModule was constructed with, returning that same object
 * on every get() and throwing a NullPointerException if the module holds null.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.ZordonApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<ZordonApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ZordonApplication get() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }
}
