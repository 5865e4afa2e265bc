/*
 * Contract for filters that add one display's pages to a layout response.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

/**
 * 独立页面过滤器
 */
interface IPageFilter {
    fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int): MeetingLayoutResponse

}
