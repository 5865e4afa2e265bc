/*
 * Turns callback-based service requests into suspend functions that each return a nullable result:
 * the contact router's personal info, the schedule service's meeting list and detail, the join
 * history service's records, and the Ytms manager's static messages and image download. Every
 * method follows the same path: log the request, build a CallBack, start the request, and suspend
 * until a callback fires. A success resumes with the delivered value, a failure resumes with null,
 * and the coroutine is cancelled instead if the callback's releasable is null or released. One
 * lazily created instance is shared through get().
 */
package com.lanvilio.meeting.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel
import com.lanvilio.ylcontact.datamode.UserInfoEntity
import com.lanvilio.ylservice.schedule.bean.DetailInfoEntity
import com.lanvilio.ylservice.schedule.bean.SimpleEntity
import com.lanvilio.ytms.YtmsManager
import com.lanvilio.ytms.data.YtmsStaticMessageModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Holds no state of its own, so the shared instance only gives callers one common entry point.
 */
class ScheduleRep {
    companion object {
        /**
         * Stays null until the first get() call creates the instance.
         */
        private var instance: ScheduleRep? = null

        private fun getInstance(): ScheduleRep? {
            if (instance == null) instance = ScheduleRep()
            return instance
        }

        @JvmStatic
        @Synchronized
        fun get(): ScheduleRep {
            // getInstance assigns the field before returning it, so this non-null assertion cannot
            // throw.
            return getInstance()!!
        }
    }

    /**
     * Resumes with the signed-in user's info, or with null on failure; the error message string is
     * only passed to super.
     */
    suspend fun loadMyInfo(): UserInfoEntity? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // If the router returns no service, the call resumes with null at once.
            val callback = object : CallBack<UserInfoEntity, String>() {
                override fun onSuccess(result: UserInfoEntity?) {
                    super.onSuccess(result)
                    // The check reads releasable?.isRelease == false, so a null releasable gives
                    // null == false, which is false, and cancels the coroutine just as a released
                    // one does. The methods below use the same rule.
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            val contactService: IContactServieOf10WRouter? =
                ModuleManager.getService<IContactServieOf10WRouter>("/serviceContactOf10W/serviceOf10W")
            if (contactService == null) it.resume(null) else contactService.getPersonalInfo(callback)
            // Registered after the request has started; the handler only logs, so a cancelled
            // coroutine does not stop the underlying request.
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }

    /**
     * Passes startTime and endTime through unchanged. A null return can mean a failure or a
     * success that delivered null, and callers cannot tell which.
     */
    suspend fun getMeetingList(startTime: Long, endTime: Long): List<SimpleEntity>? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callback = object : CallBack<MutableList<SimpleEntity>, Void?>() {
                override fun onSuccess(result: MutableList<SimpleEntity>?) {
                    super.onSuccess(result)
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                // The failure type is Void?, so no error detail is available and the coroutine
                // resumes with null.
                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            ServiceManager.getScheduleService().getMeetingList(startTime, endTime, callback)
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }

    /**
     * Returns the records from the join history service; the BizCodeModel given on failure is not
     * passed on to the caller.
     */
    suspend fun getMeetingRecords(): List<MeetingHistoryModel>? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callback = object : CallBack<MutableList<MeetingHistoryModel>, BizCodeModel?>() {
                override fun onSuccess(result: MutableList<MeetingHistoryModel>?) {
                    super.onSuccess(result)
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                override fun onFailure(msg: BizCodeModel?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            ServiceManager.getJoinHistoryService().getMeetingRecords(callback)
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }

    /**
     * Forwards planId, which may be null, and sequence unchanged to the schedule service's detail
     * request.
     */
    suspend fun getDetailInfoEntity(
        planId: String?,
        sequence: Long
    ): DetailInfoEntity? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callback = object : CallBack<DetailInfoEntity, Void>() {
                override fun onSuccess(result: DetailInfoEntity?) {
                    super.onSuccess(result)
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                // A failure gives only null, the same value as a success that carried no detail.
                override fun onFailure(msg: Void?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            ServiceManager.getScheduleService()
                .getScheduleDetailInfo(planId, sequence, callback)
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }

    /**
     * Fetches the static message model through the Ytms manager's shared instance; on failure the
     * BizCodeModel is dropped and null is returned.
     */
    suspend fun getStaticMessageList(): YtmsStaticMessageModel? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callback = object : CallBack<YtmsStaticMessageModel, BizCodeModel>() {
                override fun onSuccess(result: YtmsStaticMessageModel?) {
                    super.onSuccess(result)
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                override fun onFailure(msg: BizCodeModel?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            YtmsManager.getInstance().getStaticMessageList(callback)
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }

    /**
     * Resumes with the string the Ytms manager delivers on success; url, which may be null, is
     * passed through without checking.
     */
    suspend fun asyncDownloadImage(url: String?): String? {
        return suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callback = object : CallBack<String, BizCodeModel>() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    if (releasable?.isRelease == false) it.resume(result) else it.cancel()
                }

                override fun onFailure(msg: BizCodeModel?) {
                    super.onFailure(msg)
                    if (releasable?.isRelease == false) it.resume(null) else it.cancel()
                }
            }
            // The request is started before the cancellation handler is registered, the same order
            // every method here uses.
            YtmsManager.getInstance().asyncDownloadImage(url, callback)
            it.invokeOnCancellation { _ ->
                YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel")
            }
        }
    }
}
