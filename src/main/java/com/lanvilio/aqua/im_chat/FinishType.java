package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unknow is -1, so Java's default int 0 means Normal. SOURCE retention leaves no run-time check on
 * stored values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FinishType {
    /**
     * @brief 未知
     */
    int Unknow = -1;

    /**
     * @brief 正常结束
     */
    int Normal = 0;

    /**
     * @brief 超时
     */
    int TimeOut = 1;

    /**
     * @brief 坐席忙
     */
    int Busy = 2;

    /**
     * @brief 坐席Dnd
     */
    int Dnd = 3;

    /**
     * @brief 未启用
     */
    int Disable = 4;

    /**
     * @brief 坐席不在线
     */
    int Offline = 5;

    final class Data{
        final int mData;
        public Data(@FinishType int data) {
            mData = data;
        }
        public int getData() {
            return mData;
        }
    }
}
