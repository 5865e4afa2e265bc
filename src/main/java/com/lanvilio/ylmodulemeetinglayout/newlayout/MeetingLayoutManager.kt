/*
 * Computes and applies the meeting video layout for every display. A layout request is throttled
 * through layoutUpdater, turned into a mode by MeetingLayoutModeProvider, and paired with a cached
 * or reflectively built executor for that mode. The request is then run on MeetingLayoutThread.
 * Each executor's response returns on the UI thread to afterFilter, which checks it, swaps
 * executors when the mode changes, notifies event listeners of page changes and hands the
 * per-display page info to MultiDisplayManager. currentPageInfo (display id to page info),
 * currentFilter and layoutMemory are shared by all these paths. Only the master role computes
 * layouts; the bridge listeners registered in init either answer the paired device's requests or
 * apply page info pushed from it.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.meetinglayout.R
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.incentive.AudioIncentiveManager
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutTrigger
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.LayoutManager
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.LayoutUpdateParam
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayExchangeModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoUtil
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.LayoutPageInfoWrapper
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutNotifyListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.listener.ILayoutRequestListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.executor.InvalidLayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.render.view.layout.PipDispatcher
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager
import com.lanvilio.ylmodulemeetinglayout.utils.ThrottleLoader
import com.lanvilio.ylservice.ActivityStackManager
import com.lanvilio.ylservice.call.helper.YLogHelper
import com.lanvilio.ylservice.utils.PUtils

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArraySet

class MeetingLayoutManager :
    LayoutManager<MeetingLayoutRequester, MeetingLayoutResponse, PagerModel, PageStyleWrapper, MeetingLayoutListener>() {
    /**
     * Keyed first by the page info's hasShare flag, then by display id. It is written only in
     * changeCurrentPageStyle while in FREE or FREE2 mode, handed to every requester built here,
     * and emptied only by cleanLayoutMemory.
     */
    var layoutMemory = HashMap<Boolean, HashMap<Int, IPageStyle>>() // 每次布局后的页面记忆
    /**
     * work() queues a task off the UI thread, workInUiThread() posts back to it, clearAllTask()
     * drops queued tasks, and quit() in release ends the thread.
     */
    val layoutThread = MeetingLayoutThread() // 负责布局任务的线程
    val layoutConfig = LayoutConfig() // 一些可能要配置的中间状态
    val chooseMembersHelper = ChooseMembersHelper(this)
    /**
     * A copy-on-write set lets listeners be added or removed while turnPage iterates it, and it
     * ignores duplicate registrations.
     */
    private val innerListeners = CopyOnWriteArraySet<LayoutInnerListener>()
    /**
     * Holds one executor per mode. switchLayoutMode fills it lazily, and release() releases every
     * entry. The default InvalidLayoutExecutor is never stored here.
     */
    private val executorMap = HashMap<MeetingLayoutModeEnum, ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>>()
    private val layoutComponent: IMeetingLayoutComponent = LayoutComponentManager.getInstance()
        .meetingLayoutComponent
    /**
     * Throttles layout-mode updates using an interval argument of 500. The task forwards only a
     * non-null param to updateCurLayoutMode(LayoutUpdateParam), so a null trigger does nothing.
     */
    private val layoutUpdater = ThrottleLoader("LayoutUpdater", 500,
        object : ThrottleLoader.Task<LayoutUpdateParam?>() {
            override fun load(updateParam: LayoutUpdateParam?) {
                updateParam?.let {
                    updateCurLayoutMode(it)
                }
            }
        })

    /**
     * Starts empty; afterFilter or the notify listener replaces it with real per-display page
     * info.
     */
    override fun createDefaultPageInfo(): LinkedHashMap<Int, AbsLayoutPageInfo<PagerModel, PageStyleWrapper>> {
        return LinkedHashMap()
    }

    /**
     * Serves as currentFilter until a result of a real mode is applied in afterFilter.
     */
    override fun createDefaultFilter(): ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse> {
        return InvalidLayoutExecutor(this)
    }

    /**
     * The trigger comes from the meeting layout component and is bound to this manager, so trigger
     * events route back into the update methods here.
     */
    override fun createTrigger(): ILayoutTrigger {
        return LayoutComponentManager.getInstance().meetingLayoutComponent.getMeetingTrigger(this)
    }

    override fun createProvider(): MeetingLayoutModeProvider {
        return MeetingLayoutModeProvider()
    }

    /**
     * 节流更新当前布局模式
     */
    override fun updateCurLayoutMode(from: String) {
        PUtils.iLog(TAG, "updateCurLayoutMode", "before trigger, from:$from")
        // The false restore flag lets switchLayoutMode keep the current page styles without
        // clearing queued tasks when the mode is unchanged.
        val updateParam = LayoutUpdateParam(from, false)
        layoutUpdater.trigger(false, updateParam, false)
    }

    /**
     * 节流更新当前布局模式，并恢复布局
     */
    override fun restoreCurLayoutMode(from: String) {
        PUtils.iLog(TAG, "restoreCurLayoutMode", "before trigger, from:$from")
        // The true restore flag sends switchLayoutMode to intent 3 and clears queued layout tasks,
        // unless the provider reports a roll-call state.
        val updateParam = LayoutUpdateParam(from, true)
        layoutUpdater.trigger(true, updateParam, true)
    }

    /**
     * Skips the throttle and runs at once. The null restore flag is not false, so switchLayoutMode
     * takes the same intent-3 branch as a restore.
     */
    fun meetingInit(from: String) {
        PUtils.iLog(TAG, "meetingInit", "no need trigger, from:$from")
        val updateParam = LayoutUpdateParam(from, null)
        updateCurLayoutMode(updateParam)
    }

    override fun updateCurLayoutMode(updateParam: LayoutUpdateParam) {
        // Non-master devices never compute a layout; they receive page info through
        // mLayoutNotifyListener instead.
        if (!DevType.isMasterDeviceRole()) return
        if (isDestroyed()) {
            PUtils.eLog(TAG, "updateCurLayoutMode", "has destroyed")
            return
        }
        val restoreLayout = updateParam.isRestoreLayout
        PUtils.iLog(TAG, "updateCurLayoutMode", "actual execute:$updateParam")
        // The cast relies on createProvider returning MeetingLayoutModeProvider. The provider also
        // reads isFloatLayout set by setProvideLayoutMode.
        val provider = provider as MeetingLayoutModeProvider
        val resultModel = provider.provideLayoutMode(updateParam, this)
        // An INVALID mode stops here, so currentFilter, currentPageInfo and queued tasks are left
        // as they are.
        if (resultModel.layout == MeetingLayoutModeEnum.INVALID) {
            PUtils.eLog(
                TAG,
                "updateCurLayoutMode",
                "deny subsequent layout action, cos of invalid mode "
            )
            return
        }
        switchLayoutMode(resultModel, restoreLayout)
    }

    /**
     * Only stores the flag for the provider's next provideLayoutMode call; it does not start a
     * layout itself.
     */
    fun setProvideLayoutMode(isFloat: Boolean) {
        val provider = provider
        if (provider is MeetingLayoutModeProvider) {
            provider.isFloatLayout = isFloat
        }
    }

    /**
     * 切换布局模式
     */
    private fun switchLayoutMode(
        resultModel: ProviderResultModel,
        isRestoreLayout: Boolean? = false
    ) {
        val newMode = resultModel.layout
        val curMode = currentFilter.mode
        // Enum constants are singletons, so the identity check matches equals.
        val theSameMode = newMode === curMode
        PUtils.iLog(
            TAG, "switchLayoutMode",
            "theSameMode:" + theSameMode + ", newMode:" + newMode + ", curMode:" + curMode
                    + ", tempCurPageStyle:" + resultModel.tempCurPageStyle
                    + ", isRestoreLayout:" + isRestoreLayout
        )
        val curExecutor: ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>
        // When the mode is unchanged, the live currentFilter is reused even if executorMap holds
        // another instance for that mode.
        if (theSameMode) {
            curExecutor = currentFilter
        } else {
            var executor = executorMap[newMode]
            if (executor == null) {
                // The executor is built by reflection once per mode and cached, so later switches
                // back to that mode reuse the same instance.
                executor = constructNewExecutor(newMode)
                executorMap[newMode] = executor
            }
            curExecutor = executor
        }
        var style = HashMap<Int, IPageStyle>()
        var clearLayout = true
        var intent = 0
        // Trace: a roll-call flag of true gives intent 9 and false gives 10, whatever the restore
        // flag. Otherwise, restore false with the same mode gives intent 0 with the current styles
        // and no clearing. Restore false with a new mode gives 2 with empty styles. A true or null
        // restore gives 3.
        val rollCallLayoutStart = resultModel.isRollCallLayoutStart
        if (rollCallLayoutStart != null) {
            intent = if (rollCallLayoutStart) 9 else 10
        } else if (isRestoreLayout == false) {
            if (theSameMode) {
                style = getCurrentPageStyles()
                clearLayout = false
            } else { // 模式发生改变，重新布局
                intent = 2
            }
        } else {
            intent = 3
        }
        // Queued tasks survive only in the same-mode, non-restore case, so a plain refresh does
        // not drop pending work.
        if (clearLayout) {
            //如果需要布局就清除之前的任务
            clearLayoutTask("switchLayoutMode")
        }
        // currentFilter is not switched here. The new executor travels inside the requester and
        // becomes currentFilter only when afterFilter accepts its result.
        val requester = MeetingLayoutRequester(
            intent,
            style, curExecutor, layoutMemory
        )
        layout(requester)
    }

    /**
     * 清除还未执行的布局任务
     */
    private fun clearLayoutTask(from: String) {
        PUtils.iLog(TAG, "clearLayoutTask", "from:$from")
        layoutThread.clearAllTask()
    }

    /**
     * filter() runs on the layout thread, and its response comes back on the UI thread to
     * afterFilter. The cast assumes every executor returns a MeetingLayoutResponse.
     */
    override fun layout(request: MeetingLayoutRequester?) {
        PUtils.iLog(TAG, "layout", "MeetingLayoutRequester:$request")
        if (request == null) {
            PUtils.eLog(TAG, "layout", "requester is null")
            return
        }
        if (isDestroyed()) {
            PUtils.eLog(TAG, "layout", "has destroyed")
            return
        }
        layoutThread.work(object : MeetingLayoutThread.MeetingLayoutTask() {
            override fun onLayoutThread(param: MeetingLayoutRequester): MeetingLayoutResponse {
                return param.executor.filter(param) as MeetingLayoutResponse
            }

            override fun onFinishInUiThread(result: MeetingLayoutResponse) {
                afterFilter(result, "onFinishInUiThread")
            }
        }, request)
    }

    /**
     * 重新布局一次
     * @param intent 布局 Intent
     */
    fun layout(intent: Int) {
        // Re-runs the current executor with the current styles and never asks the provider, so
        // this path cannot pick a new mode.
        if (!DevType.isMasterDeviceRole()) return
        val requester = MeetingLayoutRequester(
            intent,
            getCurrentPageStyles(),
            currentFilter,
            layoutMemory
        )
        PUtils.iLog(TAG, "layout", "requester : $requester")
        layout(requester)
    }

    /**
     * 刷新一次布局
     */
    fun refresh() {
        // Intent 0 is the same intent switchLayoutMode uses for an unchanged mode.
        layout(0)
    }

    /**
     * 以更新 Intent 重新布局一次
     */
    fun update() {
        // Intent 15 is one of the intents that isTheSamePageInfo exempts, so an update is never
        // dropped as a duplicate.
        layout(15)
    }

    /**
     * Applies one response through a series of gates, and any gate may return early: a missing
     * executor, a cancelled result, a stale mode, a background app, identical page info, or a
     * display-count mismatch. needCheckSame is false when called from notifyPollResult and
     * notifyPageChanged.
     */
    fun afterFilter(
        result: MeetingLayoutResponse,
        from: String,
        needCheckSame: Boolean = true
    ) {
        PUtils.iLog(
            TAG, "afterFilter from:" + from + " intent:" + result.filterIntent,
            "Begin --> " + result.pendingPageInfo
        )
        val executor = result.executor
        val mode = executor?.mode
        val onWebinar = layoutComponent.getProject() == 2
        if (executor == null || mode == null) {
            PUtils.eLog(TAG, "afterFilter", "executor is null")
            return
        }
        // 已取消就不执行
        if (result.isCanceled) {
            PUtils.eLog(TAG, "afterFilter", "layout cancel, cos of:" + result.msg)
            return
        }
        val preLayoutMode = getCurrentLayoutMode()
        // This gate drops results from an executor that is no longer the current mode, unless the
        // result's intent is allowed to change the layout.
        if (preLayoutMode != mode
            && !MeetingLayoutRequester.theIntentMayChangeLayout(result.filterIntent)
        ) {
            PUtils.eLog(
                TAG, "afterFilter",
                "not in the same LayoutMode! executorLayoutMode:$mode, curLayoutMode:$preLayoutMode"
            )
            return
        }

        //app在后台，不刷新ui
        if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
            PUtils.eLog(TAG, "afterFilter", "deny! cos of app in background!")
            return
        }
        if (isTheSamePageInfo(needCheckSame, result.pendingPageInfo, result.filterIntent)) {
            PUtils.wLog(TAG, "afterFilter from:$from", "no refresh,cos of the same pageInfo")
            return
        }
        val preMeetingLayoutInfo = currentPageInfo
        currentPageInfo = result.pendingPageInfo
        val displaySize = MultiDisplayDataServiceManager.getInstance().getDisplays().size
        // Outside onWebinar, the number of page entries must equal the number of displays. For
        // example, two displays with one entry stops here, after currentPageInfo has already been
        // replaced.
        if (!onWebinar && displaySize != currentPageInfo.size) {
            PUtils.eLog(
                TAG, "afterFilter from:$from",
                "display data size not the same display size displaySize:" + displaySize
                        + " ,data size :" + currentPageInfo.size
            )
            return
        }
        // Order on a mode change: subscriptions are adjusted first, then listeners are told,
        // queued tasks are cleared, and the old executor is paused and the new one resumed on the
        // layout thread. preFilter is captured before currentFilter is reassigned below.
        if (MeetingLayoutRequester.theIntentMayChangeLayout(result.filterIntent)
            && preLayoutMode != mode
        ) {
            PUtils.wLog(
                TAG, "afterFilter",
                "layoutMode has changed, preMode:$preLayoutMode, newMode:$mode"
            )

            //布局实际切换前，处理订阅情况
            SubscribeManager.executeOnLayoutModeChangedBeforeUpdate(
                preLayoutMode as MeetingLayoutModeEnum,
                mode as MeetingLayoutModeEnum
            )
            notifyLayoutModeChangedBeforeUpdate(
                preLayoutMode as MeetingLayoutModeEnum,
                mode as MeetingLayoutModeEnum
            )
            clearLayoutTask("afterFilter")
            val preFilter = currentFilter
            layoutThread.work({
                PUtils.iLog(
                    TAG, "afterFilter from:$from",
                    "layoutMode has changed, preMode:" + preFilter.mode + " reset, newMode:"
                            + executor.mode + " resume"
                )
                preFilter.pause()
                executor.resume()
            })

            //图传-自由模式切换为自定义布局时弹出toast
            if (onWebinar && (preLayoutMode === MeetingLayoutModeEnum.FREE2 || preLayoutMode === MeetingLayoutModeEnum.FREE)
                && (mode === MeetingLayoutModeEnum.CUSTOM2 || mode === MeetingLayoutModeEnum.CUSTOM)
            ) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_host_start_broadcast)
            }

            // 更新当前布局过滤器
            currentFilter = executor
        }
        // A display counts as changed when its pageBean differs from the previous info for the
        // same display id, or when isPageChanged is set. Resetting the flag makes each change
        // notify once. A display with no previous entry compares against null.
        for ((key, value) in currentPageInfo) {
            val pageModel = value.currentPage
            val preMeetingLayout = preMeetingLayoutInfo[key]
            val prePageModel = preMeetingLayout?.currentPage
            if (pageModel.pageBean != prePageModel?.pageBean || pageModel.isPageChanged) {
                pageModel.isPageChanged = false
                PUtils.iLog(
                    TAG, "afterFilter from:$from",
                    "the page has changed, new pageBan:" + pageModel.pageBean
                )
                onPageChanged(pageModel, key)
            }
        }

        // 更新预订阅Intent
        val isPreSubscribe = result.filterIntent == 11
        AudioIncentiveManager.preSubscribeIntent = isPreSubscribe
        PUtils.iLog(
            TAG, "afterFilter from:$from",
            ("End -->displaySize:" + displaySize + ",\n currentPageInfo:" + currentPageInfo
                    + "  +\n isPreSubscribe:" + AudioIncentiveManager.preSubscribeIntent)
        )
        val dispatchReason = mapDispatchReason(result.filterIntent)
        MultiDisplayManager.getInstance().performDispatch(
            currentPageInfo as LinkedHashMap<Int, BaseLayoutPageInfo>,
            dispatchReason
        )
    }

    // 判断待生效的页面信息是否与当前页面信息相同
    private fun isTheSamePageInfo(
        needCheckSame: Boolean,
        pendingPageInfo: LinkedHashMap<Int, BaseLayoutPageInfo>,
        filterIntent: Int
    ): Boolean {
        return if (!(needCheckSame && filterIntent != 13 && filterIntent != 14 && filterIntent != 15)) {
            false
        } else {
            if (currentPageInfo.size != pendingPageInfo.size) {
                PUtils.wLog(TAG, "afterFilter from:", "pageinfo size wrong")
                return false
            }
            for ((key, value) in pendingPageInfo) {
                if (currentPageInfo.containsKey(key)) {
                    if (currentPageInfo[key] != null && currentPageInfo[key] == value) {
                        continue
                    }
                }
                PUtils.wLog(TAG, "afterFilter from:", "pageinfo wrong")
                return false
            }
            true
        }
    }

    /**
     * Intent 11, the pre-subscribe intent, maps to dispatch reason 3; every other intent maps to
     * 2.
     */
    private fun mapDispatchReason(filterIntent: Int): Int {
        var dispatchReason = 2
        // Intent: 预订阅
        if (filterIntent == 11) {
            dispatchReason = 3
        }
        PUtils.iLog(
            TAG, "afterFilter-mapDispatchReason",
            "filterIntent=$filterIntent, reason=$dispatchReason"
        )
        return dispatchReason
    }

    override fun release() {
        super.release()
        // Releasing the executors and quitting run as one task on the layout thread, so quit()
        // always comes after the executors are released.
        layoutThread.work { // 进行过滤器的释放操作
            for ((_, value) in executorMap) {
                value.release()
            }
            layoutThread.quit() // 释放工作线程
        }
        layoutUpdater.cancel()
        chooseMembersHelper.release()
        // Removes the same listener that init registered for this role and device type.
        if (DevType.isMeetingEye900Device()) {
            if (DevType.isMasterDeviceRole()) {
                LayoutBridgeManager.getInstance()
                    .removeLayoutRequestListener(mLayoutRequestListener)
            } else {
                LayoutBridgeManager.getInstance()
                    .removeLayoutNotifyListener(mLayoutNotifyListener)
            }
        }
    }

    /**
     * 交换两个屏幕的布局，并清除两个屏幕的订阅
     */
    fun exchangeMultiDisplay(displayId1: Int, displayId2: Int) {
        // Both displays' subscriptions are cleared before the exchange, which MultiDisplayManager
        // then performs on the current page info.
        AudioIncentiveManager.cleanSubscribe(displayId1, TAG)
        AudioIncentiveManager.cleanSubscribe(displayId2, TAG)
        val model = DisplayExchangeModel(displayId1, displayId2, currentPageInfo as LinkedHashMap<Int, BaseLayoutPageInfo>)
        MultiDisplayManager.getInstance().performExchange(model)
    }

    /**
     * The executor class must expose a public constructor taking MeetingLayoutManager. Otherwise
     * getConstructor throws, and the exception propagates out of switchLayoutMode.
     */
    private fun constructNewExecutor(executorLayoutMode: ILayoutModeEnum<MeetingLayoutRequester, MeetingLayoutResponse>): ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse> {
        val clazz = executorLayoutMode.getLayoutExecutor() as Class<out ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>>
        return clazz.getConstructor(MeetingLayoutManager::class.java).newInstance(this)
    }

    /**
     * 选看视频人员变化
     */
    fun notifyChooseMemberChanged(displayId: Int, totalIds: List<ChooseVideoEntity>) {
        // Fans the change out to every registered event listener without filtering by display.
        for (listener in eventListeners) {
            listener.onChooseMemberChanged(displayId, totalIds)
        }
    }

    /**
     * 布局变化，在真正的变化前，提前调整好订阅
     */
    fun notifyLayoutModeChangedBeforeUpdate(
        oldMode: MeetingLayoutModeEnum,
        newMode: MeetingLayoutModeEnum
    ) {
        for (listener in eventListeners) {
            listener.onLayoutModeChangedBeforeUpdate(oldMode, newMode)
        }
    }

    /**
     * 通知布局改变
     */
    private fun onPageChanged(pageStyle: PageStyleWrapper, displayId: Int) {
        for (listener in eventListeners) {
            listener.onPageChanged(pageStyle, displayId)
        }
    }

    /**
     * Posted to the UI thread with needCheckSame false, so a polled result is applied even when
     * its page info equals the current one.
     */
    override fun notifyPollResult(resultModel: ILayoutResponse) {
        layoutThread.workInUiThread { afterFilter(resultModel as MeetingLayoutResponse, "notifyPollResult", false) }
    }

    override fun getAllPageInfo(): HashMap<Int, AbsLayoutPageInfo<PagerModel, PageStyleWrapper>> {
        // currentPageInfo is a LinkedHashMap, which is a subclass of HashMap, so the cast holds.
        return currentPageInfo as HashMap<Int, AbsLayoutPageInfo<PagerModel, PageStyleWrapper>>
    }

    fun addLayoutInnerListener(listener: LayoutInnerListener) {
        innerListeners.add(listener)
    }

    fun removeLayoutInnerListener(listener: LayoutInnerListener) {
        innerListeners.remove(listener)
    }

    fun turnPage(isTurnToNext: Boolean, pageStyle: PageStyle, displayId: Int) {
        // The request is forwarded only when pageStyle is the very instance currently shown on
        // that display; otherwise it is logged and dropped. The inner listeners perform the actual
        // turn.
        PUtils.eLog(TAG, "turnPage", "isTurnToNext:$isTurnToNext ,pageStyle$pageStyle ,displayId :$displayId}")
        val pageInfo = currentPageInfo[displayId]
        val to = if (pageInfo != null) pageInfo.currentPage.pageStyle else null

        if (pageStyle === to) {
            for (listener in innerListeners) {
                listener.turnPage(isTurnToNext, pageStyle, displayId)
            }
        } else {
            PUtils.eLog(
                TAG,
                "turnPage",
                pageStyle.toString() + " is not the to :" + getCurrentPageOfDisplay(displayId)
            )
        }
    }

    /**
     * Same identity check as the boolean overload, but it passes a target page index instead of a
     * direction.
     */
    fun turnPage(newPage: Int, pageStyle: PageStyle, displayId: Int) {
        val pageInfo = currentPageInfo[displayId]
        val to = if (pageInfo != null) pageInfo.currentPage.pageStyle else null
        if (pageStyle === to) {
            for (listener in innerListeners) {
                listener.turnPage(newPage, pageStyle, displayId)
            }
        } else {
            PUtils.eLog(
                TAG,
                "turnPage",
                pageStyle.toString() + " is not the to :" + getCurrentPageOfDisplay(displayId)
            )
        }
    }

    fun notifyPageChanged(resultModel: MeetingLayoutResponse) {
        // Like notifyPollResult, this applies the response on the UI thread and skips the
        // same-page check.
        layoutThread.workInUiThread { afterFilter(resultModel, "notifyPageChanged", false) }
    }

    fun changeCurrentPageStyle(currentDisplayId: Int, newPageStyle: IPageStyle) {
        // Page info and layoutMemory use the traced display id, while the final
        // performDispatchStyleChange uses the id as received.
        val displayId: Int = MultiDisplayManager.getInstance().traceOriginDisplayId(currentDisplayId)
        val pageInfo = currentPageInfo[displayId]
        if (pageInfo == null) {
            PUtils.eLog(
                TAG,
                "changeCurrentPageStyle",
                "newPage:$newPageStyle, but this display pageInfo is null"
            )
            return
        }
        // 判断newPageStyle是不是在当前选中的屏幕里
        var isInDisplay = false
        // The requested style must be one of this display's pages. The later lookup also requires
        // a wrapper whose displayId matches the traced id.
        for (pageModel in pageInfo.pages) {
            if (pageModel.pageStyle == newPageStyle) {
                isInDisplay = true
                break
            }
        }
        if (!isInDisplay) {
            PUtils.eLog(
                TAG,
                "changeCurrentPageStyle",
                "newPage:$newPageStyle, but not in current selected display"
            )
            return
        }
        val newPageStyleWrapper = pageInfo.pages.firstOrNull {
            it.displayId == displayId && it.pageStyle == newPageStyle
        }

        if (newPageStyleWrapper == null) {
            PUtils.eLog(
                TAG,
                "changeCurrentPageStyle",
                "not found newPage:$newPageStyle"
            )
            return
        }
        val currentMode = getCurrentLayoutMode()
        val currentFilter = currentFilter
        // In FREE or FREE2 mode the choice is remembered under the display's hasShare flag, even
        // when a full re-layout follows.
        if (currentMode === MeetingLayoutModeEnum.FREE2 || currentMode === MeetingLayoutModeEnum.FREE) {
            val hasShare = pageInfo.hasShare
            var styles = layoutMemory[hasShare]
            if (styles == null) {
                styles = HashMap()
            }
            styles[displayId] = newPageStyle
            layoutMemory[hasShare] = styles
            // These styles are read before currentPage is replaced, so the gallery count reflects
            // the old styles.
            val currentPageStyles = getCurrentPageStyles()
            val galleryCount = HashMap<Int, IPageStyle>()
            for ((key, value) in currentPageStyles) {
                if (value === PageStyle.GALLERY) {
                    galleryCount[key] = value
                }
            }
            val galleryCnt = galleryCount.size
            val displaysCnt: Int = MultiDisplayManager.getInstance().getDisplayIds().size
            // 如果当前切换的屏为画廊 或者 全部的屏中有多个画廊 或者 有画廊并且有多个屏，都要重置并重新布局
            if (newPageStyle === PageStyle.GALLERY || galleryCnt > 1 || galleryCnt > 0 && displaysCnt > 1) {
                currentFilter.reset()
                layout(12)
                PUtils.iLog(
                    TAG,
                    "changeCurrentPageStyle",
                    "re layout cos of gallery change"
                )
                return
            }
        }
        PUtils.iLog(
            TAG, "changeCurrentPageStyle",
            "newPage:" + newPageStyle + ", prePage:" + getCurrentPageOfDisplay(currentDisplayId)
        )
        // 清除可能还未执行的布局任务
        clearLayoutTask("changeCurrentPageStyle")

        // 布局发生改变前，先去处理订阅变换
        SubscribeManager.executeOnBeforeNotifyPageStyleChange(displayId)
        // 更新PageStyle
        beforeNotifyPageStyleChange(
            newPageStyleWrapper,
            MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay()
        )
        val meetingLayoutInfo = currentPageInfo[displayId]
        if (meetingLayoutInfo != null) {
            // currentPage is replaced on the UI thread before the reset is queued, so a refresh
            // queued below reads the new style.
            meetingLayoutInfo.currentPage = newPageStyleWrapper
        }
        // The reset runs on the layout thread and keeps the current mode. For CUSTOM, refresh()
        // then queues a layout with intent 0.
        layoutThread.work {
            PUtils.iLog(
                TAG, "changeCurrentPageStyle",
                "reset current Mode:" + currentFilter.mode + ", new current PageStyle:" + newPageStyleWrapper.pageStyle
            )
            // 当前过滤器重置，保持当前模式
            currentFilter.reset()
            //切换到自定义时，需要刷新一次布局
            if (newPageStyleWrapper.pageStyle === PageStyle.CUSTOM) {
                refresh()
            }
        }

        // 最后要进行Display的改变消息分发
        MultiDisplayManager.getInstance()
            .performDispatchStyleChange(currentDisplayId, newPageStyleWrapper)
    }

    /**
     * Lets every event listener prepare for the new page style, telling it whether the meeting is
     * on the main display.
     */
    fun beforeNotifyPageStyleChange(
        newPageMode: PageStyleWrapper,
        meetingInMainDisplay: Boolean
    ) {
        for (listener in eventListeners) {
            listener.onBeforeNotifyPageStyleChange(newPageMode, meetingInMainDisplay)
        }
    }

    /**
     * Clearing the memory drops every remembered style for both hasShare keys at once.
     */
    fun cleanLayoutMemory() {
        PUtils.iLog(TAG, "cleanLayoutMemory")
        layoutMemory.clear()
    }

    /**
     * Used only by the master on the device type checked in init. It turns the paired device's
     * requests into calls on this manager and is removed again in release.
     */
    private val mLayoutRequestListener: ILayoutRequestListener = object : ILayoutRequestListener.Default() {
        override fun onLayoutPageInfoRequest() {
            val updateParam = LayoutUpdateParam(
                "onLayoutPageInfoRequest",
                null
            )
            // Skips the throttle, and the null restore flag leads to the intent-3 branch of
            // switchLayoutMode.
            updateCurLayoutMode(updateParam)
        }

        override fun onLayoutStyleChangeRequest(displayId: Int, pageStyleType: PageStyle) {
            changeCurrentPageStyle(displayId, pageStyleType)
        }

        /** The paired device asks for a page of the display (the page index its request carries). */
        override fun onPageTurnRequest(displayId: Int, offset: Int) {
            // Returns silently when the display has no page info or its current style is not a
            // PageStyle.
            val pageStyle = currentPageInfo[displayId]?.currentPage?.pageStyle as? PageStyle ?: return
            turnPage(offset, pageStyle, displayId)
        }

        override fun onSmallPictureHideRequest(displayId: Int, hide: Boolean) {
            PipDispatcher.getInstance().disPipListener(displayId, hide)
        }

        override fun onToggleDisplayTag(showTag: Boolean) {
            // The toggle is forwarded straight back to the bridge, with no layout work done here.
            LayoutBridgeManager.getInstance().notifyToggleDisplayTag(showTag)
        }

        override fun onDisplayContentExchangeRequest(displayId1: Int, displayId2: Int) {
            exchangeMultiDisplay(displayId1, displayId2)
        }
    }
    /**
     * Used by non-master devices to apply page info computed on the master. It replaces
     * currentPageInfo, checks it against the display list, fires page-changed events and
     * dispatches with reason 2. No executor or mode change happens on this side.
     */
    private val mLayoutNotifyListener: ILayoutNotifyListener = object : ILayoutNotifyListener.Default() {
        override fun onLayoutPageInfoChange(wrapper: LayoutPageInfoWrapper?) {
            wrapper?.let {
                val preMeetingLayoutInfo = currentPageInfo
                currentPageInfo =
                    LayoutPageInfoUtil.convertToLayoutHash(it.displayLayoutInfo)

                // As in afterFilter, currentPageInfo is already replaced before this count check
                // can return.
                val displays = MultiDisplayDataServiceManager.getInstance().getDisplays(1)
                if (displays.size != currentPageInfo.size) {
                    PUtils.eLog(
                        "MeetingLayoutManager",
                        "onLayoutPageInfoChange",
                        "display data size not the same display size displaySize:" + displays.size + " ,data size :" + currentPageInfo.size
                    )
                    return
                }
                for ((displayId, value) in currentPageInfo) {
                    val currentPageModel = value.currentPage
                    val preMeetingLayout = preMeetingLayoutInfo[displayId]
                    val prePageModel = preMeetingLayout?.currentPage
                    if (currentPageModel.pageBean != prePageModel?.pageBean || currentPageModel.isPageChanged) {
                        currentPageModel.isPageChanged = false
                        PUtils.iLog(
                            "MeetingLayoutManager",
                            "onLayoutPageInfoChange",
                            "the page has changed, new pageBan:" + currentPageModel.pageBean
                        )
                        onPageChanged(currentPageModel, displayId)
                    }
                }
                PUtils.iLog(
                    "MeetingLayoutManager",
                    "onLayoutPageInfoChange",
                    "End -->displaySize:" + displays.size + ",\n currentPageInfo:" + currentPageInfo
                            + "  +\n isPreSubscribe:" + AudioIncentiveManager.preSubscribeIntent
                )
                val dispatchReason = mapDispatchReason(2)
                MultiDisplayManager.getInstance()
                    .performDispatch(
                        currentPageInfo as LinkedHashMap<Int, BaseLayoutPageInfo>,
                        dispatchReason
                    )
            }
        }
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below both listener
     * properties; placed above them, it would register null.
     */
    init {
        if (DevType.isMeetingEye900Device()) {
            if (DevType.isMasterDeviceRole()) {
                LayoutBridgeManager.getInstance()
                    .addLayoutRequestListener(mLayoutRequestListener)
            } else {
                YLogHelper.logI(
                    TAG, "mListener",
                    "addLayoutNotifyListener:" + mLayoutNotifyListener.hashCode()
                )
                LayoutBridgeManager.getInstance().addLayoutNotifyListener(mLayoutNotifyListener)
            }
        }
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the overload it
     * handles.
     */
    interface LayoutInnerListener {
        fun turnPage(isTurnToNext: Boolean, pageStyle: PageStyle, displayId: Int) {

        }

        fun turnPage(newPage: Int, pageStyle: PageStyle, displayId: Int) {

        }
    }

    companion object {
        /**
         * Used as the log tag, and as the tag passed when clearing subscriptions in
         * exchangeMultiDisplay.
         */
        const val TAG = "MeetingLayoutManager"
    }
}
