/*
 * Mutable holder of pager position, scroll state, page count and change listeners; clear() resets
 * all three counters to zero and drops every registered listener.
 */
package com.lanvilio.service.phone.layout.model

import com.lanvilio.service.phone.layout.ViewPagerPageManager

/**
 * 封装 viewpager 当前页，总页数的相关信息
 */
class ViewPagerPageWrapper {

    var currentPage = 0

    var currentScrollState = 0

    var totalPage = 0

    var pageListenerList = ArrayList<ViewPagerPageManager.IViewPagerChangeListener>()

    fun clear() {
        currentPage = 0
        totalPage = 0
        currentScrollState = 0
        pageListenerList.clear()
    }
}
