/*
 * Lists the int codes for how a meeting was created. Source retention means the annotation only
 * guides compile-time checks, while the constants are inlined into callers.
 */
package com.lanvilio.aqua.meeting_info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
public @interface CreateType {
    public final static int Invalid = 0x00;
    public final static int MeetNow = 0x01;
    public final static int Scheduled = 0x02;
    public final static int Vmr = 0x03;


    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
};
