/*
 * Tracks paging state per display and passes page events to the listeners registered on that
 * display. Each display id maps to a ViewPagerPageWrapper holding current page, total pages, last
 * scroll state and listeners. addPageListener is the only call that creates a wrapper, so every
 * other call on a display without one logs and returns early, or returns -1 or false.
 * onPageChanged stores the new page, pushes it to LayoutBridgeManager and SubscribeManager, then
 * notifies listeners; the page video views read getCurrentPage to decide whether to start
 * rendering.
 */
package com.lanvilio.ylmodulemeetinglayout.render.manager

import com.lanvilio.base.debug.YLog
import com.lanvilio.double_screen.DisplayUtils
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.MultiDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.remote.LayoutBridgeManager
import com.lanvilio.ylmodulemeetinglayout.subscribe.SubscribeManager
import com.lanvilio.ylservice.utils.PUtils

object ViewPagerPageManager {
    val mTag = "ViewPagerPageManager"
    /**
     * Keyed by display id; entries stay after their last listener is removed and go away only
     * through clear.
     */
    private val pageWrapperMap = HashMap<Int, ViewPagerPageWrapper>()

    /**
     * 页面切换
     */
    fun onPageChanged(newPage: Int, totalPage: Int, displayId: Int) {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[onPageChanged] deny! pageWrapper is none")
            return
        }

        // A change counts as coming from the meeting main display only when the meeting is on the
        // main display and this display is not the assist one.
        val isAssistDisplay = DisplayUtils.isAssistDisplayByVirtualId(displayId)
        val meetingInMainDisplay = MultiDisplayDispatcher.getInstance().isMeetingInMainDisplay()
        val isMeetingMainDisplay = meetingInMainDisplay && !isAssistDisplay

        val prePage = pageWrapper.currentPage
        val pageListenerList = pageWrapper.pageListenerList
        YLog.i(
                mTag,
                "[onPageChanged] newPage:$newPage, prePage:$prePage, totalPage:$totalPage, isMeetingMainDisplay:$isMeetingMainDisplay" +
                        ", meetingInMainDisplay:$meetingInMainDisplay,  isAssistDisplay:$isAssistDisplay"
        )
        // State is stored before any listener runs, so a listener calling getCurrentPage or
        // isTheSamePageToCurrent already sees newPage.
        pageWrapper.currentPage = newPage
        pageWrapper.totalPage = totalPage
        LayoutBridgeManager.getInstance().setPageInfo(displayId, newPage, totalPage)
        SubscribeManager.subscribeOnPageChanged(newPage, displayId)

        // toList forces the lazy sequence, so all onDifferent calls run, in list order, before any
        // onPageChanged; a listener keeping the default isTheSame gets onDifferent on every
        // change.
        val sameListener = pageListenerList.asSequence().filter {
            val same = it.isTheSame(newPage)
            if (!same) {
                it.onDifferent(newPage)
            }
            same
        }.toList()

        pageListenerList.forEach {
            it.onPageChanged(newPage, totalPage, isMeetingMainDisplay)
        }

        // Runs last, only for listeners whose isTheSame was true, so on a switch to page 2 a
        // listener whose isTheSame(2) is true sees onPageChanged and then onTheSame.
        sameListener.forEach {
            it.onTheSame(newPage)
        }
    }

    /**
     * 页面滚动状态回调
     */
    fun onPageScrollStateChanged(state: Int, displayId: Int) {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[onPageChanged] deny! pageWrapper is none")
            return
        }

        val pageListenerList = pageWrapper.pageListenerList
        val currentPage = pageWrapper.currentPage
        // The stored state is passed as preState and replaced only after all listeners run, so
        // each one sees the old and new pair.
        val currentScrollState = pageWrapper.currentScrollState

        pageListenerList.forEach {
            val isTheSame = it.isTheSame(currentPage)
            it.onScrollStateChanged(currentScrollState, state, isTheSame)
        }
        pageWrapper.currentScrollState = state
    }

    /**
     * 获取 PAGE
     */
    fun getCurrentPage(displayId: Int): Int {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[getCurrentPage] deny! pageWrapper is none")
            // -1 marks a display with no registered listener.
            return -1
        }
        return pageWrapper.currentPage
    }

    /**
     * 获取 PAGE 总数
     */
    fun getCurrentTotalPage(displayId: Int): Int {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[getCurrentTotalPage] deny! pageWrapper is none")
            return -1
        }

        return pageWrapper.totalPage
    }

    /**
     * 更新当次新页面
     */
    fun updateCurrentPage(displayId: Int, page: Int) {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[updateCurrentPage] deny! pageWrapper is none")
            return
        }
        // Changes only the stored page; listeners, LayoutBridgeManager and SubscribeManager are
        // not told.
        pageWrapper.currentPage = page
    }

    /**
     * 判断当前页面是否和选中的页面相同
     */
    fun isTheSamePageToCurrent(page: Int, displayId: Int): Boolean {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[isTheSamePageToCurrent] deny! pageWrapper is none")
            return false
        }

        return page == pageWrapper.currentPage
    }

    /**
     * 添加要监听的事件
     */
    fun addPageListener(listener: IViewPagerChangeListener, displayId: Int) {
        // The wrapper is created on first registration; a listener added twice is stored and
        // notified twice.
        val pageWrapper = pageWrapperMap[displayId] ?: ViewPagerPageWrapper()

        pageWrapper.pageListenerList.add(listener)
        pageWrapperMap[displayId] = pageWrapper

        YLog.i(mTag, "[addPageListener]" + "displayId:$displayId" + "  size:${pageWrapper.pageListenerList.size}")
    }

    /**
     * 移除某个监听的事件
     */
    fun removePageListener(listener: IViewPagerChangeListener, displayId: Int) {
        val pageWrapper = pageWrapperMap[displayId]
        if (pageWrapper == null){
            YLog.i(mTag, "[removePageListener] deny! pageWrapper is none")
            return
        }
        // The wrapper is kept even when its list empties, so the page and total stay readable.
        pageWrapper.pageListenerList.remove(listener)
        YLog.i(mTag, "[removePageListener] displayId $displayId" + " size:${pageWrapper.pageListenerList.size}")
    }

    fun clear(){
        PUtils.iLog(mTag, "clear")
        // Drops every display's wrapper and listeners; later calls are denied until a listener is
        // added again.
        pageWrapperMap.clear()
    }

    /**
     * 分页布局回调
     */
    interface IViewPagerChangeListener {
        /**
         * Decides whether a listener gets onTheSame or onDifferent on a page change; every method
         * here defaults to a no-op or false.
         */
        fun isTheSame(newPos: Int): Boolean {
            return false
        }

        fun onTheSame(newPos: Int) {}

        fun onDifferent(newPos: Int) {}

        /**
         * 页面滚动状态回调
         */
        fun onScrollStateChanged(preState: Int, newState: Int, isTheSamePage: Boolean) {}

        /**
         * 页面切换时的回调
         *
         * @param newPage 当前最新的page
         * @param totalCount page总数
         */
        fun onPageChanged(newPage: Int, totalCount: Int, isFromMeetingMainDisplay: Boolean) {}

    }

    /**
     * Open so callers can subclass it and override only the callbacks they need.
     */
    open class DefaultListener : IViewPagerChangeListener
}
