package com.lanvilio.ylservice.account.bean;

/**
 * 账号权限：立即会议、预约会议，YMS、PBX、IM 能力，融合云支持与建议关闭。
 */
public class PermissionInfoModel {
    private boolean enableMeetingNow;
    private boolean enableMeetingAppointment;
    private boolean enableYms;
    private boolean enablePbx;
    private boolean enableIm;
    private boolean meetingFusionCloudSupport;
    private boolean ucFusionCloudSupport;
    private boolean fusionCloudSuggestClose;

    public boolean isEnableMeetingNow() {
        return enableMeetingNow;
    }

    public void setEnableMeetingNow(boolean enableMeetingNow) {
        this.enableMeetingNow = enableMeetingNow;
    }

    public boolean isEnableMeetingAppointment() {
        return enableMeetingAppointment;
    }

    public void setEnableMeetingAppointment(boolean enableMeetingAppointment) {
        this.enableMeetingAppointment = enableMeetingAppointment;
    }

    public boolean isEnableYms() {
        return enableYms;
    }

    public void setEnableYms(boolean enableYms) {
        this.enableYms = enableYms;
    }

    public boolean isEnablePbx() {
        return enablePbx;
    }

    public void setEnablePbx(boolean enablePbx) {
        this.enablePbx = enablePbx;
    }

    public boolean isEnableIm() {
        return enableIm;
    }

    public void setEnableIm(boolean enableIm) {
        this.enableIm = enableIm;
    }

    public boolean isMeetingFusionCloudSupport() {
        return meetingFusionCloudSupport;
    }

    public void setMeetingFusionCloudSupport(boolean meetingFusionCloudSupport) {
        this.meetingFusionCloudSupport = meetingFusionCloudSupport;
    }

    public boolean isUcFusionCloudSupport() {
        return ucFusionCloudSupport;
    }

    public void setUcFusionCloudSupport(boolean ucFusionCloudSupport) {
        this.ucFusionCloudSupport = ucFusionCloudSupport;
    }

    public boolean isFusionCloudSuggestClose() {
        return fusionCloudSuggestClose;
    }

    public void setFusionCloudSuggestClose(boolean fusionCloudSuggestClose) {
        this.fusionCloudSuggestClose = fusionCloudSuggestClose;
    }
}
