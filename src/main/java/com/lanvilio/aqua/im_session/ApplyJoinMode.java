/*
 * Names the int codes 0 to 5 for the modes of a join application, kept only in source; Data wraps
 * one code in an immutable holder.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApplyJoinMode {
    int None = 0;
    int PublicSession = 1;
    int QrCode = 2;
    int SessionCard = 3;
    int Invited = 4;
    int MeetingGroup = 5;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
