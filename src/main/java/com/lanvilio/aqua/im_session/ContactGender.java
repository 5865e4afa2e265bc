/*
 * Names the int codes for a contact's gender: 0 for invalid, 1 for secret, and 2 and 3 for male
 * and female. Data holds one code.
 */
package com.lanvilio.aqua.im_session;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactGender {
    int Invalid = 0;
    int Secret = 1;
    int Male = 2;
    int Female = 3;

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
