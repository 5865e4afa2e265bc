/*
 * Defines nine int constants, None through MeetingFinished, numbered 0 to 8, and an annotation
 * that marks ints meant to be one of them. SOURCE retention drops the annotation at compile time,
 * so nothing checks the value at runtime.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RingFileType {

    /**
     * 没有文件
     */
    int None = 0;
    /**
     * 来电时播放的音效
     */
    int PhoneIncoming = 1;
    /**
     * 去电时播放的音效
     */
    int PhoneOutgoing = 2;
    /**
     * 会议邀请
     */
    int MeetingInviting = 3;
    /**
     * 会议提醒
     */
    int ScheduleReminder = 4;
    /**
     * 通话建立
     */
    int PhoneEstablished = 5;
    /**
     * 通话结束
     */
    int PhoneFinished = 6;
    /**
     * 会议开始
     */
    int MeetingEstablished = 7;
    /**
     * 会议结束
     */
    int MeetingFinished = 8;

    /**
     * Data keeps one such value immutably, but its constructor accepts any int, 9 included.
     */
    final class Data{
        final int mData;
        public Data(@RingFileType int data){
            this.mData = data;
        }
        public @RingFileType int getData() {
            return mData;
        }
    }
}
