/*
 * Holds a user's message-notification preferences and carries them between Android components as a
 * Parcelable. The preferences cover whether notification is on, which kinds of message count in
 * normal and focus mode, PC lock-screen receiving and detail display, a delay in minutes, and
 * whether focus or do-not-disturb suppress notices. The parcel constructor and writeToParcel share
 * one fixed sequence of fourteen one-byte booleans and one int, so the two must change together.
 * Getters and setters are plain field access with no validation.
 */
package com.lanvilio.ylservice.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new instance starts with five flags on: notification, the all-messages range, PC lock-screen
 * receiving, detail display and focus suppression. Its delay is 3 minutes, and the other nine
 * flags start false.
 */
public class MsgNotifyConfig implements Parcelable {

    /**
     * 是否提示有消息
     */
    private boolean enableNotifyMessage = true;

    /**
     * 接收消息提醒的范围
     * 所有消息 / 所有聊天消息 / @ 我的消息 / @ 全部成员消息 / 专注对象消息
     */
    private boolean notifyRangeAllMessage = true;
    /**
     * The range options are separate booleans and nothing in this class keeps them mutually
     * exclusive, so any combination, such as all-messages plus @-me, can be stored and is
     * parcelled as is.
     */
    private boolean notifyRangeChatMessage = false;
    private boolean notifyRangeAtMeMessage = false;
    private boolean notifyRangeAtAllMessage = false;
    private boolean notifyRangeAttentionMessage = false;

    /**
     * 是否启用@我的消息
     */
    private boolean enableNotifyDndSessionAtMeMessage = false;

    /**
     * 专注模式下，接收消息提醒的范围
     * 所有聊天消息 / @ 我 消息 / 专注对象消息
     */
    private boolean notifyInFocusRangeChatMessage = false;
    /**
     * The focus-mode range has three flags and no all-messages option, and, like the normal range,
     * no exclusivity rule here.
     */
    private boolean notifyInFocusRangeAtMeMessage = false;
    private boolean notifyInFocusRangeAttentionMessage = false;

    /**
     * PC 锁屏状态下，是否接收消息
     */
    private boolean enableReceiveWhenPCLock = true;

    /**
     * PC 是否显示消息详情
     */
    private boolean enableShowDetail = true;

    /**
     * 消息免打扰配置 离开一段时间后 才接受消息通知
     * 单位分钟
     */
    private int enableReceiveAfterMin = 3;

    /**
     * 默认开启
     * 消息免打扰配置 在专注中忽略消息通知
     */
    private boolean ignoreMessageNotifyInFocus = true;

    /**
     * 默认不开
     * 消息免打扰配置 在勿扰中忽略消息通知
     */
    private boolean ignoreMessageNotifyInDnd = false;

    /**
     * Leaves every field at its declared default.
     */
    public MsgNotifyConfig() {
    }

    /**
     * Restores state in exactly the order writeToParcel wrote it, and every value it reads
     * replaces a default. If the two orders differ, values land in the wrong fields instead of
     * raising an error. Any non-zero byte reads as true.
     */
    protected MsgNotifyConfig(Parcel in) {
        enableNotifyMessage = in.readByte() != 0;
        notifyRangeAllMessage = in.readByte() != 0;
        notifyRangeChatMessage = in.readByte() != 0;
        notifyRangeAtMeMessage = in.readByte() != 0;
        notifyRangeAtAllMessage = in.readByte() != 0;
        enableNotifyDndSessionAtMeMessage = in.readByte() != 0;
        notifyInFocusRangeChatMessage = in.readByte() != 0;
        notifyInFocusRangeAtMeMessage = in.readByte() != 0;
        enableReceiveWhenPCLock = in.readByte() != 0;
        enableShowDetail = in.readByte() != 0;
        // The delay is the only four-byte int in the sequence, placed between the detail flag and
        // the focus-suppression flag.
        enableReceiveAfterMin = in.readInt();
        ignoreMessageNotifyInFocus = in.readByte() != 0;
        ignoreMessageNotifyInDnd = in.readByte() != 0;
        // The two attention-message flags come last, after the suppression flags, rather than
        // beside the other range flags as declared; writeToParcel must keep the same position.
        notifyInFocusRangeAttentionMessage = in.readByte() != 0;
        notifyRangeAttentionMessage = in.readByte() != 0;
    }

    /**
     * Parcelable requires this static field; Android looks it up by name to rebuild single
     * instances and arrays when unparcelling.
     */
    public static final Creator<MsgNotifyConfig> CREATOR = new Creator<MsgNotifyConfig>() {
        @Override
        public MsgNotifyConfig createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the whole sequence in one
            // pass.
            return new MsgNotifyConfig(in);
        }

        @Override
        public MsgNotifyConfig[] newArray(int size) {
            // The new array holds only nulls until it is filled.
            return new MsgNotifyConfig[size];
        }
    };

    public boolean isEnableNotifyMessage() {
        return enableNotifyMessage;
    }

    /**
     * Setters store a value without checking it against the other flags, so switching this off
     * leaves the range and focus choices unchanged.
     */
    public void setEnableNotifyMessage(boolean enableNotifyMessage) {
        this.enableNotifyMessage = enableNotifyMessage;
    }

    public boolean isNotifyRangeAllMessage() {
        return notifyRangeAllMessage;
    }

    public void setNotifyRangeAllMessage(boolean notifyRangeAllMessage) {
        this.notifyRangeAllMessage = notifyRangeAllMessage;
    }

    public boolean isNotifyRangeChatMessage() {
        return notifyRangeChatMessage;
    }

    public void setNotifyRangeChatMessage(boolean notifyRangeChatMessage) {
        this.notifyRangeChatMessage = notifyRangeChatMessage;
    }

    public boolean isNotifyRangeAtMeMessage() {
        return notifyRangeAtMeMessage;
    }

    public void setNotifyRangeAtMeMessage(boolean notifyRangeAtMeMessage) {
        this.notifyRangeAtMeMessage = notifyRangeAtMeMessage;
    }

    public boolean isNotifyRangeAtAllMessage() {
        return notifyRangeAtAllMessage;
    }

    public void setNotifyRangeAtAllMessage(boolean notifyRangeAtAllMessage) {
        this.notifyRangeAtAllMessage = notifyRangeAtAllMessage;
    }

    public boolean isEnableNotifyDndSessionAtMeMessage() {
        return enableNotifyDndSessionAtMeMessage;
    }

    public void setEnableNotifyDndSessionAtMeMessage(boolean enableNotifyDndSessionAtMeMessage) {
        this.enableNotifyDndSessionAtMeMessage = enableNotifyDndSessionAtMeMessage;
    }

    public boolean isNotifyInFocusRangeChatMessage() {
        return notifyInFocusRangeChatMessage;
    }

    public void setNotifyInFocusRangeChatMessage(boolean notifyInFocusRangeChatMessage) {
        this.notifyInFocusRangeChatMessage = notifyInFocusRangeChatMessage;
    }

    public boolean isNotifyInFocusRangeAtMeMessage() {
        return notifyInFocusRangeAtMeMessage;
    }

    public void setNotifyInFocusRangeAtMeMessage(boolean notifyInFocusRangeAtMeMessage) {
        this.notifyInFocusRangeAtMeMessage = notifyInFocusRangeAtMeMessage;
    }

    public boolean isEnableReceiveWhenPCLock() {
        return enableReceiveWhenPCLock;
    }

    public void setEnableReceiveWhenPCLock(boolean enableReceiveWhenPCLock) {
        this.enableReceiveWhenPCLock = enableReceiveWhenPCLock;
    }

    public boolean isEnableShowDetail() {
        return enableShowDetail;
    }

    public void setEnableShowDetail(boolean enableShowDetail) {
        this.enableShowDetail = enableShowDetail;
    }

    public int getEnableReceiveAfterMin() {
        return enableReceiveAfterMin;
    }

    /**
     * No range check: zero or negative minutes are stored and parcelled unchanged.
     */
    public void setEnableReceiveAfterMin(int enableReceiveAfterMin) {
        this.enableReceiveAfterMin = enableReceiveAfterMin;
    }

    public boolean isIgnoreMessageNotifyInFocus() {
        return ignoreMessageNotifyInFocus;
    }

    public void setIgnoreMessageNotifyInFocus(boolean ignoreMessageNotifyInFocus) {
        this.ignoreMessageNotifyInFocus = ignoreMessageNotifyInFocus;
    }

    public boolean isIgnoreMessageNotifyInDnd() {
        return ignoreMessageNotifyInDnd;
    }

    public void setIgnoreMessageNotifyInDnd(boolean ignoreMessageNotifyInDnd) {
        this.ignoreMessageNotifyInDnd = ignoreMessageNotifyInDnd;
    }

    public boolean isNotifyInFocusRangeAttentionMessage() {
        return notifyInFocusRangeAttentionMessage;
    }

    public void setNotifyInFocusRangeAttentionMessage(boolean notifyInFocusRangeAttentionMessage) {
        this.notifyInFocusRangeAttentionMessage = notifyInFocusRangeAttentionMessage;
    }

    public boolean isNotifyRangeAttentionMessage() {
        return notifyRangeAttentionMessage;
    }

    public void setNotifyRangeAttentionMessage(boolean notifyRangeAttentionMessage) {
        this.notifyRangeAttentionMessage = notifyRangeAttentionMessage;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor or other special object.
        return 0;
    }

    /**
     * For a default instance the sequence is bytes 1,1,0,0,0,0,0,0,1,1, then int 3, then bytes
     * 1,0,0,0. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false, matching the non-zero test on
        // read.
        dest.writeByte((byte) (enableNotifyMessage ? 1 : 0));
        dest.writeByte((byte) (notifyRangeAllMessage ? 1 : 0));
        dest.writeByte((byte) (notifyRangeChatMessage ? 1 : 0));
        dest.writeByte((byte) (notifyRangeAtMeMessage ? 1 : 0));
        dest.writeByte((byte) (notifyRangeAtAllMessage ? 1 : 0));
        dest.writeByte((byte) (enableNotifyDndSessionAtMeMessage ? 1 : 0));
        dest.writeByte((byte) (notifyInFocusRangeChatMessage ? 1 : 0));
        dest.writeByte((byte) (notifyInFocusRangeAtMeMessage ? 1 : 0));
        dest.writeByte((byte) (enableReceiveWhenPCLock ? 1 : 0));
        dest.writeByte((byte) (enableShowDetail ? 1 : 0));
        // Written as a full int, so any delay value survives the round trip.
        dest.writeInt(enableReceiveAfterMin);
        dest.writeByte((byte) (ignoreMessageNotifyInFocus ? 1 : 0));
        dest.writeByte((byte) (ignoreMessageNotifyInDnd ? 1 : 0));
        // These last two writes must stay last to line up with the constructor's final two reads.
        dest.writeByte((byte) (notifyInFocusRangeAttentionMessage ? 1 : 0));
        dest.writeByte((byte) (notifyRangeAttentionMessage ? 1 : 0));
    }

    @Override
    public String toString() {
        // Lists every field once for logging; its order differs from the parcel order, so it is no
        // guide to the parcel layout.
        return "MsgNotifyConfig{" +
                "enableNotifyMessage=" + enableNotifyMessage +
                ", notifyRangeAllMessage=" + notifyRangeAllMessage +
                ", notifyRangeChatMessage=" + notifyRangeChatMessage +
                ", notifyRangeAtMeMessage=" + notifyRangeAtMeMessage +
                ", notifyRangeAtAllMessage=" + notifyRangeAtAllMessage +
                ", enableNotifyDndSessionAtMeMessage=" + enableNotifyDndSessionAtMeMessage +
                ", notifyInFocusRangeChatMessage=" + notifyInFocusRangeChatMessage +
                ", notifyInFocusRangeAtMeMessage=" + notifyInFocusRangeAtMeMessage +
                ", enableReceiveWhenPCLock=" + enableReceiveWhenPCLock +
                ", enableShowDetail=" + enableShowDetail +
                ", enableReceiveAfterMin=" + enableReceiveAfterMin +
                ", ignoreMessageNotifyInDnd=" + ignoreMessageNotifyInDnd +
                ", ignoreMessageNotifyInFocus=" + ignoreMessageNotifyInFocus +
                ", notifyInFocusRangeAttentionMessage=" + notifyInFocusRangeAttentionMessage +
                ", notifyRangeAttentionMessage=" + notifyRangeAttentionMessage +
                '}';
    }

}
