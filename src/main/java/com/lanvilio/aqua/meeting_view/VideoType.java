/*
 * Source-only int constants that tell a camera video (0) from a shared screen (1). Data wraps one
 * such value in an immutable holder.
 */
package com.lanvilio.aqua.meeting_view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    final int Video = 0;///< 摄像头视频
    final int Share = 1;///< 共享屏幕
    final class Data {
        final int mData;
        public Data(int data){this.mData = data;}

        public int getData(){return mData;}
    }
}
