package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 应用扩展插件的使用场景类型
 * For the plug-in which is used by the cloud need the kind of type of the usage to set.
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ClientUsageType {
    /**
     * 在云会议中使用
     * used in cloud conf.
     */
    int Cloud = 0;
    /**
     * 在本地使用扩展插件
     * used in local conf.
     */
    int Local = 1;

    /**
     * Data only boxes an int. It never checks that the value is Cloud or Local, so any int can be
     * wrapped.
     */
    final class Data {
        final int mData;

        public Data(int value) { this.mData = value; }

        public int getData() {
            return mData;
        }

    }
}
