/*
 * Carries the outcome of one layout computation: the executor that produced it, a filter value,
 * interim page styles by key, the page style or list of styles for a seamless switch, page info by
 * key, and a cancel flag with a message. Every field is mutable and has a default, so a response
 * starts empty and is filled in as the work proceeds.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutExecutor
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutResponse
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * executor may be null, and toString then prints layoutMode=null through the safe call.
 */
class MeetingLayoutResponse(val executor: ILayoutExecutor<MeetingLayoutRequester, MeetingLayoutResponse>? = null
) : ILayoutResponse {
    var filterIntent: Int = 0
    var tempCurPageStyle: Map<Int, IPageStyle> = HashMap()
    /**
     *  要无缝切换的布局信息
     */
    var pendingPageStyle: PageStyleWrapper = PageStyleWrapper()
    /**
     * 要无缝切换的布局列表
     */
    var pendingPageStyles: CopyOnWriteArrayList<PageStyleWrapper> = CopyOnWriteArrayList()
    /**
     * As a LinkedHashMap, it is iterated in the order its keys were first inserted.
     */
    var pendingPageInfo: LinkedHashMap<Int, BaseLayoutPageInfo> = linkedMapOf()

    var isCanceled: Boolean = false

    var msg: String = ""

    /**
     * pendingPageInfo is left out of this text.
     */
    override fun toString(): String {
        return "MeetingLayoutResponse(layoutMode=${executor?.mode}" +
                ", filterIntent=$filterIntent" +
                ", tempCurPageStyle=$tempCurPageStyle" +
                ", pendingPageStyle=$pendingPageStyle" +
                ", pendingPageStyles=$pendingPageStyles" +
                ", isCanceled=$isCanceled" +
                ", msg='$msg')"
    }

}
