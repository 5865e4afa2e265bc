/*
 * Seven integer states, 0 to 6, for a network check result and its items; a new result starts at
 * Waiting (1) and a new item at Unknown (0).
 */
package com.lanvilio.aqua.net_check;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 检查状态
@Retention(RetentionPolicy.SOURCE)
public @interface CheckState {
    // 未知
    int Unknown = 0;
    // 等待中
    int Waiting = 1;
    // 进行中
    int Doing = 2;
    // 正常
    int Normal = 3;
    // 异常
    int Exception = 4;
    // 完成
    int Done = 5;
    // 取消
    int Canceled = 6;

    /**
     * 容器类
     */
    final class Data {
        final int mData;

        public Data(@CheckState int data) {
            // Values outside 0 to 6 are stored as given; no range is checked here.
            mData = data;
        }

        @CheckState
        public int getData() {
            return mData;
        }
    }
}
