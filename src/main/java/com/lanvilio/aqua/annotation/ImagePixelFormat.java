/*
 * Integer pixel-format codes: -1 for unknown, 0–6 for YUV layouts, 7–10 for RGB, 11–13 for 16-bit
 * RGB and 14 for Mjpeg. The groups run in consecutive ranges.
 */
package com.lanvilio.aqua.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 图像像素格式
@Retention(RetentionPolicy.SOURCE)
public @interface ImagePixelFormat {
    int Unknown = -1;

    // YUV (亮度 + 色度采样)
    int I420 = 0;
    int Nv12 = 1;
    int Nv21 = 2;
    int Yv12 = 3;
    int Yuy2 = 4;
    int Uyvy = 5;
    int Iyuv = 6;

    // RGB
    int Argb = 7;
    int Rgba = 8;
    int Bgra = 9;
    int Rgb24 = 10;

    // 16 位 RGB
    int Rgb565 = 11;
    int Argb4444 = 12;
    int Argb1555 = 13;

    int Mjpeg = 14;

    /**
     * Holds one format code immutably; values outside -1 to 14 are accepted as given.
     */
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
    }
}
