/*
 * Pairs two AudioNetInfo objects, one for the send direction and one for the receive direction of
 * an SFU channel. Both are plain references that the constructors or chaining setters replace, and
 * toString joins the two objects' own texts.
 */
package com.lanvilio.aqua.audio;

/**
 * SFU通道音频网络信息
*/
public final class SfuChannelAudioNetInfo {

    /**
     * Gives each direction its own new AudioNetInfo, so the two never share one object unless a
     * caller passes the same instance to both.
     */
    public SfuChannelAudioNetInfo() {
        mSend = new AudioNetInfo();
        mRecv = new AudioNetInfo();
    }

    public SfuChannelAudioNetInfo(AudioNetInfo send, AudioNetInfo recv) {
        mSend = send;
        mRecv = recv;
    }

    @Override
    public String toString() {
        return "SfuChannelAudioNetInfo{" +
                "send=" + mSend +
                "," +
                "recv=" + mRecv +
                "," +
                "}";
    }

    public AudioNetInfo getSend() {
        return mSend;
    }

    /**
     * Returns this so a caller can write setSend(a).setRecv(b) on one object.
     */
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

    private AudioNetInfo mSend;
    private AudioNetInfo mRecv;

}
