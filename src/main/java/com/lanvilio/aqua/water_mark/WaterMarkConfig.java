/*
 * Mutable holder for watermark settings: three int options, six boolean flags and a text content
 * string. The settings arrive from WaterMark.getWaterMarkConfig or through
 * WaterMarkObserver.onWaterMarkConfigUpdate. Every setter returns this, so calls can be chained,
 * and toString renders every field for logging.
 */
package com.lanvilio.aqua.water_mark;

public final class WaterMarkConfig {
    private boolean mIsEnable;
    /**
     * Any int is accepted here and in the two fields below; the code does no range check against
     * the WaterMarkDisplayType, WaterMarkFontSize or WaterMarkTransparency constants.
     */
    private int mDisplayType;
    private int mFontSize;
    private int mTransparency;
    private boolean mIsPcEnable;
    private boolean mIsPhoneEnable;
    private boolean mIsWebAppEnable;
    /**
     * These two flags use Disable in their names, unlike the Enable flags above, but they share
     * the same default of false.
     */
    private boolean mIsPcBrowserDisable;
    private boolean mIsPhoneBrowserDisable;
    private String mContent;

    /**
     * The -1 defaults equal the Invalid constant of WaterMarkDisplayType, WaterMarkFontSize and
     * WaterMarkTransparency. Content starts as an empty string rather than null, so a default
     * instance never returns null from getContent.
     */
    public WaterMarkConfig() {
        mIsEnable = false;
        mDisplayType = -1;
        mFontSize = -1;
        mTransparency = -1;
        mIsPcEnable = false;
        mIsPhoneEnable = false;
        mIsWebAppEnable = false;
        mIsPcBrowserDisable = false;
        mIsPhoneBrowserDisable = false;
        mContent = "";
    }

    /**
     * Arguments are stored as given, in declaration order. A null content is kept, and toString
     * then prints content=null.
     */
    public WaterMarkConfig(final boolean isEnable,
                           final int displayType,
                           final int fontSize,
                           final int transparency,
                           final boolean isPcEnable,
                           final boolean isPhoneEnable,
                           final boolean isWebAppEnable,
                           final boolean isPcBrowserDisable,
                           final boolean isPhoneBrowserDisable,
                           final String content) {
        this.mIsEnable = isEnable;
        this.mDisplayType = displayType;
        this.mFontSize = fontSize;
        this.mTransparency = transparency;
        this.mIsPcEnable = isPcEnable;
        this.mIsPhoneEnable = isPhoneEnable;
        this.mIsWebAppEnable = isWebAppEnable;
        this.mIsPcBrowserDisable = isPcBrowserDisable;
        this.mIsPhoneBrowserDisable = isPhoneBrowserDisable;
        this.mContent = content;
    }

    /**
     * Every field is printed in declaration order, followed by a trailing comma before the closing
     * brace. A default instance gives
     * WaterMarkConfig{isEnable=false,displayType=-1,fontSize=-1,transparency=-1,isPcEnable=false,isPhoneEnable=false,isWebAppEnable=false,isPcBrowserDisable=false,isPhoneBrowserDisable=false,content=,}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WaterMarkConfig{");
        sb.append("isEnable=");
        sb.append(this.mIsEnable);
        sb.append(",");
        sb.append("displayType=");
        sb.append(this.mDisplayType);
        sb.append(",");
        sb.append("fontSize=");
        sb.append(this.mFontSize);
        sb.append(",");
        sb.append("transparency=");
        sb.append(this.mTransparency);
        sb.append(",");
        sb.append("isPcEnable=");
        sb.append(this.mIsPcEnable);
        sb.append(",");
        sb.append("isPhoneEnable=");
        sb.append(this.mIsPhoneEnable);
        sb.append(",");
        sb.append("isWebAppEnable=");
        sb.append(this.mIsWebAppEnable);
        sb.append(",");
        sb.append("isPcBrowserDisable=");
        sb.append(this.mIsPcBrowserDisable);
        sb.append(",");
        sb.append("isPhoneBrowserDisable=");
        sb.append(this.mIsPhoneBrowserDisable);
        sb.append(",");
        sb.append("content=");
        sb.append(this.mContent);
        sb.append(",");
        sb.append("}");
        return sb.toString();
    }

    public boolean getIsEnable() {
        return mIsEnable;
    }
    /**
     * Like every setter in this class, this returns the same instance, so new
     * WaterMarkConfig().setIsEnable(true).setFontSize(WaterMarkFontSize.Small) builds a config in
     * one expression.
     */
    public WaterMarkConfig setIsEnable(boolean isEnable) {
        this.mIsEnable = isEnable;
        return this;
    }

    public int getDisplayType() {
        return mDisplayType;
    }
    public WaterMarkConfig setDisplayType(int displayType) {
        this.mDisplayType = displayType;
        return this;
    }

    public int getFontSize() {
        return mFontSize;
    }
    public WaterMarkConfig setFontSize(int fontSize) {
        this.mFontSize = fontSize;
        return this;
    }

    public int getTransparency() {
        return mTransparency;
    }
    public WaterMarkConfig setTransparency(int transparency) {
        this.mTransparency = transparency;
        return this;
    }

    public boolean getIsPcEnable() {
        return mIsPcEnable;
    }
    public WaterMarkConfig setIsPcEnable(boolean isPcEnable) {
        this.mIsPcEnable = isPcEnable;
        return this;
    }

    public boolean getIsPhoneEnable() {
        return mIsPhoneEnable;
    }
    public WaterMarkConfig setIsPhoneEnable(boolean isPhoneEnable) {
        this.mIsPhoneEnable = isPhoneEnable;
        return this;
    }

    public boolean getIsWebAppEnable() {
        return mIsWebAppEnable;
    }
    public WaterMarkConfig setIsWebAppEnable(boolean isWebAppEnable) {
        this.mIsWebAppEnable = isWebAppEnable;
        return this;
    }

    public boolean getIsPcBrowserDisable() {
        return mIsPcBrowserDisable;
    }
    public WaterMarkConfig setIsPcBrowserDisable(boolean isPcBrowserDisable) {
        this.mIsPcBrowserDisable = isPcBrowserDisable;
        return this;
    }

    public boolean getIsPhoneBrowserDisable() {
        return mIsPhoneBrowserDisable;
    }
    public WaterMarkConfig setIsPhoneBrowserDisable(boolean isPhoneBrowserDisable) {
        this.mIsPhoneBrowserDisable = isPhoneBrowserDisable;
        return this;
    }

    public String getContent() {
        return mContent;
    }
    public WaterMarkConfig setContent(String content) {
        this.mContent = content;
        return this;
    }
}
