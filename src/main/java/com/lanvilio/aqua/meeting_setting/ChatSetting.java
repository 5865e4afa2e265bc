/*
 * Mutable chat configuration for a meeting: separate permission codes for attendees and audience,
 * flags for exporting and viewing history, a sensitive-word switch with its word list, size and
 * time limits, an on/off switch, and the allowed message kinds. It is built with defaults or with
 * all eleven values at once, then adjusted through setters that chain. Getters hand back the
 * stored lists themselves, and toString renders every field, with the message kinds printed
 * through Data's default Object.toString.
 */
package com.lanvilio.aqua.meeting_setting;

import java.util.ArrayList;

public final class ChatSetting {
    // 参会者的聊天权限
    private int mAttendeePermission;
    // 观众的聊天权限
    private int mAudiencePermission;
    // 是否允许导出聊天历史
    private boolean mAllowExportHistory;
    // 是否允许观众查看聊天历史
    private boolean mAllowAudienceViewHistory;
    // 是否启用敏感词
    private boolean mEnableSensitiveWord;
    // 敏感词列表
    private ArrayList<String> mSensitiveWordList;
    // 在会中传输的文件大小总限制（GB）
    private int mTeamCapacityLimitGBytes;
    // 会中允许传输的最大文件大小（MB）
    private int mFileTransferLimitMBytes;
    // 允许参会者撤回自己发出的信息时间上限（秒）
    private int mWithdrawnSelfLimitSec;
    // 聊天是否启用
    private boolean mEnabled;
    // 允许发送的消息类型
    private ArrayList<AllowSendMessageType.Data> mAllowSendMessageType;

    /**
     * By default both permission codes are 0, the audience may view history, the limits are 10 GB
     * in total and 500 MB per file, withdrawal is allowed for 120 seconds, chat is disabled, and
     * both lists are empty.
     */
    public ChatSetting() {
        this.mAttendeePermission = 0;
        this.mAudiencePermission = 0;
        this.mAllowExportHistory = false;
        // Audience history viewing is the only flag that defaults to true.
        this.mAllowAudienceViewHistory = true;
        this.mEnableSensitiveWord = false;
        this.mSensitiveWordList = new ArrayList<>();
        // The units differ: this total is in gigabytes while the per-file limit is in megabytes,
        // so comparing the two needs a conversion.
        this.mTeamCapacityLimitGBytes = 10;
        this.mFileTransferLimitMBytes = 500;
        // A value of 120 means a message can be withdrawn for two minutes after it is sent.
        this.mWithdrawnSelfLimitSec = 120;
        // Chat starts disabled even though the permissions and limits are filled in.
        this.mEnabled = false;
        this.mAllowSendMessageType = new ArrayList<>();
    }

    /**
     * The eleven arguments come in field order; both lists are stored by reference and the ints
     * are not range-checked, so a negative limit is kept as is.
     */
    public ChatSetting(int attendeePermission, int audiencePermission, boolean allowExportHistory, boolean allowAudienceViewHistory, boolean enableSensitiveWord, ArrayList<String> sensitiveWordList, int teamCapacityLimitGBytes, int fileTransferLimitMBytes, int withdrawnSelfLimitSec, boolean enabled, ArrayList<AllowSendMessageType.Data> allowSendMessageType) {
        this.mAttendeePermission = attendeePermission;
        this.mAudiencePermission = audiencePermission;
        this.mAllowExportHistory = allowExportHistory;
        this.mAllowAudienceViewHistory = allowAudienceViewHistory;
        this.mEnableSensitiveWord = enableSensitiveWord;
        this.mSensitiveWordList = sensitiveWordList;
        this.mTeamCapacityLimitGBytes = teamCapacityLimitGBytes;
        this.mFileTransferLimitMBytes = fileTransferLimitMBytes;
        this.mWithdrawnSelfLimitSec = withdrawnSelfLimitSec;
        this.mEnabled = enabled;
        this.mAllowSendMessageType = allowSendMessageType;
    }

    /**
     * Sensitive words print as a list such as [a, b]; each message kind prints as an identity
     * string, because Data has no toString of its own.
     */
    @Override
    public String toString() {
        return "ChatSetting{"
                + "attendeePermission="
                + mAttendeePermission
                + ",audiencePermission="
                + mAudiencePermission
                + ",allowExportHistory="
                + mAllowExportHistory
                + ",allowAudienceViewHistory="
                + mAllowAudienceViewHistory
                + ",enableSensitiveWord="
                + mEnableSensitiveWord
                + ",sensitiveWordList="
                + mSensitiveWordList
                + ",teamCapacityLimitGBytes="
                + mTeamCapacityLimitGBytes
                + ",fileTransferLimitMBytes="
                + mFileTransferLimitMBytes
                + ",withdrawnSelfLimitSec="
                + mWithdrawnSelfLimitSec
                + ",enabled="
                + mEnabled
                + ",allowSendMessageType="
                + mAllowSendMessageType
                + ",}";
    }

    public int getAttendeePermission() {
        return mAttendeePermission;
    }

    public ChatSetting setAttendeePermission(int val) {
        this.mAttendeePermission = val;
        return this;
    }

    public int getAudiencePermission() {
        return mAudiencePermission;
    }

    public ChatSetting setAudiencePermission(int val) {
        this.mAudiencePermission = val;
        return this;
    }

    public boolean getAllowExportHistory() {
        return mAllowExportHistory;
    }

    public ChatSetting setAllowExportHistory(boolean val) {
        this.mAllowExportHistory = val;
        return this;
    }

    public boolean getAllowAudienceViewHistory() {
        return mAllowAudienceViewHistory;
    }

    public ChatSetting setAllowAudienceViewHistory(boolean val) {
        this.mAllowAudienceViewHistory = val;
        return this;
    }

    public boolean getEnableSensitiveWord() {
        return mEnableSensitiveWord;
    }

    public ChatSetting setEnableSensitiveWord(boolean val) {
        this.mEnableSensitiveWord = val;
        return this;
    }

    /**
     * Returns the live list, so adding a word through it changes this setting directly.
     */
    public ArrayList<String> getSensitiveWordList() {
        return mSensitiveWordList;
    }

    /**
     * Replaces the reference; a null list is kept and later prints as null.
     */
    public ChatSetting setSensitiveWordList(ArrayList<String> val) {
        this.mSensitiveWordList = val;
        return this;
    }

    public int getTeamCapacityLimitGBytes() {
        return mTeamCapacityLimitGBytes;
    }

    public ChatSetting setTeamCapacityLimitGBytes(int val) {
        this.mTeamCapacityLimitGBytes = val;
        return this;
    }

    public int getFileTransferLimitMBytes() {
        return mFileTransferLimitMBytes;
    }

    /**
     * Stored as given; nothing checks that it fits within the team capacity limit.
     */
    public ChatSetting setFileTransferLimitMBytes(int val) {
        this.mFileTransferLimitMBytes = val;
        return this;
    }

    public int getWithdrawnSelfLimitSec() {
        return mWithdrawnSelfLimitSec;
    }

    public ChatSetting setWithdrawnSelfLimitSec(int val) {
        this.mWithdrawnSelfLimitSec = val;
        return this;
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public ChatSetting setEnabled(boolean val) {
        this.mEnabled = val;
        return this;
    }

    /**
     * Returns the stored list of wrappers; the int each one carries is read with Data.getData.
     */
    public ArrayList<AllowSendMessageType.Data> getAllowSendMessageType() {
        return mAllowSendMessageType;
    }

    public ChatSetting setAllowSendMessageType(ArrayList<AllowSendMessageType.Data> val) {
        this.mAllowSendMessageType = val;
        return this;
    }
}
