/*
 * Enumerates pixel layouts as ints: Unknown is -1, and fifteen formats are numbered 0 through 14
 * without gaps. Data wraps one value, and the check applies at compile time only.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PixelFormat.Unknown,
        PixelFormat.I420,
        PixelFormat.Nv12,
        PixelFormat.Nv21,
        PixelFormat.Yv12,

        PixelFormat.Yuy2,
        PixelFormat.Uyvy,
        PixelFormat.Iyuv,
        PixelFormat.Argb,
        PixelFormat.Rgba,
        PixelFormat.Bgra,

        PixelFormat.Rgb24,
        PixelFormat.Rgb565,
        PixelFormat.Argb4444,
        PixelFormat.Argb1555,
        PixelFormat.Mjpeg
})
@Retention(RetentionPolicy.SOURCE)
public @interface PixelFormat {
    int Unknown = -1;
    // Zero is I420, not Unknown, so an int left at its default reads as I420; set Unknown
    // explicitly when the format is not known.
    int I420 = 0;
    int Nv12 = 1;
    int Nv21 = 2;
    int Yv12 = 3;
    int Yuy2 = 4;
    int Uyvy = 5;
    int Iyuv = 6;
    int Argb = 7;
    int Rgba = 8;
    int Bgra = 9;
    int Rgb24 = 10;
    int Rgb565 = 11;
    int Argb4444 = 12;
    int Argb1555 = 13;
    int Mjpeg = 14;
    final class Data {
        final int mData;
        public Data(@PixelFormat int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
