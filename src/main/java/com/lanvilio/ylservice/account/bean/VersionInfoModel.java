package com.lanvilio.ylservice.account.bean;

/**
 * 配对主机的版本信息：应用版本与固件（系统）版本。
 */
public class VersionInfoModel {
    private String appVersion;
    private String firmwareVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
