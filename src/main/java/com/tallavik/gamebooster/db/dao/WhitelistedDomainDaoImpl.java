/*
 * Stores whitelist entries in the whitelisted_domain table through Room. Two prepared insert
 * adapters differ only in how they handle conflicts, and bindWhitelistedDomain fills their six
 * parameters. The query methods share bindOrNull for arguments and readRow for turning a cursor
 * row into an entity. Writes run inside a transaction that commits only when the body returns
 * normally, and reads close their cursor and release the pooled query in finally.
 */
package com.tallavik.gamebooster.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of WhitelistDao, in the style of GameAppDaoImpl.
 */
public class WhitelistedDomainDaoImpl extends WhitelistDao {

  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfWhitelistedDomain;
  private final EntityInsertionAdapter __insertionAdapterOfWhitelistedDomain_1;

  public WhitelistedDomainDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT: inserting a domain that already exists violates the unique domain index, so the
    // insert fails and the stored row is left untouched.
    this.__insertionAdapterOfWhitelistedDomain = new EntityInsertionAdapter<WhitelistedDomain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `whitelisted_domain`(`id`,`created_at`,`updated_at`,`domain`,`type`,`touchscale_enabled`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhitelistedDomain value) {
        bindWhitelistedDomain(stmt, value);
      }
    };
    // OR REPLACE: a row that clashes on domain or id is deleted and the new one inserted, so a
    // replaced entry can end up with a different id.
    this.__insertionAdapterOfWhitelistedDomain_1 = new EntityInsertionAdapter<WhitelistedDomain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `whitelisted_domain`(`id`,`created_at`,`updated_at`,`domain`,`type`,`touchscale_enabled`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WhitelistedDomain value) {
        bindWhitelistedDomain(stmt, value);
      }
    };
  }

  private static void bindWhitelistedDomain(SupportSQLiteStatement stmt, WhitelistedDomain value) {
    // Parameter 1 goes through nullif(?, 0), so an entity whose id is still 0 is inserted with a
    // NULL id and SQLite assigns the next row id. Any other id is written as given.
    stmt.bindLong(1, value.id);
    stmt.bindLong(2, value.createdAt);
    stmt.bindLong(3, value.updatedAt);
    if (value.domain == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.domain);
    }
    if (value.type == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.type);
    }
    // SQLite has no boolean type, so true is stored as 1 and false as 0. readRow reverses this,
    // treating any non-zero value as true.
    stmt.bindLong(6, value.touchscaleEnabled ? 1 : 0);
  }

  @Override
  long insertRow(WhitelistedDomain entity) {
    __db.beginTransaction();
    try {
      // Returns the new row id. A conflict throws, and the finally block then ends the transaction
      // without marking it successful, which rolls it back.
      long _result = __insertionAdapterOfWhitelistedDomain.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  List<Long> insertOrReplaceAll(WhitelistedDomain... entities) {
    __db.beginTransaction();
    try {
      // Ids come back in the same order as the entities passed in.
      List<Long> _result = __insertionAdapterOfWhitelistedDomain_1.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIfAbsent(WhitelistedDomain entity) {
    __db.beginTransaction();
    try {
      // The inherited logic runs inside this transaction, so everything it writes commits together
      // or not at all.
      long _result = super.insertIfAbsent(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteDomains(Set<String> domains) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM whitelisted_domain WHERE domain IN (");
    // There is one placeholder per set element, so two domains give "IN (?,?)". The loop below
    // walks the same set, so the number of bound values always matches the placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, domains.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : domains) {
      if (_item == null) {
        // A null element is bound as NULL, which never compares equal under IN, so it deletes
        // nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public WhitelistedDomain getByDomain(String domain) {
    // Because domain is unique, at most one row matches. No match gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelisted_domain WHERE domain=?", 1);
    bindOrNull(_statement, 1, domain);
    return readFirst(_statement);
  }

  @Override
  public WhitelistedDomain getByDomainOrPackage(String domain, String packageName) {
    // Either argument may match a row, so two rows can qualify. The query has no ORDER BY, so
    // which of them readFirst returns is left to SQLite.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelisted_domain WHERE domain=? OR domain=?", 2);
    bindOrNull(_statement, 1, domain);
    bindOrNull(_statement, 2, packageName);
    return readFirst(_statement);
  }

  @Override
  public List<WhitelistedDomain> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelisted_domain", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The cursor's count presizes the list, and an empty table gives an empty list rather than
      // null.
      final List<WhitelistedDomain> _result = new ArrayList<WhitelistedDomain>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readRow(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllDomains() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT domain FROM whitelisted_domain", 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static void bindOrNull(RoomSQLiteQuery statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Takes ownership of the statement and releases it here once the first row, if any, has been
   * read.
   */
  private WhitelistedDomain readFirst(RoomSQLiteQuery statement) {
    final Cursor _cursor = __db.query(statement);
    try {
      return _cursor.moveToFirst() ? readRow(_cursor) : null;
    } finally {
      _cursor.close();
      statement.release();
    }
  }

  private static WhitelistedDomain readRow(Cursor cursor) {
    final WhitelistedDomain _item = new WhitelistedDomain();
    // Columns are looked up by name, so a missing column throws IllegalArgumentException rather
    // than reading the wrong one.
    _item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
    _item.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow("created_at"));
    _item.updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
    _item.domain = cursor.getString(cursor.getColumnIndexOrThrow("domain"));
    _item.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
    _item.touchscaleEnabled = cursor.getInt(cursor.getColumnIndexOrThrow("touchscale_enabled")) != 0;
    return _item;
  }
}
