package com.lanvilio.aqua.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 指定dump时长的类型
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DumpDurationType {
    /**
     * 新视频引擎按时长采集dump
     * dump duration  by the time.
     */
    int Time = 0;
    /**
     * 新视频引擎按次数采集dump
     * dump duration by the times.
     */
    int Times = 1;
    /**
     * Time 0 and Times 1 must match the 0/1 codes described on DumpDuration.mType. Keep the two in
     * step.
     */
    final class Data {
        final int mData;

        public Data(int value) { this.mData = value; }

        public int getData() {
            return mData;
        }
    }

}
