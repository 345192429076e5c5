/*
 * Scores GameConfigs and scales a measured power value by how demanding the active presets are
 * compared with reference presets. Both calculations weight frequency 0.15, fps 0.4, resolution
 * 0.4 and antialiasing 0.05. A key with no cached preset falls back to ConfigFactory's battery
 * preset.
 */
package com.tallavik.gamebooster.util;

import android.content.Context;
import android.os.BatteryManager;

import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.device.DeviceProfile;

import java.util.Map;

public class ScoreCalculator {

    /**
     * Averages weightedRatio over every key of expectedPresets, weighting each term 1/size, and
     * divides actualPower by that average. When every pair matches exactly, each term is 1.0 and
     * the result equals actualPower. An empty map leaves the ratio at 0 and returns actualPower
     * unchanged.
     */
    public static double computeWeightedRatio(Context context, DeviceProfile deviceProfile, long actualPower,
                                              Map<String, GameConfig> expectedPresets, Map<String, GameConfig> cachedPresets) {
        double ratio = 0;
        for (String key : expectedPresets.keySet()) {
            GameConfig expectedPreset = expectedPresets.get(key);
            GameConfig cachedPreset = cachedPresets.get(key);
            if (cachedPreset == null) {
                cachedPreset = ConfigFactory.buildBatteryPreset(context, deviceProfile);
            }
            ratio += weightedRatio(expectedPreset, cachedPreset) * (1 / (double) expectedPresets.size());
        }

        if (ratio == 0) {
            return actualPower;
        } else {
            return actualPower / ratio;
        }
    }

    /**
     * The first argument is the denominator of each ratio, so equal presets sum to
     * 0.15+0.4+0.4+0.05 = 1.0. If the second has antialiasing and the first does not, that term
     * rises to 1.1; the reverse gives 0.9.
     */
    private static double weightedRatio(GameConfig preset, GameConfig expectedPreset) {
        double freqWeight = 0.15;
        double fpsWeight = 0.4;
        double resWeight = 0.4;
        double msaaWeight = 0.05;

        double freqRat = ((double) expectedPreset.cpu / (double) preset.cpu);
        double fpsRat = (double) expectedPreset.fps / (double) preset.fps;
        double resRat = (double) expectedPreset.resolution / (double) preset.resolution;
        double aaRat = 1;
        if (preset.antialiasingEnabled && !expectedPreset.antialiasingEnabled) {
            aaRat = 0.9;
        } else if (!preset.antialiasingEnabled && expectedPreset.antialiasingEnabled) {
            aaRat = 1.1;
        }

        return (freqWeight * freqRat) + (fpsWeight * fpsRat) + (resWeight * resRat) + (msaaWeight * aaRat);
    }

    /**
     * Scales the weighted sum by 75 rather than 100. Example: 60 fps, a 1080 short side, the
     * level-4 frequency and no MSAA give 0.4*0.5 + 0.4*0.75 + 0.15*1 = 0.65, times 75 = 48.75. All
     * factors at 1 reach 75.
     */
    public static double calculateScore(GameConfig config, DeviceProfile deviceProfile) {
        double maxScore = 100.;

        double freqScale = 0.15;
        double resScale = 0.4;
        double fpsScale = 0.4;
        double msaaScale = 0.05;

        double fpsFactor = (double)config.fps / 120.0;
        double resFactor = (double)config.resolution / 1440.0;
        double freqFactor = (double)config.cpu / (double)deviceProfile.getLevel4Freq();
        double msaaFactor = config.antialiasingEnabled ? 1.0 : 0.0;

        return ( fpsScale*fpsFactor + resScale*resFactor
                + freqScale*freqFactor + msaaScale*msaaFactor ) * (0.75 * maxScore);
    }

    public static int getBatteryLevel(Context context) {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		// BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
		return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
