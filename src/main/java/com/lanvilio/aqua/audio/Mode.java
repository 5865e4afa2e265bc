/*
 * Names three audio device modes, idle 0, playback 1 and capture 2, as compile-time int constants
 * with a small class Data holding one value.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Mode {

    /**
     * 空闲模式
     */
    int Idle = 0;

    /**
     * 播放模式
     */
    int Speaker = 1;

    /**
     * 采集模式
     */
    int Microphone = 2;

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
