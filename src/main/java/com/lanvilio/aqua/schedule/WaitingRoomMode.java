/*
 * Integer codes for a waiting room mode with SOURCE retention; Invalid is 0, matching the default
 * of VmrInfo's waiting room mode field.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WaitingRoomMode {
    /**
     * 未定义
     */
    public static final int Invalid = 0;

    public static final int All = 1;

    public static final int Host = 2;

    public static final int AllInvited = 3;

    public static final int Invited = 4;

    public static final class Data {
        final int mData;

        /**
         * Stores any int unchecked; new Data(Invited).getData() returns 4.
         */
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
