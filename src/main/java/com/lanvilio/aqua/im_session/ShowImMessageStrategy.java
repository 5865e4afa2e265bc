/*
 * Names three int display strategies, 0 to 2, as inlined constants; SessionPrivateConfig starts
 * its strategy field at None. SOURCE retention drops the annotation after compilation.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ShowImMessageStrategy {

    /**
     * 未定义的策略
     */
    int None = 0;
    /**
     * 最后一条消息的位置
     */
    int LastMessagePosition = 1;
    /**
     * 上次离开的位置
     */
    int LastLeftPosition = 2;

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
