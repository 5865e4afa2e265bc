/*
 * Carries a client's upgrade settings as plain data: model, platform and custom ID, whether a
 * version check applies, a third-party access flag with its matching version, the minimum versions
 * for forced and recommended upgrades, the upgrade link, release notes keyed by version and the
 * popup frequency. It is built empty or from all eleven values, then adjusted through setters that
 * each return this, so calls chain as in new
 * VersionUpdateInfo().setClientModel(m).setUpgradeCheckFlag(true). Version numbers are kept as
 * strings, and this class never compares them.
 */
package com.lanvilio.aqua.ytms;

/**
 * @ingroup Ytms
 */
public final class VersionUpdateInfo {
    /**设备型号*/
    private String mClientModel;

    /**设备平台*/
    private String mClientPlatform;

    /**自定义ID*/
    private String mCustomId;

    /**是否检查版本*/
    private boolean mUpgradeCheckFlag;

    /**是否是三方接入方式拉取的版本信息*/
    private boolean mThirdPartyLoginFlag;

    /**三方接入方式拉取版本信息后的适配版本*/
    private String mThirdPartyLoginVersion;

    /**强制升级的最低版本*/
    private String mForceUpgradeVersion;

    /**推荐升级的最低版本*/
    private String mRecommendUpgradeVersion;

    /**升级地址*/
    private String mUpgradeLink;

    /**版本Key为版本号*/
    private ReleaseNoteMap mReleaseNotes;

    /**升级弹窗工作频率*/
    private String mFrequency;


    /**
     * Strings start empty and both flags start false, so an object made this way reports no
     * upgrade check and no third-party access until they are set.
     */
    public VersionUpdateInfo(){
        mClientModel = "";
        mClientPlatform = "";
        mCustomId = "";
        mUpgradeCheckFlag = false;
        mThirdPartyLoginFlag = false;
        mThirdPartyLoginVersion = "";
        mForceUpgradeVersion = "";
        mRecommendUpgradeVersion = "";
        mUpgradeLink = "";
        // Unlike the other fields this one is an object, and it is created here so that
        // getReleaseNotes on a default instance returns a map rather than null.
        mReleaseNotes = new ReleaseNoteMap();
        mFrequency = "";
    }
    /**
     * Assigns all eleven values in parameter order with no validation; a null string or map passed
     * here is stored and later returned as is.
     */
    public VersionUpdateInfo(String clientModel, String clientPlatform, String customId, boolean upgradeCheckFlag, boolean thirdPartyLoginFlag, String thirdPartyLoginVersion, String forceUpgradeVersion, String recommendUpgradeVersion, String upgradeLink, ReleaseNoteMap releaseNotes, String frequency){
        mClientModel = clientModel;
        mClientPlatform = clientPlatform;
        mCustomId = customId;
        mUpgradeCheckFlag = upgradeCheckFlag;
        mThirdPartyLoginFlag = thirdPartyLoginFlag;
        mThirdPartyLoginVersion = thirdPartyLoginVersion;
        mForceUpgradeVersion = forceUpgradeVersion;
        mRecommendUpgradeVersion = recommendUpgradeVersion;
        mUpgradeLink = upgradeLink;
        // Keeps the caller's map reference, so later changes the caller makes to that map show up
        // in this object, and the reverse holds too.
        mReleaseNotes = releaseNotes;
        mFrequency = frequency;
    }

    @Override
    public String toString(){
        // Concatenation prints mReleaseNotes through its own toString, or as null if the field was
        // set to null, and every field, the last included, is followed by a comma.
        return "VersionUpdateInfo{" +
                "clientModel=" + mClientModel + "," +
                "clientPlatform=" + mClientPlatform + "," +
                "customId=" + mCustomId + "," +
                "upgradeCheckFlag=" + mUpgradeCheckFlag + "," +
                "thirdPartyLoginFlag=" + mThirdPartyLoginFlag + "," +
                "thirdPartyLoginVersion=" + mThirdPartyLoginVersion + "," +
                "forceUpgradeVersion=" + mForceUpgradeVersion + "," +
                "recommendUpgradeVersion=" + mRecommendUpgradeVersion + "," +
                "upgradeLink=" + mUpgradeLink + "," +
                "releaseNotes=" + mReleaseNotes + "," +
                "frequency=" + mFrequency + "," +
                "}";
    }

    /**设备型号*/
    public String getClientModel(){
        return mClientModel;
    }
    /**设备型号*/
    public VersionUpdateInfo setClientModel(String clientModel){
        mClientModel = clientModel;
        return this;
    }
    /**设备平台*/
    public String getClientPlatform(){
        return mClientPlatform;
    }
    /**设备平台*/
    public VersionUpdateInfo setClientPlatform(String clientPlatform){
        mClientPlatform = clientPlatform;
        return this;
    }
    /**自定义ID*/
    public String getCustomId(){
        return mCustomId;
    }
    /**自定义ID*/
    public VersionUpdateInfo setCustomId(String customId){
        mCustomId = customId;
        return this;
    }
    /**是否检查版本*/
    public boolean getUpgradeCheckFlag(){
        return mUpgradeCheckFlag;
    }
    /**是否检查版本*/
    public VersionUpdateInfo setUpgradeCheckFlag(boolean upgradeCheckFlag){
        mUpgradeCheckFlag = upgradeCheckFlag;
        return this;
    }
    /**是否是三方接入方式拉取的版本信息*/
    public boolean getThirdPartyLoginFlag(){
        return mThirdPartyLoginFlag;
    }
    /**是否是三方接入方式拉取的版本信息*/
    public VersionUpdateInfo setThirdPartyLoginFlag(boolean thirdPartyLoginFlag){
        mThirdPartyLoginFlag = thirdPartyLoginFlag;
        return this;
    }
    /**三方接入方式拉取版本信息后的适配版本*/
    public String getThirdPartyLoginVersion(){
        return mThirdPartyLoginVersion;
    }
    /**三方接入方式拉取版本信息后的适配版本*/
    public VersionUpdateInfo setThirdPartyLoginVersion(String thirdPartyLoginVersion){
        mThirdPartyLoginVersion = thirdPartyLoginVersion;
        return this;
    }
    /**强制升级的最低版本*/
    public String getForceUpgradeVersion(){
        return mForceUpgradeVersion;
    }
    /**强制升级的最低版本*/
    public VersionUpdateInfo setForceUpgradeVersion(String forceUpgradeVersion){
        // Stored as free text, with no format or ordering check.
        mForceUpgradeVersion = forceUpgradeVersion;
        return this;
    }
    /**推荐升级的最低版本*/
    public String getRecommendUpgradeVersion(){
        return mRecommendUpgradeVersion;
    }
    /**推荐升级的最低版本*/
    public VersionUpdateInfo setRecommendUpgradeVersion(String recommendUpgradeVersion){
        mRecommendUpgradeVersion = recommendUpgradeVersion;
        return this;
    }
    /**升级地址*/
    public String getUpgradeLink(){
        return mUpgradeLink;
    }
    /**升级地址*/
    public VersionUpdateInfo setUpgradeLink(String upgradeLink){
        mUpgradeLink = upgradeLink;
        return this;
    }
    /**版本Key为版本号*/
    public ReleaseNoteMap getReleaseNotes(){
        // Returns the stored map itself, not a copy, so adding notes through the result changes
        // this object.
        return mReleaseNotes;
    }
    /**版本Key为版本号*/
    public VersionUpdateInfo setReleaseNotes(ReleaseNoteMap releaseNotes){
        // Replaces the whole map rather than merging entries; passing null makes getReleaseNotes
        // return null.
        mReleaseNotes = releaseNotes;
        return this;
    }
    /**升级弹窗工作频率*/
    public String getFrequency(){
        return mFrequency;
    }
    /**升级弹窗工作频率*/
    public VersionUpdateInfo setFrequency(String frequency){
        mFrequency = frequency;
        return this;
    }
}
