/*
 * Carries one application's ids, display data, access links and feature flags, and moves them
 * between Android components through a Parcel. writeToParcel, the protected Parcel constructor
 * used by CREATOR, and readFromParcel must all handle the same 25 fields in the same order and
 * with the same encoding, or later fields are read from the wrong bytes. Booleans travel as one
 * byte each, the two annotated codes and installIndex as ints, everything else as strings. A few
 * derived checks, such as isSessionUrlEnable and the two systemBrowserAvailable methods, combine
 * several flags, and the nested annotations list the int codes meant for createType and
 * browserTitleType.
 */
package com.lanvilio.ylweb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Plain mutable holder: no setter checks its argument, so any int can reach createType or
 * browserTitleType, because their annotations are kept only in source.
 */
public class AppInfoEntity implements Parcelable {
    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRobotId() {
        return robotId;
    }

    public void setRobotId(String robotId) {
        this.robotId = robotId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getManageBackendUrl() {
        return manageBackendUrl;
    }

    public void setManageBackendUrl(String manageBackendUrl) {
        this.manageBackendUrl = manageBackendUrl;
    }

    public String getPcAccessUrl() {
        return pcAccessUrl;
    }

    public void setPcAccessUrl(String pcAccessUrl) {
        this.pcAccessUrl = pcAccessUrl;
    }

    public String getMobileAccessUrl() {
        return mobileAccessUrl;
    }

    public void setMobileAccessUrl(String mobileAccessUrl) {
        this.mobileAccessUrl = mobileAccessUrl;
    }

    public int getCreateType() {
        return createType;
    }

    public void setCreateType(int createType) {
        this.createType = createType;
    }

    public boolean isEnableRobot() {
        return enableRobot;
    }

    public void setEnableRobot(boolean enableRobot) {
        this.enableRobot = enableRobot;
    }

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public int getInstallIndex() {
        return installIndex;
    }

    public void setInstallIndex(int installIndex) {
        this.installIndex = installIndex;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public boolean isEnableAuthorize() {
        return enableAuthorize;
    }

    public void setEnableAuthorize(boolean enableAuthorize) {
        this.enableAuthorize = enableAuthorize;
    }

    /**
     * 应用浏览器是否显示应用名，而不是H5中title标签中的name字段
     * 0：webTitle，如果h5页面内定义了title标签，优先显示title标签的值
     * 1：appName，显示应用名
     */
    @BrowserTitleType
    private int browserTitleType;

    /**
     * 是否使用应用配置的地址打开直通车
     */
    private boolean appLinkUseSetting;

    /**
     * 应用在当前客户端打开的链接地址类型
     * 1:默认浏览器H5地址
     */
    private int mobileAppLinkAccessType;

    /**
     * 应用在当前客户端打开的链接地址类型
     * 1:默认浏览器H5地址
     */
    private int mobileAccessType;

    private boolean enableRobot; //企业是否启用了机器人能力
    private String applicationId;
    private String clientId;
    private String robotId; //机器人的id
    private String name;
    private String logoUrl;
    private String desc;
    private String manageBackendUrl; //移动端统一管理后台地址

    private String pcAccessUrl; // pc端应用链接地址
    private String mobileAccessUrl; // 移动端应用链接地址
    private String mobileSessionUrl;//移动端直通车地址
    private String pcSessionUrl;//PC端直通车地址

    /**
     * AppCreateType allows -1, 0 and 1, but the annotation is dropped at compile time and
     * setCreateType accepts any int; a new entity starts at 0, BuildIn.
     */
    @AppCreateType
    private int createType;
    private String installId;
    private int installIndex;
    private boolean accessible;
    private boolean enableAuthorize;
    //表示应用是否启用直通车能力，false:不启用，true:启用，默认不启用
    private boolean enableSessionEntrance;
    //true表示应用支持机器人单聊能力，false:不支持
    private boolean enableRobotSingleChat;

    /**
     * Read together with disabled and enableSessionEntrance by isSessionUrlEnable; all three start
     * false, so a new entity reports no session entry.
     */
    private boolean withInPublishScope;
    private boolean disabled;

    /**
     * Leaves every field at its Java default: strings null, ints 0 and booleans false, so
     * browserTitleType starts as WebTitle and both systemBrowserAvailable checks return false.
     */
    public AppInfoEntity() {
    }

    /**
     * True only when all three conditions hold; for example disabled=false,
     * withInPublishScope=true and enableSessionEntrance=false give false. It does not look at
     * mobileSessionUrl or pcSessionUrl, so it can return true while both are null.
     */
    public boolean isSessionUrlEnable() {
        return !disabled && withInPublishScope && enableSessionEntrance;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isWithInPublishScope() {
        return withInPublishScope;
    }

    public void setWithInPublishScope(boolean withInPublishScope) {
        this.withInPublishScope = withInPublishScope;
    }

    public int getBrowserTitleType() {
        return browserTitleType;
    }

    public void setBrowserTitleType(int browserTitleType) {
        this.browserTitleType = browserTitleType;
    }

    public boolean isAppLinkUseSetting() {
        return appLinkUseSetting;
    }

    public void setAppLinkUseSetting(boolean appLinkUseSetting) {
        this.appLinkUseSetting = appLinkUseSetting;
    }

    public int getMobileAppLinkAccessType() {
        return mobileAppLinkAccessType;
    }

    public void setMobileAppLinkAccessType(int mobileAppLinkAccessType) {
        this.mobileAppLinkAccessType = mobileAppLinkAccessType;
    }

    public int getMobileAccessType() {
        return mobileAccessType;
    }

    public void setMobileAccessType(int mobileAccessType) {
        this.mobileAccessType = mobileAccessType;
    }
    /**
     * Needs both conditions: with appLinkUseSetting false, a mobileAppLinkAccessType of 1 still
     * gives false.
     */
    public boolean systemBrowserAvailableByAppLink() {
        return appLinkUseSetting && mobileAppLinkAccessType == 1;
    }

    /**
     * Looks only at mobileAccessType and ignores appLinkUseSetting; the default 0 gives false.
     */
    public boolean systemBrowserAvailableByNormal() {
        return mobileAccessType == 1;
    }

    public String getMobileSessionUrl() {
        return mobileSessionUrl;
    }

    public void setMobileSessionUrl(String mobileSessionUrl) {
        this.mobileSessionUrl = mobileSessionUrl;
    }

    public String getPcSessionUrl() {
        return pcSessionUrl;
    }

    public void setPcSessionUrl(String pcSessionUrl) {
        this.pcSessionUrl = pcSessionUrl;
    }

    public boolean isEnableSessionEntrance() {
        return enableSessionEntrance;
    }

    public void setEnableSessionEntrance(boolean enableSessionEntrance) {
        this.enableSessionEntrance = enableSessionEntrance;
    }

    public boolean isEnableRobotSingleChat() {
        return enableRobotSingleChat;
    }

    public void setEnableRobotSingleChat(boolean enableRobotSingleChat) {
        this.enableRobotSingleChat = enableRobotSingleChat;
    }
    /**
     * Returns 0 because the parcel holds only strings, ints and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor and readFromParcel repeat
     * exactly; a new field has to be added at the same position in all three methods. Null strings
     * pass through writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applicationId);
        dest.writeString(this.clientId);
        dest.writeString(this.robotId);
        dest.writeString(this.name);
        dest.writeString(this.logoUrl);
        dest.writeString(this.desc);
        dest.writeString(this.manageBackendUrl);
        dest.writeString(this.pcAccessUrl);
        dest.writeString(this.mobileAccessUrl);
        // enableRobot is placed between the URLs and installId rather than with the later flags,
        // so the reading side has to read a byte at exactly this point.
        dest.writeByte(this.enableRobot ? (byte) 1 : (byte) 0);
        dest.writeString(this.installId);
        dest.writeInt(this.installIndex);
        dest.writeInt(this.createType);
        dest.writeByte(this.accessible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableAuthorize ? (byte) 1 : (byte) 0);
        dest.writeInt(this.browserTitleType);
        dest.writeByte(this.appLinkUseSetting ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mobileAppLinkAccessType);
        dest.writeInt(this.mobileAccessType);
        dest.writeString(this.mobileSessionUrl);
        dest.writeString(this.pcSessionUrl);
        dest.writeByte(this.enableSessionEntrance ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableRobotSingleChat ? (byte) 1 : (byte) 0);
        // disabled comes before withInPublishScope here, while toString prints them the other way
        // round; only this order has to match the readers.
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.withInPublishScope ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of an existing instance with the same sequence the Parcel constructor
     * reads; the parcel must be positioned at the start of data written by writeToParcel. CREATOR
     * does not call this method.
     */
    public void readFromParcel(Parcel source) {
        this.applicationId = source.readString();
        this.clientId = source.readString();
        this.robotId = source.readString();
        this.name = source.readString();
        this.logoUrl = source.readString();
        this.desc = source.readString();
        this.manageBackendUrl = source.readString();
        this.pcAccessUrl = source.readString();
        this.mobileAccessUrl = source.readString();
        // Any nonzero byte reads as true, although writeToParcel only ever writes 1 or 0.
        this.enableRobot = source.readByte() != 0;
        this.installId = source.readString();
        this.installIndex = source.readInt();
        this.createType = source.readInt();
        this.accessible = source.readByte() != 0;
        this.enableAuthorize = source.readByte() != 0;
        this.browserTitleType = source.readInt();
        this.appLinkUseSetting = source.readByte() != 0;
        this.mobileAppLinkAccessType = source.readInt();
        this.mobileAccessType = source.readInt();
        this.mobileSessionUrl = source.readString();
        this.pcSessionUrl = source.readString();
        this.enableSessionEntrance = source.readByte() != 0;
        this.enableRobotSingleChat = source.readByte() != 0;
        this.disabled = source.readByte() != 0;
        this.withInPublishScope = source.readByte() != 0;
    }

    /**
     * Used by CREATOR to build new instances. Its body repeats readFromParcel line for line, so a
     * change in field order has to be made here as well.
     */
    protected AppInfoEntity(Parcel in) {
        this.applicationId = in.readString();
        this.clientId = in.readString();
        this.robotId = in.readString();
        this.name = in.readString();
        this.logoUrl = in.readString();
        this.desc = in.readString();
        this.manageBackendUrl = in.readString();
        this.pcAccessUrl = in.readString();
        this.mobileAccessUrl = in.readString();
        this.enableRobot = in.readByte() != 0;
        this.installId = in.readString();
        this.installIndex = in.readInt();
        this.createType = in.readInt();
        this.accessible = in.readByte() != 0;
        this.enableAuthorize = in.readByte() != 0;
        this.browserTitleType = in.readInt();
        this.appLinkUseSetting = in.readByte() != 0;
        this.mobileAppLinkAccessType = in.readInt();
        this.mobileAccessType = in.readInt();
        this.mobileSessionUrl = in.readString();
        this.pcSessionUrl = in.readString();
        this.enableSessionEntrance = in.readByte() != 0;
        this.enableRobotSingleChat = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
        this.withInPublishScope = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name when it rebuilds an AppInfoEntity from a Parcel.
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<AppInfoEntity> CREATOR = new Parcelable.Creator<AppInfoEntity>() {
        @Override
        public AppInfoEntity createFromParcel(Parcel source) {
            return new AppInfoEntity(source);
        }

        @Override
        public AppInfoEntity[] newArray(int size) {
            return new AppInfoEntity[size];
        }
    };

    /**
     * Prints all 25 fields. Strings are shown in single quotes, so a null name appears as
     * name='null'.
     */
    @Override
    public String toString() {
        return "AppInfoEntity{" +
                "applicationId='" + applicationId + '\'' +
                ", clientId='" + clientId + '\'' +
                ", robotId='" + robotId + '\'' +
                ", name='" + name + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", manageBackendUrl='" + manageBackendUrl + '\'' +
                ", pcAccessUrl='" + pcAccessUrl + '\'' +
                ", mobileAccessUrl='" + mobileAccessUrl + '\'' +
                ", enableRobot=" + enableRobot +
                ", installId='" + installId + '\'' +
                ", installIndex=" + installIndex +
                ", createType=" + createType +
                ", accessible=" + accessible +
                ", enableAuthorize=" + enableAuthorize +
                ", browserTitleType=" + browserTitleType +
                ", appLinkUseSetting=" + appLinkUseSetting +
                ", mobileAppLinkAccessType=" + mobileAppLinkAccessType +
                ", mobileAccessType=" + mobileAccessType +
                ", mobileSessionUrl='" + mobileSessionUrl + '\'' +
                ", pcSessionUrl='" + pcSessionUrl + '\'' +
                ", enableSessionEntrance=" + enableSessionEntrance +
                ", enableRobotSingleChat=" + enableRobotSingleChat +
                ", withInPublishScope=" + withInPublishScope +
                ", disabled=" + disabled +
                '}';
    }

    /**
     * Codes for createType: -1 invalid, 0 built in, 1 created by an enterprise. Source retention
     * means the codes exist only as plain ints at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AppCreateType {
        int Invalid = -1;
        int BuildIn = 0;
        int CreateByEnterprise = 1;
    }

    /**
     * Codes for browserTitleType. Because 0 is the default int value, a new or unset entity falls
     * into WebTitle mode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BrowserTitleType {
        int Invalid = -1;
        //webTitle，如果h5页面内定义了title标签，优先显示title标签的值
        int WebTitle = 0;
        int AppName = 1;//应用名
    }
}
