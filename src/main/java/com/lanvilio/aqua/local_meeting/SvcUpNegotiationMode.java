/*
 * A source-retained annotation type grouping int constants for a negotiation mode: high definition
 * 1, dynamic enhancement 2, low bitrate 3, with 0 invalid, plus a Data wrapper for one value.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SvcUpNegotiationMode {

    /**
     * 无效
     */
    int Invalid = 0;

    /**
     * 高清优先
     */
    int HighDefinition = 1;

    /**
     * 动态增强
     */
    int DynamicEnhancement = 2;

    /**
     * 低码率
     */
    int LowBitrate = 3;

    /**
     * Stores the int without checking it, so any value passes through getData unchanged.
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
