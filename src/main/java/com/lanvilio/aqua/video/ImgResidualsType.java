/*
 * Source-retained int codes for residual types, ImgResidualsTypeUnknow as 0 and
 * ImgResidualsTypeYuv444Uv as 1, with Data wrapping one code.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgResidualsType {
    int ImgResidualsTypeUnknow = 0;
    int ImgResidualsTypeYuv444Uv = 1;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
