/*
 * Defines the int codes 0 and 1 under a source-retained annotation, with a wrapper class holding
 * one final int read through getData.
 */
package com.lanvilio.aqua.im_chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SenderType {
    int SubjectId = 0;
    int UserId = 1;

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
