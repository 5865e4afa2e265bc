/*
 * Holds startup parameters as plain mutable fields with getters and setters. Nothing here checks
 * or transforms values, so each getter returns exactly what its setter last stored, or the field
 * default.
 */
package com.lanvilio.core;

/**
 * Initialize basic parameters
 */
public class InitParams {

    /**
     * Log size starts at 0, and the work directory and client mode start as null, so a reader gets
     * these values unless the matching setter has run.
     */
    private int mLogSize;
    private String mLogicWorkDir;
    private String mClientMode;
    /**
     * These defaults apply without any setter call: the STABLE upgrade channel, aqua log on, log
     * name "apps", app mode "ymr" and service binding on.
     */
    private UpgradeChannel mUpgradeChannel = UpgradeChannel.STABLE;
    private boolean mAquaLogEnable = true;
    private String mLogName = "apps";
    private String mAppMode = "ymr";
    private boolean mIsBindLanvilioService = true;

    public int getLogSize() {
        return mLogSize;
    }

    public void setLogSize(int logSize) {
        this.mLogSize = logSize;
    }

    public String getLogicWorkDir() {
        return mLogicWorkDir;
    }

    public void setLogicWorkDir(String logicWorkDir) {
        this.mLogicWorkDir = logicWorkDir;
    }

    public String getClientMode() {
        return mClientMode;
    }

    public void setClientMode(String clientMode) {
        this.mClientMode = clientMode;
    }

    public UpgradeChannel getUpgradeChannel() {
        return mUpgradeChannel;
    }

    public void setUpgradeChannel(UpgradeChannel upgradeChannel) {
        this.mUpgradeChannel = upgradeChannel;
    }

    /**
     * 是否开启 aqua 日志
     *
     * @return
     */
    public boolean isAquaLogEnable() {
        return mAquaLogEnable;
    }

    public void setAquaLogEnable(boolean mAquaLogEnable) {
        this.mAquaLogEnable = mAquaLogEnable;
    }

    public String getLogName() {
        return mLogName;
    }

    public void setLogName(String mLogName) {
        this.mLogName = mLogName;
    }

    public String getAppMode() {
        return mAppMode;
    }

    public void setAppMode(String appMode) {
        this.mAppMode = appMode;
    }

    /**
     * 是否拉起另一个app服务
     *
     * @return
     */
    public boolean isBindLanvilioService() {
        return mIsBindLanvilioService;
    }

    public void setIsBindLanvilioService(boolean IsBindLanvilioService) {
        this.mIsBindLanvilioService = IsBindLanvilioService;
    }
}
