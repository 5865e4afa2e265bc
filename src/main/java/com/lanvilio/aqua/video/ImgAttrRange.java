package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only: an int of 4 or -1 is still accepted by Data and by plain int fields.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ImgAttrRange {
    int RangeUnspecified = 0;//未指定：系统默认的范围，在不同的平台可能不一样。
    int RangeFull = 1;//全范围：YUV 分量的量化范围为[0…255] (RGB/Y) 和 [1…255] (UV)
    int RangeLimited = 2;//范围有限：YUV 分量的量化范围为[16…235] (RGB/Y) 和 [16…240] (UV)
    int RangeOther = 3;//其它：含自定义的范围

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
