/*
 * Names four RTSP audio stream kinds, 0 to 3, as int constants under a source-only typedef
 * annotation, matching RtspAudioInfo's type field.
 */
package com.lanvilio.aqua.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RtspStreamType {

    /**
     * 针对该 RTSP 用户的远端数据
     */
    int RemoteSingle = 0;
    /**
     * 本地麦克风数据
     */
    int LocalMic = 1;
    /**
     * 远端混音数据
     */
    int RemoteMix = 2;
    /**
     * 混音数据，包括全部参与者
     */
    int AllMix = 3;

    /**
     * Data wraps one value immutably but does not reject ints outside 0 to 3.
     */
    final class Data{
        final int mData;
        public Data(@RtspStreamType int data){
            this.mData = data;
        }
        public @RtspStreamType int getData() {
            return mData;
        }
    }
}
