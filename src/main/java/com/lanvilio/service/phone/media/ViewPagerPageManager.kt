/*
 * Tracks paging state for two displays, main and assist, each in its own ViewPagerPageWrapper
 * holding the current page, page count, scroll state and listeners. Callers report page changes
 * and scroll-state changes together with a display flag. The manager updates that display's
 * wrapper and notifies only that display's listeners. On a page change, listeners that do not
 * claim the new page get onDifferent first, then every listener gets onPageChanged, then the
 * claiming ones get onTheSame. Queries read one display's stored values, and clear resets both
 * displays.
 */
package com.lanvilio.service.phone.media

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylservice.utils.PUtils

/**
 * @desc :  页面指示器 变动管理
 */
object ViewPagerPageManager {
    val mTag = "ViewPagerPageManager"

    /**
     * 主界面、副界面 页面变动 辅助类
     */
    private val mainViewPagerPageWrapper = ViewPagerPageWrapper()
    private val assistViewPagerPageWrapper = ViewPagerPageWrapper()

    /**
     * 页面变动的listener
     */
    interface IViewPagerChangeListener {
        /**
         * 页面变了
         *
         * @param newPage 变更到新的页面
         * @param totalCount 总共有多少页
         * @param isFromMeetingMainDisplay 这个变更是否来自于会议的主显示器
         */
        fun onPageChanged(newPage: Int, totalCount: Int, isFromMeetingMainDisplay: Boolean) {}

        /**
         * 与变更索引的页面值 相同的 page
         */
        fun onTheSame(newPos: Int) {}

        /**
         * 与变更索引的页面 值 不相同的
         */
        fun onDifferent(newPos: Int) {}

        /**
         * 是同一个页
         */
        fun isTheSame(newPos: Int): Boolean {
            // With the default of false, a listener that does not override this counts as off
            // every page and gets onDifferent on each page change.
            return false
        }

        /**
         * listener滑动状态变化
         *
         * @param preState 变更前的滑动状态
         * @param newState 变更后的滑动状态
         * @param isTheSamePage 这次滑动事件是否只限于同一页
         */
        fun onScrollStateChanged(preState: Int, newState: Int, isTheSamePage: Boolean) {}
    }

    /**
     * Every interface method already has a default body, so subclasses override only what they
     * need.
     */
    open class DefaultListener : IViewPagerChangeListener

    /**
     * 页面变更回调
     *
     * @param newPage 新的页
     * @param isAssistDisplay true辅助显示器变更 false主显示器变更
     */
    fun onPageChanged(newPage: Int, totalPage: Int, isAssistDisplay: Boolean) {
        val vpPageWrapper = if (isAssistDisplay) assistViewPagerPageWrapper else mainViewPagerPageWrapper

        val prePage = vpPageWrapper.currentPage
        val listListeners = vpPageWrapper.pageListenerList
        YLog.i(mTag, "[onPageChanged] newPage:$newPage, prePage:$prePage, totalPage:$totalPage, isAssistDisplay:$isAssistDisplay")
        // The page is stored before any listener runs, so getCurrentPage called from inside a
        // callback already returns newPage.
        vpPageWrapper.currentPage = newPage
        vpPageWrapper.totalPage = totalPage

        // The sequence filter is lazy, but toList forces it here, so isTheSame and onDifferent run
        // for every listener in list order before any onPageChanged call.
        val isTheSameTo = listListeners.asSequence().filter {
            val theSame = it.isTheSame(newPage)
            if (!theSame) {
                it.onDifferent(newPage)
            }
            theSame
        }.toList()

        listListeners.forEach {
            // The flag is inverted: true means the change came from the main display.
            it.onPageChanged(newPage, totalPage, !isAssistDisplay)
        }

        // Example: with listener A claiming page 2 and listener B not, newPage 2 gives
        // B.onDifferent, then onPageChanged for A and B, then A.onTheSame.
        isTheSameTo.forEach {
            it.onTheSame(newPage)
        }
    }

    /**
     * 监听滑动状态改变
     *
     * @param state 当前事务状态
     */
    fun onPageScrollStateChanged(state: Int, isAssistDisplay: Boolean) {
        val vpPageWrapper = if (isAssistDisplay) assistViewPagerPageWrapper else mainViewPagerPageWrapper

        val prePage = vpPageWrapper.currentPage
        val preState = vpPageWrapper.currentScrollState
        val listListeners = vpPageWrapper.pageListenerList
        listListeners.forEach {
            // isTheSame is checked against the page held before this call. preState is the stored
            // state, which stays the old value until the next line replaces it.
            it.onScrollStateChanged(preState, state, it.isTheSame(prePage))
        }
        vpPageWrapper.currentScrollState = state
    }

    /**
     * 获取当前页
     */
    fun getCurrentPage(isAssistDisplay: Boolean): Int {
        return if (isAssistDisplay) assistViewPagerPageWrapper.currentPage else mainViewPagerPageWrapper.currentPage
    }

    /**
     * Sets the page without notifying listeners and without touching totalPage.
     */
    fun updateCurrentPage(isAssistDisplay: Boolean, page: Int) {
        if (isAssistDisplay) assistViewPagerPageWrapper.currentPage = page else mainViewPagerPageWrapper.currentPage = page
    }

    /**
     * 获取当前总页数
     */
    fun getCurrentTotalPage(isAssistDisplay: Boolean): Int {
        return if (isAssistDisplay) assistViewPagerPageWrapper.totalPage else mainViewPagerPageWrapper.totalPage
    }

    /**
     * 页码 与 对应显示器的当前页保持一致
     */
    fun isTheSamePageToCurrent(page: Int, isAssistDisplay: Boolean): Boolean {
        return if (isAssistDisplay) page == assistViewPagerPageWrapper.currentPage else page == mainViewPagerPageWrapper.currentPage
    }

    fun addPageListener(listener: IViewPagerChangeListener, isAssistDisplay: Boolean) {
        val vpPageWrapper = if (isAssistDisplay) assistViewPagerPageWrapper else mainViewPagerPageWrapper
        // The list is an ArrayList, so adding the same listener twice makes it get notified twice.
        // remove drops one occurrence.
        vpPageWrapper.pageListenerList.add(listener)
        YLog.i(mTag, "[addPageListener] size:${vpPageWrapper.pageListenerList.size}")
    }

    fun removePageListener(listener: IViewPagerChangeListener, isAssistDisplay: Boolean) {
        val vpPageWrapper = if (isAssistDisplay) assistViewPagerPageWrapper else mainViewPagerPageWrapper
        vpPageWrapper.pageListenerList.remove(listener)
        YLog.i(mTag, "[removePageListener] size:${vpPageWrapper.pageListenerList.size}")
    }

    /**
     * This also drops every listener, so listeners must register again after clear.
     */
    fun clear() {
        PUtils.iLog(mTag, "clear")
        mainViewPagerPageWrapper.clear()
        assistViewPagerPageWrapper.clear()
    }
}
