/*
 * Holds the mobile page links read from terminal configuration, with one String per known key, and
 * is Serializable so the whole bean can be passed or stored. It can be filled two ways. The
 * constructor walks a list of TerminalConfigureInfo key/value pairs and hands each value to the
 * setter for the matching key. Gson can also fill the fields directly through the SerializedName
 * annotations, which carry the same key strings as the constructor's cases. A field whose key
 * never arrives stays null, and toString renders most of the fields for logging.
 */
package com.lanvilio.service.entranceservice.h5Service.bean;

import com.google.gson.annotations.SerializedName;
import com.lanvilio.aqua.common_info.TerminalConfigureInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The key strings in the SerializedName annotations and in the constructor switch must stay
 * identical. Adding a link needs a field, its annotation, a getter and setter pair, and a switch
 * case, or one of the two fill routes will miss it.
 */
public class H5UrlBean implements Serializable {

    /**
     * Each field stays null until its key is seen. Values are stored exactly as given, and the
     * setters do not check that they are well-formed URLs.
     */
    @SerializedName("mobile-binding-wechat")
    private String mobileBindingWechat;

    @SerializedName("mobile-create-enterprise")
    private String mobileCreateEnterprise;

    /**
     * The field name has adminAudit in lower case, and its getter and setter keep that spelling,
     * so callers must use it as written.
     */
    @SerializedName("mobile-enterprise-admin-audit")
    private String mobileEnterpriseadminAudit;

    @SerializedName("mobile-enterprise-invite")
    private String mobileEnterpriseInvite;

    @SerializedName("mobile-enterprise-resources")
    private String mobileEnterpriseResources;

    @SerializedName("mobile-forget-password")
    private String mobileForgetPassword;

    @SerializedName("mobile-help-center")
    private String mobileHelpCenter;

    @SerializedName("mobile-mall-software-download")
    private String mobileMallSoftwareDownload;

    @SerializedName("mobile-modify-password")
    private String mobileModifyPassword;

    @SerializedName("mobile-my-resources")
    private String mobileMyResources;

    @SerializedName("mobile-privacy-policy")
    private String mobilePrivacyPolicy;

    @SerializedName("mobile-register")
    private String mobileRegister;

    @SerializedName("mobile-set-password")
    private String mobileSetPassword;

    /**
     * Each of the three protocol fields has its own key, and none falls back to another, so each
     * must be configured separately.
     */
    @SerializedName("mobile-cmcc-protocol")
    private String mobileCMCCProtocol;

    @SerializedName("mobile-cucc-protocol")
    private String mobileCUCCProtocol;

    @SerializedName("mobile-ctcc-protocol")
    private String mobileCTCCProtocol;

    @SerializedName("mobile-user-agreement")
    private String mobileUserAgreement;
     /**
      * These field names differ from their keys: mobile-change-user-name fills mobileEditName, and
      * mobile-change-user-gender fills mobileEditGender.
      */
     @SerializedName("mobile-change-user-name")
    private String mobileEditName;
    @SerializedName("mobile-change-user-gender")
    private String mobileEditGender;

    @SerializedName("mobile-account-cancellation")
    private String mobileAccountCancellation;

    /**
     * The key is spelled feedfack here and in the matching constructor case, so configuration must
     * send that exact spelling to reach mobileFeedBackLink.
     */
    @SerializedName("mobile-feedfack-link")
    private String mobileFeedBackLink;

    /**
     * Builds the bean from configuration entries. A null list returns at once and leaves every
     * field null, and an empty list gives the same result because the loop never runs.
     */
    public H5UrlBean(ArrayList<TerminalConfigureInfo> urlInfoList) {
        if (urlInfoList == null) {
            return;
        }

        // Entries are applied in list order, so a repeated key keeps its last value. For example,
        // two mobile-register entries with values a and then b leave mobileRegister as b.
        for (TerminalConfigureInfo urlInfo : urlInfoList) {
            String key = urlInfo.getKey();

            // Matching is exact and case-sensitive on the whole key. A key that matches no case,
            // for example one in upper case or spelled differently, is skipped silently because
            // the switch has no default branch.
            switch (key) {
                case "mobile-binding-wechat":
                    // Values are passed on unchanged, so an entry with a null value overwrites any
                    // earlier value for that key with null.
                    setMobileBindingWechat(urlInfo.getValue());
                    break;
                case "mobile-create-enterprise":
                    setMobileCreateEnterprise(urlInfo.getValue());
                    break;
                case "mobile-enterprise-admin-audit":
                    setMobileEnterpriseadminAudit(urlInfo.getValue());
                    break;
                case "mobile-enterprise-invite":
                    setMobileEnterpriseInvite(urlInfo.getValue());
                    break;
                case "mobile-enterprise-resources":
                    setMobileEnterpriseResources(urlInfo.getValue());
                    break;
                case "mobile-forget-password":
                    setMobileForgetPassword(urlInfo.getValue());
                    break;
                case "mobile-help-center":
                    setMobileHelpCenter(urlInfo.getValue());
                    break;
                case "mobile-mall-software-download":
                    setMobileMallSoftwareDownload(urlInfo.getValue());
                    break;
                case "mobile-modify-password":
                    setMobileModifyPassword(urlInfo.getValue());
                    break;
                case "mobile-my-resources":
                    setMobileMyResources(urlInfo.getValue());
                    break;
                case "mobile-privacy-policy":
                    setMobilePrivacyPolicy(urlInfo.getValue());
                    break;
                case "mobile-register":
                    setMobileRegister(urlInfo.getValue());
                    break;
                case "mobile-set-password":
                    setMobileSetPassword(urlInfo.getValue());
                    break;
                case "mobile-cmcc-protocol":
                    setMobileCMCCProtocol(urlInfo.getValue());
                    break;
                case "mobile-cucc-protocol":
                    setMobileCUCCProtocol(urlInfo.getValue());
                    break;
                case "mobile-ctcc-protocol":
                    setMobileCTCCProtocol(urlInfo.getValue());
                    break;
                case "mobile-user-agreement":
                    setMobileUserAgreement(urlInfo.getValue());
                    break;
                // These two keys lead to setters named with Edit, not with change-user, so search
                // by key string when tracing where a value comes from.
                case "mobile-change-user-name":
                    setMobileEditName(urlInfo.getValue());
                    break;
                case "mobile-change-user-gender":
                    setMobileEditGender(urlInfo.getValue());
                    break;
                case "mobile-account-cancellation":
                    setMobileAccountCancellation(urlInfo.getValue());
                    break;
                case "mobile-feedfack-link":
                    setMobileFeedBackLink(urlInfo.getValue());
                    break;
            }

        }

    }

    /**
     * Each getter returns the value last stored by the constructor or by its setter, or null if
     * neither has run for that key.
     */
    public String getMobileSetPassword() {
        return mobileSetPassword;
    }

    /**
     * Setters overwrite without any checks. They can be called after construction to replace a
     * single link without rebuilding the bean.
     */
    public void setMobileSetPassword(String mobileSetPassword) {
        this.mobileSetPassword = mobileSetPassword;
    }

    public String getMobileCMCCProtocol() {
        return mobileCMCCProtocol;
    }

    public void setMobileCMCCProtocol(String mobileCMCCProtocol) {
        this.mobileCMCCProtocol = mobileCMCCProtocol;
    }

    public String getMobileCUCCProtocol() {
        return mobileCUCCProtocol;
    }

    public void setMobileCUCCProtocol(String mobileCUCCProtocol) {
        this.mobileCUCCProtocol = mobileCUCCProtocol;
    }

    public String getMobileCTCCProtocol() {
        return mobileCTCCProtocol;
    }

    public void setMobileCTCCProtocol(String mobileCTCCProtocol) {
        this.mobileCTCCProtocol = mobileCTCCProtocol;
    }

    public String getMobileBindingWechat() {
        return mobileBindingWechat;
    }

    /**
     * Like every setter below, this is called from the constructor only for the key on its field's
     * SerializedName annotation.
     */
    public void setMobileBindingWechat(String mobileBindingWechat) {
        this.mobileBindingWechat = mobileBindingWechat;
    }

    public String getMobileCreateEnterprise() {
        return mobileCreateEnterprise;
    }

    public void setMobileCreateEnterprise(String mobileCreateEnterprise) {
        this.mobileCreateEnterprise = mobileCreateEnterprise;
    }

    public String getMobileEnterpriseadminAudit() {
        return mobileEnterpriseadminAudit;
    }

    public void setMobileEnterpriseadminAudit(String mobileEnterpriseadminAudit) {
        this.mobileEnterpriseadminAudit = mobileEnterpriseadminAudit;
    }

    public String getMobileEnterpriseInvite() {
        return mobileEnterpriseInvite;
    }

    public void setMobileEnterpriseInvite(String mobileEnterpriseInvite) {
        this.mobileEnterpriseInvite = mobileEnterpriseInvite;
    }

    public String getMobileEnterpriseResources() {
        return mobileEnterpriseResources;
    }

    public void setMobileEnterpriseResources(String mobileEnterpriseResources) {
        this.mobileEnterpriseResources = mobileEnterpriseResources;
    }

    public String getMobileForgetPassword() {
        return mobileForgetPassword;
    }

    public void setMobileForgetPassword(String mobileForgetPassword) {
        this.mobileForgetPassword = mobileForgetPassword;
    }

    public String getMobileHelpCenter() {
        return mobileHelpCenter;
    }

    public void setMobileHelpCenter(String mobileHelpCenter) {
        this.mobileHelpCenter = mobileHelpCenter;
    }

    public String getMobileMallSoftwareDownload() {
        return mobileMallSoftwareDownload;
    }

    public void setMobileMallSoftwareDownload(String mobileMallSoftwareDownload) {
        this.mobileMallSoftwareDownload = mobileMallSoftwareDownload;
    }

    public String getMobileModifyPassword() {
        return mobileModifyPassword;
    }

    public void setMobileModifyPassword(String mobileModifyPassword) {
        this.mobileModifyPassword = mobileModifyPassword;
    }

    public String getMobileMyResources() {
        return mobileMyResources;
    }

    public void setMobileMyResources(String mobileMyResources) {
        this.mobileMyResources = mobileMyResources;
    }

    public String getMobilePrivacyPolicy() {
        return mobilePrivacyPolicy;
    }

    public void setMobilePrivacyPolicy(String mobilePrivacyPolicy) {
        this.mobilePrivacyPolicy = mobilePrivacyPolicy;
    }

    public String getMobileRegister() {
        return mobileRegister;
    }

    public void setMobileRegister(String mobileRegister) {
        this.mobileRegister = mobileRegister;
    }

    public String getMobileUserAgreement() {
        return mobileUserAgreement;
    }

    public void setMobileUserAgreement(String mobileUserAgreement) {
        this.mobileUserAgreement = mobileUserAgreement;
    }

    public String getMobileEditName() {
        return mobileEditName;
    }

    /**
     * Filled from the key mobile-change-user-name. No key containing edit exists.
     */
    public void setMobileEditName(String mobileEditName) {
        this.mobileEditName = mobileEditName;
    }

    public String getMobileEditGender() {
        return mobileEditGender;
    }

    /**
     * Filled from the key mobile-change-user-gender.
     */
    public void setMobileEditGender(String mobileEditGender) {
        this.mobileEditGender = mobileEditGender;
    }

    public String getMobileAccountCancellation() {
        return mobileAccountCancellation;
    }

    public void setMobileAccountCancellation(String mobileAccountCancellation) {
        this.mobileAccountCancellation = mobileAccountCancellation;
    }

    public String getMobileFeedBackLink() {
        return mobileFeedBackLink;
    }

    /**
     * Filled from the key mobile-feedfack-link.
     */
    public void setMobileFeedBackLink(String mobileFeedBackLink) {
        this.mobileFeedBackLink = mobileFeedBackLink;
    }

    @Override
    public String toString() {
        // Renders seventeen of the fields. mobileSetPassword and the three protocol fields are
        // left out, so their values never appear in this output.
        return "H5UrlBean{" +
                "mobileBindingWechat='" + mobileBindingWechat + '\'' +
                ", mobileCreateEnterprise='" + mobileCreateEnterprise + '\'' +
                ", mobileEnterpriseadminAudit='" + mobileEnterpriseadminAudit + '\'' +
                ", mobileEnterpriseInvite='" + mobileEnterpriseInvite + '\'' +
                ", mobileEnterpriseResources='" + mobileEnterpriseResources + '\'' +
                ", mobileForgetPassword='" + mobileForgetPassword + '\'' +
                ", mobileHelpCenter='" + mobileHelpCenter + '\'' +
                ", mobileMallSoftwareDownload='" + mobileMallSoftwareDownload + '\'' +
                ", mobileModifyPassword='" + mobileModifyPassword + '\'' +
                ", mobileMyResources='" + mobileMyResources + '\'' +
                ", mobilePrivacyPolicy='" + mobilePrivacyPolicy + '\'' +
                ", mobileRegister='" + mobileRegister + '\'' +
                ", mobileUserAgreement='" + mobileUserAgreement + '\'' +
                ", mobileEditName='" + mobileEditName + '\'' +
                ", mobileEditGender='" + mobileEditGender + '\'' +
                ", mobileAccountCancellation='" + mobileAccountCancellation + '\'' +
                ", mobileFeedBackLink='" + mobileFeedBackLink + '\'' +

                '}';
    }
}
