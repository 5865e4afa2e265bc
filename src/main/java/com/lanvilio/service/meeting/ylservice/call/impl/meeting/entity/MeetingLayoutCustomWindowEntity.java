/*
 * Describes one window of a custom meeting layout: its position index, the source that normally
 * fills it, an optional priority source that can take precedence, and the user ids assigned to it.
 * New instances start at index 0 with both sources set to SOURCE_INVALID and both lists empty.
 * Getters hand out the stored lists themselves, so callers that modify them change this entity.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.util.ArrayList;
import java.util.List;

public class MeetingLayoutCustomWindowEntity {
    private int mIndex = 0;
    private String mWindowSource = MeetingLayoutEnum.SOURCE_INVALID;
    private String mPriorityWindowSource = MeetingLayoutEnum.SOURCE_INVALID;

    private List<String> mPriorityWindowSourceList = new ArrayList<>();
    private List<Integer> mUserIds = new ArrayList<>();

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public List<String> getPriorityWindowSourceList() {
        return mPriorityWindowSourceList;
    }

    public void setPriorityWindowSourceList(List<String> priorityWindowSourceList) {
        mPriorityWindowSourceList = priorityWindowSourceList;
    }

    public String getWindowSource() {
        return mWindowSource;
    }

    public void setWindowSource(String windowSource) {
        mWindowSource = windowSource;
    }

    public String getPriorityWindowSource() {
        return mPriorityWindowSource;
    }

    public void setPriorityWindowSource(String priorityWindowSource) {
        mPriorityWindowSource = priorityWindowSource;
    }

    public List<Integer> getUserIds() {
        return mUserIds;
    }

    public void setUserIds(List<Integer> userIds) {
        mUserIds = userIds;
    }

    /**
     * True only when no priority source is set, the window is filled by a user, and more than one
     * user id is assigned; for example SOURCE_USER with ids [3, 7] gives true, while a single id
     * gives false.
     */
    private boolean isFixedPoll() {
        return (MeetingLayoutEnum.SOURCE_INVALID.equals(mPriorityWindowSource)
                && MeetingLayoutEnum.SOURCE_USER.equals(mWindowSource))
                && mUserIds.size() > 1;
    }

    private boolean isCoExist(){
        // true when a priority source (share, speaker, auto fill...) is set
        return !MeetingLayoutEnum.SOURCE_INVALID.equals(mPriorityWindowSource);
    }

    @Override
    public String toString() {
        return "MeetingLayoutCustomWindowEntity{" +
                "mIndex=" + mIndex +
                ", mWindowSource='" + mWindowSource + '\'' +
                ", mPriorityWindowSource='" + mPriorityWindowSource + '\'' +
                ", mPriorityWindowSourceList=" + mPriorityWindowSourceList +
                ", mUserIds=" + mUserIds +
                '}';
    }
}
