/*
 * A source-retained annotation type grouping int constants for the annotation enable state, plus a
 * Data holder wrapping one such int.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注使能
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Annotation {

    /**
     * 无效值
     */
    int Invalid = 0;

    /**
     * 允许标注
     */
    int Allow = 1;

    /**
     * 禁止标注
     */
    int Disallow = 2;

    /**
     * Immutable wrapper for one annotation value; for example new Data(Allow).getData() gives 1.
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
