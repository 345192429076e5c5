/*
 * Gson-bound holder for an "apps" JSON object mapping string keys to booleans; getApps returns
 * null when the key is absent.
 */
package com.tallavik.gamebooster.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AppToggles {
    @SerializedName("apps")
    private Map<String, Boolean> apps = null;

    public AppToggles() {
    }

    public Map<String, Boolean> getApps() {
        return apps;
    }
}
