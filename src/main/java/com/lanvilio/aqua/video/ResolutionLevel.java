/*
 * Int constants ranking resolution levels, from Invalid at 0 up to Pixel4K at 7, each one higher
 * than the last. Source retention drops the annotation after compiling, and Data boxes one level
 * in an immutable object.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* Resolution Level
*/
@Retention(RetentionPolicy.SOURCE)
public @interface ResolutionLevel {
    /**
    * Data
    */  
    final class Data {
        final int mData;
        public Data(int data) {
            this.mData = data;
        }
        public int getData() {
            return this.mData;
        }
        
    }

    /** 无效 */
    int Invalid = 0;
    /** 144P */
    int Pixel144 = 1;
    /** 180P */
    int Pixel180 = 2;
    /** 360P */
    int Pixel360 = 3;
    /** 720P */
    int Pixel720 = 4;
    /** 1080P */
    int Pixel1080 = 5;
    /** 2K */
    int Pixel2K = 6;
    /** 4K */
    int Pixel4K = 7;
}
