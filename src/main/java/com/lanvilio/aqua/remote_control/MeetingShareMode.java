/*
 * Defines the share mode values Smooth (0) and HighDefinition (1) as source-only int constants;
 * RemoteScreenInfo defaults its share mode to 1.
 */
package com.lanvilio.aqua.remote_control;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @class MeetingShareMode
 * @brief 内容共享模式
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingShareMode {

    /**
     * 流畅
     */
    int Smooth = 0;
    /**
     * 清晰
     */
    int HighDefinition = 1;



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
