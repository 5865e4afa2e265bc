/*
 * Holds a room device's configuration as a mutable bean: a management password and its enable
 * flag, upgrade-prompt and polling-call flags, lists of call rules, customize buttons and screen
 * displays, and the SvcVisualConfig and AvcVisualConfig objects. The no-argument constructor gives
 * every field a non-null default, while the full constructor stores whatever it is given, nulls
 * included. Setters return this, so calls can be chained. Getters hand back the stored list and
 * object references themselves, so changing a returned list changes this config.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class RoomDeviceConfig {
    /**
     * Defaults are an empty password, all three flags true, three new empty ArrayLists and freshly
     * built visual-config objects, so a newly constructed instance returns no null from any
     * getter.
     */
    public RoomDeviceConfig(){
        mRoomManagePassword="";
        mEnableRoomManagePassword=true;
        mEnableRoomUpgradePrompt=true;
        mEnablePollingCall=true;
        mCallRules=new ArrayList<>();
        mCustomizeButtons=new ArrayList<>();
        mScreenDisplays=new ArrayList<>();
        mSvcVisualConfig=new SvcVisualConfig();
        mAvcVisualConfig=new AvcVisualConfig();
    }

    /**
     * Each argument is stored by reference with no copy and no null check; a list passed in stays
     * shared with the caller, and a null argument later prints as null in toString.
     */
    public RoomDeviceConfig(String roomManagePassword, boolean enableRoomManagePassword, boolean enableRoomUpgradePrompt, boolean enablePollingCall, ArrayList<com.lanvilio.aqua.schedule.CallRule> callRules, ArrayList<com.lanvilio.aqua.dss_key.CustomizeButton> customizeButtons, ArrayList<com.lanvilio.aqua.schedule.ScreenDisplay> screenDisplays, com.lanvilio.aqua.schedule.SvcVisualConfig svcVisualConfig, com.lanvilio.aqua.schedule.AvcVisualConfig avcVisualConfig) {
        mRoomManagePassword=roomManagePassword;
        mEnableRoomManagePassword=enableRoomManagePassword;
        mEnableRoomUpgradePrompt=enableRoomUpgradePrompt;
        mEnablePollingCall=enablePollingCall;
        mCallRules=callRules;
        mCustomizeButtons=customizeButtons;
        mScreenDisplays=screenDisplays;
        mSvcVisualConfig=svcVisualConfig;
        mAvcVisualConfig=avcVisualConfig;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RoomDeviceConfig{");
        // Every field is appended as is, except the management password, which is masked.
        sb.append("roomManagePassword=").append(mRoomManagePassword == null ? null : "****");
        sb.append(",enableRoomManagePassword=").append(mEnableRoomManagePassword);
        sb.append(",enableRoomUpgradePrompt=").append(mEnableRoomUpgradePrompt);
        sb.append(",enablePollingCall=").append(mEnablePollingCall);
        // The lists and nested configs render through their own toString methods, so how deep and
        // how long this output gets depends on CallRule, CustomizeButton, ScreenDisplay and the
        // visual-config classes.
        sb.append(",callRules=").append(mCallRules);
        sb.append(",customizeButtons=").append(mCustomizeButtons);
        sb.append(",screenDisplays=").append(mScreenDisplays);
        sb.append(",svcVisualConfig=").append(mSvcVisualConfig);
        sb.append(",avcVisualConfig=").append(mAvcVisualConfig);
        // The output always ends with a comma before the closing brace, as in
        // "...,avcVisualConfig=X,}", so anything parsing this text must accept that trailing
        // comma.
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 设备管理密码
     */
    public String getRoomManagePassword() {
        return this.mRoomManagePassword;
    }

    /**
     * Returns this for chaining, as in new
     * RoomDeviceConfig().setRoomManagePassword(p).setEnableRoomManagePassword(true), which builds
     * and fills the config in one expression.
     */
    public RoomDeviceConfig setRoomManagePassword(String val) {
        this.mRoomManagePassword = val;
        return this;
    }

    /**
     * 是否启用设备管理密码 false-关闭 true-开启
     */
    public boolean getEnableRoomManagePassword() {
        return this.mEnableRoomManagePassword;
    }

    public RoomDeviceConfig setEnableRoomManagePassword(boolean val) {
        this.mEnableRoomManagePassword = val;
        return this;
    }

    /**
     * 是否启用设备升级提示
     */
    public boolean getEnableRoomUpgradePrompt() {
        return this.mEnableRoomUpgradePrompt;
    }

    public RoomDeviceConfig setEnableRoomUpgradePrompt(boolean val) {
        this.mEnableRoomUpgradePrompt = val;
        return this;
    }

    /**
     * 是否启用轮询呼叫
     */
    public boolean getEnablePollingCall() {
        return this.mEnablePollingCall;
    }

    public RoomDeviceConfig setEnablePollingCall(boolean val) {
        this.mEnablePollingCall = val;
        return this;
    }

    /**
     * 呼叫规则
     */
    public ArrayList<com.lanvilio.aqua.schedule.CallRule> getCallRules() {
        // Returns the live list rather than a copy, so adding or removing rules through it edits
        // this config directly.
        return this.mCallRules;
    }

    /**
     * Replaces the list reference outright; passing null makes getCallRules return null and
     * toString print callRules=null.
     */
    public RoomDeviceConfig setCallRules(ArrayList<com.lanvilio.aqua.schedule.CallRule> val) {
        this.mCallRules = val;
        return this;
    }

    /**
     * 自定义按钮信息
     */
    public ArrayList<com.lanvilio.aqua.dss_key.CustomizeButton> getCustomizeButtons() {
        return this.mCustomizeButtons;
    }

    public RoomDeviceConfig setCustomizeButtons(ArrayList<com.lanvilio.aqua.dss_key.CustomizeButton> val) {
        this.mCustomizeButtons = val;
        return this;
    }

    /**
     * 设备屏显配置
     */
    public ArrayList<com.lanvilio.aqua.schedule.ScreenDisplay> getScreenDisplays() {
        return this.mScreenDisplays;
    }

    public RoomDeviceConfig setScreenDisplays(ArrayList<com.lanvilio.aqua.schedule.ScreenDisplay> val) {
        this.mScreenDisplays = val;
        return this;
    }

    /**
     * 云视频视觉配置
     */
    public com.lanvilio.aqua.schedule.SvcVisualConfig getSvcVisualConfig() {
        return this.mSvcVisualConfig;
    }

    /**
     * Swaps in the given object without copying it, so later changes made through the caller's
     * reference show up here too.
     */
    public RoomDeviceConfig setSvcVisualConfig(com.lanvilio.aqua.schedule.SvcVisualConfig val) {
        this.mSvcVisualConfig = val;
        return this;
    }

    /**
     * 本地视觉配置
     */
    public com.lanvilio.aqua.schedule.AvcVisualConfig getAvcVisualConfig() {
        return this.mAvcVisualConfig;
    }

    public RoomDeviceConfig setAvcVisualConfig(com.lanvilio.aqua.schedule.AvcVisualConfig val) {
        this.mAvcVisualConfig = val;
        return this;
    }

    /**
     * 设备管理密码
     */
    private String mRoomManagePassword;
    /**
     * 是否启用设备管理密码 false-关闭 true-开启
     */
    private boolean mEnableRoomManagePassword;
    /**
     * 是否启用设备升级提示
     */
    private boolean mEnableRoomUpgradePrompt;
    /**
     * 是否启用轮询呼叫
     */
    private boolean mEnablePollingCall;
    /**
     * 呼叫规则
     */
    private ArrayList<com.lanvilio.aqua.schedule.CallRule> mCallRules;
    /**
     * 自定义按钮信息
     */
    private ArrayList<com.lanvilio.aqua.dss_key.CustomizeButton> mCustomizeButtons;
    /**
     * 设备屏显配置
     */
    private ArrayList<com.lanvilio.aqua.schedule.ScreenDisplay> mScreenDisplays;
    /**
     * 云视频视觉配置
     */
    private com.lanvilio.aqua.schedule.SvcVisualConfig mSvcVisualConfig;
    /**
     * 本地视觉配置
     */
    private com.lanvilio.aqua.schedule.AvcVisualConfig mAvcVisualConfig;
}
