/*
 * Defines the color primaries codes that ImgAttrColorAspects.mPrimaries takes, numbered 0 to 7
 * with no gaps, 0 meaning unspecified and 7 other. The two names ending in 625 and 525 are
 * separate codes, 3 and 4.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//img attribute
@IntDef({ImgAttrPrimaries.PrimariesUnspecified,    ImgAttrPrimaries.PrimariesBT7095,
         ImgAttrPrimaries.PrimariesBT4706M,        ImgAttrPrimaries.PrimariesBT6016625,
         ImgAttrPrimaries.PrimariesBT6016525,      ImgAttrPrimaries.PrimariesGenericFilm,
         ImgAttrPrimaries.PrimariesBT2020,         ImgAttrPrimaries.PrimariesOther})
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrPrimaries {
    int PrimariesUnspecified                  = 0;
    int PrimariesBT7095                       = 1;
    int PrimariesBT4706M                      = 2;
    int PrimariesBT6016625                    = 3;
    int PrimariesBT6016525                    = 4;
    int PrimariesGenericFilm                  = 5;
    int PrimariesBT2020                       = 6;
    int PrimariesOther                        = 7;

    // Immutable holder of one primaries code, set once in the constructor and read back through
    // getData; @Keep asks shrinkers to retain it.
    @Keep
    final class Data {
        final int mData;
        @ImgAttrPrimaries
        public Data(@ImgAttrPrimaries int data) {
            mData = data;
        }

        @ImgAttrPrimaries
        public int getData() {
            return mData;
        }
    }
}
