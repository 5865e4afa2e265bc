/*
 * Lists pixel format codes: seven yuv layouts numbered 0 to 6, seven rgb layouts numbered 7 to 13,
 * one compressed format at 14, and Unknown. Lint alone enforces the set, as the annotation is
 * source-retained.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//img attribute
@IntDef({PixelFormat.I420,         PixelFormat.Nv12,        PixelFormat.Nv21,    PixelFormat.Yv12,
         PixelFormat.Yuy2,         PixelFormat.Uyvy,        PixelFormat.Iyuv,
         PixelFormat.Argb,         PixelFormat.Rgba,        PixelFormat.Bgra,
         PixelFormat.Rgb24,        PixelFormat.Rgb565,      PixelFormat.Argb4444,PixelFormat.Argb1555,
         PixelFormat.Mjpeg,        PixelFormat.Unknown})
@Retention(RetentionPolicy.SOURCE)
public @interface PixelFormat {
    //standard yuv
    int I420            = 0;
    int Nv12            = 1;
    int Nv21            = 2;
    int Yv12            = 3;
    int Yuy2            = 4;
    int Uyvy            = 5;
    int Iyuv            = 6;

    //rgb
    int Argb            = 7;
    int Rgba            = 8;
    int Bgra            = 9;
    int Rgb24           =10;
    int Rgb565          =11;
    int Argb4444        =12;
    int Argb1555        =13;

    //compressed
    int Mjpeg           =14;

    // Sits outside the 0 to 14 run as -1, the value CursorFrame puts in mFormat before any format
    // is set.
    int Unknown         = -1;
}
