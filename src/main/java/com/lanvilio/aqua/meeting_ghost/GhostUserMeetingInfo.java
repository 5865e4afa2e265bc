/*
 * Mutable holder that pairs a terminal talk id with a user id, the type returned by
 * MeetingGhost.getGhostMeetingInfo; each setter returns this so calls can chain.
 */
package com.lanvilio.aqua.meeting_ghost;

public final class GhostUserMeetingInfo {
    private int mTalkId; // 终端的 Talk_Id
    private int mUserId; // UAC 的 user id

    /**
     * Both ids start at 0 when no values are given.
     */
    public GhostUserMeetingInfo() {
        this.mTalkId = 0;
        this.mUserId = 0;
    }

    public GhostUserMeetingInfo(int talkId, int userId) {
        this.mTalkId = talkId;
        this.mUserId = userId;
    }

    public String toString() {
        return "GhostUserMeetingInfo{" +
               "talkId=" + this.mTalkId +
               ",userId=" + this.mUserId +
               ",}";
    }

    public int getTalkId() {
        return this.mTalkId;
    }

    /**
     * Returns this, so setTalkId(3).setUserId(7) sets both ids on the same object.
     */
    public GhostUserMeetingInfo setTalkId(int talkId) {
        this.mTalkId = talkId;
        return this;
    }

    public int getUserId() {
        return this.mUserId;
    }

    public GhostUserMeetingInfo setUserId(int userId) {
        this.mUserId = userId;
        return this;
    }
}
