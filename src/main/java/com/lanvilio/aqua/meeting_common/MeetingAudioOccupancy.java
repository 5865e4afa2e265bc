/*
 * Gives int codes for meeting audio occupancy, None 0, SystemCall 1 and AppCall 2, as
 * source-retained annotation constants; Data wraps one int.
 */
package com.lanvilio.aqua.meeting_common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 会议音频占用类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MeetingAudioOccupancy {
    int None = 0;
    int SystemCall = 1;
    int AppCall = 2;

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
