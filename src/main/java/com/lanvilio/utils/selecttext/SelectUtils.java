package com.lanvilio.utils.selecttext;

import android.content.res.Resources;

/**
 * Screen measures for the text selection popups.
 */
public class SelectUtils {

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
