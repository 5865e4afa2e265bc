/*
 * Reads and edits the saved login history kept by the GrandAccount service and reports results
 * through handleCallback, with 900200 as the success code. Lookups split by login type.
 * Third-party accounts go through a dedicated last-login query that yields one record. Other types
 * are queried with a one-element type list. getLastLoginAccount first reads a stored flag to pick
 * between the two last-login lookups. clearCurAccountLoginCache chains that lookup into
 * deleteAccountHistory to drop the entry it finds.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.LastLoginType;
import com.lanvilio.aqua.grand_account.ThirdPartyAccountHistoryParam;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.entranceservice.loginService.ModelUtil;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.IAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.ThirdAccountHistoryRecord;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.LoginType;

import java.util.ArrayList;
import java.util.List;

public class AccountHistoryHandler extends BaseAccountHandler implements IAccountHistoryHandler {

    private static final String TAG = "AccountServiceImpl.HistoryHandler";
    private static final String KEY_AUTO_LOGIN = "KEY_AUTO_LOGIN";
    private static final String IS_MOVE_SUCCED = "IS_MOVE_SUCCED";
    /**
     * While this is NONE, getLastLoginAccount consults the stored flag. Any other value picks a
     * lookup directly: ThirdParty chooses the third-party lookup, and everything else chooses the
     * common one.
     */
    private LoginType mFirstMoveLoginType = LoginType.NONE;

    public AccountHistoryHandler(AccountSession accountSession) {
        super(accountSession);
    }

    @Override
    public void initialize() {
    }

    @Override
    public void unInitialize() {
    }

    @Override
    public void getAccountHistory(LoginType loginType, final CallBack<List<IAccountHistoryRecord>, BizCodeModel> callback) {
        final String method = logIGet("getAccountHistory", "type", loginType);
        // Third-party history is only the last third-party login, so the result list holds exactly
        // one converted record.
        if (LoginType.ThirdParty.equals(loginType)) {
            GrandAccount.getLastLoginThirdPartyAccount(new Callback<ThirdPartyAccountHistoryParam>() {
                @Override
                public void onSuccess(ThirdPartyAccountHistoryParam thirdPartyAccountHistoryParam) {
                    List<IAccountHistoryRecord> historyRecords = new ArrayList<>();
                    historyRecords.add(ModelUtil.convert(thirdPartyAccountHistoryParam));
                    handleCallback(method, callback, 900200, "", historyRecords);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A third-party failure reports null data, whereas the typed branch below
                    // reports an empty list.
                    handleCallback(method, callback, errorCode, errorMessage, null);
                }
            });
        } else {
            // The service takes a list of types, so the single requested type is wrapped and then
            // converted by ModelUtil into the service's form.
            List<LoginType> types = new ArrayList<>();
            types.add(loginType);
            GrandAccount.getAccountHistoryByType(ModelUtil.revertAccountTypeList(types), new Callback<ArrayList<AccountHistoryParam>>() {
                @Override
                public void onSuccess(ArrayList<AccountHistoryParam> accountHistoryParams) {
                    List<IAccountHistoryRecord> historyRecords = new ArrayList<>();
                    // A null or empty reply still succeeds with an empty list, so callers can
                    // iterate without a null check.
                    if (accountHistoryParams != null && accountHistoryParams.size() > 0) {
                        for (AccountHistoryParam historyParam : accountHistoryParams) {
                            AccountHistoryRecord historyRecord = ModelUtil.convert(historyParam);
                            historyRecords.add(historyRecord);
                        }
                    }
                    handleCallback(method, callback, 900200, "", historyRecords);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    handleCallback(method, callback, errorCode, errorMessage, new ArrayList<IAccountHistoryRecord>());
                }
            });
        }
    }

    @Override
    public void deleteAccountHistory(AccountHistoryParam model, final CallBack<Integer, BizCodeModel> callback) {
        logI("deleteAccountHistory", "AccountHistoryParam", model);

        GrandAccount.delAccountHistory(model, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Success passes 900200 both as the code and as the Integer result. Failure passes
                // the service's error code as the result, so callers can read the outcome from the
                // data alone.
                handleCallback("delAccountHistory", callback, 900200, "delAccountHistory success", Integer.valueOf(900200));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback("delAccountHistory", callback, errorCode, errorMessage, Integer.valueOf(errorCode));
            }
        });
    }


    @Override
    public void clearAccountHistory(int type, final CallBack<Integer, BizCodeModel> callback) {
        logI("clearAccountHistory", "type", type);
        GrandAccount.clearAllAccountHistoryByType(type, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                // Both outcomes carry null data; only the code and message tell them apart.
                handleCallback("clearAllAccountHistoryByType", callback, 900200, "clearAllAccountHistoryByType success", null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback("clearAllAccountHistoryByType", callback, errorCode, errorMessage, null);
            }
        });
    }

    @Override
    public void getLastLoginAccount(final CallBack<IAccountHistoryRecord, BizCodeModel> callback) {
        if (LoginType.NONE.equals(mFirstMoveLoginType)) {
            GrandAccount.getLogoutFlag(new Callback<LastLoginType.Data>() {
                @Override
                public void onSuccess(LastLoginType.Data data) {
                    final String methodStr = logIGet("getLastLoginAccount", "lastLoginType", data);

                    // Flag value 2 routes to the third-party lookup and 1 to the common lookup.
                    // Any other value, for example 0, reaches the last branch and reports success
                    // with a null record.
                    if (2 == data.getData()) {
                        getLastLoginThirdPartyAccount(callback);
                    } else if (1 == data.getData()) {
                        getLastLoginCommonAccount(callback);
                    } else {
                        handleCallback(methodStr, callback, 900200, "", null);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    handleCallback("getLastLoginAccount", callback, errorCode, errorMessage, null);
                }
            });
        } else {
            if (LoginType.ThirdParty.equals(mFirstMoveLoginType)) {
                getLastLoginThirdPartyAccount(callback);
            } else {
                getLastLoginCommonAccount(callback);
            }
        }
    }

    @Override
    public void getLastLoginThirdPartyAccount(final CallBack<IAccountHistoryRecord, BizCodeModel> callback) {
        final String methodStr = logIGet("getLastLoginThirdPartyAccount");
        GrandAccount.getLastLoginThirdPartyAccount(new Callback<ThirdPartyAccountHistoryParam>() {
            @Override
            public void onSuccess(ThirdPartyAccountHistoryParam accountHistoryParam) {
                ThirdAccountHistoryRecord historyRecord = ModelUtil.convert(accountHistoryParam);
                handleCallback(methodStr, callback, 900200, "", historyRecord);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(methodStr, callback, errorCode, errorMessage, null);
            }
        });
    }

    /**
     * Counterpart of getLastLoginThirdPartyAccount for logins that are not third-party. The
     * service's record is converted by ModelUtil before it is reported.
     */
    private void getLastLoginCommonAccount(final CallBack<IAccountHistoryRecord, BizCodeModel> callback) {
        final String methodStr = logIGet("getLastLoginCommonAccount");
        GrandAccount.getLastLoginAccount(new Callback<AccountHistoryParam>() {
            @Override
            public void onSuccess(AccountHistoryParam accountHistoryParam) {
                AccountHistoryRecord historyRecord = ModelUtil.convert(accountHistoryParam);
                handleCallback(methodStr, callback, 900200, "", historyRecord);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                handleCallback(methodStr, callback, errorCode, errorMessage, null);
            }
        });
    }

    @Override
    public void clearCurAccountLoginCache() {
        // Looks up the last logged-in account, then deletes its history entry using the param
        // carried on the record. A null record leaves history untouched, and the delete is sent
        // without a caller callback.
        getLastLoginAccount(new CallBack<IAccountHistoryRecord, BizCodeModel>() {
            @Override
            public void onSuccess(IAccountHistoryRecord historyRecord) {
                logI("clearCurAccountLocalCache", "historyRecord", historyRecord);

                if (historyRecord != null) {
                    deleteAccountHistory(historyRecord.getAccountHistoryParam(), null);
                }
            }
        });
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
