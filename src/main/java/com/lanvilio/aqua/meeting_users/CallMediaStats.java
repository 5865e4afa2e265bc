/*
 * Groups three MediaStats objects, for audio, video and share, into one mutable record that
 * CallStats nests. Getters return the stored objects themselves, so changing a returned MediaStats
 * changes this record.
 */
package com.lanvilio.aqua.meeting_users;

public final class CallMediaStats {
    // Properties
    private MediaStats mAudio;
    private MediaStats mVideo;
    private MediaStats mShare;

    /**
     * Each slot starts as a fresh MediaStats, so getters on a default instance never return null.
     */
    public CallMediaStats() {
        mAudio = new MediaStats();
        mVideo = new MediaStats();
        mShare = new MediaStats();
    }

    /**
     * Arguments are kept as given, nulls included, and toString then prints null for them.
     */
    public CallMediaStats(MediaStats audio, MediaStats video, MediaStats share) {
        mAudio = audio;
        mVideo = video;
        mShare = share;
    }

    public String toString() {
        return "CallMediaStats{audio=" + mAudio + ",video=" + mVideo + ",share=" + mShare + ",}";
    }

    public MediaStats getAudio() {
        return mAudio;
    }

    public CallMediaStats setAudio(MediaStats audio) {
        mAudio = audio;
        return this;
    }

    public MediaStats getVideo() {
        return mVideo;
    }

    public CallMediaStats setVideo(MediaStats video) {
        mVideo = video;
        return this;
    }

    public MediaStats getShare() {
        return mShare;
    }

    public CallMediaStats setShare(MediaStats share) {
        mShare = share;
        return this;
    }
}
