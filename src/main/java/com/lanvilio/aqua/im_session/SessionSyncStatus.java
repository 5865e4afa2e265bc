/*
 * Names three int sync states as inlined compile-time constants, with a small int holder class.
 * SOURCE retention drops the annotation itself from compiled classes.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionSyncStatus {
    /**
     * 空闲，未在同步
     */
    int Idle = 0;
    /**
     * 正在同步
     */
    int StatusSyncing = 1;
    /**
     * 同步完成
     */
    int Finished = 2;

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
