/*
 * Holds one application's record as plain mutable state: install and client identifiers, name,
 * logo and description, PC, mobile and session URLs with their integer type codes, robot settings
 * and a set of flags. Every field starts at a non-null default: empty strings, false, 0 for the
 * install index and -1 for each int named as a type. An instance can come from the no-argument
 * constructor plus chained setters or from the all-arguments constructor, and both store values
 * exactly as given. toString renders every field for logs.
 */
package com.lanvilio.aqua.app_center;

public final class AppInfo {
    /**
     * Strings default to "" rather than null, so getters on a fresh instance can go straight into
     * String methods such as isEmpty. The constructor and setters still accept null, and a stored
     * null is then returned.
     */
    private String mInstallId = "";
    /**
     * Starts at 0, while every int type code below starts at -1.
     */
    private int mInstallIndex = 0;
    private String mApplicationId = "";
    private String mClientId = "";
    private String mName = "";
    private String mLogoUrl = "";
    private String mDesc = "";
    private String mManageBackendUrl = "";
    private String mPcAccessUrl = "";
    /**
     * -1 marks an unset code, the same value as the Invalid constant in BrowserTitleType and
     * MobileWebAppAccessType. Those annotations are source-only and not applied here, so the field
     * accepts any int.
     */
    private int mPcAccessType = -1;
    private String mMobileAccessUrl = "";
    private int mCreateType = -1;
    /**
     * The robot flag and mRobotId are stored independently; nothing here requires a non-empty id
     * when the flag is true.
     */
    private boolean mEnableRobot = false;
    private String mRobotId = "";
    private boolean mEnableAuthorize = false;
    private boolean mAccessible = false;
    /**
     * Starts at BrowserTitleType.Invalid (-1); that type also declares WebTitle (0) and AppName
     * (1).
     */
    private int mBrowserTitleType = -1;
    private boolean mProxyEnable = false;
    private int mPcAppLinkAccessType = -1;
    /**
     * Starts at MobileWebAppAccessType.Invalid (-1); that type also declares codes 0 and 1.
     */
    private int mMobileAccessType = -1;
    private int mMobileAppLinkAccessType = -1;
    private boolean mAppLinkUseSetting = false;
    private boolean mEnableRobotSingleChat = false;
    private boolean mEnableSessionEntrance = false;
    /**
     * The session URLs sit beside mEnableSessionEntrance but are not cleared or checked here when
     * that flag is false.
     */
    private String mPcSessionUrl = "";
    private String mMobileSessionUrl = "";
    /**
     * Booleans default to false, so a fresh instance reads as not disabled, not accessible and
     * outside the publish scope until a setter changes it.
     */
    private boolean mDisabled = false;
    private boolean mWithInPublishScope = false;

    public AppInfo() {}

    /**
     * Concatenates all 28 fields in declaration order as name=value pairs, each followed by a
     * comma, so the text ends in ",}". Strings are not quoted or escaped: an empty name prints as
     * "name=," and a null one as "name=null,". A comma inside a value cannot be told apart from a
     * separator.
     */
    @Override
    public String toString() {
        return "AppInfo{"
                + "installId=" + mInstallId + ","
                + "installIndex=" + mInstallIndex + ","
                + "applicationId=" + mApplicationId + ","
                + "clientId=" + mClientId + ","
                + "name=" + mName + ","
                + "logoUrl=" + mLogoUrl + ","
                + "desc=" + mDesc + ","
                + "manageBackendUrl=" + mManageBackendUrl + ","
                + "pcAccessUrl=" + mPcAccessUrl + ","
                + "pcAccessType=" + mPcAccessType + ","
                + "mobileAccessUrl=" + mMobileAccessUrl + ","
                + "createType=" + mCreateType + ","
                + "enableRobot=" + mEnableRobot + ","
                + "robotId=" + mRobotId + ","
                + "enableAuthorize=" + mEnableAuthorize + ","
                + "accessible=" + mAccessible + ","
                + "browserTitleType=" + mBrowserTitleType + ","
                + "proxyEnable=" + mProxyEnable + ","
                + "pcAppLinkAccessType=" + mPcAppLinkAccessType + ","
                + "mobileAccessType=" + mMobileAccessType + ","
                + "mobileAppLinkAccessType=" + mMobileAppLinkAccessType + ","
                + "appLinkUseSetting=" + mAppLinkUseSetting + ","
                + "enableRobotSingleChat=" + mEnableRobotSingleChat + ","
                + "enableSessionEntrance=" + mEnableSessionEntrance + ","
                + "pcSessionUrl=" + mPcSessionUrl + ","
                + "mobileSessionUrl=" + mMobileSessionUrl + ","
                + "disabled=" + mDisabled + ","
                + "withInPublishScope=" + mWithInPublishScope + ","
                + "}";
    }

    /**
     * Takes all 28 fields positionally in declaration order. Runs of adjacent parameters share a
     * type, so swapping two strings, ints or booleans still compiles and silently mislabels data.
     * Nothing is validated: null strings and out-of-range codes are stored as passed.
     */
    public AppInfo( final String installId, final int installIndex, final String applicationId, final String clientId, final String name, final String logoUrl
            , final String desc, final String manageBackendUrl, final String pcAccessUrl, final int pcAccessType, final String mobileAccessUrl, final int createType
            , final boolean enableRobot, final String robotId, final boolean enableAuthorize, final boolean accessible, final int browserTitleType, final boolean proxyEnable
            , final int pcAppLinkAccessType, final int mobileAccessType, final int mobileAppLinkAccessType, final boolean appLinkUseSetting
            , final boolean enableRobotSingleChat, final boolean enableSessionEntrance, final String pcSessionUrl, final String mobileSessionUrl
            , final boolean disabled, final boolean withInPublishScope ) {
        mInstallId = installId;
        mInstallIndex = installIndex;
        mApplicationId = applicationId;
        mClientId = clientId;
        mName = name;
        mLogoUrl = logoUrl;
        mDesc = desc;
        mManageBackendUrl = manageBackendUrl;
        mPcAccessUrl = pcAccessUrl;
        mPcAccessType = pcAccessType;
        mMobileAccessUrl = mobileAccessUrl;
        mCreateType = createType;
        mEnableRobot = enableRobot;
        mRobotId = robotId;
        mEnableAuthorize = enableAuthorize;
        mAccessible = accessible;
        mBrowserTitleType = browserTitleType;
        mProxyEnable = proxyEnable;
        mPcAppLinkAccessType = pcAppLinkAccessType;
        mMobileAccessType = mobileAccessType;
        mMobileAppLinkAccessType = mobileAppLinkAccessType;
        mAppLinkUseSetting = appLinkUseSetting;
        mEnableRobotSingleChat = enableRobotSingleChat;
        mEnableSessionEntrance = enableSessionEntrance;
        mPcSessionUrl = pcSessionUrl;
        mMobileSessionUrl = mobileSessionUrl;
        mDisabled = disabled;
        mWithInPublishScope = withInPublishScope;
    }

    /**
     * Each setter assigns and returns this, so calls chain, for example new
     * AppInfo().setName(n).setDisabled(true). Getters return the stored value directly, and
     * booleans are read through get rather than is prefixes.
     */
    public String getInstallId() { return mInstallId; }
    public AppInfo setInstallId( final String installId ) { mInstallId = installId; return this; }

    public int getInstallIndex() { return mInstallIndex; }
    public AppInfo setInstallIndex( final int installIndex ) { mInstallIndex = installIndex; return this; }

    public String getApplicationId() { return mApplicationId; }
    public AppInfo setApplicationId( final String applicationId ) { mApplicationId = applicationId; return this; }

    public String getClientId() { return mClientId; }
    public AppInfo setClientId( final String clientId ) { mClientId = clientId; return this; }

    public String getName() { return mName; }
    public AppInfo setName( final String name ) { mName = name; return this; }

    public String getLogoUrl() { return mLogoUrl; }
    public AppInfo setLogoUrl( final String logoUrl ) { mLogoUrl = logoUrl; return this; }

    public String getDesc() { return mDesc; }
    public AppInfo setDesc( final String desc ) { mDesc = desc; return this; }

    public String getManageBackendUrl() { return mManageBackendUrl; }
    public AppInfo setManageBackendUrl( final String manageBackendUrl ) { mManageBackendUrl = manageBackendUrl; return this; }

    public String getPcAccessUrl() { return mPcAccessUrl; }
    public AppInfo setPcAccessUrl( final String pcAccessUrl ) { mPcAccessUrl = pcAccessUrl; return this; }

    public int getPcAccessType() { return mPcAccessType; }
    public AppInfo setPcAccessType( final int pcAccessType ) { mPcAccessType = pcAccessType; return this; }

    public String getMobileAccessUrl() { return mMobileAccessUrl; }
    public AppInfo setMobileAccessUrl( final String mobileAccessUrl ) { mMobileAccessUrl = mobileAccessUrl; return this; }

    public int getCreateType() { return mCreateType; }
    public AppInfo setCreateType( final int createType ) { mCreateType = createType; return this; }

    public boolean getEnableRobot() { return mEnableRobot; }
    public AppInfo setEnableRobot( final boolean enableRobot ) { mEnableRobot = enableRobot; return this; }

    public String getRobotId() { return mRobotId; }
    public AppInfo setRobotId( final String robotId ) { mRobotId = robotId; return this; }

    public boolean getEnableAuthorize() { return mEnableAuthorize; }
    public AppInfo setEnableAuthorize( final boolean enableAuthorize ) { mEnableAuthorize = enableAuthorize; return this; }

    public boolean getAccessible() { return mAccessible; }
    public AppInfo setAccessible( final boolean accessible ) { mAccessible = accessible; return this; }

    public int getBrowserTitleType() { return mBrowserTitleType; }
    public AppInfo setBrowserTitleType( final int browserTitleType ) { mBrowserTitleType = browserTitleType; return this; }

    public boolean getProxyEnable() { return mProxyEnable; }
    public AppInfo setProxyEnable( final boolean proxyEnable ) { mProxyEnable = proxyEnable; return this; }

    public int getPcAppLinkAccessType() { return mPcAppLinkAccessType; }
    public AppInfo setPcAppLinkAccessType( final int pcAppLinkAccessType ) { mPcAppLinkAccessType = pcAppLinkAccessType; return this; }

    public int getMobileAccessType() { return mMobileAccessType; }
    public AppInfo setMobileAccessType( final int mobileAccessType ) { mMobileAccessType = mobileAccessType; return this; }

    public int getMobileAppLinkAccessType() { return mMobileAppLinkAccessType; }
    public AppInfo setMobileAppLinkAccessType( final int mobileAppLinkAccessType ) { mMobileAppLinkAccessType = mobileAppLinkAccessType; return this; }

    public boolean getAppLinkUseSetting() { return mAppLinkUseSetting; }
    public AppInfo setAppLinkUseSetting( final boolean appLinkUseSetting ) { mAppLinkUseSetting = appLinkUseSetting; return this; }

    public boolean getEnableRobotSingleChat() { return mEnableRobotSingleChat; }
    public AppInfo setEnableRobotSingleChat( final boolean enableRobotSingleChat ) { mEnableRobotSingleChat = enableRobotSingleChat; return this; }

    public boolean getEnableSessionEntrance() { return mEnableSessionEntrance; }
    public AppInfo setEnableSessionEntrance( final boolean enableSessionEntrance ) { mEnableSessionEntrance = enableSessionEntrance; return this; }

    public String getPcSessionUrl() { return mPcSessionUrl; }
    public AppInfo setPcSessionUrl( final String pcSessionUrl ) { mPcSessionUrl = pcSessionUrl; return this; }

    public String getMobileSessionUrl() { return mMobileSessionUrl; }
    public AppInfo setMobileSessionUrl( final String mobileSessionUrl ) { mMobileSessionUrl = mobileSessionUrl; return this; }

    public boolean getDisabled() { return mDisabled; }
    public AppInfo setDisabled( final boolean disabled ) { mDisabled = disabled; return this; }

    public boolean getWithInPublishScope() { return mWithInPublishScope; }
    public AppInfo setWithInPublishScope( final boolean withInPublishScope ) { mWithInPublishScope = withInPublishScope; return this; }
}
