/*
 * Declares the contract H5Service implements for looking up web-page addresses. Methods that take
 * a CallBack deliver their URL or configuration later through that callback. Methods that return a
 * String answer at once from whatever configuration is cached, and in H5Service they may return
 * null, an empty string or a fallback URL. The interface is package-private, so code outside this
 * package reaches these methods through the H5Service class.
 */
package com.lanvilio.service.entranceservice.h5Service;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.entranceservice.h5Service.bean.H5UrlBean;

interface IH5Service {

    /**
     * Has to succeed at least once before the cached getters below return configured values
     * instead of fallbacks.
     */
    void getServiceInfoByRegion(CallBack<H5UrlBean,BizCodeModel> callBack);

    void queryDomainConfigureInfo(CallBack<String, BizCodeModel> callBack);

    String getMobileHelpCenter();

    String getMobilePrivacyPolicy();

    String getMobileSetPassword();

    String getMobileUserAgreement();

    String getMobileCMCCProtocol();

    String getMobileCTCCProtocol();

    String getMobileCUCCProtocol();

    String getMobileBindingWechat();

    void getMobileCreateEnterprise(CallBack<String, BizCodeModel> callBack);

    void getMobileJoinEnterprise(CallBack<String, BizCodeModel> callBack);

    void getMobileEnterpriseadminAudit(CallBack<String, BizCodeModel> callBack);

    String getMobileEnterpriseInvite();

    void getMobileEnterpriseResources(CallBack<String, BizCodeModel> callBack);

    String getMobileForgetPassword();

    String getMobileMallSoftwareDownload();

    void getMobileModifyPassword(CallBack<String, BizCodeModel> callBack);

    void getMobileMyResources(CallBack<String, BizCodeModel> callBack);

    String getMobileRegister();

    void getEditName(String name,CallBack<String, BizCodeModel> callBack);

    void getEditGender(String gender,CallBack<String, BizCodeModel> callBack);

    String getMobileFeedBackLink();

    void getAccountCancellation(CallBack<String, BizCodeModel> callBack);

    /**
     * Exposes the cached bean so callers can read fields that have no getter declared here.
     */
    H5UrlBean getH5UrlCache();
}
