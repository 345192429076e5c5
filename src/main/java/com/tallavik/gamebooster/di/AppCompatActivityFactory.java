/*
 * Supplies the AppCompatActivity stored in ActivityModule, so every get() returns the same
 * activity the module was built with, and a null one raises a NullPointerException with the fixed
 * message.
 */
package com.tallavik.gamebooster.di;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ActivityModule module;

  public AppCompatActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return Preconditions.checkNotNull(
        module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppCompatActivityFactory create(ActivityModule module) {
    return new AppCompatActivityFactory(module);
  }
}
