/*
 * Room migration steps that take the schema from version 1 to 4 one version at a time.
 * ALL_MIGRATIONS gathers them so they can be registered together. Each step must leave its tables
 * in the exact layout that BoosterDatabase_Impl.validateMigration expects.
 */
package com.tallavik.gamebooster.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;

public class BoosterMigrations {
    
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS whitelisted_app");
            // The columns, types and nullability match the whitelisted_domain layout that
            // validateMigration checks.
            database.execSQL("CREATE TABLE IF NOT EXISTS whitelisted_domain " +
                    "( id INTEGER PRIMARY KEY NOT NULL, created_at INTEGER NOT NULL, " +
                    "updated_at INTEGER NOT NULL, domain TEXT, type TEXT, touchscale_enabled INTEGER NOT NULL );");

            database.execSQL("CREATE UNIQUE INDEX index_whitelisted_domain_domain " +
                    "ON whitelisted_domain (domain);");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite requires a non-null default when adding a NOT NULL column, so existing apps
            // get enabled = 1.
            database.execSQL("ALTER TABLE 'game_app' " +
                    "ADD COLUMN `enabled` INTEGER NOT NULL default 1");
        }
    };

    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Existing configs receive thermalProfile -1 as their stored value.
            database.execSQL("ALTER TABLE 'game_config' " +
                    "ADD COLUMN `thermalProfile` INTEGER NOT NULL default -1");
        }
    };

    // Add migrations to this array
    public static final Migration[] ALL_MIGRATIONS = {
            MIGRATION_1_2,
            MIGRATION_2_3,
            MIGRATION_3_4,
    };
}
