/*
 * Defines an int-constant annotation for video origin, with Local as 0 and Remote as 1, plus a
 * small holder class for one such value.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps this annotation out of run-time reflection.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoSource {
    int Local = 0; /**< Local video.*/
    int Remote = 1; /**< Remote video. */
    final class Data {
        final int mData;
        /**
         * Stores any int unchecked, not only Local or Remote.
         */
        public Data(int source) {
            this.mData = source;
        }
        public int getData() {
            return mData;
        }
    }
}
