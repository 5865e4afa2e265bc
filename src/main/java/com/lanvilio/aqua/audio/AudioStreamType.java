/*
 * Int constants naming the stream an audio source belongs to. The @IntDef with SOURCE retention
 * checks them at compile time only.
 */
package com.lanvilio.aqua.audio;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        AudioStreamType.Main,
        AudioStreamType.Share,
        AudioStreamType.Sub,
})
public @interface AudioStreamType {
    /**
     * <pre>主流</pre>
     */
    int Main = 0;
    /**
     * <pre>共享</pre>
     */
    int Share = 1;
    /**
     * <pre>辅流</pre>
     */
    int Sub = 2;

    // Data holds any int unchanged and does not check it against Main, Share or Sub.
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
