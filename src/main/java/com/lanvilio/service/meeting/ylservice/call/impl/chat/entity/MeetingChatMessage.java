/*
 * Holds one chat message: its uid, status, sender, content and content type, receiver user id,
 * timestamp, group flag and read flag. Sender fields are reached through the held
 * MeetingChatSenderInfo. isFromCurrentUser compares the sender's user id with the current user's
 * id, taken from the active call through ServiceManager. Privacy is stored inverted, as a group
 * flag.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.chat.entity;

import com.lanvilio.service.meeting.ylservice.ServiceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MeetingChatMessage {
    private String mUid = "";

    private MeetingChatMessageStatus mMessageStatus = MeetingChatMessageStatus.INVALID;

    //发送者信息
    private MeetingChatSenderInfo mSenderInfo = new MeetingChatSenderInfo();

    //消息内容
    private String mContent = "";

    private int mReceiveUserId = 0;

    //时间戳
    private long mTimeStamp = 0;
    /**
     * Defaults to false, so a message is private until setIsGroup(true) is called; isPrivate
     * returns its negation.
     */
    private boolean mIsGroup = false;

    private boolean mIsRead = false;

    /**
     * Holds one of the MsgContentType values; its default 0 equals MsgContentType.INVALID.
     */
    private int mContentType;

    /**
     * Source-only annotation listing the int values used for the content type; it is not kept at
     * run time, and setContentType takes any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgContentType {
        int INVALID = 0;
        int TEXT = 1;
        int BARRAGE_EMOJI = 2;
    }

    public boolean isPrivate() {
        return !mIsGroup;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public MeetingChatMessageStatus getMessageStatus() {
        return mMessageStatus;
    }

    public int getSenderUserId() {
        return mSenderInfo.getUserId();
    }

    public String getSenderDisplayName() {
        return mSenderInfo.getDisplayName();
    }

    /**
     * Looks up the current user's id on every call through ServiceManager's active call and its
     * meeting, so it needs an active call with a meeting. It compares user ids only, not subject
     * ids.
     */
    public boolean isFromCurrentUser() {
        return mSenderInfo.getUserId() == ServiceManager.getActiveCall().getMeeting().selfGetUserId();
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public void setMessageStatus(MeetingChatMessageStatus messageStatus) {
        this.mMessageStatus = messageStatus;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setIsGroup(boolean isGroup) {
        this.mIsGroup = isGroup;
    }

    public MeetingChatSenderInfo getSenderInfo() {
        return mSenderInfo;
    }

    public void setSenderInfo(MeetingChatSenderInfo senderInfo) {
        this.mSenderInfo = senderInfo;
    }

    public int getReceiveUserId() {
        return mReceiveUserId;
    }

    public void setReceiveUserId(int receiveUserId) {
        this.mReceiveUserId = receiveUserId;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /**
     * Returns the same flag as isRead.
     */
    public boolean getRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        this.mIsRead = isRead;
    }

    public int getContentType() {
        return mContentType;
    }

    public void setContentType(int contentType) {
        mContentType = contentType;
    }

    /**
     * Prints only the status, the sender and the receiver id; uid, content, timestamp and flags
     * are left out.
     */
    @Override
    public String toString() {
        return "MeetingChatMessage{" +
                "mMessageStatus=" + mMessageStatus +
                ", mSenderInfo=" + mSenderInfo +
                ", mReceiveUserId=" + mReceiveUserId +
                '}';
    }
}
