/*
 * Defines the sentence status codes as lint-checked int constants: 1 while speech is ongoing, 2
 * when it ends, and 0 for invalid.
 */
package com.lanvilio.aqua.meeting_subtitle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 说话内容状态
 */
@IntDef({ SentenceStatus.Invalid,SentenceStatus.Changing,SentenceStatus.End,})
@Retention(RetentionPolicy.SOURCE)
public @interface SentenceStatus{
    static final int Invalid = 0 ; // 非法状态
    static final int Changing = 1 ; // 说话中
    static final int End = 2 ; // 结束

    // Wraps one status code as an object. Any int is accepted, and getData returns it unchanged.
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
