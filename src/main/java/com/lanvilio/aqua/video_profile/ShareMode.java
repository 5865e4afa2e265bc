package com.lanvilio.aqua.video_profile;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        ShareMode.Invalid,
        ShareMode.HighDefinition,
        ShareMode.Smooth,
        ShareMode.Intelligent
})
@Retention(RetentionPolicy.SOURCE)
@SuppressWarnings("WeakerAccess")
public @interface ShareMode {
    // Invalid is -1 and the valid modes run from 0 to 2. VideoSetting uses a different ShareMode
    // from com.lanvilio.aqua.video.
    int Invalid = -1;
    int HighDefinition = 0;
    int Smooth = 1;
    int Intelligent = 2;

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
