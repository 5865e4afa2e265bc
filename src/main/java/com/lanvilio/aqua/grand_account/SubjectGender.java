/*
 * Integer gender codes for a subject, with a Data class that holds one code in a final field. The
 * IntDef has source retention, so only lint and the IDE check these values, and they do not exist
 * at runtime.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { SubjectGender.Secrecy, SubjectGender.Male, SubjectGender.Female})
@Retention(RetentionPolicy.SOURCE)
public @interface SubjectGender {

    int Secrecy = 0x00000000;

    int Male = 0x00000001;

    int Female = 0x00000002;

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
