/*
 * Bundles media details for a meeting: a MediaContent from the meeting_common package, two audio
 * flags, a MeetingAccelerateRes and an audio endpoint id string. It is a plain mutable bean whose
 * setters return this for chaining. References passed in are stored directly, so later changes to
 * those objects show up through this one too.
 */
package com.lanvilio.aqua.meeting;

public final class MeetingMediaContent {

    @Override
    public String toString() {
        // The nested objects are rendered through their own toString, so their format decides this
        // part of the output.
        return "MeetingMediaContent{" +
            "mediaContent=" + mMediaContent +
            ",audioOnly=" + mAudioOnly +
            ",isConnectAudio=" + mIsConnectAudio +
            ",meetingAccelerate=" + mMeetingAccelerate +
            ",meetingAudioEndpointId=" + mMeetingAudioEndpointId +
        ",}";
    }

    /**
     * Creates fresh nested objects instead of leaving them null, so getMediaContent and
     * getMeetingAccelerate return non-null on a default instance; the endpoint id starts empty and
     * both flags start false.
     */
    public MeetingMediaContent() {
        this.mMediaContent = new com.lanvilio.aqua.meeting_common.MediaContent();
        this.mAudioOnly = false;
        this.mIsConnectAudio = false;
        this.mMeetingAccelerate = new MeetingAccelerateRes();
        this.mMeetingAudioEndpointId = "";
    }

    /**
     * There are no null checks: passing null for either nested object makes the matching getter
     * return null.
     */
    public MeetingMediaContent(
        com.lanvilio.aqua.meeting_common.MediaContent mediaContent,
        boolean audioOnly,
        boolean isConnectAudio,
        MeetingAccelerateRes meetingAccelerate,
        String meetingAudioEndpointId
    ) {
        this.mMediaContent = mediaContent;
        this.mAudioOnly = audioOnly;
        this.mIsConnectAudio = isConnectAudio;
        this.mMeetingAccelerate = meetingAccelerate;
        this.mMeetingAudioEndpointId = meetingAudioEndpointId;
    }

    public com.lanvilio.aqua.meeting_common.MediaContent getMediaContent() {
        return this.mMediaContent;
    }

    public MeetingMediaContent setMediaContent(com.lanvilio.aqua.meeting_common.MediaContent mediaContent) {
        this.mMediaContent = mediaContent;
        return this;
    }

    private com.lanvilio.aqua.meeting_common.MediaContent mMediaContent;

    public boolean getAudioOnly() {
        return this.mAudioOnly;
    }

    public MeetingMediaContent setAudioOnly(boolean audioOnly) {
        this.mAudioOnly = audioOnly;
        return this;
    }

    private boolean mAudioOnly;

    public boolean getIsConnectAudio() {
        return this.mIsConnectAudio;
    }

    public MeetingMediaContent setIsConnectAudio(boolean isConnectAudio) {
        this.mIsConnectAudio = isConnectAudio;
        return this;
    }

    private boolean mIsConnectAudio;

    public MeetingAccelerateRes getMeetingAccelerate() {
        return this.mMeetingAccelerate;
    }

    public MeetingMediaContent setMeetingAccelerate(MeetingAccelerateRes meetingAccelerate) {
        this.mMeetingAccelerate = meetingAccelerate;
        return this;
    }

    private MeetingAccelerateRes mMeetingAccelerate;

    public String getMeetingAudioEndpointId() {
        return this.mMeetingAudioEndpointId;
    }

    public MeetingMediaContent setMeetingAudioEndpointId(String meetingAudioEndpointId) {
        this.mMeetingAudioEndpointId = meetingAudioEndpointId;
        return this;
    }

    private String mMeetingAudioEndpointId;

}
