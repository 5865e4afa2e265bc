/*
 * Lists phone call states, incoming, dialing, connected and disconnected, as ints 0 to 3 under a
 * source-only annotation. Data holds one of them in a final field.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 手机通话状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SystemCallStatus {
    /**
     * 来电
     */
    int SystemCallIncoming = 0;
    /**
     * 正拨
     */
    int SystemCallDialing = 1;
    /**
     * 连接
     */
    int SystemCallConnected = 2;
    /**
     * 挂断
     */
    int SystemCallDisconnected = 3;

    /**
     * Stores the int unchanged, with no check against the four constants.
     */
    final class Data {
        /*package*/ final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
