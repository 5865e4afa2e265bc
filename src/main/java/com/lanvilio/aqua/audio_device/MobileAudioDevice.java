/*
 * Integer codes for mobile audio output routes, from None through Bluetooth; Data boxes one code
 * so lists such as ArrayList<MobileAudioDevice.Data> can hold them.
 */
package com.lanvilio.aqua.audio_device;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MobileAudioDevice {
    /**
     * None.
     */
    int None = 0;
    /**
     * Handset.
     */
    int Earpiece = 1;
    /**
     * Speakerphone.
     */
    int SpeakerPhone = 2;
    /**
     * Wired headset.
     */
    int WiredHeadset = 3;
    /**
     * Bluetooth headset.
     */
    int Bluetooth = 4;
    /**
     * Accepts any int without checking it against the codes above.
     */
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
