/*
 * Contract with one synchronous login-type getter and two queries that report an Integer and a
 * String through CallBacks with BizCodeModel failures.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.account.bean.LoginType;

public interface ISmLoginHandler {



    LoginType getCurrentAccountType();

    void getSmConfigTime(CallBack<Integer, BizCodeModel> callback);

    void generateLoginRandomCode(CallBack<String, BizCodeModel> back);

}
