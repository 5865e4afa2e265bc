/*
 * Pairs a display id with a thumbnail-hidden flag, and uses both values for equality and hashing.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ScreenThumbnailSwitchEntity {

    /**
     * -1 means no display id has been set yet.
     */
    private int mDisplayId = -1;
    private boolean mIsHideThumbnail = false;

    public int getDisplayId() {
        return mDisplayId;
    }

    public void setDisplayId(int displayId) {
        this.mDisplayId = displayId;
    }

    public boolean isHideThumbnail() {
        return mIsHideThumbnail;
    }

    public void setHideThumbnail(boolean hideThumbnail) {
        this.mIsHideThumbnail = hideThumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equal only when both the display id and the hide flag match.
        ScreenThumbnailSwitchEntity entity = (ScreenThumbnailSwitchEntity) o;
        if (mDisplayId != entity.mDisplayId) return false;
        return mIsHideThumbnail == entity.mIsHideThumbnail;
    }

    @Override
    public int hashCode() {
        // Example: display 3 with the flag false hashes to 3*31+0 = 93, and with the flag true to
        // 94.
        int result = mDisplayId;
        result = 31 * result + (mIsHideThumbnail ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScreenThumbnailSwitchEntity{" +
                "mDisplayId=" + mDisplayId +
                ", mIsHideThumbnail=" + mIsHideThumbnail +
                '}';
    }
}
