/*
 * Source-retained int constants for SmRegisterInfo.state. Unlike SmAuthState, Success is 3 and
 * Failed is 4, so values from the two sets must not be compared.
 */
package com.lanvilio.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注册状态
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        SmRegisterState.Invalid, SmRegisterState.UnRegister, SmRegisterState.Processing,
        SmRegisterState.Success, SmRegisterState.Failed
})
public @interface SmRegisterState {
    int Invalid = 0;
    /** 未注册 */
    int UnRegister = 1;
    /** 注册中 */
    int Processing = 2;
    /** 注册成功 */
    int Success = 3;
    /** 注册失败 */
    int Failed = 4;
}
