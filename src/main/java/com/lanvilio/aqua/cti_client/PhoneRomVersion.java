package com.lanvilio.aqua.cti_client;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values are V1 = 0, V2 = 1 and V31 = 2; source retention leaves only plain ints at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PhoneRomVersion {
    /**
     * @~english V1.
     * @~chinese V1.
     */
    int V1 = 0;
    /**
     * @~english V2.
     * @~chinese V2.
     */
    int V2 = 1;
    /**
     * @~english V31.
     * @~chinese V31.
     */
    int V31 = 2;


    /**
     * Holds any int as given, without checking it against V1, V2 or V31.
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
