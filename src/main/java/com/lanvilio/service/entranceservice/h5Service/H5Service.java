/*
 * Builds the web-page addresses the app opens for account, enterprise and legal pages. One shared
 * instance caches an H5UrlBean, which getServiceInfoByRegion fills from the "mobile" terminal
 * configuration. The synchronous getters read that cache, which stays null until the first
 * successful query. The callback-based getters ask CommonInfo for a fresh URI on each call and
 * forward it through handleCallback. Getters that go through getMainServerUrl or
 * getHelpCenterServerUrl prefer the locally configured H5 server address plus a fixed path, then
 * fall back to the cached or default URL, and end with a language query parameter.
 */
package com.lanvilio.service.entranceservice.h5Service;

import android.text.TextUtils;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.common_info.CommonInfo;
import com.lanvilio.aqua.common_info.TerminalConfigureInfo;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.entranceservice.h5Service.bean.H5UrlBean;
import com.lanvilio.service.entranceservice.loginService.AccountServiceImpl;
import com.lanvilio.service.entranceservice.utils.ModelUtil;
import com.lanvilio.ylservice.AbsService;
import com.lanvilio.ylservice.config.AccountConfig;
import com.lanvilio.ylservice.utils.DeviceUtils;

import java.util.ArrayList;

public class H5Service extends AbsService implements IH5Service {

    /**
     * Path suffix appended to the configured H5 server address. It is used only when
     * SettingsManager returns a non-empty address; otherwise the cached or default full URL is
     * used instead.
     */
    private static final String CHANGE_PWD = "/changePwd";
    private static final String APPLY_LIST = "/applyList";
    private static final String ENTERPRISE_INVITE = "/invite";
    private static final String CREATE_ENTERPRISE = "/upgrade";
    private static final String REGISTER = "/register";
    private static final String WECHAT_BINDING = "/register";
    private static final String USER_AGREEMENT = "/help-docs/legal/terms-of-service/chinese";
    private static final String POLICY = "/help-docs/legal/privacy-policy/chinese";
    private static final String FORGET_PWD = "/forget";
    private static final String URL_APP_DOWNLOAD = "/download";
    private static final String ACCOUNT_CANCELLATION = "/cancellation";
    private static final String ENTERPRISE_RESOURCES = "/enterpriseResources";
    private static final String MY_RESOURCES = "/myResources";
    private static final String EDIT_NAME ="/name" ;
    private static final String EDIT_GENDER = "/gender";
    /**
     * Query parameter prefix that getUrlWithInternational appends to every URL it builds, followed
     * by the device language.
     */
    private static final String MAIN_LANGUAGE = "?lang=";
    private static final String TAG = "H5Service";
    /**
     * Latest configuration from the "mobile" query. It is written only in switchServiceOwnership's
     * success callback and is null before then, so every reader checks it for null first.
     */
    private H5UrlBean mH5UrlCache;

    private H5Service() {
    }

    /**
     * Holds the single instance; Java creates it when Holder is first loaded, which happens on the
     * first getInstance call.
     */
    private static class Holder {
        private static final H5Service INSTANCE = new H5Service();
    }

    public static H5Service getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Entry point for refreshing the cache; the result reaches the callback asynchronously, not
     * before this method returns.
     */
    @Override
    public void getServiceInfoByRegion(CallBack<H5UrlBean,BizCodeModel> callBack) {
        getServiceOwnershipByLoginState(callBack);
    }

    /**
     * 记录登录状态后获取服务器地址
     */
    private void getServiceOwnershipByLoginState(CallBack<H5UrlBean,BizCodeModel> callBack) {
        // The login state is only logged; the refresh below runs the same way whether or not the
        // user is logged in.
        YLog.i(TAG, "getServiceOwnershipByLoginState: isLogined=" + AccountServiceImpl.getInstance().isLogined());
        switchServiceOwnership(callBack);
    }

    /**
     * 获取服务器地址
     */
    private void switchServiceOwnership(CallBack<H5UrlBean,BizCodeModel> callBack) {
        // The string returned by logI is reused as the method tag when the result is forwarded
        // through handleCallback.
        String method = logI("switchServiceOwnership", "");
        CommonInfo.queryConfigureInfo2("mobile", new Callback<ArrayList<TerminalConfigureInfo>>() {
            @Override
            public void onSuccess(ArrayList<TerminalConfigureInfo> configureInfos) {
                // Replaces the cache with a bean built from the whole configuration list, then
                // reports 900200 with an empty message and the new bean.
                mH5UrlCache = new H5UrlBean(configureInfos);
                logI("switchServiceOwnership","mH5UrlCache", mH5UrlCache);
                handleCallback(method, callBack, 900200,"",mH5UrlCache);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // On failure the cache is left unchanged, and the previous bean, possibly null, is
                // passed along with the error code and message.
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public void queryDomainConfigureInfo(CallBack<String,BizCodeModel> callBack) {
        // Runs the same "mobile" query as the cache refresh, but only reduces the list to a domain
        // string with ModelUtil; mH5UrlCache is not updated here.
        String method = logI("queryDomainConfigureInfo", "");
        CommonInfo.queryConfigureInfo2("mobile", new Callback<ArrayList<TerminalConfigureInfo>>() {
            @Override
            public void onSuccess(ArrayList<TerminalConfigureInfo> terminalConfigureInfos) {
                String domain = ModelUtil.convertTerminalConfigureInfo(terminalConfigureInfos);
                logI("queryDomainConfigureInfo","domain", domain);
                handleCallback(method, callBack, 900200,"",domain);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public String getMobileHelpCenter() {
        // An empty cached value becomes null. The cached URL is used only when no H5 server
        // address is configured. With the empty path, a configured address gets just the language
        // parameter.
        String temp=mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileHelpCenter())?mH5UrlCache.getMobileHelpCenter():null;
       return  getHelpCenterServerUrl("",temp);
    }

    @Override
    public String getMobilePrivacyPolicy() {
        String temp=mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobilePrivacyPolicy())?mH5UrlCache.getMobilePrivacyPolicy():null;
        // Fallback chain: the configured H5 address plus POLICY, else the cached privacy URL, else
        // the default from AccountConfig, each ending with the language parameter.
        return getHelpCenterServerUrl(POLICY,TextUtils.isEmpty(temp)?AccountConfig.getPrivacyPolicyUrl():temp);
    }

    @Override
    public String getMobileSetPassword() {
        // Returned as stored, without the language parameter, and null when the cache is missing
        // or the value is empty; the three protocol getters below follow the same rule.
        return mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileSetPassword())?mH5UrlCache.getMobileSetPassword():null;
    }

    @Override
    public String getMobileUserAgreement() {
        String temp=mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileUserAgreement())?mH5UrlCache.getMobileUserAgreement():null;
        return getHelpCenterServerUrl(USER_AGREEMENT,TextUtils.isEmpty(temp)?AccountConfig.getUserAgreementUrl():temp);
    }

    @Override
    public String getMobileCMCCProtocol() {
        return mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileCMCCProtocol())?mH5UrlCache.getMobileCMCCProtocol():null;
    }

    @Override
    public String getMobileCTCCProtocol() {
        return mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileCTCCProtocol())?mH5UrlCache.getMobileCTCCProtocol():null;
    }

    @Override
    public String getMobileCUCCProtocol() {
        return mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileCUCCProtocol())?mH5UrlCache.getMobileCUCCProtocol():null;
    }

    @Override
    public String getMobileBindingWechat() {
        // Goes through getMainServerUrl, so a configured H5 address plus WECHAT_BINDING takes
        // precedence over the cached value.
        String temp= mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileBindingWechat())?mH5UrlCache.getMobileBindingWechat():null;
        return getMainServerUrl(WECHAT_BINDING,temp);
    }

    @Override
    public void getMobileCreateEnterprise(CallBack<String,BizCodeModel> callBack) {
        // The fresh URI from CommonInfo goes straight to the callback, without the language
        // parameter and without touching the cache. The other callback-based getters below follow
        // this same pattern, each with its own CommonInfo query.
        String method = logI("getMobileCreateEnterprise");
        CommonInfo.queryCreateEnterpriseUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileCreateEnterprise","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public void getMobileJoinEnterprise(CallBack<String,BizCodeModel> callBack) {
        String method = logI("getMobileJoinEnterprise");
        CommonInfo.queryCreateEnterpriseUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileJoinEnterprise","serverUrl",serverUrl);
                // Reuses the create-enterprise URI and appends a type parameter; for example, a
                // returned "U?a=1" becomes "U?a=1&type=join".
                String temp =serverUrl+"&type=join";
                handleCallback(method, callBack, 900200,"",temp);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public void getMobileEnterpriseadminAudit(CallBack<String,BizCodeModel> callBack) {
        String method = logI("getMobileEnterpriseadminAudit");
        CommonInfo.queryAdminAuditUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileEnterpriseadminAudit","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public String getMobileEnterpriseInvite() {
        String temp= mH5UrlCache!=null && !TextUtils.isEmpty(mH5UrlCache.getMobileEnterpriseInvite())?mH5UrlCache.getMobileEnterpriseInvite():null;
        return getMainServerUrl(ENTERPRISE_INVITE,temp);

    }

    @Override
    public void getMobileEnterpriseResources(CallBack<String,BizCodeModel> callBack) {
        String method = logI("getMobileEnterpriseResources");
        CommonInfo.queryEnterpriseResourcesUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileEnterpriseResources","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public String getMobileForgetPassword() {
        String temp=mH5UrlCache != null && !TextUtils.isEmpty(mH5UrlCache.getMobileForgetPassword())?mH5UrlCache.getMobileForgetPassword():null;
        return getMainServerUrl(FORGET_PWD,temp);
    }

    @Override
    public String getMobileMallSoftwareDownload() {
        String temp=mH5UrlCache != null && !TextUtils.isEmpty(mH5UrlCache.getMobileMallSoftwareDownload())?mH5UrlCache.getMobileMallSoftwareDownload():null;
        return getMainServerUrl(URL_APP_DOWNLOAD,temp);
    }

    @Override
    public void getMobileModifyPassword(CallBack<String,BizCodeModel> callBack) {
        String method = logI("getMobileModifyPassword");
        CommonInfo.queryPasswordModifyUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileModifyPassword","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public void getMobileMyResources(CallBack<String,BizCodeModel> callBack) {
        String method = logI("getMobileMyResources");
        CommonInfo.queryMyResourcesUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getMobileMyResources","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public String getMobileRegister() {
        String temp=mH5UrlCache != null && !TextUtils.isEmpty(mH5UrlCache.getMobileRegister())?mH5UrlCache.getMobileRegister():null;
        return getMainServerUrl(REGISTER,temp);
    }

    @Override
    public void getEditName(String name,CallBack<String, BizCodeModel> callBack) {
        String method = logI("getEditName");
        // The entered name is passed to CommonInfo along with the query, so the returned URI is
        // tied to that value; getEditGender does the same with the gender.
        CommonInfo.queryChangeUserNameUri(name,new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getEditName","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public void getEditGender(String gender, CallBack<String, BizCodeModel> callBack) {
        String method = logI("getEditGender");
        CommonInfo.queryChangeUserGenderUri(gender,new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getEditGender","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }

    @Override
    public String getMobileFeedBackLink() {
        // Unlike the other getters, returns "" rather than null when there is no cache. It passes
        // the cached value through with no emptiness check and no language parameter.
        return mH5UrlCache!=null?mH5UrlCache.getMobileFeedBackLink():"";
    }

    @Override
    public void getAccountCancellation(CallBack<String, BizCodeModel> callBack) {
        String method = logI("getAccountCancellation");
        CommonInfo.queryAccountCancellationUri(new Callback<String>() {
            @Override
            public void onSuccess(String serverUrl) {
                logI("getAccountCancellation","serverUrl",serverUrl);
                handleCallback(method, callBack, 900200,"",serverUrl);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                handleCallback(method, callBack, errorCode,message,mH5UrlCache);
            }
        });
    }


    /**
     * Picks the URL base from two sources. When SettingsManager has an H5 server address, that
     * address plus cutUrl wins and serverUrl is ignored; otherwise serverUrl is used if it is
     * non-empty. For example, address A and cutUrl "/forget" give "A/forget?lang=L", where L is
     * DeviceUtils.getLanguage(). If both sources are empty, the result is only "?lang=L", never
     * null.
     */
    public String getHelpCenterServerUrl(String cutUrl,String serverUrl){
        YLog.i(TAG, "getHelpCenterServerUrl: cutUrl="+cutUrl+" serverUrl="+serverUrl);
        StringBuilder stringBuilder = new StringBuilder();
        String h5ServerUrl = SettingsManager.getInstance().getH5ServerAddressConfigWithHttp();
        if(!TextUtils.isEmpty(h5ServerUrl)){
            stringBuilder.append(h5ServerUrl).append(cutUrl);
            return  getUrlWithInternational(stringBuilder);
        }
        if(!TextUtils.isEmpty(serverUrl)){
            stringBuilder.append(serverUrl);
        }
        return  getUrlWithInternational(stringBuilder);
    }

    /**
     * Same selection and result as getHelpCenterServerUrl; only the log text differs.
     */
    public String getMainServerUrl(String cutUrl,String serverUrl){
        YLog.i(TAG, "getMainServerUrl: cutUrl="+cutUrl+" serverUrl="+serverUrl);
        StringBuilder stringBuilder = new StringBuilder();
        String h5ServerUrl = SettingsManager.getInstance().getH5ServerAddressConfigWithHttp();
        if(!TextUtils.isEmpty(h5ServerUrl)){
            stringBuilder.append(h5ServerUrl).append(cutUrl);
            return  getUrlWithInternational(stringBuilder);
        }
        if(!TextUtils.isEmpty(serverUrl)){
            stringBuilder.append(serverUrl);
        }
        return  getUrlWithInternational(stringBuilder);
    }

    /**
     * 获取国内外地址拼接参数
     *
     * @param stringBuilder 拼接可变字符串
     */
    public String getUrlWithInternational(StringBuilder stringBuilder) {
        // Appends to the caller's builder in place, so it has to be the last step; for example,
        // with language L, a builder holding "A/register" yields "A/register?lang=L".
        return stringBuilder.append(MAIN_LANGUAGE).append(DeviceUtils.getLanguage()).toString();
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public H5UrlBean getH5UrlCache() {
        // Returns the cached bean itself, not a copy; it is null until the first successful
        // refresh.
        return mH5UrlCache;
    }
}
