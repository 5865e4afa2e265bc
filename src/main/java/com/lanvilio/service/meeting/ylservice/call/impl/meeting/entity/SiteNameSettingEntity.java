/*
 * Holds the display settings for a site-name overlay as plain mutable fields with getters and
 * setters. New instances start with the overlay on, custom sizing off, text size 0, white text,
 * and background and position both 4. No setter checks its argument, so any int is stored as
 * given.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class SiteNameSettingEntity {
    /**
     * Starts true, so a fresh entity shows the site name until setSiteNameEnable(false) is called.
     */
    private boolean isSiteNameEnable = true;
    private boolean isCustomSizeNameEnable = false;
    private int textSize = 0;
    /**
     * Takes its default from SiteNameTextColor, where White is 5. setTextColor accepts any int,
     * including values outside that annotation's constants.
     */
    private int textColor = SiteNameTextColor.White;
    private int backgroundColor = 4;
    private int siteNamePosition = 4;

    public boolean isSiteNameEnable() {
        return isSiteNameEnable;
    }

    public void setSiteNameEnable(boolean siteNameEnable) {
        isSiteNameEnable = siteNameEnable;
    }

    public boolean isCustomSizeNameEnable() {
        return isCustomSizeNameEnable;
    }

    public void setCustomSizeNameEnable(boolean customSizeNameEnable) {
        isCustomSizeNameEnable = customSizeNameEnable;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getSiteNamePosition() {
        return siteNamePosition;
    }

    public void setSiteNamePosition(int siteNamePosition) {
        this.siteNamePosition = siteNamePosition;
    }

    @Override
    public String toString() {
        return "SiteNameSettingEntity{" +
                "isSiteNameEnable=" + isSiteNameEnable +
                ", isCustomSizeNameEnable=" + isCustomSizeNameEnable +
                ", textSize=" + textSize +
                ", textColor=" + textColor +
                ", backgroundColor=" + backgroundColor +
                ", siteNamePosition=" + siteNamePosition +
                '}';
    }
}
