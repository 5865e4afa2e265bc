package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values run 0 to 7, with 0 unspecified and 7 covering anything else. A value outside the list has
 * no constant of its own.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrPrimaries {

    int PrimariesUnspecified = 0;//未指定：系统默认的主要颜色校正，在不同的平台可能不一样。
    int PrimariesBT7095 = 1;//BT709-5, IEC61966-2-1 (sRGB or sYCC), SMPTE RP177 Annex B
    int PrimariesBT4706M = 2;//BT470-6M, USA FCC T47
    int PrimariesBT6016625 = 3;//BT601-7 (= 625)
    int PrimariesBT6016525 = 4;//BT601-7 (= 525),  SMPTE 170M
    int PrimariesGenericFilm = 5;//Generic film
    int PrimariesBT2020 = 6;//BT2020, BT2100
    int PrimariesOther = 7;//其它：含自定义的主要颜色校正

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
