/*
 * Int codes for what an audience may view, from OnlyTop through OnlyAnswered to All, with 0 as
 * Invalid; Data wraps one code unchanged.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudienceViewPermission {
    int Invalid = 0;
    int OnlyTop = 1;
    int OnlyAnswered = 2;
    int All = 3;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
