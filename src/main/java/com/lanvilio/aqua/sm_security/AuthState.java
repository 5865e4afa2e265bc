/*
 * Names the authentication state codes 0 to 4 as int constants. The IntDef annotation, kept only
 * in source, lets lint check them. Data wraps one code as an object, the form in which
 * SmSecurity.getMutualAuthState returns it.
 */
package com.lanvilio.aqua.sm_security;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AuthState.Invalid, AuthState.UnAuth, AuthState.Processing, AuthState.Failed, AuthState.Success})
@Retention(RetentionPolicy.SOURCE)
public @interface AuthState {
    int Invalid = 0;
    int UnAuth = 1;
    int Processing = 2;
    int Failed = 3;
    int Success = 4;

    // Holds one state code unchanged. The constructor annotation is only a lint hint, so at run
    // time any int is accepted.
    final class Data {
        final int mData;

        public Data(@AuthState int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
