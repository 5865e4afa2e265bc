/*
 * Defines the two residuals type codes, 0 for unknown and 1 for the Yuv444Uv kind. ImageResiduals
 * starts its type at 0 but stores it as a plain int.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ImgResidualsType.ImgResidualsTypeUnknow, ImgResidualsType.ImgResidualsTypeYuv444Uv})
@Retention(RetentionPolicy.SOURCE)
public @interface ImgResidualsType {
    int ImgResidualsTypeUnknow           = 0;
    int ImgResidualsTypeYuv444Uv         = 1;

    // Immutable, shrink-protected holder of one such code.
    @Keep
    final class Data {
        final int mData;
        @ImgResidualsType
        public Data(@ImgResidualsType int data) {
            mData = data;
        }

        @ImgResidualsType
        public int getData() {
            return mData;
        }
    }

}
