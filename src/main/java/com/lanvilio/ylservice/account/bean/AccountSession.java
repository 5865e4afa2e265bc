/*
 * Holds the state of the current login: account name, login type, the account group and the
 * selected sub-account, plus third-party, enterprise, additional and free-meeting info objects,
 * each replaced as a whole by its setter. Many getters reach through mUserInfo or mUserInfoList
 * and check that root for null first, so a session with nothing set still answers. The fallback
 * differs by getter: "" for subject id, party domain, company id, algorithm and credential; null
 * for account uid, principle and the enum getters; 0 for service level.
 */
package com.lanvilio.ylservice.account.bean;

import com.lanvilio.base.debug.YLog;

public class AccountSession {
    private static final String TAG = "AccountSession";

    private String mAccountName;
    private LoginType mLoginType;

    private AccountGroup mUserInfoList;

    private SubAccountModel mUserInfo;

    //第三方登录相关的信息
    private ThirdPartyInfoModel mThirdPartyInfo;

    //企业配置信息
    private EnterpriseConferenceCfgModel mEnterpriseConfig;

    //其他附加信息
    private AdditionalInfoModel mAdditionalInfo;

    //自由会议配置信息
    private MeetingFreeInfoModel mFreeMeetingInfo;

    public AccountSession() {
        // getAccountName also maps a null later passed to setAccountName back to "", so readers
        // never see null.
        mAccountName = ""; // 初始化时该字段值为""
    }


    public AccountGroup getUserInfoList() {
        return mUserInfoList;
    }

    public void setUserInfoList(AccountGroup userInfoList) {
        mUserInfoList = userInfoList;
    }

    public String getSubjectId() {
        if (getUserInfo() == null) {
            return "";
        }
        return getUserInfo().getSubject().getUid();
    }

    /**
     * Unlike the other getters, this wraps the lookup in a try block: any exception raised while
     * reaching the domain is logged and "" is returned. A domain that is found is logged at info
     * level on every call.
     */
    public String getPartyDomain() {
        if (getUserInfo() == null) {
            return "";
        }
        String partyDomain = "";
        try {
            partyDomain = getUserInfo().getParty().getDomain();
            YLog.i(TAG, "getPartyDomain: " + partyDomain);
        } catch (Exception e) {
            YLog.e(TAG, "getPartyDomain Err : " + e.getLocalizedMessage());
        }
        return partyDomain;
    }

    public SubAccountModel getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(SubAccountModel userInfo) {
        mUserInfo = userInfo;
    }

    /**
     * Takes the text before the first dot of the party domain, e.g. "abc.def.ghi" gives "abc". An
     * empty domain splits to [""] and yields "". A domain made only of dots splits to an empty
     * array and also yields "".
     */
    public String getCompanyId() {
        String partyDomain = getPartyDomain();
        String[] split = partyDomain.split("\\.");
        if (split != null && split.length > 0) {
            return split[0];
        }
        return "";
    }


    public String getAccountName() {
        return mAccountName == null ? "" : mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public LoginType getLoginType() {
        return mLoginType;
    }

    public void setLoginType(LoginType loginType) {
        mLoginType = loginType;
    }

    /**
     * Returns null, not "", when no sub-account is set, unlike getSubjectId.
     */
    public String getAccountUid() {
        return getUserInfo() == null ? null : getUserInfo().getAccount().getUid();
    }

    public String getAccountPrinciple() {
        return getUserInfo() == null ? null : getUserInfo().getAccount().getPrinciple();
    }

    public ThirdPartyInfoModel getThirdPartyInfo() {
        return mThirdPartyInfo;
    }

    public void setThirdPartyInfo(ThirdPartyInfoModel thirdPartyInfo) {
        mThirdPartyInfo = thirdPartyInfo;
    }

    public EnterpriseConferenceCfgModel getEnterpriseConfig() {
        return mEnterpriseConfig;
    }

    public void setEnterpriseConfig(EnterpriseConferenceCfgModel enterpriseConfig) {
        mEnterpriseConfig = enterpriseConfig;
    }

    public AdditionalInfoModel getAdditionalInfo() {
        return mAdditionalInfo;
    }

    public void setAdditionalInfo(AdditionalInfoModel additionalInfo) {
        mAdditionalInfo = additionalInfo;
    }

    public PartyInfoModel.PartySalesPattern getPartySalesPattern() {
        return getUserInfo() == null ? null : getUserInfo().getParty().getSalesPattern();
    }

    /**
     * Reads from the account group's auth info rather than mUserInfo, so it depends on
     * setUserInfoList having been called.
     */
    public String getAlgorithm() {
        return getUserInfoList() == null ? "" : getUserInfoList().getAuthInfo().getAlgorithm();
    }

    /**
     * A logged-out session reports 0, the same value a party holding level 0 would report.
     */
    public int getServiceLevel() {
        return getUserInfo() == null ? 0 : getUserInfo().getParty().getServiceLevel();
    }

    public PartyInfoModel.PartySubType getPartySubType() {
        //没有登录时，subType=null
        return getUserInfo() == null ? null : getUserInfo().getParty().getSubType();
    }

    public SubjectInfoModel.SubjectPayType getSubjectPayType() {
        return getUserInfo() == null ? null : getUserInfo().getSubject().getSubType();
    }

    public MeetingFreeInfoModel getFreeMeetingInfo() {
        return mFreeMeetingInfo;
    }

    public void setFreeMeetingInfo(MeetingFreeInfoModel freeMeetingInfo) {
        mFreeMeetingInfo = freeMeetingInfo;
    }

    /**
     * Like getAlgorithm, this comes from the account group's auth info and is "" when no group is
     * set.
     */
    public String getCredential() {
        return getUserInfoList() == null ? "" : getUserInfoList().getAuthInfo().getCredential();
    }

    public SubjectInfoModel.SubjectType getSubjectType() {
        return getUserInfo() == null ? null : getUserInfo().getSubject().getType();
    }

    @Override
    public String toString() {
        return "AccountSession{" +
                "mAccountName='" + mAccountName + '\'' +
                ", mUserInfoList=" + mUserInfoList +
                ", mUserInfo=" + mUserInfo +
                ", mThirdPartyInfo=" + mThirdPartyInfo +
                ", mEnterpriseConfig=" + mEnterpriseConfig +
                ", mLoginType=" + mLoginType +
                '}';
    }
}
