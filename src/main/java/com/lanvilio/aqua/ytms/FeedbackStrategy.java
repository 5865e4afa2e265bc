/*
 * Source-retained annotation naming two int values, SingleFeedback as 0 and UnionFeedback as 1,
 * plus a nested Data wrapper holding one int.
 */
package com.lanvilio.aqua.ytms;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackStrategy {

    int SingleFeedback = 0;

    int UnionFeedback = 1;

    final class Data {
        final int mData;

        public Data(int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
