/*
 * Integer codes for whether feedback is sent alone, SingleFeedback 0, or jointly, UnionFeedback 1.
 * The nested Data class wraps one code in a final field.
 */
package com.lanvilio.aqua.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackStrategy {
    int SingleFeedback = 0; //!< 单独反馈
    int UnionFeedback = 1; //!< 联合反馈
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
