/*
 * Int-def annotation, kept only in source, that lets lint check an int is Video (0) or Share (1);
 * the nested Data class wraps one such int and never changes it.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        VideoType.Video,
        VideoType.Share,
})
public @interface VideoType {
    int Video = 0;
    int Share = 1;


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
