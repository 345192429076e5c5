/*
 * Supplies a DeviceProfile by calling AppModule.provideAppConfig, which returns
 * DeviceProfile.forCurrentDevice(); the result is checked for null but not kept, so each get()
 * repeats that call.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.model.device.DeviceProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<DeviceProfile> {
  private final AppModule module;

  public AppConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DeviceProfile get() {
    return Preconditions.checkNotNull(
        module.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigFactory create(AppModule module) {
    return new AppConfigFactory(module);
  }
}
