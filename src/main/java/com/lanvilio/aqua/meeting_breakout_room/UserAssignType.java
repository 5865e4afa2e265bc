/*
 * Int constants for user assignment modes, with Data wrapping one int immutably; because of SOURCE
 * retention, uses of this annotation are dropped at compile time.
 */
package com.lanvilio.aqua.meeting_breakout_room;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserAssignType {
    int AutoAssign = 0x0;

    int ManualAssign = 0x1;

    int PreAssign = 0x2;

    final class Data {

        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return this.mData;
        }
    }
}
