package com.lanvilio.aqua.package_store;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention, so only the int values survive. 0 (Pending) is the state a default
 * TransferInfo starts with.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TransferState {
    /**
     * Type: int
     * Description: 文件传输等待。
     */
    public static final int Pending = 0;

    /**
     * Type: int
     * Description: 文件传输中。
     */
    public static final int Transferring = 1;

    /**
     * Type: int
     * Description: 文件传输暂停。
     */
    public static final int Paused = 2;

    /**
     * Type: int
     * Description: 文件传输结束。
     */
    public static final int Finished = 3;

    /**
     * Wraps one state int without validation.
     */
    public final static class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
