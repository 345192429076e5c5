/*
 * Converts a stored GameConfig plus the device's limits into the platform PowerConfig. Little-core
 * frequency, big-core count and GPU frequency come from the DeviceProfile. Fps cap, big-core
 * frequency, resolution, MSAA, touch scaling and, when the profile allows, the thermal profile
 * come from the config.
 */
package com.tallavik.gamebooster.util;

import android.os.PowerConfig;

import com.tallavik.gamebooster.db.entity.GameConfig;
import com.tallavik.gamebooster.model.device.DeviceProfile;

public class PowerConfigMapper {
    public static PowerConfig buildPowerConfig(GameConfig config, DeviceProfile deviceProfile) {
        PowerConfig powerConfig = new PowerConfig();

        // framerate
        powerConfig.setMaxFps(config.fps);

        // little
        powerConfig.setLittleCoresMaxFreq(deviceProfile.getLevel5Freq());

        // big
        powerConfig.setBigCoresMaxNumCpus(deviceProfile.getCoreCount());

        // gpu
        powerConfig.setGpuMaxFreq(deviceProfile.getGpuFreq());

        // qsync
        if (config.fps < 50) { // 50 FPS
            // QSync is enabled from 50 fps up: a 40 fps preset turns it off, and 50 or more turns
            // it on.
            powerConfig.setQSync(false);
        } else {
            powerConfig.setQSync(true);
        }

        // big cores
        powerConfig.setBigCoresMaxFreq(config.cpu);

        // resolution
        switch (config.resolution) {
            case 720:
                powerConfig.setResolution(720, 1280);
                break;
            case 1080:
                powerConfig.setResolution(1080, 1920);
                break;
            case 1440:
                // 1440 passes 0 by 0, as does any unrecognised value after the warning; only 720
                // and 1080 get explicit sizes.
                powerConfig.setResolution(0, 0);
                break;
            default:
                Logger.logWarn("PowerHelper", "Illegal resolution: " + config.resolution);
                powerConfig.setResolution(0, 0);
        }

        // anti-aliasing and thermal
        if (config.antialiasingEnabled) {
            powerConfig.setMsaa(true);
        } else {
            powerConfig.setMsaa(false);
        }

        if (deviceProfile.isFeatureEnabled()) { // Zordon feature check
            // Otherwise the config's thermal profile is not passed on.
            powerConfig.setThermalProfile(config.thermalProfile);
        }

        // touchscale
        powerConfig.setScaleTouch(config.touchscaleEnabled);

        return powerConfig;
    }
}
