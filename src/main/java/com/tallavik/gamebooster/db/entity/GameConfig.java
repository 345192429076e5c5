package com.tallavik.gamebooster.db.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.tallavik.gamebooster.db.base.BaseEntity;

/**
 * One game's power configuration: the CPU frequency, FPS cap, resolution and thermal profile.
 */
@Entity(tableName = "game_config")
public class GameConfig extends BaseEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "created_at")
    public long createdAt;

    @ColumnInfo(name = "updated_at")
    public long updatedAt;

    /**
     * Boxed so the option_mode column can hold NULL, unlike the other numeric settings.
     */
    @ColumnInfo(name = "option_mode")
    public Integer optionMode;

    @ColumnInfo(name = "cpu")
    public int cpu;

    @ColumnInfo(name = "fps")
    public int fps;

    @ColumnInfo(name = "resolution")
    public int resolution;

    @ColumnInfo(name = "thermalProfile")
    public int thermalProfile = -1;

    /**
     * Room stores these booleans as 0 or 1.
     */
    @ColumnInfo(name = "antialiasing_enabled")
    public boolean antialiasingEnabled;

    @ColumnInfo(name = "touchscale_enabled")
    public boolean touchscaleEnabled;
}
