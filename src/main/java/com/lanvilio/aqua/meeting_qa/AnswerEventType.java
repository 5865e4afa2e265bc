/*
 * Groups int answer-event codes, with 0 as the invalid value, in an annotation kept only in
 * source; Data wraps one code immutably.
 */
package com.lanvilio.aqua.meeting_qa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AnswerEventType {
    int Invalid = 0;
    int Add = 1;
    int DeleteAnswer = 2;
    final class Data {
        final int mData;
        public Data(int val) { mData = val; }
        public int getData() { return mData; }
    }
}
