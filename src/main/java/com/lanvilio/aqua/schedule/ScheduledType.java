/*
 * Source-retained int constants for a schedule's kind, 0 being Invalid and the other two
 * documented above each value; Data wraps one such int without checking it.
 */
package com.lanvilio.aqua.schedule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScheduledType {

    /**
     * 无效日程类型
     */
    int Invalid = 0;
    /**
     * 电子会议日程
     */
    int Normal = 1;
    /**
     * 会议室日程
     */
    int RoomPanel = 2;

    final class Data {
        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

}
