/*
 * A source-retained annotation type grouping int constants for what is being shared: application
 * 1, desktop 2, whiteboard 3, projection 4, with 0 invalid. ShareOptions defaults its type to
 * Application. Data wraps one value.
 */
package com.lanvilio.aqua.local_meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 共享类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {

    /**
     * 无效值
     */
    int Invalid = 0;

    /**
     * 应用程序
     */
    int Application = 1;

    /**
     * 桌面
     */
    int Desktop = 2;

    /**
     * 白板
     */
    int Whiteboard = 3;

    /**
     * 投影
     */
    int Projection = 4;

    /**
     * Keeps the raw int as given, with no range check.
     */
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
