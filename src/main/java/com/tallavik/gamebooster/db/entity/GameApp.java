package com.tallavik.gamebooster.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.tallavik.gamebooster.db.base.BaseEntity;

/**
 * A managed app. configId links to its game_config row, or is null while it has none.
 */
@Entity(tableName = "game_app",
        indices = {@Index(value = "config_id", unique = true), @Index(value = "package_name", unique = true)},
        foreignKeys = @ForeignKey(entity = GameConfig.class, parentColumns = "id", childColumns = "config_id"))
public class GameApp extends BaseEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    @ColumnInfo(name = "updated_at")
    public long updatedAt;

    @ColumnInfo(name = "package_name")
    public String packageName;

    // A boxed Long so the column can hold NULL. When set, it must name an existing game_config id
    // under the foreign key.
    @ColumnInfo(name = "config_id")
    public Long configId;

    public boolean enabled;

    @ColumnInfo(name = "from_whitelist")
    public boolean fromWhitelist;
}
