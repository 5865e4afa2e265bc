/*
 * Carries a session's public summary: its id, name, icon id, owner id, owner name and a count. It
 * is a plain mutable holder. Either build it empty and fill it through setters that return this
 * for chaining, or pass all six values to the full constructor. Nothing validates or copies the
 * values.
 */
package com.lanvilio.aqua.im_session;

public final class PublicSessionInfo {
    private long mSessionId;
    private String mName;
    private String mIconId;
    private ChatterId mOwnerId;
    private String mOwnerName;
    private int mCount;

    /**
     * Defaults use -1 for the session id but 0 for the count, plus a fresh ChatterId for the
     * owner. So no getter returns null on a default instance.
     */
    public PublicSessionInfo() {
        mSessionId = -1;
        mName = "";
        mIconId = "";
        mOwnerId = new ChatterId();
        mOwnerName = "";
        mCount = 0;
    }

    /**
     * Stores each argument as given, null included, with no checks.
     */
    public PublicSessionInfo(long argSessionId, String argName, String argIconId, ChatterId argOwnerId, String argOwnerName, int argCount){
        mSessionId = argSessionId;
        mName = argName;
        mIconId = argIconId;
        mOwnerId = argOwnerId;
        mOwnerName = argOwnerName;
        mCount = argCount;
    }

    /**
     * The nested owner id prints through ChatterId's own toString.
     */
    @Override
    public String toString() {
        return "PublicSessionInfo{" +
                "sessionId=" + mSessionId +
                ",name=" + mName +
                ",iconId=" + mIconId +
                ",ownerId=" + mOwnerId +
                ",ownerName=" + mOwnerName +
                ",count=" + mCount +
                ",}";
    }

    public long getSessionId() {
        return mSessionId;
    }

    public PublicSessionInfo setSessionId(long argSessionId) {
        mSessionId = argSessionId;
        return this;
    }

    public String getName() {
        return mName;
    }

    public PublicSessionInfo setName(String argName) {
        mName = argName;
        return this;
    }

    public String getIconId() {
        return mIconId;
    }

    public PublicSessionInfo setIconId(String argIconId) {
        mIconId = argIconId;
        return this;
    }

    public ChatterId getOwnerId() {
        return mOwnerId;
    }

    public PublicSessionInfo setOwnerId(ChatterId argOwnerId) {
        mOwnerId = argOwnerId;
        return this;
    }

    public String getOwnerName() {
        return mOwnerName;
    }

    public PublicSessionInfo setOwnerName(String argOwnerName) {
        mOwnerName = argOwnerName;
        return this;
    }

    public int getCount() {
        return mCount;
    }

    public PublicSessionInfo setCount(int argCount) {
        mCount = argCount;
        return this;
    }
}
