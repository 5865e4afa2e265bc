/*
 * Source-retained annotation naming app states Start 0 and Stop 1, with a Data class that wraps
 * one such int without checking its range.
 */
package com.lanvilio.aqua.fusion_rpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
* @ingroup FusionRpc
* */
@Retention(RetentionPolicy.SOURCE)
public @interface AppState {
    int Start = 0; 
    int Stop = 1;

    public static final class Data {
        public Data(int value) {
            mData = value;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
