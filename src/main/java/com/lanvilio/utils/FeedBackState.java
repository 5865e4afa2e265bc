/*
 * Int codes 0 to 5 for feedback sending states; with source retention the annotation itself is not
 * kept in compiled classes.
 */
package com.lanvilio.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedBackState {
    /**
     * 空闲状态
     */
    int STATE_IDLE = 0;
    /**
     * 正在加载状态，如发送消息后且未成功
     */
    int STATE_LOADING = 1;
    /**
     * 发送成功
     */
    int STATE_SUCCESS = 2;
    /**
     * 发送失败
     */
    int STATE_FAILURE = 3;
    /**
     * 反馈过的。但是可能还没有得到反馈。
     */
    int STATE_TIP = 4;

    int STATE_UNDONE = 5; // 发送了但是没有得到返回
}
