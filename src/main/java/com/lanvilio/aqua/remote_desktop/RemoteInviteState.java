/*
 * Names invite-state ints 0 to 3 (Inviting, Accepting, Accepted, Finished) in a source-retained
 * annotation that is dropped at compile time; Data wraps any int unchecked.
 */
package com.lanvilio.aqua.remote_desktop;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RemoteInviteState {
    int Inviting = 0;
    int Accepting = 1;
    int Accepted = 2;
    int Finished = 3;

    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
