/*
 * Integer codes for feedback categories, from Bug 0 to MeetingQualityEvaluation 6; Info defaults
 * its type to 4, which is Other here. The nested Data class wraps one code in a final field.
 */
package com.lanvilio.aqua.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackType {
    int Bug = 0;
    int Video = 1;
    int Audio = 2;
    int Suggestion = 3;
    int Other = 4;
    int Inner = 5;
    int MeetingQualityEvaluation = 6;
    final class Data {
        public Data(int data){
            super();
            mData = data;
        }
        final int mData;
        public int getData(){
            return mData;
        }
    }
}
