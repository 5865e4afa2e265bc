/*
 * Defines the speaking-mode codes as int constants checked by Android lint through @IntDef.
 * Because retention is SOURCE, the annotation is dropped after compiling, and at runtime the
 * values are plain ints.
 */
package com.lanvilio.aqua.meeting_setting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 发言模式
 */
@IntDef({ SpeakingMode.Invalid,SpeakingMode.Free,SpeakingMode.HandUp,})
@Retention(RetentionPolicy.SOURCE)
public @interface SpeakingMode{
    static final int Invalid = 0 ;
    static final int Free = 1 ; // 自由模式
    static final int HandUp = 2 ; // 举手发言

    // Boxes one mode code in an object. The constructor accepts any int, including values other
    // than the three constants.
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
