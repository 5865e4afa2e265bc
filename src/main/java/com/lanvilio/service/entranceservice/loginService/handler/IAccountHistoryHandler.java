/*
 * Contract for reading and removing login history. Every method except clearCurAccountLoginCache
 * reports through a CallBack with BizCodeModel failures, and records come back as
 * IAccountHistoryRecord.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.entranceservice.loginService.bean.IAccountHistoryRecord;
import com.lanvilio.ylservice.account.bean.LoginType;

import java.util.List;

public interface IAccountHistoryHandler {

    void getLastLoginThirdPartyAccount(CallBack<IAccountHistoryRecord, BizCodeModel> callback);

    void getLastLoginAccount(CallBack<IAccountHistoryRecord, BizCodeModel> callback);

    void getAccountHistory(LoginType type, CallBack<List<IAccountHistoryRecord>, BizCodeModel> callback);

    void clearCurAccountLoginCache();

    void deleteAccountHistory(AccountHistoryParam account, CallBack<Integer, BizCodeModel> callback);

    /**
     * Takes a plain int type, whereas getAccountHistory filters by LoginType.
     */
    void clearAccountHistory(int type, CallBack<Integer, BizCodeModel> callback);
}
