/*
 * Groups the int direction codes -1, 0 and 1 under an annotation kept only in source, with a small
 * one-int wrapper.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Remote direction entity.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RemoteDirection {
    /**
     * unknow.
     */
    int Unknow = -1;
    /**
     * outward.
     */
    int Outward = 0;
    /**
     * inward.
     */
    int Inward = 1;

    /**
     * Holds one int fixed at construction, which getData returns.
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
