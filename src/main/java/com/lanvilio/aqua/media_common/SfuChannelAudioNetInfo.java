/*
 * Pairs a send-side and a receive-side AudioNetInfo into one object, with chained setters and
 * plain getters for each.
 */
package com.lanvilio.aqua.media_common;

public final class SfuChannelAudioNetInfo {

    /**
     * Both sides start as fresh instances, so the no-argument constructor never leaves them null;
     * the two-argument constructor and the setters store whatever reference they get, null
     * included.
     */
    private AudioNetInfo mSend = new AudioNetInfo();
    private AudioNetInfo mRecv = new AudioNetInfo();

    public SfuChannelAudioNetInfo () {

    }

    public  SfuChannelAudioNetInfo (
        AudioNetInfo send,
        AudioNetInfo recv
    ){
        this.mSend = send;
        this.mRecv = recv;
    }


    @Override
    public String toString() {
        return "SfuChannelAudioNetInfo{" +
            "send=" + mSend + "," +
            "recv=" + mRecv + "," +
        "}";
    }

    public AudioNetInfo getSend() {
    return mSend;
    }
    public SfuChannelAudioNetInfo setSend(AudioNetInfo send) {
        mSend = send;
        return this;
    }
    public AudioNetInfo getRecv() {
    return mRecv;
    }
    public SfuChannelAudioNetInfo setRecv(AudioNetInfo recv) {
        mRecv = recv;
        return this;
    }

}
