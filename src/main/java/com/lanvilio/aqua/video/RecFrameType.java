package com.lanvilio.aqua.video;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        RecFrameType.RecIFrame,
        RecFrameType.RecPFrame
})
@Retention(RetentionPolicy.SOURCE)
public @interface RecFrameType {
    // RecIFrame is 0, so an int left at its default reads as an I-frame.
    int RecIFrame = 0;
    int RecPFrame = 1;
    final class Data {
        final int mData;
        public Data(@RecFrameType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }

}
