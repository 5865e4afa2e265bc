/*
 * Carries the automatic dump settings that VideoProfile.getDumpConfig returns: a flag for dumping
 * from the start of a talk and a target path. Each setter returns this, so calls can be chained.
 */
package com.lanvilio.aqua.video_profile;

public final class DumpConfig {
    private boolean mAutoDumpSinceTalkStart;
    private String mAutoDumpPath;

    /**
     * Defaults to no automatic dump and an empty path rather than null.
     */
    public DumpConfig() {
        mAutoDumpSinceTalkStart = false;
        mAutoDumpPath = "";
    }

    public DumpConfig(boolean autoDumpSinceTalkStart, String autoDumpPath) {
        mAutoDumpSinceTalkStart = autoDumpSinceTalkStart;
        mAutoDumpPath = autoDumpPath;
    }

    @Override
    public String toString() {
        return "DumpConfig{autoDumpSinceTalkStart=" + mAutoDumpSinceTalkStart + ",autoDumpPath=" + mAutoDumpPath + ",}";
    }

    public boolean getAutoDumpSinceTalkStart() {
        return mAutoDumpSinceTalkStart;
    }

    public DumpConfig setAutoDumpSinceTalkStart(boolean autoDumpSinceTalkStart) {
        mAutoDumpSinceTalkStart = autoDumpSinceTalkStart;
        return this;
    }

    public String getAutoDumpPath() {
        return mAutoDumpPath;
    }

    public DumpConfig setAutoDumpPath(String autoDumpPath) {
        mAutoDumpPath = autoDumpPath;
        return this;
    }
}
