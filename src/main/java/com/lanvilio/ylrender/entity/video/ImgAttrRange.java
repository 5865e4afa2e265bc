/*
 * Defines the four range codes for ImgAttrColorAspects.mRange: 0 unspecified, 1 full, 2 limited
 * and 3 other, checked by lint only.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//img attribute
@IntDef({ImgAttrRange.RangeUnspecified,ImgAttrRange.RangeFull,ImgAttrRange.RangeLimited,ImgAttrRange.RangeOther})
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrRange {
    int RangeUnspecified   = 0;
    int RangeFull          = 1;
    int RangeLimited       = 2;
    int RangeOther         = 3;

    // Immutable holder of one range code, kept from shrinking by @Keep.
    @Keep
    final class Data {
        final int mData;
        @ImgAttrRange
        public Data(@ImgAttrRange int data) {
            mData = data;
        }

        @ImgAttrRange
        public int getData() {
            return mData;
        }
    }
}
