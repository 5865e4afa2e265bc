/*
 * Numbers user endpoint types from 1 to 19 without gaps, with Invalid as 0. They are constants of
 * a source-retained annotation, so they are plain compile-time ints with no runtime enum type.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用户端点类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UserEndpointType {
    int Invalid = 0;
    int Desktop = 1;
    int Mobile = 2;
    int Vcs = 3;
    int BigScreen = 4;
    int MeetingTouch = 5;
    int WebApp = 6;
    int WebCtrl = 7;
    int WeChatMp = 8;
    int Sip = 9;
    int H323 = 10;
    int Pstn = 11;
    int Teams = 12;
    int Tencent = 13;
    int Record = 14;
    int LiveStream = 15;
    int Supervision = 16;
    int Rtsp = 17;
    int MeetingRooms = 18;
    int MeetingControl = 19;

    /**
     * Wraps one endpoint code as an immutable value. The constructor accepts any int, including
     * numbers outside 0 to 19.
     */
    final class Data{
        final int mData;

        public Data(int data){
            mData = data;
        }

        public int getData(){
            return mData;
        }
    }
}
