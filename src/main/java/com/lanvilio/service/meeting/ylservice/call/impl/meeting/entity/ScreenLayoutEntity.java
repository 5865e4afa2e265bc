/*
 * Describes a screen layout: a display id, a layout type string, a list of chosen ids and a
 * thumbnail-hidden flag. Two instances are equal when all four values match, and hashCode mixes
 * the same four values, so it can serve as a key in hash-based collections.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.Objects;

public class ScreenLayoutEntity {

    /**
     * -1 is the default display id before one is set.
     */
    private int mDisplayId = -1;
    /**
     * The type defaults to the string "invalid" rather than null.
     */
    private String mType = "invalid";
    private ArrayList<Integer> mChosenIds = new ArrayList<>();
    private boolean mIsHideThumbnail = false;

    public int getDisplayId() {
        return mDisplayId;
    }

    public void setDisplayId(int displayId) {
        this.mDisplayId = displayId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    /**
     * Returns the live list, so editing it changes equals and hashCode; an entity edited this way
     * while stored in a hash set or map may no longer be found.
     */
    public ArrayList<Integer> getChosenIds() {
        return mChosenIds;
    }

    public void setChosenIds(ArrayList<Integer> chosenIds) {
        this.mChosenIds = chosenIds;
    }

    public boolean isHideThumbnail() {
        return mIsHideThumbnail;
    }

    public void setHideThumbnail(boolean hideThumbnail) {
        this.mIsHideThumbnail = hideThumbnail;
    }

    /**
     * Compares the primitives first, then the type and list with null-safe Objects.equals; the
     * list test is element-wise and respects order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScreenLayoutEntity entity = (ScreenLayoutEntity) o;
        if (mDisplayId != entity.mDisplayId) return false;
        if (mIsHideThumbnail != entity.mIsHideThumbnail) return false;
        if (!Objects.equals(mType, entity.mType)) return false;
        return Objects.equals(mChosenIds, entity.mChosenIds);
    }

    @Override
    public int hashCode() {
        // Example: display 2, null type, null list, hidden true gives ((2*31+0)*31+0)*31+1 =
        // 59583.
        int result = mDisplayId;
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + (mChosenIds != null ? mChosenIds.hashCode() : 0);
        result = 31 * result + (mIsHideThumbnail ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ScreenLayoutEntity{" +
                "mDisplayId=" + mDisplayId +
                ", mType='" + mType + '\'' +
                ", mChosenIds=" + mChosenIds +
                ", mIsHideThumbnail=" + mIsHideThumbnail +
                '}';
    }
}
