/*
 * Holds the state of one chat dialog in a meeting: a user id, role, display name, subject id,
 * endpoint type, lobby and leave flags, whether the dialog is public, and its unread count. It is
 * a plain mutable holder with no logic of its own. MeetingChatDialogWrapper pairs it with the
 * dialog's message list and derives isPrivate and the unread count from it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;

public class MeetingChatDialogInfo {
    private int mUserId;

    /**
     * Starts as INVALID rather than null, so getRole returns a value before setRole is called;
     * setRole can still store null.
     */
    private MeetingMemberRole mRole = MeetingMemberRole.INVALID;

    /**
     * Display name and subject id start as empty strings, not null, so callers can use them before
     * any setter runs.
     */
    private String mDisplayName = "";

    private String mSubjectId = "";

    //是否在lobby
    private boolean mInLobby;
    private boolean mHasLeave;
    //对话框类型
    private boolean mIsPublic;
    /**
     * Unlike the role, this has no default and stays null until setEndpointType is called.
     */
    private MeetingEndpointType mEndpointType;
    /**
     * Read by MeetingChatDialogWrapper.getUnreadCount, which widens it to long.
     */
    private int mUnreadCount;

    public boolean getIsPublic() {
        return mIsPublic;
    }

    public void setIsPublic(boolean isPublic) {
        this.mIsPublic = isPublic;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.mUnreadCount = unreadCount;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public MeetingMemberRole getRole() {
        return mRole;
    }

    public void setRole(MeetingMemberRole role) {
        this.mRole = role;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String displayName) {
        this.mDisplayName = displayName;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public boolean getInLobby() {
        return mInLobby;
    }

    public void setInLobby(boolean inLobby) {
        this.mInLobby = inLobby;
    }

    public boolean getHasLeave() {
        return mHasLeave;
    }

    public void setHasLeave(boolean hasLeave) {
        this.mHasLeave = hasLeave;
    }

    public MeetingEndpointType getEndpointType() {
        return mEndpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        this.mEndpointType = endpointType;
    }

    /**
     * Lists every field except mEndpointType.
     */
    @Override
    public String toString() {
        return "MeetingChatDialogInfo{" +
                "mUserId=" + mUserId +
                ", mRole=" + mRole +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mInLobby=" + mInLobby +
                ", mHasLeave=" + mHasLeave +
                ", mIsPublic=" + mIsPublic +
                ", mUnreadCount=" + mUnreadCount +
                '}';
    }
}
