/*
 * Bundles one set of message-notification preferences as fifteen boolean flags and one int, each
 * with a getter and a chaining setter, plus a toString that writes every value. A caller starts
 * from the defaults in the no-argument constructor or supplies all sixteen values by position.
 * Single values are then changed with setters. Nothing here reads the flags together or makes them
 * agree, so whatever consumes this object decides how the range, in-focus and ignore flags
 * combine.
 */
package com.lanvilio.aqua.im_session;

public final class ImMessageNotifyConfig {
    private boolean mEnableNotifyMessage;
    private boolean mEnableNotifyMessageAlert;
    /**
     * The five NotifyRange flags are independent booleans. Turning off the all-message flag leaves
     * the chat, at-me, at-all and attention flags unchanged, and no code here derives one from
     * another.
     */
    private boolean mNotifyRangeAllMessage;
    private boolean mNotifyRangeChatMessage;
    private boolean mNotifyRangeAtMeMessage;
    private boolean mNotifyRangeAtAllMessage;
    private boolean mNotifyRangeAttentionMessage;
    private boolean mEnableNotifyDndSessionAtMeMessage;
    /**
     * The three NotifyInFocusRange flags hold values of their own, apart from the NotifyRange
     * flags of the same names.
     */
    private boolean mNotifyInFocusRangeChatMessage;
    private boolean mNotifyInFocusRangeAtMeMessage;
    private boolean mNotifyInFocusRangeAttentionMessage;
    private boolean mEnableShowDetail;
    private boolean mEnableReceiveWhenPCLock;
    /**
     * The only non-boolean setting, an int that toString prints as a plain number.
     */
    private int mEnableReceiveAfterMin;
    private boolean mIsIgnoreNotifyInFocus;
    private boolean mIsIgnoreNotifyInDnd;

    /**
     * Defaults: true for notification, all five range flags, the attention in-focus flag,
     * show-detail, receive-when-PCLock and ignore-in-focus. False for alert, Dnd-session at-me,
     * the chat and at-me in-focus flags, and ignore-in-Dnd. The int starts at 3.
     */
    public ImMessageNotifyConfig() {
        mEnableNotifyMessage = true;
        mEnableNotifyMessageAlert = false;
        mNotifyRangeAllMessage = true;
        mNotifyRangeChatMessage = true;
        mNotifyRangeAtMeMessage = true;
        mNotifyRangeAtAllMessage = true;
        mNotifyRangeAttentionMessage = true;
        mEnableNotifyDndSessionAtMeMessage = false;
        mNotifyInFocusRangeChatMessage = false;
        mNotifyInFocusRangeAtMeMessage = false;
        mNotifyInFocusRangeAttentionMessage = true;
        mEnableShowDetail = true;
        mEnableReceiveWhenPCLock = true;
        mEnableReceiveAfterMin = 3;
        mIsIgnoreNotifyInFocus = true;
        mIsIgnoreNotifyInDnd = false;
    }

    /**
     * Takes all sixteen values by position in field order. Fifteen are booleans, so swapping two
     * arguments still compiles, and callers must follow the parameter list exactly.
     */
    public ImMessageNotifyConfig(boolean enableNotifyMessage, boolean enableNotifyMessageAlert, boolean notifyRangeAllMessage, boolean notifyRangeChatMessage, boolean notifyRangeAtMeMessage, boolean notifyRangeAtAllMessage, boolean notifyRangeAttentionMessage, boolean enableNotifyDndSessionAtMeMessage, boolean notifyInFocusRangeChatMessage, boolean notifyInFocusRangeAtMeMessage, boolean notifyInFocusRangeAttentionMessage, boolean enableShowDetail, boolean enableReceiveWhenPCLock, int enableReceiveAfterMin, boolean isIgnoreNotifyInFocus, boolean isIgnoreNotifyInDnd) {
        mEnableNotifyMessage = enableNotifyMessage;
        mEnableNotifyMessageAlert = enableNotifyMessageAlert;
        mNotifyRangeAllMessage = notifyRangeAllMessage;
        mNotifyRangeChatMessage = notifyRangeChatMessage;
        mNotifyRangeAtMeMessage = notifyRangeAtMeMessage;
        mNotifyRangeAtAllMessage = notifyRangeAtAllMessage;
        mNotifyRangeAttentionMessage = notifyRangeAttentionMessage;
        mEnableNotifyDndSessionAtMeMessage = enableNotifyDndSessionAtMeMessage;
        mNotifyInFocusRangeChatMessage = notifyInFocusRangeChatMessage;
        mNotifyInFocusRangeAtMeMessage = notifyInFocusRangeAtMeMessage;
        mNotifyInFocusRangeAttentionMessage = notifyInFocusRangeAttentionMessage;
        mEnableShowDetail = enableShowDetail;
        mEnableReceiveWhenPCLock = enableReceiveWhenPCLock;
        mEnableReceiveAfterMin = enableReceiveAfterMin;
        mIsIgnoreNotifyInFocus = isIgnoreNotifyInFocus;
        mIsIgnoreNotifyInDnd = isIgnoreNotifyInDnd;
    }

    @Override
    public String toString() {
        StringBuilder content = new StringBuilder();
        // Each setting is written as name=value with a comma after every pair, the last included.
        // A default instance starts
        // ImMessageNotifyConfig{enableNotifyMessage=true,enableNotifyMessageAlert=false, and ends
        // isIgnoreNotifyInFocus=true,isIgnoreNotifyInDnd=false,}.
        content.append("enableNotifyMessage").append("=").append(mEnableNotifyMessage).append(",");
        content.append("enableNotifyMessageAlert").append("=").append(mEnableNotifyMessageAlert).append(",");
        content.append("notifyRangeAllMessage").append("=").append(mNotifyRangeAllMessage).append(",");
        content.append("notifyRangeChatMessage").append("=").append(mNotifyRangeChatMessage).append(",");
        content.append("notifyRangeAtMeMessage").append("=").append(mNotifyRangeAtMeMessage).append(",");
        content.append("notifyRangeAtAllMessage").append("=").append(mNotifyRangeAtAllMessage).append(",");
        content.append("notifyRangeAttentionMessage").append("=").append(mNotifyRangeAttentionMessage).append(",");
        content.append("enableNotifyDndSessionAtMeMessage").append("=").append(mEnableNotifyDndSessionAtMeMessage).append(",");
        content.append("notifyInFocusRangeChatMessage").append("=").append(mNotifyInFocusRangeChatMessage).append(",");
        content.append("notifyInFocusRangeAtMeMessage").append("=").append(mNotifyInFocusRangeAtMeMessage).append(",");
        content.append("notifyInFocusRangeAttentionMessage").append("=").append(mNotifyInFocusRangeAttentionMessage).append(",");
        content.append("enableShowDetail").append("=").append(mEnableShowDetail).append(",");
        content.append("enableReceiveWhenPCLock").append("=").append(mEnableReceiveWhenPCLock).append(",");
        content.append("enableReceiveAfterMin").append("=").append(mEnableReceiveAfterMin).append(",");
        content.append("isIgnoreNotifyInFocus").append("=").append(mIsIgnoreNotifyInFocus).append(",");
        content.append("isIgnoreNotifyInDnd").append("=").append(mIsIgnoreNotifyInDnd).append(",");
        return "ImMessageNotifyConfig{" + content + "}";
    }

    public boolean getEnableNotifyMessage() {
        return mEnableNotifyMessage;
    }

    /**
     * Like every setter here, this writes one field with no check and returns this, so changes
     * chain, e.g. new
     * ImMessageNotifyConfig().setEnableNotifyMessage(false).setEnableShowDetail(false).
     */
    public ImMessageNotifyConfig setEnableNotifyMessage(boolean enableNotifyMessage) {
        mEnableNotifyMessage = enableNotifyMessage;
        return this;
    }

    public boolean getEnableNotifyMessageAlert() {
        return mEnableNotifyMessageAlert;
    }

    public ImMessageNotifyConfig setEnableNotifyMessageAlert(boolean enableNotifyMessageAlert) {
        mEnableNotifyMessageAlert = enableNotifyMessageAlert;
        return this;
    }

    public boolean getNotifyRangeAllMessage() {
        return mNotifyRangeAllMessage;
    }

    /**
     * Setting this to false leaves the other four range flags as they were, so a caller wanting
     * every range off must clear each one.
     */
    public ImMessageNotifyConfig setNotifyRangeAllMessage(boolean notifyRangeAllMessage) {
        mNotifyRangeAllMessage = notifyRangeAllMessage;
        return this;
    }

    public boolean getNotifyRangeChatMessage() {
        return mNotifyRangeChatMessage;
    }

    public ImMessageNotifyConfig setNotifyRangeChatMessage(boolean notifyRangeChatMessage) {
        mNotifyRangeChatMessage = notifyRangeChatMessage;
        return this;
    }

    public boolean getNotifyRangeAtMeMessage() {
        return mNotifyRangeAtMeMessage;
    }

    public ImMessageNotifyConfig setNotifyRangeAtMeMessage(boolean notifyRangeAtMeMessage) {
        mNotifyRangeAtMeMessage = notifyRangeAtMeMessage;
        return this;
    }

    public boolean getNotifyRangeAtAllMessage() {
        return mNotifyRangeAtAllMessage;
    }

    public ImMessageNotifyConfig setNotifyRangeAtAllMessage(boolean notifyRangeAtAllMessage) {
        mNotifyRangeAtAllMessage = notifyRangeAtAllMessage;
        return this;
    }

    public boolean getNotifyRangeAttentionMessage() {
        return mNotifyRangeAttentionMessage;
    }

    public ImMessageNotifyConfig setNotifyRangeAttentionMessage(boolean notifyRangeAttentionMessage) {
        mNotifyRangeAttentionMessage = notifyRangeAttentionMessage;
        return this;
    }

    public boolean getEnableNotifyDndSessionAtMeMessage() {
        return mEnableNotifyDndSessionAtMeMessage;
    }

    /**
     * Stored apart from the five range flags and from the ignore-in-Dnd flag; none of them is
     * updated when this one changes.
     */
    public ImMessageNotifyConfig setEnableNotifyDndSessionAtMeMessage(boolean enableNotifyDndSessionAtMeMessage) {
        mEnableNotifyDndSessionAtMeMessage = enableNotifyDndSessionAtMeMessage;
        return this;
    }

    public boolean getNotifyInFocusRangeChatMessage() {
        return mNotifyInFocusRangeChatMessage;
    }

    public ImMessageNotifyConfig setNotifyInFocusRangeChatMessage(boolean notifyInFocusRangeChatMessage) {
        mNotifyInFocusRangeChatMessage = notifyInFocusRangeChatMessage;
        return this;
    }

    public boolean getNotifyInFocusRangeAtMeMessage() {
        return mNotifyInFocusRangeAtMeMessage;
    }

    public ImMessageNotifyConfig setNotifyInFocusRangeAtMeMessage(boolean notifyInFocusRangeAtMeMessage) {
        mNotifyInFocusRangeAtMeMessage = notifyInFocusRangeAtMeMessage;
        return this;
    }

    public boolean getNotifyInFocusRangeAttentionMessage() {
        return mNotifyInFocusRangeAttentionMessage;
    }

    public ImMessageNotifyConfig setNotifyInFocusRangeAttentionMessage(boolean notifyInFocusRangeAttentionMessage) {
        mNotifyInFocusRangeAttentionMessage = notifyInFocusRangeAttentionMessage;
        return this;
    }

    public boolean getEnableShowDetail() {
        return mEnableShowDetail;
    }

    public ImMessageNotifyConfig setEnableShowDetail(boolean enableShowDetail) {
        mEnableShowDetail = enableShowDetail;
        return this;
    }

    public boolean getEnableReceiveWhenPCLock() {
        return mEnableReceiveWhenPCLock;
    }

    public ImMessageNotifyConfig setEnableReceiveWhenPCLock(boolean enableReceiveWhenPCLock) {
        mEnableReceiveWhenPCLock = enableReceiveWhenPCLock;
        return this;
    }

    public int getEnableReceiveAfterMin() {
        return mEnableReceiveAfterMin;
    }

    /**
     * Any int is accepted, including 0 and negatives, and the field keeps exactly what is passed.
     */
    public ImMessageNotifyConfig setEnableReceiveAfterMin(int enableReceiveAfterMin) {
        mEnableReceiveAfterMin = enableReceiveAfterMin;
        return this;
    }

    public boolean getIsIgnoreNotifyInFocus() {
        return mIsIgnoreNotifyInFocus;
    }

    public ImMessageNotifyConfig setIsIgnoreNotifyInFocus(boolean isIgnoreNotifyInFocus) {
        mIsIgnoreNotifyInFocus = isIgnoreNotifyInFocus;
        return this;
    }

    public boolean getIsIgnoreNotifyInDnd() {
        return mIsIgnoreNotifyInDnd;
    }

    /**
     * Last of the sixteen settings and the last pair toString writes, still followed by its comma.
     */
    public ImMessageNotifyConfig setIsIgnoreNotifyInDnd(boolean isIgnoreNotifyInDnd) {
        mIsIgnoreNotifyInDnd = isIgnoreNotifyInDnd;
        return this;
    }
}
