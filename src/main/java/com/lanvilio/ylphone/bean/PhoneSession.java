/*
 * Holds the changeable state of one call. Each field has a plain getter and setter, with no checks
 * and no links between fields. One instance is shared by everyone who holds the reference, and
 * nothing here synchronizes access to it. toString prints every field, which makes the whole
 * session state visible in a single log line.
 */
package com.lanvilio.ylphone.bean;

public class PhoneSession {
    private String remoteDisplayName;
    private String localDisplayName;
    /**
     * Starts at -1, so a freshly built session reports -1 until setActiveId runs.
     */
    private int activeId = -1;
    private boolean enableVideo;
    private boolean enableAudio;
    private boolean receivingShare;
    private boolean incoming;
    /**
     * Stored exactly as given; this class fixes no time unit and never sets the value itself.
     */
    private long timeCreate;
    private boolean videoType;

    /**
     * Stays null until setNumber is called.
     */
    private String number;

    /**
     * Leaves both names and the number null, every flag false and timeCreate 0; activeId is the
     * only field that starts off its Java default.
     */
    public PhoneSession() {
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public String getRemoteDisplayName() {
        return remoteDisplayName;
    }

    public void setRemoteDisplayName(String remoteDisplayName) {
        this.remoteDisplayName = remoteDisplayName;
    }

    public String getLocalDisplayName() {
        return localDisplayName;
    }

    public void setLocalDisplayName(String localDisplayName) {
        this.localDisplayName = localDisplayName;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public boolean isEnableAudio() {
        return enableAudio;
    }

    public void setEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public boolean isReceivingShare() {
        return receivingShare;
    }

    public void setReceivingShare(boolean receivingShare) {
        this.receivingShare = receivingShare;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public long getTimeCreate() {
        return timeCreate;
    }

    public void setTimeCreate(long timeCreate) {
        this.timeCreate = timeCreate;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public void setVideoType(boolean videoType) {
        this.videoType = videoType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        // Prints all ten fields. A null name shows as 'null' inside quotes, while number is
        // printed without quotes.
        return "PhoneSession{" +
                "activeId=" + activeId +
                ", remoteDisplayName='" + remoteDisplayName + '\'' +
                ", localDisplayName='" + localDisplayName + '\'' +
                ", enableVideo=" + enableVideo +
                ", enableAudio=" + enableAudio +
                ", receivingShare=" + receivingShare +
                ", incoming=" + incoming +
                ", timeCreate=" + timeCreate +
                ", videoType=" + videoType +
                ", number=" + number +
                '}';
    }
}
