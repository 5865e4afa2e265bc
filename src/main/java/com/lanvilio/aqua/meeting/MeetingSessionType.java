/*
 * Holds the int codes for a meeting session's kind (invite, formal meeting, share or breakout
 * room) on an annotation kept only in source. The nested Data class wraps one such code without
 * checking it.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeetingSessionType {

    public static final int Invite = 0;        //邀请会议
    public static final int Meeting = 1;       //正式会议
    public static final int Share = 2;         //共享会话
    public static final int BreakoutRoom = 3;  //分组会议

    public final static class Data {
        final int mData;

        public Data(int data) {
            this.mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
