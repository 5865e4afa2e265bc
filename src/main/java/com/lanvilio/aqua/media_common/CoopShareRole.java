/*
 * Two cooperative-share role codes, accept 0 and connect 1, as source-retention constants. Data
 * holds one code and never changes it after construction.
 */
package com.lanvilio.aqua.media_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 协作共享支持的角色
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CoopShareRole {
    /**
     * 协作共享的接收者
     */
    int CoopShareAcceptRole = 0;

    /**
     * 协作共享的发起者
     */
    int CoopShareConnectRole = 1;

    final class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
