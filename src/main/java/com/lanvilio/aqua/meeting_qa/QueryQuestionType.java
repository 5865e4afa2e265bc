/*
 * Lists int codes for question queries, with 0 as the invalid value, in a source-only annotation;
 * Data boxes one code in an immutable object exposing it through getData.
 */
package com.lanvilio.aqua.meeting_qa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QueryQuestionType {
    int Invalid = 0;     //无效值
    int All = 1;        //全部问题
    int Answered = 2;   //已回问题
    int UnAnswer = 3;   //未回问题
    int Closed = 4;     //已关闭问题
    int MyQuestion = 5; //我的问题
    final class Data {
        final int mData;

        public Data(int i) {
            mData = i;
        }
        public int getData() {
            return mData;
        }
    }
}
