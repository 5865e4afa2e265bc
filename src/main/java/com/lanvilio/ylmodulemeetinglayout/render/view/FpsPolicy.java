/*
 * Widths above 2560 render at a fixed 30 fps; all others, 2560 included, use the SettingsManager
 * default, and height is ignored.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import com.lanvilio.core.SettingsManager;

public class FpsPolicy {
    public static int getMeetingVideoRenderFps(int width, int height) {
        if(width > 2560){
            return 30;
        }
        return SettingsManager.getInstance().getDefaultRenderFps();
    }
}
