/*
 * Holds a session's settings as a plain mutable record: one count, four booleans and seven int
 * codes. The no-argument constructor gives the count -1, readHistory true, the other booleans
 * false, both notify modes 0, and the five permission fields SessionMemberOperatePermission.None.
 * The twelve-argument constructor assigns its parameters by position without checks. Setters
 * return this for chaining.
 */
package com.lanvilio.aqua.im_session;

public final class SessionPublicConfig {
    private int mUnProcessApplyCount;

    private boolean mReadHistory;

    private boolean mIsPublic;

    private boolean mIsPersistent;

    private boolean mIsInviteNeedVerify;

    private int mEnterNotifyMode;

    private int mExitNotifyMode;

    private int mSpeakPermission;

    private int mModifyInfoPermission;

    private int mInvitePermission;

    /**
     * Shares its name with SessionPrivateConfig's boolean atAllPermission but holds an int code
     * here; they are separate fields on separate objects, and nothing in these classes keeps them
     * consistent.
     */
    private int mAtAllPermission;

    private int mSharePermission;

    public SessionPublicConfig() {
        // -1 sets an unfilled instance apart from one whose count is really 0; the class never
        // reads it back, so callers must make that test.
        this.mUnProcessApplyCount = -1;
        // readHistory is the only field that defaults to true, so a default-constructed instance
        // and one built by the full constructor with false for every boolean differ in this field.
        this.mReadHistory = true;
        this.mIsPublic = false;
        this.mIsPersistent = false;
        this.mIsInviteNeedVerify = false;
        // The notify modes start at the literal 0; unlike the permission fields they use no named
        // constants, so any int can be stored in them.
        this.mEnterNotifyMode = 0;
        this.mExitNotifyMode = 0;
        // SessionMemberOperatePermission.None is inlined as 0, so all five permission fields start
        // at 0. Because they are plain ints, later setters accept values outside 0, 1 and 2.
        this.mSpeakPermission = SessionMemberOperatePermission.None;
        this.mModifyInfoPermission = SessionMemberOperatePermission.None;
        this.mInvitePermission = SessionMemberOperatePermission.None;
        this.mAtAllPermission = SessionMemberOperatePermission.None;
        this.mSharePermission = SessionMemberOperatePermission.None;
    }

    /**
     * The seven int parameters share one type, so passing, say, speakPermission and
     * invitePermission in swapped order still compiles and stores each value in the other's field.
     */
    public SessionPublicConfig(int unProcessApplyCount, boolean readHistory, boolean isPublic, boolean isPersistent, boolean isInviteNeedVerify, int enterNotifyMode, int exitNotifyMode, int speakPermission, int modifyInfoPermission, int invitePermission, int atAllPermission, int sharePermission) {
        this.mUnProcessApplyCount = unProcessApplyCount;
        this.mReadHistory = readHistory;
        this.mIsPublic = isPublic;
        this.mIsPersistent = isPersistent;
        this.mIsInviteNeedVerify = isInviteNeedVerify;
        this.mEnterNotifyMode = enterNotifyMode;
        this.mExitNotifyMode = exitNotifyMode;
        this.mSpeakPermission = speakPermission;
        this.mModifyInfoPermission = modifyInfoPermission;
        this.mInvitePermission = invitePermission;
        this.mAtAllPermission = atAllPermission;
        this.mSharePermission = sharePermission;
    }

    @Override
    public String toString() {
        return "SessionPublicConfig{unProcessApplyCount=" + mUnProcessApplyCount + ",readHistory=" + mReadHistory + ",isPublic=" + mIsPublic + ",isPersistent=" + mIsPersistent + ",isInviteNeedVerify=" + mIsInviteNeedVerify + ",enterNotifyMode=" + mEnterNotifyMode + ",exitNotifyMode=" + mExitNotifyMode + ",speakPermission=" + mSpeakPermission + ",modifyInfoPermission=" + mModifyInfoPermission + ",invitePermission=" + mInvitePermission + ",atAllPermission=" + mAtAllPermission + ",sharePermission=" + mSharePermission + ",}";
    }

    public int getUnProcessApplyCount() {
        return mUnProcessApplyCount;
    }

    public SessionPublicConfig setUnProcessApplyCount(int unProcessApplyCount) {
        this.mUnProcessApplyCount = unProcessApplyCount;
        return this;
    }

    public boolean getReadHistory() {
        return mReadHistory;
    }

    public SessionPublicConfig setReadHistory(boolean readHistory) {
        this.mReadHistory = readHistory;
        return this;
    }

    public boolean getIsPublic() {
        return mIsPublic;
    }

    public SessionPublicConfig setIsPublic(boolean isPublic) {
        this.mIsPublic = isPublic;
        return this;
    }

    public boolean getIsPersistent() {
        return mIsPersistent;
    }

    public SessionPublicConfig setIsPersistent(boolean isPersistent) {
        this.mIsPersistent = isPersistent;
        return this;
    }

    public boolean getIsInviteNeedVerify() {
        return mIsInviteNeedVerify;
    }

    public SessionPublicConfig setIsInviteNeedVerify(boolean isInviteNeedVerify) {
        this.mIsInviteNeedVerify = isInviteNeedVerify;
        return this;
    }

    public int getEnterNotifyMode() {
        return mEnterNotifyMode;
    }

    public SessionPublicConfig setEnterNotifyMode(int enterNotifyMode) {
        this.mEnterNotifyMode = enterNotifyMode;
        return this;
    }

    public int getExitNotifyMode() {
        return mExitNotifyMode;
    }

    public SessionPublicConfig setExitNotifyMode(int exitNotifyMode) {
        this.mExitNotifyMode = exitNotifyMode;
        return this;
    }

    public int getSpeakPermission() {
        return mSpeakPermission;
    }

    /**
     * For example, setSpeakPermission(SessionMemberOperatePermission.OwnerAdmin) stores 2, and
     * toString then shows speakPermission=2 rather than the constant's name.
     */
    public SessionPublicConfig setSpeakPermission(int speakPermission) {
        this.mSpeakPermission = speakPermission;
        return this;
    }

    public int getModifyInfoPermission() {
        return mModifyInfoPermission;
    }

    public SessionPublicConfig setModifyInfoPermission(int modifyInfoPermission) {
        this.mModifyInfoPermission = modifyInfoPermission;
        return this;
    }

    public int getInvitePermission() {
        return mInvitePermission;
    }

    public SessionPublicConfig setInvitePermission(int invitePermission) {
        this.mInvitePermission = invitePermission;
        return this;
    }

    public int getAtAllPermission() {
        return mAtAllPermission;
    }

    public SessionPublicConfig setAtAllPermission(int atAllPermission) {
        this.mAtAllPermission = atAllPermission;
        return this;
    }

    public int getSharePermission() {
        return mSharePermission;
    }

    public SessionPublicConfig setSharePermission(int sharePermission) {
        this.mSharePermission = sharePermission;
        return this;
    }
}
