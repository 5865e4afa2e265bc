/*
 * Defines the integer SDK authentication states; Data wraps one such int so SdkAuth.getAuthState
 * can return it as Response<AuthState.Data>.
 */
package com.lanvilio.aqua.sdk_auth;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AuthState {
    /*认证成功*/
    int Authorized = 0;
    /*未认证*/
    int Unauthorized = 1;

    public final class Data{
        final int mData;
        public Data(int data){mData = data;}
        public int getData(){return mData;}
    }
}
