/*
 * Room database definition over the whitelisted-domain, game-app and game-config tables at schema
 * version 4, with BaseEntity registered as the source of type converters. BoosterDatabase_Impl
 * supplies the table setup and the three DAO accessors declared here.
 */
package com.tallavik.gamebooster.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.tallavik.gamebooster.db.base.BaseEntity;
import com.tallavik.gamebooster.db.dao.GameAppDao;
import com.tallavik.gamebooster.db.dao.GameConfigDao;
import com.tallavik.gamebooster.db.dao.WhitelistDao;
import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

/**
 * Version 4 must stay equal to RoomOpenHelper.Delegate(4) in BoosterDatabase_Impl and to the last
 * step in BoosterMigrations.
 */
@Database(entities = {WhitelistedDomain.class, GameApp.class, GameConfig.class }, version = 4)
@TypeConverters(value = {BaseEntity.class})
public abstract class BoosterDatabase extends RoomDatabase {

    public abstract GameAppDao gameAppDao();
    public abstract GameConfigDao gameConfigDao();
    public abstract WhitelistDao whitelistDao();

}
