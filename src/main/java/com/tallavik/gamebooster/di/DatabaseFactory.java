/*
 * Supplies the Room BoosterDatabase by passing the provided Context to
 * DatabaseModule.provideDatabase, which builds a database named "room_db" with every migration in
 * BoosterMigrations.ALL_MIGRATIONS.
 */
package com.tallavik.gamebooster.di;

import android.content.Context;

import com.tallavik.gamebooster.db.BoosterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<BoosterDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BoosterDatabase get() {
    // No instance is kept here, so each get() runs the Room builder again and returns a new
    // database object over the same file.
    return Preconditions.checkNotNull(
        module.provideDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseFactory create(
      DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }
}
