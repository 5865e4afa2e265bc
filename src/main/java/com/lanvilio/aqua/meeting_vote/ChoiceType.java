/*
 * Source-only int constants for a question's choice kind, single (0) or multiple (1), matching the
 * values of ChoiceSetting's type. Data wraps one such value.
 */
package com.lanvilio.aqua.meeting_vote;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ChoiceType {
    final int Single = 0;///< 单选
    final int Multiple = 1;///< 多选
    final class Data {
        final int mData;
        public Data(int data){this.mData = data;}

        public int getData(){return mData;}
    }
}
