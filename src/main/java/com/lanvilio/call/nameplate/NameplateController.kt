/*
 * Drives face nameplates for one user's video stream. While the AI face setting is enabled and the
 * AI bridge reports nameplates available, each frame on the watched stream triggers a throttled
 * task. That task reads the stream's detected faces, fills in names, filters and deduplicates
 * them, then hands the result to the listener. The nameplateMode picks the path: mode 1 shows at
 * most the two largest faces and notifies only on change, mode 2 forwards every face on each run,
 * and any other value clears. mNeedShowFaceInfo holds what was last shown and feeds name
 * carry-over, change checks and a one-second grace period before faces are cleared; setUser picks
 * the stream and release unregisters.
 */
package com.lanvilio.call.nameplate

import android.os.CountDownTimer
import com.lanvilio.base.thread.ThrottleTask
import com.lanvilio.call.nameplate.listener.INameplateListener
import com.lanvilio.call.nameplate.utils.NameplateLogUtil
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge
import com.lanvilio.service.meeting.ylservice.call.impl.media.IMediaListener
import com.lanvilio.service.meeting.ylservice.call.impl.media.MediaLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FaceInfoWrapper
import com.lanvilio.utils.DevType
import com.lanvilio.ylrender.entity.video.FaceInfo
import com.lanvilio.ylrender.entity.video.VideoFrame
import org.lanvilio.video.stream.CaptureBridge

/**
 * Construction registers both listeners with the meeting service and pushes the current mode to
 * the listener, so each instance needs a matching release call. hasCode is kept only as mHashCode
 * for the log tag.
 */
class NameplateController(
    listener: INameplateListener,
    displayId: Int,
    hasCode: Int
) {
    private val mDisplayId: Int = displayId
    private val mHashCode: Int = hasCode
    private val mNameplateListener: INameplateListener = listener
    private var mStreamId = ""
    /**
     * Holds INVALID_USER_ID until setUser runs; it is used for the stream lookup in setUser and in
     * the log tag.
     */
    private var mUserId = INVALID_USER_ID
    private var mDisplayName = ""

    // 所有识别到的人脸信息（按人脸面积降序）
    private var mAllFaceInfo = FaceInfoWrapper()
    // 当前需要显示名牌的人脸信息
    private val mNeedShowFaceInfo = FaceInfoWrapper()

    // 清空名牌的倒计时是否已开始
    private var mIsCountDownStart = false

    // 人脸信息为空时延迟清空名牌，倒计时结束后仍无人脸才清空
    private val mEmptyNameplateTimer: CountDownTimer =
        object : CountDownTimer(EMPTY_NAMEPLATE_DELAY, EMPTY_NAMEPLATE_DELAY) {
            override fun onTick(millisUntilFinished: Long) {}
            // The interval equals the total time, so only onFinish does work. It re-reads the
            // stream's faces rather than trusting the state at start: if faces came back during
            // the delay, nameplates stay, and only a still-empty list clears them.
            // mIsCountDownStart is reset first so a later empty frame can start a new countdown.
            override fun onFinish() {
                mIsCountDownStart = false
                val faceInfoWrapper: FaceInfoWrapper =
                    ServiceManager.getMeetingService().activeMeeting.media.getFaceInfo(mStreamId)
                NameplateLogUtil.debug(
                    tag(), mNameplateListener.view, "EmptyNameplateTimer",
                    "faceInfoList isEmpty: " + faceInfoWrapper.faceInfoList.isEmpty()
                )
                if (faceInfoWrapper.faceInfoList.isEmpty()) {
                    emptyFaceInfo()
                }
            }
        }
    /**
     * Frame callbacks go through ThrottleTask with THROTTLE_DELAY instead of processing faces on
     * every frame.
     */
    private var mThrottleTask: ThrottleTask<String> = ThrottleTask(
        THROTTLE_DELAY,
        object : ThrottleTask.Task<String>() {
            override fun run() {
                // Work happens only when the task's mParams equals the current mStreamId, so a run
                // does nothing once setUser has switched to another stream.
                if (mStreamId == mParams) {
                    val faceInfoWrapper = prepareFaceInfo()
                    updateNameplate(faceInfoWrapper)
                }
            }
        } as Runnable)
    private val mMediaListener: IMediaListener = object : MediaLsnAdapter() {
        override fun onFrameIncoming(streamId: String?, frame: VideoFrame?) {
            // With no setting nothing is processed; all three conditions must hold, so frames from
            // other streams are ignored.
            if (mAiFaceSetting == null) return
            if (mAiFaceSetting?.isAiFaceEnable == true &&
                AIServiceBridge.getInstance().nameplateAvailable &&
                mStreamId == streamId
            ) {
                mThrottleTask.trigger(false, streamId)
            }
        }
    }
    private var mMeetingListener: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onAIFaceSettingChanged(
            talkId: Int,
            old: AIFaceSettingEntity?,
            data: AIFaceSettingEntity?
        ) {
            mAiFaceSetting = data
            // Nameplates are torn down only when the enable flag stays the same and the mode
            // switches, for example from fixed 1 to follow 2; toggling the enable flag alone skips
            // removeAllView. The new mode is pushed to the listener in every case.
            if(old?.isAiFaceEnable == data?.isAiFaceEnable &&
                old?.nameplateMode != data?.nameplateMode){
                NameplateLogUtil.debug(
                    tag(), mNameplateListener.view, "onAIFaceSettingChanged",
                    "nameplateMode changed: ${old?.nameplateMode}->${data?.nameplateMode}"
                )
                removeAllView()
            }
            resetNameplateMode()
        }
    }
    /**
     * Property initializers and init blocks run in declaration order, so this is set before init
     * registers the listeners; the listeners read it only when called back.
     */
    private var mAiFaceSetting: AIFaceSettingEntity? = ServiceManager.getActiveCall()
        .meeting.aiFaceSetting

    init {
        ServiceManager.getMeetingService().addMediaListener(mMediaListener)
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
        resetNameplateMode()
    }

    /**
     * 修改展示样式
     */
    fun resetNameplateMode() {
        NameplateLogUtil.debug(
            tag(),
            mNameplateListener.view,
            "resetNameplateMode",
            "${mAiFaceSetting?.nameplateMode}"
        )
        // A missing setting reports mode 0, which updateNameplate treats like any unknown mode and
        // clears.
        mNameplateListener.onNameplateModeChanged(mAiFaceSetting?.nameplateMode ?: 0)
    }

    /**
     * 清空人脸信息
     */
    fun emptyFaceInfo() {
        // Clears both cached lists and tells the listener, then cancels any pending countdown so
        // it cannot fire later and clear faces that have since come back.
        mAllFaceInfo.clear()
        mNeedShowFaceInfo.clear()
        mNameplateListener.onFaceInfoEmpty()
        mEmptyNameplateTimer.cancel()
        mIsCountDownStart = false
    }

    /**
     * 移除所有View
     */
    fun removeAllView() {
        // Does the same as emptyFaceInfo plus an extra onFaceInfoClear callback; it is used when
        // the display mode changes.
        emptyFaceInfo()
        mNameplateListener.onFaceInfoClear()
    }

    /**
     * 释放
     */
    fun release() {
        // Cancels pending throttled work and the countdown, then unregisters the two listeners
        // added in init.
        mThrottleTask.cancel()
        mEmptyNameplateTimer.cancel()
        mIsCountDownStart = false
        ServiceManager.getMeetingService().removeMediaListener(mMediaListener)
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
    }

    fun setUser(userId: Int, displayName: String) {
        NameplateLogUtil.debug(tag(), mNameplateListener.view, "setUser",
                "userId:$userId, displayName:$displayName")
        val talkId = MeetingUiController.getInstance().activeMeetingId
        mUserId = userId
        mDisplayName = displayName
        // The stream id is derived from the active meeting id and the user id with index 0; the
        // previous user's faces are cleared so their names are not carried over to the new stream.
        mStreamId = CaptureBridge.getInstance()
            .getUserStreamId(talkId, mUserId, 0)
        emptyFaceInfo()
    }

    // 获取最终处理后的人脸信息：如果此次未识别到人脸且前一次收集到人脸数据，返回前一次的人脸数据
    private fun prepareFaceInfo(): FaceInfoWrapper {
        val faceInfoWrapper = ServiceManager.getMeetingService().activeMeeting.media.getFaceInfo(mStreamId)
        NameplateLogUtil.debug(tag(), mNameplateListener.view, "prepareFaceInfo-start",
            faceInfoWrapper.faceInfoList.toString())
        // When this frame has no faces but faces were shown before, the old faces are added into
        // the wrapper returned by getFaceInfo and shown unchanged. The first such frame starts the
        // one-second countdown, and mIsCountDownStart keeps later empty frames from restarting it.
        if (faceInfoWrapper.faceInfoList.isEmpty() && mNeedShowFaceInfo.faceInfoList.isNotEmpty()) {
            faceInfoWrapper.faceInfoList.addAll(mNeedShowFaceInfo.faceInfoList)
            if (!mIsCountDownStart) {
                NameplateLogUtil.debug(tag(), mNameplateListener.view, "prepareFaceInfo",
                    "faceInfo is empty, start EmptyNameplateTimer."
                )
                mIsCountDownStart = true
                mEmptyNameplateTimer.start()
            }
            NameplateLogUtil.debug(tag(), mNameplateListener.view, "prepareFaceInfo-end",
                "useOld:${faceInfoWrapper.faceInfoList}")
        } else {
            // A face without a name inherits subjectId, name and introduction from the first
            // previously shown face, in old-list order, that has the same faceId or whose ROI
            // contains the new ROI. This keeps a label on a face while recognition has not named
            // it.
            for (item in faceInfoWrapper.faceInfoList) {
                if (item.nameplate.name.isNullOrEmpty()) {
                    for (oldItem in mNeedShowFaceInfo.faceInfoList) {
                        if (item.faceId == oldItem.faceId) {
                            item.nameplate.subjectId = oldItem.nameplate.subjectId
                            item.nameplate.name = oldItem.nameplate.name
                            item.nameplate.introduction = oldItem.nameplate.introduction
                            break
                        } else if (oldItem.faceRoi.contains(item.faceRoi)) {
                            item.nameplate.subjectId = oldItem.nameplate.subjectId
                            item.nameplate.name = oldItem.nameplate.name
                            item.nameplate.introduction = oldItem.nameplate.introduction
                            break
                        }
                    }
                }
            }
            // Faces still nameless after carry-over, or with an empty ROI, are dropped, so every
            // face passed on has a name.
            faceInfoWrapper.faceInfoList.removeIf { item : FaceInfo ->
                item.nameplate.name.isNullOrEmpty() ||
                        item.faceRoi.isEmpty
            }
            NameplateLogUtil.debug(
                tag(), mNameplateListener.view, "prepareFaceInfo-end",
                "${faceInfoWrapper.faceInfoList}")
            // Keeps only the first face per non-empty subjectId, in detection order because
            // sorting by size happens later; faces with an empty subjectId are all kept. For
            // subjectIds A, A, empty, empty the result is A, empty, empty.
            val tempList = ArrayList<FaceInfo>()
            for (item in faceInfoWrapper.faceInfoList) {

                val tag = item.nameplate.subjectId
                if (tag.isNotEmpty() &&
                    tempList.firstOrNull { it.nameplate.subjectId == tag } != null){
                    continue
                }
                tempList.add(item)
            }
            return FaceInfoWrapper(tempList, faceInfoWrapper.frameWidth, faceInfoWrapper.frameHeight)
        }
        // Only the branch that reuses old faces reaches this return.
        return faceInfoWrapper
    }

    private fun updateNameplate(faceInfoWrapper: FaceInfoWrapper?) {
        // A null wrapper yields a 0 by 0 frame and an empty list.
        mAllFaceInfo.frameWidth = faceInfoWrapper?.frameWidth ?: 0
        mAllFaceInfo.frameHeight = faceInfoWrapper?.frameHeight ?: 0
        // Faces are sorted by ROI area, largest first; for example a 100x80 ROI (8000) ranks ahead
        // of a 60x60 ROI (3600).
        mAllFaceInfo.faceInfoList =
            faceInfoWrapper?.faceInfoList
                ?.sortedByDescending { (it.faceRoi.right - it.faceRoi.left) * (it.faceRoi.bottom - it.faceRoi.top)  }
                ?.toMutableList() ?: mutableListOf()
        NameplateLogUtil.debug(
            tag(),
            mNameplateListener.view,
            "updateNameplate",
            "faceInfoList:${faceInfoWrapper?.faceInfoList}, nameplateMode:${mAiFaceSetting?.nameplateMode}"
        )
        // 1：固定模式，2：跟随模式
        if (mAiFaceSetting?.nameplateMode == 1) {
            showFixedNameplate()
        } else if (mAiFaceSetting?.nameplateMode == 2) {
            showFollowNameplate()
        }else{
            // Any other mode, including 0 from a missing setting, clears the faces.
            emptyFaceInfo()
        }
    }

    private fun showFixedNameplate() {
        // Takes the first MAX_NAMEPLATE_NUMBER_IN_FIXED_MODE (2) faces, which after the sort in
        // updateNameplate are the largest. subList is a view, so sortBy below also reorders those
        // entries inside mAllFaceInfo.faceInfoList. Example: areas 9000, 4000 and 1000 at left
        // 300, 50 and 10 keep the first two and order them left 50, then 300.
        val tempFaceInfoList = if (mAllFaceInfo.faceInfoList!!.size > MAX_NAMEPLATE_NUMBER_IN_FIXED_MODE) {
            mAllFaceInfo.faceInfoList!!.subList(0, MAX_NAMEPLATE_NUMBER_IN_FIXED_MODE)
        } else {
            mAllFaceInfo.faceInfoList!!.subList(0, mAllFaceInfo.faceInfoList!!.size)
        }
        if(tempFaceInfoList.size > 1) {
            tempFaceInfoList.sortBy { it.faceRoi.left } //把2个名牌按照从左至右排列(识别到的人脸列表不一定是从左往右)
        }
        NameplateLogUtil.debug(
            tag(),
            mNameplateListener.view,
            "showFixedNameplate",
            "old:${mNeedShowFaceInfo.faceInfoList}\n new:${tempFaceInfoList}"
        )
        // Fixed mode notifies only when checkFaceInfoChange reports a difference, so steady faces
        // are not re-sent on each run. The entries are added into mNeedShowFaceInfo's own list
        // rather than keeping the subList view.
        if (checkFaceInfoChange(tempFaceInfoList)) {
            mNeedShowFaceInfo.clear()
            mNeedShowFaceInfo.frameWidth = mAllFaceInfo.frameWidth
            mNeedShowFaceInfo.frameHeight = mAllFaceInfo.frameHeight
            mNeedShowFaceInfo.faceInfoList!!.addAll(tempFaceInfoList)
            mNameplateListener.onFaceInfoChanged(mNeedShowFaceInfo)
        }
    }

    private fun showFollowNameplate() {
        // Follow mode mirrors every sorted face and notifies on each run with no change check,
        // even when the list is empty.
        mNeedShowFaceInfo.clear()
        mNeedShowFaceInfo.frameWidth = mAllFaceInfo.frameWidth
        mNeedShowFaceInfo.frameHeight = mAllFaceInfo.frameHeight
        mNeedShowFaceInfo.faceInfoList!!.addAll(mAllFaceInfo.faceInfoList!!)
        NameplateLogUtil.debug(
            tag(),
            mNameplateListener.view,
            "showFollowNameplate",
            "${mNeedShowFaceInfo.faceInfoList}"
        )
        mNameplateListener.onFaceInfoChanged(mNeedShowFaceInfo)
    }

    /**
     * Returns true when the faces fixed mode would show differ from mNeedShowFaceInfo. New empty
     * with old non-empty counts as changed. Both empty falls into the second branch with equal
     * sizes and no items, giving false. New non-empty with old empty skips both branches and
     * returns true.
     */
    private fun checkFaceInfoChange(newFaceInfoList: List<FaceInfo>): Boolean {
        if (newFaceInfoList.isEmpty() && mNeedShowFaceInfo.faceInfoList.isNotEmpty()) {
            NameplateLogUtil.debug(tag(), mNameplateListener.view, "checkFaceInfoChange",
                    "faceInfo is empty. changed")
            return true
        }
        if (newFaceInfoList.isEmpty() || mNeedShowFaceInfo.faceInfoList.isNotEmpty()) {
            // Here both lists are non-empty, or both are empty. Example: old holds face 3 and new
            // holds face 3 with the same name and introduction and its ROI inside the old one;
            // equal sizes give false, while an added face 4 gives true.
            var changed = newFaceInfoList.size != mNeedShowFaceInfo.faceInfoList!!.size
            // A different count, or a new face with no old face matching in faceId, ROI
            // containment, name and introduction, marks the list as changed.
            for (newItem in newFaceInfoList) {
                val matched = mNeedShowFaceInfo.faceInfoList!!.any { oldItem ->
                    oldItem.faceId == newItem.faceId && //source faceId is key
                            oldItem.faceRoi.contains(newItem.faceRoi) && //source roi include target
                            oldItem.nameplate.name == newItem.nameplate.name && //name == name
                            oldItem.nameplate.introduction == newItem.nameplate.introduction //introduction == introduction
                }
                if (!matched) {
                    changed = true
                    break
                }
            }
            NameplateLogUtil.debug(
                tag(),
                mNameplateListener.view,
                "checkFaceInfoChange",
                "faceInfo changed: $changed"
            )
            return changed
        }
        NameplateLogUtil.debug(tag(), mNameplateListener.view, "checkFaceInfoChange",
                "faceInfo is empty. changed")
        return true
    }

    private fun tag(): String {
        return StringBuilder()
            .append(if (DevType.isMasterDeviceRole()) "H" else "S").append(":")
            .append(mDisplayId)
            .append("@NameplateController(").append(mUserId).append(":").append(mDisplayName).append(")@")
            .append(mHashCode)
            .toString()
    }

    companion object {
        private val TAG = NameplateController::class.java.simpleName
        const val INVALID_USER_ID = -2

        //固定模式下只显示面积最大的两个人脸，最多显示两个名牌
        private val MAX_NAMEPLATE_NUMBER_IN_FIXED_MODE = 2
        private val THROTTLE_DELAY = 1000L
        /**
         * EMPTY_NAMEPLATE_DELAY is in milliseconds, as CountDownTimer takes, so cleared faces get
         * one second of grace; THROTTLE_DELAY is passed to ThrottleTask.
         */
        private val EMPTY_NAMEPLATE_DELAY = 1000L
    }
}
