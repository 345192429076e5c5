/*
 * Declares the game-config data access methods and adds timestamps before writing. insert stamps
 * createdAt and updatedAt with the same current time, and update refreshes only updatedAt. Each
 * then delegates to a package-private row method that a subclass implements. Reads fetch a config
 * by id, as LiveData, by the package name of a linked game_app row, or all linked configs together
 * with their package names.
 */
package com.tallavik.gamebooster.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.tallavik.gamebooster.db.entity.GameConfig;

import java.sql.SQLException;
import java.util.List;

@Dao
public abstract class GameConfigDao {
        @Insert
        abstract long insertRow(GameConfig entity) throws SQLException;

        /**
         * Writes into the caller's object and overwrites any timestamps it already carries, then
         * returns the id that insertRow reports.
         */
        public long insert(GameConfig entity) throws SQLException {
                entity.createdAt = entity.updatedAt = System.currentTimeMillis();
                return insertRow(entity);
        }

        @Update
        abstract int updateRow(GameConfig config) throws SQLException;

        /**
         * createdAt is left exactly as the entity holds it, so an entity that was not loaded from
         * the table keeps its own value.
         */
        public int update(GameConfig entity) throws SQLException {
                entity.updatedAt = System.currentTimeMillis();
                return updateRow(entity);
        }

        @Delete
        public abstract int delete(GameConfig... entities) throws SQLException;

        @Query("SELECT * FROM game_config WHERE id=:id")
        public abstract GameConfig getById(long id);

        @Query("SELECT * FROM game_config WHERE id=:id")
        public abstract LiveData<GameConfig> getLiveById(long id);

        @Query("SELECT game_config.* FROM game_config JOIN game_app ON game_config.id = game_app.config_id WHERE package_name=:packageName")
        public abstract GameConfig getByPackageName(String packageName);

        @Query("SELECT game_config.*, game_app.package_name AS packageName FROM game_config " +
                        "INNER JOIN game_app ON game_app.config_id=game_config.id " +
                        "WHERE game_app.config_id >= 0")
        public abstract List<GameConfigWithPackage> getAllWithPackage();

        /**
         * Result row of getAllWithPackage: every GameConfig column plus the package name of the
         * joined game_app row.
         */
        public class GameConfigWithPackage extends GameConfig {
                public String packageName;
        }
}
