/*
 * Mutable chat session record: a public flag, an unread count, the session id, earliest visible
 * and last read message ids, and a nested SessionInfo; MeetingIm queries return it inside Response
 * lists and observer hooks receive lists of it. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_im;

public final class Session {
    private boolean mIsPublic;
    private int mUnReadCount;
    private long mSessionId;
    private long mEarliestVisibleMsgId;
    private long mLastReadMessageId;
    private SessionInfo mInfo;

    /**
     * Ids default to 0 except lastReadMessageId, which starts at -1, so a fresh Session differs
     * from one whose last read id was set to 0.
     */
    public Session() {
        mIsPublic = false;
        mUnReadCount = 0;
        mSessionId = 0L;
        mEarliestVisibleMsgId = 0L;
        mLastReadMessageId = -1L;
        // A fresh SessionInfo is built so getInfo on a default Session is non-null; the full
        // constructor and setInfo store whatever reference is given, null included.
        mInfo = new SessionInfo();
    }

    public Session(
            boolean isPublic,
            int unReadCount,
            long sessionId,
            long earliestVisibleMsgId,
            long lastReadMessageId,
            SessionInfo info
    ) {
        mIsPublic = isPublic;
        mUnReadCount = unReadCount;
        mSessionId = sessionId;
        mEarliestVisibleMsgId = earliestVisibleMsgId;
        mLastReadMessageId = lastReadMessageId;
        mInfo = info;
    }

    @Override
    public String toString() {
        // Appends mInfo through its own toString, so the output nests SessionInfo{...} inside
        // Session{...}, and a null info prints as null.
        return "Session{"
                + "isPublic=" + mIsPublic
                + ",unReadCount=" + mUnReadCount
                + ",sessionId=" + mSessionId
                + ",earliestVisibleMsgId=" + mEarliestVisibleMsgId
                + ",lastReadMessageId=" + mLastReadMessageId
                + ",info=" + mInfo
                + ",}";
    }

    public boolean getIsPublic() {
        return mIsPublic;
    }

    public Session setIsPublic(boolean isPublic) {
        mIsPublic = isPublic;
        return this;
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    public Session setUnReadCount(int unReadCount) {
        mUnReadCount = unReadCount;
        return this;
    }

    public long getSessionId() {
        return mSessionId;
    }

    public Session setSessionId(long sessionId) {
        mSessionId = sessionId;
        return this;
    }

    public long getEarliestVisibleMsgId() {
        return mEarliestVisibleMsgId;
    }

    public Session setEarliestVisibleMsgId(long earliestVisibleMsgId) {
        mEarliestVisibleMsgId = earliestVisibleMsgId;
        return this;
    }

    public long getLastReadMessageId() {
        return mLastReadMessageId;
    }

    public Session setLastReadMessageId(long lastReadMessageId) {
        mLastReadMessageId = lastReadMessageId;
        return this;
    }

    public SessionInfo getInfo() {
        return mInfo;
    }

    public Session setInfo(SessionInfo info) {
        mInfo = info;
        return this;
    }
}
