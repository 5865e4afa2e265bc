/*
 * Int constants for invitation state, from Invalid at 0 through Offline at 5 in steps of one,
 * under a source-retained @IntDef so lint alone checks them; Data wraps one value in an immutable
 * object.
 */
package com.lanvilio.aqua.meeting_users;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({InviteStatus.Invalid, InviteStatus.Success, InviteStatus.Inviting, InviteStatus.Fail, InviteStatus.NotInvited, InviteStatus.Offline})
@Retention(RetentionPolicy.SOURCE)
public @interface InviteStatus {
    int Invalid = 0;
    int Success = 1;
    int Inviting = 2;
    int Fail = 3;
    int NotInvited = 4;
    int Offline = 5;

    final class Data {
        final int mData;

        public Data(@InviteStatus int data) {
            mData = data;
        }

        public @InviteStatus
        int getData() {
            return mData;
        }
    }
}
