/*
 * Source-retained string constants for system audio output kinds. @StringDef lets lint check
 * annotated strings against these five values, and ModelUtil uses them as speaker ids that
 * DeviceManager's headset checks compare against.
 */
package org.lanvilio.deviceservice.manager;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        AudioDevice.NONE,
        AudioDevice.SPEAKER_PHONE, // 外放
        AudioDevice.WIRED_HEADSET, // 有线耳机
        AudioDevice.BLUETOOTH, // 蓝牙
        AudioDevice.EARPIECE // 听筒
})
//系统音频设备
public @interface AudioDevice {
    String NONE = "None";
    String SPEAKER_PHONE = "SpeakerPhone";
    String WIRED_HEADSET = "WiredHeadset";
    String BLUETOOTH = "Bluetooth";
    String EARPIECE = "Earpiece";
}
