/*
 * Wraps one SharedPreferences instance with typed getters and setters for the current profile id,
 * the first-load flag, the whitelist update timestamp, the zen flag and the last app version.
 * Getters fall back to fixed defaults when a key is missing: profile 2, first load true, timestamp
 * 0, zen false. Each setter opens its own editor and calls apply(), so the value is visible to
 * readers at once while the disk write happens later.
 */
package com.tallavik.gamebooster.data;

import android.content.SharedPreferences;

public final class AppPreferences {

    private final SharedPreferences prefs;

    public AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    // Generic preferences

    public int getCurrentProfileId() {
        return prefs.getInt("pref_current_profile_id", 2);
    }

    public boolean isFirstTimeLoad() {
        return prefs.getBoolean("pref_first_time_load", true);
    }

    public long getLastUpdatedWhitelist() {
        return prefs.getLong("pref_last_updated_whitelist", 0);
    }

    public boolean isZenEnabled() {
        return prefs.getBoolean("pref_zen_enabled", false);
    }

    // Preferences setters

    public void setCurrentProfileId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("pref_current_profile_id", id);
        editor.apply();
    }

    public void setFirstTimeLoad(boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_first_time_load", value);
        editor.apply();
    }

    public void setLastAppVersion(int version) {
        SharedPreferences.Editor editor = prefs.edit();
        // The int is stored with putLong, so a reader of this key must use getLong; getInt on it
        // would throw ClassCastException.
        editor.putLong("pref_last_app_version", version);
        editor.apply();
    }

    public void setLastUpdatedWhitelist(long timestamp) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("pref_last_updated_whitelist", timestamp);
        editor.apply();
    }

    public void setZenEnabled(boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("pref_zen_enabled", enabled);
        editor.apply();
    }
}
