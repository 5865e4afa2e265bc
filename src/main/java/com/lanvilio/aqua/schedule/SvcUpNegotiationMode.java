/*
 * Defines uplink negotiation-mode codes for scalable video (high definition, dynamic enhancement
 * and low bitrate), with 0 as Invalid; SvcVisualConfig stores one as a plain int.
 */
package com.lanvilio.aqua.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        SvcUpNegotiationMode.Invalid,
        SvcUpNegotiationMode.HighDefinition,
        SvcUpNegotiationMode.DynamicEnhancement,
        SvcUpNegotiationMode.LowBitrate,
})
@Retention(RetentionPolicy.SOURCE)
public @interface SvcUpNegotiationMode
{
    int Invalid = 0;
    /**
     * 高清模式
     */
    int HighDefinition = 1;

    /**
     * 动态增强模式
     */
    int DynamicEnhancement = 2;

    /**
     * 低码流模式
     */
    int LowBitrate = 3;

    final class Data {
        final int mData;

        /**
         * Lint flags constants outside the set passed here, but at runtime any int is kept.
         */
        public Data(@SvcUpNegotiationMode int data) {
            mData = data;
        }

        public @SvcUpNegotiationMode
        int getData() {
            return mData;
        }
    }
}
