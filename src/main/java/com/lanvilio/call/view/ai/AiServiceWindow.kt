/*
 * A bottom-anchored dialog lists the AI service options for the active meeting and turns taps on
 * those rows into calls on the meeting handler or the AI service bridge. Rows come from
 * AiServiceDataProvider and are rebuilt whenever a meeting listener, the AI bridge listener or
 * onResume reports a change. onViewCreated creates the coroutine scope, registers three listeners
 * and draws the list; onDestroyView cancels the scope and unregisters the same listeners, so these
 * two calls must stay paired. A watermark overlay added above the layout shows either the custom
 * watermark config or the meeting's own watermark setting.
 */
package com.lanvilio.call.view.ai

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.base.view.ActionSheet
import com.lanvilio.call.view.WaterMarkContainerView
import com.lanvilio.call.view.ai.helper.AiServiceDataProvider
import com.lanvilio.call.voiceai.MeetingSummaryActivity
import com.lanvilio.process.data.BuildConfigInfo
import com.lanvilio.service.meeting.step.MeetingUiController
import com.lanvilio.service.meeting.ylservice.ServiceManager
import com.lanvilio.service.meeting.ylservice.ai.AIServiceBridge
import com.lanvilio.service.meeting.ylservice.ai.IAIServiceBridgeListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AIFaceSettingEntity
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity
import com.lanvilio.ylservice.watermark.IWatermarkListener
import com.lanvilio.ylservice.watermark.WatermarkService
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.utils.ScreenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Description AI服务设置弹窗
 */
class AiServiceWindow : DialogFragment(), RvAiServiceAdapter.IAiServiceItemListener, View.OnClickListener {

    /**
     * Taken from the active call in onViewCreated and null before it, so every use goes through a
     * safe call; a null handler makes the availability checks in onClickAiServiceItem evaluate to
     * false rather than blocking.
     */
    private var mCallApi: IMeetingHandlerWrapper? = null

    /**
     * Created in onViewCreated and cancelled in onDestroyView; while it is null,
     * updateAiServiceList launches nothing.
     */
    private var mMainScope: CoroutineScope? = null

    private var mRvAiService: RecyclerView? = null
    private var mAiServiceAdapter: RvAiServiceAdapter? = null

    /**
     * Created on the first tap of item 53, then reused; onDestroyView dismisses it.
     */
    private var mNameplateModeWindow: NameplateModeOptionWindow? = null
    private var actionSheet: ActionSheet? = null

    /**
     * Added as the last child of the container so it draws above the other children;
     * updateWatermark returns early while it is null.
     */
    private var mWaterMarkContainerView: WaterMarkContainerView? = null

    /**
     * Lets only one rebuild run at a time, so createData and setData from one update finish before
     * the next begins; withLock suspends instead of blocking the main thread.
     */
    private val mMutex = Mutex()

    companion object {
        const val TAG = "AiServiceWindow"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Removes the dialog title so the sizes set below apply to the content alone.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes.width = ScreenUtils.getScreenWidth(this@AiServiceWindow.context)
            // Example in portrait with a 2000 px screen, 88 dp at density 3 (264 px) and a 72 px
            // status bar: 2000 - 264 + 72 = 1808 px. In landscape with a 1080 px height the result
            // is 1080 - 72 = 1008 px.
            val isPortrait = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            if (isPortrait) {
                attributes.height =
                    ScreenUtils.getScreenHeight(this@AiServiceWindow.context) - ScreenUtils.dp2px(
                        AppWrapper.getApp(),
                        88
                    ) + ScreenUtils.getStatusBarHeight(
                        this@AiServiceWindow.context
                    )
            } else {
                attributes.height = ScreenUtils.getScreenHeight(this@AiServiceWindow.context) - ScreenUtils.getStatusBarHeight(
                    this@AiServiceWindow.context
                )
            }
            attributes.gravity = Gravity.BOTTOM
            // A null background together with bottom gravity leaves the inflated layout as the
            // only visible surface, anchored to the bottom edge.
            setBackgroundDrawable(null)
            setWindowAnimations(R.style.anim_dlg_updown)
        }
        return inflater.inflate(R.layout.view_ai_service, container)
    }


    private var mTvClose: TextView? = null

    /**
     * Every callback except lobby and watermark rebuilds the whole list; entering the lobby closes
     * the dialog instead.
     */
    private val mMeetingListener: IMeetingListener = object : MeetingLsnAdapter() {
        override fun onSelfLobbyChange(talkId: Int, isInLobby: Boolean) {
            if (isInLobby) {
                dismiss()
            }
        }

        override fun onSelfRoleChange(
            cid: Int,
            oldRole: MeetingMemberRole?,
            newRole: MeetingMemberRole?,
            firstNotify: Boolean
        ) {
            YLog.i(AiServiceWindow.TAG, "onSelfRoleChange: $newRole")
            updateAiServiceList()
        }

        override fun onMeetingInfoChanged(
            cid: Int,
            oldData: MeetingInfoDatum?,
            newData: MeetingInfoDatum?
        ) {
            YLog.i(AiServiceWindow.TAG, "onMeetingInfoChanged: ${newData?.isAsrServiceAvailable}")
            updateAiServiceList()
        }

        override fun onEnableVoiceAiChanged2(
            talkId: Int,
            enable: Boolean,
            msg: BizCodeModel?
        ) {
            YLog.i(AiServiceWindow.TAG, "onEnableVoiceAiChanged2: $enable, $msg")
            updateAiServiceList()
        }

        override fun onSubtitleAvailable(isAvailable: Boolean) {
            YLog.i(AiServiceWindow.TAG, "onSubtitleAvailable: $isAvailable")
            // Refreshes only row id 2. Its position is looked up in freshly built data, so it
            // stays correct if rows move.
            updateAiServiceList(2)
        }

        override fun onAIFaceSettingChanged(
            talkId: Int,
            oldAiFaceSetting: AIFaceSettingEntity?,
            aiFaceSetting: AIFaceSettingEntity?
        ) {
            YLog.i(AiServiceWindow.TAG, "onAIFaceSettingChanged: $aiFaceSetting")
            updateAiServiceList()
        }

        override fun onTranslationSourceChannelChanged(
            cid: Int,
            oldLanguage: String?,
            newLanguage: String?
        ) {
            YLog.i(AiServiceWindow.TAG, "onTranslationSourceChannelChanged")
            updateAiServiceList()
        }

        override fun onWatermarkSettingChanged(
            talkId: Int,
            oldWatermarkSetting: WatermarkSettingEntity?,
            watermarkSetting: WatermarkSettingEntity?
        ) {
            // Watermark changes redraw only the overlay, not the list.
            super.onWatermarkSettingChanged(talkId, oldWatermarkSetting, watermarkSetting)
            updateWatermark()
        }
    }


    /**
     * Only the nameplate row, id 52, is refreshed. This is how the toggle made in case 52 of
     * onClickAiServiceItem reaches the screen.
     */
    private val mAiServiceBridgeListener = object : IAIServiceBridgeListener.Default() {
        override fun onNameplateAvailableChanged(available: Boolean) {
            YLog.i(AiServiceWindow.TAG, "onNameplateAvailableChanged: $available")
            updateAiServiceList(52)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mMainScope = MainScope()
        // The handler is captured once here; cases 1 and 6 of onClickAiServiceItem also read
        // asrSettingInfo straight from ServiceManager.
        mCallApi = ServiceManager.getActiveCall().meeting
        mTvClose = view.findViewById(R.id.tv_ai_service_close)
        mRvAiService = view.findViewById(R.id.rv_ai_service_list)
        mAiServiceAdapter = RvAiServiceAdapter(this)
        mRvAiService?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRvAiService?.adapter = mAiServiceAdapter
        // With no item animator, the single-row updates from updateAiServiceList are applied
        // without change animations.
        mRvAiService?.itemAnimator = null
        mTvClose?.setOnClickListener(this)
        // Each registration here has a matching removal in onDestroyView.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener)
        AIServiceBridge.getInstance().addAIServiceListener(mAiServiceBridgeListener)

        val container = view.findViewById<ViewGroup>(R.id.container)
        if (mWaterMarkContainerView == null) {
            mWaterMarkContainerView = WaterMarkContainerView(context)
            if (null != container) {
                container.addView(
                    mWaterMarkContainerView,
                    container.childCount,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
        WatermarkService.getInstance().addListener(mWatermarkListener)
        // Draws the first list; onResume draws it again right afterwards.
        updateAiServiceList()
    }


    /**
     * With no ids, the adapter receives the whole new list. With ids, each id is looked up in the
     * new data and passed as a one-element position array. Example: updateAiServiceList(52) with
     * id 52 at index 4 calls setData(data, [4]). An id that is absent only logs an error. Empty
     * data dismisses the dialog, yet the empty list is still handed to the adapter.
     */
    private fun updateAiServiceList(vararg targetItemIds: Int) {
        mMainScope?.launch {
            mMutex.withLock {
                val data = AiServiceDataProvider.createData()
                YLog.i(TAG, "updateAiServiceList: dataSize:${data.size}, targetItemIds:${targetItemIds.contentToString()}")
                if (data.isEmpty()) {
                    // The allowing-state-loss variant does not throw if the refresh runs after the
                    // host has saved its state.
                    dismissAllowingStateLoss()
                }
                if (targetItemIds.isEmpty()) {
                    mAiServiceAdapter?.setData(data)
                } else {
                    targetItemIds.forEach { itemId ->
                        val itemPosition = findItemPositionById(data, itemId)
                        if (itemPosition >= 0) {
                            val position = intArrayOf(itemPosition)
                            mAiServiceAdapter?.setData(data, position)
                        } else {
                            YLog.e(TAG, "updateAiServiceList: not found $itemId item")
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan that returns the first index whose id matches, so duplicates resolve to the
     * earliest row; it returns -1 when nothing matches or the list is empty.
     */
    private fun findItemPositionById(
        dataList: List<AiServiceDataProvider.AiServiceBaseItem>,
        itemId: Int
    ): Int {
        dataList.forEachIndexed { index, item ->
            if (item.id == itemId) {
                return index
            }
        }
        return -1
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_ai_service_close -> {
                dismiss()
            }
        }
    }

    /**
     * The ids match the row ids built by AiServiceDataProvider. enable is the value sent by the
     * adapter, but cases 2 and 52 ignore it and flip the current service value instead.
     */
    override fun onClickAiServiceItem(id: Int, enable: Boolean) {
        when (id) {
            // AI transcription
            1 -> {
                // Hosts and attendees are both stopped with the ASR toast when the build is not
                // Uc, the premise flag is off and ASR is reported unavailable. Attendees are also
                // stopped when voice AI is currently disabled.
                val isHost = mCallApi?.selfIsHoster() == true
                val premiseAiTranscriptEnable = mCallApi?.getMeetingInfoDatum()?.premiseAiTranscriptEnabled?:false
                if (isHost) {
                    if (!BuildConfigInfo.getInstance().isUc && !premiseAiTranscriptEnable && mCallApi?.isAsrServiceAvailable() == false) {
                        showAsrToast()
                        return
                    }
                } else {
                    if (!BuildConfigInfo.getInstance().isUc && !premiseAiTranscriptEnable && mCallApi?.isAsrServiceAvailable() == false) {
                        showAsrToast()
                        return
                    } else if (mCallApi?.isEnableAIVoice() == false) {
                        ToastUtil.toast(
                            AppWrapper.getApp(),
                            R.string.tk_ai_attendee_transcribe_close_toast_tip
                        )
                        return
                    }
                }
                YLog.i(TAG, "onClick-AITranscription: enable:$enable")
                mCallApi?.setEnableAIVoice(enable, object : CallBack<Void, BizCodeModel>() {
                    override fun onSuccess(result: Void?) {
                        // The callback may arrive after the dialog is gone, so it does nothing
                        // once the fragment is detached.
                        if (!isAdded()) {
                            YLog.e(TAG, "onClick-AITranscription: callback. fragment is not add")
                            return
                        }
                        if (enable) {
                            ToastUtil.toast(
                                AppWrapper.getApp(),
                                R.string.tk_ai_transcribe_open_toast_tip
                            )
                            // Turning transcription on also turns subtitles on. Turning it off
                            // clears the translation target and the expected translation language.
                            mCallApi?.setSubtitleAvailable(true)
                        } else {
                            mCallApi?.setAiTranslationTargetChannel("",null)
                            ServiceManager.getActiveCall().meeting.asrSettingInfo?.expectTranslate = ""
                        }
                    }

                    override fun onFailure(msg: BizCodeModel?) {
                        if (!isAdded()) {
                            YLog.e(TAG, "onClick-AITranscription: failure. fragment is not add")
                            return
                        }
                        // Only these two codes show a toast; other failures are silent. Every
                        // failure clears the translation target and redraws row 1, so the toggle
                        // goes back to the service state.
                        if (msg?.bizCode == 901200) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_transcription_service_has_been_reached)
                        } else if (msg?.bizCode == 900503) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_close_toast_unavailable)
                        }
                        mCallApi?.setAiTranslationTargetChannel("",null)
                        updateAiServiceList(1)
                    }
                })
            }
            // subtitle
            2 -> {
                val isSubtitleAvailable = mCallApi?.isSubtitleAvailable() == true
                YLog.i(TAG, "onClick-Subtitle: available:$isSubtitleAvailable")
                // Flips the value the service holds, and the row redraw comes back through
                // onSubtitleAvailable.
                mCallApi?.setSubtitleAvailable(!isSubtitleAvailable)
            }
            // meeting summary
            3 -> {
                MeetingSummaryActivity.start(activity)
            }
            // spoken language
            4 -> {
                // Items 4 and 5 open the same activity with 0 and 1 respectively. Nothing happens
                // when the fragment has no context.
                context?.let {
                    AiLanguageActivity.start(
                        0,
                        it
                    )
                }
            }
            // translation language
            5 -> {
                context?.let {
                    AiLanguageActivity.start(
                        1,
                        it
                    )
                }
            }
            // bilingual
            6 -> {
                // Stores the inverse of enable directly in the shared ASR settings, then refreshes
                // row 6 here.
                ServiceManager.getActiveCall().meeting.asrSettingInfo.isEnableBilingual = !enable
                updateAiServiceList(6)
            }
            // AI face recognition
            51 -> {
                YLog.i(TAG, "onClick-AIFaceRecognition: enable:$enable")
                // The second argument follows the flag: 1 when enabling, 0 when disabling.
                val aiFaceSetting = AIFaceSettingEntity(enable, if (enable) 1 else 0)
                mCallApi?.setAIFaceSetting(aiFaceSetting, object : CallBack<Void?, BizCodeModel?>() {
                    override fun onSuccess(result: Void?) {
                        if (!isAdded()) {
                            YLog.e(TAG, "onClick-AIFaceRecognition: callback. fragment is not add")
                            return
                        }
                        YLog.i(TAG, "onClick-AIFaceRecognition: callback. $aiFaceSetting")
                    }

                    override fun onFailure(msg: BizCodeModel?) {
                        if (!isAdded()) {
                            YLog.e(TAG, "onClick-AIFaceRecognition: failure. fragment is not add")
                            return
                        }
                        YLog.e(TAG, "onClick-AIFaceRecognition: failure. $msg")
                        // The row 51 refresh is posted 50 ms later and checks isAdded again,
                        // because the dialog may close during the delay. The toasts below depend
                        // only on the code and are shown right away.
                        ThreadPool.postDelayed({
                            if (!isAdded()) return@postDelayed
                            updateAiServiceList(51)
                        }, 50)
                        if (msg?.bizCode == 901843) {
                            ToastUtil.toast(
                                context,
                                R.string.tk_meeting_ai_service_face_recognition_expire_tip
                            )
                        } else if (msg?.bizCode == 902534) {
                            ToastUtil.toast(
                                context, com.lanvilio.common.core.R.string.err_902534
                            )
                        } else if (msg?.bizCode == 902003) {
                            ToastUtil.toast(
                                context,
                                com.lanvilio.common.core.R.string.err_902003
                            )
                        }
                    }
                })
            }

            // nameplate
            52 -> {
                val nameplateAvailable = AIServiceBridge.getInstance().getNameplateAvailable()
                YLog.i(TAG, "onClick-Nameplate: available:$nameplateAvailable")
                // No callback is given; the row is updated by onNameplateAvailableChanged when the
                // bridge reports the change.
                AIServiceBridge.getInstance().setNameplateAvailable(!nameplateAvailable, null)
            }

            // nameplate mode
            53 -> {
                // One option window is kept for the dialog's lifetime and shown again only if it
                // is not already visible.
                if (mNameplateModeWindow == null) {
                    mNameplateModeWindow = NameplateModeOptionWindow(requireContext())
                }
                mNameplateModeWindow?.let {
                    if (!it.isShowing) {
                        it.show()
                    }
                }
            }
        }
    }

    /**
     * Reverses onViewCreated. Cancelling the scope drops refreshes that are still queued on the
     * mutex.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mMainScope?.cancel()
        mNameplateModeWindow?.dismiss()
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener)
        AIServiceBridge.getInstance().removeAIServiceListener(mAiServiceBridgeListener)
        WatermarkService.getInstance().removeListener(mWatermarkListener)
    }

    private fun showAsrToast() {
        val asrSettingEntity = mCallApi?.asrSettingEntity
        // Mode 1 selects the first toast. Any other mode, or a missing ASR setting entity, selects
        // the second.
        if (asrSettingEntity?.asrDeductMode == 1) {
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.tk_ai_host_not_enough_toast_tip
            )
        } else {
            ToastUtil.toast(
                AppWrapper.getApp(),
                R.string.tk_ai_host_expired_toast_tip
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the whole list and redraws the watermark, so changes made while the
        // dialog was hidden show up, including those made in the language screens it opens.
        updateAiServiceList()
        updateWatermark()
    }

    /**
     * Called by WatermarkService while registered between onViewCreated and onDestroyView; the
     * config argument is ignored because updateWatermark reads the latest config itself.
     */
    private val mWatermarkListener = IWatermarkListener { _ ->
        YLog.i(TAG, "OnWatermarkConfigUpdate ")
        updateWatermark()
    }

    /**
     * The custom config wins only when both isEnable and isPhoneEnable are true. Otherwise an
     * enabled meeting watermark setting is shown, and if neither applies the overlay is hidden.
     */
    private fun updateWatermark() {
        val view = mWaterMarkContainerView ?: return
        val watermarkConfigEntity = WatermarkService.getInstance().getWatermarkConfig()
        // Reads the meeting setting through MeetingUiController's active handler rather than the
        // cached mCallApi.
        val watermarkSetting =
            MeetingUiController.getInstance().getActiveHandler().getMeeting().getWatermarkSetting()
        if (watermarkConfigEntity != null && watermarkConfigEntity.isEnable && watermarkConfigEntity.isPhoneEnable) { //自定义水印
            view.show(watermarkConfigEntity, false)
        } else if (watermarkSetting != null && watermarkSetting.isEnabled) { //平台水印
            view.show(watermarkSetting)
        } else {
            view.hide()
        }
    }

}
