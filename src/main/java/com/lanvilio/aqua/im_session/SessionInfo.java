/*
 * Bundles a session's base info with its private config in one object. Setters return this and
 * replace either part by reference.
 */
package com.lanvilio.aqua.im_session;

public final class SessionInfo {
    private SessionBaseInfo mBaseInfo;
    private SessionPrivateConfig mConfig;

    /**
     * A default instance builds fresh, empty parts, so both getters return non-null objects until
     * null is set.
     */
    public SessionInfo() {
        mBaseInfo = new SessionBaseInfo();
        mConfig = new SessionPrivateConfig();
    }

    public SessionInfo(SessionBaseInfo argBaseInfo, SessionPrivateConfig argConfig){
        mBaseInfo = argBaseInfo;
        mConfig = argConfig;
    }

    /**
     * Embeds each part's own toString output.
     */
    @Override
    public String toString() {
        return "SessionInfo{" +
                "baseInfo=" + mBaseInfo +
                ",config=" + mConfig +
                ",}";
    }

    public SessionBaseInfo getBaseInfo() {
        return mBaseInfo;
    }

    public SessionInfo setBaseInfo(SessionBaseInfo argBaseInfo) {
        mBaseInfo = argBaseInfo;
        return this;
    }

    public SessionPrivateConfig getConfig() {
        return mConfig;
    }

    public SessionInfo setConfig(SessionPrivateConfig argConfig) {
        mConfig = argConfig;
        return this;
    }
}
