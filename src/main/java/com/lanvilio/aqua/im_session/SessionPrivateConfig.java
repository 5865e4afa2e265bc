/*
 * Holds ten boolean flags and one int strategy code for a session as a plain mutable record. The
 * no-argument constructor sets every boolean to false and the strategy to
 * ShowImMessageStrategy.None (0). The eleven-argument constructor assigns its parameters by
 * position, so the argument order must match the field order exactly. Setters return this for
 * chaining, and toString prints all eleven fields in declaration order with a trailing comma
 * before the closing brace.
 */
package com.lanvilio.aqua.im_session;

public final class SessionPrivateConfig {
    private boolean mIsFlag;

    private boolean mIsDnd;

    private boolean mChatPermission;

    private boolean mEditSessionInfoPermission;

    private boolean mInviteMemberPermission;

    private boolean mAtAllPermission;

    private boolean mShareSessionPermission;

    private boolean mIsStickTop;

    private boolean mIsAttention;

    private boolean mIsImPermission;

    /**
     * A plain int with no checks, so any value can be stored; the ShowImMessageStrategy constants
     * name 0, 1 and 2, and with SOURCE retention nothing at runtime ties this field to them.
     */
    private int mShowImMessageStrategy;

    public SessionPrivateConfig() {
        this.mIsFlag = false;
        this.mIsDnd = false;
        this.mChatPermission = false;
        this.mEditSessionInfoPermission = false;
        this.mInviteMemberPermission = false;
        this.mAtAllPermission = false;
        this.mShareSessionPermission = false;
        this.mIsStickTop = false;
        this.mIsAttention = false;
        this.mIsImPermission = false;
        // ShowImMessageStrategy.None is a compile-time constant and is copied into this class as
        // 0, so changing None's value only takes effect here after this class is recompiled.
        this.mShowImMessageStrategy = ShowImMessageStrategy.None;
    }

    /**
     * Ten of the eleven parameters are booleans assigned by position; swapping two boolean
     * arguments still compiles and sets the wrong flags. Chained setters on a default instance
     * avoid that when only a few values differ from false.
     */
    public SessionPrivateConfig(boolean isFlag, boolean isDnd, boolean chatPermission, boolean editSessionInfoPermission, boolean inviteMemberPermission, boolean atAllPermission, boolean shareSessionPermission, boolean isStickTop, boolean isAttention, boolean isImPermission, int showImMessageStrategy) {
        this.mIsFlag = isFlag;
        this.mIsDnd = isDnd;
        this.mChatPermission = chatPermission;
        this.mEditSessionInfoPermission = editSessionInfoPermission;
        this.mInviteMemberPermission = inviteMemberPermission;
        this.mAtAllPermission = atAllPermission;
        this.mShareSessionPermission = shareSessionPermission;
        this.mIsStickTop = isStickTop;
        this.mIsAttention = isAttention;
        this.mIsImPermission = isImPermission;
        this.mShowImMessageStrategy = showImMessageStrategy;
    }

    @Override
    public String toString() {
        // A default instance prints every flag as false and showImMessageStrategy=0, each
        // name=value pair followed by a comma, the last one included.
        return "SessionPrivateConfig{isFlag=" + mIsFlag + ",isDnd=" + mIsDnd + ",chatPermission=" + mChatPermission + ",editSessionInfoPermission=" + mEditSessionInfoPermission + ",inviteMemberPermission=" + mInviteMemberPermission + ",atAllPermission=" + mAtAllPermission + ",shareSessionPermission=" + mShareSessionPermission + ",isStickTop=" + mIsStickTop + ",isAttention=" + mIsAttention + ",isImPermission=" + mIsImPermission + ",showImMessageStrategy=" + mShowImMessageStrategy + ",}";
    }

    public boolean getIsFlag() {
        return mIsFlag;
    }

    public SessionPrivateConfig setIsFlag(boolean isFlag) {
        this.mIsFlag = isFlag;
        return this;
    }

    public boolean getIsDnd() {
        return mIsDnd;
    }

    public SessionPrivateConfig setIsDnd(boolean isDnd) {
        this.mIsDnd = isDnd;
        return this;
    }

    public boolean getChatPermission() {
        return mChatPermission;
    }

    public SessionPrivateConfig setChatPermission(boolean chatPermission) {
        this.mChatPermission = chatPermission;
        return this;
    }

    public boolean getEditSessionInfoPermission() {
        return mEditSessionInfoPermission;
    }

    public SessionPrivateConfig setEditSessionInfoPermission(boolean editSessionInfoPermission) {
        this.mEditSessionInfoPermission = editSessionInfoPermission;
        return this;
    }

    public boolean getInviteMemberPermission() {
        return mInviteMemberPermission;
    }

    public SessionPrivateConfig setInviteMemberPermission(boolean inviteMemberPermission) {
        this.mInviteMemberPermission = inviteMemberPermission;
        return this;
    }

    public boolean getAtAllPermission() {
        return mAtAllPermission;
    }

    public SessionPrivateConfig setAtAllPermission(boolean atAllPermission) {
        this.mAtAllPermission = atAllPermission;
        return this;
    }

    public boolean getShareSessionPermission() {
        return mShareSessionPermission;
    }

    public SessionPrivateConfig setShareSessionPermission(boolean shareSessionPermission) {
        this.mShareSessionPermission = shareSessionPermission;
        return this;
    }

    public boolean getIsStickTop() {
        return mIsStickTop;
    }

    public SessionPrivateConfig setIsStickTop(boolean isStickTop) {
        this.mIsStickTop = isStickTop;
        return this;
    }

    public boolean getIsAttention() {
        return mIsAttention;
    }

    public SessionPrivateConfig setIsAttention(boolean isAttention) {
        this.mIsAttention = isAttention;
        return this;
    }

    public boolean getIsImPermission() {
        return mIsImPermission;
    }

    public SessionPrivateConfig setIsImPermission(boolean isImPermission) {
        this.mIsImPermission = isImPermission;
        return this;
    }

    public int getShowImMessageStrategy() {
        return mShowImMessageStrategy;
    }

    /**
     * Accepts any int without checking it against ShowImMessageStrategy; for example,
     * setShowImMessageStrategy(7) is stored as is and printed as showImMessageStrategy=7.
     */
    public SessionPrivateConfig setShowImMessageStrategy(int showImMessageStrategy) {
        this.mShowImMessageStrategy = showImMessageStrategy;
        return this;
    }
}
