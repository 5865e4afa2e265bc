/*
 * Integer codes for an audio device's connection status, with Data boxing one code so that
 * Response<AudioDeviceStatus.Data> can carry it.
 */
package com.lanvilio.aqua.audio_device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioDeviceStatus {

    int Connecting = 0;
    int Connected = 1;
    int Disconnected = 2;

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
