/*
 * Supplies the NotificationManager that ActivityModule looks up through its activity Context; if
 * that lookup returns null, get() throws a NullPointerException with the fixed message instead of
 * injecting null.
 */
package com.tallavik.gamebooster.di;

import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements Factory<NotificationManager> {
  private final ActivityModule module;

  public NotificationManagerFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return Preconditions.checkNotNull(
        module.getNotificationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NotificationManagerFactory create(ActivityModule module) {
    return new NotificationManagerFactory(module);
  }
}
