/*
 * Source-only int constants (Video 0, Share 1) plus a nested Data class that wraps one final int.
 */
package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    int Video = 0;
    int Share = 1;

    final class Data{

        public Data(int data){
            mData = data;
        }

        final int mData;

        public int getData(){
            return mData;
        }
    }
}
