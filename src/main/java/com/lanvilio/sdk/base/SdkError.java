/*
 * Integer SDK result codes; FAILED, ERROR_LOGIN_FAIL and ERROR_TALK_UNINITIALIZED share -200, so
 * their values cannot be told apart.
 */
package com.lanvilio.sdk.base;

public class SdkError {
    public static final int SUCCESS = 200;
    public static final int ERROR_INTERNAL = 408204;
    public static final int FAILED = -200;
    /**
     * 未登录状态
     */
    public static final int ERROR_LOGIN_FAIL = -200;

    public static final int ERROR_TALK_UNINITIALIZED = -200;

}
