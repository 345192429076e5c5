/*
 * Creates GameConfig presets at fixed levels and maps a measured frequency, resolution and fps
 * back to a preset index. Each preset pairs one of the DeviceProfile's frequency levels with an
 * fps cap and the screen's current short side. presetForMode and buildPresetFor turn a mode number
 * into one of the builders. findPresetIndex checks the same frequency and fps pairs that the
 * builders and PresetTables.fpsByMode use, so changing a preset's numbers in one place without the
 * others breaks the reverse lookup. The formatters turn stored numbers into localized unit
 * strings.
 */
package com.tallavik.gamebooster.util;

import android.content.Context;

import com.tallavik.gamebooster.R;
import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.device.DeviceProfile;

/**
 * Builds GameConfig presets from a DeviceProfile. cpu is the big-core frequency, fps the fps cap
 * and resolution the short-side resolution, as PowerConfigMapper consumes them.
 */
public class ConfigFactory {

    /**
     * optionMode 4 with the level-4 frequency and 120 fps is the combination findPresetIndex
     * reports as index 4. This builder and the next two leave antialiasing and touch scaling off.
     */
    private static GameConfig buildHighPreset(DeviceProfile deviceProfile) {
        GameConfig preset = new GameConfig();
        preset.optionMode = 4;

        preset.cpu = deviceProfile.getLevel4Freq();
        preset.fps = 120;
        preset.resolution = HiddenApi.getShortSideSize();

        preset.antialiasingEnabled = false;
        preset.touchscaleEnabled = false;

        return preset;
    }

    /**
     * Uses level 2 of the scale: the level-2 frequency and 60 fps, which findPresetIndex reports
     * as index 2.
     */
    private static GameConfig buildMediumPreset(DeviceProfile deviceProfile) {
        GameConfig preset = new GameConfig();
        preset.optionMode = 2;

        preset.cpu = deviceProfile.getLevel2Freq();
        preset.fps = 60;
        preset.resolution = HiddenApi.getShortSideSize();

        preset.antialiasingEnabled = false;
        preset.touchscaleEnabled = false;

        return preset;
    }

    /**
     * Lowest level: the level-0 frequency and 40 fps, which findPresetIndex reports as index 0.
     */
    private static GameConfig buildLowPreset(DeviceProfile profile) {
        GameConfig preset = new GameConfig();
        preset.optionMode = 0;

        preset.cpu = profile.getLevel0Freq();
        preset.fps = 40;
        preset.resolution = HiddenApi.getShortSideSize();

        preset.antialiasingEnabled = false;
        preset.touchscaleEnabled = false;

        return preset;
    }

    /**
     * Mode 0 gives the 120 fps preset, 3 the 60 fps one and 1 the 40 fps one. Mode 2 yields null,
     * so callers must handle a missing preset, and any other value throws.
     */
    public static GameConfig presetForMode(DeviceProfile deviceProfile, int mode) {
        GameConfig preset;
        switch (mode) {
            case 2:
                preset = null;
                break;
            case 0:
                preset = buildHighPreset(deviceProfile);
                break;
            case 3:
                preset = buildMediumPreset(deviceProfile);
                break;
            case 1:
                preset = buildLowPreset(deviceProfile);
                break;
            default:
                throw new IllegalArgumentException("Invalid mode: " + mode);
        }

        return preset;
    }

    /**
     * Returns the first level, checked from 0 up, whose frequency, fps and short-side resolution
     * all match, or -1 if none does. For example, the level-2 frequency with the current short
     * side and 60 fps gives 2, while 60 fps with the level-3 frequency gives -1. Any config with
     * touch scaling on returns -1 whatever the other values.
     */
    public static int findPresetIndex(DeviceProfile deviceProfile, int frequency, int resolution, int fps, boolean touchscale) {
        int idx = -1;
        if(!touchscale) {
            if (frequency == deviceProfile.getLevel0Freq() && resolution == HiddenApi.getShortSideSize() && fps == 40) {
                idx = 0;
            } else if (frequency == deviceProfile.getLevel1Freq() && resolution == HiddenApi.getShortSideSize() && fps == 50) {
                idx = 1;
            } else if (frequency == deviceProfile.getLevel2Freq() && resolution == HiddenApi.getShortSideSize() && fps == 60) {
                idx = 2;
            } else if (frequency == deviceProfile.getLevel3Freq() && resolution == HiddenApi.getShortSideSize() && fps == 90) {
                idx = 3;
            } else if (frequency == deviceProfile.getLevel4Freq() && resolution == HiddenApi.getShortSideSize() && fps == 120) {
                idx = 4;
            }
        }

        return idx;
    }

    /**
     * Uses the level-3 frequency but takes fps from the display's refresh rate, so findPresetIndex
     * maps it to index 3 only when that rate is 90. Unlike the other builders it does not set
     * touchscaleEnabled.
     */
    public static GameConfig buildBatteryPreset(Context context, DeviceProfile deviceProfile) {
        GameConfig preset = new GameConfig();
        preset.optionMode = 3;

        preset.cpu = deviceProfile.getLevel3Freq();
        preset.fps = HiddenApi.getScreenRefreshRate(context);
        preset.resolution = HiddenApi.getShortSideSize();

        preset.antialiasingEnabled = false;

        return preset;
    }

    /**
     * Uses the same mapping as presetForMode for modes 0, 1 and 3. Every other mode, including 2
     * and unknown values, falls back to the battery preset instead of null or an exception.
     */
    public static GameConfig buildPresetFor(Context context, DeviceProfile deviceProfile, int mode) {
        GameConfig preset;
        switch (mode) {
            case 0:
                preset = buildHighPreset(deviceProfile);
                break;
            case 1:
                preset = buildLowPreset(deviceProfile);
                break;
            case 3:
                preset = buildMediumPreset(deviceProfile);
                break;
            default:
                preset = buildBatteryPreset(context, deviceProfile);
        }

        return preset;
    }

    /**
     * Divides by 1000 twice, so 2841600 becomes 2.8416 and is shown as 2.84 inside the unit
     * string. String.format uses the default locale, so the decimal separator follows it.
     */
    public static String formatGigahertz(Context context, int level) {
        float freq = level / 1000f; // MHz
        freq /= 1000f; // GHz
        return context.getString(R.string.unit_gigahertz, String.format("%.2f", freq));
    }

    public static String formatFps(Context context, int level) {
        return context.getString(R.string.unit_fps, level);
    }

    public static String formatResolution(Context context, int level) {
        return context.getString(R.string.unit_resolution, level);
    }

    /**
     * These ids do not follow the preset numbering: 0 gives the balanced label here, while
     * presetForMode(0) builds the 120 fps preset. Any id other than 0, 1 or 2 gets the default
     * label.
     */
    public static String modeName(Context context, int modeId) {
        String name;

        switch (modeId) {
            case 0:
                name = context.getString(R.string.mode_balanced);
                break;
            case 2:
                name = context.getString(R.string.mode_performance);
                break;
            case 1:
                name = context.getString(R.string.mode_cool);
                break;
            default:
                name = context.getString(R.string.mode_default);
        }

        return name;
    }
}
