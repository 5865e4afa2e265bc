/*
 * Codes for the PSTN call-out mode: -1 for invalid, 0 for a mode that needs no number, and 1 for
 * third-party phones that need one. MeetingStaticInfo starts at -1.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PstnCallMode {

    public static final int Invalid = -1;      //无效值
    public static final int Lanvilio = 0;       //云真电话(该方式不需要指定号码)
    public static final int ThirdParty = 1;    //第三方电话(需要指定号码)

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
