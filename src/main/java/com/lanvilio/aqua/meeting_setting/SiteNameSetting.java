/*
 * Holds how a site name is shown: an on switch, a custom-style switch, and five ints for font
 * size, font colour, background colour, vertical position and horizontal position. The default
 * constructor turns both switches off and sets every number to zero. Each setter accepts any int
 * and returns this, so calls can be chained.
 */
package com.lanvilio.aqua.meeting_setting;

/**
 * description: 会场名
 */
public final class SiteNameSetting{
    private boolean mSiteNameOn;
    /**
     * This switch is stored apart from mSiteNameOn. The style ints keep their values whichever way
     * either switch is set.
     */
    private boolean mCustomStyleOn;
    private int mFontSize;
    private int mFontColor;
    private int mBackgroundColor;
    /**
     * This is a plain int with no annotation, so values outside VerticalPosition's constants 0 to
     * 2 are accepted here.
     */
    private int mVerticalPosition;
    private int mHorizontalPosition;

    public SiteNameSetting(){
        mSiteNameOn = false;
        mCustomStyleOn = false;
        mFontSize = 0;
        mFontColor = 0;
        mBackgroundColor = 0;
        mVerticalPosition = 0;
        mHorizontalPosition = 0;
    }

    public SiteNameSetting(boolean siteNameOn, boolean customStyleOn, int fontSize, int fontColor, int backgroundColor, int verticalPosition, int horizontalPosition) {
        mSiteNameOn = siteNameOn;
        mCustomStyleOn = customStyleOn;
        mFontSize = fontSize;
        mFontColor = fontColor;
        mBackgroundColor = backgroundColor;
        mVerticalPosition = verticalPosition;
        mHorizontalPosition = horizontalPosition;
    }

    @Override
    public String toString() {
        // Fields print in declaration order with a comma after each, the last one included, for
        // example SiteNameSetting{siteNameOn=false,...,horizontalPosition=0,}.
        return "SiteNameSetting{" +
            "siteNameOn=" + mSiteNameOn + "," +
            "customStyleOn=" + mCustomStyleOn + "," +
            "fontSize=" + mFontSize + "," +
            "fontColor=" + mFontColor + "," +
            "backgroundColor=" + mBackgroundColor + "," +
            "verticalPosition=" + mVerticalPosition + "," +
            "horizontalPosition=" + mHorizontalPosition + "," +
        "}";
    }

    public boolean getSiteNameOn() {
        return mSiteNameOn;
    }

    public SiteNameSetting setSiteNameOn(boolean siteNameOn) {
        mSiteNameOn = siteNameOn;
        return this;
    }

    public boolean getCustomStyleOn() {
        return mCustomStyleOn;
    }

    public SiteNameSetting setCustomStyleOn(boolean customStyleOn) {
        mCustomStyleOn = customStyleOn;
        return this;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public SiteNameSetting setFontSize(int fontSize) {
        mFontSize = fontSize;
        return this;
    }

    public int getFontColor() {
        return mFontColor;
    }

    public SiteNameSetting setFontColor(int fontColor) {
        mFontColor = fontColor;
        return this;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public SiteNameSetting setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public int getVerticalPosition() {
        return mVerticalPosition;
    }

    public SiteNameSetting setVerticalPosition(int verticalPosition) {
        mVerticalPosition = verticalPosition;
        return this;
    }

    public int getHorizontalPosition() {
        return mHorizontalPosition;
    }

    public SiteNameSetting setHorizontalPosition(int horizontalPosition) {
        mHorizontalPosition = horizontalPosition;
        return this;
    }
}
