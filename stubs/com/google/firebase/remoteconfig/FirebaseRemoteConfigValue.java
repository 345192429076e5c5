/*
 * Wraps one string; asBoolean counts only true (any case) or 1 as true, whereas Firebase also
 * accepts t, yes, y and on and throws on unrecognised text.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's value type (see FirebaseRemoteConfig): a string value
 * read as a string or a boolean.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }

    public boolean asBoolean() {
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
