/*
 * Defines the subtitle font-size codes, 0 for small up to 3 for extra large, as lint-checked int
 * constants. These are the values setSentenceFontSize expects.
 */
package com.lanvilio.aqua.meeting_subtitle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * description: 字号
 */
@IntDef({ SentenceFontSize.Small,SentenceFontSize.Medium,SentenceFontSize.Large,SentenceFontSize.XLarge,})
@Retention(RetentionPolicy.SOURCE)
public @interface SentenceFontSize{
    static final int Small = 0 ; // 小
    static final int Medium = 1 ; // 中
    static final int Large = 2 ; // 大
    static final int XLarge = 3 ; // 特大

    // This is the payload type of MeetingSubtitle.getSentenceFontSize, carrying the raw int code.
    // The code is not checked against the four constants.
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
