/*
 * Source-only annotation holding two int states, 0 and 1, plus Data, which wraps one int without
 * checking it is either.
 */
package com.lanvilio.aqua.ytms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: dropped after compiling.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RegisterState {
    int Registered = 0;                 /// 注册成功
    int Unregistered = 1;               /// 未注册或注册失败

    /// RegisterState 值
    final class Data {
        /*package*/final int mData;

        public Data(int data) {
            super();
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
