/*
 * Implements the abstract methods of GameConfigDao against a RoomDatabase, mapping GameConfig
 * fields to game_config columns by hand. The constructor builds statement adapters once.
 * insertRow, updateRow and delete run those adapters inside a transaction that commits only when
 * the adapter returns without throwing. The plain reads bind their arguments into a pooled
 * RoomSQLiteQuery, copy cursor columns into new objects and free the cursor and statement
 * afterwards. getLiveById instead keeps its statement for the life of the returned LiveData and
 * reruns it whenever the game_config table is reported changed.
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

import com.tallavik.gamebooster.db.entity.GameConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter fields use raw types, so calls through them are unchecked, which this annotation
 * silences. Apart from the final adapters, the class holds no state beyond the database it
 * queries.
 */
@SuppressWarnings("unchecked")
public class GameConfigDaoImpl extends GameConfigDao {
        /**
         * Shared by all methods: it supplies transactions, query execution and the invalidation
         * tracker that getLiveById watches.
         */
        private final RoomDatabase __db;
        /**
         * Adapter used by insertRow; its INSERT OR ABORT fails on a key conflict instead of
         * touching the existing row.
         */
        private final EntityInsertionAdapter __insertionAdapterOfGameConfig;
        /**
         * Same column binding as the adapter above but with INSERT OR REPLACE, so a conflicting
         * row is removed and the new one written in its place.
         */
        private final EntityInsertionAdapter __insertionAdapterOfGameConfig_1;
        /**
         * Deletes by primary key only; delete(...) runs it once for each entity passed.
         */
        private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGameConfig;
        /**
         * Rewrites all ten columns of the row matched by the entity's id; used by updateRow.
         */
        private final EntityDeletionOrUpdateAdapter __updateAdapterOfGameConfig;

        /**
         * Only stores the database and builds the statement adapters; no query runs here.
         */
        public GameConfigDaoImpl(RoomDatabase __db) {
                this.__db = __db;
                this.__insertionAdapterOfGameConfig =
                                new EntityInsertionAdapter<GameConfig>(__db) {
                                        @Override
                                        public String createQuery() {
                                                // nullif(?, 0) turns an id of 0 into NULL, so an
                                                // entity not yet saved is inserted without an
                                                // explicit key and the table supplies one. A
                                                // non-zero id is inserted as given and aborts if
                                                // that key already exists.
                                                return "INSERT OR ABORT INTO `game_config`(`id`,`created_at`,`updated_at`,`option_mode`,`cpu`,`fps`,`resolution`,`thermalProfile`,`antialiasing_enabled`,`touchscale_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                                        }

                                        @Override
                                        public void bind(SupportSQLiteStatement stmt, GameConfig value) {
                                                // Bind positions follow the column list in the SQL:
                                                // 1 is id, 2 and 3 are the timestamps, 4 is
                                                // option_mode and so on. Reordering either side
                                                // shifts every value into the wrong column.
                                                stmt.bindLong(1, value.id);
                                                stmt.bindLong(2, value.createdAt);
                                                stmt.bindLong(3, value.updatedAt);
                                                // optionMode is a nullable Integer, so NULL is bound
                                                // explicitly; unboxing a null for bindLong would
                                                // throw NullPointerException.
                                                if (value.optionMode == null) {
                                                        stmt.bindNull(4);
                                                } else {
                                                        stmt.bindLong(4, value.optionMode);
                                                }
                                                stmt.bindLong(5, value.cpu);
                                                stmt.bindLong(6, value.fps);
                                                stmt.bindLong(7, value.resolution);
                                                stmt.bindLong(8, value.thermalProfile);
                                                // Booleans are stored as 0 or 1, and the reads below
                                                // turn them back with a non-zero test.
                                                stmt.bindLong(9, value.antialiasingEnabled ? 1 : 0);
                                                stmt.bindLong(10, value.touchscaleEnabled ? 1 : 0);
                                        }
                                };
                this.__insertionAdapterOfGameConfig_1 =
                                new EntityInsertionAdapter<GameConfig>(__db) {
                                        @Override
                                        public String createQuery() {
                                                // Only the conflict clause differs from the abort
                                                // adapter: inserting an entity with id 5 while row 5
                                                // exists replaces the old row 5.
                                                return "INSERT OR REPLACE INTO `game_config`(`id`,`created_at`,`updated_at`,`option_mode`,`cpu`,`fps`,`resolution`,`thermalProfile`,`antialiasing_enabled`,`touchscale_enabled`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
                                        }

                                        @Override
                                        public void bind(SupportSQLiteStatement stmt, GameConfig value) {
                                                stmt.bindLong(1, value.id);
                                                stmt.bindLong(2, value.createdAt);
                                                stmt.bindLong(3, value.updatedAt);
                                                if (value.optionMode == null) {
                                                        stmt.bindNull(4);
                                                } else {
                                                        stmt.bindLong(4, value.optionMode);
                                                }
                                                stmt.bindLong(5, value.cpu);
                                                stmt.bindLong(6, value.fps);
                                                stmt.bindLong(7, value.resolution);
                                                stmt.bindLong(8, value.thermalProfile);
                                                stmt.bindLong(9, value.antialiasingEnabled ? 1 : 0);
                                                stmt.bindLong(10, value.touchscaleEnabled ? 1 : 0);
                                        }
                                };
                this.__deletionAdapterOfGameConfig =
                                new EntityDeletionOrUpdateAdapter<GameConfig>(__db) {
                                        @Override
                                        public String createQuery() {
                                                // Only the id is bound, so no other field of the
                                                // passed entity affects which row is deleted.
                                                return "DELETE FROM `game_config` WHERE `id` = ?";
                                        }

                                        @Override
                                        public void bind(SupportSQLiteStatement stmt, GameConfig value) {
                                                stmt.bindLong(1, value.id);
                                        }
                                };
                this.__updateAdapterOfGameConfig =
                                new EntityDeletionOrUpdateAdapter<GameConfig>(__db) {
                                        @Override
                                        public String createQuery() {
                                                // The id appears twice: position 1 assigns it and
                                                // position 11 selects the row in WHERE. Binding the
                                                // same value to both keeps the key unchanged.
                                                return "UPDATE OR ABORT `game_config` SET `id` = ?,`created_at` = ?,`updated_at` = ?,`option_mode` = ?,`cpu` = ?,`fps` = ?,`resolution` = ?,`thermalProfile` = ?,`antialiasing_enabled` = ?,`touchscale_enabled` = ? WHERE `id` = ?";
                                        }

                                        @Override
                                        public void bind(SupportSQLiteStatement stmt, GameConfig value) {
                                                // Positions 1 to 10 mirror the insert binding
                                                // exactly, so a column added to one statement must
                                                // be added to all three.
                                                stmt.bindLong(1, value.id);
                                                stmt.bindLong(2, value.createdAt);
                                                stmt.bindLong(3, value.updatedAt);
                                                if (value.optionMode == null) {
                                                        stmt.bindNull(4);
                                                } else {
                                                        stmt.bindLong(4, value.optionMode);
                                                }
                                                stmt.bindLong(5, value.cpu);
                                                stmt.bindLong(6, value.fps);
                                                stmt.bindLong(7, value.resolution);
                                                stmt.bindLong(8, value.thermalProfile);
                                                stmt.bindLong(9, value.antialiasingEnabled ? 1 : 0);
                                                stmt.bindLong(10, value.touchscaleEnabled ? 1 : 0);
                                                // An entity whose id matches no row updates nothing,
                                                // and handle then reports 0.
                                                stmt.bindLong(11, value.id);
                                        }
                                };
        }

        @Override
        long insertRow(final GameConfig entity) {
                // Begin, mark successful, end. If insertAndReturnId throws,
                // setTransactionSuccessful is skipped and endTransaction in the finally block
                // rolls the insert back; the exception then propagates to insert().
                this.__db.beginTransaction();
                try {
                        // Returns the new row id, for example 7 when the table assigns key 7 to a
                        // fresh entity whose id is 0. This method does not write that id back into
                        // entity.id.
                        long _result = this.__insertionAdapterOfGameConfig.insertAndReturnId(entity);
                        this.__db.setTransactionSuccessful();
                        return _result;
                } finally {
                        this.__db.endTransaction();
                }
        }

        @Override
        public int delete(GameConfig... entities) {
                // _total receives the adapter's count of rows deleted across all entities. An
                // empty array deletes nothing and returns 0, and an entity whose id matches no row
                // adds 0.
                int _total = 0;
                this.__db.beginTransaction();
                try {
                        // All deletions share one transaction, so a failure part-way through
                        // leaves none of them applied.
                        _total += this.__deletionAdapterOfGameConfig.handleMultiple(entities);
                        this.__db.setTransactionSuccessful();
                        return _total;
                } finally {
                        this.__db.endTransaction();
                }
        }

        @Override
        int updateRow(GameConfig config) {
                int _total = 0;
                this.__db.beginTransaction();
                try {
                        // handle runs the UPDATE once and returns the number of rows whose id
                        // matched, 0 when none did.
                        _total += this.__updateAdapterOfGameConfig.handle(config);
                        this.__db.setTransactionSuccessful();
                        return _total;
                } finally {
                        this.__db.endTransaction();
                }
        }

        @Override
        public GameConfig getById(long id) {
                final String _sql = "SELECT * FROM game_config WHERE id=?";
                // acquire takes a statement sized for one argument from RoomSQLiteQuery's shared
                // pool. It must be released exactly once, which the finally block does after the
                // cursor is closed.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                _statement.bindLong(_argIndex, id);
                final Cursor _cursor = this.__db.query(_statement);
                try {
                        // Column positions are looked up by name before any row is read.
                        // getColumnIndexOrThrow throws IllegalArgumentException if the result
                        // lacks one of these columns, for example after a column is renamed.
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCreatedAt =
                                        _cursor.getColumnIndexOrThrow("created_at");
                        final int _cursorIndexOfUpdatedAt =
                                        _cursor.getColumnIndexOrThrow("updated_at");
                        final int _cursorIndexOfOptionMode =
                                        _cursor.getColumnIndexOrThrow("option_mode");
                        final int _cursorIndexOfCpu = _cursor.getColumnIndexOrThrow("cpu");
                        final int _cursorIndexOfFps = _cursor.getColumnIndexOrThrow("fps");
                        final int _cursorIndexOfResolution =
                                        _cursor.getColumnIndexOrThrow("resolution");
                        final int _cursorIndexOfThermalProfile =
                                        _cursor.getColumnIndexOrThrow("thermalProfile");
                        final int _cursorIndexOfAntialiasingEnabled =
                                        _cursor.getColumnIndexOrThrow("antialiasing_enabled");
                        final int _cursorIndexOfTouchscaleEnabled =
                                        _cursor.getColumnIndexOrThrow("touchscale_enabled");
                        final GameConfig _result;
                        // Only the first row is read. If no row has this id, the method returns
                        // null rather than throwing.
                        if (_cursor.moveToFirst()) {
                                _result = new GameConfig();
                                _result.id = _cursor.getLong(_cursorIndexOfId);
                                _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                // isNull is checked first because getInt yields 0 for a NULL
                                // column, which would make an unset optionMode indistinguishable
                                // from mode 0.
                                if (_cursor.isNull(_cursorIndexOfOptionMode)) {
                                        _result.optionMode = null;
                                } else {
                                        _result.optionMode =
                                                        _cursor.getInt(_cursorIndexOfOptionMode);
                                }
                                _result.cpu = _cursor.getInt(_cursorIndexOfCpu);
                                _result.fps = _cursor.getInt(_cursorIndexOfFps);
                                _result.resolution = _cursor.getInt(_cursorIndexOfResolution);
                                _result.thermalProfile = _cursor.getInt(_cursorIndexOfThermalProfile);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfAntialiasingEnabled);
                                // Any non-zero stored value counts as true, so both 1 and 2 read
                                // as enabled.
                                _result.antialiasingEnabled = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfTouchscaleEnabled);
                                _result.touchscaleEnabled = _tmp_1 != 0;
                        } else {
                                _result = null;
                        }
                        return _result;
                } finally {
                        // The cursor is closed before the statement goes back to the pool, on both
                        // the normal path and the exception path.
                        _cursor.close();
                        _statement.release();
                }
        }

        @Override
        public LiveData<GameConfig> getLiveById(long id) {
                final String _sql = "SELECT * FROM game_config WHERE id=?";
                // Unlike the other reads, the statement is acquired and bound once here and reused
                // by every recomputation. It therefore cannot be released when this method
                // returns.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                _statement.bindLong(_argIndex, id);
                // ComputableLiveData runs compute() on a background executor when the LiveData
                // becomes active and again after each invalidate(). The value it returns is posted
                // to observers.
                return new ComputableLiveData<GameConfig>() {
                        // Kept in a field so this ComputableLiveData holds the only strong
                        // reference, while the tracker holds the observer weakly.
                        private InvalidationTracker.Observer _observer;

                        @Override
                        protected GameConfig compute() {
                                // Registered on the first compute only, so repeated recomputations
                                // do not stack up observers.
                                if (_observer == null) {
                                        _observer =
                                                        new InvalidationTracker.Observer("game_config") {
                                                                @Override
                                                                public void onInvalidated(
                                                                                Set<String> tables) {
                                                                        invalidate();
                                                                }
                                                        };
                                        // addWeakObserver lets the observer be collected together
                                        // with this LiveData instead of the tracker keeping it
                                        // alive.
                                        __db.getInvalidationTracker().addWeakObserver(_observer);
                                }
                                // Re-executes the same bound statement each time, so the id cannot
                                // change for a given LiveData.
                                final Cursor _cursor = __db.query(_statement);
                                try {
                                        final int _cursorIndexOfId =
                                                        _cursor.getColumnIndexOrThrow("id");
                                        final int _cursorIndexOfCreatedAt =
                                                        _cursor.getColumnIndexOrThrow("created_at");
                                        final int _cursorIndexOfUpdatedAt =
                                                        _cursor.getColumnIndexOrThrow("updated_at");
                                        final int _cursorIndexOfOptionMode =
                                                        _cursor.getColumnIndexOrThrow(
                                                                        "option_mode");
                                        final int _cursorIndexOfCpu =
                                                        _cursor.getColumnIndexOrThrow("cpu");
                                        final int _cursorIndexOfFps =
                                                        _cursor.getColumnIndexOrThrow("fps");
                                        final int _cursorIndexOfResolution =
                                                        _cursor.getColumnIndexOrThrow("resolution");
                                        final int _cursorIndexOfThermalProfile =
                                                        _cursor.getColumnIndexOrThrow(
                                                                        "thermalProfile");
                                        final int _cursorIndexOfAntialiasingEnabled =
                                                        _cursor.getColumnIndexOrThrow(
                                                                        "antialiasing_enabled");
                                        final int _cursorIndexOfTouchscaleEnabled =
                                                        _cursor.getColumnIndexOrThrow(
                                                                        "touchscale_enabled");
                                        final GameConfig _result;
                                        // A missing row yields null, which is posted like any
                                        // other value, for example after the row is deleted.
                                        if (_cursor.moveToFirst()) {
                                                _result = new GameConfig();
                                                _result.id = _cursor.getLong(_cursorIndexOfId);
                                                _result.createdAt =
                                                                _cursor.getLong(
                                                                                _cursorIndexOfCreatedAt);
                                                _result.updatedAt =
                                                                _cursor.getLong(
                                                                                _cursorIndexOfUpdatedAt);
                                                if (_cursor.isNull(_cursorIndexOfOptionMode)) {
                                                        _result.optionMode = null;
                                                } else {
                                                        _result.optionMode =
                                                                        _cursor.getInt(
                                                                                        _cursorIndexOfOptionMode);
                                                }
                                                _result.cpu =
                                                                _cursor.getInt(_cursorIndexOfCpu);
                                                _result.fps =
                                                                _cursor.getInt(_cursorIndexOfFps);
                                                _result.resolution =
                                                                _cursor.getInt(_cursorIndexOfResolution);
                                                _result.thermalProfile =
                                                                _cursor.getInt(_cursorIndexOfThermalProfile);
                                                final int _tmp;
                                                _tmp =
                                                                _cursor.getInt(
                                                                                _cursorIndexOfAntialiasingEnabled);
                                                _result.antialiasingEnabled = _tmp != 0;
                                                final int _tmp_1;
                                                _tmp_1 =
                                                                _cursor.getInt(
                                                                                _cursorIndexOfTouchscaleEnabled);
                                                _result.touchscaleEnabled = _tmp_1 != 0;
                                        } else {
                                                _result = null;
                                        }
                                        return _result;
                                } finally {
                                        // Only the cursor is closed here; releasing the statement
                                        // now would leave the next recompute with a returned
                                        // statement.
                                        _cursor.close();
                                }
                        }

                        @Override
                        protected void finalize() {
                                // The statement goes back to the pool only when the garbage
                                // collector finalizes this object, not at any fixed point.
                                _statement.release();
                        }
                }.getLiveData();
        }

        @Override
        public GameConfig getByPackageName(String packageName) {
                // The join pairs a config with each game_app row whose config_id points at it,
                // then filters those pairs on package_name.
                final String _sql =
                                "SELECT game_config.* FROM game_config JOIN game_app ON game_config.id = game_app.config_id WHERE package_name=?";
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
                int _argIndex = 1;
                // A null package name is bound as SQL NULL. package_name = NULL is never true in
                // SQL, so the query finds nothing and the method returns null.
                if (packageName == null) {
                        _statement.bindNull(_argIndex);
                } else {
                        _statement.bindString(_argIndex, packageName);
                }
                // The cursor is read the same way as in getById: columns are resolved by name
                // first, then the first row, if any, is copied.
                final Cursor _cursor = this.__db.query(_statement);
                try {
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCreatedAt =
                                        _cursor.getColumnIndexOrThrow("created_at");
                        final int _cursorIndexOfUpdatedAt =
                                        _cursor.getColumnIndexOrThrow("updated_at");
                        final int _cursorIndexOfOptionMode =
                                        _cursor.getColumnIndexOrThrow("option_mode");
                        final int _cursorIndexOfCpu = _cursor.getColumnIndexOrThrow("cpu");
                        final int _cursorIndexOfFps = _cursor.getColumnIndexOrThrow("fps");
                        final int _cursorIndexOfResolution =
                                        _cursor.getColumnIndexOrThrow("resolution");
                        final int _cursorIndexOfThermalProfile =
                                        _cursor.getColumnIndexOrThrow("thermalProfile");
                        final int _cursorIndexOfAntialiasingEnabled =
                                        _cursor.getColumnIndexOrThrow("antialiasing_enabled");
                        final int _cursorIndexOfTouchscaleEnabled =
                                        _cursor.getColumnIndexOrThrow("touchscale_enabled");
                        final GameConfig _result;
                        // With no ORDER BY, when several matching rows exist, SQLite decides which
                        // comes first, and only that one is returned.
                        if (_cursor.moveToFirst()) {
                                _result = new GameConfig();
                                _result.id = _cursor.getLong(_cursorIndexOfId);
                                _result.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                if (_cursor.isNull(_cursorIndexOfOptionMode)) {
                                        _result.optionMode = null;
                                } else {
                                        _result.optionMode =
                                                        _cursor.getInt(_cursorIndexOfOptionMode);
                                }
                                _result.cpu = _cursor.getInt(_cursorIndexOfCpu);
                                _result.fps = _cursor.getInt(_cursorIndexOfFps);
                                _result.resolution = _cursor.getInt(_cursorIndexOfResolution);
                                _result.thermalProfile = _cursor.getInt(_cursorIndexOfThermalProfile);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfAntialiasingEnabled);
                                _result.antialiasingEnabled = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfTouchscaleEnabled);
                                _result.touchscaleEnabled = _tmp_1 != 0;
                        } else {
                                _result = null;
                        }
                        return _result;
                } finally {
                        _cursor.close();
                        _statement.release();
                }
        }

        @Override
        public List<GameConfigWithPackage> getAllWithPackage() {
                // Each result row pairs one config with one app. A config referenced by two
                // game_app rows appears twice, a config referenced by none is left out, and app
                // rows with a negative config_id are excluded by the WHERE clause.
                final String _sql =
                                "SELECT game_config.*, game_app.package_name AS packageName FROM game_config INNER JOIN game_app ON game_app.config_id=game_config.id WHERE game_app.config_id >= 0";
                // Acquired with zero arguments because this SQL has no placeholders.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
                final Cursor _cursor = this.__db.query(_statement);
                try {
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCreatedAt =
                                        _cursor.getColumnIndexOrThrow("created_at");
                        final int _cursorIndexOfUpdatedAt =
                                        _cursor.getColumnIndexOrThrow("updated_at");
                        final int _cursorIndexOfOptionMode =
                                        _cursor.getColumnIndexOrThrow("option_mode");
                        final int _cursorIndexOfCpu = _cursor.getColumnIndexOrThrow("cpu");
                        final int _cursorIndexOfFps = _cursor.getColumnIndexOrThrow("fps");
                        final int _cursorIndexOfResolution =
                                        _cursor.getColumnIndexOrThrow("resolution");
                        final int _cursorIndexOfThermalProfile =
                                        _cursor.getColumnIndexOrThrow("thermalProfile");
                        final int _cursorIndexOfAntialiasingEnabled =
                                        _cursor.getColumnIndexOrThrow("antialiasing_enabled");
                        final int _cursorIndexOfTouchscaleEnabled =
                                        _cursor.getColumnIndexOrThrow("touchscale_enabled");
                        // packageName is the alias the SELECT gives to game_app.package_name,
                        // matching the field name in GameConfigWithPackage.
                        final int _cursorIndexOfPackageName =
                                        _cursor.getColumnIndexOrThrow("packageName");
                        // Presized with the row count; an empty result gives an empty list, not
                        // null.
                        final List<GameConfigWithPackage> _result =
                                        new ArrayList<GameConfigWithPackage>(_cursor.getCount());
                        // The cursor starts before the first row, so moveToNext reads every row
                        // exactly once, and the list keeps the cursor's order.
                        while (_cursor.moveToNext()) {
                                final GameConfigWithPackage _item;
                                _item = new GameConfigWithPackage();
                                _item.id = _cursor.getLong(_cursorIndexOfId);
                                _item.createdAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                                if (_cursor.isNull(_cursorIndexOfOptionMode)) {
                                        _item.optionMode = null;
                                } else {
                                        _item.optionMode =
                                                        _cursor.getInt(_cursorIndexOfOptionMode);
                                }
                                _item.cpu = _cursor.getInt(_cursorIndexOfCpu);
                                _item.fps = _cursor.getInt(_cursorIndexOfFps);
                                _item.resolution = _cursor.getInt(_cursorIndexOfResolution);
                                _item.thermalProfile = _cursor.getInt(_cursorIndexOfThermalProfile);
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfAntialiasingEnabled);
                                _item.antialiasingEnabled = _tmp != 0;
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfTouchscaleEnabled);
                                _item.touchscaleEnabled = _tmp_1 != 0;
                                // getString returns null when package_name is NULL in that row.
                                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                                _result.add(_item);
                        }
                        return _result;
                } finally {
                        // The statement is released here because, unlike in the LiveData variant,
                        // nothing reuses it.
                        _cursor.close();
                        _statement.release();
                }
        }
}
