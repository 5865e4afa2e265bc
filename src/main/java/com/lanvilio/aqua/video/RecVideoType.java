/*
 * Defines int constants for the video stream kinds, 0 and 1. Source retention drops the annotation
 * at compile time, and Data wraps one such int in an immutable object.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
* Video Type
*/
@Retention(RetentionPolicy.SOURCE)
public @interface RecVideoType {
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

    /** 
    * Video data stream 
    */
    int RecStVideo = 0;
    /**
    * AppSharing data stream
    */
    int RecStAppSharing = 1;
}
