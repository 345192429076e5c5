/*
 * Lookup tables that turn UI indices into preset values.
 */
package com.tallavik.gamebooster.util;

import android.util.SparseIntArray;

public class PresetTables {
    /**
     * Index i gives the fps of preset level i, the same values that findPresetIndex and the
     * ConfigFactory builders use.
     */
    public static final SparseIntArray fpsByMode = new SparseIntArray() {
        {
            put(0, 40);
            put(1, 50);
            put(2, 60);
            put(3, 90);
            put(4, 120);
        }
    };

    /**
     * Short-side sizes for indices 0 to 2, the three values PowerConfigMapper handles by name.
     */
    public static final SparseIntArray resolutionByIndex = new SparseIntArray() {
        {
            put(0, 720);
            put(1, 1080);
            put(2, 1440);
        }
    };

    public static final SparseIntArray profileByIndex = new SparseIntArray() {
        {
            // Index 0 maps to -1, so callers get -1 rather than a profile for the first entry.
            put(0, -1);
            put(1, 0);
            put(2, 1);
            put(3, 2);
        }
    };
}
