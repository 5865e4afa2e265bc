/*
 * Lists SFU reconnection states as int constants under a source-only annotation, so nothing of it
 * is kept at run time. Data boxes one such int in an immutable holder.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SFU重连状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SfuChannelReconnectedStatus {
    /**
     * 无效
     */
    int Invalid = 0;
    /**
     * 重连中
     */
    int ReconnectTrying = 500;
    /**
     * 重连成功
     */
    int ReconnectSucceed = 501;
    /**
     * 重连失败
     */
    int ReconnectFailed = 502;

    /**
     * Holds any int as given, with no check that it is one of the constants above.
     */
    final class Data {
        /*package*/ final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
