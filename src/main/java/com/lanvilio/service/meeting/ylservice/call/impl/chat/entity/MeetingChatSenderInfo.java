/*
 * Holds a chat message sender's user id, subject id and display name, plus a MeetingMemberInfo
 * reference. MeetingChatMessage reads the user id and name through it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;

public class MeetingChatSenderInfo {
    private int mUserId;

    private String mSubjectId = "";

    private String mDisplayName = "";
    /**
     * Has no default and stays null until setMemberInfo is called; toString leaves it out.
     */
    private MeetingMemberInfo mMemberInfo;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public MeetingMemberInfo getMemberInfo() {
        return mMemberInfo;
    }

    public void setMemberInfo(MeetingMemberInfo memberInfo) {
        mMemberInfo = memberInfo;
    }

    @Override
    public String toString() {
        return "MeetingChatSenderInfo{" +
                "mUserId=" + mUserId +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mDisplayName='" + mDisplayName + '\'' +
                '}';
    }
}
