package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values run 0 to 7 with no gaps. 0 is the unspecified case, so a zero-initialised int means
 * unspecified, not a chosen matrix.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrMatrixCoeffs {
    int MatrixUnspecified = 0;//未指定：系统默认的矩阵值，在不同的平台可能不一样。
    int MatrixBT7095 = 1;//BT709-5, BT1361-0, IEC61966-2-1 (sRGB) and IEC61966-2-4
    int MatrixBT4706M = 2;//BT470-6M, USA FCC T47
    int MatrixBT6016 = 3;//BT601-7 (= 625), SMPTE 170M, BT1358-0 (= 525),
    int MatrixSMPTE240M = 4;//SMPTE 240M, BT601-7 (= 525)
    int MatrixBT2020 = 5;//BT2020
    int MatrixBT2020Constant = 6;//BT2020 (constant)
    int MatrixOther = 7;//其它：含自定义的矩阵值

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
