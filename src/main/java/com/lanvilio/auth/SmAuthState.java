/*
 * Source-retained int constants for the mutual-authentication state, so that getMutualAuthState
 * and onAuthStateChanged values are lint-checked against these five.
 */
package com.lanvilio.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 双认证状态
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        SmAuthState.Invalid, SmAuthState.UnAuth, SmAuthState.Processing,
        SmAuthState.Failed, SmAuthState.Success
})
public @interface SmAuthState {
    // Zero, the default value of an unset int.
    int Invalid = 0;
    /** 未认证 */
    int UnAuth = 1;
    /** 认证中 */
    int Processing = 2;
    /** 认证失败 */
    int Failed = 3;
    /** 认证成功 */
    int Success = 4;
}
