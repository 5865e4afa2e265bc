/*
 * Adapts the account service reached through ServiceManager to the SDK's IAuthService contract.
 * Account events arrive on one inner AccountLoginListener, which is registered at construction and
 * relays them to the IAuthListeners in callBackList. Most login entry points first record
 * privacy-policy agreement and only then start the real login. login, loginAppId and
 * thirdPartyLogin pass no callback, so their outcome reaches callers only through those listeners,
 * and the int they return is produced before any network result. Tenant-mode and third-party
 * queries deliver their results through mCallbackHelper.
 */
package com.lanvilio.sdk.api;

import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.SharedPreferencesHelper;
import com.lanvilio.sdk.ServiceManager;
import com.lanvilio.sdk.base.AuthParam;
import com.lanvilio.sdk.base.account.AccountInfo;
import com.lanvilio.sdk.base.account.IAuthListener;
import com.lanvilio.sdk.base.account.LoginParam;
import com.lanvilio.sdk.base.account.LoginStatus;
import com.lanvilio.sdk.base.account.UserGender;
import com.lanvilio.service.entranceservice.loginService.bean.AppIdLoginParamsEntity;
import com.lanvilio.sdk.entity.account.TenantMode;
import com.lanvilio.service.entranceservice.loginService.bean.SsoAuthInfoEntity;
import com.lanvilio.ylservice.account.bean.AccountGroup;
import com.lanvilio.ylservice.account.bean.LoginAuthInfoModel;
import com.lanvilio.ylservice.account.bean.PartyInfoModel;
import com.lanvilio.ylservice.account.bean.ServiceFeatureModel;
import com.lanvilio.ylservice.account.bean.SubAccountModel;
import com.lanvilio.ylservice.account.bean.SubjectInfoModel;
import com.lanvilio.ylservice.account.bean.ThirdPartyInfoModel;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.listener.AccountLoginListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthService implements IAuthService {
    private static final String TAG = "AuthService";
    /**
     * Copy-on-write list, so a listener may add or remove itself while an event is being
     * delivered; each loop iterates over a snapshot and never throws
     * ConcurrentModificationException.
     */
    private List<IAuthListener> callBackList =  new CopyOnWriteArrayList<>();
    private static String UI_SDK_AUTH_TYPE_BIND = "bind";
    private static String UI_SDK_AUTH_TYPE_ISOLATE = "isolate";
    /**
     * Created in the constructor with TAG; requestDispatcherHost and requestThirdPartyInfo hand
     * their results, codes and method names to it together with the caller's callback.
     */
    private CallbackHelper mCallbackHelper;
    /**
     * Single bridge from account-service events to the registered IAuthListeners; it is added to
     * the account service in the constructor, so events start flowing as soon as an AuthService
     * exists.
     */
    private AccountLoginListener mLoginListener = new AccountLoginListener() {

        @Override
        public void onAccountInfoChange() {
            for (final IAuthListener listener : callBackList) {
                listener.onMyInfoChange();
            }
        }

        @Override
        public void onQueryCompanySuccess(String allNode) {
            // When the company query finishes, a null or empty list of login user infos is
            // reported to every listener as a login failure with code -200. Otherwise only the
            // first entry's account uid is passed to setEnterprise: with three entries, index 0 is
            // chosen. The allNode argument is not read.
            List<SubAccountModel> subAccountModel = ServiceManager.getAccountService().getLoginUserInfos();
            if (subAccountModel == null || subAccountModel.size() < 1) {
                for (final IAuthListener listener : callBackList) {
                    listener.onLoginFailed(BizCodeModel.create(-200));
                }
            } else {
                ServiceManager.getAccountService().setEnterprise(subAccountModel.get(0).getAccount().getUid(), false, null);
            }
        }

        @Override
        public void onQueryCompanyFailed(final BizCodeModel bizCodeModel) {
            for (final IAuthListener listener : callBackList) {
                listener.onLoginFailed(bizCodeModel);
            }
        }

        @Override
        public void onLoginSuccess() {
            // Both already-showed float flags are cleared in settings before any listener is told
            // of the login.
            ServiceManager.getSettingsService().setAlreadyShowedMeetingFloat(false);
            ServiceManager.getSettingsService().setAlreadyShowedPhoneFloat(false);
            for (final IAuthListener listener : callBackList) {
                listener.onLoginSuccess();
            }
        }

        @Override
        public void onLogout(int switchAccount) {
            // switchAccount is not read; every logout reaches listeners as onLoginOut with code
            // 900200.
            for (final IAuthListener listener : callBackList) {
                listener.onLoginOut(BizCodeModel.create(900200));
            }
        }

        @Override
        public void onLoginFailed(final BizCodeModel bizCodeModel) {
            for (final IAuthListener listener : callBackList) {
                listener.onLoginFailed(bizCodeModel);
            }
        }
    };

    /**
     * Registers mLoginListener first, so each new instance adds one more listener to the account
     * service.
     */
    public AuthService() {
        ServiceManager.getAccountService().addLoginListener(mLoginListener);
        mCallbackHelper = CallbackHelper.create(TAG);
    }

    @Override
    public void addAccountCallBack(final IAuthListener authListener) {
        // Duplicates are skipped by equals, so adding the same listener twice still delivers each
        // event to it once.
        if (!callBackList.contains(authListener)) {
            callBackList.add(authListener);
        }
    }

    @Override
    public void removeAccountCallBack(final IAuthListener authListener) {
        callBackList.remove(authListener);
    }

    @Override
    public LoginStatus getLoginStatus() {

        // SELECTING and REGING both map to REGING; UNKNOWN and any state without its own case
        // yield UNKNOWN.
        switch (ServiceManager.getAccountService().getLoginState()) {
            case REGED:
                return LoginStatus.REGED;
            case SELECTING:
            case REGING:
                return LoginStatus.REGING;
            case UNKNOWN:
                return LoginStatus.UNKNOWN;
            case REG_FAILED:
                return LoginStatus.REG_FAILED;
            default:
                return LoginStatus.UNKNOWN;
        }
    }

    @Override
    public boolean isAccountConnected() {
        return ServiceManager.getAccountService().isAccountConnected();
    }

    @Override
    public void sdkAuth(final AuthParam param, final CallBack<Integer, BizCodeModel> callBack) {
        // param must not be null. Only its client id and secret are forwarded, and the result
        // comes back through callBack.
        ServiceManager.getSdkAuthService().auth(param.getClientId(), param.getClientSecret(), callBack);
    }

    @Override
    public void setDispatcherHost(final String dispatcherHost) {
        ServiceManager.getAccountService().setDispatcherHost(dispatcherHost);
    }

    @Override
    public String getDispatcherHost() {
        return ServiceManager.getAccountService().getDispatcherHost();
    }

    @Override
    public void setDispatcherHosts(List<String> hosts) {
        ServiceManager.getAccountService().setDispatcherHosts(hosts);
    }

    @Override
    public List<String> getDispatcherHosts() {
        return ServiceManager.getAccountService().getDispatcherHosts();
    }


    /**
     * Resolves the tenant mode asynchronously and returns 900200 at once. Trace: the feature query
     * fails → Invalid with that failure's code; mode Multi → Multi with 900200; mode Single → a
     * third-party auth query follows, whose success gives Single with 900200 and whose failure
     * gives Invalid with its code; any other mode → Invalid with 900200.
     */
    @Override
    public int requestDispatcherHost(final CallBack<TenantMode, BizCodeModel> callBack) {
        ServiceManager.getAccountService().queryServiceFeature(new CallBack<ServiceFeatureModel, BizCodeModel>() {
            @Override
            public void onSuccess(ServiceFeatureModel serviceFeatureModel) {
                if (ServiceFeatureModel.TenantMode.Single.equals(serviceFeatureModel.getTenantMode())) {
                    // This callback takes getReleasable() from the enclosing feature-query
                    // callback, so both share one Releasable.
                    ServiceManager.getAccountService().queryThirdPartyAuthInfoV2("", "", new CallBack<ThirdPartyInfoModel, BizCodeModel>(getReleasable()) {
                        @Override
                        public void onSuccess(ThirdPartyInfoModel entity) {
                            mCallbackHelper.executeCallback(900200, "", "requestDispatcherHost",
                                    null, callBack, TenantMode.Single);
                        }

                        @Override
                        public void onFailure(BizCodeModel model) {
                            YLog.e(TAG, "queryThirdPartyAuthInfoV2 onFailure:");
                            mCallbackHelper.executeCallback(model.getBizCode(), "", "requestDispatcherHost",
                                    null, callBack, TenantMode.Invalid);
                        }
                    });
                } else if (ServiceFeatureModel.TenantMode.Multi.equals(serviceFeatureModel.getTenantMode())) {
                    mCallbackHelper.executeCallback(900200, "", "requestDispatcherHost",
                            null, callBack, TenantMode.Multi);
                } else {
                    mCallbackHelper.executeCallback(900200, "", "requestDispatcherHost",
                            null, callBack, TenantMode.Invalid);
                }
            }

            @Override
            public void onFailure(BizCodeModel model) {
                mCallbackHelper.executeCallback(model.getBizCode(), "", "requestDispatcherHost",
                        null, callBack, TenantMode.Invalid);
            }
        });

        return 900200;
    }


    /**
     * Shorthand with no releasable and no failure callback: if the agreement request fails,
     * function does not run and the failure goes to no callback.
     */
    private void setAgreePrivacyPolicy(final Function function) {
        setAgreePrivacyPolicy(function, null, null);
    }

    /**
     * Records privacy-policy agreement first. function runs only once that request succeeds, so
     * every login path below waits on it; a failure goes to callBack, when one is given.
     */
    private void setAgreePrivacyPolicy(final Function function, CallBack.Releasable releasable,
                                       final CallBack<?, BizCodeModel> callBack) {
        if (releasable == null) {
            releasable = new CallBack.Releasable();
        }

        // Agreement is always sent as true.
        ServiceManager.getAccountService().setAgreePrivacyPolicy(true, new BizCodeCallback<Integer>() {
            @Override
            protected void onSuccessGetResult(Integer result) {
                // The login step receives null as its argument; none of the functions passed in
                // this class read it.
                function.doSomething(null);
            }

            @Override
            public void onFailure(BizCodeModel model) {
                if (callBack != null) {
                    callBack.onFailure(model);
                }
            }
        });
    }

    @Override
    public int login(final LoginParam paramsEntity) {
        // Validation happens synchronously. Null params return 900599, and an empty account or
        // password returns 901000. Only then does the asynchronous flow start.
        if (paramsEntity == null) {
            YLog.e(TAG, "");
            return 900599;
        }

        final String name = paramsEntity.account;
        final String password = paramsEntity.password;
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(password)) {
            return 901000;
        }

        setAgreePrivacyPolicy(new Function() {
            @Override
            public void doSomething(final Object o) {
                // The login type picks the method: PhoneNumber → loginByCloudAccount, Email →
                // loginByEmail. Any other type only logs a warning, even though 900200 has already
                // been returned.
                if (LoginParam.LoginType.PhoneNumber.equals(paramsEntity.loginType)) {
                    // No callback is passed, so success or failure arrives through mLoginListener
                    // and the registered IAuthListeners.
                    ServiceManager.getAccountService().loginByCloudAccount(name, password, null);
                } else if (LoginParam.LoginType.Email.equals(paramsEntity.loginType)) {
                    ServiceManager.getAccountService().loginByEmail(name, password, null);
                } else {
                    YLog.w(TAG, "login: type unable");
                }
            }
        });
        return 900200;
    }

    /**
     * Maps a string code to a service ownership: "2" gives Europe, while null, "1" or any other
     * string such as "3" gives China.
     */
    public static PartyInfoModel.ServiceOwnership convert(String s) {
        PartyInfoModel.ServiceOwnership partyServiceOwnership = PartyInfoModel.ServiceOwnership.China;
        if (s == null) return partyServiceOwnership;
        switch (s) {

            case "2":
                partyServiceOwnership = PartyInfoModel.ServiceOwnership.Europe;
                break;
            case "1":
            default:
                partyServiceOwnership = PartyInfoModel.ServiceOwnership.China;
                break;
        }
        return partyServiceOwnership;
    }

    @Override
    public void ssoLogin(final Map<String, String> urlMap, final String thirdPartyDomain, final CallBack<AccountGroup, BizCodeModel> callBack) {
        // Flow: privacy agreement, then querySsoAuthInfo with urlMap, then loginBySSO with the
        // returned principle, credential and algorithm plus thirdPartyDomain. callBack is handed
        // to loginBySSO, and when it is non-null it also receives failures from the first two
        // steps.
        setAgreePrivacyPolicy(new Function() {
            @Override
            public void doSomething(final Object o) {
                ServiceManager.getAccountService().querySsoAuthInfo(urlMap, new CallBack<SsoAuthInfoEntity, BizCodeModel>() {
                    @Override
                    public void onSuccess(final SsoAuthInfoEntity ssoAuthInfoEntity) {
                        YLog.i("PROCESS_SSO_LOGIN", "ssoAuthInfoEntity: " + ssoAuthInfoEntity);


                        // All three values are read from getAuthInfo(), which the success path
                        // takes to be present.
                        final String principle = ssoAuthInfoEntity.getAuthInfo().getPrinciple();
                        final String credential = ssoAuthInfoEntity.getAuthInfo().getCredential();
                        final String algorithm = ssoAuthInfoEntity.getAuthInfo().getAlgorithm();

                        ServiceManager.getAccountService()
                                .loginBySSO(principle, credential, algorithm, thirdPartyDomain, callBack);
                    }

                    @Override
                    public void onFailure(BizCodeModel errorCondition) {
                        if (callBack != null) {
                            callBack.onFailure(errorCondition);
                        }
                    }
                });
            }
        }, null, callBack);
    }

    @Override
    public int loginAppId(final AppIdLoginParamsEntity paramsEntity) {
        // Unlike the other login paths, this one skips the privacy-policy step. Null params return
        // 900599 and an empty identity returns 901000.
        if (paramsEntity == null) {
            YLog.e(TAG, "paramsEntity null!!!");
            return 900599;
        }

        if (TextUtils.isEmpty(paramsEntity.getIdentity())) {
            YLog.e(TAG, "Identity null!!!");
            return 901000;
        }

        // No callback is passed; the outcome reaches listeners through mLoginListener.
        ServiceManager.getAccountService().loginAppId(paramsEntity, null);
        return 900200;
    }

    @Override
    public void loginByAuthCode(final String authCode, final CallBack<Void, BizCodeModel> callBack) {

        CallBack.Releasable releasable ;

        // The caller's Releasable, or a new one when callBack is null, is given to the
        // scheme-query and scheme-login callbacks, so both inner callbacks share it.
        if (callBack != null) {
            releasable = callBack.getReleasable();
        } else {
            releasable = new CallBack.Releasable();
        }
        // Copied into a final local so the anonymous classes below can capture it.
        final CallBack.Releasable finalReleasable = releasable;
        setAgreePrivacyPolicy(new Function() {
            @Override
            public void doSomething(final Object o) {
                // Flow: privacy agreement, then querySchemeAuthInfo exchanges authCode for
                // principle, credential and algorithm, then loginByScheme logs in with them. The
                // AccountGroup from a successful login is dropped and callBack gets
                // onSuccess(null). Any step's failure goes to callBack when it is non-null.
                ServiceManager.getAccountService().querySchemeAuthInfo(authCode, new CallBack<LoginAuthInfoModel, BizCodeModel>(finalReleasable) {
                    @Override
                    public void onSuccess(LoginAuthInfoModel model) {

                        final String principle = model.getPrinciple();
                        final String credential = model.getCredential();
                        final String algorithm = model.getAlgorithm();

                        ServiceManager.getAccountService().loginByScheme(principle, credential, algorithm, new CallBack<AccountGroup, BizCodeModel>(finalReleasable) {
                            @Override
                            public void onSuccess(AccountGroup object) {
                                if (callBack != null) {
                                    callBack.onSuccess(null);
                                }
                            }

                            @Override
                            public void onFailure(BizCodeModel errorCondition) {
                                if (callBack != null) {
                                    callBack.onFailure(errorCondition);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(BizCodeModel errorCondition) {
                        if (callBack != null) {
                            callBack.onFailure(errorCondition);
                        }
                    }
                });
            }
        }, releasable, callBack);
    }

    @Override
    public int thirdPartyLogin(final LoginParam paramsEntity) {
        if (paramsEntity == null) {
            YLog.e(TAG, "thirdPartyLogin param is null");
            return 900599;
        }

        final String name = paramsEntity.account;
        final String password = paramsEntity.password;

        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(password)) {
            return 901000;
        }
        // The IS_UC flag is stored before the privacy-policy request, so it stays true whatever
        // that request or the later login returns.
        SharedPreferencesHelper.getInstance().putBoolean("IS_UC", true);
        setAgreePrivacyPolicy(new Function() {
            @Override
            public void doSomething(final Object o) {
                // No callback is passed; the result reaches IAuthListeners through mLoginListener.
                ServiceManager.getAccountService().loginByThirdParty(name, password, null);
            }
        });
        return 900200;
    }


    @Override
    public int requestThirdPartyInfo(final String number, final CallBack<ThirdPartyInfoModel, BizCodeModel> callBack) {
        // On success the entered number is saved to settings before the result reaches callBack.
        // On failure the code and message are forwarded with a null result. The method returns
        // 900200 before either happens.
        ServiceManager.getAccountService().queryThirdPartyAuthInfoV2(number, "", new CallBack<ThirdPartyInfoModel, BizCodeModel>() {

            @Override
            public void onSuccess(ThirdPartyInfoModel thirdInfoModel) {
                ServiceManager.getSettingsService().setInputPartyDomainOrNumber(number);
                mCallbackHelper.executeCallback(900200, "", "requestThirdPartyInfo",
                        number, callBack, thirdInfoModel);
            }

            @Override
            public void onFailure(BizCodeModel result) {
                mCallbackHelper.executeCallback(result.getBizCode(), result.getMsg(), "requestThirdPartyInfo",
                        number, callBack, null);
            }
        });

        return 900200;
    }

    @Override
    public int logOut() {
        // Returns 200 right after asking the account service to log out; the logout event later
        // reaches listeners as onLoginOut.
        ServiceManager.getAccountService().logout();
        return 200;
    }

    @Override
    public AccountInfo getAccountInfo() {
        // Returns null when not logged in or when there is no current login info. Otherwise it
        // copies fields from the account, subject, party and permission parts of that info.
        if (!ServiceManager.getAccountService().isLogined()) {
            return null;
        }

        SubAccountModel subAccountModel = ServiceManager.getAccountService().getCurLoginInfo();
        if (subAccountModel == null) {
            return null;
        }
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setId(subAccountModel.getAccount().getUid());
        accountInfo.setSubjectId(subAccountModel.getSubject().getUid());
        accountInfo.setEmailAddress(subAccountModel.getSubject().getEmail());
        // The full number is the account principle; the plain number set next is the subject's
        // phone extension.
        accountInfo.setFullNumber(subAccountModel.getAccount().getPrinciple());
        accountInfo.setName(subAccountModel.getSubject().getName());
        accountInfo.setNumber(subAccountModel.getSubject().getPhoneInfoModel().getExtension());
        accountInfo.setPhoneNumber(subAccountModel.getSubject().getMobile());

        // Male maps to MAN and Female to WOMAN; every other gender keeps Secrecy.
        UserGender userGender = UserGender.Secrecy;

        SubjectInfoModel.SubjectGender gender = subAccountModel.getSubject().getGender();
        switch (gender) {
            case Male:
                userGender = UserGender.MAN;
                break;
            case Female:
                userGender = UserGender.WOMAN;
                break;
            default:
                break;
        }
        accountInfo.setUserGender(userGender);

        accountInfo.setPartyDomain(subAccountModel.getParty().getDomain());
        accountInfo.setPartyName(subAccountModel.getParty().getName());
        accountInfo.setPartyNumber(subAccountModel.getParty().getNumber());
        accountInfo.setPartyZoneID(subAccountModel.getParty().getZoneId());

        accountInfo.setSupportMeetingNow(subAccountModel.getPermission().isEnableMeetingNow());

        return accountInfo;
    }
}
