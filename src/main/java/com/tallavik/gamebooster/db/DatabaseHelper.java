/*
 * Wraps the BoosterDatabase DAOs in one facade for three kinds of data: tracked game apps, their
 * per-app configs and a whitelist of package entries. Multi-step changes run inside a transaction
 * on the shared database, so an app row and its config row change together. An app points at its
 * config through configId, so the config methods first look the app up, then link or unlink the
 * config, and only then insert or delete the config row. syncWhitelist works out the difference
 * against the stored whitelist first and then applies it in one transaction.
 */
package com.tallavik.gamebooster.db;

import android.arch.lifecycle.LiveData;

import com.tallavik.gamebooster.model.json.PackageEntry;
import com.tallavik.gamebooster.util.AppUtils;
import com.tallavik.gamebooster.util.Logger;
import com.tallavik.gamebooster.db.dao.GameAppDao;
import com.tallavik.gamebooster.db.dao.GameConfigDao;
import com.tallavik.gamebooster.db.dao.WhitelistDao;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class DatabaseHelper {
  /**
   * The only state. Each method gets its DAO from this database on every call and opens its
   * transactions on it.
   */
  private BoosterDatabase database;

  public DatabaseHelper(BoosterDatabase database) {
    this.database = database;
  }

  public GameApp getApp(String packageName) {
    return this.database.gameAppDao().getApp(packageName);
  }

  public List<GameApp> getAllApps() {
    return this.database.gameAppDao().getAllApps();
  }

  public LiveData<List<GameApp>> getAppsLiveData() {
    return this.database.gameAppDao().getAllAppsLiveData();
  }

  /**
   * Keyed by packageName. If two rows share a name, the one read last wins.
   */
  public Map<String, GameApp> getAppMap() {
    Map<String, GameApp> appMap = new HashMap<>();
    for (GameApp app : this.database.gameAppDao().getAllApps()) {
      appMap.put(app.packageName, app);
    }
    return appMap;
  }

  public LiveData<GameConfig> getConfigLiveData(long configId) {
    return this.database.gameConfigDao().getLiveById(configId);
  }

  /**
   * GameConfigWithPackage is stored as a GameConfig under the package name from the joined query,
   * so a lookup needs no second query for the app.
   */
  public Map<String, GameConfig> getConfigMap() {
    Map<String, GameConfig> configMap = new HashMap<>();
    for (GameConfigDao.GameConfigWithPackage configWithPackage : this.database.gameConfigDao().getAllWithPackage()) {
      configMap.put(configWithPackage.packageName, configWithPackage);
    }
    return configMap;
  }

  /**
   * Add a whitelisted app to our database.
   */
  public void addWhitelistedApp(String packageName) {
    GameAppDao gameAppDao = this.database.gameAppDao();
    // An app is only added when the whitelist has a match for the package. Otherwise the call does
    // nothing.
    WhitelistedDomain whitelist = getWhitelistEntry(packageName);
    if (whitelist != null) {
      GameApp whitelistedApp = new GameApp();
      whitelistedApp.packageName = packageName;
      whitelistedApp.enabled = true;
      whitelistedApp.fromWhitelist = true;
      gameAppDao.insertAppIfAbsent(whitelistedApp);
    }
  }

  public void addApp(String packageName) {
    // Skips the insert when a row already exists. insertAppIfAbsent checks again inside its own
    // transaction.
    if (!this.hasApp(packageName)) {
      GameAppDao gameAppDao = this.database.gameAppDao();
      GameApp app = new GameApp();
      app.packageName = packageName;
      app.enabled = true;
      app.fromWhitelist = false;
      gameAppDao.insertAppIfAbsent(app);
    }
  }

  public void setAppEnabled(String packageName, boolean enabled) {
    GameAppDao gameAppDao = this.database.gameAppDao();
    // The DAO's own transaction nests inside this one. If the DAO call throws, the error is logged
    // and the transaction is never marked successful, so it rolls back.
    this.database.beginTransaction();
    try {
      gameAppDao.setAppEnabled(packageName, enabled);
      this.database.setTransactionSuccessful();
    } catch (Exception e) {
      Logger.logError("DatabaseHelper", "Error updating app " + packageName, e);
    } finally {
      this.database.endTransaction();
    }
  }

  public void removeApp(String packageName) {
    // The config goes first so the app's configId is cleared before the app row is deleted.
    removeAppConfig(packageName);
    this.database.gameAppDao().deleteApp(packageName);
  }

  public boolean hasApp(String packageName) {
    return this.getApp(packageName) != null;
  }

  public GameConfig getConfig(String packageName) {
    return this.database.gameConfigDao().getByPackageName(packageName);
  }

  public void setAppConfig(String packageName, GameConfig config) {
    GameAppDao gameAppDao = this.database.gameAppDao();
    GameConfigDao gameConfigDao = this.database.gameConfigDao();
    this.database.beginTransaction();
    try {
      // The new config's row id is stored on the app in the same transaction. For example, an
      // insert returning 7 sets the app's configId to 7.
      long configId = gameConfigDao.insert(config);
      gameAppDao.setAppConfigId(packageName, configId);
      this.database.setTransactionSuccessful();
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error adding config for app " + packageName, e);
    } finally {
      this.database.endTransaction();
    }
  }

  public void removeAppConfig(String packageName) {
    GameAppDao gameAppDao = this.database.gameAppDao();
    GameConfigDao gameConfigDao = this.database.gameConfigDao();
    this.database.beginTransaction();
    try {
      GameApp gameApp = gameAppDao.getApp(packageName);
      if (gameApp != null) {
        gameAppDao.setAppConfigId(packageName, null);
        if (gameApp.configId != null) {
          GameConfig config = gameConfigDao.getById(gameApp.configId);
          gameConfigDao.delete(config);
        }
        // Only marked successful when the app exists. For an unknown package nothing was written,
        // and the transaction just ends.
        this.database.setTransactionSuccessful();
      }
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error removing config for app " + packageName, e);
    } finally {
      this.database.endTransaction();
    }
  }

  public void removeAppConfigs(List<String> packageNames) {
    GameAppDao gameAppDao = this.database.gameAppDao();
    GameConfigDao gameConfigDao = this.database.gameConfigDao();
    // One transaction for the whole list. Unknown packages are skipped, and an SQLException rolls
    // back every package's change.
    this.database.beginTransaction();
    try {
      for (String packageName : packageNames) {
        GameApp gameApp = gameAppDao.getApp(packageName);
        if (gameApp != null) {
          gameAppDao.setAppConfigId(packageName, null);
          if (gameApp.configId != null) {
            GameConfig config = gameConfigDao.getById(gameApp.configId);
            gameConfigDao.delete(config);
          }
        }
      }
      this.database.setTransactionSuccessful();
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error removing config", e);
    } finally {
      this.database.endTransaction();
    }
  }

  public void updateConfig(GameConfig config) {
    GameConfigDao configDao = this.database.gameConfigDao();
    try {
      configDao.update(config);
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error updating config ", e);
    }
  }

  public void setConfigEnabled(String packageName, boolean enabled) {
    GameConfigDao configDao = this.database.gameConfigDao();
    try {
      GameConfig config = configDao.getByPackageName(packageName);
      if (config != null) {
        // Only touchscaleEnabled changes. A package with no config is left alone.
        config.touchscaleEnabled = enabled;
        configDao.update(config);
      }
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error updating config ", e);
    }
  }

  public void addWhitelistEntry(String packageName, String scale, boolean touchScale) {
    WhitelistDao whitelistDao = this.database.whitelistDao();
    WhitelistedDomain entity = new WhitelistedDomain();
    // The package name is stored as the entry's domain, and scale as its type.
    entity.domain = packageName;
    entity.type = scale;
    entity.touchscaleEnabled = touchScale;
    whitelistDao.insertIfAbsent(entity);
  }

  public WhitelistedDomain getWhitelistEntry(String packageName) {
    return this.database.whitelistDao().getByDomainOrPackage(AppUtils.getPackagePrefixPattern(packageName), packageName);
  }

  public Map<String, WhitelistedDomain> getWhitelistMap() {
    List<WhitelistedDomain> list = this.database.whitelistDao().getAll();
    // Collectors.toMap throws IllegalStateException if two entries share a domain.
    return list.stream().collect(Collectors.toMap(e -> e.domain, e -> e));
  }

  /**
   * Example: stored domains {a, b}; incoming b with a changed touchScale, and c. Then c and b are
   * written and a is deleted. Duplicate incoming packages keep the last entry, and changes to
   * fields other than touchScale do not cause a rewrite.
   */
  public List<WhitelistedDomain> syncWhitelist(List<PackageEntry> entries) {
    WhitelistDao whitelistDao = this.database.whitelistDao();

    Map<String, PackageEntry> newApps = new HashMap<>();
    entries.forEach(entry -> newApps.put(entry.getPackageName(), entry));
    Set<String> newAppPackages = newApps.keySet();
    Set<String> oldAppList = new HashSet<>(whitelistDao.getAllDomains());

    List<WhitelistedDomain> appsToInsert = new ArrayList<>();
    for (String appToAdd : newAppPackages) {
      if (!oldAppList.contains(appToAdd)) {
        appsToInsert.add(newApps.get(appToAdd).toDbEntity());
      } else {
        // An existing domain is only rewritten when its touchscaleEnabled differs from the
        // incoming entry.
        WhitelistedDomain oldApp = whitelistDao.getByDomain(appToAdd);
        if (oldApp != null && oldApp.touchscaleEnabled != newApps.get(appToAdd).isTouchScale()) {
          appsToInsert.add(newApps.get(appToAdd).toDbEntity());
        }
      }
    }
    WhitelistedDomain[] arrayToAdd = new WhitelistedDomain[appsToInsert.size()];
    appsToInsert.toArray(arrayToAdd);

    Set<String> appsToDelete = new HashSet<>();
    for (String appToDelete : oldAppList) {
      if (!newAppPackages.contains(appToDelete)) {
        appsToDelete.add(appToDelete);
      }
    }

    // Deletes and writes commit together. The diff above is read outside this transaction.
    this.database.beginTransaction();
    try {
      whitelistDao.deleteDomains(appsToDelete);
      whitelistDao.replaceAll(arrayToAdd);
      this.database.setTransactionSuccessful();
    } catch (SQLException e) {
      Logger.logError("DatabaseHelper", "Error replacing whitelist from network: ", e);
    } finally {
      this.database.endTransaction();
    }

    // Returns the entries that were new or changed. The list is built before the write and
    // returned whether or not the transaction commits.
    return appsToInsert;
  }
}
