/*
 * Style contract for the settings screens: subclasses supply colours, text sizes, and whether the
 * back button and device setting show. SettingFactory holds one shared instance for callers to
 * read.
 */
package com.lanvilio.ylservice.settings;

public abstract class AbsSettingUIConfig {

    public abstract boolean isShowBackBtn();

    public abstract int getTitleTextColor();

    public abstract int getTitleTextSize();

    public abstract int getMainTextColor();

    public abstract int getMainTextSize();

    public abstract int getTipTextColor();

    public abstract int getTipTextSize();

    public abstract int getDividerColor();

    public abstract int getBgColor();

    private static boolean mIsShowDeviceSetting = true;

    public abstract boolean isShowDeviceSetting();

}
