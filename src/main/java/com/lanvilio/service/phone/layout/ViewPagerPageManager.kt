/*
 * Tracks page state for two pagers, main and assist, each in its own ViewPagerPageWrapper, which
 * holds the current page, total page count, scroll state and listener list. Every method picks one
 * wrapper by the isAssistDisplay flag and works only on that one. onPageChanged stores the new
 * page and count and then notifies listeners in three passes. onPageScrollStateChanged reports the
 * previous and new scroll states. clear resets both wrappers.
 */
package com.lanvilio.service.phone.layout

import com.lanvilio.base.debug.YLog
import com.lanvilio.service.phone.layout.model.ViewPagerPageWrapper
import com.lanvilio.ylservice.utils.PUtils

/**
 * viewpager 相关的处理类
 *
 * 主显示和辅显示的页面状态分开维护
 */
object ViewPagerPageManager {

    val mTag = "ViewPagerPageManager"

    // 主显示和辅显示各自的页面状态
    private val mainViewPagerPageWrapper = ViewPagerPageWrapper()
    /**
     * Both wrappers live as long as the object; clear resets them in place rather than replacing
     * them.
     */
    private val assistViewPagerPageWrapper = ViewPagerPageWrapper()

    fun onPageChanged(newPage: Int, totalPage: Int, isAssistDisplay: Boolean) {
        val viewPagerPageWrapper: ViewPagerPageWrapper = if (isAssistDisplay) {
            assistViewPagerPageWrapper
        } else {
            mainViewPagerPageWrapper
        }
        // Read before it is overwritten below, and used only for the log line.
        val preCurrentPage = viewPagerPageWrapper.currentPage
        val tmpPageListenerList = viewPagerPageWrapper.pageListenerList

        YLog.i(
            mTag,
            "[onPageChanged] newPage:$newPage, prePage:$preCurrentPage, totalPage:$totalPage, isAssistDisplay:$isAssistDisplay"
        )
        // 修改缓存中的值
        viewPagerPageWrapper.currentPage = newPage
        viewPagerPageWrapper.totalPage = totalPage

        // 筛选出认为新页码属于相同布局的监听器
        val list = tmpPageListenerList.asSequence().filter {
            // isTheSame is called exactly once per listener per page change, and its result both
            // triggers onDifferent and decides inclusion.
            return@filter it.isTheSame(newPage).apply {
                // 不同布局的通知
                if (!this) it.onDifferent(newPage)
            }
        }.toList()

        tmpPageListenerList.forEach {
            // The flag is inverted, so the listener's isFromMeetingMainDisplay is true for the
            // main display.
            it.onPageChanged(newPage, totalPage, !isAssistDisplay)
        }

        list.forEach {
            // 相同布局处理
            it.onTheSame(newPage)
        }
    }

    fun onPageScrollStateChanged(state: Int, isAssistDisplay: Boolean) {
        val viewPagerPageWrapper: ViewPagerPageWrapper = if (isAssistDisplay) {
            assistViewPagerPageWrapper
        } else {
            mainViewPagerPageWrapper
        }
        val currentPage: Int = viewPagerPageWrapper.currentPage
        // Captured before the new state is stored, so listeners receive both old and new values.
        val preScrollState: Int = viewPagerPageWrapper.currentScrollState
        viewPagerPageWrapper.pageListenerList.forEach {
            // Matching is done against the stored page, which onPageChanged or updateCurrentPage
            // last set.
            it.onScrollStateChanged(preScrollState, state, it.isTheSame(currentPage))
        }
        // Stored only after notifying, so the next change reports this state as the previous one.
        viewPagerPageWrapper.currentScrollState = state
    }

    /**
     * 获取当前的页码
     */
    fun getCurrentPage(isAssistDisplay: Boolean): Int {
        return if (isAssistDisplay) {
            assistViewPagerPageWrapper.currentPage
        } else {
            mainViewPagerPageWrapper.currentPage
        }
    }

    /**
     * 更新当前的页码
     */
    fun updateCurrentPage(isAssistDisplay: Boolean, page: Int) {
        if (isAssistDisplay) {
            // Neither notifies listeners nor changes totalPage; a later scroll-state change
            // compares against this page.
            assistViewPagerPageWrapper.currentPage = page
        } else {
            mainViewPagerPageWrapper.currentPage = page
        }
    }

    /**
     * 获取当前总页码
     */
    fun getCurrentTotalPage(isAssistDisplay: Boolean): Int {
        return if (isAssistDisplay) {
            assistViewPagerPageWrapper.totalPage
        } else {
            mainViewPagerPageWrapper.totalPage
        }
    }

    /**
     * 判断是否与当前页码相同
     */
    fun isTheSamePageToCurrent(page: Int, isAssistDisplay: Boolean): Boolean {
        // Compares against the stored page, which can differ from what the pager shows if
        // updateCurrentPage was used.
        return page == if (isAssistDisplay) {
            assistViewPagerPageWrapper.currentPage
        } else {
            mainViewPagerPageWrapper.currentPage
        }
    }

    /**
     * 添加页面切换监听器
     */
    fun addPageListener(listener: IViewPagerChangeListener, isAssistDisplay: Boolean) {
        val viewPagerPageWrapper: ViewPagerPageWrapper = if (isAssistDisplay) {
            assistViewPagerPageWrapper
        } else {
            mainViewPagerPageWrapper
        }
        viewPagerPageWrapper.pageListenerList.add(listener)
        YLog.i(mTag, "[addPageListener] size:${viewPagerPageWrapper.pageListenerList.size}")
    }

    /**
     * 移除页面切换监听器
     */
    fun removePageListener(listener: IViewPagerChangeListener, isAssistDisplay: Boolean) {
        val viewPagerPageWrapper: ViewPagerPageWrapper = if (isAssistDisplay) {
            assistViewPagerPageWrapper
        } else {
            mainViewPagerPageWrapper
        }
        viewPagerPageWrapper.pageListenerList.remove(listener)
        YLog.i(mTag, "[removePageListener] size:${viewPagerPageWrapper.pageListenerList.size}")
    }

    /**
     * 清除当前缓存的数据
     */
    fun clear() {
        PUtils.iLog(mTag, "clear")

        mainViewPagerPageWrapper.clear()
        assistViewPagerPageWrapper.clear()
    }

    /**
     * 滑动监听器
     */
    interface IViewPagerChangeListener {
        /**
         * 页码变化的消息
         */
        fun onPageChanged(newPage: Int, totalCount: Int, isFromMeetingMainDisplay: Boolean) {}

        /**
         * 拖动状态切换
         */
        fun onScrollStateChanged(preState: Int, newState: Int, isTheSamePage: Boolean) {}

        /**
         * 判断页码是否属于相同布局
         */
        fun isTheSame(newPos: Int): Boolean = false

        /**
         * 相同的布局
         */
        fun onTheSame(newPos: Int) {}

        /**
         * 不同的布局
         */
        fun onDifferent(newPos: Int) {}
    }

    /**
     * Inherits every default, so isTheSame is false and subclasses get onDifferent on each page
     * change unless they override it.
     */
    open class DefaultListener: IViewPagerChangeListener
}
