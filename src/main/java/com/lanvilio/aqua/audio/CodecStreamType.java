/*
 * Lists integer codes for the kind of audio stream; the codes run 0, 1, 2 and then 4 for unknown,
 * so code that treats them as a dense range would miss that gap.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CodecStreamType {

    /**
     * 默认
     */
    int AudioDefault = 0;

    /**
     * 会中主流
     */
    int AudioMain = 1;

    /**
     * 音频共享流
     */
    int AudioShare = 2;

    /**
     * 未知
     */
    int AudioUnknown = 4;

    /**
     * Wraps one code in a final field, set once by the constructor.
     */
    final class Data {
        final int mData;

        public Data(int value) {
            this.mData = value;
        }

        public int getData() {
            return mData;
        }
    }
}
