/*
 * Callback that delivers a verification business code and its message.
 */
package com.lanvilio.call.listener;

import com.lanvilio.base.utils.BizCodeModel;

public interface IVerifyCode {
    void onVerifyCode(BizCodeModel codeModel, String message);
}
