/*
 * Integer status codes for a vote, from 0 (not started) to 2 (ended); the annotation is dropped
 * after compilation, so only source tooling checks them.
 */
package com.lanvilio.aqua.meeting_vote;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 投票状态
@Retention(RetentionPolicy.SOURCE)
public @interface VoteStatus {
    // 未开始
    int NotStarted = 0;
    // 进行中
    int InProcess = 1;
    // 已结束
    int Ended = 2;

    /**
     * 容器类
     */
    final class Data {
        /**
         * Set once in the constructor; the wrapper has no setter.
         */
        final int mData;

        public Data(@VoteStatus int data) {
            mData = data;
        }

        @VoteStatus
        public int getData() {
            return mData;
        }
    }
}
