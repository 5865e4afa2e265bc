/*
 * Adapts the base single-argument filter to a form that also takes an optional
 * LayoutFilterRequestModel, so subclasses implement only the richer version.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.page

import com.lanvilio.ylmodulemeetinglayout.newlayout.LayoutFilterRequestModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.MeetingLayoutResponse

/**
 * 自由模式的
 */
abstract class BaseFreePageFilter(layoutModeName: String, layoutManager: MeetingLayoutManager) : BasePageFilter(layoutModeName, layoutManager) {

    abstract fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int, layoutFilterRequestModel: LayoutFilterRequestModel?): MeetingLayoutResponse

    /**
     * Callers without a request reach the subclass with a null request.
     */
    override fun filter(layoutFilterModel: MeetingLayoutResponse, displayId: Int): MeetingLayoutResponse {
        return filter(layoutFilterModel, displayId, null)
    }

}
