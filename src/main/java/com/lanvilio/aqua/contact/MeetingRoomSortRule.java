/*
 * Two source-only sort rule codes, None as 0 and RoomType as 1, plus Data, an immutable holder
 * that accepts any int.
 */
package com.lanvilio.aqua.contact;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingRoomSortRule {
    int None = 0;
    int RoomType = 1;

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
