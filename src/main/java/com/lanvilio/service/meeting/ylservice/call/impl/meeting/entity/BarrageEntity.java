/*
 * Holds one barrage message for display: sender display name, content, content type, an empty flag
 * and a played flag. It extends SelectableModel and adds plain get/set fields.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.service.meeting.ylservice.model.SelectableModel;
import com.lanvilio.ylservice.utils.StringUtils;

public class BarrageEntity extends SelectableModel {
    private String mDisplayName;
    private String mContent;
    private int mContentType;
    /**
     * A stored flag set by callers; it is not derived from mContent.
     */
    private boolean mIsEmpty;
    /**
     * Starts false; callers flip it through setIsPlayed.
     */
    private boolean isPlayed = false;

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public String getContent() {
        return mContent;
    }

    /**
     * Stores the value returned by StringUtils.correctString rather than the raw argument, so
     * getContent returns that result.
     */
    public void setContent(String content) {
        mContent = StringUtils.correctString(content);
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        mIsEmpty = isEmpty;
    }

    public boolean getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(boolean played) {
        isPlayed = played;
    }
}
