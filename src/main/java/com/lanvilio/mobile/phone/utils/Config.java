package com.lanvilio.mobile.phone.utils;

public class Config {

    public static final long ANIM_DURATION = 200;
    public static final long VOLUMN_WINDOW_DISMISS_DELAY = 700;

    /**
     * A compile-time constant. While it is false, the code it guards never runs.
     */
    public static final boolean DEBUG_TOUCH_FLOW = false;

    public static boolean TestMode = false;

    public static boolean isTv = false;
}
