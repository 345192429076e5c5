/*
 * Concrete Room database. createOpenHelper wraps a delegate that creates, drops and checks the
 * three tables at version 4 in a RoomOpenHelper, together with an identity hash that is also
 * written into room_master_table. It then passes that callback to the configured SQLite
 * open-helper factory. Opening a connection turns on foreign keys and starts the invalidation
 * tracker over the same three table names. Each DAO accessor lazily builds one implementation
 * using double-checked locking. clearAllTables empties every table in one transaction, then
 * checkpoints and vacuums the file.
 */
package com.tallavik.gamebooster.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.tallavik.gamebooster.db.dao.GameAppDao;
import com.tallavik.gamebooster.db.dao.GameAppDaoImpl;
import com.tallavik.gamebooster.db.dao.GameConfigDao;
import com.tallavik.gamebooster.db.dao.GameConfigDaoImpl;
import com.tallavik.gamebooster.db.dao.WhitelistDao;
import com.tallavik.gamebooster.db.dao.WhitelistedDomainDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class BoosterDatabase_Impl extends BoosterDatabase {
    /**
     * volatile makes the unsynchronized null check in the accessor safe: a thread that sees a
     * non-null reference also sees a fully built DAO.
     */
    private volatile GameAppDao gameAppDaoCache;

    private volatile GameConfigDao gameConfigDaoCache;

    private volatile WhitelistDao whitelistDaoCache;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The identity hash passed as the last argument must equal the one inserted in
        // createAllTables; RoomOpenHelper compares the stored hash on open and throws on a
        // mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // domain is nullable, and SQLite treats NULLs as distinct in a unique index, so
                // many rows may have a NULL domain while non-null domains stay unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `whitelisted_domain` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `domain` TEXT, `type` TEXT, `touchscale_enabled` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX `index_whitelisted_domain_domain` ON `whitelisted_domain` (`domain`)");
                // game_app references game_config even though game_config is created later; SQLite
                // checks foreign keys only when rows are written, so this order is accepted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `game_app` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `package_name` TEXT, `config_id` INTEGER, `enabled` INTEGER NOT NULL, `from_whitelist` INTEGER NOT NULL, FOREIGN KEY(`config_id`) REFERENCES `game_config`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // The unique config_id index lets each game_config row belong to at most one app,
                // while any number of apps may have a NULL config_id.
                _db.execSQL("CREATE UNIQUE INDEX `index_game_app_config_id` ON `game_app` (`config_id`)");
                _db.execSQL("CREATE UNIQUE INDEX `index_game_app_package_name` ON `game_app` (`package_name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `game_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `option_mode` INTEGER, `cpu` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `resolution` INTEGER NOT NULL, `thermalProfile` INTEGER NOT NULL, `antialiasing_enabled` INTEGER NOT NULL, `touchscale_enabled` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row with id 42 holds the schema hash; INSERT OR REPLACE keeps only
                // that one row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"8d1c6a6526c1753d0ceb2c6ba562fe99\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the entity tables are dropped; room_master_table is left in place.
                _db.execSQL("DROP TABLE IF EXISTS `whitelisted_domain`");
                _db.execSQL("DROP TABLE IF EXISTS `game_app`");
                _db.execSQL("DROP TABLE IF EXISTS `game_config`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks comes from RoomDatabase and is null when no callbacks were
                // registered.
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker and callbacks run, so they work against
                // this open connection.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i ++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // After migrations run, the expected column, foreign-key and index sets are
                // compared with what TableInfo.read finds on disk. Any difference in type,
                // nullability, primary-key position, foreign key or index throws. Column here
                // carries no default value, so MIGRATION_3_4's default -1 plays no part in the
                // check.
                final HashMap<String, TableInfo.Column> _columnsWhitelistedDomain = new HashMap<String, TableInfo.Column>(6);
                // The last argument is the column's position in the primary key: 1 for id and 0
                // for every other column.
                _columnsWhitelistedDomain.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsWhitelistedDomain.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
                _columnsWhitelistedDomain.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
                _columnsWhitelistedDomain.put("domain", new TableInfo.Column("domain", "TEXT", false, 0));
                _columnsWhitelistedDomain.put("type", new TableInfo.Column("type", "TEXT", false, 0));
                _columnsWhitelistedDomain.put("touchscale_enabled", new TableInfo.Column("touchscale_enabled", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWhitelistedDomain = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWhitelistedDomain = new HashSet<TableInfo.Index>(1);
                _indicesWhitelistedDomain.add(new TableInfo.Index("index_whitelisted_domain_domain", true, Arrays.asList("domain")));
                final TableInfo _infoWhitelistedDomain = new TableInfo("whitelisted_domain", _columnsWhitelistedDomain, _foreignKeysWhitelistedDomain, _indicesWhitelistedDomain);
                final TableInfo _existingWhitelistedDomain = TableInfo.read(_db, "whitelisted_domain");
                // The message names both the expected and the found layout, so a failing migration
                // can be diagnosed from the exception alone.
                if (! _infoWhitelistedDomain.equals(_existingWhitelistedDomain)) {
                    throw new IllegalStateException("Migration didn't properly handle whitelisted_domain(com.tallavik.gamebooster.db.models.WhitelistedDomain).\n"
                            + " Expected:\n" + _infoWhitelistedDomain + "\n"
                            + " Found:\n" + _existingWhitelistedDomain);
                }
                final HashMap<String, TableInfo.Column> _columnsGameApp = new HashMap<String, TableInfo.Column>(7);
                _columnsGameApp.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGameApp.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
                _columnsGameApp.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
                _columnsGameApp.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0));
                _columnsGameApp.put("config_id", new TableInfo.Column("config_id", "INTEGER", false, 0));
                _columnsGameApp.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0));
                _columnsGameApp.put("from_whitelist", new TableInfo.Column("from_whitelist", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameApp = new HashSet<TableInfo.ForeignKey>(1);
                // The expected foreign key must use NO ACTION for both update and delete, exactly
                // as created in createAllTables.
                _foreignKeysGameApp.add(new TableInfo.ForeignKey("game_config", "NO ACTION", "NO ACTION", Arrays.asList("config_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesGameApp = new HashSet<TableInfo.Index>(2);
                _indicesGameApp.add(new TableInfo.Index("index_game_app_config_id", true, Arrays.asList("config_id")));
                _indicesGameApp.add(new TableInfo.Index("index_game_app_package_name", true, Arrays.asList("package_name")));
                final TableInfo _infoGameApp = new TableInfo("game_app", _columnsGameApp, _foreignKeysGameApp, _indicesGameApp);
                final TableInfo _existingGameApp = TableInfo.read(_db, "game_app");
                // A migrated game_app missing the enabled column, or having it as nullable, fails
                // here.
                if (! _infoGameApp.equals(_existingGameApp)) {
                    throw new IllegalStateException("Migration didn't properly handle game_app(com.tallavik.gamebooster.db.models.GameApp).\n"
                            + " Expected:\n" + _infoGameApp + "\n"
                            + " Found:\n" + _existingGameApp);
                }
                final HashMap<String, TableInfo.Column> _columnsGameConfig = new HashMap<String, TableInfo.Column>(10);
                _columnsGameConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsGameConfig.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
                _columnsGameConfig.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
                _columnsGameConfig.put("option_mode", new TableInfo.Column("option_mode", "INTEGER", false, 0));
                _columnsGameConfig.put("cpu", new TableInfo.Column("cpu", "INTEGER", true, 0));
                _columnsGameConfig.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0));
                _columnsGameConfig.put("resolution", new TableInfo.Column("resolution", "INTEGER", true, 0));
                _columnsGameConfig.put("thermalProfile", new TableInfo.Column("thermalProfile", "INTEGER", true, 0));
                _columnsGameConfig.put("antialiasing_enabled", new TableInfo.Column("antialiasing_enabled", "INTEGER", true, 0));
                _columnsGameConfig.put("touchscale_enabled", new TableInfo.Column("touchscale_enabled", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGameConfig = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGameConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGameConfig = new TableInfo("game_config", _columnsGameConfig, _foreignKeysGameConfig, _indicesGameConfig);
                final TableInfo _existingGameConfig = TableInfo.read(_db, "game_config");
                // A game_config without a NOT NULL INTEGER thermalProfile column fails here.
                if (! _infoGameConfig.equals(_existingGameConfig)) {
                    throw new IllegalStateException("Migration didn't properly handle game_config(com.tallavik.gamebooster.db.models.GameConfig).\n"
                            + " Expected:\n" + _infoGameConfig + "\n"
                            + " Found:\n" + _existingGameConfig);
                }
            }
        }, "8d1c6a6526c1753d0ceb2c6ba562fe99");
        // The file name and the open callback come from the Room configuration; the helper factory
        // decides the concrete SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the created tables, or observers of a table miss its change
        // notifications.
        return new InvalidationTracker(this, "whitelisted_domain","game_app","game_config");
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, because the deletes and the VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Foreign-key checks are deferred to commit, so the delete order of game_app and
            // game_config does not matter inside the transaction.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `whitelisted_domain`");
            _db.execSQL("DELETE FROM `game_app`");
            _db.execSQL("DELETE FROM `game_config`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally even if a delete failed; the full checkpoint moves WAL content
            // into the main file before VACUUM compacts it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public GameAppDao gameAppDao() {
        // The fast path avoids locking once the DAO exists; the second null check under the lock
        // stops two threads from each building one.
        if (gameAppDaoCache != null) {
            return gameAppDaoCache;
        } else {
            synchronized(this) {
                if(gameAppDaoCache == null) {
                    gameAppDaoCache = new GameAppDaoImpl(this);
                }
                return gameAppDaoCache;
            }
        }
    }

    @Override
    public GameConfigDao gameConfigDao() {
        if (gameConfigDaoCache != null) {
            return gameConfigDaoCache;
        } else {
            synchronized(this) {
                if(gameConfigDaoCache == null) {
                    gameConfigDaoCache = new GameConfigDaoImpl(this);
                }
                return gameConfigDaoCache;
            }
        }
    }

    @Override
    public WhitelistDao whitelistDao() {
        if (whitelistDaoCache != null) {
            return whitelistDaoCache;
        } else {
            synchronized(this) {
                if(whitelistDaoCache == null) {
                    whitelistDaoCache = new WhitelistedDomainDaoImpl(this);
                }
                return whitelistDaoCache;
            }
        }
    }
}
