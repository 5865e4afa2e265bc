/*
 * Stores one String value per configuration key, each tied to a page of the mobile client such as
 * account, enterprise, help, policy and calendar screens. Values arrive in one of two ways: Gson
 * matches JSON keys to the @SerializedName strings on the fields, or the constructor walks a list
 * of key/value configuration entries and routes each value to its setter using the same key
 * strings. A field stays null until a matching key is seen, and the public setters can overwrite
 * any value afterwards. The stored strings are kept exactly as received, with no checking or
 * trimming.
 */
package com.lanvilio.ylweb.bean;

import com.google.gson.annotations.SerializedName;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;

/**
 * Plain value holder with no behaviour beyond the key routing in its constructor, so every getter
 * may return null and callers have to handle that.
 */
public class H5UrlEntity {

    /**
     * 微信绑定
     */
    @SerializedName("mobile-binding-wechat")
    private String mobileBindingWechat;
    /**
     * 创建企业
     */
    @SerializedName("mobile-create-enterprise")
    private String mobileCreateEnterprise;
    /**
     * 企业管理员审核
     */
    @SerializedName("mobile-enterprise-admin-audit")
    private String mobileEnterpriseadminAudit;
    /**
     * 邀请使用页面
     */
    @SerializedName("mobile-enterprise-invite")
    private String mobileEnterpriseInvite;
    /**
     * 企业资源
     */
    @SerializedName("mobile-enterprise-resources")
    private String mobileEnterpriseResources;
    /**
     * 忘记密码
     */
    @SerializedName("mobile-forget-password")
    private String mobileForgetPassword;
    /**
     * 帮助中心
     */
    @SerializedName("mobile-help-center")
    private String mobileHelpCenter;
    /**
     * 软件下载与更新
     */
    @SerializedName("mobile-mall-software-download")
    private String mobileMallSoftwareDownload;
    /**
     * 修改密码
     */
    @SerializedName("mobile-modify-password")
    private String mobileModifyPassword;
    /**
     * 我的资源
     */
    @SerializedName("mobile-my-resources")
    private String mobileMyResources;
    /**
     * 隐私政策
     */
    @SerializedName("mobile-privacy-policy")
    private String mobilePrivacyPolicy;
    /**
     * 注册页面
     */
    @SerializedName("mobile-register")
    private String mobileRegister;
    /**
     * 用户协议
     */
    @SerializedName("mobile-user-agreement")
    private String mobileUserAgreement;
    /**
     * 修改昵称
     */
    @SerializedName("mobile-change-user-name")
    private String mobileEditName;
    /**
     * 修改性别
     */
    @SerializedName("mobile-change-user-gender")
    private String mobileEditGender;
    /**
     * 注销账号
     */
    @SerializedName("mobile-account-cancellation")
    private String mobileAccountCancellation;
    /**
     * 意见反馈链接
     */
    @SerializedName("mobile-feedfack-link")
    private String mobileFeedBackLink;
    /**
     * 我的工单
     */
    @SerializedName("mobile-ticket-panel")
    private String mobileTicketPanel;
    /**
     * 调查问卷
     */
    @SerializedName("mobile-app-survey")
    private String mobileAppSurvey;
    /**
     * 接龙
     */
    @SerializedName("mobile-app-solitaire")
    private String mobileAppSolitaire;
    /**
     * 短信网关
     */
    @SerializedName("mobile-app-sms-gateway")
    private String mobileAppSmsGateway;
    /**
     * Web接入地址
     */
    @SerializedName("mobile-web-access-url")
    private String mobileWebAccessUrl;
    /**
     * 文件预览页面
     */
    @SerializedName("mobile-preview-terminal")
    private String mobileFilePreviewUrl;
    /**
     * 日程
     */
    @SerializedName("mobile-calendar")
    private String mobileCalendar;
    /**
     * 日程详情
     */
    @SerializedName("mobile-calendar-detail")
    private String mobileCalendarDetail;

    /**
     * 人机校验
     */
    @SerializedName("mobile-human-machine-verify")
    private String mobileHumanMachineVerify;


    /**
     * Builds the entity from configuration entries rather than JSON. A null list returns at once
     * and an empty list skips the loop, so both leave every field null.
     */
    public H5UrlEntity(ArrayList<TerminalConfigureInfo> terminalConfigureInfo) {
        if (terminalConfigureInfo == null) return;
        // Concatenation calls the list's own toString, so this logs the whole list under the tag
        // ZLX before any entry is read.
        YLog.i("ZLX", "terminalConfigureInfo.getKey()=" + terminalConfigureInfo);
        // Entries are applied in list order, so a repeated key keeps its last value; for example
        // (mobile-register, A) followed by (mobile-register, B) leaves mobileRegister as B.
        for (TerminalConfigureInfo tcfi : terminalConfigureInfo) {
            // A switch on a String needs a non-null key: a null key, like a null entry in the
            // list, throws NullPointerException out of the constructor.
            String key = tcfi.getKey();
            // Keys are compared by exact, case-sensitive equality, and there is no default branch,
            // so an unknown key, or one that differs only in letter case, is skipped without any
            // log or error.
            switch (key) {
                // Each case string equals the @SerializedName of the field it fills, so the JSON
                // path and this path store the same key in the same field; renaming a key means
                // changing both places.
                case "mobile-binding-wechat":
                    // The value is passed through unchanged, so a null or empty value overwrites
                    // whatever an earlier entry with this key stored.
                    setMobileBindingWechat(tcfi.getValue());
                    break;
                case "mobile-create-enterprise":
                    setMobileCreateEnterprise(tcfi.getValue());
                    break;
                case "mobile-enterprise-admin-audit":
                    setMobileEnterpriseadminAudit(tcfi.getValue());
                    break;
                case "mobile-enterprise-invite":
                    setMobileEnterpriseInvite(tcfi.getValue());
                    break;
                case "mobile-enterprise-resources":
                    setMobileEnterpriseResources(tcfi.getValue());
                    break;
                case "mobile-forget-password":
                    setMobileForgetPassword(tcfi.getValue());
                    break;
                case "mobile-help-center":
                    setMobileHelpCenter(tcfi.getValue());
                    break;
                case "mobile-mall-software-download":
                    setMobileMallSoftwareDownload(tcfi.getValue());
                    break;
                case "mobile-modify-password":
                    setMobileModifyPassword(tcfi.getValue());
                    break;
                case "mobile-my-resources":
                    setMobileMyResources(tcfi.getValue());
                    break;
                case "mobile-privacy-policy":
                    setMobilePrivacyPolicy(tcfi.getValue());
                    break;
                case "mobile-register":
                    setMobileRegister(tcfi.getValue());
                    break;
                case "mobile-user-agreement":
                    setMobileUserAgreement(tcfi.getValue());
                    break;
                // This key and the one below land in mobileEditName and mobileEditGender, whose
                // names do not follow the key text, so search by key string rather than by field
                // name.
                case "mobile-change-user-name":
                    setMobileEditName(tcfi.getValue());
                    break;
                case "mobile-change-user-gender":
                    setMobileEditGender(tcfi.getValue());
                    break;
                case "mobile-account-cancellation":
                    setMobileAccountCancellation(tcfi.getValue());
                    break;
                case "mobile-feedfack-link":
                    setMobileFeedBackLink(tcfi.getValue());
                    break;
                // Two keys share one field: (mobile-ticket-panel, X) then
                // (mobile-app-ticket-panel, Y) leaves Y, and the reverse order leaves X. Only the
                // first key is a @SerializedName, so Gson fills this field from
                // mobile-ticket-panel alone.
                case "mobile-ticket-panel":
                case "mobile-app-ticket-panel":
                    setMobileTicketPanel(tcfi.getValue());
                    break;
                case "mobile-app-survey":
                    setMobileAppSurvey(tcfi.getValue());
                    break;
                case "mobile-app-solitaire":
                    setMobileAppSolitaire(tcfi.getValue());
                    break;
                case "mobile-app-sms-gateway":
                    setMobileAppSmsGateway(tcfi.getValue());
                    break;
                case "mobile-web-access-url":
                    setMobileWebAccessUrl(tcfi.getValue());
                    break;
                // The key mobile-preview-terminal fills mobileFilePreviewUrl, another case where
                // the field name does not match the key.
                case "mobile-preview-terminal":
                    setMobileFilePreviewUrl(tcfi.getValue());
                    break;
                case "mobile-calendar":
                    setMobileCalendar(tcfi.getValue());
                    break;
                case "mobile-calendar-detail":
                    setMobileCalendarDetail(tcfi.getValue());
                    break;
                // New keys need a field with a matching @SerializedName, a setter and a case here;
                // leaving out the case means only the Gson path can fill the field.
                case "mobile-human-machine-verify":
                    setMobileHumanMachineVerify(tcfi.getValue());
                    break;
            }
        }
    }

    /**
     * 微信绑定
     */
    public String getMobileBindingWechat() {
        // Returns null when neither JSON nor a configuration entry supplied mobile-binding-wechat.
        return mobileBindingWechat;
    }

    /**
     * The public setters are also the constructor's write path, so any check added here changes
     * what the constructor stores too.
     */
    public void setMobileBindingWechat(String mobileBindingWechat) {
        this.mobileBindingWechat = mobileBindingWechat;
    }

    /**
     * 创建企业
     */
    public String getMobileCreateEnterprise() {
        return mobileCreateEnterprise;
    }

    public void setMobileCreateEnterprise(String mobileCreateEnterprise) {
        this.mobileCreateEnterprise = mobileCreateEnterprise;
    }

    /**
     * 企业管理员审核
     */
    public String getMobileEnterpriseadminAudit() {
        return mobileEnterpriseadminAudit;
    }

    public void setMobileEnterpriseadminAudit(String mobileEnterpriseadminAudit) {
        this.mobileEnterpriseadminAudit = mobileEnterpriseadminAudit;
    }

    /**
     * 邀请使用页面
     */
    public String getMobileEnterpriseInvite() {
        return mobileEnterpriseInvite;
    }

    public void setMobileEnterpriseInvite(String mobileEnterpriseInvite) {
        this.mobileEnterpriseInvite = mobileEnterpriseInvite;
    }

    /**
     * 企业资源
     */
    public String getMobileEnterpriseResources() {
        return mobileEnterpriseResources;
    }

    public void setMobileEnterpriseResources(String mobileEnterpriseResources) {
        this.mobileEnterpriseResources = mobileEnterpriseResources;
    }

    /**
     * 忘记密码
     */
    public String getMobileForgetPassword() {
        return mobileForgetPassword;
    }

    public void setMobileForgetPassword(String mobileForgetPassword) {
        this.mobileForgetPassword = mobileForgetPassword;
    }

    /**
     * 帮助中心
     */
    public String getMobileHelpCenter() {
        return mobileHelpCenter;
    }

    public void setMobileHelpCenter(String mobileHelpCenter) {
        this.mobileHelpCenter = mobileHelpCenter;
    }

    /**
     * 软件下载与更新
     */
    public String getMobileMallSoftwareDownload() {
        return mobileMallSoftwareDownload;
    }

    public void setMobileMallSoftwareDownload(String mobileMallSoftwareDownload) {
        this.mobileMallSoftwareDownload = mobileMallSoftwareDownload;
    }

    /**
     * 修改密码
     */
    public String getMobileModifyPassword() {
        return mobileModifyPassword;
    }

    public void setMobileModifyPassword(String mobileModifyPassword) {
        this.mobileModifyPassword = mobileModifyPassword;
    }

    /**
     * 我的资源
     */
    public String getMobileMyResources() {
        return mobileMyResources;
    }

    public void setMobileMyResources(String mobileMyResources) {
        this.mobileMyResources = mobileMyResources;
    }

    /**
     * 隐私政策
     */
    public String getMobilePrivacyPolicy() {
        return mobilePrivacyPolicy;
    }

    public void setMobilePrivacyPolicy(String mobilePrivacyPolicy) {
        this.mobilePrivacyPolicy = mobilePrivacyPolicy;
    }

    /**
     * 注册页面
     */
    public String getMobileRegister() {
        return mobileRegister;
    }

    public void setMobileRegister(String mobileRegister) {
        this.mobileRegister = mobileRegister;
    }

    /**
     * 用户协议
     */
    public String getMobileUserAgreement() {
        return mobileUserAgreement;
    }

    public void setMobileUserAgreement(String mobileUserAgreement) {
        this.mobileUserAgreement = mobileUserAgreement;
    }


    /**
     * Backed by the key mobile-change-user-name.
     */
    public String getMobileEditName() {
        return mobileEditName;
    }

    public void setMobileEditName(String mobileEditName) {
        this.mobileEditName = mobileEditName;
    }

    /**
     * Backed by the key mobile-change-user-gender.
     */
    public String getMobileEditGender() {
        return mobileEditGender;
    }

    public void setMobileEditGender(String mobileEditGender) {
        this.mobileEditGender = mobileEditGender;
    }

    /**
     * Backed by the key mobile-account-cancellation; null when that key was never supplied.
     */
    public String getMobileAccountCancellation() {
        return mobileAccountCancellation;
    }

    public void setMobileAccountCancellation(String mobileAccountCancellation) {
        this.mobileAccountCancellation = mobileAccountCancellation;
    }

    public String getMobileFeedBackLink() {
        return mobileFeedBackLink;
    }

    public void setMobileFeedBackLink(String mobileFeedBackLink) {
        this.mobileFeedBackLink = mobileFeedBackLink;
    }

    /**
     * Holds whichever of the two ticket-panel keys the constructor met last, or the JSON value of
     * mobile-ticket-panel.
     */
    public String getMobileTicketPanel() {
        return mobileTicketPanel;
    }

    public void setMobileTicketPanel(String mobileTicketPanel) {
        this.mobileTicketPanel = mobileTicketPanel;
    }

    public String getMobileAppSurvey() {
        return mobileAppSurvey;
    }

    public void setMobileAppSurvey(String mobileAppSurvey) {
        this.mobileAppSurvey = mobileAppSurvey;
    }

    public String getMobileAppSolitaire() {
        return mobileAppSolitaire;
    }

    public void setMobileAppSolitaire(String mobileAppSolitaire) {
        this.mobileAppSolitaire = mobileAppSolitaire;
    }

    public String getMobileAppSmsGateway() {
        return mobileAppSmsGateway;
    }

    public void setMobileAppSmsGateway(String mobileAppSmsGateway) {
        this.mobileAppSmsGateway = mobileAppSmsGateway;
    }

    public String getMobileWebAccessUrl() {
        return mobileWebAccessUrl;
    }

    public void setMobileWebAccessUrl(String mobileWebAccessUrl) {
        this.mobileWebAccessUrl = mobileWebAccessUrl;
    }

    /**
     * Backed by the key mobile-preview-terminal, not a key containing file-preview.
     */
    public String getMobileFilePreviewUrl() {
        return mobileFilePreviewUrl;
    }

    public void setMobileFilePreviewUrl(String mobileFilePreviewUrl) {
        this.mobileFilePreviewUrl = mobileFilePreviewUrl;
    }

    /**
     * Filled from mobile-calendar; the detail value below uses its own key, so either can be set
     * without the other.
     */
    public void setMobileCalendar(String mobileCalendar) {
        this.mobileCalendar = mobileCalendar;
    }

    public String getMobileCalendar() {
        return mobileCalendar;
    }

    public void setMobileCalendarDetail(String mobileCalendarDetail) {
        this.mobileCalendarDetail = mobileCalendarDetail;
    }

    public String getMobileCalendarDetail() {
        return mobileCalendarDetail;
    }

    /**
     * Backed by the key mobile-human-machine-verify, the last case in the constructor's switch.
     */
    public String getMobileHumanMachineVerify() {
        return mobileHumanMachineVerify;
    }

    public void setMobileHumanMachineVerify(String mobileHumanMachineVerify) {
        this.mobileHumanMachineVerify = mobileHumanMachineVerify;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a null field prints as 'null', so an unset
        // key and a value that is literally the text null look the same in logs.
        return "H5UrlEntity{" +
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
                ", mobileTicketPanel='" + mobileTicketPanel + '\'' +
                ", mobileAppSurvey='" + mobileAppSurvey + '\'' +
                ", mobileAppSmsGateway='" + mobileAppSmsGateway + '\'' +
                ", mobileWebAccessUrl='" + mobileWebAccessUrl + '\'' +
                ", mobileFilePreviewUrl='" + mobileFilePreviewUrl + '\'' +
                ", mobileCalendar='" + mobileCalendar + '\'' +
                ", mobileCalendarDetail='" + mobileCalendarDetail + '\'' +
                ", mobileHumanMachineVerify='" + mobileHumanMachineVerify + '\'' +
                '}';
    }

}
