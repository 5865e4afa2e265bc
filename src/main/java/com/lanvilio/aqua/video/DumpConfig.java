/*
 * Holds whether dumping starts automatically when a talk begins, and the directory that dump files
 * are kept under. Both values are stored as given, and the setters return this.
 */
package com.lanvilio.aqua.video;

public final class DumpConfig {
    /**
     * 信令：start/stop cmd
     */
    private boolean mAutoDumpSinceTalkStart;
    /**
     * 多次start/stop时，若不设置返回dumpcallback字段，以dumppath为目录统一管理dump文件，dumppath路径需要唯一性
     */
    private String mAutoDumpPath;


    public DumpConfig() {
        mAutoDumpSinceTalkStart = false;
        // The path starts as an empty string, not null, so getAutoDumpPath on a default config
        // does not return null.
        mAutoDumpPath = "";
    }

    /**
     * Neither argument is checked: the path may be null, and its uniqueness is not verified here.
     */
    public DumpConfig(boolean autoDumpSinceTalkStart, String autoDumpPath) {
        this.mAutoDumpSinceTalkStart = autoDumpSinceTalkStart;
        this.mAutoDumpPath = autoDumpPath;
    }

    @Override
    public String toString() {
        return "DumpConfig{" +
                "autoDumpSinceTalkStart=" + mAutoDumpSinceTalkStart +
                "," + "autoDumpPath=" + mAutoDumpPath +
                "," + "}";
    }

    public boolean getAutoDumpSinceTalkStart() {
        return mAutoDumpSinceTalkStart;
    }

    public DumpConfig setAutoDumpSinceTalkStart(boolean autoDumpSinceTalkStart) {
        this.mAutoDumpSinceTalkStart = autoDumpSinceTalkStart;
        return this;
    }

    public String getAutoDumpPath() {
        return mAutoDumpPath;
    }

    public DumpConfig setAutoDumpPath(String autoDumpPath) {
        this.mAutoDumpPath = autoDumpPath;
        return this;
    }
}
