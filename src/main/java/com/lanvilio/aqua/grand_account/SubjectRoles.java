/*
 * Integer role codes, with a Data class that holds one code as an object. SubjectInfo keeps its
 * roles as an ArrayList of these Data objects, because a generic list cannot hold raw ints.
 */
package com.lanvilio.aqua.grand_account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@androidx.annotation.IntDef(flag = true, value = { SubjectRoles.User, SubjectRoles.Device, SubjectRoles.Administrator})
@Retention(RetentionPolicy.SOURCE)
public @interface SubjectRoles {

    int User = 0x00000000;

    int Device = 0x00000001;

    int Administrator = 0x00000002;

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
