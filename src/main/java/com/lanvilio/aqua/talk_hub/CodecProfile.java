/*
 * Lists codec profile levels as int constants, None being -1 and Base to Max being 0 to 3; source
 * retention drops the annotation at compile time.
 */
package com.lanvilio.aqua.talk_hub;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * * @brief 编解码档次
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CodecProfile {
    /**
     * * 未设置
     */
    int None = -1;
    /**
     * * Base Profile
     */
    int Base = 0;
    /**
     * * Main Profile
     */
    int Main = 1;
    /**
     * * High Profile
     */
    int High = 2;
    /**
     * * Max Profile
     */
    int Max = 3;

    /**
     * Wraps one int, fixed at construction.
     */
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
