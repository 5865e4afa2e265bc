/*
 * Serves enterprise SM configuration and login helpers on top of EnterpriseConfig and
 * GrandAccount, reporting asynchronous results through handleCallback from BaseAccountHandler.
 * initialize registers an observer that forwards SM config changes to IAccountConfigListener
 * instances via postAccountEvent, and unInitialize removes it.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.enterprise_config.EnterpriseConfig;
import com.lanvilio.aqua.enterprise_config.EnterpriseConfigObserver;
import com.lanvilio.aqua.enterprise_config.SmConfig;
import com.lanvilio.aqua.grand_account.AccountType;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.entranceservice.loginService.ModelUtil;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.listener.IAccountConfigListener;

public class SmLoginHandler extends BaseAccountHandler<IAccountConfigListener> implements ISmLoginHandler {
    private static final String TAG = "SmLoginHandler";

    public SmLoginHandler(AccountSession accountSession) {
        super(accountSession);
    }

    /**
     * Carries no payload, so listeners must query again, for example through getSmConfigTime, to
     * learn the new values.
     */
    public void notifySmConfigChanged() {
        postAccountEvent(new Function<IAccountConfigListener>() {
            @Override
            public void doSomething(IAccountConfigListener iAccountConfigListener) {
                iAccountConfigListener.onSmConfigChanged();
            }
        });
    }

    @Override
    public void initialize() {
        EnterpriseConfig.addObserver(mEnterpriseObserve);
    }

    @Override
    public void unInitialize() {
        EnterpriseConfig.removeObserver(mEnterpriseObserve);
    }

    @Override
    public void getSmConfigTime(CallBack<Integer, BizCodeModel> callBack) {
        // For example, an idle duration of 5 minutes gives 5 * 60 * 1000 = 300000 ms, passed with
        // code 900200 and an empty message. On failure the SDK code and message pass through with
        // a time of 0 and an empty tag.
        EnterpriseConfig.getSmConfig(new Callback<SmConfig>() {
            @Override
            public void onSuccess(SmConfig smConfig) {
                // idle duration is given in minutes; convert to milliseconds
                int time = smConfig.getIdleDuration() * 60 * 1000;
                handleCallback("getSmConfig", callBack, 900200, "", time);
            }

            @Override
            public void onFailure(int code, String msg) {
                handleCallback("", callBack, code, msg, 0);
            }
        });
    }

    @Override
    public void generateLoginRandomCode(CallBack<String, BizCodeModel> callback) {
        // On success the random code is passed through with code 900200. On failure the response
        // data is logged and then passed as the message, with a null value.
        GrandAccount.generateLoginRandomCode(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                handleCallback("generateLoginRandomCode", callback, 900200, "", s);
            }

            @Override
            public void onFailure(int i, String responseData) {
                YLog.i(TAG, "generateLoginRandomCode onFailure responseData: " + responseData);
                handleCallback("generateLoginRandomCode", callback, i, responseData, null);
            }
        });
    }

    /**
     * Created once with the handler, so initialize and unInitialize add and remove the same
     * instance.
     */
    private final EnterpriseConfigObserver mEnterpriseObserve = new EnterpriseConfigObserver() {
        @Override
        public void onSmConfigChanged() {
            notifySmConfigChanged();
        }
    };

    @Override
    public LoginType getCurrentAccountType() {
        // A successful response converts the inner int through ModelUtil. A failed response is
        // logged and returns LoginType.NONE instead of throwing.
        Response<AccountType.Data> response = GrandAccount.getCurrentAccountType();
        if (response.isSuccess()) {
            return ModelUtil.convertAccountType(response.getData().getData());
        } else {
            YLog.i(TAG, "getCurrentAccountType failed biz: " + response.getBizCode() + ", msg: " + response.getMessage());
            return LoginType.NONE;
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
