/*
 * Runs layout computation for the meeting screen. Callers choose a mode through
 * updateCurLayoutMode or ask for a recompute through filter. Each request is wrapped in a
 * LayoutFilterModel bound to an executor, run on layoutHandler's layout task, and returned to
 * afterFilter on the UI thread. afterFilter drops cancelled, stale or background results, swaps in
 * a new executor for mode-switch (2) or restore (3) intents, stores the pending page in
 * curLayoutWrapper and passes it to listeners and MultiDisplayDispatcher. curExecutor and
 * curLayoutWrapper are the shared state, and queued tasks are cleared whenever the mode or page
 * style changes so old results cannot land.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import android.os.Build

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.ylmodulemeetinglayout.layout.mode.InvalidLayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.layout.mode.LayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.MultiDisplayPageInfo
import com.lanvilio.ylservice.ActivityStackManager
import com.lanvilio.ylservice.utils.PUtils

import java.util.concurrent.CopyOnWriteArraySet

object LayoutModeManager {

    const val TAG = "LayoutModeManager"

    /**
     * Copy-on-write sets let the notify loops iterate while listeners add or remove themselves
     * during a callback, and a listener added twice is held only once.
     */
    private val eventListeners = CopyOnWriteArraySet<LayoutEventListener>()
    private val innerListeners = CopyOnWriteArraySet<LayoutInnerListener>()

    private val provider = LayoutProvider()
    /**
     * Replaced only inside afterFilter when the result's intent is 2 or 3, so during a switch this
     * still holds the old mode's executor.
     */
    private var curExecutor: ILayoutExecutor<LayoutFilterModel, LayoutFilterModel> =
        InvalidLayoutExecutor() as ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>
    val layoutHandler = LayoutHandler("LayoutHandler")

    @Volatile
    var curLayoutWrapper : LayoutPageInfo = LayoutPageInfo()
        private set

    // 此时布局组件还未初始化完脚本
    private var isInitialMeetingLayoutFiltering = false

    /**
     * 发起一次布局计算
     */
    @JvmOverloads
    fun filter(filterIntent: Int = 0) {
        // Default intent 0 is a plain recompute with the current executor, seeded with the page
        // style now on screen. Passing false means no tasks are cleared and no executor is reset.
        var layoutModeFilterModel = LayoutFilterModel(curExecutor)
        // 发出指令前要同步的信息
        layoutModeFilterModel.onBeforeFilter(filterIntent, curLayoutWrapper.currentPage.pageStyle)
        filter(false, layoutModeFilterModel)
    }

    /**
     * Gate first, then queue. On a mode change, pending tasks are cleared and the old executor's
     * reset is posted before the new task is handed to layoutHandler.
     */
    private fun filter(modeHasChanged: Boolean, layoutFilterModel: LayoutFilterModel) {
        // 布局组件可能还没做好功能组件的初始化 filter模块数据不准
        if (isInitialMeetingLayoutFiltering
            && layoutFilterModel.layoutExecutor.mode == LayoutModeEnum.INVALID
            && layoutFilterModel.filterIntent != 3 // 3: 初始化恢复
        ) {
            PUtils.wLog(
                TAG,
                "filter",
                "deny! cos of the meeting layout init is filtering, it's layoutMode:" + layoutFilterModel.layoutExecutor.mode + ", filterIntent:" + layoutFilterModel.filterIntent
            )
            return
        }
        if (modeHasChanged) {
            PUtils.iLog(
                TAG,
                "filter",
                "layoutMode has changed, current layoutMode:" + curExecutor?.mode + ", pending newMode:" + layoutFilterModel.layoutExecutor.mode
            )

            // 切换布局将以前的任务清空
            clearLayoutTask()

            // 重置当前脚本
            curExecutor?.let {
                // The reset is posted through layoutHandler like the filter work, not called
                // inline on the caller's thread.
                layoutHandler.post(it::reset)
            }

        }

        layoutHandler.work(layoutTask, layoutFilterModel)
    }

    /**
     * The getter builds a new anonymous task on every access, so each work call gets its own
     * instance.
     */
    private val layoutTask
        get() = object : LayoutHandler.LayoutTask() {
            // The returned model may carry an executor whose mode differs from the one that
            // started, if the executor switched mode while filtering.
            override fun onLayoutThread(param: LayoutFilterModel): LayoutFilterModel {
                PUtils.iLog(
                    TAG,
                    "onLayoutThread",
                    "begin filter, curMode: " + param.layoutExecutor.mode
                )
                return param.layoutExecutor.filter(param)
            }

            // Results re-enter through afterFilter, the same path used by notifyPollResult and
            // notifyPageChanged.
            override fun onFinishInUiThread(result: LayoutFilterModel) {
                afterFilter(result, "onFinishInUiThread")
            }
        }

    /**
     * 布局计算完成后更新
     */
    fun afterFilter(result: LayoutFilterModel, from: String) {
        // newLayoutMode is the mode of the executor carried by the result, and preMode is the
        // installed one. They differ after a switch built a fresh executor in switchLayoutMode, or
        // when the executor changed mode during filtering.
        val newLayoutMode = result.layoutExecutor.mode//如果新脚本在filter中已经切换了模式
        val preMode = curExecutor.mode
        PUtils.iLog(TAG, "afterFilter from:$from", result.toString())

        // 冷启动需要在布局计算完成后取消锁定做的操作
        if (result.filterIntent == 3) {
            // The lock is lifted before the cancel and other checks, so even a dropped restore
            // result unblocks later filters.
            isInitialMeetingLayoutFiltering = false
        }

        // A cancelled result changes no state; only its msg is logged.
        if (result.isCanceled) {// 布局被主动取消
            PUtils.eLog(TAG, "afterFilter", "layout cancel, cos of:" + result.msg)
            return
        }

        // 计算完成时模式可能已经改变
        if (preMode != newLayoutMode
            && result.filterIntent != 2
            && result.filterIntent != 3
        ) {
            // Intent 0 (or any other value but 2 and 3) with a mismatched mode is stale. For
            // example, curExecutor is PHONE and a late result carries PROJECTION, so it is
            // dropped. Intents 2 and 3 are expected to carry the new mode.
            PUtils.eLog(
                TAG,
                "afterFilter",
                "not in the same LayoutMode! executorLayoutMode:$newLayoutMode, curLayoutMode:$preMode"
            )
            return
        }

        // With no visible activity nothing is stored, so the previous page stays current until a
        // later result is accepted.
        if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
            PUtils.eLog(TAG, "afterFilter", "deny! cos of app in background!")
            return
        }

        val pendingPageStyle = result.pendingPageStyle
        // Checked before any executor swap, so an invalid page also leaves the executor unchanged.
        if (pendingPageStyle.pageStyle == PageStyle.INVALID) {
            PUtils.eLog(
                TAG,
                "afterFilter from:$from",
                "invalid pending Page, pendingPageStyle:" + pendingPageStyle.pageStyle
            )
            return
        }
        // 模式切换(2) 或 初始化恢复(3)
        if (result.filterIntent == 2
            || result.filterIntent == 3
        ) {
            // Listeners hear of the mode change before the executor swap and the page update, so
            // curExecutor and curLayoutWrapper still show the old state. Both modes are cast to
            // LayoutModeEnum.
            if (preMode != newLayoutMode) {
                PUtils.wLog(
                    TAG,
                    "afterFilter",
                    "layoutMode has changed, preMode:$preMode, newMode:$newLayoutMode"
                )
                notifyLayoutModeChangedBeforeUpdate(preMode as LayoutModeEnum, newLayoutMode as LayoutModeEnum)
            }

            // The installed executor is a fresh instance of the new mode, not the one that
            // produced this result. With intent 2 or 3 it is recreated even when preMode equals
            // newLayoutMode.
            curExecutor?.release()
            curExecutor = newLayoutMode.getLayoutExecutor().newInstance() as ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>
        }

        val prePage = curLayoutWrapper.currentPage
        // 页面是否变化
        val isPageChanged = prePage.pageBean != pendingPageStyle.pageBean || prePage.isPageChanged
        if (isPageChanged) {
            prePage.isPageChanged = false
            PUtils.iLog(
                TAG,
                "afterFilter from:$from",
                "the page has changed, new pageBan:" + pendingPageStyle.pageBean
            )
        }

        // State is written before onPageChanged, so listeners reading curLayoutWrapper see the new
        // page.
        curLayoutWrapper.currentPage = pendingPageStyle
        curLayoutWrapper.pages = result.pendingPageStyles
        PUtils.iLog(TAG, "afterFilter from:$from", "curLayoutWrapper:$curLayoutWrapper")
        if (isPageChanged) {
            onPageChanged(curLayoutWrapper.currentPage)
        }
        // 分发多屏数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MultiDisplayDispatcher.getInstance()
                .dispatchDisplayData(curLayoutWrapper.pages)
        }
    }

    /**
     * 更新当前布局模式
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun updateCurLayoutMode(from: String) {
        PUtils.iLog(TAG, "updateCurLayoutMode", "updateCurLayoutMode, from:$from")
        // INVALID stops here, leaving the executor, the queued tasks and the page untouched.
        var resultModel = provider.provideLayoutMode()
        if (resultModel.layout == LayoutModeEnum.INVALID) {
            PUtils.eLog(
                TAG,
                "updateCurLayoutMode",
                "deny subsequent layout action, cos of invalid mode "
            )
            return
        }
        switchLayoutMode(resultModel)
    }

    /**
     * 切换布局模式
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    private fun switchLayoutMode(
        resultModel: ProviderResultModel,
        isRestoreLayout: Boolean = false
    ) {
        // With the same mode, curExecutor is reused and queued tasks are kept. With a different
        // mode, tasks are cleared and a fresh executor is built, but it lives only in the filter
        // model until afterFilter installs it.
        val newLayoutMode = resultModel.layout
        val curMode = curExecutor.mode
        val theSameMode = newLayoutMode == curMode
        PUtils.iLog(
            TAG,
            "switchLayoutMode",
            "theSameMode:$theSameMode, newMode:$newLayoutMode, curMode:$curMode, tempCurPageStyle:${resultModel.tempCurPageStyle}, isRestoreLayout:$isRestoreLayout"
        )
        val executor = if (theSameMode) {//与当前一样，则使用当前的脚本
            curExecutor
        } else {//模式不同，清空旧任务并创建新脚本
            clearLayoutTask()
            newLayoutMode.getLayoutExecutor().newInstance() as ILayoutExecutor<LayoutFilterModel, LayoutFilterModel>
        }

        val layoutFilterModel = LayoutFilterModel(executor)

        // The provider's style is kept for a mode change, but for the same mode it is overwritten
        // with the page style now shown.
        layoutFilterModel.tempCurPageStyle = resultModel.tempCurPageStyle
        // Intent 3 means restore, 0 same mode, 2 mode changed. For example, with curMode PHONE and
        // provider PROJECTION you get intent 2; filter(true) clears tasks and posts the PHONE
        // executor's reset, then afterFilter installs a new PROJECTION executor.
        var filterIntent = 0
        if (isRestoreLayout) {// 恢复布局
            // The lock is set before anything is queued; filter's gate still admits this request
            // because its intent is 3.
            isInitialMeetingLayoutFiltering = true
            clearLayoutTask()
            //冷启动要取消之前未完成的布局计算
            filterIntent = 3
        } else if (theSameMode) {//布局模式没有变化
            layoutFilterModel.tempCurPageStyle = curLayoutWrapper.currentPage.pageStyle
        } else {
            filterIntent = 2 //模式发生了变化
        }
        layoutFilterModel.onBeforeFilter(filterIntent, layoutFilterModel.tempCurPageStyle)
        filter(
            !theSameMode, layoutFilterModel
        )
    }

    /**
     * Lags behind a pending switch, because curExecutor changes only when afterFilter accepts an
     * intent 2 or 3 result.
     */
    val currentMode: ILayoutModeEnum<LayoutFilterModel, LayoutFilterModel>
        get() = curExecutor!!.mode


    fun notifyLayoutModeChangedBeforeUpdate(
        oldMode: LayoutModeEnum,
        newMode: LayoutModeEnum
    ) {
        for (listener in eventListeners) {
            listener.onLayoutModeChangedBeforeUpdate(oldMode, newMode)
        }
    }

    fun notifyFilterFinished(result: MultiDisplayPageInfo) {
        for (listener in eventListeners) {
            listener.onFilterFinished(result)
        }
    }

    /**
     * Lets executors push results outside a filter call. These results go through afterFilter on
     * the UI thread, so the same stale-mode, background and invalid-page checks apply.
     */
    fun notifyPollResult(resultModel: LayoutFilterModel) {
        layoutHandler.workInUiThread { afterFilter(resultModel, "notifyPollResult") }
    }

    fun notifyPageChanged(resultModel: LayoutFilterModel) {
        layoutHandler.workInUiThread { afterFilter(resultModel, "notifyPageChanged") }
    }

    /**
     * The cast throws ClassCastException if a different AbsPageStyleWrapper subclass is passed.
     */
    fun notifyPageStyleChange(newPageMode: AbsPageStyleWrapper<*>) {
        for (listener in eventListeners) {
            listener.onPageStyleChange(newPageMode as PageStyleWrapper)
        }
    }

    fun beforeNotifyPageStyleChange(
        newPageMode: PageStyleWrapper,
        meetingInMainDisplay: Boolean
    ) {
        for (listener in eventListeners) {
            listener.onBeforeNotifyPageStyleChange(newPageMode, meetingInMainDisplay)
        }
    }

    /**
     * Called only from afterFilter, and only when the page bean or the isPageChanged flag showed a
     * change.
     */
    private fun onPageChanged(pageStyle: PageStyleWrapper) {
        for (listener in eventListeners) {
            listener.onPageChanged(pageStyle)
        }
    }


    fun addLayoutEventListener(listener: LayoutEventListener) {
        eventListeners.add(listener)
    }

    fun removeLayoutEventListener(listener: LayoutEventListener) {
        eventListeners.remove(listener)
    }

    /**
     * Inner listeners receive only page-turn requests from the turnPage overloads.
     */
    fun addLayoutInnerListener(listener: LayoutInnerListener) {
        innerListeners.add(listener)
    }

    fun removeLayoutInnerListener(listener: LayoutInnerListener) {
        innerListeners.remove(listener)
    }

    /**
     * This overload checks the style by identity (!==), while the Int overload uses equals. In
     * both, a request for a style other than the current page's is ignored.
     */
    fun turnPage(isTurnToNext: Boolean, pageStyle: PageStyle) {
        if (pageStyle !== curLayoutWrapper.currentPage.pageStyle) {
            PUtils.eLog(
                TAG,
                "turnPage",
                "$pageStyle is not the to :${curLayoutWrapper.currentPage}"
            )
            return
        }
        for (listener in innerListeners) {
            listener.turnPage(isTurnToNext, pageStyle)
        }
    }

    fun turnPage(newPage: Int, pageStyle: PageStyle) {
        if (pageStyle != curLayoutWrapper.currentPage.pageStyle) {
            PUtils.eLog(
                TAG,
                "turnPage",
                "$pageStyle is not the to :${curLayoutWrapper.currentPage}"
            )
            return
        }
        for (listener in innerListeners) {
            listener.turnPage(newPage, pageStyle)
        }
    }

    /**
     * 释放无用资源
     */
    fun release() {
        // Clears tasks, drops the init lock and starts a fresh LayoutPageInfo. curExecutor is kept
        // and only its release is queued, so a later filter reuses that same object.
        PUtils.iLog(TAG, "release")
        clearLayoutTask()
        isInitialMeetingLayoutFiltering = false
        curLayoutWrapper = LayoutPageInfo()
        curExecutor?.let {
            layoutHandler.work(it::release)
        }
    }

    /**
     * Drops queued layout work. It is used on mode switch, restore, manual style change and
     * release, so an in-flight request from the old state never reaches afterFilter.
     */
    fun clearLayoutTask() {
        layoutHandler.clearAllTask()
    }

    // 手动切风格
    fun changeCurrentPageStyle(newPageStyle: PageStyleWrapper) {
        // Order matters: clear tasks so no pending result overwrites the choice, let listeners
        // react before the change, store the style, post the executor reset, then tell the
        // dispatcher. No new filter is started here.
        PUtils.iLog(
            TAG,
            "changeCurrentPageStyle",
            "newPage:$newPageStyle, prePage:${curLayoutWrapper.currentPage}"
        )
        clearLayoutTask()
        beforeNotifyPageStyleChange(newPageStyle, MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay)
        curLayoutWrapper.currentPage = newPageStyle
        curExecutor?.let {
            layoutHandler.post(it::reset)
        }
        MultiDisplayDispatcher.getInstance().notifyPageStyleChange(newPageStyle,null)
    }

    /**
     * DefaultEventListener implements every callback with empty bodies. onChooseMemberChanged is
     * never invoked from this object.
     */
    interface LayoutEventListener {
        fun onLayoutModeChangedBeforeUpdate(oldMode: LayoutModeEnum, newMode: LayoutModeEnum)
        fun onFilterFinished(result: MultiDisplayPageInfo)
        fun onPageChanged(layoutResultModel: PageStyleWrapper)
        fun onPageStyleChange(pageStyleWrapper: PageStyleWrapper)
        fun onChooseMemberChanged(totalIds: List<ChooseVideoEntity>)
        fun onBeforeNotifyPageStyleChange(newPageStyleWrapper: PageStyleWrapper,meetingInMainDisplay: Boolean)
    }

    /**
     * Both page-turn callbacks default to no-ops, so implementers override only the overload they
     * use.
     */
    interface LayoutInnerListener {
        fun turnPage(isTurnToNext: Boolean, pageStyle: PageStyle) {

        }

        fun turnPage(newPage: Int, pageStyle: PageStyle) {

        }
    }

    /**
     * Open no-op adapter, so a listener can override only the callbacks it needs.
     */
    open class DefaultEventListener : LayoutEventListener {
        override fun onLayoutModeChangedBeforeUpdate(
            oldMode: LayoutModeEnum,
            newMode: LayoutModeEnum
        ) {
        }


        override fun onFilterFinished(result: MultiDisplayPageInfo) {
        }

        override fun onPageChanged(layoutResultModel: PageStyleWrapper) {
        }

        override fun onPageStyleChange(pageStyleWrapper: PageStyleWrapper) {
        }

        override fun onChooseMemberChanged(totalIds: List<ChooseVideoEntity>) {
        }

        override fun onBeforeNotifyPageStyleChange(newPageStyleWrapper: PageStyleWrapper,meetingInMainDisplay: Boolean) {
        }

    }
}
