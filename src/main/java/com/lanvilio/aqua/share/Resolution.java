/*
 * Integer codes for the push-stream resolution stored in DeviceConfig and DeviceConfigEx. They
 * rise from 1 for 720 to 4 for 4K, with 0 as the invalid default, and Data boxes one code.
 */
package com.lanvilio.aqua.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分辨率选择
 **/
@Retention(RetentionPolicy.SOURCE)
public @interface Resolution {
    /**
     * 无效值
     **/
    int Invalid = 0;

    /**
     * 720
     **/
    int Pixel720 = 1;

    /**
     * 1080
     **/
    int Pixel1080 = 2;

    /**
     * 2K
     **/
    int Pixel2K = 3;

    /**
     * 4K
     **/
    int Pixel4K = 4;

    final public class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
