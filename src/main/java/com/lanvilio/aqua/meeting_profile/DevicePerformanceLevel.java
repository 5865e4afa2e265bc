/*
 * Ranks device performance from VeryLow 0 to High 3, with Invalid -1, and wraps one rank in Data
 * for MeetingProfile.getDevicePerformanceLevel.
 */
package com.lanvilio.aqua.meeting_profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备性能等级
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@Retention(RetentionPolicy.SOURCE)
public @interface DevicePerformanceLevel {
    // -1 matches the level that the VideoCodecConfig no-argument constructor stores.
    int Invalid = -1;
    int VeryLow = 0;
    int Low = 1;
    int Medium = 2;
    int High = 3;
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
