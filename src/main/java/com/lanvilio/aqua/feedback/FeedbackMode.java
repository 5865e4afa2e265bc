/*
 * Integer codes for how often a feedback task runs: Single 1 ends after one run, and Multiple 2
 * may repeat. Data wraps one code.
 */
package com.lanvilio.aqua.feedback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FeedbackMode {
    int Single = 1; //!< 执行完一次就结束
    int Multiple = 2; //!< 可以重复执行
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
