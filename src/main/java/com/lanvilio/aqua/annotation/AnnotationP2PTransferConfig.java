/*
 * Mutable bundle for a point-to-point transfer: a talk id, a call id string, a channel id and two
 * boolean flags. Defaults are zero, an empty call id and false. Each setter returns this for
 * chaining and performs no validation.
 */
package com.lanvilio.aqua.annotation;

public final class AnnotationP2PTransferConfig {
    private int mTalkId;
    private String mCallId;
    private int mChannelId;
    private boolean mIncoming;
    private boolean mCoopshareTransV2;

    public AnnotationP2PTransferConfig() {
        mTalkId = 0;
        mCallId = "";
        mChannelId = 0;
        mIncoming = false;
        mCoopshareTransV2 = false;
    }

    /**
     * Parameters map one-to-one onto the fields in order. With two adjacent booleans, swapping
     * incoming and coopshareTransV2 at a call site still compiles, while the named setter chain
     * avoids that mix-up.
     */
    public AnnotationP2PTransferConfig(int talkId, String callId, int channelId, boolean incoming,
            boolean coopshareTransV2) {
        mTalkId = talkId;
        mCallId = callId;
        mChannelId = channelId;
        mIncoming = incoming;
        mCoopshareTransV2 = coopshareTransV2;
    }

    @Override
    public String toString() {
        // Prints callId with plain concatenation, so a null id shows as "null", and the output
        // ends with ",}".
        return "AnnotationP2PTransferConfig{"
                + "talkId=" + mTalkId
                + ",callId=" + mCallId
                + ",channelId=" + mChannelId
                + ",incoming=" + mIncoming
                + ",coopshareTransV2=" + mCoopshareTransV2
                + ",}";
    }

    public int getTalkId() {
        return mTalkId;
    }

    public AnnotationP2PTransferConfig setTalkId(int value) {
        mTalkId = value;
        return this;
    }

    public String getCallId() {
        return mCallId;
    }

    public AnnotationP2PTransferConfig setCallId(String value) {
        mCallId = value;
        return this;
    }

    public int getChannelId() {
        return mChannelId;
    }

    public AnnotationP2PTransferConfig setChannelId(int value) {
        mChannelId = value;
        return this;
    }

    public boolean getIncoming() {
        return mIncoming;
    }

    public AnnotationP2PTransferConfig setIncoming(boolean value) {
        mIncoming = value;
        return this;
    }

    public boolean getCoopshareTransV2() {
        return mCoopshareTransV2;
    }

    public AnnotationP2PTransferConfig setCoopshareTransV2(boolean value) {
        mCoopshareTransV2 = value;
        return this;
    }
}
