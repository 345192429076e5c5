/*
 * Supplies the activity's Context to Dagger by delegating to ActivityModule.getContext and turning
 * a null result into a NullPointerException with the fixed message.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // The value is the activity itself, because ActivityModule's constructor stores the activity
    // as its context.
    return Preconditions.checkNotNull(
        module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityContextFactory create(ActivityModule module) {
    return new ActivityContextFactory(module);
  }
}
