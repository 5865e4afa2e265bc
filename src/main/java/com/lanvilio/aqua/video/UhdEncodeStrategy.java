/*
 * Declares int codes for the encode strategy, 4K first or 2K first, with 0 as unknown. Data wraps
 * one int and cannot be changed.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UhdEncodeStrategy {
    /**
     *  未知
     */
    int Invalid = 0;
    /**
     *  优先4K
     */
    int UhdFirst = 1;
    /**
     *  优先2K
     */
    int FhdFirst = 2;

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
