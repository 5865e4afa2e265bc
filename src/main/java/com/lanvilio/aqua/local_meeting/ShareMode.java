/*
 * A source-retained annotation type grouping int constants for share mode, high definition (1) or
 * smooth (2), with 0 invalid, plus a Data wrapper holding one value.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 共享模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareMode {

    /**
     * 无效值
     */
    int Invalid = 0;

    /**
     * 高清
     */
    int HighDefinition = 1;

    /**
     * 流畅
     */
    int Smooth = 2;

    /**
     * Wraps the raw int unchanged; getData returns exactly what was passed in.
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
