package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike the other sets here, Invalid is -1, so 0 is a real value (Initiative). A zero-initialised
 * int does not mean unset.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CollectionSceneType {
    /** collection scene type initiative*/
    public static final int Initiative = 0;
    /** collection scene type guest*/
    public static final int Guest = 1;
    /** collection scene type audience*/
    public static final int Audience = 2;
    /** collection scene type invalid*/
    public static final int Invalid = -1;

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
