/*
 * Serializable set of per-account feature switches and permissions, plus a list of permitted
 * device type codes. Each flag is read and written through its own getter and setter with no logic
 * between them. Defaults matter because a freshly built object is used as is until values are set:
 * focus call under DND, notify call and schedule remind start true, every other flag starts false,
 * and the device type list starts empty.
 */
package com.lanvilio.ylservice.account.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdditionalInfoModel implements Serializable {
    //是否是party管理员
    private boolean mIsPartyManager;
    //是否已升级
    private boolean mUpgraded;
    //是否开启智能降噪功能
    private boolean mEnableVoiceAi;
    //是否开启自动录制功能
    private boolean enableAutoRecord;
    //是否开启DND场景响应Focus
    private boolean enableFocusCallWithDnd = true;
    //是否允许被同企业同账户其他终端呼叫
    private boolean enableNotifyCall = true;
    //是否开启手动录制
    private boolean enableManualRecord;
    //日程是否开始推送
    private boolean enableScheduleRemind = true;
    //是否开放快速登出
    private boolean enableShowFastLogout = false;
    //音频会议权限
    private boolean enableAudioConferencePermission = false;
    //视频会议权限
    private boolean enableVideoConferencePermission = false;
    //4k权限
    private boolean enable4KPermission = false;
    //多方呼叫权限
    private boolean enableMultipleCall = false;
    //设备类型权限, 为空代表无权限
    private ArrayList<Integer> deviceTypeList = new ArrayList<>();

    /**
     * The multiple-call, audio, video and 4K permissions all start false, so an object that is
     * never filled grants none of them.
     */
    public boolean isEnableMultipleCall() {
        return enableMultipleCall;
    }

    public void setEnableMultipleCall(boolean enableMultipleCall) {
        this.enableMultipleCall = enableMultipleCall;
    }

    public boolean isEnableVoiceAi() {
        return mEnableVoiceAi;
    }

    public void setEnableVoiceAi(boolean enableVoiceAi) {
        mEnableVoiceAi = enableVoiceAi;
    }

    /**
     * Accessor names drop the field's m prefix and Is, e.g. mIsPartyManager is read with
     * isPartyManager and written with setPartyManager.
     */
    public boolean isPartyManager() {
        return mIsPartyManager;
    }

    public void setPartyManager(boolean partyManager) {
        mIsPartyManager = partyManager;
    }

    public boolean isUpgraded() {
        return mUpgraded;
    }

    public void setUpgraded(boolean upgraded) {
        mUpgraded = upgraded;
    }

    public boolean isEnableAutoRecord() {
        return enableAutoRecord;
    }

    public void setEnableAutoRecord(boolean enableAutoRecord) {
        this.enableAutoRecord = enableAutoRecord;
    }

    /**
     * Starts true, so a model that is never given this value reports it enabled.
     */
    public boolean isEnableFocusCallWithDnd() {
        return enableFocusCallWithDnd;
    }

    public void setEnableFocusCallWithDnd(boolean enableFocusCallWithDnd) {
        this.enableFocusCallWithDnd = enableFocusCallWithDnd;
    }

    /**
     * Starts true, like the focus-call flag.
     */
    public boolean isEnableNotifyCall() {
        return enableNotifyCall;
    }

    public void setEnableNotifyCall(boolean enableNotifyCall) {
        this.enableNotifyCall = enableNotifyCall;
    }

    public boolean isEnableManualRecord() {
        return enableManualRecord;
    }

    public void setEnableManualRecord(boolean enableManualRecord) {
        this.enableManualRecord = enableManualRecord;
    }

    public boolean isEnableAudioConferencePermission() {
        return enableAudioConferencePermission;
    }

    public void setEnableAudioConferencePermission(boolean enableAudioConferencePermission) {
        this.enableAudioConferencePermission = enableAudioConferencePermission;
    }

    public boolean isEnableVideoConferencePermission() {
        return enableVideoConferencePermission;
    }

    public void setEnableVideoConferencePermission(boolean enableVideoConferencePermission) {
        this.enableVideoConferencePermission = enableVideoConferencePermission;
    }

    /**
     * Starts true, so schedule reminders read as on until a false value is set.
     */
    public boolean isEnableScheduleRemind() {
        return enableScheduleRemind;
    }

    public void setEnableScheduleRemind(boolean enableScheduleRemind) {
        this.enableScheduleRemind = enableScheduleRemind;
    }

    public boolean isEnableShowFastLogout() {
        return enableShowFastLogout;
    }

    public void setEnableShowFastLogout(boolean enableShowFastLogout) {
        this.enableShowFastLogout = enableShowFastLogout;
    }

    /**
     * Replaces the contents of the held list, not the list itself. It clears the list first, then
     * copies the given elements in, so later changes to the argument do not reach this model.
     * Passing null or an empty list leaves the list empty.
     */
    public void setDeviceTypeList(List<Integer> deviceTypeList) {
        this.deviceTypeList.clear();
        if(deviceTypeList != null) {
            this.deviceTypeList.addAll(deviceTypeList);
        }
    }
    /**
     * Returns the held list itself, not a copy, so a caller that adds or removes elements changes
     * this model directly. The reference stays the same across setDeviceTypeList calls.
     */
    public List<Integer> getDeviceTypeList() {
        return deviceTypeList;
    }

    public boolean isEnable4KPermission() {
        return enable4KPermission;
    }

    public void setEnable4KPermission(boolean enable4KPermission) {
        this.enable4KPermission = enable4KPermission;
    }

    /**
     * Prints every field, the device type list in List form, e.g. deviceTypeList=[1, 2].
     */
    @Override
    public String toString() {
        return "AdditionalInfoModel{" +
                "mIsPartyManager=" + mIsPartyManager +
                ", mUpgraded=" + mUpgraded +
                ", mEnableVoiceAi=" + mEnableVoiceAi +
                ", enableAutoRecord=" + enableAutoRecord +
                ", enableFocusCallWithDnd=" + enableFocusCallWithDnd +
                ", enableNotifyCall=" + enableNotifyCall +
                ", enableManualRecord=" + enableManualRecord +
                ", enableScheduleRemind=" + enableScheduleRemind +
                ", enableShowFastLogout=" + enableShowFastLogout +
                ", enableAudioConferencePermission=" + enableAudioConferencePermission +
                ", enableVideoConferencePermission=" + enableVideoConferencePermission +
                ", enable4KPermission=" + enable4KPermission +
                ", enableMultipleCall=" + enableMultipleCall +
                ", deviceTypeList=" + deviceTypeList +
                '}';
    }

}
