package com.lanvilio.aqua.meeting_record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This is the type of record.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecordType {
    /** Invalid Error */
    int Invalid = 0x0;

    /** local record */
    int Local = 0x1;

    /** cloud record */
    int Cloud = 0x2;

    /**
     * <p>The wrapper class for RecordType, will replace {@code @RecordType} with {@code RecordType.Data} in return values. </p>
     *
     */
    public final class Data {
        final int mData;

        /**
         * Any int is accepted; values other than Invalid (0), Local (1) and Cloud (2) are not
         * rejected.
         */
        public Data(@RecordType int data) {
            mData = data;
        }

        /**
         * To get the int value of the data.
         * @return The int value of the data.
         */
        public @RecordType int getData() {
            return mData;
        }
    }
}
