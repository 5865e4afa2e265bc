/*
 * Int codes for file formats, kept in a source-retained annotation: the annotation is dropped at
 * compile time, but the constants remain compile-time ints.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileFormat {

    /**
     * YUV
     */
    int Raw = 0;

    /**
     * ywb
     */
    int Ywb = 1;

    /**
     * Jpeg
     */
    int Jpeg = 2;

    /**
     * Png
     */
    int Png = 3;

    /**
     * Pdf
     */
    int Pdf = 4;

    /**
     * Svg
     */
    int Svg = 5;

    /**
     * Wraps one int without checking that it is one of the listed codes.
     */
    public final static class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }
}
