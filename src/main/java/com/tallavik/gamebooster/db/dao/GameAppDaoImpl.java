/*
 * Implements GameAppDao against the game_app table with Room's support classes. The constructor
 * builds four prepared-statement adapters: an abort-on-conflict insert, a replace-on-conflict
 * insert, a delete by id and an update by id. The single-row write methods run their adapter
 * inside a transaction. The overridden helper methods wrap the read-then-write logic of GameAppDao
 * in a transaction, so its getApp lookup and the following write commit or roll back together.
 * Each read method runs a SELECT and maps every row's columns by name into a GameApp. Nested
 * transaction calls join any transaction a caller such as DatabaseHelper already holds.
 */
package com.tallavik.gamebooster.db.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.tallavik.gamebooster.db.entity.GameApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GameAppDaoImpl extends GameAppDao {

  /**
   * Every query and transaction in this class runs on this database. The adapters are bound to it
   * in the constructor.
   */
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfGameApp;
  private final EntityInsertionAdapter __insertionAdapterOfGameApp_1;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGameApp;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGameApp;

  public GameAppDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Statement 1 is the id, 2 and 3 are the timestamps, 4 is the package name, 5 is the config
    // id, and 6 and 7 are the flags. The other insert and the update adapter bind the same order.
    this.__insertionAdapterOfGameApp = new EntityInsertionAdapter<GameApp>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a GameApp that has never been saved does not
        // insert with id 0. OR ABORT makes a constraint conflict fail this statement.
        return "INSERT OR ABORT INTO `game_app`(`id`,`created_at`,`updated_at`,`package_name`,`config_id`,`enabled`,`from_whitelist`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameApp value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.createdAt);
        stmt.bindLong(3, value.updatedAt);
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
        // configId is a boxed Long, so null is bound as SQL NULL, which means the app has no
        // config.
        if (value.configId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.configId);
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The cursor readers
        // reverse this with != 0.
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.fromWhitelist ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Same columns and binding as the first insert adapter. With OR REPLACE, a conflicting row is
    // replaced instead of aborting the statement.
    this.__insertionAdapterOfGameApp_1 = new EntityInsertionAdapter<GameApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_app`(`id`,`created_at`,`updated_at`,`package_name`,`config_id`,`enabled`,`from_whitelist`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameApp value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.createdAt);
        stmt.bindLong(3, value.updatedAt);
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
        if (value.configId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.configId);
        }
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.fromWhitelist ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    // Matches on id alone, so the GameApp passed in must carry its stored id.
    this.__deletionAdapterOfGameApp = new EntityDeletionOrUpdateAdapter<GameApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `game_app` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameApp value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The id is bound twice: once as the new value in SET, and again at position 8 in WHERE. A
    // GameApp whose id matches no row updates nothing.
    this.__updateAdapterOfGameApp = new EntityDeletionOrUpdateAdapter<GameApp>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `game_app` SET `id` = ?,`created_at` = ?,`updated_at` = ?,`package_name` = ?,`config_id` = ?,`enabled` = ?,`from_whitelist` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameApp value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.createdAt);
        stmt.bindLong(3, value.updatedAt);
        if (value.packageName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.packageName);
        }
        if (value.configId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.configId);
        }
        final int _tmp;
        _tmp = value.enabled ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.fromWhitelist ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        stmt.bindLong(8, value.id);
      }
    };
  }

  /**
   * insertAndReturnId returns the new row id. If the insert throws, the transaction is not marked
   * successful and endTransaction rolls it back.
   */
  @Override
  long insertRow(GameApp app) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGameApp.insertAndReturnId(app);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple returns the summed count of deleted rows across all arguments, all in one
   * transaction. With no arguments the count is 0.
   */
  @Override
  public int deleteApps(GameApp... appsToDelete) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__deletionAdapterOfGameApp.handleMultiple(appsToDelete);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with this id exists and 0 otherwise. GameAppDao's helpers pass this count
   * back to their callers.
   */
  @Override
  int updateApp(GameApp app) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfGameApp.handle(app);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the check in getApp and the insert in one transaction. An existing package returns -1
   * and leaves the table unchanged.
   */
  @Override
  public long insertAppIfAbsent(GameApp newApp) {
    __db.beginTransaction();
    try {
      long _result = super.insertAppIfAbsent(newApp);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The lookup and the update of config_id commit together. A null configId clears the link, as
   * DatabaseHelper does before deleting a config.
   */
  @Override
  public int setAppConfigId(String packageName, Long configId) {
    __db.beginTransaction();
    try {
      int _result = super.setAppConfigId(packageName,configId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setAppEnabled(String packageName, boolean enabled) {
    __db.beginTransaction();
    try {
      int _result = super.setAppEnabled(packageName,enabled);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the row by package name and deletes it by id in one transaction. An unknown package
   * returns 0.
   */
  @Override
  public int deleteApp(String packageName) {
    __db.beginTransaction();
    try {
      int _result = super.deleteApp(packageName);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GameApp> getAllApps() {
    final String _sql = "SELECT * FROM game_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Column indexes are resolved by name once, not per row. getColumnIndexOrThrow fails fast if
    // the table lacks a column.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("package_name");
      final int _cursorIndexOfConfigId = _cursor.getColumnIndexOrThrow("config_id");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
      final int _cursorIndexOfFromWhitelist = _cursor.getColumnIndexOrThrow("from_whitelist");
      final List<GameApp> _result = new ArrayList<GameApp>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameApp _item;
        _item = new GameApp();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        // isNull is checked first so a NULL config_id stays null instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _item.configId = null;
        } else {
          _item.configId = _cursor.getLong(_cursorIndexOfConfigId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _item.enabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFromWhitelist);
        _item.fromWhitelist = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GameApp>> getAllAppsLiveData() {
    final String _sql = "SELECT * FROM game_app";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData runs compute off the main thread and runs it again each time invalidate
    // is called.
    return new ComputableLiveData<List<GameApp>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GameApp> compute() {
        // The observer is created and registered on the first compute only. Any change to game_app
        // then invalidates this LiveData and triggers a fresh query. The tracker holds it weakly,
        // so it does not keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("game_app") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
          final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
          final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("package_name");
          final int _cursorIndexOfConfigId = _cursor.getColumnIndexOrThrow("config_id");
          final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
          final int _cursorIndexOfFromWhitelist = _cursor.getColumnIndexOrThrow("from_whitelist");
          final List<GameApp> _result = new ArrayList<GameApp>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameApp _item;
            _item = new GameApp();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
            if (_cursor.isNull(_cursorIndexOfConfigId)) {
              _item.configId = null;
            } else {
              _item.configId = _cursor.getLong(_cursorIndexOfConfigId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _item.enabled = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFromWhitelist);
            _item.fromWhitelist = _tmp_1 != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement is reused on every recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when this object is finalized, since every recompute still
        // needs it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public GameApp getApp(String packageName) {
    final String _sql = "SELECT * FROM game_app WHERE package_name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null name is bound as SQL NULL. Because package_name=NULL never matches in SQL,
    // getApp(null) returns null.
    if (packageName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, packageName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("created_at");
      final int _cursorIndexOfUpdatedAt = _cursor.getColumnIndexOrThrow("updated_at");
      final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("package_name");
      final int _cursorIndexOfConfigId = _cursor.getColumnIndexOrThrow("config_id");
      final int _cursorIndexOfEnabled = _cursor.getColumnIndexOrThrow("enabled");
      final int _cursorIndexOfFromWhitelist = _cursor.getColumnIndexOrThrow("from_whitelist");
      final GameApp _result;
      // Only the first row is read. No row gives null, which callers such as hasApp rely on.
      if(_cursor.moveToFirst()) {
        _result = new GameApp();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
        if (_cursor.isNull(_cursorIndexOfConfigId)) {
          _result.configId = null;
        } else {
          _result.configId = _cursor.getLong(_cursorIndexOfConfigId);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _result.enabled = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfFromWhitelist);
        _result.fromWhitelist = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
