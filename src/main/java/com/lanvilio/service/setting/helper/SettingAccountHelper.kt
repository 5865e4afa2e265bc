/*
 * Gives the settings screens one place to reach the account service. The router is looked up once
 * from ModuleManager by its route string when the helper is built, and every member then forwards
 * to it through a safe call. When the lookup yields null, each method does nothing and each getter
 * falls back to null, false or an empty string, depending on how it is written. No state is kept
 * here besides the router reference. Logging out is the one member that combines steps: it
 * withdraws the privacy-policy agreement before ending the session.
 */
package com.lanvilio.service.setting.helper

import com.lanvilio.account.FreeConferenceAbilityInfoModel
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylservice.account.bean.PartyInfoModel
import com.lanvilio.ylservice.account.bean.AccountGroup
import com.lanvilio.ylservice.account.bean.AccountSession
import com.lanvilio.ylservice.account.bean.LoginType
import com.lanvilio.ylservice.account.bean.ServiceTicketInfoModel
import com.lanvilio.ylservice.account.bean.SubAccountModel
import com.lanvilio.ylservice.account.bean.SubjectInfoModel
import com.lanvilio.ylservice.listener.IAccountConfigListener
import com.lanvilio.ylservice.listener.IAccountLoginListener
import com.lanvilio.ytms.YtmsManager

class SettingAccountHelper {
    /**
     * Resolved once per helper instance. Every member below reads this same reference, and a null
     * result turns each forwarded call into a no-op.
     */
    private val mAccountServiceRouter = ModuleManager.getService("/account/service") as IAccountServiceRouter?
    val accountService: IAccountServiceRouter?
        get() = mAccountServiceRouter


    fun addAccountLoginListener(listener: IAccountLoginListener) {
        mAccountServiceRouter?.addLoginListener(listener)
    }

    fun removeAccountLoginListener(listener: IAccountLoginListener) {
        mAccountServiceRouter?.removeLoginListener(listener)
    }

    fun addAccountConfigListener(listener: IAccountConfigListener?) {
        mAccountServiceRouter?.addConfigListener(listener)
    }

    fun removeAccountConfigListener(listener: IAccountConfigListener?) {
        mAccountServiceRouter?.removeConfigListener(listener)
    }

    /**
     * A missing router counts as logged out, so this is false rather than null.
     */
    val isLoggedIn: Boolean
        get() = mAccountServiceRouter?.isLogined() ?: false

    val curLoginInfo: SubAccountModel?
        get() = mAccountServiceRouter?.curLoginInfo

    val dispatcherHost: String?
        get() = mAccountServiceRouter?.dispatcherHost

    fun logout() {
        // The agreement is withdrawn on the account service first. Only a successful reply also
        // clears the flag kept by YtmsManager, and no other outcome is handled here.
        mAccountServiceRouter?.setAgreePrivacyPolicy(false, object : CallBack<Int?, BizCodeModel>() {
            override fun onSuccess(result: Int?) {
                YtmsManager.getInstance().updateAgreePrivacyPolicy(false)
            }
        })
        // Runs right after the request above without waiting for its reply, so the success
        // callback may arrive after the session has ended.
        mAccountServiceRouter?.logout()
    }

    fun clearCurAccountLocalCache() {
        mAccountServiceRouter?.clearCurAccountLocalCache()
    }

    val principle: String?
        get() = mAccountServiceRouter?.principle

    fun queryEnterpriseInfos(callBack: CallBack<AccountGroup?, BizCodeModel>?) {
        mAccountServiceRouter?.queryEnterpriseInfos(callBack)
    }

    val accountSession: AccountSession?
        get() = mAccountServiceRouter?.accountSession

    fun setEnterprise(accountId: String?, isRemember: Boolean, callBack: CallBack<Int?, BizCodeModel>?) {
        mAccountServiceRouter?.setEnterprise(accountId, isRemember, callBack)
    }

    val token: String?
        get() = mAccountServiceRouter?.getToken()

    /**
     * Unlike the other Boolean flags here, this one passes the null through, so callers see null,
     * not false, when the router is missing.
     */
    val isUnableEnterpriseThirdParty: Boolean?
        get() = mAccountServiceRouter?.isUnableEnterpriseThirdParty()


    val loginType: LoginType?
        get() = mAccountServiceRouter?.getLoginType()

    fun queryServiceTicket(callBack: CallBack<List<ServiceTicketInfoModel?>?, BizCodeModel>?) {
        mAccountServiceRouter?.queryServiceTicket(callBack)
    }

    val serviceTickets: List<ServiceTicketInfoModel?>?
        get() = mAccountServiceRouter?.serviceTickets


    val freeConferenceAbility: FreeConferenceAbilityInfoModel?
        get() = mAccountServiceRouter?.freeConferenceAbility

    fun queryFreeConferenceAbility(callback: CallBack<FreeConferenceAbilityInfoModel?, BizCodeModel>?) {
        mAccountServiceRouter?.queryFreeConferenceAbility(callback)
    }


    /**
     * Comparing with true folds both a missing router and a false flag into false.
     */
    val isSupportPersonalVmr: Boolean
        get() = mAccountServiceRouter?.isSupportPersonalVmr == true

    val phoneNumber: String?
        get() = mAccountServiceRouter?.getPhoneNumber()

    val isEnterpriseUser: Boolean
        get() = mAccountServiceRouter?.isEnterpriseUser == true


    val curPartyName: String?
        get() = mAccountServiceRouter?.curPartyName

    /**
     * The constant sits on the left of == so that a missing router or session yields false. With
     * no session the right side is null, and the comparison fails.
     */
    val isByUserSalesPattern: Boolean
        get() = PartyInfoModel.PartySalesPattern.ByUser == mAccountServiceRouter?.getAccountSession()?.partySalesPattern

    val isPayUser: Boolean
        get() = SubjectInfoModel.SubjectPayType.Pay == mAccountServiceRouter?.getAccountSession()?.subjectPayType


    fun getAccountCancellation(callBack: CallBack<String,BizCodeModel>?){
        mAccountServiceRouter?.getAccountCancellation(callBack)
    }

    /**
     * An absent router and an absent link both become an empty string, so callers cannot tell the
     * two apart. The help-center and download links below follow the same rule.
     */
    fun getMobileFeedBackLink(): String {
        return mAccountServiceRouter?.mobileFeedBackLink ?: ""
    }

    fun getMobileCreateEnterprise(callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getMobileCreateEnterprise(callBack)
    }

    fun getEditGender(gender: String?, callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getEditGender(gender, callBack)
    }

    fun getEditName(name: String?, callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getEditName(name, callBack)
    }

    fun getMobileModifyPassword(callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getMobileModifyPassword(callBack)
    }

    fun getMobileHelpCenter(): String {
        return mAccountServiceRouter?.mobileHelpCenter ?: ""
    }

    fun getMobileMyResources(callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getMobileMyResources(callBack)
    }

    fun getMobileEnterpriseResources(callBack: CallBack<String, BizCodeModel>?) {
        mAccountServiceRouter?.getMobileEnterpriseResources(callBack)
    }

    fun getMobileMallSoftwareDownload() : String {
        return mAccountServiceRouter?.mobileMallSoftwareDownload ?: ""
    }

}
