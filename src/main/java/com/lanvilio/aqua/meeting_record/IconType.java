package com.lanvilio.aqua.meeting_record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Icon type of record.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IconType {
    /** No record */
    int None = 0x0;

    /** Only the 1x suffix can be used */
    int X1Suffix = 0x1;

    /** Only the 2x suffix can be used */
    int X2Suffix = 0x2;

    /**
     * <p>The wrapper class for IconType, will replace {@code @IconType} with {@code IconType.Data} in return values. </p>
     *
     */
    public final class Data {
        final int mData;

        /**
         * Any int is accepted; the IconType annotation is source-only, so nothing checks the value
         * at runtime.
         */
        public Data(@IconType int data) {
            mData = data;
        }

        /**
         * To get the int value of the data.
         * @return The int value of the data.
         */
        public @IconType int getData() {
            return mData;
        }
    }
}
