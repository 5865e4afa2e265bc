/*
 * Holds one display's page, total, last scroll state and listeners; clear zeroes the numbers and
 * empties the list.
 */
package com.lanvilio.ylmodulemeetinglayout.render.manager

class ViewPagerPageWrapper {
    var currentPage = 0
    var totalPage = 0
    var currentScrollState = 0
    var pageListenerList = ArrayList<ViewPagerPageManager.IViewPagerChangeListener>()

    fun clear() {
        currentPage = 0
        totalPage = 0
        currentScrollState = 0
        pageListenerList.clear()
    }
}
