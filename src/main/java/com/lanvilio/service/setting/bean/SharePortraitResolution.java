/*
 * Integer codes for a share resolution and frame-rate choice, with 0 as Invalid and 1 to 5 for the
 * modes. Source retention means the @IntDef only drives lint checks on annotated ints.
 */
package com.lanvilio.service.setting.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//共享分辨率
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {SharePortraitResolution.Invalid,
        SharePortraitResolution.Pixel4K30Fps,
        SharePortraitResolution.Pixel4K15Fps,
        SharePortraitResolution.Pixel2K15Fps,
        SharePortraitResolution.Pixel1080P60Fps,
        SharePortraitResolution.Pixel1080P30Fps})
public @interface SharePortraitResolution {
    int Invalid = 0;

    int Pixel4K30Fps = 1;

    int Pixel4K15Fps = 2;

    int Pixel2K15Fps = 3;

    int Pixel1080P60Fps = 4;

    int Pixel1080P30Fps = 5;
}
