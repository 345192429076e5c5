/*
 * A Room entity for the whitelisted_domain table. The unique index allows at most one row per
 * domain, and the DAO's OR ABORT and OR REPLACE inserts depend on it to detect clashes.
 */
package com.tallavik.gamebooster.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.tallavik.gamebooster.db.base.BaseEntity;

/**
 * A whitelist entry from the server: a package name or a package prefix pattern.
 */
@Entity(tableName = "whitelisted_domain", indices = @Index(value = "domain", unique = true))
public class WhitelistedDomain extends BaseEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    @ColumnInfo(name = "updated_at")
    public long updatedAt;

    public String domain;

    public String type;

    @ColumnInfo(name = "touchscale_enabled")
    public boolean touchscaleEnabled;
}
