/*
 * Collects int question-event codes, running from 0 for invalid up to 6, in an annotation kept
 * only in source; Data wraps one code immutably.
 */
package com.lanvilio.aqua.meeting_qa;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuestionEventType {
    int Invalid = 0;
    int Add = 1;
	int DeleteQuestion = 2;
	int Close = 3;
	int Reopen = 4;				//重新提问
	int Top = 5;                //置顶问题
	int UnTop = 6;                //取消置顶问题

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
