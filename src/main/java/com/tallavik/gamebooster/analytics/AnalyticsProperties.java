/*
 * Builds the Segment property maps for check-in events: an empty base map, one entry per package
 * and one entry per config. For configs, CPU, FPS and resolution are formatted for display through
 * ConfigFactory.
 */
package com.tallavik.gamebooster.analytics;

import android.content.Context;

import com.tallavik.gamebooster.db.entity.GameApp;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.util.ConfigFactory;
import com.segment.analytics.Properties;

public class AnalyticsProperties {
    public static Properties create() {
        return new Properties();
    }

    public static Properties forPackage(String packageName, GameApp gameApp) {
        Properties properties = create();

        // enabled only reflects whether a record exists, not gameApp.enabled. A null record
        // reports both flags as false.
        boolean enabled = gameApp != null;
        boolean whitelisted = gameApp != null && gameApp.fromWhitelist;

        properties.put("package_name", packageName);
        properties.put("enabled", enabled);
        properties.put("from_whitelist", whitelisted);

        return properties;
    }

    public static Properties forConfig(Context context, String packageName, GameConfig gameConfig) {
        Properties properties = create();

        properties.put("package_name", packageName);
        // gameConfig must be non-null, since it is dereferenced here with no check.
        properties.put("config_mode", gameConfig.optionMode);
        properties.put("cpu", ConfigFactory.formatGigahertz(context, gameConfig.cpu));
        properties.put("fps", ConfigFactory.formatFps(context, gameConfig.fps));
        properties.put("resolution", ConfigFactory.formatResolution(context, gameConfig.resolution));
        properties.put("has_antialiasing", gameConfig.antialiasingEnabled);

        return properties;
    }
}
