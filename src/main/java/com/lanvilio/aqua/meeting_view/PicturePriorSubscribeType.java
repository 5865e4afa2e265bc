package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>New PicturePriorSubscribeType Interface
 * </p>
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PicturePriorSubscribeType {
    /**
     * Invalid subscription type
     */
    final static int Invalid = 0;
    /**
     * Subscribe currently speaking participants
     */
    final static int Speaker = 1;
    /**
     * Follow the polling of the query participant
     */
    final static int Poll = 2;
    /**
     * Subscribe to specified subscribers
     */
    final static int Users = 3;
    /**
     * Subscribe to the sharer
     */
    final static int Sharer = 4;
    /**
     * Subscribe to local
     */
    final static int Local = 5;
    /**
     * Automatically fill empty positioning
     */
    final static int AutoFill = 6;

    /**
     * Boxes a constant as an object. From Local on, the values differ from PictureSubscribeType:
     * AutoFill is 6 here but 5 there. Do not convert between the two by number.
     */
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
