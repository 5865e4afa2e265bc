/*
 * Translates noise-suppression levels both ways between the engine's NoiseBlockConfig and the
 * NoiseBlockLevel constants, with 1, 2 and 3 matching Low, Middle and High.
 */
package org.lanvilio.audio;

import com.lanvilio.aqua.audio.NoiseBlockConfig;

class ModelUtil {
    /**
     * Any other engine value, such as 5 or -1, yields Off rather than an error.
     */
    public static int convert(NoiseBlockConfig config) {
        switch (config.getAnsNb()) {
            case 1:
                return IAudioManager.NoiseBlockLevel.Low;
            case 2:
                return IAudioManager.NoiseBlockLevel.Middle;
            case 3:
                return IAudioManager.NoiseBlockLevel.High;
            default:
                return IAudioManager.NoiseBlockLevel.Off;
        }
    }

    /**
     * Unknown levels send 0 to the engine, the same as Off.
     */
    public static int convert(@IAudioManager.NoiseBlockLevel int value) {
        switch (value) {
            case IAudioManager.NoiseBlockLevel.Low:
                return 1;
            case IAudioManager.NoiseBlockLevel.Middle:
                return 2;
            case IAudioManager.NoiseBlockLevel.High:
                return 3;
            case IAudioManager.NoiseBlockLevel.Off:
            default:
                return 0;
        }
    }
}
