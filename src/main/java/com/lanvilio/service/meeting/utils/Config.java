/*
 * Shared animation and volume-window timing constants, plus mutable global flags for TV and test
 * mode.
 */
package com.lanvilio.service.meeting.utils;

public class Config {

    public static final long ANIM_DURATION = 200;

    public static final long VOLUMN_WINDOW_DISMISS_DELAY = 700;

    public static boolean isTv = false;

    public static boolean TestMode = false;

    public static final boolean DEBUG_TOUCH_FLOW = false;


}
