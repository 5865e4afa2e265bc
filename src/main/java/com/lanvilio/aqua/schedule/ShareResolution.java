/*
 * Defines integer codes that each pair a screen-share resolution with a frame rate. Because the
 * @IntDef annotation is kept in source only, Android lint checks these codes at build time, and
 * nothing checks them at runtime. Data wraps one code in an immutable object.
 */
package com.lanvilio.aqua.schedule;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes are not ordered by quality: 6 is 1080p at 60fps while 7 is 2560×1440 at 15fps, so
 * comparing codes numerically does not rank them.
 */
@IntDef({
        ShareResolution.Invalid,
        ShareResolution.Pixel4K15Fps,
        ShareResolution.Pixel4K5Fps,
        ShareResolution.Pixel1080P30Fps,
        ShareResolution.Pixel1080P15Fps,
        ShareResolution.Pixel1080P5Fps,
        ShareResolution.Pixel1080P60Fps,
        ShareResolution.Pixel2K15Fps,
        ShareResolution.Pixel4K30Fps,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareResolution
{
    int Invalid = 0;

    /**
     * 分辨率:3840×2160 帧率:15fps
     */
    int Pixel4K15Fps = 1;

    /**
     * 分辨率:3840×2160 帧率:5fps
     */
    int Pixel4K5Fps = 2;

    /**
     * 分辨率:1920×1080 帧率:30fps
     */
    int Pixel1080P30Fps = 3;

    /**
     * 分辨率:1920×1080 帧率:15fps
     */
    int Pixel1080P15Fps = 4;

    /**
     * 分辨率:1920×1080 帧率:5fps
     */
    int Pixel1080P5Fps = 5;

    /**
     * 分辨率:1920×1080 帧率:60fps
     */
    int Pixel1080P60Fps = 6;

    /**
     * 分辨率:2560*1440 帧率:15fps
     */
    int Pixel2K15Fps = 7;

    /**
     * 分辨率:3840*2160 帧率:30fps
     */
    int Pixel4K30Fps = 8;

    final class Data {
        final int mData;

        /**
         * At runtime any int is stored here; only lint restricts the argument to the set above.
         */
        public Data(@ShareResolution int data) {
            mData = data;
        }

        public @ShareResolution
        int getData() {
            return mData;
        }
    }
}
