/*
 * Names the video codec codes as int constants and marks them, through a source-only IntDef, as
 * the values an annotated int should take; Data wraps one code in an immutable holder.
 */
package com.lanvilio.aqua.talk_hub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * None is -1, so zero already means H263.
 */
@androidx.annotation.IntDef({
        VideoCodecs.None,
        VideoCodecs.H263,
        VideoCodecs.H264,
        VideoCodecs.AplH264Svc,
        VideoCodecs.H265})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoCodecs {
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
    
        
    /**
     * 无
     */
    int None = -1;
        
    /**
     * H.263
     */
    int H263 = 0;
        
    /**
     * H.264
     */
    int H264 = 1;
        
    /**
     * APL H264-SVC
     */
    int AplH264Svc = 2;
        
    /**
     * H.265
     */
    int H265 = 3;
        
}
