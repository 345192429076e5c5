package com.tallavik.gamebooster;

/**
 * The styleable arrays that the custom views read by fixed index. Each points at R, where
 * res/values/attrs.xml declares the attributes in that index order.
 */
public final class StyleableIds {
    public static final class AttrStyleables {
        public static final int[] CircularPerformanceBar = R.styleable.CircularPerformanceBar;
        public static final int[] SettingsView = R.styleable.SettingsView;
        public static final int[] ModeSelectorView = R.styleable.ModeSelectorView;
        public static final int[] BatteryLevelIndicatorBar = R.styleable.BatteryLevelIndicatorBar;
    }
}
