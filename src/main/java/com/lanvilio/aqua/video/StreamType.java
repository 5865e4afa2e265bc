/*
 * Declares int codes for a stream mode, with the annotation kept only in source, and Data, an
 * immutable holder for one int; Data does not check that its int is a listed code.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StreamType {
    /**
     *  无效
     */
    int Invalid = 0;
    /**
     *  正常模式
     */
    int Normal = 1;
    /**
     *  原始模式
     */
    int Raw = 2;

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
