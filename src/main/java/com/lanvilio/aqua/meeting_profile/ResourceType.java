/*
 * Numbers the kinds of meeting resource files from Annotate 0 to Attendance 8, with no gaps. Data
 * wraps one code.
 */
package com.lanvilio.aqua.meeting_profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议资料类型
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@Retention(RetentionPolicy.SOURCE)
public @interface ResourceType {
    /**
     * 标注文件
     */
    int Annotate = 0;
    /**
     * 录制文件
     */
    int Recording = 1;
    /**
     * 群公共聊天文件
     */
    int ChatGroup = 2;
    /**
     * 私聊聊天文件
     */
    int ChatPrivate = 3;
    /**
     * 会议转写文件
     */
    int Transcript = 4;
    /**
     * 共享白板文件
     */
    int Whiteboard = 5;
    /**
     * IM聊天文件
     */
    int Im = 6;
    /**
     * 参会记录(导出文件)
     */
    int Attendee = 7;
    /**
     * 签到文件
     */
    int Attendance = 8;
    // Wraps a single code in the same way as the other Data holders in this package.
    final class Data {
        final int mData;
        public Data(int data) {
            mData = data;
        }
        public int getData() { return mData; }
    }
}
