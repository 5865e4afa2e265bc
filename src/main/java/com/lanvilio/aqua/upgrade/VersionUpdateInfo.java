/*
 * Mutable description of a store client version: a login flag and version, the upgrade version and
 * link, per-language notes, and force and prompt flags. Upgrade.getLastVersionUpdateInfo returns
 * it and UpgradeObserver.onNewVersionFromStore receives it. Each setter returns this so calls
 * chain, and toString nests the notes' own text.
 */
package com.lanvilio.aqua.upgrade;

/**
 * 版本信息
 *
 */
public final class VersionUpdateInfo {

    private boolean mThirdPartyLoginFlag;// 第三方平台Apple token登陆flag置位

    private String mThirdPartyLoginVersion;// 第三方登录版本

    private String mUpgradeVersion;// 最新的iOS客户端版本

    private String mUpgradeLink;// 点击跳转 App Store 更新页面的链接

    private ReleaseNoteMap mReleaseNotes;// 多语言升级说明

    private boolean mForceUpdate;// 是否强制更新  false:不强制更新  true:强制更新

    private boolean mPrompt;// 是否提示更新  false:不提示更新  true:提示更新

    /**
     * Creates its own empty ReleaseNoteMap, so getReleaseNotes on a default instance is not null
     * and every note in it is empty.
     */
    public VersionUpdateInfo() {
        mThirdPartyLoginFlag = false;
        mThirdPartyLoginVersion = "";
        mUpgradeVersion = "";
        mUpgradeLink = "";
        mReleaseNotes = new ReleaseNoteMap();
        mForceUpdate = false;
        mPrompt = false;
    }

    /**
     * Keeps the given ReleaseNoteMap itself, so two VersionUpdateInfo objects built from one map
     * share it and an edit through either shows in both.
     */
    public VersionUpdateInfo(
            boolean thirdPartyLoginFlag,
            String thirdPartyLoginVersion,
            String upgradeVersion,
            String upgradeLink,
            ReleaseNoteMap releaseNotes,
            boolean forceUpdate,
            boolean prompt) {
        mThirdPartyLoginFlag = thirdPartyLoginFlag;
        mThirdPartyLoginVersion = thirdPartyLoginVersion;
        mUpgradeVersion = upgradeVersion;
        mUpgradeLink = upgradeLink;
        mReleaseNotes = releaseNotes;
        mForceUpdate = forceUpdate;
        mPrompt = prompt;

    }

    /**
     * With defaults this prints
     * VersionUpdateInfo{thirdPartyLoginFlag=false,...,releaseNotes=ReleaseNoteMap{zhCn=,...,},forceUpdate=false,prompt=false,}.
     */
    public String toString() {
        return "VersionUpdateInfo{"
                + "thirdPartyLoginFlag=" + mThirdPartyLoginFlag + ","
                + "thirdPartyLoginVersion=" + mThirdPartyLoginVersion + ","
                + "upgradeVersion=" + mUpgradeVersion + ","
                + "upgradeLink=" + mUpgradeLink + ","
                + "releaseNotes=" + mReleaseNotes + ","
                + "forceUpdate=" + mForceUpdate + ","
                + "prompt=" + mPrompt + ","
                + "}";
    }

    public boolean getThirdPartyLoginFlag() {
        return mThirdPartyLoginFlag;
    }

    public VersionUpdateInfo setThirdPartyLoginFlag(boolean thirdPartyLoginFlag) {
        mThirdPartyLoginFlag = thirdPartyLoginFlag;
        return this;
    }

    public String getThirdPartyLoginVersion() {
        return mThirdPartyLoginVersion;
    }

    public VersionUpdateInfo setThirdPartyLoginVersion(String thirdPartyLoginVersion) {
        mThirdPartyLoginVersion = thirdPartyLoginVersion;
        return this;
    }

    public String getUpgradeVersion() {
        return mUpgradeVersion;
    }

    public VersionUpdateInfo setUpgradeVersion(String upgradeVersion) {
        mUpgradeVersion = upgradeVersion;
        return this;
    }

    public String getUpgradeLink() {
        return mUpgradeLink;
    }

    public VersionUpdateInfo setUpgradeLink(String upgradeLink) {
        mUpgradeLink = upgradeLink;
        return this;
    }

    /**
     * Returns the stored map, so setters called on it change this object's notes.
     */
    public ReleaseNoteMap getReleaseNotes() {
        return mReleaseNotes;
    }

    /**
     * Accepts null; afterwards getReleaseNotes returns null and toString prints releaseNotes=null.
     */
    public VersionUpdateInfo setReleaseNotes(ReleaseNoteMap releaseNotes) {
        mReleaseNotes = releaseNotes;
        return this;
    }

    /**
     * mForceUpdate and mPrompt are separate flags; nothing here makes a forced update also prompt.
     */
    public boolean getForceUpdate() {
        return mForceUpdate;
    }

    public VersionUpdateInfo setForceUpdate(boolean forceUpdate) {
        mForceUpdate = forceUpdate;
        return this;
    }

    public boolean getPrompt() {
        return mPrompt;
    }

    public VersionUpdateInfo setPrompt(boolean prompt) {
        mPrompt = prompt;
        return this;
    }
}
