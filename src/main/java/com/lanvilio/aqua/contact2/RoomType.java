/*
 * Integer codes for the kind of room: -1 for none, 0 for a general room and 1 for a video room.
 */
package com.lanvilio.aqua.contact2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RoomType {
    /**
     * 无效
     */
    int None = -1;
    /**
     * 普通会议室
     */
    int GeneralRoom = 0;
    /**
     * 视频会议室
     */
    int VideoRoom = 1;

    /**
     * Wraps one code as an immutable object; any int is accepted.
     */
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
