/*
 * Names portrait capture modes that combine a resolution and a frame rate, with 0 as Invalid and 1
 * to 6 for the rest. Data wraps one value.
 */
package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PortraitResolution.Invalid,
        PortraitResolution.Pixel4K30Fps,
        PortraitResolution.Pixel1080P60Fps,
        PortraitResolution.Pixel1080P30Fps,
        PortraitResolution.Pixel720P30Fps,
        PortraitResolution.Pixel360P30Fps,
        PortraitResolution.Pixel720P60Fps
})
@Retention(RetentionPolicy.SOURCE)
public @interface PortraitResolution {
    int Invalid = 0;
    int Pixel4K30Fps = 1;
    int Pixel1080P60Fps = 2;
    int Pixel1080P30Fps = 3;
    int Pixel720P30Fps = 4;
    int Pixel360P30Fps = 5;
    // Codes are not ordered by size or rate: 720P60 is 6, after 360P30 at 5, so comparing the
    // numbers does not rank quality.
    int Pixel720P60Fps = 6;
    final class Data {
        final int mData;
        public Data(@PortraitResolution int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
