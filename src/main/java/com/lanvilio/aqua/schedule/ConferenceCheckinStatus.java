package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Invalid (0) and None (2) are distinct codes, so a zero default reads as Invalid, not None.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ConferenceCheckinStatus {
    /** conference checkin status invalid*/
    public static final int Invalid = 0;
    /** conference checkin status noNeed*/
    public static final int NoNeed = 1;
    /** conference checkin status none*/
    public static final int None = 2;
    /** conference checkin status manual*/
    public static final int Manual = 3;
    /** conference checkin status autoCheck*/
    public static final int AutoCheck = 4;

    /**
     * Data wraps one int without checking that it is one of the constants above.
     */
    public final static class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
