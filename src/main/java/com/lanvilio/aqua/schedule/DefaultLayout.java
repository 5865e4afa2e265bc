/*
 * Defines default layout codes, Invalid 0 through PictureInPicture 3, as int constants on a
 * source-only annotation.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DefaultLayout {
    int Invalid = 0x0,
        SpeechExcitation = 0x1,
        Equality = 0x2,
        PictureInPicture = 0x3;

    /**
     * Holds one int fixed at construction and never checks it against the declared constants.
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
