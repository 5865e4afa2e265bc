/*
 * Integer codes for a voice prompt mode, visible only at compile time through SOURCE retention,
 * with Data wrapping one code.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VoicePromptMode {
    /**
     * 未定义
     */
    public static final int Invalid = 0;

    public static final int Attendee = 1;

    public static final int Authenticated = 2;

    public static final int All = 3;

    public static final class Data {
        final int mData;

        /**
         * Any int is stored unchecked; new Data(All).getData() returns 3.
         */
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
