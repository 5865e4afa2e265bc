package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrTransfer {
    /**
     * Values run 0 to 12 with no gaps. The numbers themselves are what ints hold, so renumbering
     * changes the meaning of any value already stored.
     */
    int TransferUnspecified = 0;//未指定：系统默认的转化特性，在不同的平台可能不一样。
    int TransferLinear = 1;//线性转换
    int TransferSRGB = 2;//BT709, IEC61966-2-1 (sRGB or sYCC), BT1361
    int TransferSMPTE170M = 3;//SMPTE 170M, BT601-7, BT2020
    int TransferGamma22 = 4;//BT470-6M, USA FCC T47 (Assumed display gamma 2.2)
    int TransferGamma28 = 5;//BT470-6BG (Assumed display gamma 2.8)
    int TransferST2084 = 6;//SMPTE ST 2084
    int TransferHLG = 7;//ARIB STD-B67
    int TransferSMPTE240M = 8;//SMPTE 240M
    int TransferXvYCC = 9;//IEC61966-2-4
    int TransferBT1361 = 10;//BT1361 Extended Colour Gamut
    int TransferST428 = 11;//ST 428-1
    int TransferOther = 12;//其它：含自定义的传输特性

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
