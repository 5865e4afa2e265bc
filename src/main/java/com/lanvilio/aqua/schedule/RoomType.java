/*
 * Source-retained int constants for a room's type, with 0 as Invalid; Data wraps one such int in
 * an immutable holder without checking it.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RoomType {

    int Invalid = 0;
    /**
     * VMR
     */
    int Vmr = 1;
    /**
     * 物理会议室
     */
    int Physical = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

}
