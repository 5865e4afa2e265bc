package com.lanvilio.mobile.phone.calllog.repository

import com.lanvilio.account.SipAccountInfo
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.rep.KtCallBackException
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.service.phone.model.CallLogGroup2
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylcontact.datamode.ContactNodeEntity
import com.lanvilio.ylservice.phone.CallFlipInfo
import com.lanvilio.ylservice.search.MixSearchEntity
import com.lanvilio.ylservice.search.parms.SearchParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Coroutine wrappers of the call-log service (PhoneServiceManager.getCalLogService2), the account
 * service "/account/service" and the contact service "/serviceContactOf10W/serviceOf10W" for the
 * call-log screens. A missing router gives null or an empty list; a call-log failure throws
 * KtCallBackException, as in ChatRep.
 */
object CallLogRep {
    private const val TAG = "CallLogRep"

    private fun contactRouter(): IContactServieOf10WRouter? =
        ModuleManager.getService("/serviceContactOf10W/serviceOf10W")

    private fun accountRouter(): IAccountServiceRouter? = ModuleManager.getService("/account/service")

    private suspend fun <T> callLog(request: (CallBack<T, BizCodeModel>) -> Unit): T =
        suspendCancellableCoroutine {
            request(object : CallBack<T, BizCodeModel>() {
                override fun onSuccess(result: T) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: BizCodeModel?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            })
        }

    /** For the router calls that answer through CallBack<T, Void>; no task means no answer: null. */
    private suspend fun <T> router(request: (CallBack<T, Void>) -> Any?): T? =
        suspendCancellableCoroutine {
            val task = request(object : CallBack<T, Void>() {
                override fun onSuccess(result: T) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resume(null)
                }
            })
            if (task == null && it.isActive) it.resume(null)
        }

    suspend fun getCallLogAllList(): List<CallLogGroup2> =
        callLog { PhoneServiceManager.getCalLogService2().getAllRecords(it) }

    suspend fun getCallLogMissList(): List<CallLogGroup2> =
        callLog { PhoneServiceManager.getCalLogService2().getMissedRecords(it) }

    suspend fun getRecordDetail(recordId: String?): CallLogGroup2? =
        callLog { PhoneServiceManager.getCalLogService2().getRecordDetail(recordId, it) }

    suspend fun getMissCallCount(): Int =
        callLog<Int?> { PhoneServiceManager.getCalLogService2().getRecordTotalUnread(it) } ?: 0

    fun resetMissCallUnread() {
        PhoneServiceManager.getCalLogService2().resetMissCallUnread(null)
    }

    fun deleteRecord(recordId: String?) {
        YLog.i(TAG, "deleteRecord $recordId")
        PhoneServiceManager.getCalLogService2().deleteRecord(recordId, null)
    }

    fun clearRecord() {
        YLog.i(TAG, "clearRecord")
        PhoneServiceManager.getCalLogService2().clearRecord(null)
    }

    suspend fun getMyInfo(): ContactEntity? = router<ContactNodeEntity> { contactRouter()?.getMyInfo(it) }

    suspend fun matchContact(name: String?, number: String?, subjId: String?): ContactNodeEntity? =
        router { contactRouter()?.matchContact(number, name, subjId, it) }

    suspend fun getOrgNodeById(id: String?): ContactNodeEntity? = router { contactRouter()?.getOrgNodeById(id, it) }

    suspend fun getOrgNodeAndRecursiveParentById(id: String?): ContactNodeEntity? =
        router { contactRouter()?.getOrgNodeAndRecursiveParentById(id, Int.MAX_VALUE, it) }

    suspend fun getPersonalContactNodeAndRecursiveParentById(id: String?): ContactNodeEntity? =
        router { contactRouter()?.getPersonalContactNodeAndRecursiveParentById(id, Int.MAX_VALUE, it) }

    suspend fun dialSearch(key: String, offset: Int, count: Int): MixSearchEntity<ContactNodeEntity>? =
        router { contactRouter()?.searchContactsFully(SearchParams.buildCommon(key, offset, count), it) }

    suspend fun getAccountList(types: IntArray): List<SipAccountInfo>? =
        router { accountRouter()?.getSipAccountList(types, it) }

    suspend fun getCurrentAccount(): SipAccountInfo? = router { accountRouter()?.getCurrentAccount(it) }

    suspend fun getAccountCallInfo(): List<CallFlipInfo?>? = router { accountRouter()?.getAccountCallInfo(2, it) }
}
