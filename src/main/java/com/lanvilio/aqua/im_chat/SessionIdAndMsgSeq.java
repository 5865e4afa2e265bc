/*
 * Couples one session id with a list of Long message sequence numbers; the id defaults to -1 and
 * the list to a new empty ArrayList.
 */
package com.lanvilio.aqua.im_chat;

import java.util.ArrayList;

public final class SessionIdAndMsgSeq {
    private long mSessionId;
    private ArrayList<Long> mMsgSeqList;

    public SessionIdAndMsgSeq() {
        super();
        this.mSessionId = -1L;
        this.mMsgSeqList = new ArrayList<Long>();
    }

    /**
     * Keeps the given list reference, so caller and object share one list, and a null list is
     * stored as null.
     */
    public SessionIdAndMsgSeq(long sessionId, ArrayList<Long> msgSeqList) {
        super();
        this.mSessionId = sessionId;
        this.mMsgSeqList = msgSeqList;
    }

    @Override
    public String toString() {
        return "SessionIdAndMsgSeq{"
                + "sessionId=" + this.mSessionId + ","
                + "msgSeqList=" + this.mMsgSeqList + ","
                + "}";
    }

    public long getSessionId() {
        return this.mSessionId;
    }

    public SessionIdAndMsgSeq setSessionId(long sessionId) {
        this.mSessionId = sessionId;
        return this;
    }

    /**
     * Elements are boxed Long values; the list may hold duplicates or be in any order, as nothing
     * here checks it.
     */
    public ArrayList<Long> getMsgSeqList() {
        return this.mMsgSeqList;
    }

    public SessionIdAndMsgSeq setMsgSeqList(ArrayList<Long> msgSeqList) {
        this.mMsgSeqList = msgSeqList;
        return this;
    }
}
