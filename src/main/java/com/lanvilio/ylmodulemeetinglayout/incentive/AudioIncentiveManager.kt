/*
 * Pre-subscribes, per display, the video of the member flagged as audio incentive, then tells
 * layout listeners once that subscription has had time to take effect. registerScreenSize must run
 * first for a display: it stores the surface size and creates the SubscriberProvider that the
 * layout job needs. getPreSubscribeUnit picks a candidate, and startPreSubscribe records its
 * sourceId and launches a job on a single-thread dispatcher. The job computes window sizes through
 * the shared StreamInfoProvider and hands them to SubscribeManager. After delayTime it either
 * notifies listeners on the main thread or cleans up. All state lives in concurrent maps keyed by
 * displayId, so each display is handled independently.
 */
package com.lanvilio.ylmodulemeetinglayout.incentive

import com.lanvilio.base.debug.YLog
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.render.view.VideoSinkJudge
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.CustomWindowSizeProvider
import com.lanvilio.ylmodulemeetinglayout.subscribe.ResolutionModel
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscriberProvider
import com.lanvilio.ylrender.view.video.RenderCommitInfo
import com.lanvilio.ylrender.view.video.provider.ISubWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.SingleWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.SplitWindowSizeProvider
import com.lanvilio.ylrender.view.video.provider.StreamInfoProvider
import com.lanvilio.ylrender.view.video.provider.SubWindowSize
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @describe 语音激励订阅管理
 */
object AudioIncentiveManager {
    const val TAG = "AudioIncentiveManager"

    /**
     * Gate for the whole flow: while false, getPreSubscribeUnit returns null and a finished delay
     * leads to cleanSubscribe instead of notifying listeners.
     */
    var preSubscribeIntent = false
    /**
     * Replaced in init by the configured value; a value of 0 or below makes getPreSubscribeUnit
     * refuse every unit, and otherwise it is the wait before listeners are notified.
     */
    var delayTime: Long = 800 // 延时时间
    /**
     * sourceId being pre-subscribed per display; cleanSubscribe writes -1 rather than removing the
     * entry, so any real sourceId afterwards counts as new.
     */
    val subscribeId = ConcurrentHashMap<Int, Int>()
    /**
     * At most one pending layout job per display; starting a new one cancels the old one first.
     */
    private val updateLayoutJobMap = ConcurrentHashMap<Int, Job>()
    /**
     * Callbacks invoked on the main thread after the delay, only for the display they were added
     * under.
     */
    private val updateLayoutListeners = ConcurrentHashMap<Int, MutableList<UpdateLayoutListener>>()

    /**
     * Filled only by registerScreenSize; a job for a display without an entry here or in
     * screenSizeMap stops immediately.
     */
    private val subscriberProviderMap = ConcurrentHashMap<Int, SubscriberProvider>()
    private val screenSizeMap = ConcurrentHashMap<Int, SubWindowSize>()
    /**
     * One StreamInfoProvider reused by every job, so each run resets its size provider, surface
     * size and commit list before use.
     */
    private val mProvider = StreamInfoProvider(1)

    /**
     * Keyed by PagerModel.type; only types 2 to 5 are filled, and any other type ends the job
     * early.
     */
    private val windowSizeProvider: ConcurrentHashMap<Int, ISubWindowSizeProvider> = ConcurrentHashMap()

    /**
     * Jobs, unsubscribe work and release work all run on this one thread, so their blocks never
     * execute in parallel.
     */
    private val audioManagerThread: ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val layoutComponent: IMeetingLayoutComponent =
        LayoutComponentManager.getInstance().meetingLayoutComponent


    init {
        delayTime = SettingsManager.getInstance().preSubscribeTime
        fillWindowSizeProvider()
        YLog.i(TAG, "init:delayTime:$delayTime ,windowSizeProvider.size:${windowSizeProvider.size}")
    }

    /**
     * Types 4 and 5 get separate CustomWindowSizeProvider instances; type 2 gets a single-window
     * provider limited to one window per side.
     */
    private fun fillWindowSizeProvider() {
        val mSinglePPTSizeProvider = SingleWindowSizeProvider()
        mSinglePPTSizeProvider.setPerSideMaxCount(1)
        windowSizeProvider[2] = mSinglePPTSizeProvider
        windowSizeProvider[5] = CustomWindowSizeProvider()
        windowSizeProvider[3] = SplitWindowSizeProvider()
        windowSizeProvider[4] = CustomWindowSizeProvider()
    }

    /**
     * Each call creates and registers a new SubscriberProvider for the display and replaces the
     * stored one.
     */
    fun registerScreenSize(displayId: Int, size: SubWindowSize) {
        screenSizeMap[displayId] = size
        YLog.i(TAG, "registerScreenSize:displayId:$displayId ,size:$size")
        val subscriberProvider = SubscriberProvider(displayId)
        subscriberProviderMap[displayId] = subscriberProvider
        SubscribeManager.addSubscriber(subscriberProvider)

    }

    /**
     * 获取语音激励订阅的成员
     * @param from
     */
    fun getPreSubscribeUnit(from: String, pagerModel: PagerModel, displayId: Int): UnitVideoModel? {
        // Checks run in order: intent flag, then whether any display is registered at all (not
        // necessarily this one), then the delay value, then the candidate itself.
        if (!preSubscribeIntent) {
            PUtils.wLog(TAG, "isPreSubscribe", "deny! cos of not preSubscribeIntent, from:$from")
            return null
        }
        if (screenSizeMap.isEmpty()) {
            PUtils.wLog(TAG, "isPreSubscribe", "deny! cos of no screen, from:$from")
            return null
        }
        if (delayTime <= 0) {
            PUtils.wLog(TAG, "isPreSubscribe", "deny! cos of preSubscribe time <=0, delayTime:$delayTime")
            return null
        }
        // Only the first flagged member in list order is considered.
        val preSubscribeUnit = pagerModel.videoModelList.firstOrNull {
            it.meetingMemberInfo.isAudioIncentive
        } ?: run {
            PUtils.wLog(TAG, "isPreSubscribe", "deny! cos of have no preSubscribe unit, from:$from")
            return null
        }

        val newPreSubscribeId = preSubscribeUnit.sourceId
        val currentPreSubscribeId = subscribeId[displayId]
        // Returns the unit only when it differs from what this display already pre-subscribed; for
        // example, recorded 7 and candidate 7 gives null, while recorded -1 and candidate 7
        // returns the unit.
        if (currentPreSubscribeId == null || newPreSubscribeId != currentPreSubscribeId) {
            PUtils.iLog(TAG, "isPreSubscribe", "get new preSubscribeId:$newPreSubscribeId")
            return preSubscribeUnit
        } else {
            PUtils.wLog(
                TAG,
                "isPreSubscribe",
                "deny! cos of newPreSubscribeId:$newPreSubscribeId is the same to currentPreSubscribeId:$currentPreSubscribeId, from:$from"
            )
            return null
        }
    }

    /**
     * 语音激励订阅
     *
     * @param pagerModel
     * @param preSubscribeUnit
     * @param from
     */
    fun startPreSubscribe(displayId: Int, pagerModel: PagerModel, preSubscribeUnit: UnitVideoModel, from: String) {
        // Defaults isSwitch to false, which makes a type-2 page size the member at index 1, not
        // index 0.
        startPreSubscribe(displayId, pagerModel, false, preSubscribeUnit, from)
    }

    /**
     * 语音激励订阅
     *
     * @param pagerModel
     * @param isSwitch
     * @param preSubscribeUnit
     * @param from
     */
    fun startPreSubscribe(
        displayId: Int,
        pagerModel: PagerModel,
        isSwitch: Boolean,
        preSubscribeUnit: UnitVideoModel,
        from: String
    ) {
        // Must be stored before the job starts, because the job reads this id and compares it
        // again after the delay to detect a newer request.
        subscribeId[displayId] = preSubscribeUnit.sourceId
        YLog.w(TAG, "startPreSubscribe displayId:$displayId  ,currentSourceId: $subscribeId --from:$from")
        updateLayoutJobMap[displayId]?.cancel()
        updateLayoutJobMap[displayId] = getJob(displayId, pagerModel, from, isSwitch)
    }

    /**
     * Builds the layout for the page, subscribes, waits, then confirms or rolls back; every
     * missing prerequisite ends the job without subscribing.
     */
    private fun getJob(displayId: Int, pagerModel: PagerModel, from: String, isSwitch: Boolean): Job {
        return CoroutineScope(audioManagerThread).launch {
            val windowSize = screenSizeMap[displayId] ?: run {
                YLog.w(TAG, "windowSize is null,must register window size")
                return@launch
            }
            // Kept in variables because type-2 pages may switch them to 640x360 below.
            var sizeWidth = windowSize.width
            var sizeHeight = windowSize.height
            // Types without a size provider stop here. release clears this map and refills it
            // with fresh providers.
            val sizeProvider = windowSizeProvider[pagerModel.type] ?: run {
                YLog.w(TAG, "sizeProvider is null")
                return@launch
            }
            val preSubscribeId = subscribeId[displayId] ?: run {
                YLog.w(TAG, "deny!! sourceId is null")
                return@launch
            }

            val subscriberProvider = subscriberProviderMap[displayId] ?: run {
                YLog.w(TAG, "deny!! subscriberProvider is null")
                return@launch
            }
            subscriberProvider.updatePage(pagerModel.pagePosition)


            if (sizeProvider is CustomWindowSizeProvider) {
                @Suppress("UNCHECKED_CAST")
                sizeProvider.setUnitVideoModels(pagerModel.videoModelList as MutableList<CustomWindowModel>)
            }
            mProvider.setSizeProvider(sizeProvider)
            mProvider.setSurfaceSize(windowSize.width, windowSize.height)
            mProvider.clearRenderCommitList()
            // Grid side length from the member count; for example, 5 members give sqrt 5 ≈ 2.24,
            // rounded up to 3 per side.
            val perSideMaxCount = ceil(sqrt(pagerModel.videoModelList.size.toDouble())).toInt()
            mProvider.setPerSideMaxCount(perSideMaxCount)
            for ((index, videoModel) in pagerModel.videoModelList.withIndex()) {
                videoModel ?: continue
                val renderCommitInfo = RenderCommitInfo()
                val videoType = videoModel.videoType
                val sourceId = videoModel.sourceId
                // Local video is keyed by userId and every other stream by sourceId; share types
                // are marked with 1, all others with 0.
                val local =
                    videoType == BaseVideoSession.VideoType.LOCAL
                val share = (videoType == BaseVideoSession.VideoType.SHARE
                        || videoType == BaseVideoSession.VideoType.SHARE_SELF_PROJECTION)
                val needSetBackground =
                    VideoSinkJudge.needSetBackground(videoModel.meetingMemberInfo, videoType, sourceId)
                val needAddStream = VideoSinkJudge.needAddStream(videoModel.meetingMemberInfo, videoType, sourceId)
                renderCommitInfo.updateStreamInfo(
                    layoutComponent.getActiveMeetingId(),
                    if (local) videoModel.userId else sourceId,
                    if (share) 1 else 0,
                    needSetBackground,
                    needAddStream,
                    layoutComponent.getIsLocal(videoModel.userId)
                )
                // Type 2 commits only the pre-subscribed member's window and stops at the first
                // match, so that page subscribes just one stream.
                if (pagerModel.type == 2) {
                    // 只提交语音激励成员的窗口
                    if (sourceId == preSubscribeId) {
                        // The member at index 0 when switching, or at index 1 otherwise, is sized
                        // at 640x360 instead of the full surface.
                        if ((isSwitch && index == 0) || (!isSwitch && index == 1)) {
                            mProvider.setSurfaceSize(640, 360)
                            sizeWidth = 640
                            sizeHeight = 360
                        }
                        mProvider.addRenderCommitInfo(renderCommitInfo)
                        break
                    }
                } else {
                    // Other page types commit every member so the whole page is laid out.
                    mProvider.addRenderCommitInfo(renderCommitInfo)
                }
            }

            // Sizes are computed before positions, with positions laid out from origin (0,0).
            mProvider.calculateSize()
            mProvider.calculatePos(0, 0, sizeWidth, sizeWidth, sizeHeight)
            val info = mProvider.renderCommitList
            val subWindowSizeList = mProvider.subWindowSizeList
            YLog.i(
                TAG,
                "info:$info--from:$from, displayId: $displayId, currentType:"
            )

            val resolutionModel = ResolutionModel(pagerModel.type, pagerModel.windowAreaMap)
            resolutionModel.layoutType = pagerModel.layoutType
            // Passes the number of computed sub-windows together with the pre-subscribed id, so
            // the subscription targets this display's provider.
            SubscribeManager.subscribeOnDataUpdate(
                info,
                subWindowSizeList.size,
                subscriberProvider,
                resolutionModel,
                preSubscribeId
            )

            // Cancellable wait: a newer startPreSubscribe or a cleanSubscribe during this time
            // cancels the job before any listener runs.
            delay(delayTime)
            YLog.i(
                TAG,
                "after delay isPreSubscribe:${preSubscribeIntent},currentIncentiveId:${subscribeId.toString()},subscribe sourceId:${preSubscribeId}" +
                        "--from:$from ${updateLayoutListeners.size}"
            )
            // Child coroutine on the main thread so listener callbacks run there; its result is
            // not used.
            async(Dispatchers.Main) {
                val currentId = subscribeId[displayId]
                // Notifies only if the intent is still on and no other id replaced this one; for
                // example, if the id was reset to -1 meanwhile, cleanSubscribe runs instead.
                if (preSubscribeIntent && currentId == preSubscribeId) {
                    PUtils.iLog(TAG, "onUpdateLayout", "subscribeId:${currentId}")
                    updateLayoutListeners[displayId]?.forEach {
                        it.onUpdateLayout()
                    }
                } else {
                    PUtils.wLog(
                        TAG,
                        "cleanSubscribe",
                        "preSubscribeIntent:$preSubscribeIntent, currentSubscribeId:$currentId, preSubscribeId:$preSubscribeId"
                    )
                    cleanSubscribe(displayId, from)
                }

            }
        }
    }

    /**
     * 清理订阅，恢复为下一次的状态
     *
     * @param from
     */
    fun cleanSubscribe(displayId: Int, from: String) {
        YLog.i(TAG, "cleanSubscribe success displayId:$displayId--from:$from")
        // -1 marks the display as idle so the next candidate is always treated as new by
        // getPreSubscribeUnit.
        subscribeId[displayId] = -1
        val subscriberProvider = subscriberProviderMap[displayId]

        updateLayoutJobMap[displayId]?.cancel()
        if (subscriberProvider != null) {
            // Unsubscribing is queued on the audio thread, after any work already running there.
            CoroutineScope(audioManagerThread).launch {
                SubscribeManager.clearAndUnSubscribeProvider(subscriberProvider)
            }
        }

    }

    fun addUpdateLayoutListener(displayId: Int, updateLayoutListener: UpdateLayoutListener) {
        YLog.i(
            TAG,
            "addUpdateLayoutListener displayId:$displayId ,updateLayoutListener:${updateLayoutListener.hashCode()}"
        )
        // Creates the list on first use and ignores a listener equal to one already present, so a
        // listener is never added twice.
        updateLayoutListeners.getOrPut(displayId) {
            mutableListOf()
        }.let {
            it.find { listener -> listener == updateLayoutListener }?.let {
                return
            }
            it.add(updateLayoutListener)
        }
    }

    fun removeUpdateLayoutListener(displayId: Int, updateLayoutListener: UpdateLayoutListener) {
        updateLayoutListeners[displayId]?.remove(updateLayoutListener)
    }

    /**
     * Cancels the pending jobs and asynchronously clears and unregisters every subscriber
     * provider; the screen sizes and provider entries themselves stay in their maps.
     */
    fun release() {
        updateLayoutListeners.clear()
        updateLayoutJobMap.forEach {
            it.value.cancel()
        }
        subscriberProviderMap.forEach {
            CoroutineScope(audioManagerThread).launch {
                it.value.clearAndGetUnsubscribeList()
                SubscribeManager.removeSubscriber(it.value)
            }

        }
        windowSizeProvider.clear()
        fillWindowSizeProvider()
    }

    /**
     * Called on the main thread once a pre-subscription is confirmed after the delay.
     */
    interface UpdateLayoutListener {
        fun onUpdateLayout()
    }
}
