package com.tallavik.gamebooster.db.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.db.entity.GameApp;

import java.sql.SQLException;
import java.util.List;

@Dao
public abstract class GameAppDao {

  /**
   * Package-private so that callers outside the package go through insertAppIfAbsent, which sets
   * the timestamps.
   */
  @Insert
  abstract long insertRow(GameApp app) throws SQLException;

  @Update
  abstract int updateApp(GameApp app) throws SQLException;

  @Delete
  public abstract int deleteApps(GameApp... appsToDelete) throws SQLException;


  /**
   * Gets all apps
   * @return all of the {@link GameApp}
   */
  @Query("SELECT * FROM game_app")
  public abstract List<GameApp> getAllApps();


  /**
   * Gets all apps
   * @return all of the {@link GameApp}
   */
  @Query("SELECT * FROM game_app")
  public abstract LiveData<List<GameApp>> getAllAppsLiveData();


  /**
   * Gets a {@link GameApp} by its package name
   *
   * @param packageName the package name of the app.
   * @return The matching {@link GameApp}, or null if there is none.
   */
  @Query("SELECT * FROM game_app WHERE package_name=:packageName")
  public abstract GameApp getApp(String packageName);


  /**
   * Adds a new {@link GameApp}
   *
   * @param newApp Entity to insert
   * @return ID of the inserted entity, or -1 if it already exists or could not be inserted.
   */
  @Transaction
  public long insertAppIfAbsent(GameApp newApp) {
    // A new row gets the same value for both timestamps; an existing row keeps its own.
    GameApp existingApp = this.getApp(newApp.packageName);
    if (existingApp == null) {
      long time = System.currentTimeMillis();
      newApp.createdAt = time;
      newApp.updatedAt = time;
      try {
        return this.insertRow(newApp);
      } catch (SQLException e) {
        Logger.logAssert("GameAppDao", "Error adding app: " + newApp.packageName, e);
      }
    }
    return -1;
  }


  /**
   * Set the associated config for the app.
   *
   * @param packageName The app package name.
   * @param configId    The config id.
   * @return The number of updated rows.
   */
  @Transaction
  public int setAppConfigId(String packageName, Long configId) {
    // A null configId clears the link. The whole row is read and written back, with updatedAt
    // refreshed.
    GameApp existingApp = this.getApp(packageName);
    if (existingApp != null) {
      existingApp.updatedAt = System.currentTimeMillis();
      existingApp.configId = configId;
      try {
        return this.updateApp(existingApp);
      } catch (SQLException e) {
        Logger.logAssert("GameAppDao", "Error updating app: " + existingApp.packageName, e);
      }
    }
    return 0;
  }


  /**
   * Set whether the app is enabled.
   * @param packageName The app package name.
   * @param enabled Whether the app is enabled.
   * @return The number of updated rows.
   */
  @Transaction
  public int setAppEnabled(String packageName, boolean enabled) {
    GameApp existingApp = this.getApp(packageName);
    if (existingApp != null) {
      existingApp.updatedAt = System.currentTimeMillis();
      existingApp.enabled = enabled;
      try {
        return this.updateApp(existingApp);
      } catch (SQLException e) {
        Logger.logAssert("GameAppDao", "Error updating app: " + existingApp.packageName, e);
      }
    }
    return 0;
  }


  @Transaction
  public int deleteApp(String packageName) {
    // The delete adapter matches on id, so the row is read first to obtain it.
    GameApp toDelete = this.getApp(packageName);
    if (toDelete != null) {
      try {
        return this.deleteApps(toDelete);
      } catch (SQLException e) {
        Logger.logAssert("GameAppDao", "Error deleting app: " + toDelete.packageName, e);
      }
    }
    return 0;
  }
}
