/*
 * Lists the int codes for the default audio device choice and wraps one code in Data, the type
 * that MeetingProfile.getAudioDeviceType returns.
 */
package com.lanvilio.aqua.meeting_profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings({"unused", "WeakerAccess"})
@Retention(RetentionPolicy.SOURCE)
public @interface AudioDeviceType {
    int Invalid = 0;
    int Pc = 1;
    int Phone = 2;
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
