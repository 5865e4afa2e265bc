/*
 * Source-only room codes where None is -1, below GeneralRoom at 0 and VideoRoom at 1; Data wraps
 * any int immutably.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RoomType {
    int GeneralRoom = 0;
    int VideoRoom = 1;
    int None = -1;

    final class Data {

        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
