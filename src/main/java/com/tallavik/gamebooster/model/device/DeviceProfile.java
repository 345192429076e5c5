/*
 * Maps a stored model name to fixed per-level frequency figures, a core count, a GPU figure and a
 * feature flag. forCurrentDevice picks the model from Build.MANUFACTURER and Build.MODEL, and each
 * getter switches on that stored name, returning -1 or false for any model it does not list. The
 * constructor copies levels 0 to 4 into a SparseIntArray keyed by level, so level 5 is reachable
 * only by calling getLevel5Freq directly.
 */
package com.tallavik.gamebooster.model.device;

import android.os.Build;
import android.util.SparseIntArray;

/**
 * Contains reference CPU frequency values for different device models.
 */
public class DeviceProfile {
    private final String model;
    private final SparseIntArray levels;

    public DeviceProfile(String model) {
        this.model = model;
        // The anonymous subclass's initializer calls the outer level getters, which switch on
        // model; model is assigned on the line above, so moving it below would make each switch
        // see null and throw a NullPointerException.
        levels = new SparseIntArray() {{
            put(0, getLevel0Freq());
            put(1, getLevel1Freq());
            put(2, getLevel2Freq());
            put(3, getLevel3Freq());
            put(4, getLevel4Freq());
        }};
    }

    public static DeviceProfile forCurrentDevice() {
        // Only one manufacturer string is recognised, and the comparison is case-sensitive; any
        // other device, or an unlisted model, gets the placeholder profile whose getters return -1
        // or false.
        if (Build.MANUFACTURER.equals("Razer")) {
            switch (Build.MODEL) {
                case "Phone":
                    return new DeviceProfile("Phone");

                case "Phone 2":
                    return new DeviceProfile("Phone 2");
            }
        }
        return new DeviceProfile("Unsupported Device");
    }

    public String getModel() {
        return model;
    }

    public SparseIntArray getLevels() {
        return levels;
    }

    public int getLevel0Freq() {
        switch (model) {
            case "Phone":
                return 1132800;
            case "Phone 2":
                return 1363200;

            default:
                return -1;
        }
    }

    public int getLevel1Freq() {
        switch (model) {
            case "Phone":
                return 1420800;
            case "Phone 2":
                return 1612800;

            default:
                return -1;
        }
    }

    public int getLevel2Freq() {
        switch (model) {
            case "Phone":
                return 1728000;
            case "Phone 2":
                return 1920000;

            default:
                return -1;
        }
    }

    public int getLevel3Freq() {
        switch (model) {
            case "Phone":
                return 2035200;
            case "Phone 2":
                return 2323200;

            default:
                return -1;
        }
    }

    public int getLevel4Freq() {
        switch (model) {
            case "Phone":
                return 2361600;
            case "Phone 2":
                return 2803200;

            default:
                return -1;
        }
    }

    public int getLevel5Freq() {
        switch (model) {
            case "Phone":
                return 1900800;
            case "Phone 2":
                return 1766400;

            default:
                return -1;
        }
    }

    public int getCoreCount() {
        switch (model) {
            case "Phone":
            case "Phone 2":
                return 4;
        }
        return -1;
    }

    /**
     * The "Phone" model returns -1 here, the same as an unknown model.
     */
    public int getGpuFreq() {
        switch (model) {
            case "Phone":
                return -1;
            case "Phone 2":
                return 710000;
        }
        return -1;
    }

    /**
     * Only the "Phone 2" model returns true.
     */
    public boolean isFeatureEnabled() {
        switch (model) {
            case "Phone":
                return false;
            case "Phone 2":
                return true;
        }
        return false;
    }
}
