package com.lanvilio.aqua.video;

/**
 * The observer  of data plugin .
 */
public class DataObserver {
    /**
     * This interface should be implemented by applications and registered that they can be informed of data events.
     */
    public void onRecvData(int type, int datasize, int msg_len, long timestamp, byte[] msg_content) {
        // empty impl
    }

    /**
     * This interface should be implemented by applications and registered that they can be informed of signal events.
     */
    public void onRecvSignal(int msg_len, int payloadType, byte[] rtpData) {
    }

    /**
     * The default ignores both ids and returns a fresh VideoStreamStats. Every method here has a
     * no-op default, so subclasses override only what they need.
     */
    public VideoStreamStats getVideoStatsFromOb(int confId, int localUserId) {
        return new VideoStreamStats();
    }
}
