/*
 * Setting flags shared across modules, looked up by PATH. Every setter is a default that ignores
 * its argument, and every getter has a fixed default. So a bare implementation reports most
 * features as enabled, and the telepresence ones as disabled, whatever was set.
 */
package com.lanvilio.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

/**
 * 功  能：供其他模块使用的RouterApi
 */
public interface ISettingServiceRouter extends IProvider {
    String PATH = "/setting/service";

    void initialize();
    void unInitialize();

    /**
     * Defaults return true. Because the default setter does nothing, a later
     * setH265EncodeEnable(false) still reads back true unless both methods are overridden.
     */
    default boolean getH265EncodeEnable(){
        return true;
    }
    default void setH265EncodeEnable(boolean enable){
    }

    default boolean getSvcVisualControlEnable() {
        return true;
    }
    default void setSvcVisualControlEnable(boolean enable) {
    }

    /**
     * Same pattern as the other default flags: the value is true and cannot be changed through the
     * default setter.
     */
    default boolean isTelnetServerEnabled() {
        return true;
    }
    default void enableTelnetServer(boolean enable) {
    }

    default void setVtunerEnable(boolean enable) {
    }
    default boolean isVtunerEnabled() {
        return true;
    }

    default void setFrameLevelRateCtrlEnable(boolean enabled) {

    }

    default boolean getFrameLevelRateCtrlEnable() {
        return true;
    }

    default void setEnableAutoDump(boolean enabled) {

    }

    default boolean getEnableAutoDump() {
        return true;
    }

    /**
     * The default never invokes the callback; SettingServiceRouter answers it.
     */
    default void getPortraitResolution(CallBack<Integer, BizCodeModel> result) {
    }

    default boolean isAutoOpenNewPlugInCamera() {
        return true;
    }

    default boolean isEnableHdVideoEncode() {
        return true;
    }

    default void setEnableHdVideoEncode(boolean enable) {
    }

    default boolean isPhoneVideoEnable() {
        return true;
    }

    default void setPhoneVideoEnable(boolean isPhoneVideoEnable) {
    }

    default boolean getTransportStrategyEnable() {
        return true;
    }

    default void setTransportStrategyEnable(boolean enable) {
    }

    /**
     * Unlike the other flags, the telepresence getters below default to false. Without an
     * override, the feature reads as both unsupported and off.
     */
    default void setTelepresenceConfig(boolean enable) {

    }

    default boolean getTelepresenceConfig() {
        return false;
    }

    /**
     * Lets callers check support before calling the telepresence getter or setter.
     */
    default boolean isSupportTelepresenceConfig() {
        return false;
    }
}
