/*
 * Names the registration state codes 0 to 4 for lint checking. Data wraps one code as an object.
 */
package com.lanvilio.aqua.sm_security;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RegisterState.Invalid, RegisterState.UnRegister, RegisterState.Processing, RegisterState.Success, RegisterState.Failed})
@Retention(RetentionPolicy.SOURCE)
public @interface RegisterState {
    int Invalid = 0;
    int UnRegister = 1;
    int Processing = 2;
    // Here Success is 3 and Failed is 4, the reverse of AuthState, so a code must never be
    // compared across the two types.
    int Success = 3;
    int Failed = 4;

    final class Data {
        final int mData;

        public Data(@RegisterState int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
