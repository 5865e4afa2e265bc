/*
 * Int constants 0 to 6 for the meeting-now create type; SOURCE retention means the annotation is
 * dropped after compiling, and the fields are plain ints. Data wraps one such int immutably.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingNowCreateType {
    int Normal = 0;
    int CtiVersionV1 = 1;
    int CtiVersionV2 = 2;
    int RemoteDesktop = 3;
    int ThirdPartySip = 4;
    int ThirdPartyH323 = 5;
    int CtiVersionV31 = 6;

    final class Data {
        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }

        final int mData;
    }

}
