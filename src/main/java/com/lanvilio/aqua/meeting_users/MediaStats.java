/*
 * Pairs a send-side and a receive-side MediaStreamStats in one mutable object. The no-argument
 * constructor creates two separate default instances, while the other constructor and the setters
 * keep the references given, so one MediaStreamStats can end up shared.
 */
package com.lanvilio.aqua.meeting_users;

public final class MediaStats {

    private MediaStreamStats mSend;
    private MediaStreamStats mRecv;

    public MediaStats() {
        mSend = new MediaStreamStats();
        mRecv = new MediaStreamStats();
    }

    public MediaStats(MediaStreamStats send, MediaStreamStats recv) {
        this.mSend = send;
        this.mRecv = recv;
    }

    @Override
    public String toString() {
        return "MediaStats{" + "send=" + mSend + ",recv=" + mRecv + "," + "}";
    }

    public MediaStreamStats getSend() {
        return mSend;
    }

    public MediaStats setSend(MediaStreamStats send) {
        this.mSend = send;
        return this;
    }

    public MediaStreamStats getRecv() {
        return mRecv;
    }

    public MediaStats setRecv(MediaStreamStats recv) {
        this.mRecv = recv;
        return this;
    }
};
