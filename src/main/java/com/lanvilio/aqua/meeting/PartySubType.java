/*
 * Codes for the host party's kind, 0 for enterprise and 1 for personal; MeetingStaticInfo defaults
 * to personal. Data stores any int, in range or not.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PartySubType {

    public static final int Enterprise = 0;    //主持方种类 企业
    public static final int Personal = 1;      //主持方种类 个人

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
