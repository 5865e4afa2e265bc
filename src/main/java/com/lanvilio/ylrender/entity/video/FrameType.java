/*
 * Defines two frame data codes, Soft as 0 and Hard as 1, which only lint checks at build time
 * because the annotation is source-retained.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//video frame, data type
@IntDef({FrameType.Soft,FrameType.Hard})
@Retention(RetentionPolicy.SOURCE)
public @interface FrameType {
    int Soft   = 0;
    int Hard   = 1;

    // Boxes one code in an immutable object kept from shrinking.
    @Keep
    final class Data {
        final int mData;
        @FrameType
        public Data(@FrameType int data) {
            mData = data;
        }

        @FrameType
        public int getData() {
            return mData;
        }
    }
}
