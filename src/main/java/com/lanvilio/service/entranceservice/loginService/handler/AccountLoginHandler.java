/*
 * Handles account login for the app. UI requests become GrandAccount and SipAccount SDK calls, and
 * SDK observer events become IAccountLoginListener events through postAccountEvent. Login entry
 * points check and set mLoginState (UNKNOWN, REGING, REGED, REG_FAILED), then keep the attempt's
 * login type and name aside until onLoginSuccess copies them into the shared AccountSession. Many
 * observer callbacks reload that session on a background job through updateAccountSession before
 * they notify listeners. Logout, kick-offline and exhausted auto-login retries all end in
 * onLogout, which clears the login state and reports the stored kick code. initialize has to run
 * first to register the observers; the remaining members cover dispatcher and proxy settings,
 * privacy policy, two-factor codes, personal devices and SIP call-queue queries.
 */
package com.lanvilio.service.entranceservice.loginService.handler;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.account.DeviceInfoEntity;
import com.lanvilio.account.SipAccountInfo;
import com.lanvilio.appconfig.AppConfigManager;
import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.PartyPackageConfig;
import com.lanvilio.aqua.fusion_cloud.FusionCloud;
import com.lanvilio.aqua.fusion_cloud.FusionCloudObserver;
import com.lanvilio.aqua.grand_account.AccountHistoryParam;
import com.lanvilio.aqua.grand_account.AdditionalInfo;
import com.lanvilio.aqua.grand_account.AppAuthParams;
import com.lanvilio.aqua.grand_account.AuthFactor;
import com.lanvilio.aqua.grand_account.BindPushInfo;
import com.lanvilio.aqua.grand_account.CapacitiesConfig;
import com.lanvilio.aqua.grand_account.CloudServerType;
import com.lanvilio.aqua.grand_account.DeviceInfo;
import com.lanvilio.aqua.grand_account.DeviceType;
import com.lanvilio.aqua.grand_account.GrandAccount;
import com.lanvilio.aqua.grand_account.GrandAccountObserver;
import com.lanvilio.aqua.grand_account.LastLoginType;
import com.lanvilio.aqua.grand_account.LoginAuthInfo;
import com.lanvilio.aqua.grand_account.LoginServerType;
import com.lanvilio.aqua.grand_account.LoginState;
import com.lanvilio.aqua.grand_account.LoginThirdPartyParams;
import com.lanvilio.aqua.grand_account.LoginUserInfo;
import com.lanvilio.aqua.grand_account.LoginUserInfos;
import com.lanvilio.aqua.grand_account.OperationFrequentInfo;
import com.lanvilio.aqua.grand_account.PrivacyPolicyText;
import com.lanvilio.aqua.grand_account.SchemeAuthInfo;
import com.lanvilio.aqua.grand_account.SimLoginConfig;
import com.lanvilio.aqua.grand_account.SsoAuthInfo;
import com.lanvilio.aqua.grand_account.ThirdPartyAccountHistoryParam;
import com.lanvilio.aqua.grand_account.ThirdPartyInfo;
import com.lanvilio.aqua.grand_account.WechatAuthCallbackInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfo;
import com.lanvilio.aqua.sip_account.AccountCallInfoParams;
import com.lanvilio.aqua.sip_account.AccountInfo;
import com.lanvilio.aqua.sip_account.AccountType;
import com.lanvilio.aqua.sip_account.AuthEvent;
import com.lanvilio.aqua.sip_account.AuthEventId;
import com.lanvilio.aqua.sip_account.SipAccount;
import com.lanvilio.aqua.sip_account.SipAccountData;
import com.lanvilio.aqua.sip_account.SipAccountObserver;
import com.lanvilio.aqua.user_event.UserEvent;
import com.lanvilio.aqua.user_event.UserEventObserver;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.callback.ResponseData;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.StringUtils;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.service.entranceservice.loginService.ModelUtil;
import com.lanvilio.service.entranceservice.loginService.bean.AccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity2;
import com.lanvilio.service.entranceservice.loginService.bean.LoginParamsModel;
import com.lanvilio.service.entranceservice.loginService.bean.OperationFrequentModel;
import com.lanvilio.service.entranceservice.loginService.bean.SimCardLoginConfig;
import com.lanvilio.service.entranceservice.loginService.bean.SsoAuthInfoEntity;
import com.lanvilio.service.entranceservice.loginService.bean.ThirdAccountHistoryRecord;
import com.lanvilio.service.entranceservice.loginService.bean.WechatUserInfoModel;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylcontact.datamode.ContactNumberEntity;
import com.lanvilio.ylservice.account.bean.AuthTwoFactor;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.AccountInfoModel;
import com.lanvilio.ylservice.account.bean.AccountSession;
import com.lanvilio.ylservice.account.bean.AccountState;
import com.lanvilio.ylservice.account.bean.AdditionalInfoModel;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.LoginType;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.PermissionInfoModel;
import com.lanvilio.ylservice.account.bean.PrivacyPolicyModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.account.bean.TwoFactorType;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.listener.IAccountLoginListener;
import com.lanvilio.ylservice.phone.CallFlipInfo;
import com.lanvilio.ylservice.utils.DeviceUtils;
import com.lanvilio.ytms.YtmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps two separate state fields: mLoginState for the grand account and mPhoneAccountState for
 * the SIP phone account. Each is written only through updateLoginState or updatePhoneAccountState,
 * and neither setter notifies anyone, so every caller posts its own listener event.
 */
public class AccountLoginHandler extends BaseAccountHandler<IAccountLoginListener> implements IAccountLoginHandler {
    /**
     * Login guard used by login, loginByThirdParty, loginByNonceId, loginByHistoryRecord and
     * autoLogin, which refuse to start while it is REGING or REGED. Success paths set REGED,
     * failure paths set REG_FAILED and logout paths reset it to UNKNOWN.
     */
    private AccountState mLoginState = AccountState.UNKNOWN;
    /**
     * Driven by the numbers getMainAccountState returns and reset to UNKNOWN by onLogout and
     * clearAccountInfo. It changes independently of mLoginState, so a logged-in account can still
     * show a failed or registering phone account.
     */
    private AccountState mPhoneAccountState = AccountState.UNKNOWN;
    /**
     * Mirrors the last onMeetingAccountKeepAliveStateChanged value. onLoginSuccess forces it back
     * to true, so a stale false from an earlier session does not carry over.
     */
    private boolean mIsKeepAlive = true;
    /**
     * Holds the login type and account name of the attempt in progress. The shared session
     * receives them only in onLoginSuccess, so a failed attempt never overwrites the type and name
     * of the last successful login.
     */
    private AccountSession mAccountSessionTemp = new AccountSession();

    /**
     * 登录错误码缓存
     */
    private int kickedOfflineBizCode;

    private static final String TAG = "LoginHandler";

    /**
     * Counts auto-login retries scheduled since the last successful login or logout, and is
     * compared against MAX_RETRY_COUNT in prvRetryLogin. It is volatile so a reset written from
     * one thread is seen by the failure handler on another.
     */
    private volatile int retryAutoLoginCount = 0;

    /**
     * The single pending auto-login retry. It is replaced on each new retry, and autoLogin,
     * prvRetryLogin, onLoginSuccess and onLogout remove it from the UI handler so that a stale
     * retry does not fire after the state has moved on.
     */
    private RetryLoginRunnable mLoginRunnable;
    /**
     * True only after onAccountConnectStateChange reported state 3. Any other reported state, and
     * onLogout, set it back to false.
     */
    private volatile boolean isAccountConnected = false;

    /**
     * 账号能力是否有变化
     */
    private volatile boolean isCapacitiesChanged = false;
    /**
     * Cached capability flags behind isEnableYms, isEnableIm and isEnablePbx. updateCurrLoginInfo
     * replaces it with the current login's permission model, updateAccountCapacitiesConfig adjusts
     * it, and getPermissionInfo creates it lazily. onLogout does not clear it.
     */
    private PermissionInfoModel mPermissionInfo;
    /**
     * Last operation-frequency info from a rejected login, kept for getOperationFrequentModel. It
     * is overwritten by the next such callback and is not cleared on logout or on success.
     */
    private OperationFrequentModel mOperationFrequentModel;

    /**
     * Single receiver for the forced capture-audit flag, set through
     * setOnForceCaptureChangeListener. While it is null, those events are only logged.
     */
    private OnForceCaptureChangeListener onForceCaptureChangeListener;

    /**
     * Limit on consecutive delayed auto-login retries. Once it is reached, prvRetryLogin treats
     * the failure as a forced logout instead of retrying again.
     */
    private static final int MAX_RETRY_COUNT = 10;

    /**
     * Log tag handed to the base class; code in this class uses TAG and getTag() interchangeably.
     */
    @Override
    protected String getTag() {
        return TAG;
    }


    /**
     * Delayed retry that re-enters autoLogin with the callback of the attempt that failed, so the
     * original caller also receives the result of each retry.
     */
    private class RetryLoginRunnable implements Runnable {
        private final CallBack<Boolean, BizCodeModel> callBack;

        public RetryLoginRunnable(CallBack<Boolean, BizCodeModel> callBack) {
            this.callBack = callBack;
        }

        @Override
        public void run() {
            autoLogin(callBack);
        }
    }

    /**
     * Passes the shared session to the base handler; every session read and write below goes
     * through getAccountSession.
     */
    public AccountLoginHandler(AccountSession accountSession) {
        super(accountSession);
    }

    /**
     * Receives SIP account events after initialize registers it with SipAccount, and turns them
     * into phone-account state updates and listener events.
     */
    private SipAccountObserver mSipAccountObserver = new SipAccountObserver() {
        @Override
        public void onAccountInfoChanged(SipAccountData accountData) {
            logIEvent("onPhoneAccountInfoChanged", "SipAccountData", accountData);
        }

        @Override
        public void onAccountStateChanged(int accountId, AuthEvent accountState) {
            logIEvent("onAccountStateChanged", "accountId", accountId);
            // The AuthEvent argument is only logged. The handler re-queries the current state on a
            // background job and acts on that number instead, so the update follows the SDK's
            // present value.
            getMainAccountState(new CallBack<Integer, Void>() {
                @Override
                public void onSuccess(Integer accountState) {
                    super.onSuccess(accountState);
                    // Values 2, 3, 5 and any other value leave mPhoneAccountState unchanged but
                    // still reach the event below, so listeners are told the old state again. A
                    // failed query arrives here as 1 and ends in REG_FAILED.
                    switch (accountState) {
                        case 0: // AUTHSTATE_REG_SUCCESS
                            onPhoneAccountLoged();
                            break;
                        case 1: // AUTHSTATE_REG_FAILED
                            updatePhoneAccountState(AccountState.REG_FAILED);
                            break;
                        case 4: // AUTHSTATE_REGING
                            updatePhoneAccountState(AccountState.REGING);
                            break;
                        case 6: // AUTHSTATE_DISABLED
                            updatePhoneAccountState(AccountState.DISABLED);
                            break;
                    }
                    // State 0 returns early because onPhoneAccountLoged posts its own state event
                    // once the session reload has finished. Posting here as well would notify
                    // listeners twice, the first time before the session holds the new data.
                    if (accountState == 0) {
                        //登录成功的情况处理
                        return;
                    }
                    postAccountEvent(listener -> listener.onPhoneAccountStateChange(getPhoneAccountState()));
                }
            });
        }

        @Override
        public void onAccountCallInfoUpdate(int instanceId) {
            logIEvent("onAccountCallInfoUpdate", "accountId", instanceId);
            // The instance id is only logged; listeners get a bare change notice and can call
            // getAccountCallInfo for the data.
            postAccountEvent(IAccountLoginListener::onPhoneAccountCallInfoChange);
        }

        @Override
        public void onCurrentAccountChanged(AccountInfo info) {
            super.onCurrentAccountChanged(info);
            // Only the account value inside AccountInfo is handed on to listeners.
            postAccountEvent(listener -> listener.onCurrentAccountChanged(info.getAccount()));
        }

        @Override
        public void onCallQueueStateChanged(ArrayList<AccountInfo> arrayList) {
            super.onCallQueueStateChanged(arrayList);
            // Each SDK AccountInfo is converted to SipAccountInfo before posting. An empty SDK
            // list is still posted, as an empty list.
            List<SipAccountInfo> accountInfoList = new ArrayList<>();
            for (AccountInfo info : arrayList) {
                accountInfoList.add(ModelUtil.convert(info));
            }
            logIEvent("onCallQueueStateChanged", "accountInfoList:", accountInfoList.toString());
            postAccountEvent(listener -> listener.onCallQueueStateChanged(accountInfoList));
        }

    };

    private final UserEventObserver mEventObserver = new UserEventObserver() {

        @Override
        public void onForceAndroidCaptureAuditChanged(boolean enabled) {
            super.onForceAndroidCaptureAuditChanged(enabled);
            logIEvent("onForceAndroidCaptureAuditChanged", "enable", enabled);
            if (onForceCaptureChangeListener != null) {
                boolean enable = enabled;
                // Posted to the UI handler so the listener runs on that handler's thread,
                // whichever thread delivered the SDK callback.
                ThreadPool.getUIHandler().post(() -> onForceCaptureChangeListener.onChanged(enable));
            }
        }
    };
    /**
     * 融合云事件监听
     */
    private final FusionCloudObserver mFusionCloudObserver = new FusionCloudObserver() {
        // Start and stop both post the same onFusionCloudStateChange event. The stop type and
        // reason are only logged, so listeners have to read the fusion cloud state from elsewhere.
        @Override
        public void onUcFusionCloudStart() {
            logIEvent("onUcFusionCloudStart");
            postAccountEvent(IAccountLoginListener::onFusionCloudStateChange);
        }

        @Override
        public void onUcFusionCloudStop(int type, String reason) {
            logIEvent("onUcFusionCloudStop", type, reason);
            postAccountEvent(IAccountLoginListener::onFusionCloudStateChange);
        }
    };

    /**
     * Main bridge from GrandAccount events to the handler. It updates mLoginState and the shared
     * session; several events reload the session on a background job first and post their listener
     * event from that job's completion callback.
     */
    private GrandAccountObserver mGrandAccountObserver = new GrandAccountObserver() {
        @Override
        public void onPersonalDeviceListChange() {
            super.onPersonalDeviceListChange();
            YLog.i("DEVICE_INFO_LIST_LoginHandler", "onPersonalDeviceListChange");
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onPersonalDeviceListChange();
                }
            });
        }

        @Override
        public void onFusionCloudPermissionChange() {
            super.onFusionCloudPermissionChange();
            logIEvent("onFusionCloudPermissionChange");
            // Reloads the current login info synchronously on the callback thread before
            // notifying, so a listener that reads getCurLoginInfo sees the new permission data.
            updateCurrLoginInfo();
            postAccountEvent(IAccountLoginListener::onFusionCloudPermissionChange);
        }

        @Override
        public void onReLoginFailed(int bizCode, String message) {
            logI("onReLoginFailed", bizCode, message);
            // Only forwards the code and message; mLoginState is not changed here.
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onReloginFailed(bizCode, message);
                }
            });
        }

        @Override
        public void onSelectingEnterprise(LoginUserInfos loginUserInfos) {
            logIEvent("onSelectingEnterprise");
            // The LoginUserInfos argument is ignored, because selectingEnterprise reloads the
            // account list itself through updateAccountSession.
            selectingEnterprise();
        }

        @Override
        public void onLoggedIn() {
            logIEvent("onLoggedIn");
            onLoginSuccess();
        }

        @Override
        public void onLoginFailedByOperationFrequent(OperationFrequentInfo operationFrequentInfo) {
            // Stored without any listener event; it can be read later through
            // getOperationFrequentModel.
            mOperationFrequentModel = ModelUtil.convert(operationFrequentInfo);
            logIEvent("onLoginFailedByOperationFrequen", mOperationFrequentModel);
        }

        @Override
        public void onAccountLocked() {
            logIEvent("onAccountLocked");
            postAccountEvent(IAccountLoginListener::onAccountLocked);
        }

        @Override
        public void onLoggedOut() {
            logIEvent("onLoggedOut");
            // A logout event that arrives while the state is already UNKNOWN is ignored. logout()
            // runs onLogout, which resets the state to UNKNOWN, before it asks the SDK to log out,
            // so an onLoggedOut that follows does not notify listeners a second time.
            if (mLoginState != AccountState.UNKNOWN) {
                // A server-side logout is reported to listeners with code 0. kickedOffline, in
                // contrast, passes its own code through to onLogout listeners.
                kickedOfflineBizCode = 0;
                onLogout();
            }
        }

        @Override
        public void onAgreePrivacyPolicyChange(boolean agree) {
            logIEvent("onAgreePrivacyPolicyChange", "agree = " + agree);
            // The agreement is saved in SettingsManager and reported to YtmsManager before the
            // event is posted, so listeners read the updated setting.
            SettingsManager.getInstance().setAgreePrivacyPolicy(agree);
            YtmsManager.getInstance().updateAgreePrivacyPolicy(agree);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onAgreePrivacyPolicyChange(agree);
                }
            });
        }

        @Override
        public void onPasswordNeedSet() {
            logIEvent("onPasswordNeedSet");
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onPasswordNeedSet();
                }
            });
        }

        @Override
        public void onUserInfo() {
            //更新当前登录用户信息
            logIEvent("onUserInfo");
            // After the session reload, the service-ticket and free-conference queries start with
            // null callbacks, and then onUserInfoChange and onAccountInfoChange are posted in that
            // order.
            updateAccountSession(new CallBack<String, BizCodeModel>() {
                @Override
                public void onSuccess(String s) {
                    AccountServiceImpl.getInstance().queryServiceTicket(null);
                    AccountServiceImpl.getInstance().queryFreeConferenceAbility(null);
                    postAccountEvent(new Function<IAccountLoginListener>() {
                        @Override
                        public void doSomething(IAccountLoginListener listener) {
                            listener.onUserInfoChange();
                        }
                    });
                    postAccountEvent(IAccountLoginListener::onAccountInfoChange);
                }
            });
        }

        @Override
        public void onVmr() {
            // Follows the same reload-then-notify order as onUserInfo, but starts no extra
            // AccountServiceImpl queries.
            logIEvent("onVmr");
            //更新当前登录用户信息
            updateAccountSession(new CallBack<String, BizCodeModel>() {
                @Override
                public void onSuccess(String s) {
                    postAccountEvent(IAccountLoginListener::onUserInfoChange);
                    postAccountEvent(IAccountLoginListener::onAccountInfoChange);
                }
            });
        }


        @Override
        public void onKickedOffline(int bizCode, String desc, String message) {
            logIEvent("onKickedOffline", "bizCode", bizCode, "desc", desc, "message", message);
            // Handled the same way as a local kick: the code is stored, then onLogout clears the
            // login state and reports the code to listeners. desc and message are only logged.
            kickedOffline(bizCode);
        }

        @Override
        public void onPrivacyPolicyChanged(PrivacyPolicyText privacyPolicyText) {
            PrivacyPolicyModel policyModel = ModelUtil.convert(privacyPolicyText);
            logIEvent("onPrivacyPolicyChanged", policyModel);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onPrivacyPolicyChanged(policyModel);
                }
            });
        }

        @Override
        public void onMeetingAccountKeepAliveStateChanged(boolean state) {
            logIEvent("onMeetingAccountKeepAliveStateChanged", "state", state);
            // The field is set before the event is posted, so isKeepAlive already returns the new
            // value by the time a listener runs.
            mIsKeepAlive = state;
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onMeetingAccountKeepAliveStateChanged(state);
                }
            });
        }

        @Override
        public void onAdditionalInfoChanged() {
            // Reads the additional info synchronously on the callback thread and replaces the
            // session copy before listeners receive the same model.
            AdditionalInfoModel infoModel = ModelUtil.convert((AdditionalInfo) GrandAccount.getAdditionalInfo().getData());
            getAccountSession().setAdditionalInfo(infoModel);
            logIEvent("onAdditionalInfoChanged", infoModel);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onAdditionalInfoChanged(infoModel);
                }
            });
        }

        @Override
        public void onTokenChangedByNetwork() {
            // No session reload happens here; getToken reloads the current login info itself
            // whenever it is asked for the token.
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onTokenChangedByNetwork();
                }
            });
        }

        @Override
        public void onNeedTwoFactorAuth(ArrayList<AuthFactor> list) {
            // The SDK factor list is converted once, and every listener receives the same
            // converted list.
            List<AuthTwoFactor> authTwoFactors = ModelUtil.convertAuthFactor(list);
            logIEvent("onNeedTwoFactorAuth", "authTwoFactors", authTwoFactors);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onNeedTwoFactorAuth(authTwoFactors);
                }
            });
        }

        @Override
        public void onAccountConnectStateChange(int newState, int reason) {
            super.onAccountConnectStateChange(newState, reason);
            logIEvent("onAccountConnectStateChange", "to=" + newState);
            // Only state 3 counts as connected and posts onAccountConnected. Every other value
            // clears the flag without any event, so this observer sends nothing when the
            // connection drops.
            if (newState == 3) {
                isAccountConnected = true;
                postAccountEvent(new Function<IAccountLoginListener>() {
                    @Override
                    public void doSomething(IAccountLoginListener listener) {
                        listener.onAccountConnected();
                    }
                });
            } else {
                isAccountConnected = false;
            }
        }

        @Override
        public void onBusinessCapacitiesConfigChanged() {
            YLog.i(getTag(), "onBusinessCapacitiesConfigChanged");
            // The flag stays true until onLoginSuccess or onLogout clears it; those are the only
            // two places that reset it. The update then recomputes the capabilities against the
            // current login's permission model. That model may be null when nobody is logged in,
            // because getCurLoginInfo then returns an empty model.
            isCapacitiesChanged = true;
            //收到回调后去更新当前账号的能力
            updateAccountCapacitiesConfig(getCurLoginInfo().getPermission());
            // getPermission is read again when the listener runs, after the capability update
            // above has been applied.
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onAccountCapacitiesConfigChanged(getCurLoginInfo().getPermission());
                }
            });
        }

        @Override
        public void onLoginUserInfoChange(int bizCode, String message) {
            super.onLoginUserInfoChange(bizCode, message);
            // Only business code 901123 triggers any work. The session is reloaded, then the
            // meeting package config is queried again with isConfigChange true, so
            // onAccountPermissionChange can follow. Other codes go to the base observer and
            // nothing else happens.
            if (bizCode == 901123) {
                //更新当前登录用户信息
                updateAccountSession(new CallBack<String, BizCodeModel>() {
                    @Override
                    public void onSuccess(String s) {
                        getAccountMeetingConfig(getCurLoginInfo(), true);
                    }
                });
            }
        }

        @Override
        public void onRoomsHardwareConfigRefresh() {
            logIEvent("onRoomsHardwareConfigRefresh");
            postAccountEvent(IAccountLoginListener::onRoomsHardwareConfigRefresh);
        }
    };


    /**
     * 移动电话状态 SipAccount
     */
    public AsyncTask getMainAccountState(CallBack<Integer, Void> callBack) {
        // Queries the SIP account state on the single-job pool and returns the task. A failed or
        // empty response yields 1, the same number the registration-failure case in
        // onAccountStateChanged handles.
        return ThreadPool.postSingleJob(new JobReleasable<Integer>("getMainAccountState", callBack) {
            @Override
            public Integer run() {
                int state = 1;
                Response response = SipAccount.currentAccountState();
                if (response.isSuccess() && response.getData() != null) {
                    // The response data is an AuthEventId.Data, and its inner int is the state
                    // number that the switch in onAccountStateChanged reads.
                    state = ((AuthEventId.Data) response.getData()).getData();
                    YLog.i(TAG, "getMainAccountState:" + state);
                } else {
                    YLog.w(TAG, "getMainAccountState:" + response.getMessage() + "," + response.getBizCode());
                }
                return state;
            }

            @Override
            public void onCallback(Integer aInt) {
                // The callback only ever gets onSuccess; failures are already folded into the
                // default value of 1.
                callBack.onSuccess(aInt);
            }
        });
    }

    /**
     * 更新账号能力
     */
    private void updateAccountCapacitiesConfig(PermissionInfoModel userInfoModel) {
        // Runs the capacity query synchronously on the caller's thread. It is reached from the
        // capacities-changed callback and from getPermissionInfo.
        Response<ArrayList<CapacitiesConfig>> response = GrandAccount.queryCapacitiesConfigList();
        ArrayList<CapacitiesConfig> configs = response.getData();
        // With an empty or null list and no cached model there is nothing to adjust, so the method
        // returns. getPermissionInfo sets the cache before calling, so on that path the fallback
        // below always applies.
        if (configs == null || configs.isEmpty()) {
            if (mPermissionInfo == null) {
                return;
            }
            YLog.w(TAG, "queryCapacitiesConfigList is empty");
            // Fallback when the server returns no capacities. On a YMS build IM, PBX and YMS are
            // all reported as enabled; otherwise all three are disabled. Only the cached model is
            // changed here, and ModelUtil is not called.
            if (SettingsManager.getInstance().isYmsVersion()) {
                //兜底策略的逻辑,如果queryCapacitiesConfigList接口回调为空,企业会议和IM都支持时返回true
                mPermissionInfo.setEnableIm(true);
                mPermissionInfo.setEnablePbx(true);
                mPermissionInfo.setEnableYms(true);
            } else {
                mPermissionInfo.setEnableIm(false);
                mPermissionInfo.setEnablePbx(false);
                mPermissionInfo.setEnableYms(false);
            }
            return;
        }
        // Hands the list and the target model to ModelUtil.convert and then caches the model. A
        // null argument leaves the cache as it was.
        ModelUtil.convert(configs, userInfoModel);
        if (userInfoModel != null) {
            mPermissionInfo = userInfoModel;
        }

    }

    /**
     * 多角色登录处理
     */
    private void selectingEnterprise() {
        // Marks the login as waiting for an enterprise choice and reloads the session so
        // getAccountGroup returns the candidate list. Only then does it post onQueryCompanySuccess
        // with an empty string.
        updateLoginState(AccountState.SELECTING);
        updateAccountSession(new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String s) {
                postAccountEvent(new Function<IAccountLoginListener>() {
                    @Override
                    public void doSomething(IAccountLoginListener listener) {
                        listener.onQueryCompanySuccess("");
                    }
                });
            }
        });
    }

    @Override
    public void initialize() {
        // Registers the four SDK observers and pushes the device language to GrandAccount. The
        // observers in this class receive nothing before this call or after unInitialize.
        logI("initialize");
        GrandAccount.addObserver(mGrandAccountObserver);
        SipAccount.addObserver(mSipAccountObserver);
        setLanguage(DeviceUtils.getLanguage());
        FusionCloud.addObserver(mFusionCloudObserver);
        UserEvent.addObserver(mEventObserver);
    }

    @Override
    public void unInitialize() {
        logI("unInitialize");
        // Removes the same four observers but keeps every field, so values such as mLoginState are
        // still there after a later initialize.
        GrandAccount.removeObserver(mGrandAccountObserver);
        SipAccount.removeObserver(mSipAccountObserver);
        FusionCloud.removeObserver(mFusionCloudObserver);
        UserEvent.removeObserver(mEventObserver);
    }

    /**
     * 登录或切换账号登录成功回调
     */
    private void onLoginSuccess() {
        // Shared success path for onLoggedIn and for synchronizeLoginStatus state 3. It clears the
        // capacity flag, kick code, retry count and any pending retry, so a success always stops
        // the auto-login retry loop.
        isCapacitiesChanged = false;
        updateLoginState(AccountState.REGED);
        // Copies the type and account name recorded for the attempt into the shared session, where
        // getLoginType reads them.
        updateAccountSessionTemp();
        mIsKeepAlive = true;
        kickedOfflineBizCode = 0;
        retryAutoLoginCount = 0;
        if (mLoginRunnable != null) {
            ThreadPool.getUIHandler().removeCallbacks(mLoginRunnable);
        }
        // Started with a null callback before the session reload, so it does not wait for the
        // reload below.
        AccountServiceImpl.getInstance().queryThirdPartyEnterpriseConfig(null);
        // onLoginSuccess reaches listeners only after the additional info, account list and
        // current login info have been reloaded, so a listener can read getCurLoginInfo straight
        // away.
        updateAccountSession(new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String s) {
                postAccountEvent(IAccountLoginListener::onLoginSuccess);
            }
        });
    }

    /**
     * 电话账号登录成功回调
     */
    private void onPhoneAccountLoged() {
        // The phone state becomes REGED immediately, but listeners hear of it only after the
        // session reload. This is the only event sent for state 0, because onAccountStateChanged
        // returns early in that case.
        updatePhoneAccountState(AccountState.REGED);
        updateAccountSession(new CallBack<String, BizCodeModel>() {
            @Override
            public void onSuccess(String s) {
                postAccountEvent(listener -> listener.onPhoneAccountStateChange(getPhoneAccountState()));
            }
        });
    }

    @Override
    public void loginByCloudAccount(String account, final String pwd, CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // Cloud-account login uses the phone-number login type, with the account as user name and
        // the password passed through unchanged.
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.PhoneNumber);
        model.setUserName(account);
        model.setPassword(pwd);
        login(model, loginCallback);
    }

    @Override
    public void loginAppId2(AppIdLoginParamsEntity2 paramsEntity, CallBack<Integer, BizCodeModel> callback) {
        // Neither loginAppId variant checks or changes mLoginState or the temporary session. The
        // callback gets 900200 as data on success and the business code as data on failure.
        final String methodStr = logISet("loginAppId", "paramsEntity:", paramsEntity);
        GrandAccount.loginAppId2(ModelUtil.convert(paramsEntity), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, callback, 900200, "", 900200);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, callback, bizCode, message, bizCode);
            }
        });
    }

    @Override
    public void loginByActivationCode(String activateCode, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // The activation code travels in the user-name slot and no password is set.
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.ActivationCode);
        model.setUserName(activateCode);
        login(model, loginCallback);
    }

    @Override
    public void loginByEmail(String email, final String pwd, CallBack<AccountGroup, BizCodeModel> loginCallback) {
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.Email);
        model.setUserName(email);
        model.setPassword(pwd);
        login(model, loginCallback);
    }

    @Override
    public void loginBySms(String s, String dynamicToken, String algorithm, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // The dynamic token is sent in the password slot together with its algorithm name.
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.Sms);
        model.setUserName(s);
        model.setPassword(dynamicToken);
        model.setAlgorithm(algorithm);
        login(model, loginCallback);
    }

    @Override
    public void loginByWechat(String principle, String pwd, String algorithm, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.WeChat);
        model.setUserName(principle);
        model.setPassword(pwd);
        model.setAlgorithm(algorithm);
        login(model, loginCallback);

        // Posted as soon as the login request has been handed to login, whatever the outcome, and
        // even when login returned early because a login was already running.
        postAccountEvent(new Function<IAccountLoginListener>() {
            @Override
            public void doSomething(IAccountLoginListener listener) {
                listener.onLoginByWechat();
            }
        });
    }

    @Override
    public void loginByThirdParty(final String account, final String pwd, final CallBack<Integer, BizCodeModel> loginCallback) {
        final String methodStr;
        // Needs third-party info saved in the session by queryThirdPartyAuthInfo,
        // queryThirdPartyAuthInfoV2 or queryThirdPartyAuthInfoByMailSuffix;
        // queryThirdPartyAuthInfoV4 does not save it. Without it the method logs and returns
        // without calling the callback.
        final ThirdPartyInfoModel thirdPartyInfoModel = getThirdPartyInfo();
        if (thirdPartyInfoModel == null) {
            logE("loginByThirdParty", "thirdPartyInfo is null");
            return;
        }
        // Same guard as login: a second attempt while the state is REGING or REGED is dropped
        // without calling the callback.
        if (mLoginState == AccountState.REGED || mLoginState == AccountState.REGING) {
            logE("loginByThirdParty", "reged or reging. mLoginState", mLoginState);
            return;
        }
        updateLoginState(AccountState.REGING);

        LoginThirdPartyParams thirdPartyParams = new LoginThirdPartyParams();
        thirdPartyParams.setUsername(account);
        thirdPartyParams.setPassword(pwd);
        // The party id and both gateway URLs come from the stored model, so its party info and
        // gateway info have to be non-null here.
        final String partyId = thirdPartyInfoModel.getPartyInfo().getUid();
        final String authUrl = thirdPartyInfoModel.getGatewayInfo().getAuthUrl();
        final String simpleUrl = thirdPartyInfoModel.getGatewayInfo().getSimpleUrl();
        thirdPartyParams.setPartyId(partyId);
        thirdPartyParams.setAuthUrl(authUrl);
        thirdPartyParams.setSimpleUrl(simpleUrl);
        // Records the attempt as ThirdParty with the account the user typed, so onLoginSuccess can
        // copy it into the session.
        updateAccountSessionTemp(LoginType.ThirdParty, account);

        methodStr = logI("loginByThirdParty", "account", account, "partyId", partyId, "authUrl", authUrl, "simpleUrl", simpleUrl);
        GrandAccount.loginThirdParty(thirdPartyParams, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // On success the callback gets 900200 as data. This method never sets REGED; that
                // only happens in onLoginSuccess when the observer reports the login.
                handleCallback(methodStr, loginCallback, 900200, "", 900200);

                dealQueryCompanyResult(900200, "");
            }

            @Override
            public void onFailure(int bizCode, String message) {

                handleCallback(methodStr, loginCallback, bizCode, message, bizCode);

                dealQueryCompanyResult(bizCode, message);
            }
        });
    }

    @Override
    public synchronized void autoLogin(final CallBack<Boolean, BizCodeModel> loginCallback) {
        // Devices that still need OOBE never auto-login, and the callback is not called in that
        // case.
        if (AccountConfig.isDeviceNeedOOBE()) {
            YLog.i(TAG, "disable autoLogin");
            return;
        }
        final String methodStr = logIGet("checkDoAutoLogin");
        // Cancels any queued retry first, so a direct call and a scheduled retry cannot both be
        // pending.
        if (mLoginRunnable != null) {
            ThreadPool.getUIHandler().removeCallbacks(mLoginRunnable);
        }
        // Returns without calling the callback when a login is running or already done. A
        // scheduled retry gets past this check because autoLoginFailed has already set REG_FAILED.
        if (mLoginState == AccountState.REGED || mLoginState == AccountState.REGING) {
            logI("autoLogin", "logined or logining. curLoginState=" + getLoginState());
            return;
        }
        updateLoginState(AccountState.REGING);
        GrandAccount.checkAndDoAutoLogin(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // On false the state goes back to UNKNOWN, so a later manual login is not blocked
                // by the REGING guard. On true the state stays REGING until onLoginSuccess sets
                // REGED.
                if (!aBoolean) updateLoginState(AccountState.UNKNOWN);
                handleCallback(methodStr, loginCallback, 900200, "", aBoolean);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                // The caller hears false first. autoLoginFailed then sets REG_FAILED, notifies
                // listeners and chooses between a retry and a forced logout.
                handleCallback(methodStr, loginCallback, bizCode, message, false);
                autoLoginFailed(BizCodeModel.create(bizCode, message), loginCallback);
            }
        });
    }


    /**
     * 自动登录失败处理
     */
    private void autoLoginFailed(final BizCodeModel bizCode, final CallBack<Boolean, BizCodeModel> loginCallback) {
        // Sets REG_FAILED before prvRetryLogin runs. This order matters: the scheduled retry calls
        // autoLogin, whose guard rejects REGING and REGED.
        logE("autoLoginFailed", "bizCode", bizCode);
        updateLoginState(AccountState.REG_FAILED);
        postAccountEvent(new Function<IAccountLoginListener>() {
            @Override
            public void doSomething(IAccountLoginListener listener) {
                listener.onLoginFailed(bizCode);
            }
        });
        prvRetryLogin(bizCode, loginCallback);
    }

    private void prvRetryLogin(BizCodeModel bizCode, final CallBack<Boolean, BizCodeModel> loginCallback) {
        // These codes end the session at once through kickedOffline, which also resets the retry
        // counter through onLogout. Every other code is retried.
        switch (bizCode.getBizCode()) {
            case 900401:
            case 901000:
            case 901003:
            case 901009:
            case 901010:
            case 901011:
            case 901100:
            case 901101:
            case 901103:
            case 901104:
            case 902107:
            case 902108:
            case 902109:
            case 902900:
                kickedOffline(bizCode.getBizCode());
                break;
            default: //重试
                // Retries are 1500 ms apart and capped. Starting from 0, failures one to ten each
                // schedule a retry and raise the counter to 10; the eleventh consecutive failure
                // takes the else branch and kicks the account offline. A successful login or any
                // logout resets the counter to 0.
                if (retryAutoLoginCount < MAX_RETRY_COUNT) {
                    retryAutoLoginCount++;
                    if (mLoginRunnable != null) {
                        ThreadPool.getUIHandler().removeCallbacks(mLoginRunnable);
                    }
                    // The new runnable keeps the original callback, so the same caller receives
                    // the result of every retry.
                    mLoginRunnable = new RetryLoginRunnable(loginCallback);
                    ThreadPool.postDelayed(mLoginRunnable, 1500);
                } else {
                    YLog.i(getTag(), "AUTO_LOGIN RETRY LIMITED");
                    kickedOffline(bizCode.getBizCode());
                }
                break;
        }
    }

    /**
     * Common path for every entry point that builds a LoginParamsModel. A request made while
     * REGING or REGED is dropped without calling the callback, so the caller gets no answer for it
     * at all.
     */
    private void login(LoginParamsModel model, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        final String methodStr;
        if (mLoginState == AccountState.REGED || mLoginState == AccountState.REGING) {
            logE("login", "mLoginState", mLoginState);
            return;
        }
        // The state moves to REGING before the SDK call, so another call made while this request
        // is in flight meets the guard above.
        updateLoginState(AccountState.REGING);
        updateAccountSessionTemp(model.getType(), model.getUserName());

        methodStr = logI("login", "params", model, "server", getDispatcherHost());
        GrandAccount.login(ModelUtil.convert(model), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The callback receives null data in both outcomes; only the code and message
                // differ. dealQueryCompanyResult then turns a failed code into REG_FAILED and a
                // listener event.
                handleCallback(methodStr, loginCallback, 900200, "", null);

                dealQueryCompanyResult(900200, "login success");
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, loginCallback, bizCode, message, null);

                dealQueryCompanyResult(bizCode, message);
            }
        });
    }


    /**
     * Turns a failed login result into REG_FAILED plus onQueryCompanyFailed for listeners. Codes
     * that CallbackHelper.isSuccess accepts change nothing, and the success state is then left to
     * the observer.
     */
    private void dealQueryCompanyResult(final int bizCode, final String msg) {
        //登录入口判断是否公司信息查询失败, 如果是直接提示失败页面
        if (!CallbackHelper.isSuccess(bizCode)) {
            updateLoginState(AccountState.REG_FAILED);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onQueryCompanyFailed(BizCodeModel.create(bizCode, msg));
                }
            });
        }
    }


    /**
     * Has no state guard and sets neither REGING nor the temporary session. Success is only
     * logged; failure goes through dealQueryCompanyResult and also posts onLoginByUsbKeyFailed.
     */
    public void loginByUsbKey(String pin, String code, String account) {
        GrandAccount.loginByUsbKey(pin, code, account, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "loginByUsbKey success");
                dealQueryCompanyResult(900200, "loginByUsbKey success");
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                YLog.i(TAG, "loginByUsbKey onFailure code: " + bizCode + ", error: " + errMsg);
                dealQueryCompanyResult(bizCode, errMsg);
                postAccountEvent(new Function<IAccountLoginListener>() {
                    @Override
                    public void doSomething(IAccountLoginListener listener) {
                        listener.onLoginByUsbKeyFailed(BizCodeModel.create(bizCode, errMsg));
                    }
                });
            }
        });
    }

    /**
     * Passes the Boolean through on success; on failure the error code is used as the data value.
     */
    public void queryAccountIsSetPassword(final CallBack<Boolean, BizCodeModel> bizCodeModelCallBack) {
        GrandAccount.queryAccountIsSetPassword(new Callback<Boolean>() {

                                                   @Override
                                                   public void onSuccess(Boolean bool) {
                                                       handleCallback("queryAccountIsSetPassword", bizCodeModelCallBack, 900200, "", bool);
                                                   }

                                                   @Override
                                                   public void onFailure(int errorCode, String msg) {
                                                       handleCallback("queryAccountIsSetPassword", bizCodeModelCallBack, errorCode, msg, errorCode);
                                                   }
                                               }
        );

    }

    /**
     * Has no state guard. Success is only logged, and failure reaches listeners only through
     * dealQueryCompanyResult.
     */
    public void loginBySimCard(String simId) {
        GrandAccount.loginBySimCard(simId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(TAG, "loginBySimCard success");
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                YLog.i(TAG, "loginBySimCard onFailure code: " + bizCode + ", error: " + errMsg);
                dealQueryCompanyResult(bizCode, errMsg);
            }
        });
    }

    /**
     * Converts the SDK config to SimCardLoginConfig before handing it on; on failure the error
     * code doubles as data.
     */
    public void querySimLoginConfig(final CallBack<SimCardLoginConfig, BizCodeModel> bizCodeModelCallBack) {
        GrandAccount.querySimLoginConfig(0, new Callback<SimLoginConfig>() {

                                             @Override
                                             public void onSuccess(SimLoginConfig config) {
                                                 SimCardLoginConfig bizCodeModel = ModelUtil.convert(config);
                                                 handleCallback("querySimLoginConfig", bizCodeModelCallBack, 900200, "", bizCodeModel);
                                             }

                                             @Override
                                             public void onFailure(int errorCode, String msg) {
                                                 handleCallback("querySimLoginConfig", bizCodeModelCallBack, errorCode, msg, errorCode);
                                             }
                                         }
        );

    }


    /**
     * Sends the chosen enterprise after a selecting phase. Success leaves the state change to the
     * observer; failure sets REG_FAILED and posts onLoginFailed carrying only the code, without
     * the message.
     */
    @Override
    public void setEnterprise(String accountId, boolean isRemember, final CallBack<Integer, BizCodeModel> bizCodeModelCallBack) {
        String methodStr = logISet("setEnterprise", "accountId", accountId, "isRemember", isRemember);
        GrandAccount.setEnterprise(accountId, isRemember, new Callback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, bizCodeModelCallBack, 900200, "", 900200);
            }

            @Override
            public void onFailure(final int bizCode, String message) {
                handleCallback(methodStr, bizCodeModelCallBack, bizCode, message, bizCode);
                updateLoginState(AccountState.REG_FAILED);
                postAccountEvent(new Function<IAccountLoginListener>() {
                    @Override
                    public void doSomething(IAccountLoginListener listener) {
                        listener.onLoginFailed(BizCodeModel.create(bizCode));
                    }
                });
            }
        });
    }

    /**
     * On success the data is 900200; on failure it is the business code.
     */
    @Override
    public void sendSms(String phoneNumber, final CallBack<Integer, BizCodeModel> loginCallback) {
        String methodStr = logI("sendSms", "phoneNumber", phoneNumber);
        GrandAccount.sendMobileLoginVerifyCode(phoneNumber, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, loginCallback, 900200, "sendMobileLoginVerifyCode success", 900200);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, loginCallback, bizCode, message, bizCode);
            }
        });
    }

    @Override
    public void sendSms(String phoneNumber, String areaNumber, int bizType,
                        String humanMachineVerify, CallBack<Integer, BizCodeModel> loginCallback) {
        // The log joins the phone number and area number into one value. The int business type is
        // mapped to the SDK type by ModelUtil.revertSmsBusinessType, and the success data is the
        // SDK's Integer state.
        String methodStr = logI("sendSms", "phoneNumber", phoneNumber + areaNumber, "type", bizType, "verify", humanMachineVerify);
        GrandAccount.sendMobileVerifyCode(phoneNumber, areaNumber, ModelUtil.revertSmsBusinessType(bizType), humanMachineVerify, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer state) {
                handleCallback(methodStr, loginCallback, 900200, "sendMobileVerifyCode success", state);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, loginCallback, bizCode, message, bizCode);
            }
        });
    }

    @Override
    public void queryWeChatState(final CallBack<String, BizCodeModel> callback) {
        // On failure the callback data is an empty string.
        final String methodStr = logI("queryWeChatState");
        GrandAccount.queryWeChatState(new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                handleCallback(methodStr, callback, 900200, "queryWeChatState success", s);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    @Override
    public void queryWechatAuthInfo(String authCode, String state, final CallBack<WechatUserInfoModel, BizCodeModel> callback) {
        logI("queryWechatAuthInfo", "code", authCode, "state", state);
        // The SDK takes the state before the auth code, the reverse of this method's parameter
        // order, and also receives a fixed string.
        GrandAccount.queryWechatAuthInfo(state, authCode, "vcm", new Callback<WechatAuthCallbackInfo>() {
            @Override
            public void onSuccess(WechatAuthCallbackInfo wechatAuthInfo) {
                // A released callback stops all three branches below, including the automatic
                // WeChat login.
                if (isCallBackRelease(callback)) return;
                final BizCodeModel bizCodeModel = BizCodeModel.create(900200, "queryWechatAuthInfo success");
                logI("queryWechatAuthInfo", "wechatAuthInfo", wechatAuthInfo.toString());
                // Three outcomes: user info with a non-empty third-party id goes back to the
                // caller; otherwise at least one linked account starts a WeChat login with the
                // returned auth info; anything else is a failed company query. For example, no
                // user info and an empty account list land in the last branch.
                if (wechatAuthInfo.getWechatUserInfo() != null && !TextUtils.isEmpty(wechatAuthInfo.getWechatUserInfo().getThirdPartyId())) {
                    callback.onSuccess(ModelUtil.convert(wechatAuthInfo.getWechatUserInfo()));
                } else if (wechatAuthInfo.getAccountInfos() != null && wechatAuthInfo.getAccountInfos().size() >= 1) {
                    LoginAuthInfo infos = wechatAuthInfo.getAuthInfo();
                    // This login passes a null callback, so its result reaches the app only
                    // through listener events such as onQueryCompanyFailed or onLoginSuccess. It
                    // also posts onLoginByWechat.
                    loginByWechat(infos.getPrinciple(), infos.getCredential(), infos.getAlgorithm(), null);
                } else {
                    // REG_FAILED here uses a model created with 900200, so listeners of
                    // onQueryCompanyFailed receive that code even though no account was found.
                    updateLoginState(AccountState.REG_FAILED);
                    postAccountEvent(new Function<IAccountLoginListener>() {
                        @Override
                        public void doSomething(IAccountLoginListener listener) {
                            listener.onQueryCompanyFailed(bizCodeModel);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int bizCode, String description) {
                final BizCodeModel bizCodeModel = BizCodeModel.create(bizCode, description);
                logE("queryWechatAuthInfo", "bizCode", bizCode, "wechatAuthInfo", description);
                // A failure is reported twice: once to the callback and once to listeners as
                // onQueryCompanyFailed.
                callback.onFailure(bizCodeModel);

                postAccountEvent(new Function<IAccountLoginListener>() {
                    @Override
                    public void doSomething(IAccountLoginListener listener) {
                        listener.onQueryCompanyFailed(bizCodeModel);
                    }
                });
            }
        });
    }

    @Override
    public void queryThirdPartyAuthInfo(String domain, final CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryThirdPartyAuthInfo", "domain", domain);
        // Uses the V3 query with an empty enterprise number, so the domain alone picks the
        // enterprise. The result is saved in the session for loginByThirdParty.
        GrandAccount.queryThirdPartyAuthInfoV3("", domain, new Callback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                ThirdPartyInfoModel infoModel = ModelUtil.convert(thirdPartyInfo);
                getAccountSession().setThirdPartyInfo(infoModel);
                handleCallback(methodStr, callback, 900200, "queryThirdPartyAuthInfo success", infoModel);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    @Override
    public void queryThirdPartyAuthInfoV2(String enterpriseNumber, String domain,
                                          final CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryThirdPartyAuthInfoV2 enterpriseNumber=" + enterpriseNumber + " domain=" + domain);
        // Same flow as queryThirdPartyAuthInfo, but the enterprise number is sent as well; the
        // result is also saved in the session.
        GrandAccount.queryThirdPartyAuthInfoV3(enterpriseNumber, domain, new Callback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                ThirdPartyInfoModel infoModel = ModelUtil.convert(thirdPartyInfo);
                getAccountSession().setThirdPartyInfo(infoModel);
                handleCallback(methodStr, callback, 900200, "queryThirdPartyAuthInfoV2 success", infoModel);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    @Override
    public void queryEnterpriseInfos(final CallBack<AccountGroup, BizCodeModel> callback) {
        final String methodStr = logI("queryEnterpriseInfos");
        // Converts the enterprise list for the caller but, unlike updateAccountSession, does not
        // store it in the session.
        GrandAccount.queryEnterpriseInfos(new Callback<LoginUserInfos>() {
            @Override
            public void onSuccess(LoginUserInfos loginUserInfos) {
                AccountGroup accountGroup = ModelUtil.convert(loginUserInfos);
                handleCallback(methodStr, callback, 900200, "queryEnterpriseInfos success", accountGroup);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    @Override
    public long getServerTimeStamp() {
        // Synchronous; the SDK value is unboxed to long.
        long serverTimeStamp = GrandAccount.getServerTimeStamp().getData();
        logIGet("getServerTimeStamp", "serverTimeStamp", serverTimeStamp);
        return serverTimeStamp;
    }

    @Override
    public void setAppAuthParam(String appSecret, String appId, String version) {
        // The secret is handed to the SDK but left out of the log line. The platform is fixed to
        // Android.
        logISet("setAppAuthParam", "appId", appId, "version", version);
        AppAuthParams authParams = new AppAuthParams();
        authParams.setAppId(appId);
        authParams.setAppSecret(appSecret);
        authParams.setVersion(version);
        authParams.setPlatform("Android");
        GrandAccount.setAppAuthParam(authParams);
    }

    @Override
    public void setLanguage(String language) {
        logISet("setLanguage", "lang", language);
        GrandAccount.setLanguage(language);
    }

    @Override
    public String getDispatcherHost() {
        // First entry of getDispatchHosts, already without its scheme, or an empty string when the
        // SDK returns nothing or fails.
        List<String> dispatcherHosts = getDispatchHosts();
        return dispatcherHosts.size() > 0 ? dispatcherHosts.get(0) : "";
    }

    @Override
    public void setDispatcherHost(String server) {
        // A single host is wrapped in a list, so it follows every rule of setDispatchHosts,
        // including its config guard.
        List<String> list = new ArrayList<>();
        list.add(server);
        setDispatchHosts(list);
    }

    @Override
    public List<String> getDispatchHosts() {
        String servers = "";
        ArrayList<String> dispatchHosts = new ArrayList<>();
        // Each host is stripped of its scheme before it is returned. A failed query returns an
        // empty list and only logs the code.
        Response<ArrayList<String>> response = GrandAccount.getDispatcherHosts();
        if (response.isSuccess() && response.getData() != null) {
            for (String server : response.getData()) {
                String serverWithoutHttp = StringUtils.getUrlWithoutHttp(server);
                dispatchHosts.add(serverWithoutHttp);
                servers += serverWithoutHttp + ";";
            }
            logIGet("getDispatchHosts: server=" + servers);
        } else {
            logIGet("getDispatchHosts: code=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return dispatchHosts;
    }

    @Override
    public List<String> getDefaultDispatchHosts() {
        String servers = "";
        ArrayList<String> defaultDispatchHosts = new ArrayList<>();
        // Same conversion as getDispatchHosts, applied to the SDK's default list; the log lines
        // reuse the getDispatchHosts label.
        Response<ArrayList<String>> response = GrandAccount.getDefaultDispatcherHosts();
        if (response.isSuccess() && response.getData() != null) {
            for (String server : response.getData()) {
                String serverWithoutHttp = StringUtils.getUrlWithoutHttp(server);
                defaultDispatchHosts.add(serverWithoutHttp);
                servers += serverWithoutHttp + ";";
            }
            logIGet("getDispatchHosts: server=" + servers);
        } else {
            logIGet("getDispatchHosts: code=" + response.getBizCode() + ",msg=" + response.getMessage());
        }
        return defaultDispatchHosts;
    }

    @Override
    public void setDispatchHosts(List<String> servers) {
        // When the config says hosts need not be set, nothing happens at all: no SDK call, no
        // event and no initKeyDataInfo.
        if (!GeneralConfig.isNeedSetDispatcherHost()) {
            YLog.i(TAG, "isNeedSetDispatcherHost is false");
            return;
        }

        ArrayList<String> tempServers = new ArrayList<>();
        if (servers != null && !servers.isEmpty()) {
            for (int i = 0; i < servers.size(); i++) {
                logISet("setDispatcherHosts", i, servers.get(i));
                // Blank entries are skipped and the rest get a scheme added. For example, a list
                // holding an empty string and one host yields a single entry.
                if (!TextUtils.isEmpty(servers.get(i))) {
                    tempServers.add(StringUtils.getUrlWithHttp(servers.get(i)));
                }
            }
        } else {
            logESet("setDispatcherHosts", "server is null");
        }

        if (tempServers.isEmpty()) {
            // With no usable host, a lone empty string is sent, so the SDK always receives at
            // least one entry and index 0 exists below.
            tempServers.add("");
        }
        // oldServer is the first requested host without its scheme, and newServer is the host
        // currently set, read before the SDK call. Example: current host a, requested b; they
        // differ, so listeners receive b with its scheme.
        final String oldServer = StringUtils.getUrlWithoutHttp(tempServers.get(0));
        final String newServer = getDispatcherHost();

        Response<Void> response = GrandAccount.setDispatcherHosts(tempServers);
        // The result is only logged, because the callback passed is null. The change event below
        // is posted even when the SDK rejects the hosts.
        handleCallback("setDispatchHosts", null, response.getBizCode(), response.getMessage(), null);

        if (!oldServer.equals(newServer)) {
            final String finalServer = tempServers.get(0);
            postAccountEvent(new Function<IAccountLoginListener>() {
                @Override
                public void doSomething(IAccountLoginListener listener) {
                    listener.onDispatcherHostChange(finalServer);
                }
            });
        }
        // Runs after every call that got past the guard, whether or not the host changed.
        AppConfigManager.Companion.initKeyDataInfo();
    }

    @Override
    public void setProxyServer(String server) {
        // Uses the same dispatcher-host config switch as setDispatchHosts. A result other than
        // 900200 is logged and not reported to anyone.
        if (!GeneralConfig.isNeedSetDispatcherHost()) {
            YLog.i(TAG, "ProxyServer isNeedSetDispatcherHost is false");
            return;
        }

        logISet("setProxyServer", "server", server);
        Response<Void> response = GrandAccount.setProxyServer(server);
        if (response.getBizCode() != 900200) {
            YLog.e("setProxyServer", "" + response.getBizCode());
        }
    }


    @Override
    public String getProxyServer() {
        Response<String> response = GrandAccount.getProxyServer();
        // Returned without its scheme.
        String server = StringUtils.getUrlWithoutHttp(response.getData());
        logIGet("getProxyServer: server=" + server);
        return server;
    }

    @Override
    public void setProxyPort(int port) {
        if (!GeneralConfig.isNeedSetDispatcherHost()) {
            YLog.i(TAG, "ProxyPort isNeedSetDispatcherHost is false");
            return;
        }

        // Logged under the setProxPort label.
        logISet("setProxPort", "port", port);
        GrandAccount.setProxyPort(port);
    }

    @Override
    public int getProxyPort() {
        Response<Integer> response = GrandAccount.getProxyPort();
        // Returns 0 unless the query returns 900200.
        int portValue = 0;
        if (response.getBizCode() == 900200) {
            portValue = response.getData();
        }
        return portValue;
    }

    @Override
    public void getAutoLogin(final CallBack<Boolean, BizCodeModel> callback) {
        // OOBE devices get no callback at all from this method.
        if (AccountConfig.isDeviceNeedOOBE()) {
            YLog.i(TAG, "getAutoLogin disable autoLogin");
            return;
        }
        final String methodStr = logIGet("getAutoLogin");
        GrandAccount.getLogoutFlag(new Callback<LastLoginType.Data>() {
            @Override
            public void onSuccess(LastLoginType.Data data) {
                boolean result = false;
                int t = data.getData();
                // Logout flag values 1 and 2 count as auto-login enabled. Every other value, and a
                // failed query, yield false.
                if (t == 1 || t == 2) {
                    result = true;
                }
                handleCallback(methodStr, callback, 900200, "getAutoLogin success", result);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, false);
            }
        });
    }

    @Override
    public void setProxPort(int port) {
        // Only logs; the port is not handed to the SDK, unlike setProxyPort.
        logISet("setProxPort", "port", port);
    }

    @Override
    public void loginAppId(AppIdLoginParamsEntity paramsEntity, final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logISet("loginAppId", "paramsEntity:", paramsEntity);
        GrandAccount.loginAppId(ModelUtil.convert(paramsEntity), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, callback, 900200, "", 900200);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, callback, bizCode, message, bizCode);
            }
        });
    }

    /**
     * Uses the same guard and REGING step as login and records the nonce id as the account name.
     * On success the callback data is the Void value, which is always null.
     */
    public void loginByNonceId(String nonceId, final CallBack<Integer, BizCodeModel> loginCallback) {
        final String methodStr;
        if (mLoginState == AccountState.REGED || mLoginState == AccountState.REGING) {
            logE("loginByNonceId", "mLoginState", mLoginState);
            return;
        }
        updateLoginState(AccountState.REGING);
        updateAccountSessionTemp(LoginType.NonceId, nonceId);

        methodStr = logI("loginByNonceId", "nonceId", nonceId);
        GrandAccount.loginByNonceId(nonceId, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, loginCallback, 900200, "", aVoid);

                dealQueryCompanyResult(900200, "");
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, loginCallback, bizCode, message, bizCode);

                dealQueryCompanyResult(bizCode, message);
            }
        });
    }

    @Override
    public void setAgreePrivacyPolicy(final boolean isAgree, final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logISet("setAgreePrivacyPolicy", "isAgree", isAgree);
        GrandAccount.setAgreePrivacyPolicy(isAgree, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The local setting is written only after the SDK accepts the change, so a failure
                // leaves it as it was.
                SettingsManager.getInstance().setAgreePrivacyPolicy(isAgree);
                handleCallback(methodStr, callback, 900200, "setAgreePrivacyPolicy success", 900200);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, i);
            }
        });
    }

    @Override
    public void getAgreePrivacyPolicy(final CallBack<Boolean, BizCodeModel> callback) {
        final String methodStr = logIGet("getAgreePrivacyPolicy");
        GrandAccount.getAgreePrivacyPolicy(new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Mirrors the server value into SettingsManager. A failed query stores false, so
                // the local flag then reads as not agreed.
                SettingsManager.getInstance().setAgreePrivacyPolicy(aBoolean);
                handleCallback(methodStr, callback, 900200, "", aBoolean);
            }

            @Override
            public void onFailure(int i, String s) {
                SettingsManager.getInstance().setAgreePrivacyPolicy(false);
                handleCallback(methodStr, callback, i, s, false);
            }
        });
    }

    @Override
    public void kickedOffline(int kickedOfflineBizCode) {
        logI("kickedOffline", "bizCode", kickedOfflineBizCode);
        // The code is stored before onLogout runs. Listeners read the field when their event runs,
        // not when it is posted.
        this.kickedOfflineBizCode = kickedOfflineBizCode;
        onLogout();
    }

    @Override
    public boolean setCloudSpeedup(boolean isSpeedup) {
        int r = GrandAccount.setCloudSpeedup(isSpeedup).getBizCode();
        return isSuccess(r);
    }

    @Override
    public boolean getCloudSpeedup() {
        Response<Boolean> response = GrandAccount.getCloudSpeedup();
        // True only when the query succeeds and its data is true.
        return isSuccess(response.getBizCode()) && response.getData();
    }

    @Override
    public boolean setEnterpriseDomain(String domain) {
        int r = GrandAccount.setEnterpriseDomain(domain).getBizCode();
        return isSuccess(r);
    }

    @Override
    public String getCloudSpeedupEnterpriseDomain() {
        // Realm of the current party, or an empty string when no party is loaded.
        PartyInfoModel partyInfo = getCurLoginInfo().getParty();
        if (partyInfo == null) return "";
        return partyInfo.getRealm();
    }

    @Override
    public boolean setCloudServer(String server) {
        int r = GrandAccount.setCloudServer(server).getBizCode();
        return isSuccess(r);
    }

    @Override
    public AccountState getLoginState() {
        return mLoginState;
    }

    @Override
    public AccountState getPhoneAccountState() {
        return mPhoneAccountState;
    }

    @Override
    public boolean isKeepAlive() {
        return mIsKeepAlive;
    }

    /**
     * Never returns null. Without stored user info, a new empty SubAccountModel is returned on
     * each call, so anything set on it is lost.
     */
    @Override
    public SubAccountModel getCurLoginInfo() {
        SubAccountModel accountModel = getAccountSession().getUserInfo();
        if (accountModel == null) {
            return new SubAccountModel();
        }
        return accountModel;
    }

    /**
     * 当前登录用户Token
     *
     * @return 当前登录用户Token
     */
    @Override
    public String getToken() {
        // Reloads the current login info synchronously before reading, so the token follows any
        // SDK change, at the cost of one SDK query per call.
        updateCurrLoginInfo();
        return getCurLoginInfo().getToken();
    }

    /**
     * 当前登录用户账户信息
     *
     * @return 当前登录用户账户信息
     */
    @Override
    public String getPrinciple() {
        AccountInfoModel accountInfoModel = getCurLoginInfo().getAccount();
        if (accountInfoModel == null) return "";
        return accountInfoModel.getPrinciple();
    }

    /**
     * 当前登录用户分机号
     *
     * @return 当前登录用户分机号
     */
    @Override
    public String getExtensionNumber() {
        SubjectInfoModel subjectInfoModel = getCurLoginInfo().getSubject();
        if (subjectInfoModel == null) return "";
        // Returns an empty string when the subject or its phone info is missing.
        if (subjectInfoModel.getPhoneInfoModel() == null) return "";
        return subjectInfoModel.getPhoneInfoModel().getExtension();
    }

    /**
     * 当前登录用户名称
     *
     * @return 当前登录用户名称
     */
    @Override
    public String getCurUserName() {
        SubjectInfoModel subjectInfoModel = getCurLoginInfo().getSubject();
        if (subjectInfoModel == null) return "";
        return subjectInfoModel.getName();
    }

    /**
     * 当前登录企业名称
     *
     * @return 当前登录企业名称
     */
    @Override
    public String getCurPartyName() {
        PartyInfoModel partyInfoModel = getCurLoginInfo().getParty();
        if (partyInfoModel == null) return "";
        return partyInfoModel.getName();
    }

    /**
     * 查询企业列表
     *
     * @return 企业列表
     */
    @Override
    public AccountGroup getAccountGroup() {
        // Returns an empty group until updateAccountSession has stored a list.
        if (getAccountSession().getUserInfoList() == null)
            return new AccountGroup();

        return getAccountSession().getUserInfoList();
    }

    @Override
    public boolean isUpgraded() {
        // False until additional info has been loaded into the session.
        if (getAccountSession().getAdditionalInfo() == null)
            return false;
        return getAccountSession().getAdditionalInfo().isUpgraded();
    }

    /**
     * 当前登录用户是否为企业管理员
     */
    @Override
    public boolean isEnterpriseAdmin() {
        if (getAccountSession().getAdditionalInfo() == null)
            return false;

        return getAccountSession().getAdditionalInfo().isPartyManager();
    }

    /**
     * 是否包含快速会议功能
     */
    @Override
    public boolean supportMeetingNow() {
        PermissionInfoModel permissionInfo = getCurLoginInfo().getPermission();
        if (permissionInfo == null) return false;
        return permissionInfo.isEnableMeetingNow();
    }

    /**
     * 当前登录的第三方企业信息
     */
    @Override
    public ThirdPartyInfoModel getThirdPartyInfo() {
        // Whatever a third-party auth query saved last; onLogout does not clear it, so it outlives
        // the session.
        return getAccountSession().getThirdPartyInfo();
    }

    @Override
    public LoginType getLoginType() {
        // Type of the last successful login, copied in by onLoginSuccess; a failed attempt leaves
        // it unchanged.
        return getAccountSession().getLoginType();
    }

    @Override
    public OperationFrequentModel getOperationFrequentModel() {
        return mOperationFrequentModel;
    }

    @Override
    public PrivacyPolicyModel getPrivacyPolicyModel() {
        Response<PrivacyPolicyText> response = GrandAccount.getPrivacyPolicyText();
        // Returns null when the query fails.
        if (isSuccess(response.getBizCode())) {
            PrivacyPolicyModel model = ModelUtil.convert(response.getData());
            logIGet("getPrivacyPolicyModel", model);
            return model;
        }
        return null;
    }

    @Override
    public boolean setPrivacyPolicyClosed() {
        Response<Void> response = GrandAccount.setPrivacyPolicyClosed();
        boolean isSucc = isSuccess(response.getBizCode());
        logISet("setPrivacyPolicyClosed", "isSucc", isSucc);
        return isSucc;
    }

    @Override
    public boolean checkAccountHistoryTimeStampExpired(long timeStamp) {
        // Code 902107 ends the session through kickedOffline and returns true; any other code, or
        // a null response, returns false. The same code is also in prvRetryLogin's list of codes
        // that force a logout.
        Response<Void> response = GrandAccount.checkAccountHistoryTimeStampExpired(timeStamp);
        //登录历史时间超时的情况处理
        if (response != null && response.getBizCode() == 902107) {
            logI("checkAccountHistoryTimeStampExpired", "logout");
            kickedOffline(response.getBizCode());
            return true;
        }
        return false;
    }

    /**
     * Lighter than onLogout: it resets both states and notifies with the stored code, but keeps
     * user info, the connection and capacity flags and any pending retry. synchronizeLoginStatus
     * uses it when the SDK reports a logged-out state.
     */
    private void clearAccountInfo() {
        updateLoginState(AccountState.UNKNOWN);
        updatePhoneAccountState(AccountState.UNKNOWN);
        postAccountEvent(new Function<IAccountLoginListener>() {
            @Override
            public void doSomething(IAccountLoginListener listener) {
                listener.onLogout(kickedOfflineBizCode);
            }
        });
    }

    /**
     * Plain user logout, reported to listeners with code 0.
     */
    public void logout() {
        kickedOfflineBizCode = 0;
        logout(0);
    }

    public void logout(int bizCode) {
        logI("logout with bizCode: " + bizCode);
        // The local teardown runs before the SDK request, so listeners get onLogout with this code
        // even if the SDK call later fails. Any onLoggedOut that follows finds UNKNOWN and is
        // ignored.
        kickedOfflineBizCode = bizCode;
        onLogout();

        // The track covers only issuing the request; the SDK callbacks may finish later.
        PerformanceTrack.startTrack("logout");
        // OOBE devices log out with a reason that ModelUtil maps from the code; other devices use
        // the plain logout. Both results are only logged.
        if (AccountConfig.isDeviceNeedOOBE()) {
            GrandAccount.logoutByReason(ModelUtil.convertSmLogoutReason(bizCode), new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    logI("logout success");
                }

                @Override
                public void onFailure(int i, String s) {
                    logI("logout fail:" + i + ", " + s);
                }
            });
        } else {
            GrandAccount.logout(new Callback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    logI("logout success");
                }

                @Override
                public void onFailure(int i, String s) {
                    logI("logout fail:" + i + ", " + s);
                }
            });
        }
        PerformanceTrack.endTrack("logout");
    }


    /**
     * Resets everything a session leaves behind: capacity and connection flags, the signed-in
     * user's info, both states, the retry counter and any pending retry. It then hands
     * kickedOfflineBizCode to listeners.
     */
    private synchronized void onLogout() {
        logI("onLogout clear account status");
        isCapacitiesChanged = false;
        isAccountConnected = false;
        // Without user info, getters that read getCurLoginInfo, such as getCurUserName, return
        // defaults. mPermissionInfo is kept.
        getAccountSession().setUserInfo(null);
        updateLoginState(AccountState.UNKNOWN);
        updatePhoneAccountState(AccountState.UNKNOWN);
        retryAutoLoginCount = 0;
        if (mLoginRunnable != null) {
            ThreadPool.getUIHandler().removeCallbacks(mLoginRunnable);
        }
        PerformanceTrack.startTrack("logout");
        postAccountEvent(new Function<IAccountLoginListener>() {
            @Override
            public void doSomething(IAccountLoginListener listener) {
                listener.onLogout(kickedOfflineBizCode);
            }
        });

        PerformanceTrack.endTrack("logout");
    }

    /**
     * Reloads the session on a background job in a fixed order: additional info, the login user
     * list, then the current login info. The callback's onSuccess runs from finish even when a
     * query fails, and a failed query leaves the old session value in place.
     */
    private void updateAccountSession(final CallBack<String, BizCodeModel> callback) {
        ThreadPool.postCommonJob(new Job<Void>("updateAccountSession") {
            @Override
            public Void run() {
                AdditionalInfoModel infoModel = ModelUtil.convert((AdditionalInfo) GrandAccount.getAdditionalInfo().getData());
                getAccountSession().setAdditionalInfo(infoModel);
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "updateAccountSession=" + infoModel);
                YLog.i(TAG, "updateAccountSession:" + infoModel);
                Response<LoginUserInfos> response = GrandAccount.getLoginUserInfos();
                if (isSuccess(response.getBizCode()) && response.getData() != null) {
                    //保存账号列表
                    getAccountSession().setUserInfoList(ModelUtil.convert(response.getData()));
                } else {
                    logE("updateAccountSession getLoginUserInfos", response.getBizCode(), response.getMessage());
                }

                updateCurrLoginInfo();
                return null;
            }

            @Override
            public void finish(Void one) {
                // A null callback is allowed; the reload then happens without any notification.
                if (callback != null) callback.onSuccess("updateAccountSession complete");
            }
        });
    }

    /**
     * Synchronous. On success it replaces both the session user info and mPermissionInfo with the
     * new login's permission model; on failure both are left as they were.
     */
    private void updateCurrLoginInfo() {
        logI("updateCurrLoginInfo");
        Response<LoginUserInfo> response = GrandAccount.getCurrentLoginInfo();
        if (isSuccess(response.getBizCode()) && response.getData() != null) {
            SubAccountModel curInfo = ModelUtil.convert(response.getData());
            mPermissionInfo = curInfo.getPermission();
            //保存当前
            getAccountSession().setUserInfo(curInfo);
            logI("updateAccountSession", curInfo.toString());
        } else {
            logE("updateAccountSession getCurrentLoginInfo", response.getBizCode(), response.getMessage());
        }
    }


    /**
     * Only a party whose service level is 9 triggers the package query. The result replaces the
     * session's free-meeting info, and when isConfigChange is set listeners also get
     * onAccountPermissionChange. Failures are only logged.
     */
    private void getAccountMeetingConfig(final SubAccountModel curModel, final boolean isConfigChange) {
        if (curModel.getParty() != null && curModel.getParty().getServiceLevel() == 9) {
            CommonInfo.queryPartyPackageConfig(new Callback<PartyPackageConfig>() {
                @Override
                public void onSuccess(PartyPackageConfig partyPackageConfig) {
                    getAccountSession().setFreeMeetingInfo(ModelUtil.convert(partyPackageConfig));
                    if (isConfigChange)
                        postAccountEvent(IAccountLoginListener::onAccountPermissionChange);
                }

                @Override
                public void onFailure(int i, String s) {
                    logE("updateAccountSession queryPartyPackageConfig", i, s);
                }
            });
        }
    }

    /**
     * Rebuilds the handler's state from the SDK's current login state, running the same path the
     * matching live callback would run. A failed query is only logged.
     */
    @Override
    public void synchronizeLoginStatus() {
        //获取服务的登录状态
        Response<LoginState.Data> response = GrandAccount.getCurrentLoginState();
        if (isSuccess(response.getBizCode())) {
            int curState = response.getData().getData();
            logI("synchronizeLoginStatus", curState);
            switch (curState) {
                case 0://LoginState.Unlogged
                    clearAccountInfo();
                    break;
                case 1://LoginState.Selecting
                    selectingEnterprise();
                    break;
                case 2://LoginState.Logging
                    // The logging-in state changes nothing; the observer's later callbacks finish
                    // it.
                    break;
                case 3://LoginState.Logged
                    onLoginSuccess();
                    break;
                case 4://LoginState.LoggedSipAccount
                    // The SIP-account state sets REGING, not REGED, and posts the current phone
                    // state to listeners.
                    updateLoginState(AccountState.REGING);
                    postAccountEvent(listener -> listener.onPhoneAccountStateChange(getPhoneAccountState()));
                    break;
            }
        } else {
            logE("synchronizeLoginStatus", response.getBizCode(), response.getMessage());
        }
    }

    /**
     * 设置登录服务类型  private or cloud
     */
    @Override
    public void setLoginServiceType(boolean isCloud) {
        // Cloud maps to server type 0 and private to 1, the values isCloudService reads back. In
        // private mode on a cloud-address build with no dispatcher host yet, the default address
        // is applied through setDispatcherHost, subject to its config guard.
        logI("setLoginServiceType", "is cloudService:" + isCloud);
        if (isCloud) {
            GrandAccount.setLoginServerType(0);
        } else {
            GrandAccount.setLoginServerType(1);
            String nowDispatcherHost = getDispatcherHost();
            logI("setLoginServiceType", "nowDispatcherHost:" + nowDispatcherHost);
            if (GeneralConfig.isCloudAddress() && TextUtils.isEmpty(nowDispatcherHost)) {
                String defaultServer = AccountConfig.getDefaultServerAddress();
                logI("setLoginServiceType", "set default address:" + defaultServer);
                setDispatcherHost(defaultServer);
            }
        }
    }

    /**
     * 是否为云服务
     *
     * @return 是否为云服务
     */
    @Override
    public boolean isCloudService() {
        // Type 0 means cloud. A failed query also answers true, so an unknown server type counts
        // as cloud.
        Response<LoginServerType.Data> serverTypeResponse = GrandAccount.getLoginServerType();
        if (serverTypeResponse.getBizCode() == 900200) {
            return (serverTypeResponse.getData().getData() == 0);
        }
        logE("isCloudService", serverTypeResponse.getBizCode(), serverTypeResponse.getMessage());
        return true;
    }

    @Override
    public void setCloudServiceType(boolean isChinaCloud) {
        logI("setCloudServiceType", "isChina:" + isChinaCloud);
        // The China flag maps to 0 and anything else to 1; isInternalCloudService returns true
        // only for 1.
        if (isChinaCloud) {
            GrandAccount.setCloudServerType(0);
        } else {
            GrandAccount.setCloudServerType(1);
        }
    }

    @Override
    public boolean isInternalCloudService() {
        // The cloud type is checked only in cloud mode; private mode and a failed type query both
        // return false.
        if (isCloudService()) {
            Response<CloudServerType.Data> typeResponse = GrandAccount.getCloudServerType();
            if (typeResponse.getBizCode() == 900200) {
                return (typeResponse.getData().getData() == 1);
            }
            logE("isInternalCloudService", typeResponse.getBizCode(), typeResponse.getMessage());
        } else {
            logE("isInternalCloudService", "isCloudService=false");
        }
        return false;
    }

    @Override
    public AsyncTask getAgreePrivacyPolicyText(final CallBack<String, BizCodeModel> callback) {
        // Reads the locally stored text on the common pool. A failure yields an empty string
        // through onSuccess rather than an error.
        return ThreadPool.postCommonJob(new JobReleasable<String>("getAgreePrivacyPolicyText", callback) {
            @Override
            public String run() {
                String value = "";
                Response<String> response = GrandAccount.getPrivacyPolicyTextLocal();
                if (isSuccess(response.getBizCode())) {
                    value = response.getData();
                } else {
                    logE("getAgreePrivacyPolicyText", response.getBizCode(), response.getMessage());
                }
                return value;
            }

            @Override
            public void onCallback(String s) {
                callback.onSuccess(s);
            }
        });
    }

    @Override
    public AsyncTask getUserProtocolText(final CallBack<String, BizCodeModel> callback) {
        // Same pattern as getAgreePrivacyPolicyText, applied to the user protocol text.
        return ThreadPool.postCommonJob(new JobReleasable<String>("getUserProtocolText", callback) {
            @Override
            public String run() {
                String value = "";
                Response<String> response = GrandAccount.getUserProtocolTextLocal();
                if (isSuccess(response.getBizCode())) {
                    value = response.getData();
                } else {
                    logE("getUserProtocolText", response.getBizCode(), response.getMessage());
                }
                return value;
            }

            @Override
            public void onCallback(String s) {
                callback.onSuccess(s);
            }
        });
    }

    @Override
    public SubjectInfoModel.TerminalAccountType getTerminalAccountType() {
        // Returns Invalid when nobody is logged in or the subject is missing.
        SubAccountModel model = getAccountSession().getUserInfo();
        if (model == null || model.getSubject() == null) {
            return SubjectInfoModel.TerminalAccountType.Invalid;
        }
        return getAccountSession().getUserInfo().getSubject().getTerminalAccountType();
    }


    /**
     * Called only from onLoginSuccess, which makes it the single point where an attempt's type and
     * name reach the shared session.
     */
    private void updateAccountSessionTemp() {
        getAccountSession().setLoginType(mAccountSessionTemp.getLoginType());
        getAccountSession().setAccountName(mAccountSessionTemp.getAccountName());
    }


    /**
     * The only writer of mLoginState. It logs every transition but notifies nobody, so each caller
     * posts its own event.
     */
    private void updateLoginState(AccountState loginState) {
        logI("updateLoginState", "LoginState change " + mLoginState + "->" + loginState);
        mLoginState = loginState;
    }

    /**
     * The only writer of mPhoneAccountState; like updateLoginState, it logs and does not notify.
     */
    private void updatePhoneAccountState(AccountState phoneAccountState) {
        logI("updatePhoneAccountState", "PhoneAccountState change " + mPhoneAccountState + "->" + phoneAccountState);
        mPhoneAccountState = phoneAccountState;
    }

    /**
     * Records the attempt's type and name. Callers run it right after moving to REGING and before
     * the SDK request.
     */
    private void updateAccountSessionTemp(LoginType loginType, String accountName) {
        logI("updateAccountSessionTemp", "AccountSessionTemp change " +
                mAccountSessionTemp.getLoginType() + "->" + loginType +
                mAccountSessionTemp.getAccountName() + "->" + accountName);
        mAccountSessionTemp.setLoginType(loginType);
        mAccountSessionTemp.setAccountName(accountName);
    }

    public void sendTwoFactorBindVerifyCode(String account, int type, final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logI("sendTwoFactorBindVerifyCode", "target", account, "type", type);
        // The int type is mapped by ModelUtil.convertBindType. On failure the error code is used
        // as data.
        GrandAccount.sendTwoFactorBindVerifyCode(account, ModelUtil.convertBindType(type), new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, callback, 900200, "", 900200);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, i);
            }
        });
    }

    public void bindTwoFactor(String account, int type, String smsCode, final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logI("bindTwoFactor", "target", account, "type", type);
        // Same mapping and callback convention as sendTwoFactorBindVerifyCode, with the SMS code
        // added.
        GrandAccount.bindTwoFactor(account, ModelUtil.convertBindType(type), smsCode, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, callback, 900200, "", 900200);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, i);
            }
        });
    }

    public void sendTwoFactorVerifyCode(TwoFactorType type, final CallBack<String, BizCodeModel> callback) {
        final String methodStr = logI("sendTwoFactorVerifyCode", "TwoFactorType", type);
        // Returns the SDK string on success and an empty string as data on failure.
        GrandAccount.sendTwoFactorVerifyCode2(ModelUtil.convert(type), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                handleCallback(methodStr, callback, 900200, "", s);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    public void sendTwoFactorVerifyCodeByMachineVerify(TwoFactorType type, String verify,
                                                       final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logI("sendTwoFactorVerifyCodeByMachineVerify", "TwoFactorType", type, "verify", verify);
        // The verification string is passed along with the factor type. Success data is the SDK
        // Integer, and failure data is an empty string.
        GrandAccount.sendTwoFactorVerifyCodeByHumanMachineVerify(ModelUtil.convert(type), verify, new Callback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                handleCallback(methodStr, callback, 900200, "", integer);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, "");
            }
        });
    }

    @Override
    public void checkTwoFactorVerifyCode(TwoFactorType type, String smsCode, final CallBack<Integer, BizCodeModel> callback) {
        final String methodStr = logI("checkTwoFactorVerifyCode", type);
        // On success the data is 900200; on failure it is the error code.
        GrandAccount.checkTwoFactorVerifyCode2(ModelUtil.convert(type), smsCode, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, callback, 900200, "", 900200);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, i);
            }
        });
    }

    public void resetLogin() {//取消登录
        final String method = logI("resetLogin");
        // Clears the kick code and asks the SDK to cancel the login in progress. mLoginState is
        // not changed here, and the outcome is only logged.
        kickedOfflineBizCode = 0;
        GrandAccount.cancelLogin(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                logI(method, "onSuccess", 900200);
            }

            @Override
            public void onFailure(int i, String s) {
                logI(method, i, s);
            }
        });
    }

    @Override
    public void loginByThirdPartyHistory(ThirdAccountHistoryRecord record, final CallBack<Integer, BizCodeModel> loginCallback) {
        // Has no state guard and does not set REGING or the temporary session. Failures still go
        // through dealQueryCompanyResult.
        ThirdPartyAccountHistoryParam param = ModelUtil.convert(record);
        final String methodStr = logI("loginByThirdPartyHistory", "account", record);
        GrandAccount.loginThirdPartyByHistory(param, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, loginCallback, 900200, "", 900200);

                dealQueryCompanyResult(900200, "");
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, loginCallback, i, s, i);

                dealQueryCompanyResult(i, s);
            }
        });
    }

    @Override
    public void loginByHistoryRecord(AccountHistoryRecord record, CallBack<AccountGroup, BizCodeModel> loginCallback) {
        final String methodStr;
        // Refuses to start while REGING or REGED, but does not set REGING or record a temporary
        // session. The session therefore keeps the type and name recorded for the previous
        // attempt.
        if (mLoginState == AccountState.REGED || mLoginState == AccountState.REGING) {
            logE("loginByHistoryRecord", "mLoginState", mLoginState);
            return;
        }

        AccountHistoryParam param = ModelUtil.convert(record);
        // Principle, algorithm and encrypted password are set explicitly on top of what
        // ModelUtil.convert produced from the record.
        param.setPrinciple(record.getPrinciple());
        param.setAlgorithm(record.getAlgorithm());
        param.setEncPassword(record.getEncPassword());
        methodStr = logI("loginByHistoryRecord", "server", getDispatcherHost(), "username", record.getAccountName(),
                "principle", record.getPrinciple());
        GrandAccount.loginByHistory(param, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                handleCallback(methodStr, loginCallback, 900200, "", null);
                dealQueryCompanyResult(900200, "login success");
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, loginCallback, i, s, null);
                dealQueryCompanyResult(i, s);
            }
        });
    }

    @Override
    public void querySsoAuthInfo(final Map<String, String> urlMap, final CallBack<SsoAuthInfoEntity, BizCodeModel> callback) {
        // urlMap has to be non-null, since it is logged with toString before the query. Failure
        // data is null.
        final String methodStr = logI("QuerySsoAuthInfo urlMap=" + urlMap.toString());
        GrandAccount.querySsoAuthInfoV4(ModelUtil.convert(urlMap), new Callback<SsoAuthInfo>() {
            @Override
            public void onSuccess(SsoAuthInfo ssoAuthInfo) {
                SsoAuthInfoEntity ssoAuthInfoEntity = ModelUtil.convert(ssoAuthInfo);
                handleCallback(methodStr, callback, 900200, "", ssoAuthInfoEntity);
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, callback, bizCode, message, null);
            }
        });
    }

    @Override
    public void loginBySSO(String credential, String principle, String algorithm,
                           String realm, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // The credential goes in the user-name slot and the principle in the password slot, with
        // the realm as enterprise domain.
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.SSO);
        model.setUserName(credential);
        model.setPassword(principle);
        model.setAlgorithm(algorithm);
        model.setEnterpriseDomain(realm);
        login(model, loginCallback);
    }

    @Override
    public String getPrivacyPolicyTextLocal() {
        // Synchronous; returns null on failure, unlike getAgreePrivacyPolicyText, which gives an
        // empty string.
        Response<String> images = GrandAccount.getPrivacyPolicyTextLocal();
        if (isSuccess(images.getBizCode())) {
            String text = images.getData();
            logI("getPrivacyPolicyTextLocal " + text);
            return text;
        } else {
            return null;
        }
    }

    @Override
    public String getUserProtocolTextLocal() {
        Response<String> images = GrandAccount.getUserProtocolTextLocal();
        if (isSuccess(images.getBizCode())) {
            String text = images.getData();
            logI("getUserProtocolTextLocal " + text);
            return text;
        } else {
            return null;
        }
    }

    @Override
    public String getSsoLoginUrl(ThirdPartyInfoModel model, String callbackPrefix) {
        // Returns an empty string for a null model or a failed request.
        if (model == null) return "";
        Response<String> response = GrandAccount.getSsoUrl(ModelUtil.convert(model), callbackPrefix);
        String loginUrl = "";
        if (CallbackHelper.isSuccess(response.getBizCode())) {
            loginUrl = response.getData();
            logIGet("getSsoUrl ", loginUrl);
        } else {
            logE("getSsoUrl failed:", response.getBizCode());
        }
        return loginUrl;
    }

    @Override
    public boolean isEnableMeetingAppointment() {
        PermissionInfoModel permissionInfo = getCurLoginInfo().getPermission();
        if (permissionInfo == null) return false;
        return permissionInfo.isEnableMeetingAppointment();
    }

    @Override
    public void bindPushToken(boolean isBind, String token, String platform) {
        // A null token or platform becomes an empty string; the APNs token is always empty, and
        // the app id is this package's name. The SDK call runs on the common pool and its result
        // is only logged.
        BindPushInfo info = new BindPushInfo();
        info.setBind(isBind);
        info.setLanguage(DeviceUtils.getLanguage());
        info.setApnsToken("");
        info.setEnv("product");
        info.setThirdPartyToken(token == null ? "" : token);
        info.setService(platform == null ? "" : platform);
        info.setVoipEnable("");
        info.setAppId(AppWrapper.getApp().getPackageName());
        info.setStatus(0);
        logI("pushBind", "isBind", isBind, "token", token, "platform", platform);
        ThreadPool.postCommonJob(new Job<BizCodeModel>("setBindPushInfo") {
            @Override
            public BizCodeModel run() {
                Response<Void> response = GrandAccount.setBindPushInfo(info);
                return BizCodeModel.create(response.getBizCode(), response.getMessage());
            }

            @Override
            public void finish(BizCodeModel bizCodeModel) {
                logI("pushBind", bizCodeModel);
            }
        });
    }

    @Override
    public void querySchemeAuthInfo(String authCode, CallBack<LoginAuthInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("querySchemeAuthInfo", "authCode", authCode);
        GrandAccount.querySchemeAuthInfo(authCode, new Callback<SchemeAuthInfo>() {
            @Override
            public void onSuccess(SchemeAuthInfo schemeAuthInfo) {
                // Only the auth info inside the scheme response is converted and returned; failure
                // data is null.
                handleCallback(methodStr, callback, 900200, "", ModelUtil.convert(schemeAuthInfo.getAuthInfo()));
            }

            @Override
            public void onFailure(int bizCode, String message) {
                handleCallback(methodStr, callback, bizCode, message, null);
            }
        });
    }

    @Override
    public void loginByScheme(String credential, String principle, String algorithm,
                              final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // Same slot layout as loginBySSO: credential as user name, principle as password.
        LoginParamsModel loginParamsModel = new LoginParamsModel();
        loginParamsModel.setType(LoginType.Scheme);
        loginParamsModel.setUserName(credential);
        loginParamsModel.setPassword(principle);
        loginParamsModel.setAlgorithm(algorithm);
        login(loginParamsModel, loginCallback);
    }

    @Override
    public boolean isNeedShowPolicyAlert() {
        Response response = GrandAccount.isPrivacyPolicyNeedAlert();
        logIGet("getPrivacyPolicyIsClosed",
                response.getBizCode(),
                response.getMessage(),
                response.getData());
        // False unless the code is 900200; the untyped response data is cast to boolean.
        if (response.getBizCode() == 900200) {
            return (boolean) response.getData();
        }
        return false;
    }

    @Override
    public PrivacyPolicyModel getPolicyText() {
        // The response is converted and returned without checking its code; only the log shows the
        // code.
        Response<PrivacyPolicyText> r = GrandAccount.getPrivacyText();
        PrivacyPolicyModel policyModel = ModelUtil.convert(r.getData());
        logIGet("getPolicyText", r.getBizCode(), r.getMessage(), policyModel);
        return policyModel;
    }

    @Override
    public String getEnterpriseDomain() {
        Response response = GrandAccount.getEnterpriseDomain();
        logIGet("getEnterpriseDomain", "bizCode=", response.getBizCode(),
                "msg=", response.getMessage(),
                "server", response.getData());
        // Returns an empty string when the query fails.
        return isSuccess(response.getBizCode()) ? (String) response.getData() : "";
    }

    @Override
    public void clearKeptPassword() {
        YLog.i(getTag(), "clearKeptPassword...");
        // Both outcomes are only logged.
        GrandAccount.clearKeptPasswords(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLog.i(getTag(), "clearKeptPassword success");
            }

            @Override
            public void onFailure(int bizCode, String message) {
                YLog.i(getTag(), "clearKeptPassword fail code=" + bizCode + ",msg=" + message);
            }
        });
    }

    @Override
    public void loginByCommon(String userName, String password, final CallBack<AccountGroup, BizCodeModel> loginCallback) {
        // Plain user-name and password login through the common login path and its guard.
        LoginParamsModel model = new LoginParamsModel();
        model.setType(LoginType.Common);
        model.setUserName(userName);
        model.setPassword(password);
        login(model, loginCallback);
    }

    @Override
    public void queryThirdPartyAuthInfoV4(String enterpriseNumber, String domain,
                                          final CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryThirdPartyAuthInfoV4 enterpriseNumber=" + enterpriseNumber + " domain=" + domain);
        // Unlike the other third-party queries, the result is not saved in the session, so
        // loginByThirdParty cannot use it on its own.
        GrandAccount.queryThirdPartyAuthInfoV4(enterpriseNumber, domain, 2, new Callback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                ThirdPartyInfoModel infoModel = ModelUtil.convert(thirdPartyInfo);
                handleCallback(methodStr, callback, 900200, "", infoModel);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, null);
            }
        });
    }

    @Override
    public void queryThirdPartyAuthInfoByMailSuffix(String mailSuffix,
                                                    final CallBack<ThirdPartyInfoModel, BizCodeModel> callback) {
        final String methodStr = logI("queryThirdPartyAuthInfoByMailSuffix MailSuffix=" + mailSuffix);
        // The result is saved in the session, so loginByThirdParty can use it.
        GrandAccount.queryThirdPartyAuthInfoByMailSuffix(mailSuffix, new Callback<ThirdPartyInfo>() {
            @Override
            public void onSuccess(ThirdPartyInfo thirdPartyInfo) {
                ThirdPartyInfoModel infoModel = ModelUtil.convert(thirdPartyInfo);
                getAccountSession().setThirdPartyInfo(infoModel);
                handleCallback(methodStr, callback, 900200, "", infoModel);
            }

            @Override
            public void onFailure(int i, String s) {
                handleCallback(methodStr, callback, i, s, null);
            }
        });
    }

    @Override
    public boolean isAccountConnected() {
        return isAccountConnected;
    }

    @Override
    public boolean isCapacitiesChanged() {
        return isCapacitiesChanged;
    }

    /**
     * Lazy, synchronized initialisation: on first use a new model is cached and then adjusted by
     * updateAccountCapacitiesConfig. Because the cache is set first, an empty capacity list
     * applies the fallback to it; for example, a YMS build with no configs reports IM, PBX and YMS
     * all enabled.
     */
    private synchronized PermissionInfoModel getPermissionInfo() {
        if (mPermissionInfo == null) {
            mPermissionInfo = new PermissionInfoModel();
            updateAccountCapacitiesConfig(mPermissionInfo);
        }
        return mPermissionInfo;
    }


    @Override
    public boolean isEnableYms() {
        return getPermissionInfo().isEnableYms();
    }

    @Override
    public boolean isEnableIm() {
        return getPermissionInfo().isEnableIm();
    }

    /**
     * 获取是否开启了企业号功能
     */
    @Override
    public boolean isEnablePbx() {
        return getPermissionInfo().isEnablePbx();
    }

    @Override
    public void setEnableShowFastLogout(boolean isEnable, List<Integer> types) {
        String deviceType = "";
        ArrayList<DeviceType.Data> tempDeviceType = new ArrayList<>();
        // Only types 1 and 2 are sent as device types; other values are dropped, and a disabled
        // call sends an empty list. For example, enabled with types [1, 2, 7] sends two entries
        // and logs pc,Phone.
        if (isEnable) {
            for (int temp : types) {
                switch (temp) {
                    case 1:
                        tempDeviceType.add(new DeviceType.Data(1));
                        deviceType = deviceType + "pc,";
                        break;
                    case 2:
                        tempDeviceType.add(new DeviceType.Data(2));
                        deviceType = deviceType + "Phone";
                        break;
                    default:
                        break;
                }
            }
        }
        YLog.i("DEVICE_INFO_LIST_LoginHandler", "setEnableShowFastLogout isEnable=" + isEnable + ",types="
                + deviceType);
        CommonInfo.setEnableShowFastLogout(isEnable, tempDeviceType, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "onSuccess");
            }

            @Override
            public void onFailure(int i, String s) {
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "onFailure bizCode=" + i + ",message=" + s);
            }
        });
    }

    @Override
    public void logoutPersonalDevice(DeviceInfoEntity deviceInfoEntity, CallBack<BizCodeModel, String> callBack) {
        YLog.i("DEVICE_INFO_LIST_LoginHandler", "logoutPersonalDevice entity=" + deviceInfoEntity);
        // Both outcomes go through onSuccess, and the caller tells them apart by the code in
        // BizCodeModel, which is 900200 on success.
        CommonInfo.logoutPersonalDevice(ModelUtil.convert(deviceInfoEntity), new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "onSuccess");
                callBack.onSuccess(new BizCodeModel(900200, ""));
            }

            @Override
            public void onFailure(int i, String s) {
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "onFailure bizCode=" + i + ",message=" + s);
                callBack.onSuccess(new BizCodeModel(i, s));
            }
        });
    }

    @Override
    public void getPersonalDeviceList(CallBack<ResponseData<List<DeviceInfoEntity>>, String> callBack) {
        YLog.i("DEVICE_INFO_LIST_LoginHandler", "getPersonalDeviceList start");
        CommonInfo.queryPersonalDeviceList(new Callback<ArrayList<DeviceInfo>>() {
            @Override
            public void onSuccess(ArrayList<DeviceInfo> deviceInfoEntities) {
                ResponseData<List<DeviceInfoEntity>> responseData = new ResponseData<>();
                StringBuilder result = new StringBuilder();
                // Always answers through onSuccess. Success sets data only for a non-empty list;
                // failure sets only the code.
                if (deviceInfoEntities != null && deviceInfoEntities.size() > 0) {
                    List<DeviceInfoEntity> entityList = new ArrayList<>();
                    result.append("[\n");
                    for (DeviceInfo entity : deviceInfoEntities) {
                        DeviceInfoEntity infoEntity = ModelUtil.convert(entity);
                        entityList.add(infoEntity);
                        result.append(infoEntity).append("\n");
                    }
                    result.append("]");
                    responseData.setData(entityList);
                }
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "getPersonalDeviceList result:" + result);
                callBack.onSuccess(responseData);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLog.i("DEVICE_INFO_LIST_LoginHandler", "getPersonalDeviceList onFailure bizCode=" +
                        code + ",message=" + msg);
                ResponseData<List<DeviceInfoEntity>> responseData = new ResponseData<>();
                responseData.setCode(code);
                callBack.onSuccess(responseData);
            }
        });
    }

    @Override
    public AsyncTask getAccountCallInfo(int maxCount, CallBack<List<CallFlipInfo>, Void> callBack) {
        // Builds the list on a background job. Each SDK call entry becomes a CallFlipInfo with its
        // call params, mapped state and platform, and is rewritten with contact data when a
        // contact service exists.
        return ThreadPool.post(new JobReleasable<List<CallFlipInfo>>("getAccountCallInfo", callBack) {
            @Override
            public List<CallFlipInfo> run() {
                Response response = SipAccount.getAccountCallInfo();
                List<CallFlipInfo> flipInfos = new ArrayList<>();
                if (response.getBizCode() == 900200) {
                    List<AccountCallInfo> infos = (ArrayList<AccountCallInfo>) response.getData();
                    for (AccountCallInfo info : infos) {
                        CallFlipInfo flipInfo = new CallFlipInfo();
                        CallFlipInfo.Params params = new CallFlipInfo.Params();
                        AccountCallInfoParams paramsInfo = info.getAccountCallInfoParams();
                        params.setCallId(paramsInfo.getCallId());
                        params.setAppearanceUri(paramsInfo.getAppearanceUri());
                        params.setLocalTag(paramsInfo.getLocalTag());
                        params.setRemoteTag(paramsInfo.getRemoteTag());
                        params.setNumber(info.getNumber());
                        params.setSubjectId(info.getDisplaySubjectId());
                        params.setPeerSenior(info.getPeerIsSenior());
                        flipInfo.setDisplayName(info.getDisplayName());
                        flipInfo.setParams(params);
                        // Any non-zero media call type enables video.
                        boolean enableVideo = info.getMediaCallType() != 0;
                        flipInfo.setEnableVideo(enableVideo);
                        flipInfo.setIndex(info.getAppearanceIndex());
                        flipInfo.setInstanceId(info.getInstanceId());
                        flipInfo.setTime(info.getActiveTime());
                        flipInfo.setDeviceName(info.getDeviceName());
                        flipInfo.setNumber(info.getNumber());
                        // The contact service is looked up once per entry. When it exists, the
                        // display name is always replaced by the matched contact's name.
                        IContactServieOf10WRouter contactService = (IContactServieOf10WRouter)
                                ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
                        if (contactService != null) {
                            ContactNodeEntity entity = contactService
                                    .matchContact(flipInfo.getNumber(), info.getDisplayName(),
                                            info.getDisplaySubjectId());
                            flipInfo.setDisplayName(entity.getDisplayName());
                            ContactNumberEntity contactNumberEntity = contactService.getContactNumberEntity(entity);
                            // A number that starts with *62* or equals the contact's original
                            // telephone is replaced by the contact's telephone. A number equal to
                            // the original extension is replaced by the extension, and any other
                            // number is kept.
                            if (flipInfo.getNumber().startsWith("*62*") ||
                                    flipInfo.getNumber().equals(entity.getOriginalTelephone())) {
                                flipInfo.setNumber(contactNumberEntity.getTelephone());
                            } else if (flipInfo.getNumber().equals(entity.getOriginalPhoneExtension())) {
                                flipInfo.setNumber(contactNumberEntity.getPhoneExtension());
                            }
                        }
                        // SDK appearance states 1 to 4 become 0 to 3; anything else becomes -1.
                        switch (info.getAppearanceState()) {
                            case 1:
                                flipInfo.setState(0);
                                break;
                            case 2:
                                flipInfo.setState(1);
                                break;
                            case 3:
                                flipInfo.setState(2);
                                break;
                            case 4:
                                flipInfo.setState(3);
                                break;
                            default:
                                flipInfo.setState(-1);
                                break;
                        }
                        // Platform types 1, 2 and 5 map to 0; 3 and 4 map to 1; 6 maps to 2; any
                        // other value maps to -1.
                        switch (info.getPlatformType()) {
                            case 1:
                            case 2:
                            case 5:
                                flipInfo.setPlatform(0);
                                break;
                            case 3:
                            case 4:
                                flipInfo.setPlatform(1);
                                break;
                            case 6:
                                flipInfo.setPlatform(2);
                                break;
                            default:
                                flipInfo.setPlatform(-1);
                                break;
                        }
                        flipInfos.add(flipInfo);
                        // The limit is checked after adding, so maxCount 3 with five entries
                        // returns three, and maxCount 0 still returns one entry when the SDK list
                        // is non-empty.
                        if (flipInfos.size() >= maxCount) {
                            break;
                        }
                    }
                } else {
                    // A failed query returns an empty list through onSuccess.
                    YLog.w(TAG, "getAccountCallInfo:" + response.getMessage() + "," + response.getBizCode());
                }
                return flipInfos;
            }

            @Override
            public void onCallback(List<CallFlipInfo> callFlipInfos) {
                callBack.onSuccess(callFlipInfos);
            }
        });
    }

    @Override
    public void setCheckOut(ArrayList<String> otherAccountNumberList) {
        // Passed straight to SipAccount; the result is not checked.
        SipAccount.setCheckOut(otherAccountNumberList);
    }

    @Override
    public void setCheckIn(ArrayList<String> otherAccountNumberList) {
        SipAccount.setCheckIn(otherAccountNumberList);
    }

    @Override
    public void setCurrentAccount(String accountNumber) {
        SipAccount.setCurrentAccount(accountNumber);
    }

    @Override
    public AsyncTask getCurrentAccount(CallBack<SipAccountInfo, Void> callBack) {
        return ThreadPool.post(new JobReleasable<SipAccountInfo>("getCurrentAccount", callBack) {
            @Override
            public SipAccountInfo run() {
                // Runs the synchronous getCurrentAccount on a background job and hands its result
                // to onSuccess.
                return getCurrentAccount();
            }

            @Override
            public void onCallback(SipAccountInfo result) {
                callBack.onSuccess(result);
            }
        });
    }

    @Override
    public AsyncTask getCallQueueInfoList(CallBack<List<SipAccountInfo>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<SipAccountInfo>>("getCallQueueInfoList", callBack) {
            @Override
            public List<SipAccountInfo> run() {
                // A failed query or an empty SDK list both yield an empty list.
                List<SipAccountInfo> accountInfoList = new ArrayList<>();
                Response response = SipAccount.getCallQueueInfoList();
                if (response.isSuccess()) {
                    ArrayList<AccountInfo> accountInfos = (ArrayList<AccountInfo>) response.getData();
                    if (accountInfos != null && !accountInfos.isEmpty()) {
                        for (AccountInfo data : accountInfos) {
                            accountInfoList.add(ModelUtil.convert(data));
                        }
                    }
                    YLog.i("getCallQueueInfoList", "accountInfo size:" + accountInfoList.size()
                            + "accountInfo:" + accountInfoList);
                } else {
                    YLog.w("getCallQueueInfoList", "getCallQueueInfoList:" + response.getMessage() + "," +
                            response.getBizCode());
                }
                return accountInfoList;
            }

            @Override
            public void onCallback(List<SipAccountInfo> accountInfoList) {
                callBack.onSuccess(accountInfoList);
            }
        });
    }

    @Override
    public SipAccountInfo getCurrentAccount() {
        Response response = SipAccount.getCurrentAccount();
        // Never returns null: a failed or empty response yields a blank SipAccountInfo.
        SipAccountInfo accountInfo = new SipAccountInfo();
        AccountInfo data = (AccountInfo) response.getData();
        if (response.isSuccess() && data != null) {
            accountInfo = ModelUtil.convert(data);
        } else {
            YLog.w(TAG, "getCurrentAccount:" + response.getMessage() + "," + response.getBizCode());
        }
        return accountInfo;
    }

    @Override
    public AsyncTask getSipAccountList(int[] accountTypeList, CallBack<List<SipAccountInfo>, Void> callBack) {
        return ThreadPool.post(new JobReleasable<List<SipAccountInfo>>("getSipAccountList", callBack) {
            @Override
            public List<SipAccountInfo> run() {
                // Each int type is wrapped as AccountType.Data, keeping the caller's order.
                ArrayList<AccountType.Data> params = new ArrayList<>();
                for (int accountType : accountTypeList) {
                    params.add(new AccountType.Data(accountType));
                }
                YLog.i("getSipAccountList", "arrayList size:" + params.size() + "arrayList:" + params);
                Response response = SipAccount.getSipAccountList(params);
                List<SipAccountInfo> accountInfoList = new ArrayList<>();
                if (response.isSuccess()) {
                    ArrayList<AccountInfo> accountInfos = (ArrayList<AccountInfo>) response.getData();
                    if (accountInfos != null && !accountInfos.isEmpty()) {
                        for (AccountInfo data : accountInfos) {
                            accountInfoList.add(ModelUtil.convert(data));
                        }
                    }
                    YLog.i("getSipAccountList", "accountInfo size:" + accountInfoList.size() + "accountInfo:" + accountInfoList);
                } else {
                    YLog.w("getSipAccountList", "getSipAccountList:" + response.getMessage() + "," + response.getBizCode());
                }
                return accountInfoList;
            }

            @Override
            public void onCallback(List<SipAccountInfo> accountInfoList) {
                callBack.onSuccess(accountInfoList);
            }
        });
    }

    @Override
    public void setOnForceCaptureChangeListener(OnForceCaptureChangeListener onForceCaptureChangeListener) {
        // Replaces any earlier listener; setting null stops the forwarding done in mEventObserver.
        this.onForceCaptureChangeListener = onForceCaptureChangeListener;
    }

    @Override
    public AsyncTask isForceUploadCaptureEvent(CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("isForceUploadCaptureEvent", callBack) {
            @Override
            public void onCallback(Boolean aBoolean) {
                callBack.onSuccess(aBoolean);
            }

            @Override
            public Boolean run() {
                Response<Boolean> response = UserEvent.isForceAndroidCaptureAuditEnabled();
                // Defaults to false when the query fails; the value is logged at error level in
                // both cases.
                boolean value = false;
                if (response.isSuccess()) {
                    value = response.getData();
                    YLog.e(TAG, "isForceAndroidCaptureAuditEnabled:" + value);
                } else {
                    YLog.e(TAG, "isForceAndroidCaptureAuditEnabled code=" + response.getBizCode() + ",msg=" + response.getMessage());
                }
                return value;
            }
        });
    }

}
