/*
 * Source-retained IntDef of seven format codes, 0 to 6, with 0 as Unknown. FileThumbInfo.setFormat
 * and AnnotationObserver.onGetScreenshot both carry this annotation, while FileThumbInfo's
 * constructor takes a bare int that escapes the check.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    FileFormat.Unknown,
    FileFormat.Raw,
    FileFormat.Ywb,
    FileFormat.Jpeg,
    FileFormat.Png,
    FileFormat.Pdf,
    FileFormat.Svg,
})
public @interface FileFormat {
    int Unknown = 0;
    int Raw = 1;
    int Ywb = 2;
    int Jpeg = 3;
    int Png = 4;
    int Pdf = 5;
    int Svg = 6;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@FileFormat int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
