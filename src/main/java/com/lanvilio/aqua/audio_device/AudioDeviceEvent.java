/*
 * Integer codes for wired and Bluetooth audio device events, with Data wrapping one code as an
 * object; SOURCE retention means the annotation is discarded at compile time.
 */
package com.lanvilio.aqua.audio_device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioDeviceEvent {

    int WireHeadsetDisconnected = 0;
    int WireHeadsetConnected = 1;
    int BluetoothDeviceDisconnected = 2;
    int BluetoothDevicePaired = 3;
    int BluetoothDeviceConnected = 4;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
