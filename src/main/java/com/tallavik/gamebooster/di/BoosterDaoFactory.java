/*
 * Supplies a DatabaseHelper by first obtaining a BoosterDatabase from its provider and then
 * wrapping it through DatabaseModule.provideBoosterDao, which builds a new helper on every call.
 */
package com.tallavik.gamebooster.di;

import com.tallavik.gamebooster.db.BoosterDatabase;
import com.tallavik.gamebooster.db.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BoosterDaoFactory implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  private final Provider<BoosterDatabase> databaseProvider;

  public BoosterDaoFactory(DatabaseModule module, Provider<BoosterDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Whether helpers share one database depends on what databaseProvider returns; this factory
    // keeps neither the database nor the helper between calls.
    return Preconditions.checkNotNull(
        module.provideBoosterDao(databaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BoosterDaoFactory create(
      DatabaseModule module, Provider<BoosterDatabase> databaseProvider) {
    return new BoosterDaoFactory(module, databaseProvider);
  }
}
