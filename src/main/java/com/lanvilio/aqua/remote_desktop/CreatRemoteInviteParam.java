/*
 * Collects the eight values that RemoteDesktop.createRemoteInvite takes, which returns its result
 * as a Response of String: a long session id, a target subject id, a direction int, two display
 * names, a title, a share-mode int and an audio flag. Callers fill it through either constructor
 * or chained setters, then pass it to that native method. No field is validated here; any int or
 * null String is stored as given.
 */
package com.lanvilio.aqua.remote_desktop;

public final class CreatRemoteInviteParam {
    private long    mImSessionId;
    private String  mTargetSubjectId;
    private int     mRemoteDirection;
    private String  mTargetDisplayName;
    private String  mSourceDisplayName;
    private String  mMeetingTitle;
    private int     mShareMode;
    private boolean mIsAudioSharing;

    /**
     * Every String starts as an empty string rather than null, the direction as 0
     * (RemoteDirection.Outward), the share mode as 1 (MeetingShareMode.HighDefinition), and audio
     * sharing is off. A default instance therefore has no null field until a setter or the other
     * constructor stores one.
     */
    public CreatRemoteInviteParam() {
        this.mImSessionId = 0;
        this.mTargetSubjectId = "";
        this.mRemoteDirection = 0;
        this.mTargetDisplayName = "";
        this.mSourceDisplayName = "";
        this.mMeetingTitle = "";
        this.mShareMode = 1;
        this.mIsAudioSharing = false;
    }

    /**
     * Takes all eight values in field order; targetDisplayName, sourceDisplayName and meetingTitle
     * are adjacent Strings, so swapping any two of them still compiles.
     */
    public CreatRemoteInviteParam(
        long imSessionId,
        String targetSubjectId,
        int remoteDirection,
        String targetDisplayName,
        String sourceDisplayName,
        String meetingTitle,
        int shareMode,
        boolean isAudioSharing
    ) {
        this.mImSessionId = imSessionId;
        this.mTargetSubjectId = targetSubjectId;
        this.mRemoteDirection = remoteDirection;
        this.mTargetDisplayName = targetDisplayName;
        this.mSourceDisplayName = sourceDisplayName;
        this.mMeetingTitle = meetingTitle;
        this.mShareMode = shareMode;
        this.mIsAudioSharing = isAudioSharing;
    }

    @Override
    public String toString() {
        // String.valueOf prints a null String field as the text null instead of throwing, so this
        // works on any instance; the long session id prints in decimal, e.g. imSessionId=42.
        StringBuilder b = new StringBuilder();
        b.append("CreatRemoteInviteParam");
        b.append("{imSessionId=").append(String.valueOf(mImSessionId));
        b.append(",targetSubjectId=").append(String.valueOf(mTargetSubjectId));
        b.append(",remoteDirection=").append(String.valueOf(mRemoteDirection));
        b.append(",targetDisplayName=").append(String.valueOf(mTargetDisplayName));
        b.append(",sourceDisplayName=").append(String.valueOf(mSourceDisplayName));
        b.append(",meetingTitle=").append(String.valueOf(mMeetingTitle));
        b.append(",shareMode=").append(String.valueOf(mShareMode));
        b.append(",isAudioSharing=").append(String.valueOf(mIsAudioSharing));
        b.append(",}");
        return b.toString();
    }

    public long getImSessionId() {
        return mImSessionId;
    }

    public CreatRemoteInviteParam setImSessionId(long value) {
        this.mImSessionId = value;
        return this;
    }

    public String getTargetSubjectId() {
        return mTargetSubjectId;
    }

    /**
     * Accepts null, which replaces the empty-string default; the other String setters behave the
     * same way.
     */
    public CreatRemoteInviteParam setTargetSubjectId(String value) {
        this.mTargetSubjectId = value;
        return this;
    }

    public int getRemoteDirection() {
        return mRemoteDirection;
    }

    public CreatRemoteInviteParam setRemoteDirection(int value) {
        this.mRemoteDirection = value;
        return this;
    }

    public String getTargetDisplayName() {
        return mTargetDisplayName;
    }

    public CreatRemoteInviteParam setTargetDisplayName(String value) {
        this.mTargetDisplayName = value;
        return this;
    }

    public String getSourceDisplayName() {
        return mSourceDisplayName;
    }

    public CreatRemoteInviteParam setSourceDisplayName(String value) {
        this.mSourceDisplayName = value;
        return this;
    }

    public String getMeetingTitle() {
        return mMeetingTitle;
    }

    public CreatRemoteInviteParam setMeetingTitle(String value) {
        this.mMeetingTitle = value;
        return this;
    }

    public int getShareMode() {
        return mShareMode;
    }

    /**
     * Any int is stored; MeetingShareMode names only 0 and 1.
     */
    public CreatRemoteInviteParam setShareMode(int value) {
        this.mShareMode = value;
        return this;
    }

    public boolean getIsAudioSharing() {
        return mIsAudioSharing;
    }

    public CreatRemoteInviteParam setIsAudioSharing(boolean value) {
        this.mIsAudioSharing = value;
        return this;
    }
}
