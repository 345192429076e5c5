/*
 * Gson-bound record of one package entry with the JSON keys package, type and touchscale.
 * toDbEntity copies all three into a new WhitelistedDomain, storing the package name in its domain
 * field.
 */
package com.tallavik.gamebooster.model.json;

import com.google.gson.annotations.SerializedName;
import com.tallavik.gamebooster.db.entity.WhitelistedDomain;

public class PackageEntry {
    @SerializedName("package")
    private String packageName;
    @SerializedName("type")
    private String type;
    /**
     * A missing touchscale key leaves this false.
     */
    @SerializedName("touchscale")
    private boolean touchScale;

    public PackageEntry() {
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isTouchScale() {
        return touchScale;
    }

    public WhitelistedDomain toDbEntity() {
        WhitelistedDomain dbEntity = new WhitelistedDomain();
        dbEntity.domain = this.packageName;
        dbEntity.type = this.type;
        dbEntity.touchscaleEnabled = touchScale;
        return dbEntity;
    }
}
