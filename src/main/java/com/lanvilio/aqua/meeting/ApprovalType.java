/*
 * Names the int codes for approval kinds, Mobile 0 and Email 1, as constants on an annotation kept
 * only in source, not in class files, with a small int wrapper class.
 */
package com.lanvilio.aqua.meeting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ApprovalType {
    final class Data
    {
        public Data(int data){
            mData = data;
        }

        public int getData() {
            return mData;
        }

        final int mData;
    }

    int Mobile = 0;

    int Email = 1;

}
