/*
 * Source-retained int constants for who may watch a stream, 0 being Invalid; Data holds one such
 * int, fixed at construction and never validated.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RtmpWatchLimitType {

    int Invalid = 0;
    /**
     * 任何人可观看
     */
    int ByAll = 1;
    /**
     * 凭密码可观看
     */
    int ByPassword = 2;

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
