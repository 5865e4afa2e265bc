/*
 * Integer codes for a portrait camera resolution and frame rate, with 0 as Invalid. The codes do
 * not rise with quality, since Pixel720P60Fps is 6 while Pixel360P30Fps is 5, so compare them only
 * for equality.
 */
package com.lanvilio.service.setting.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 头像摄像头分辨率
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {VideoPortraitResolution.Invalid,
        VideoPortraitResolution.Pixel4K30Fps,
        VideoPortraitResolution.Pixel1080P60Fps,
        VideoPortraitResolution.Pixel1080P30Fps,
        VideoPortraitResolution.Pixel720P30Fps,
        VideoPortraitResolution.Pixel360P30Fps,
        VideoPortraitResolution.Pixel720P60Fps})
public @interface VideoPortraitResolution {
    int Invalid = 0;

    int Pixel4K30Fps = 1;

    int Pixel1080P60Fps = 2;

    int Pixel1080P30Fps = 3;

    int Pixel720P30Fps = 4;

    int Pixel360P30Fps = 5;

    int Pixel720P60Fps = 6;
}
