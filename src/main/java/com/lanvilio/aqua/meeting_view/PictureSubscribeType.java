package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>New PictureSubscribeType Interface
 * </p>
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PictureSubscribeType {
    /**
     * Invalid subscription type
     */
    final static int Invalid = 0;
    /**
     * Subscribe currently speaking participants
     */
    final static int Speaker = 1;
    /**
     * The polling of subscribe query participants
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
     * Automatically fill empty positioning
     */
    final static int AutoFill = 5;

    /**
     * Boxes a constant as an object. There is no Local here, so AutoFill is 5, one less than in
     * PicturePriorSubscribeType.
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
