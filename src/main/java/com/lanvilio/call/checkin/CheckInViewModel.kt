/*
 * Drives a meeting check-in screen: it reads the active meeting's check-in record into a UI model
 * and checks the local user in automatically when they are the named operator of a check-in that
 * is still open. onCreate registers a meeting listener and takes the first snapshot; the listener
 * then republishes check-in info, the user's name and the meeting title, and raises a finish
 * signal on lobby entry or a role change. The elapsed-time ticker and the countdown share one
 * main-looper Handler. onDestroy cancels the pending check-in and both tickers and removes the
 * listener, so it must pair with onCreate.
 */
package com.lanvilio.call.checkin

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.base.action.action.MeetingMemberAction
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCheckInOperator
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.config.MeetingConfig
import com.lanvilio.yltalk.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CheckInViewModel(application: Application) : YLViewModel(application) {

    companion object {
        private const val TAG = "CheckInViewModel"
    }

    /**
     * Captured once at construction; every later call goes through this same handler.
     */
    private val api: IMeetingHandler = ServiceManager.getActiveCall()
    private val mMemberAction = MeetingMemberAction()

    val elapsedTimeLiveData = MutableLiveData<Long>()

    private var checkInJob: Job? = null

    /**
     * Cancelling the previous job keeps only the latest attempt running. The callback gets true
     * once checkInAsync returns. A cancelled job also lands in the catch, because
     * CancellationException is an Exception, so that callback receives false.
     */
    fun checkIn(cb: (Boolean) -> Unit) {
        checkInJob?.cancel()
        checkInJob = viewModelScope.launch {
            try {
                checkInAsync()
                cb(true)
                YLog.d(TAG, "Check in successful")
            } catch (e: Exception) {
                YLog.e(TAG, "Check in failed: ${e.message}")
                cb(false)
            }
        }
    }

    /**
     * Bridges the callback API into a suspend call; the isCompleted guards let only the first
     * outcome count. It returns true or throws. If getMeeting() yields null, checkIn is skipped
     * and nothing completes the deferred, so await suspends until the job is cancelled.
     */
    private suspend fun checkInAsync(): Boolean {
        val deferred = CompletableDeferred<Boolean>()

        try {
            api.getMeeting()?.checkIn(object : CallBack<Void, BizCodeModel>() {
                override fun onSuccess(result: Void?) {
                    if (!deferred.isCompleted) {
                        deferred.complete(true)
                    }
                }

                override fun onFailure(errorBody: BizCodeModel?) {
                    if (!deferred.isCompleted) {
                        deferred.completeExceptionally(Exception(errorBody?.msg ?: "Check in failed"))
                    }
                }
            })
        } catch (e: Exception) {
            // A synchronous throw from checkIn becomes an exceptional completion, so await
            // rethrows it and checkIn reports false.
            if (!deferred.isCompleted) {
                deferred.completeExceptionally(e)
            }
        }

        // 等待操作完成
        return deferred.await()
    }

    var meetingCheckInInfoLiveData = MutableLiveData<CheckInInfoUIModel>()

    /**
     * Empty strings stand in for any name that could not be resolved.
     */
    data class CheckInInfoUIModel(
        var checkInInfo: MeetingCheckInInfo,
        var checkInOperatorName: String,
        var meetingName: String,
        var currentUserName: String,
    )

    fun getCheckInfo() {
        meetingCheckInInfoLiveData.value = getCheckInInfoUIModel()
    }

    /**
     * Returns null when there is no meeting or no check-in info; getCheckInfo then posts null and
     * clears the screen's model.
     */
    private fun getCheckInInfoUIModel(): CheckInInfoUIModel? {
        YLog.i(TAG, "getCheckInInfoUIModel: ${api.getMeeting()?.checkInInfo}")
        api.getMeeting()?.checkInInfo?.let {
            var checkInOperatorName = findOperatorName(it.operatorInfo) ?: ""
            YLog.i(
                TAG,
                "find operatorInfo ${it.operatorInfo}"
            )
            val meetingName = api.getMeeting().meetingTitle ?: ""
            val currentUserName: String = api.getMeeting().selfGetInfo().displayName ?: ""
            val model = CheckInInfoUIModel(it, checkInOperatorName, meetingName, currentUserName)
            return model
        }
        return null
    }

    /**
     * A display name carried by the operator record wins; otherwise the name comes from a member
     * lookup, and the result is null if neither has one.
     */
    private fun findOperatorName(operatorInfo: MeetingCheckInOperator): String? {
        return if (!TextUtils.isEmpty(operatorInfo.displayName)) {
            operatorInfo.displayName
        } else {
            return findUserInfo(operatorInfo)?.displayName
        }
    }

    /**
     * A non-empty subjectId takes precedence; only without it is the userId used.
     */
    private fun findUserInfo(operatorInfo: MeetingCheckInOperator): MeetingMemberInfo? {
        if (!TextUtils.isEmpty(operatorInfo.subjectId)) {
            return api.getMeeting().findMemberBySubjectId(operatorInfo.subjectId)
        }
        return api.getMeeting().getMeetingMemberInfoById(operatorInfo.userId)
    }

    override fun onCreate() {
        super.onCreate()
        ServiceManager.getMeetingService().addMeetingListener(this.meetingListener)
        getCheckInfo()


        // setValue is synchronous, so this reads the snapshot getCheckInfo just stored.
        val model = meetingCheckInInfoLiveData.value
        val cur = model?.checkInInfo
        // Auto check-in happens only while the check-in is still open and the local user is its
        // operator; on either outcome the info is refreshed.
        if (cur != null && !cur.isIsCheckIn) {
            val operatorInfo = cur.operatorInfo
            if (operatorInfo?.subjectId != null && isCheckInOwner(operatorInfo.subjectId)) {
                checkIn {
                    getCheckInfo()
                }
            }
        }

    }

    /**
     * False when the local user has no subjectId.
     */
    fun isCheckInOwner(subjectId: String): Boolean = api.getMeeting()
        .selfGetInfo().subjectId?.let { it == subjectId } ?: false

    private var timerRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * startTime must be in epoch seconds to match currentTimeMillis / 1000; with startTime 1000
     * and a current time of 1065 s, it emits 65. The first tick is immediate, then one follows
     * each second until stopTimer.
     */
    fun startTimer(startTime: Long) {
        stopTimer()
        timerRunnable = object : Runnable {
            override fun run() {
                val currentTime = System.currentTimeMillis() / 1000
                val elapsed = currentTime - startTime
                elapsedTimeLiveData.value = elapsed
                handler.postDelayed(this, 1000)
            }
        }
        handler.post(timerRunnable!!)
    }

    fun stopTimer() {
        timerRunnable?.let {
            handler.removeCallbacks(it)
        }
        timerRunnable = null
    }

    private val meetingListener: IMeetingListener = object : MeetingLsnAdapter() {

        // Applies the same auto check-in rule as onCreate. The published model is rebuilt from the
        // meeting's stored state, not from the checkInInfo argument.
        override fun onMeetingCheckInInfo(id: Int, checkInInfo: MeetingCheckInInfo?) {
            YLog.d(TAG, "onMeetingCheckInInfo: $checkInInfo")
            if (checkInInfo != null && !checkInInfo.isIsCheckIn) {
                val operatorInfo = checkInInfo.operatorInfo
                if (operatorInfo?.subjectId != null && isCheckInOwner(operatorInfo.subjectId)) {
                    checkIn {
                        getCheckInfo()
                    }
                }
            }
            meetingCheckInInfoLiveData.value = getCheckInInfoUIModel()
        }

        override fun onSelfInfoChange(id: Int, selfOld: MeetingMemberInfo?, selfNew: MeetingMemberInfo?) {
            currentUserNameLiveData.value = selfNew?.displayName
        }

        override fun onMeetingInfoChanged(id: Int, oldInfo: MeetingInfoDatum?, newInfo: MeetingInfoDatum?) {
            meetingInfoLiveData.value = newInfo?.title
        }

        // Only entering the lobby signals finish; leaving it does nothing.
        override fun onSelfLobbyChange(id: Int, inLobby: Boolean) {
            if (inLobby) {
                notifyFinishLiveData.value = true
            }
        }

        // Any role change, including the initial one, signals finish.
        override fun onSelfRoleChange(id: Int, oldRole: MeetingMemberRole?, newRole: MeetingMemberRole?, initial: Boolean) {
            notifyFinishLiveData.value = true
        }


    }

    val countdownLiveData = MutableLiveData<Int>()
    val currentUserNameLiveData = MutableLiveData<String>()
    val meetingInfoLiveData = MutableLiveData<String>()
    val notifyFinishLiveData = MutableLiveData<Boolean>()

    private var countdownRunnable: Runnable? = null
    /**
     * Emits from duration down to 0 inclusive and then stops rescheduling; a duration of 3 emits
     * 3, 2, 1, 0 over about three seconds. A negative duration emits once and stops. remainingTime
     * lives in the runnable, so restarting begins a fresh count.
     */
    fun startCountdown(duration: Int) {
        stopCountdown()
        countdownRunnable = object : Runnable {
            var remainingTime = duration
            override fun run() {
                countdownLiveData.value = remainingTime
                if (remainingTime > 0) {
                    remainingTime--
                    handler.postDelayed(this, 1000)
                }
            }
        }
        handler.post(countdownRunnable!!)
    }

    fun stopCountdown() {
        countdownRunnable?.let {
            handler.removeCallbacks(it)
        }
        countdownRunnable = null
    }

    fun modifyName(name: String) {
        // With permission, an empty name shows a prompt toast and a missing selfInfo does nothing.
        // Without permission, a webinar that shows guests gets the panelist message and every
        // other case gets the attendee message.
        if (mMemberAction.hasModifyNamePermission) {
            val selfInfo = mMemberAction.selfInfo
            if (selfInfo != null) {
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toast(
                        AppWrapper.getApp() as Context,
                        R.string.tk_enter_new_name,
                    )
                } else {
                    val userId = api.getMeeting().selfGetInfo().userId
                    api.getMeeting().setUserName(userId, name, null)
                }
            }
        } else {
            val resId = if (MeetingTypes.WEBINAR == api.getMeeting()
                    .meetingType && MeetingConfig.isShowGuest()
            ) {
                R.string.tk_cur_meeting_not_allow_panelist_modify
            } else {
                R.string.tk_cur_meeting_not_allow_attender_modify
            }
            ToastUtil.toast(AppWrapper.getApp() as Context, resId)
        }
    }

    /**
     * Cancelling the job and removing the callbacks stops work from posting to LiveData after
     * destruction; removing the listener undoes the registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkInJob?.cancel()
        stopTimer()
        stopCountdown()
        ServiceManager.getMeetingService().removeMeetingListener(this.meetingListener)
    }
}
