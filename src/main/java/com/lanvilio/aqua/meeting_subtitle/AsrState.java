/*
 * Defines the speech-recognition state codes as lint-checked int constants. With SOURCE retention,
 * they are plain ints at runtime, and 0 marks an invalid state.
 */
package com.lanvilio.aqua.meeting_subtitle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 语音识别状态
 */
@IntDef({ AsrState.Invalid,AsrState.Started,AsrState.Stopped,})
@Retention(RetentionPolicy.SOURCE)
public @interface AsrState{
    static final int Invalid = 0 ; // 非法状态
    static final int Started = 1 ; // 已开启
    static final int Stopped = 2 ; // 已关闭

    // Wraps one state code as an object. Any int is accepted, whether or not it is one of the
    // three constants.
    public static final class Data{
        final int mData;
        public Data(final int data){
            mData = data;
        }
        public int getData(){
            return mData;
        }
    }

}
