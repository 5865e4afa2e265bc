/*
 * Pairs a session id with a message id as two longs, both -1 in a default instance, read with
 * getters and changed with setters that return this.
 */
package com.lanvilio.aqua.im_chat;

public final class SessionIdAndMsgId {
    private long mSessionId;
    private long mMsgId;

    public SessionIdAndMsgId() {
        super();
        this.mSessionId = -1L;
        this.mMsgId = -1L;
    }

    /**
     * Both values are stored without checks, so passing -1 here gives the same state as the
     * default.
     */
    public SessionIdAndMsgId(long sessionId, long msgId) {
        super();
        this.mSessionId = sessionId;
        this.mMsgId = msgId;
    }

    @Override
    public String toString() {
        // A default instance prints "SessionIdAndMsgId{sessionId=-1,msgId=-1,}".
        return "SessionIdAndMsgId{"
                + "sessionId=" + this.mSessionId + ","
                + "msgId=" + this.mMsgId + ","
                + "}";
    }

    public long getSessionId() {
        return this.mSessionId;
    }

    public SessionIdAndMsgId setSessionId(long sessionId) {
        this.mSessionId = sessionId;
        return this;
    }

    public long getMsgId() {
        return this.mMsgId;
    }

    public SessionIdAndMsgId setMsgId(long msgId) {
        this.mMsgId = msgId;
        return this;
    }
}
