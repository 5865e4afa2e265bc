/*
 * Int constants for who holds the audio device, with source-only @IntDef checking.
 */
package com.lanvilio.aqua.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is gone after compilation, so only lint checks its use.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        AudioOccupancy.None,
        AudioOccupancy.SystemCall,
        AudioOccupancy.AppCall,
})
public @interface AudioOccupancy {
    /**
     * <pre>没有占用</pre>
     */
    int None = 0;
    /**
     * <pre>系统占用</pre>
     */
    int SystemCall = 1;
    /**
     * <pre>APP占用</pre>
     */
    int AppCall = 2;

    // Data wraps any int without checking that it is one of the three constants.
    public static final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
