/*
 * Defines the matrix coefficient codes used by ImgAttrColorAspects, numbered 0 to 7 with no gaps,
 * where 0 means unspecified and 7 means other. The annotation exists only in source, so lint
 * checks the values, not the running code.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//img attribute
@IntDef({ImgAttrMatrixCoeffs.MatrixUnspecified, ImgAttrMatrixCoeffs.MatrixBT7095,
         ImgAttrMatrixCoeffs.MatrixBT4706M,     ImgAttrMatrixCoeffs.MatrixBT6016,
         ImgAttrMatrixCoeffs.MatrixSMPTE240M,   ImgAttrMatrixCoeffs.MatrixBT2020,
         ImgAttrMatrixCoeffs.MatrixBT2020Constant,
         ImgAttrMatrixCoeffs.MatrixOther})
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrMatrixCoeffs {
    int MatrixUnspecified            = 0;
    int MatrixBT7095                 = 1;
    int MatrixBT4706M                = 2;
    int MatrixBT6016                 = 3;
    int MatrixSMPTE240M              = 4;
    int MatrixBT2020                 = 5;
    int MatrixBT2020Constant         = 6;
    int MatrixOther                  = 7;

    // Holds one code in a final field set once in the constructor; @Keep tells shrinkers to retain
    // the class.
    @Keep
    final class Data {
        final int mData;
        @ImgAttrMatrixCoeffs
        public Data(@ImgAttrMatrixCoeffs int data) {
            mData = data;
        }

        @ImgAttrMatrixCoeffs
        public int getData() {
            return mData;
        }
    }
}
