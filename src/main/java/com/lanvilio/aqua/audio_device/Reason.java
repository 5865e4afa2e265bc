/*
 * Integer codes for why a device change happened, with Data holding one code as an object; the
 * annotation is not kept past compilation.
 */
package com.lanvilio.aqua.audio_device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Reason {

    int SystemDeviceChanged = 0;
    int DeviceConnected = 1;
    int DeviceDisconnected = 2;
    int UserOperated = 3;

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
