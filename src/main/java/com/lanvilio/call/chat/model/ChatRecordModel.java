/*
 * Holds one chat list row: sender name, text, time, send status, left or right placement and the
 * service message it was built from. Assigning a message copies its name, content, time stamp and
 * status onto the row; until then the row keeps its own values, with the status starting as
 * PROCESSING.
 */
package com.lanvilio.call.chat.model;

import com.lanvilio.base.model.SelectableModel;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessage;
import com.lanvilio.service.meeting.ylservice.call.impl.chat.entity.MeetingChatMessageStatus;
import com.lanvilio.ylservice.utils.StringUtils;

public class ChatRecordModel extends SelectableModel {
    private String senderName;
    private String content;
    private String formatDisplayTime;
    /**
     * New rows count as in progress until a message or an explicit status is set.
     */
    private MeetingChatMessageStatus status = MeetingChatMessageStatus.PROCESSING;
    private RecordPositionType mRecordPositionType;
    private long mTimeStamp;
    private MeetingChatMessage mChatMessage;

    public MeetingChatMessage getChatMessage() {
        return mChatMessage;
    }

    public void setChatMessage(MeetingChatMessage chatMessage) {
        mChatMessage = chatMessage;
        // A null message clears the link but leaves the copied fields as they were.
        if (mChatMessage != null) {
            this.setSenderName(chatMessage.getSenderDisplayName());
            this.setContent(chatMessage.getContent());
            this.setTimeStamp(chatMessage.getTimeStamp());
            this.setSendStatus(chatMessage.getMessageStatus());
        }
    }

    /**
     * Undoes local changes to time and status by reading them again from the held message; does
     * nothing when there is none.
     */
    public void resetOriginMessageStatusAndTime() {
        if (mChatMessage != null) {
            this.setTimeStamp(mChatMessage.getTimeStamp());
            this.setSendStatus(mChatMessage.getMessageStatus());
        }
    }

    public MeetingChatMessageStatus getStatus() {
        return status;
    }

    public void setSendStatus(MeetingChatMessageStatus status) {
        this.status = status;
    }

    public RecordPositionType getRecordPositionType() {
        return mRecordPositionType;
    }

    public void setRecordPositionType(RecordPositionType positionType) {
        mRecordPositionType = positionType;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = StringUtils.correctString(content);
    }

    public String getSenderName() {
        // The linked message's name wins over the stored one, so setSenderName only has an effect
        // while no message is linked.
        if (mChatMessage != null) {
            return mChatMessage.getSenderDisplayName();
        }

        return senderName;
    }

    public void setSenderName(String sendName) {
        this.senderName = sendName;
    }

    public String getFormatDisplayTime() {
        return formatDisplayTime;
    }

    /**
     * Stores the string as given; no formatting happens here.
     */
    public void setFormatDisplayTime(String timeStamp) {
        this.formatDisplayTime = timeStamp;
    }
}
