/*
 * Dagger Factory that builds a new AppPreferences around whatever SharedPreferences the injected
 * provider returns. Nothing is cached, so every get() call yields a separate wrapper; create() is
 * the static entry point that matches the constructor.
 */
package com.tallavik.gamebooster.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<SharedPreferences> prefsProvider;

  public AppPreferencesFactory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AppPreferences get() {
    return new AppPreferences(prefsProvider.get());
  }

  public static AppPreferencesFactory create(Provider<SharedPreferences> prefsProvider) {
    return new AppPreferencesFactory(prefsProvider);
  }
}
