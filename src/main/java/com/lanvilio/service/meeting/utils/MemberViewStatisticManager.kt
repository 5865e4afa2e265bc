/*
 * Polls call statistics every 3000 ms on a main-looper Handler while a meeting runs and the
 * resolution/FPS setting is on, then passes the results to registered view callbacks. Polling
 * starts when the object is first used or on onMeetingConnected. It stops on onMeetingFinished,
 * which also drops every callback. Each result is processed in a ThreadPool job, and the callbacks
 * are invoked through runOnUiThread. Callbacks sit in three groups: local video, share video, and
 * remote video keyed by user id. On slave devices that user id is resolved from the stream's user
 * id through the meeting's slave stream infos.
 */
package com.lanvilio.service.meeting.utils

import android.os.Handler
import android.os.Looper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.core.SettingsManager
import com.lanvilio.core.data.EncodeConfigEntity
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.service.meeting.ylservice.model.CallStatistic
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.utils.DevType
import com.lanvilio.ylservice.utils.PUtils

object MemberViewStatisticManager {
    const val TAG = "MemberViewStatisticManager"

    /**
     * Score passed to share callbacks on every dispatch; local and remote callbacks always get 0.
     */
    private const val SHARE_SCORE = 25

    /**
     * 统计接口调用间隔(单位：毫秒)
     */
    private const val REFRESH_INTERVAL: Long = 3000

    /**
     * 统计接口调用Handler
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 统计接口是否已开启
     */
    var mIsRefreshStatisticTaskStart: Boolean = false

    /**
     * Remote callbacks keyed by user id (master role) or cloud user id (slave role); dispatch
     * reads it from a pool job inside synchronized blocks on the map.
     */
    val mRemoteCallBackMap: HashMap<Int, ArrayList<IStatisticCallBack>> = HashMap()

    /**
     * Callbacks for the local video; each dispatch gives them sendVideoChannel.
     */
    val mSelfCallBackList: ArrayList<IStatisticCallBack> = ArrayList()

    /**
     * Callbacks for shared content; they are called only when a share channel is enabled.
     */
    val mShareCallBackList: ArrayList<IStatisticCallBack> = ArrayList()

    /**
     * Reading callStatistic runs its getter, which issues the query. The task then reposts itself,
     * forming a loop that ends only when removeCallbacks runs in cancelRefreshStatisticTask.
     */
    private val mRefreshStatisticTask = Runnable {
        this.callStatistic
        postRefreshStatisticTask(REFRESH_INTERVAL)
    }

    /**
     * Ties polling to the meeting lifecycle; only the connect and finish events are handled here.
     */
    private val mMeetingListener: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onMeetingConnected(cid: Int) {
            PUtils.iLog(TAG, "onMeetingConnected", "cid = $cid")
            // meeting connected
            startRefreshStatisticTask()
        }

        override fun onMeetingFinished(
            cid: Int,
            bizCode: Int,
            message: String,
            meetingFinishEntity: MeetingFinishEntity
        ) {
            PUtils.iLog(
                TAG,
                "onMeetingFinished",
                "cid = $cid, bizCode = $bizCode, message = $message"
            )
            // meeting finish
            cancelRefreshStatisticTask()
            // Registrations do not outlive a meeting end, so views must register again for the
            // next meeting.
            clearCallBack()
        }
    }

    /**
     * Runs once, on first access of the object; if the setting is off at that moment, polling
     * waits for the next onMeetingConnected.
     */
    init {
        PUtils.iLog(TAG, "init")
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
        startRefreshStatisticTask()
    }

    private fun postRefreshStatisticTask(refreshInterval: Long) {
        mHandler.postDelayed(mRefreshStatisticTask, refreshInterval)
    }

    private fun removeRefreshStatisticTask() {
        mHandler.removeCallbacks(mRefreshStatisticTask)
    }

    private fun startRefreshStatisticTask() {
        PUtils.dLog(
            TAG,
            "startRefreshStatisticTask",
            "mIsRefreshStatisticTaskStart = $mIsRefreshStatisticTaskStart, isResolutionFpsOpen = ${SettingsManager.getInstance().isResolutionFpsOpen}"
        )
        // The flag stops a second start from posting another copy of the task, which would double
        // the query rate.
        if (!mIsRefreshStatisticTaskStart && SettingsManager.getInstance().isResolutionFpsOpen) {
            PUtils.dLog(TAG, "startRefreshStatisticTask", "startRefreshStatisticTask")
            mIsRefreshStatisticTaskStart = true
            callStatistic
            postRefreshStatisticTask(REFRESH_INTERVAL)
        }
    }

    private fun cancelRefreshStatisticTask() {
        PUtils.dLog(
            TAG,
            "cancelRefreshStatisticTask",
            "mIsRefreshStatisticTaskStart = $mIsRefreshStatisticTaskStart"
        )
        mIsRefreshStatisticTaskStart = false
        removeRefreshStatisticTask()
    }

    /**
     * A getter with side effects: each read starts an asynchronous query and returns Unit. Only
     * onSuccess is overridden, and a null result is ignored.
     */
    private val callStatistic: Unit
        /**
         * 查询呼叫统计信息
         */
        get() {
            ServiceManager.getActiveCall().getMedia()
                .getCallStatistic(object : CallBack<CallStatistic?, BizCodeModel>() {
                    override fun onSuccess(callStatistic: CallStatistic?) {
                        // 分发呼叫统计信息
                        PUtils.iLog(
                            TAG,
                            "getCallStatistic - onSuccess",
                            "callStatistic = $callStatistic"
                        )
                        if (callStatistic == null) {
                            return
                        }
                        handleGetCallStatisticSuccess(callStatistic)
                    }
                })
        }

    /**
     * 处理呼叫统计信息
     */
    fun handleGetCallStatisticSuccess(callStatistic: CallStatistic) {
        // Walks the channels in a ThreadPool job and posts each callback group through
        // runOnUiThread.
        ThreadPool.post(object : Job<Boolean>("dispatchCallStatistic") {
            override fun run(): Boolean {
                PUtils.iLog(
                    TAG, "dispatchCallStatistic", "sendVideoChannel = "
                            + callStatistic.sendVideoChannel
                )
                convertHeight2Pixel(callStatistic.sendVideoChannel.height)
                ThreadPool.runOnUiThread {
                    for (callBack in mSelfCallBackList) {
                        callBack.onVideoChannelUpdate(callStatistic.sendVideoChannel)
                        callBack.onScoreUpdate(0)
                    }
                }
                // A received share takes priority over a sent share: if both are enabled,
                // recvShareChannel is dispatched; if neither is, share callbacks are skipped.
                val shareVideoChannel = if (callStatistic.recvShareChannel.isEnable)
                    callStatistic.recvShareChannel
                else if (callStatistic.sendShareChannel.isEnable)
                    callStatistic.sendShareChannel
                else
                    null

                PUtils.iLog(
                    TAG,
                    "dispatchCallStatistic",
                    "shareVideoChannel = $shareVideoChannel"
                )
                if (shareVideoChannel != null) {
                    ThreadPool.runOnUiThread {
                        for (callBack in mShareCallBackList) {
                            callBack.onVideoChannelUpdate(shareVideoChannel)
                            callBack.onScoreUpdate(SHARE_SCORE)
                        }
                    }
                }
                for (recvVideoChannel in callStatistic.recvVideoChannels) {
                    // Checked for each channel, so a cancel during dispatch stops further work;
                    // the job then ends with false, which finish logs.
                    if (!mIsRefreshStatisticTaskStart) {
                        //减少在线程中的耗时，频繁监测状态值
                        return false
                    }
                    convertHeight2Pixel(recvVideoChannel.height)
                    // trigger callback
                    val streamId = recvVideoChannel.id.toInt()
                    PUtils.iLog("MemberViewStatisticManager", "dispatchCallStatistic", "userId = $streamId")
                    var mediaStreamInfoEntry: MediaStreamInfoEntry? = null
                    val callBackList: ArrayList<IStatisticCallBack>?
                    if(DevType.isMasterDeviceRole()){
                        callBackList = synchronized(mRemoteCallBackMap) { mRemoteCallBackMap[streamId] }
                        if(callBackList == null){
                            continue
                        }
                    } else {
                        // 从机：根据流的userId查找对应的云端userId
                        ServiceManager.getActiveCall().getMeeting().slaveMediaStreamInfos?.let {
                            for (info in it.values) {
                                if (info != null && info.streamId != null && info.streamId.userId == streamId) {
                                    mediaStreamInfoEntry = info
                                    break
                                }
                            }
                        }
                        if(mediaStreamInfoEntry != null){
                            PUtils.iLog(TAG,"dispatchCallStatistic recvVideoChannels find streamId: $streamId" + "cloudUserId: ${mediaStreamInfoEntry!!.userId}")
                            callBackList = synchronized(mRemoteCallBackMap) { mRemoteCallBackMap[mediaStreamInfoEntry!!.userId] }
                        } else {
                            // With no matching stream info, this channel reaches no callbacks.
                            callBackList = null
                        }
                    }

                    PUtils.iLog(TAG,"dispatchCallStatistic","callBackList size = ${callBackList?.size}")

                    // The lambda holds the list object itself, so it sees changes made to it
                    // before it runs.
                    ThreadPool.runOnUiThread {
                        callBackList?.forEach {
                            it.onVideoChannelUpdate(recvVideoChannel)
                            it.onScoreUpdate(0)
                        }
                    }

                }

                return true
            }

            override fun finish(result: Boolean?) {
                PUtils.dLog(TAG, "dispatchCallStatistic - finish", "result = $result")
            }
        })
    }

    /**
     * Adds a callback to the group chosen by videoType and ignores duplicates; userId is used only
     * for REMOTE. A missing remote list is created under the map lock and filled after the lock is
     * released.
     */
    fun registerCallBack(
        userId: Int,
        videoType: BaseVideoSession.VideoType,
        callBack: IStatisticCallBack
    ) {
        if (videoType == BaseVideoSession.VideoType.REMOTE) {
            val callBackList = synchronized(mRemoteCallBackMap) {
                if (mRemoteCallBackMap[userId] == null) {
                    mRemoteCallBackMap[userId] = ArrayList()
                }
                mRemoteCallBackMap[userId]
            }
            if (callBackList != null && !callBackList.contains(callBack)) {
                callBackList.add(callBack)
            }
        } else if (videoType == BaseVideoSession.VideoType.LOCAL) {
            if (!mSelfCallBackList.contains(callBack)) {
                mSelfCallBackList.add(callBack)
            }
        } else if (videoType == BaseVideoSession.VideoType.SHARE) {
            if (!mShareCallBackList.contains(callBack)) {
                mShareCallBackList.add(callBack)
            }
        }
        PUtils.iLog(
            TAG,
            "registerCallBack", "self: ${mSelfCallBackList.size}, share: ${mShareCallBackList.size}, remote: ${getRemoteCallBackSize()}"
        )
    }

    /**
     * Removing the last callback for a user also drops that user's key, so empty lists do not stay
     * in the map.
     */
    fun unregisterCallBack(
        userId: Int,
        videoType: BaseVideoSession.VideoType,
        callBack: IStatisticCallBack
    ) {
        if (videoType == BaseVideoSession.VideoType.REMOTE) {
            val callBackList = mRemoteCallBackMap[userId]
            if (!callBackList.isNullOrEmpty()) {
                callBackList.remove(callBack)
                if (callBackList.isEmpty()) {
                    synchronized(mRemoteCallBackMap) { mRemoteCallBackMap.remove(userId) }
                }
            }
        } else if (videoType == BaseVideoSession.VideoType.LOCAL) {
            mSelfCallBackList.remove(callBack)
        } else if (videoType == BaseVideoSession.VideoType.SHARE) {
            mShareCallBackList.remove(callBack)
        }
        PUtils.iLog(
            TAG,
            "unregisterCallBack", "self: ${mSelfCallBackList.size}, share: ${mShareCallBackList.size}, remote: ${getRemoteCallBackSize()}"
        )
    }

    /**
     * Sums the sizes of all remote lists; it is used only in the registration logs.
     */
    private fun getRemoteCallBackSize(): Int {
        var size = 0
        for ((_, value) in mRemoteCallBackMap) {
            size += value.size
        }
        return size
    }

    private fun clearCallBack() {
        mSelfCallBackList.clear()
        mShareCallBackList.clear()
        synchronized(mRemoteCallBackMap) { mRemoteCallBackMap.clear() }
    }

    @EncodeConfigEntity.UiResolutionLevel
    fun convertHeight2Pixel(height: Int): Int {
        // Maps exact pixel heights to a level index, and any height not listed, such as 90 or 540,
        // stays at 0. For example, 1080 gives 5 and 1440 gives 6.
        var levelIndex: Int = 0
        when (height) {
            RESOLUTION_144P_HEIGHT -> levelIndex = 0
            RESOLUTION_180P_HEIGHT -> levelIndex = 0
            RESOLUTION_360P_HEIGHT -> levelIndex = 0
            RESOLUTION_720P_HEIGHT -> levelIndex = 4
            RESOLUTION_1080P_HEIGHT -> levelIndex = 5
            RESOLUTION_2K_HEIGHT -> levelIndex = 6
            RESOLUTION_4K_HEIGHT -> levelIndex = 7
        }
        return levelIndex
    }


    /**
     * On each dispatch a listener gets onVideoChannelUpdate and then onScoreUpdate, both inside
     * the same runOnUiThread block.
     */
    interface IStatisticCallBack {
        fun onVideoChannelUpdate(videoChannel: CallStatistic.VideoChannel)

        fun onScoreUpdate(score: Int)
    }


    /**
     * A no-op base, so a listener can override just one of the two methods.
     */
    open class DefaultStatisticCallBack : IStatisticCallBack {
        override fun onVideoChannelUpdate(videoChannel: CallStatistic.VideoChannel) {
            //do nothing
        }

        override fun onScoreUpdate(score: Int) {
            //do nothing
        }
    }

    /**
     * Pixel heights compared with VideoChannel.height.
     */
    private const val RESOLUTION_90P_HEIGHT = 90
    private const val RESOLUTION_144P_HEIGHT = 144
    private const val RESOLUTION_180P_HEIGHT = 180
    private const val RESOLUTION_360P_HEIGHT = 360
    private const val RESOLUTION_720P_HEIGHT = 720
    private const val RESOLUTION_1080P_HEIGHT = 1080
    private const val RESOLUTION_2K_HEIGHT = 1440
    private const val RESOLUTION_4K_HEIGHT = 2160

}
