/*
 * Forwards device listener registration and audio device queries to the DeviceManager singleton,
 * fetching it anew on each call. Nothing is cached here, so every read reflects what DeviceManager
 * reports at that moment.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.ylservice.device.bean.DeviceInfoModel
import org.lanvilio.deviceservice.listener.IDeviceChangeListener
import org.lanvilio.deviceservice.manager.DeviceManager

class SettingDeviceHelper {

    fun addDeviceListener(listener: IDeviceChangeListener) {
        DeviceManager.getInstance().addDeviceListener(listener)
    }

    fun removeDeviceListener(listener: IDeviceChangeListener) {
        DeviceManager.getInstance().removeDeviceListener(listener)
    }

    val microphones: List<DeviceInfoModel>
        get() = DeviceManager.getInstance().microphones

    val speakers: List<DeviceInfoModel>
        get() = DeviceManager.getInstance().speakers

    val currentUsedMicrophone: String
        get() = DeviceManager.getInstance().currentUsedMicrophone

    val currentUsedSpeaker: String
        get() = DeviceManager.getInstance().currentUsedSpeaker

}
