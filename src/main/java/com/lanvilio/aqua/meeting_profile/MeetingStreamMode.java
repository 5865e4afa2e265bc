/*
 * Int codes for single-stream or multi-stream main stream mode, taken by setMeetingMainStreamMode
 * and onMainStreamModeChanged; Data wraps one code returned by getMeetingStreamMode.
 */
package com.lanvilio.aqua.meeting_profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主流类型
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingStreamMode {
    /**
     * 单流
     */
    int SingleStream = 0;
    /**
     * 多流
     */
    int MultiStream = 1;

    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
