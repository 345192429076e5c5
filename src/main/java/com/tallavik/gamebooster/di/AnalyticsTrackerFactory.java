/*
 * Supplies an AnalyticsManager through AppModule.provideAnalyticsTracker, which constructs a new
 * instance on every call; this factory adds no caching, so each get() yields a separate tracker.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.analytics.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsManager> {
  private final AppModule module;

  public AnalyticsTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsManager get() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsTrackerFactory create(AppModule module) {
    return new AnalyticsTrackerFactory(module);
  }
}
