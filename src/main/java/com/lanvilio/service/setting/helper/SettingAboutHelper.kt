/*
 * Gives a settings page simple lookups: version checks pass straight through to the YtmsManager
 * singleton, and the IP and firmware strings come from device utilities.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.sdk.device.YLDeviceManager
import com.lanvilio.utils.DeviceNetworkUtils
import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.PackageInfoModel

class SettingAboutHelper {

    /**
     * 是否有新版本
     */
    fun hasNewVersion(): Boolean {
        return YtmsManager.getInstance().hasNewVersion()
    }

    /**
     * 获取最新版本信息
     */
    fun getLastNewVersion(): PackageInfoModel? {
        return YtmsManager.getInstance().lastNewVersion
    }

    /**
     * 获取设备ip地址
     */
    fun getNativeIp(): String {
        // A missing IP becomes an empty string, so callers never receive null.
        return DeviceNetworkUtils.getIp() ?: ""
    }

    /**
     * 获取系统固件版本
     */
    fun getNativeFirmwareVersion(): String {
        // A null manager, null device information or null firmware version each give an empty
        // string.
        return YLDeviceManager.getInstance()?.deviceInformation?.firmwareVersion ?: ""
    }
}
