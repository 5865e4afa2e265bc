/*
 * Defines the thirteen transfer codes for ImgAttrColorAspects.mTransfer, numbered 0 to 12 without
 * gaps, with 0 for unspecified and 12 for other. Because the annotation is source-retained, an
 * out-of-range value such as 13 passes through plain int fields unchecked at run time.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//img attribute
@IntDef({ImgAttrTransfer.TransferUnspecified, ImgAttrTransfer.TransferLinear,ImgAttrTransfer.TransferSRGB,
         ImgAttrTransfer.TransferSMPTE170M,   ImgAttrTransfer.TransferGamma22, ImgAttrTransfer.TransferGamma28,
         ImgAttrTransfer.TransferST2084,      ImgAttrTransfer.TransferHLG,     ImgAttrTransfer.TransferSMPTE240M,
         ImgAttrTransfer.TransferXvYCC,       ImgAttrTransfer.TransferBT1361,  ImgAttrTransfer.TransferST428,
         ImgAttrTransfer.TransferOther})
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrTransfer {
    int TransferUnspecified  = 0;
    int TransferLinear       = 1;
    int TransferSRGB         = 2;
    int TransferSMPTE170M    = 3;
    int TransferGamma22      = 4;
    int TransferGamma28      = 5;
    int TransferST2084       = 6;
    int TransferHLG          = 7;
    int TransferSMPTE240M    = 8;
    int TransferXvYCC        = 9;
    int TransferBT1361       = 10;
    int TransferST428        = 11;
    int TransferOther        = 12;

    // Holds one transfer code in a final field; getData returns it unchanged, and @Keep asks
    // shrinkers to keep the class.
    @Keep
    final class Data {
        final int mData;
        @ImgAttrTransfer
        public Data(@ImgAttrTransfer int data) {
            mData = data;
        }

        @ImgAttrTransfer
        public int getData() {
            return mData;
        }
    }
}
