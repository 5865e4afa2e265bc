/*
 * Read-only view of a saved login: account name, encrypted password, timestamp and history
 * parameters.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import com.lanvilio.aqua.grand_account.AccountHistoryParam;

public interface IAccountHistoryRecord {
    AccountHistoryParam getAccountHistoryParam();
    String getAccountName();
    String getEncPassword();
    long getTimeStamp();
}
