/*
 * Gathers the data for a meeting home screen: the user's own contact info, an upcoming section of
 * scheduled meetings, a history section of past meeting records, static messages, a downloaded
 * image result and the enterprise schedule config. Listeners registered in onCreate on the
 * contact, schedule and meeting-history services call loadMyInfo or getMeetingList again, and
 * onDestroy removes them and stops the timers. Each loader cancels its previous Job before
 * launching a new one in viewModelScope, so an older request is cancelled when a newer one starts.
 * getMeetingList fetches schedules and records in parallel and builds ScheduleBean sections. When
 * upcoming items exist, it arms a 30-second CountDownTimer whose finish calls getMeetingList
 * again, which forms a refresh loop.
 */
package com.lanvilio.meeting.vm

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.meeting.model.ScheduleBean
import com.lanvilio.meeting.model.ScheduleEntity
import com.lanvilio.meeting.rep.ScheduleRep
import com.lanvilio.meeting.util.ScheduleUtil
import com.lanvilio.router.IContactServieOf10WRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.schedule.PresenceHelper
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHistoryListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHistoryLsnrAdapter
import com.lanvilio.service.meeting.ylservice.listener.ScheduleLsnrAdapter
import com.lanvilio.ylcontact.ContactListenerAdapter
import com.lanvilio.ylcontact.datamode.ContactEntity
import com.lanvilio.ylcontact.datamode.IContactListener
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylschedule.IScheduleListener
import com.lanvilio.ylservice.account.bean.ScheduleEnterpriseConfigModel
import com.lanvilio.ylservice.schedule.bean.SimpleEntity
import com.lanvilio.ylservice.schedule.bean.ThirdVideoInfo
import com.lanvilio.ylservice.utils.StringUtils
import com.lanvilio.yltalk.R
import com.lanvilio.ytms.data.YtmsStaticMessageModel
import java.util.Calendar
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class MeetingHomeViewModel(application: Application) : YLViewModel(application) {
    private val TAG = "MeetingHomeViewModel"
    /**
     * Caps the upcoming section at this many entries; see the check at the top of the loop in
     * getMeetingList.
     */
    private val MAX_BEGIN = 2

    var loadMyInfoJob: Job? = null
    var getMeetingListJob: Job? = null
    var getStaticMessageListJob: Job? = null
    var asyncDownloadImageJob: Job? = null
    /**
     * Reloads the user's own info both when it changes and when a contact update finishes.
     */
    private val contactListener: IContactListener = object : ContactListenerAdapter(),
        IContactListener {
        override fun onMyInfoChange() {
            loadMyInfo()
        }

        override fun onUpdateFinished() {
            super.onUpdateFinished()
            loadMyInfo()
        }
    }

    /**
     * Every schedule event, whether a full update, an incremental one or load completion, rebuilds
     * the whole list; the new, modified and deleted lists passed in are not used.
     */
    private var mScheduleListener: IScheduleListener = object : ScheduleLsnrAdapter(),
        IScheduleListener {
        override fun onScheduleUpdateAll() {
            getMeetingList()
        }

        override fun onScheduleUpdate(
            newScheduleList: ArrayList<SimpleEntity>,
            modifyScheduleList: ArrayList<SimpleEntity>,
            deleteScheduleList: ArrayList<SimpleEntity>
        ) {
            getMeetingList()
        }

        override fun onLoadFinished() {
            getMeetingList()
        }
    }

    /**
     * A change in meeting records also rebuilds the whole list, because history and upcoming
     * sections are built together.
     */
    private val meetingHistoryListener: IMeetingHistoryListener =
        object : MeetingHistoryLsnrAdapter(), IMeetingHistoryListener {
            override fun onMeetingRecordUpdated() {
                super.onMeetingRecordUpdated()
                getMeetingList()
            }
        }

    val myInfo: MutableLiveData<ContactEntity?> = MutableLiveData<ContactEntity?>()
    /**
     * Holds zero to two sections in a fixed order: upcoming (type 0) first, then history (type 1);
     * a section is left out when it has no items.
     */
    val meetingInfos: MutableLiveData<List<ScheduleBean>> = MutableLiveData<List<ScheduleBean>>()
    val ytmsStatisInfo: MutableLiveData<YtmsStaticMessageModel> =
        MutableLiveData<YtmsStaticMessageModel>()
    val asyncDownloadImageInfo: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Written by getMeetingList: true when the schedule loop stopped at the MAX_BEGIN cap.
     */
    var isOverMax: Boolean = false
    var link: String = ""

    fun loadMyInfo() {
        loadMyInfoJob?.cancel()
        loadMyInfoJob = viewModelScope.launch {
            val info = ScheduleRep.get().loadMyInfo()
            YLog.i(TAG, "loadMyInfo:$info")
            myInfo.value = info
        }
    }

    private var mCountDownTimer: CountDownTimer? = null
    private var mCountDownStartTimer: CountDownTimer? = null

    /**
     * Today's date one month back at 00:00:00; Calendar.add clamps the day, so on 31 March the
     * result is the last day of February.
     */
    private val startTime: Long
        /**
         * 开始时间（往前推一个月）
         */
        get() {
            val instance: Calendar = Calendar.getInstance()
            instance.add(Calendar.MONTH, -1)
            instance.set(
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            )
            return instance.getTimeInMillis()
        }

    /**
     * Today's date three months ahead at 23:59:59; a day that does not exist is clamped, so 30
     * November gives the last day of February.
     */
    private val endTime: Long
        /**
         * 结束时间（往后推三个月）
         */
        get() {
            val instance: Calendar = Calendar.getInstance()
            instance.add(Calendar.MONTH, 3)
            instance.set(
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH),
                23,
                59,
                59
            )
            return instance.getTimeInMillis()
        }


    /**
     * Rebuilds both sections from scratch and publishes them to meetingInfos; the Calendar window
     * is recomputed on every call.
     */
    fun getMeetingList() {
        getMeetingListJob?.cancel()
        getMeetingListJob = viewModelScope.launch {
            // Both requests are started before either is awaited, so the schedule and history
            // fetches run concurrently.
            val getMeetingList = async {
                ScheduleRep.get().getMeetingList(startTime, endTime)
            }
            val getMeetingRecords = async {
                ScheduleRep.get().getMeetingRecords()
            }
            val scheduleEntities = getMeetingList.await()
            val meetingHistoryModels = getMeetingRecords.await()
            val result = arrayListOf<ScheduleBean>()

            isOverMax = false
            //调度日程列表
            if (!scheduleEntities.isNullOrEmpty()) {
                val list = arrayListOf<ScheduleEntity>()
                //本地化
                for (next in scheduleEntities) {
                    val newEndDateTime = next.endDateTime
                    val size = list.size
                    // The cap is checked before filtering the next entry. So once two are kept,
                    // any further entry sets isOverMax and ends the loop, even one that would be
                    // skipped as in-meeting or already ended.
                    if (size >= MAX_BEGIN) {
                        isOverMax = true
                        break
                    }
                    //会议中的过滤
                    if (PresenceHelper.getInstance().getOnMeetingDevices()
                            .find { it.meetingData.meetingNum == next.conferenceNo } != null
                    ) {
                        continue
                    }

                    // Only meetings whose end time is still in the future are kept; ended ones are
                    // dropped without counting.
                    if (newEndDateTime > System.currentTimeMillis()) {
                        // 与上个时间段对比，是否在同一个时间段内
                        var isMoreThan60: Boolean
                        // The flag is true for the first kept item, and otherwise when
                        // ScheduleUtil.getSection of the previous kept item's start differs from
                        // that of this one.
                        if (size > 0) {
                            val startTimeMills = list.get(size - 1).startTime
                            isMoreThan60 = ScheduleUtil.getSection(startTimeMills) !=
                                    ScheduleUtil.getSection(next.startDateTime)
                        } else {
                            isMoreThan60 = true
                        }

                        var thirdVideoRoomInfo: ThirdVideoInfo? = null
                        // Third-party video meetings need an extra detail fetch. Awaiting it
                        // immediately makes these fetches run one after another, and a null detail
                        // leaves the room info null.
                        if (next.isThirdVideo()) {
                            val detailInfoEntity =
                                async {
                                    ScheduleRep.get().getDetailInfoEntity(next.planId, next.sequence)
                                }.await()
                            thirdVideoRoomInfo = detailInfoEntity?.thirdVideoInfo
                        }
                        list.add(
                            ScheduleEntity(
                                next.planId,
                                next.sequence,
                                0,
                                next.subject,
                                next.conferenceNo,
                                next.conferencePwd,
                                next.startDateTime,
                                next.endDateTime,
                                next.aheadTime,
                                isMoreThan60,
                                next.isIsVideo,
                                next.isThirdVideo,
                                thirdVideoRoomInfo
                            )
                        )
                    }
                }

                // A timer is armed only while upcoming items exist; when none remain, no new timer
                // starts and the refresh loop stops.
                if (list.size > 0) {
                    // 即将开始的 倒计时刷新
                    scheduleCountDownTimer(list)
                    val scheduleBean = ScheduleBean()
                    scheduleBean.header = AppWrapper.getString(R.string.meeting_detail_begin_soon)
                    scheduleBean.type = 0
                    scheduleBean.scheduleItems?.addAll(list)
                    result.add(scheduleBean)
                }
            }

            if (!meetingHistoryModels.isNullOrEmpty()) {
                var needSplit: Boolean //是否需要分组
                val scheduleBean = ScheduleBean()
                scheduleBean.header = AppWrapper.getString(R.string.meeting_history_btn_text)
                scheduleBean.type = 1
                for (next1: MeetingHistoryModel in meetingHistoryModels) {
                    // Grouping compares the join time of the last item already added with this
                    // record's join time; the first record always starts a group.
                    if (scheduleBean.scheduleItems?.size ?: 0 > 0) {
                        needSplit =
                            ScheduleUtil.getSection(scheduleBean.scheduleItems?.last()?.joinTime ?: 0L) != ScheduleUtil.getSection(
                                next1.meetingJoinTime
                            )
                    } else {
                        needSplit = true
                    }
                    //添加一条
                    val scheduleItem = ScheduleEntity(
                        1,
                        next1.meetingTitle,
                        next1.meetingNumber,
                        next1.meetingJoinTime,
                        needSplit
                    )
                    // Keeps the full history record on the item alongside the copied title, number
                    // and join time.
                    scheduleItem.meetingHistoryInfo = next1
                    scheduleBean.addScheduleItem(scheduleItem)
                }
                result.add(scheduleBean)
            }
            // Publishes even when both sources are empty, in which case observers get an empty
            // list.
            meetingInfos.value = result
        }
    }

    /**
     * Returns early when the list is empty or no non-null item has type 0. Otherwise it replaces
     * any running timers with a one-shot 30-second timer. Ticks are ignored; onFinish calls
     * getMeetingList, which arms the next timer if upcoming items remain.
     */
    private fun scheduleCountDownTimer(meetings: List<ScheduleEntity?>) {
        if (StringUtils.isEmpty(meetings)) {
            YLog.e(TAG, "scheduleCountDownTimer: meetings is null")
            return
        }
        var beginSoon = false
        for (meeting in meetings) {
            if ((meeting != null) && (meeting.type == 0)) {
                beginSoon = true
                break
            }
        }
        if (!beginSoon) {
            return
        }

        // Cancelling first keeps at most one refresh timer alive; otherwise each rebuild would add
        // another loop.
        destroyTimer()

        mCountDownTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {//调度界面倒计时闭环,每30s刷新一次
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                getMeetingList()
            }
        }
        mCountDownTimer!!.start()
    }


    /**
     * Publishes the repository's static message result to ytmsStatisInfo, cancelling any earlier
     * request.
     */
    fun getStaticMessageList() {
        getStaticMessageListJob?.cancel()
        getStaticMessageListJob = viewModelScope.launch {
            val staticMessageList = ScheduleRep.get().getStaticMessageList()
            ytmsStatisInfo.value = staticMessageList
        }
    }

    /**
     * Publishes the repository's result for the url to asyncDownloadImageInfo; a new call cancels
     * the previous download job.
     */
    fun asyncDownloadImage(url: String) {
        asyncDownloadImageJob?.cancel()
        asyncDownloadImageJob = viewModelScope.launch {
            val asyncDownloadImage = ScheduleRep.get().asyncDownloadImage(url)
            asyncDownloadImageInfo.value = asyncDownloadImage
        }
    }

    var requestMeetingDeviceListJob: Job? = null
    /**
     * The callback runs only for a non-null config; a failure or null result invokes nothing.
     */
    fun requestMeetingDeviceList(callback: (ScheduleEnterpriseConfigModel) -> Unit) {
        requestMeetingDeviceListJob?.cancel()
        requestMeetingDeviceListJob = viewModelScope.launch {
            val scheduleEnterpriseConfigModel = requestMeetingDeviceListAsync()
            if (scheduleEnterpriseConfigModel != null) {
                YLog.i(TAG, "scheduleEnterpriseConfigModel=${scheduleEnterpriseConfigModel}")
                callback(scheduleEnterpriseConfigModel)
            }
        }
    }


    /**
     * Turns the callback-based enterprise config request into a suspend call. Success resumes with
     * the result, which may be null, and failure resumes with null. If the callback's releasable
     * is null or released, the continuation is cancelled instead of resumed.
     */
    private suspend fun requestMeetingDeviceListAsync(): ScheduleEnterpriseConfigModel? {
        return suspendCancellableCoroutine { cont ->
            val tag = "CoroutineCallback"
            YLog.i(tag, "coroutine@${cont.hashCode()} request")
            val callback = object : CallBack<ScheduleEnterpriseConfigModel, String>() {
                override fun onSuccess(result: ScheduleEnterpriseConfigModel?) {
                    super.onSuccess(result)
                    if ((releasable == null) || releasable.isRelease) {
                        //对可释放对象进行检测，协程已取消则抛弃返回结果
                        cont.cancel()
                    } else {
                        cont.resume(result)
                    }
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    if ((releasable == null) || releasable.isRelease) {
                        cont.cancel()
                    } else {
                        cont.resume(null)
                    }
                }
            }
            ServiceManager.getScheduleService().getScheduleEnterpriseConfig(callback)
            // Only logs; cancelling the coroutine does not stop the service request itself.
            cont.invokeOnCancellation { YLog.i(tag, "coroutine@${cont.hashCode()} cancel") }
        }
    }


    /**
     * Cancels and clears both timers; it is called before arming a new timer and in onDestroy.
     */
    private fun destroyTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
            mCountDownTimer = null
        }
        if (mCountDownStartTimer != null) {
            mCountDownStartTimer!!.cancel()
            mCountDownStartTimer = null
        }
    }

    /**
     * Registers the three listeners that drive reloads; if the contact service lookup returns
     * null, the contact listener is simply not added.
     */
    override fun onCreate() {
        super.onCreate()
        (ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?)?.addContactListener(
            contactListener
        )
        ServiceManager.getScheduleService().addScheduleListener(mScheduleListener)
        ServiceManager.getMeetingService().addMeetingHistoryListener(meetingHistoryListener)
    }

    /**
     * Unregisters the same listener instances added in onCreate and stops the timers, so no timer
     * calls getMeetingList after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        (ModuleManager.getService("/serviceContactOf10W/serviceOf10W") as IContactServieOf10WRouter?)?.removeContactListener(
            contactListener
        )
        ServiceManager.getScheduleService().removeScheduleListner(mScheduleListener)
        ServiceManager.getMeetingService().removeMeetingHistoryListener(meetingHistoryListener)
        destroyTimer()
    }

}
