/*
 * Integer codes for a tour round mode; SOURCE retention keeps the annotation out of class files,
 * and Data carries one code.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TourRoundMode {
    /**
     * 未定义
     */
    public static final int Invalid = 0;

    /**
     * 小画面模式
     */
    public static final int SmallPicture = 1;

    /**
     * 全屏模式
     */
    public static final int FullScreen = 2;

    public static final class Data {
        final int mData;

        /**
         * Accepts any int without a range check; new Data(FullScreen).getData() gives 2, and an
         * out-of-range 7 would come back as 7.
         */
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
