/*
 * Holds a meeting's chat settings: an on/off flag, separate audience and attendee permissions,
 * sensitive-word filtering, a file transfer limit, a withdrawal window and a list of allowed
 * message type codes. It implements IModel. isEnabled reads global state from SettingsManager: it
 * reports the stored flag only when isYmsVersion is true, and otherwise returns true. Both
 * permissions default to DISABLED and the type list starts empty.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.ylservice.model.IModel;

import java.util.ArrayList;

public class MeetingChatSetting implements IModel {
    private boolean enabled;
    private MeetingChatPermission audiencePermission = MeetingChatPermission.DISABLED;
    private MeetingChatPermission attendeePermission = MeetingChatPermission.DISABLED;
    private boolean mEnableSensitiveWord;//是否开启敏感词过滤
    private long mFileTransferLimitMBytes;//文件传输限制
    private int mWithdrawnSelfLimitSec;  //消息可以撤回的时间限制(以秒为单位)
    /**
     * Starts as an empty list. The getter returns this same list, and the setter replaces it with
     * the caller's reference.
     */
    private ArrayList<Integer> mAllowSendMsgType = new ArrayList<>();//允许传输的消息类型

    public MeetingChatPermission getAudiencePermission() {
        return audiencePermission;
    }

    public void setAudiencePermission(MeetingChatPermission audiencePermission) {
        this.audiencePermission = audiencePermission;
    }

    public MeetingChatPermission getAttendeePermission() {
        return attendeePermission;
    }

    public void setAttendeePermission(MeetingChatPermission attendeePermission) {
        this.attendeePermission = attendeePermission;
    }

    public boolean isEnableSensitiveWord() {
        return mEnableSensitiveWord;
    }

    public void setEnableSensitiveWord(boolean enableSensitiveWord) {
        this.mEnableSensitiveWord = enableSensitiveWord;
    }

    public long getFileTransferLimitMBytes() {
        return mFileTransferLimitMBytes;
    }

    public void setFileTransferLimitMBytes(long fileTransferLimitMBytes) {
        this.mFileTransferLimitMBytes = fileTransferLimitMBytes;
    }

    public ArrayList<Integer> getAllowSendMsgType() {
        return mAllowSendMsgType;
    }

    public void setAllowSendMsgType(ArrayList<Integer> allowSendMsgType) {
        this.mAllowSendMsgType = allowSendMsgType;
    }

    /**
     * Widens the stored int to long on return while the setter takes an int, so the value always
     * fits in int range.
     */
    public long getWithdrawnSelfLimitSec() {
        return mWithdrawnSelfLimitSec;
    }

    public void setWithdrawnSelfLimitSec(int withdrawnSelfLimitSec) {
        this.mWithdrawnSelfLimitSec = withdrawnSelfLimitSec;
    }

    /**
     * With isYmsVersion false this returns true whatever was stored; for example,
     * setEnabled(false) still reads as true there.
     */
    public boolean isEnabled() {
        if (SettingsManager.getInstance().isYmsVersion()) {
            return enabled;
        }
        return true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // Leaves out enabled and the allowed-type list.
        return "MeetingChatSetting{" +
                "audiencePermission=" + audiencePermission +
                ", attendeePermission=" + attendeePermission +
                ", mEnableSensitiveWord=" + mEnableSensitiveWord +
                ", mFileTransferLimitMBytes=" + mFileTransferLimitMBytes +
                ", mWithdrawnSelfLimitSec=" + mWithdrawnSelfLimitSec +
                '}';
    }
}
