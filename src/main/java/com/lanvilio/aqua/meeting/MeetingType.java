/*
 * Gives the int codes for a meeting's type: 0 for normal, 1 for point-to-point and 2 for remote
 * desktop. The source-only annotation tags such ints, and Data holds one without checking its
 * range.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingType {

    public static final int Normal = 0;            //正常自由讨论类型
    public static final int P2P = 1;               //P2P类型(点对点)
    public static final int RemoteDesktop = 2;     //远程桌面类型(远摇)

    public final static class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
