/*
 * Defines the int constants for a device performance level, which lint checks through @IntDef,
 * with Data wrapping one value so VideoProfile.getDevicePerformanceLevel can return it inside a
 * Response.
 */
package com.lanvilio.aqua.video_profile;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DevicePerformanceLevel.Invalid,
        DevicePerformanceLevel.VeryLow,
        DevicePerformanceLevel.Low,
        DevicePerformanceLevel.Medium,
        DevicePerformanceLevel.High
})
@Retention(RetentionPolicy.SOURCE)
@SuppressWarnings("WeakerAccess")
public @interface DevicePerformanceLevel {
    int Invalid = -1;
    int VeryLow = 0;
    int Low = 1;
    int Medium = 2;
    int High = 3;

    // Holds the raw int as given, with no range check against the constants above.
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
