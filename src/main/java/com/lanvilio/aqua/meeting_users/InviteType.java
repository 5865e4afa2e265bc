/*
 * Int constants for invite types, Invalid at 0 then Account through Pstn at 10, each one higher
 * than the last. The source-retained @IntDef lets lint reject other ints at compile time only, and
 * at run time any int passes, including through Data.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({InviteType.Invalid, InviteType.Account, InviteType.SubjectId, InviteType.Sip, InviteType.H323, InviteType.Tencent, InviteType.Teams, InviteType.Number, InviteType.Phone, InviteType.SubjectIdEndpoint, InviteType.Pstn})
@Retention(RetentionPolicy.SOURCE)
public @interface InviteType {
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

    final class Data {
        final int mData;

        public Data(@InviteType int data) {
            mData = data;
        }

        public @InviteType
        int getData() {
            return mData;
        }
    }
}
