/*
 * Vote type codes; only the value 0 is defined, and the annotation is dropped after compilation.
 */
package com.lanvilio.aqua.meeting_vote;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 投票类型
@Retention(RetentionPolicy.SOURCE)
public @interface VoteType {
    // 自定义类型
    int Customized = 0;

    /**
     * 容器类
     */
    final class Data {
        final int mData;

        /**
         * Any int is stored at run time; the annotation only marks the expected values.
         */
        public Data(@VoteType int data) {
            mData = data;
        }

        @VoteType
        public int getData() {
            return mData;
        }
    }
}
