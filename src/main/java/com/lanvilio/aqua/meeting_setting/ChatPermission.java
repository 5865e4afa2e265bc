/*
 * Int codes for chat permission, ranging from All through PublicChat and Host to Disabled, with 0
 * as Invalid; Data wraps one code so it cannot change.
 */
package com.lanvilio.aqua.meeting_setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChatPermission {
    int Invalid = 0;
    int All = 1;
    int PublicChat = 2;
    int Host = 3;
    int Disabled = 4;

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
