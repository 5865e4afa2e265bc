/*
 * Mutable paging state for one display: current page, page count, scroll state and listeners, all
 * set back to zero or empty by clear.
 */
package com.lanvilio.service.phone.media

/**
 * @desc :  主体页面 滑事件 辅助类
 */
class ViewPagerPageWrapper {

    var currentPage = 0

    var totalPage = 0

    /**
     * 当前滑动状态
     */
    var currentScrollState = 0

    var pageListenerList = arrayListOf<ViewPagerPageManager.IViewPagerChangeListener>()

    fun clear() {
        currentPage = 0
        totalPage = 0
        currentScrollState = 0
        pageListenerList.clear()
    }

}
