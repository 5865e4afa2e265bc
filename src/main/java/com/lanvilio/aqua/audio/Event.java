/*
 * Numbers the stream lifecycle events from 0 to 6: start and stop of sending and receiving, a
 * break and its resume, then a reconnect attempt, its success and its failure. The constants are
 * inlined ints, and Data wraps one code without checking it.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Event {

    /**
     * 开始收发流
     */
    int Start = 0;

    /**
     * 结束收发流
     */
    int Stop = 1;

    /**
     * 断流
     */
    int Broken = 2;

    /**
     * 恢复
     */
    int Resume = 3;

    /**
     * 正在重连
     */
    int Reconnecting = 4;

    /**
     * 重连成功
     */
    int ReconnectSucceed = 5;

    /**
     * 重连失败
     */
    int ReconnectFailed = 6;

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
