/*
 * Int constants for the kind of meeting an upgrade targets, under an @IntDef that lets lint flag
 * other values. Source retention means nothing is checked at run time, and Data wraps one such
 * value in an immutable object.
 */
package com.lanvilio.aqua.meeting_upgrade;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({UpgradeMeetingType.Invalid, UpgradeMeetingType.VideoMeeting, UpgradeMeetingType.AudioMeeting})
@Retention(RetentionPolicy.SOURCE)
public @interface UpgradeMeetingType {
    int Invalid = 0;
    int VideoMeeting = 1;
    int AudioMeeting = 2;

    final class Data {
        final int mData;

        public Data(@UpgradeMeetingType int data) {
            mData = data;
        }

        public @UpgradeMeetingType
        int getData() {
            return mData;
        }
    }
}
