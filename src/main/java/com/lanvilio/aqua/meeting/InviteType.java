/*
 * Names the int codes for invite target kinds: eleven constants, from Invalid 0 through Pstn 10 in
 * steps of one, on a source-retention annotation with a small int wrapper class.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InviteType {
    final class Data
    {
        public Data(int data){
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

    int Invalid = 0;

    int Account = 1;

    int SubjectId = 2;

    int Sip = 3;

    int H323 = 4;

    int Tencent = 5;

    int Teams = 6;

    int Number = 7;

    int Phone = 8;

    int SubjectIdEndpoint = 9;

    int Pstn = 10;

}
