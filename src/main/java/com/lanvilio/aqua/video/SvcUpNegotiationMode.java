/*
 * Declares int codes for the uplink negotiation mode, with the annotation kept only in source and
 * 0 marking the invalid mode. Data wraps one int and cannot be changed.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SvcUpNegotiationMode {
    /**
     *  无效
     */
    int Invalid = 0;
    /**
     *  优先高清模式
     */
    int HighDefinition = 1;
    /**
     *  动态提升模式
     */
    int DynamicEnhancement = 2;
    /**
     *  低码率模式
     */
    int LowBitrate = 3;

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
