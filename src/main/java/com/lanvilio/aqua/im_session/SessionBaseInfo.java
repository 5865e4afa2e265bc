/*
 * Holds per-session state: identity and type, display name and avatar, timing, unread counters,
 * draft, read position, the last visible message with its sender name, and membership and role
 * data. It is a flat mutable record with no logic of its own. The default constructor fills every
 * field with a sentinel or empty value, and the full constructor takes all twenty-two values in
 * declaration order. Each setter returns this for chaining. No method validates, copies or
 * synchronizes, so nested objects such as the last visible message are shared with whoever
 * supplied them.
 */
package com.lanvilio.aqua.im_session;

import com.lanvilio.aqua.im_chat.ImMessage;

public final class SessionBaseInfo {
    private long mSessionId;
    private int mType;
    private String mSessionName;
    private String mAvatarId;
    /**
     * Held by reference, and getLocalAvatarInfo hands out that same instance, so changes made
     * through it alter this record.
     */
    private SessionLocalAvatarInfo mLocalAvatarInfo;
    private int mContactGender;
    //显示时间
    private long mDisplayTimestamp;
    private long mParentId;
    /**
     * Kept as a plain String, unlike the ChatterId type used for ids in MemberItem and
     * PublicSessionInfo.
     */
    private String mPeerSingleChatterId;
    /**
     * Defaults to -1, not 0, so a default record's unread count can be told apart from a real
     * count of zero.
     */
    private int mUnreadCount;
    //是否是失效的会话
    private boolean mIsInvalid;
    private String mDraft;
    private long mLastReadMessageId;
    /**
     * Never null after the default constructor, which builds an empty ImMessage. Only a null
     * argument or setter call leaves it null.
     */
    private ImMessage mLastVisibleMessage;
    private String mLastVisibleMessageSenderName;
    private String mDesc;
    private boolean mHasUnProcessedApply;
    /**
     * A plain int kept apart from mUnreadCount, with a default of 0 instead of -1.
     */
    private int mUnReadAt;
    private int mMemberCount;
    //创建者id
    private String mCreatorId;
    //在服务号中的角色
    private int mMyRoleInServiceAccount;
    //会话最早可见的消息id
    private long mEarliestVisibleMsgId;

    /**
     * Sentinels differ by field. The session, parent and last-read message ids, the display
     * timestamp, the unread and member counts and the service-account role start at -1. Type,
     * gender, the at count and the earliest visible message id start at 0, and both booleans start
     * false. Every String starts empty and both nested objects are new instances. So a default
     * record shows sessionId=-1, unreadCount=-1, memberCount=-1 and earliestVisibleMsgId=0.
     */
    public SessionBaseInfo() {
        mSessionId = -1;
        mType = 0;
        mSessionName = "";
        mAvatarId = "";
        mLocalAvatarInfo = new SessionLocalAvatarInfo();
        mContactGender = 0;
        mDisplayTimestamp = -1;
        mParentId = -1;
        mPeerSingleChatterId = "";
        mUnreadCount = -1;
        mIsInvalid = false;
        mDraft = "";
        mLastReadMessageId = -1;
        mLastVisibleMessage = new ImMessage();
        mLastVisibleMessageSenderName = "";
        mDesc = "";
        mHasUnProcessedApply = false;
        mUnReadAt = 0;
        mMemberCount = -1;
        mCreatorId = "";
        mMyRoleInServiceAccount = -1;
        mEarliestVisibleMsgId = 0;
    }

    /**
     * Takes twenty-two values in field declaration order and assigns each directly. Several
     * neighbouring parameters share a type, such as argDisplayTimestamp and argParentId, which are
     * both long. So arguments passed in the wrong order still compile.
     */
    public SessionBaseInfo(long argSessionId, int argType, String argSessionName, String argAvatarId, SessionLocalAvatarInfo argLocalAvatarInfo, int argContactGender, long argDisplayTimestamp, long argParentId, String argPeerSingleChatterId, int argUnreadCount, boolean argIsInvalid, String argDraft, long argLastReadMessageId, ImMessage argLastVisibleMessage, String argLastVisibleMessageSenderName, String argDesc, boolean argHasUnProcessedApply, int argUnReadAt, int argMemberCount, String argCreatorId, int argMyRoleInServiceAccount, long argEarliestVisibleMsgId){
        mSessionId = argSessionId;
        mType = argType;
        mSessionName = argSessionName;
        mAvatarId = argAvatarId;
        mLocalAvatarInfo = argLocalAvatarInfo;
        mContactGender = argContactGender;
        mDisplayTimestamp = argDisplayTimestamp;
        mParentId = argParentId;
        mPeerSingleChatterId = argPeerSingleChatterId;
        mUnreadCount = argUnreadCount;
        mIsInvalid = argIsInvalid;
        mDraft = argDraft;
        mLastReadMessageId = argLastReadMessageId;
        mLastVisibleMessage = argLastVisibleMessage;
        mLastVisibleMessageSenderName = argLastVisibleMessageSenderName;
        mDesc = argDesc;
        mHasUnProcessedApply = argHasUnProcessedApply;
        mUnReadAt = argUnReadAt;
        mMemberCount = argMemberCount;
        mCreatorId = argCreatorId;
        mMyRoleInServiceAccount = argMyRoleInServiceAccount;
        mEarliestVisibleMsgId = argEarliestVisibleMsgId;
    }

    /**
     * Prints all twenty-two fields in declaration order. Nested values use their own toString, so
     * the output embeds the full text of the last visible message and the local avatar info, as
     * well as the draft text.
     */
    @Override
    public String toString() {
        return "SessionBaseInfo{" +
                "sessionId=" + mSessionId +
                ",type=" + mType +
                ",sessionName=" + mSessionName +
                ",avatarId=" + mAvatarId +
                ",localAvatarInfo=" + mLocalAvatarInfo +
                ",contactGender=" + mContactGender +
                ",displayTimestamp=" + mDisplayTimestamp +
                ",parentId=" + mParentId +
                ",peerSingleChatterId=" + mPeerSingleChatterId +
                ",unreadCount=" + mUnreadCount +
                ",isInvalid=" + mIsInvalid +
                ",draft=" + mDraft +
                ",lastReadMessageId=" + mLastReadMessageId +
                ",lastVisibleMessage=" + mLastVisibleMessage +
                ",lastVisibleMessageSenderName=" + mLastVisibleMessageSenderName +
                ",desc=" + mDesc +
                ",hasUnProcessedApply=" + mHasUnProcessedApply +
                ",unReadAt=" + mUnReadAt +
                ",memberCount=" + mMemberCount +
                ",creatorId=" + mCreatorId +
                ",myRoleInServiceAccount=" + mMyRoleInServiceAccount +
                ",earliestVisibleMsgId=" + mEarliestVisibleMsgId +
                ",}";
    }

    public long getSessionId() {
        return mSessionId;
    }

    public SessionBaseInfo setSessionId(long argSessionId) {
        mSessionId = argSessionId;
        return this;
    }

    public int getType() {
        return mType;
    }

    public SessionBaseInfo setType(int argType) {
        mType = argType;
        return this;
    }

    public String getSessionName() {
        return mSessionName;
    }

    public SessionBaseInfo setSessionName(String argSessionName) {
        mSessionName = argSessionName;
        return this;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public SessionBaseInfo setAvatarId(String argAvatarId) {
        mAvatarId = argAvatarId;
        return this;
    }

    public SessionLocalAvatarInfo getLocalAvatarInfo() {
        return mLocalAvatarInfo;
    }

    public SessionBaseInfo setLocalAvatarInfo(SessionLocalAvatarInfo argLocalAvatarInfo) {
        mLocalAvatarInfo = argLocalAvatarInfo;
        return this;
    }

    public int getContactGender() {
        return mContactGender;
    }

    public SessionBaseInfo setContactGender(int argContactGender) {
        mContactGender = argContactGender;
        return this;
    }

    public long getDisplayTimestamp() {
        return mDisplayTimestamp;
    }

    public SessionBaseInfo setDisplayTimestamp(long argDisplayTimestamp) {
        mDisplayTimestamp = argDisplayTimestamp;
        return this;
    }

    public long getParentId() {
        return mParentId;
    }

    public SessionBaseInfo setParentId(long argParentId) {
        mParentId = argParentId;
        return this;
    }

    public String getPeerSingleChatterId() {
        return mPeerSingleChatterId;
    }

    public SessionBaseInfo setPeerSingleChatterId(String argPeerSingleChatterId) {
        mPeerSingleChatterId = argPeerSingleChatterId;
        return this;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    /**
     * Accepts any int, negative values included, with no check against the -1 default.
     */
    public SessionBaseInfo setUnreadCount(int argUnreadCount) {
        mUnreadCount = argUnreadCount;
        return this;
    }

    /**
     * A boolean getter named with a get prefix. It returns false on a default record.
     */
    public boolean getIsInvalid() {
        return mIsInvalid;
    }

    public SessionBaseInfo setIsInvalid(boolean argIsInvalid) {
        mIsInvalid = argIsInvalid;
        return this;
    }

    public String getDraft() {
        return mDraft;
    }

    public SessionBaseInfo setDraft(String argDraft) {
        mDraft = argDraft;
        return this;
    }

    public long getLastReadMessageId() {
        return mLastReadMessageId;
    }

    public SessionBaseInfo setLastReadMessageId(long argLastReadMessageId) {
        mLastReadMessageId = argLastReadMessageId;
        return this;
    }

    public ImMessage getLastVisibleMessage() {
        return mLastVisibleMessage;
    }

    /**
     * Stores the message reference as given, so the record then shares that ImMessage with the
     * caller.
     */
    public SessionBaseInfo setLastVisibleMessage(ImMessage argLastVisibleMessage) {
        mLastVisibleMessage = argLastVisibleMessage;
        return this;
    }

    public String getLastVisibleMessageSenderName() {
        return mLastVisibleMessageSenderName;
    }

    public SessionBaseInfo setLastVisibleMessageSenderName(String argLastVisibleMessageSenderName) {
        mLastVisibleMessageSenderName = argLastVisibleMessageSenderName;
        return this;
    }

    public String getDesc() {
        return mDesc;
    }

    public SessionBaseInfo setDesc(String argDesc) {
        mDesc = argDesc;
        return this;
    }

    public boolean getHasUnProcessedApply() {
        return mHasUnProcessedApply;
    }

    public SessionBaseInfo setHasUnProcessedApply(boolean argHasUnProcessedApply) {
        mHasUnProcessedApply = argHasUnProcessedApply;
        return this;
    }

    public int getUnReadAt() {
        return mUnReadAt;
    }

    public SessionBaseInfo setUnReadAt(int argUnReadAt) {
        mUnReadAt = argUnReadAt;
        return this;
    }

    public int getMemberCount() {
        return mMemberCount;
    }

    public SessionBaseInfo setMemberCount(int argMemberCount) {
        mMemberCount = argMemberCount;
        return this;
    }

    public String getCreatorId() {
        return mCreatorId;
    }

    public SessionBaseInfo setCreatorId(String argCreatorId) {
        mCreatorId = argCreatorId;
        return this;
    }

    public int getMyRoleInServiceAccount() {
        return mMyRoleInServiceAccount;
    }

    public SessionBaseInfo setMyRoleInServiceAccount(int argMyRoleInServiceAccount) {
        mMyRoleInServiceAccount = argMyRoleInServiceAccount;
        return this;
    }

    public long getEarliestVisibleMsgId() {
        return mEarliestVisibleMsgId;
    }

    public SessionBaseInfo setEarliestVisibleMsgId(long argEarliestVisibleMsgId) {
        mEarliestVisibleMsgId = argEarliestVisibleMsgId;
        return this;
    }
}
