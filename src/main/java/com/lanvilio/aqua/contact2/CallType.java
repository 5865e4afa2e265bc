/*
 * Names four int call types, Unknown 0, P2pCall 1, InstantMeeting 2 and Both 3, as source-only
 * constants; Data wraps one value as an object.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CallType {
    final int Unknown = 0;
    final int P2pCall = 1;
    final int InstantMeeting = 2;
    final int Both = 3;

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
