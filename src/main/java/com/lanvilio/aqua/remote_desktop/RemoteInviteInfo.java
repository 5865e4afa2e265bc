/*
 * Holds a snapshot of one remote invite: its state, a finishing code and message, a talk id, a
 * session id, the source and target names and subject ids, the direction and an audio flag.
 * RemoteDesktop.getRemoteInviteInfo returns one inside a Response, and
 * RemoteDesktopObserver.onRemoteInviteInfoChanged receives one together with the invite id. Every
 * field can be changed through a chained setter that stores its value unchecked.
 */
package com.lanvilio.aqua.remote_desktop;

public final class RemoteInviteInfo {
    private int     mInviteState;
    private int     mInviteFinishBizCode;
    private String  mInviteFinishMessage;
    private int     mTalkId;
    private long    mImSessionId;
    private String  mSourceName;
    private String  mTargetName;
    private String  mSourceSubjectId;
    private String  mTargetSubjectId;
    private int     mRemoteDirection;
    private boolean mIsAudioSharing;

    /**
     * The default state is 3, the value RemoteInviteState names Finished, so a fresh instance
     * carries Finished rather than Inviting (0). The finish code, ids and direction are 0, and
     * every String is empty, so no field starts as null.
     */
    public RemoteInviteInfo() {
        this.mInviteState = 3;
        this.mInviteFinishBizCode = 0;
        this.mInviteFinishMessage = "";
        this.mTalkId = 0;
        this.mImSessionId = 0;
        this.mSourceName = "";
        this.mTargetName = "";
        this.mSourceSubjectId = "";
        this.mTargetSubjectId = "";
        this.mRemoteDirection = 0;
        this.mIsAudioSharing = false;
    }

    /**
     * Takes all eleven values in field order; sourceName, targetName, sourceSubjectId and
     * targetSubjectId are four adjacent Strings, so swapping any two of them still compiles.
     */
    public RemoteInviteInfo(
        int inviteState,
        int inviteFinishBizCode,
        String inviteFinishMessage,
        int talkId,
        long imSessionId,
        String sourceName,
        String targetName,
        String sourceSubjectId,
        String targetSubjectId,
        int remoteDirection,
        boolean isAudioSharing
    ) {
        this.mInviteState = inviteState;
        this.mInviteFinishBizCode = inviteFinishBizCode;
        this.mInviteFinishMessage = inviteFinishMessage;
        this.mTalkId = talkId;
        this.mImSessionId = imSessionId;
        this.mSourceName = sourceName;
        this.mTargetName = targetName;
        this.mSourceSubjectId = sourceSubjectId;
        this.mTargetSubjectId = targetSubjectId;
        this.mRemoteDirection = remoteDirection;
        this.mIsAudioSharing = isAudioSharing;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order, and a null String prints as null via
        // String.valueOf. A default instance begins
        // RemoteInviteInfo{inviteState=3,inviteFinishBizCode=0,inviteFinishMessage=,talkId=0,...
        StringBuilder b = new StringBuilder();
        b.append("RemoteInviteInfo");
        b.append("{inviteState=").append(String.valueOf(mInviteState));
        b.append(",inviteFinishBizCode=").append(String.valueOf(mInviteFinishBizCode));
        b.append(",inviteFinishMessage=").append(String.valueOf(mInviteFinishMessage));
        b.append(",talkId=").append(String.valueOf(mTalkId));
        b.append(",imSessionId=").append(String.valueOf(mImSessionId));
        b.append(",sourceName=").append(String.valueOf(mSourceName));
        b.append(",targetName=").append(String.valueOf(mTargetName));
        b.append(",sourceSubjectId=").append(String.valueOf(mSourceSubjectId));
        b.append(",targetSubjectId=").append(String.valueOf(mTargetSubjectId));
        b.append(",remoteDirection=").append(String.valueOf(mRemoteDirection));
        b.append(",isAudioSharing=").append(String.valueOf(mIsAudioSharing));
        b.append(",}");
        return b.toString();
    }

    public int getInviteState() {
        return mInviteState;
    }

    /**
     * Stores any int; values outside the four that RemoteInviteState names are kept as given.
     */
    public RemoteInviteInfo setInviteState(int value) {
        this.mInviteState = value;
        return this;
    }

    public int getInviteFinishBizCode() {
        return mInviteFinishBizCode;
    }

    public RemoteInviteInfo setInviteFinishBizCode(int value) {
        this.mInviteFinishBizCode = value;
        return this;
    }

    public String getInviteFinishMessage() {
        return mInviteFinishMessage;
    }

    /**
     * Accepts null, which replaces the empty default; the other String setters behave the same
     * way.
     */
    public RemoteInviteInfo setInviteFinishMessage(String value) {
        this.mInviteFinishMessage = value;
        return this;
    }

    public int getTalkId() {
        return mTalkId;
    }

    public RemoteInviteInfo setTalkId(int value) {
        this.mTalkId = value;
        return this;
    }

    public long getImSessionId() {
        return mImSessionId;
    }

    /**
     * The session id is a long while the talk id is an int, so moving a value from one to the
     * other needs a narrowing cast.
     */
    public RemoteInviteInfo setImSessionId(long value) {
        this.mImSessionId = value;
        return this;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public RemoteInviteInfo setSourceName(String value) {
        this.mSourceName = value;
        return this;
    }

    public String getTargetName() {
        return mTargetName;
    }

    public RemoteInviteInfo setTargetName(String value) {
        this.mTargetName = value;
        return this;
    }

    public String getSourceSubjectId() {
        return mSourceSubjectId;
    }

    public RemoteInviteInfo setSourceSubjectId(String value) {
        this.mSourceSubjectId = value;
        return this;
    }

    public String getTargetSubjectId() {
        return mTargetSubjectId;
    }

    public RemoteInviteInfo setTargetSubjectId(String value) {
        this.mTargetSubjectId = value;
        return this;
    }

    public int getRemoteDirection() {
        return mRemoteDirection;
    }

    /**
     * Any int is kept; RemoteDirection names only 0 and 1.
     */
    public RemoteInviteInfo setRemoteDirection(int value) {
        this.mRemoteDirection = value;
        return this;
    }

    public boolean getIsAudioSharing() {
        return mIsAudioSharing;
    }

    public RemoteInviteInfo setIsAudioSharing(boolean value) {
        this.mIsAudioSharing = value;
        return this;
    }
}
