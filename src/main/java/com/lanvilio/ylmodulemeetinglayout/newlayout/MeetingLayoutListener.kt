/*
 * Declares the callback interface for the new meeting layout, based on ILayoutListener with
 * PagerModel and PageStyleWrapper. Both added callbacks have empty default bodies, so implementers
 * override only what they need.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ChooseVideoEntity
import com.lanvilio.ylmodulemeetinglayout.PagerModel
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutListener
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum

interface MeetingLayoutListener: ILayoutListener<PagerModel, PageStyleWrapper> {
    /**
     * Receives the new page style and the id of the display it belongs to; the default does
     * nothing.
     */
    fun onPageChanged(layoutResultModel: PageStyleWrapper, displayId: Int) {}

    //选看列表更新，传ChooseVideoEntity供调用方自行使用
    fun onChooseMemberChanged(
        displayId: Int,
        totalIds: List<ChooseVideoEntity>
    ) {}

    /**
     * Only forwards to the ILayoutListener default, so behaviour is unchanged unless an
     * implementer overrides it.
     */
    override fun onLayoutModeChangedBeforeUpdate(
        oldMode: ILayoutModeEnum<*, *>,
        newMode: ILayoutModeEnum<*, *>
    ) {
        super.onLayoutModeChangedBeforeUpdate(oldMode, newMode)
    }

    /**
     * Also forwards unchanged, passing on whether the style change is a preview.
     */
    override fun onBeforeNotifyPageStyleChange(
        newPageStyleWrapper: PageStyleWrapper,
        isPreview: Boolean
    ) {
        super.onBeforeNotifyPageStyleChange(newPageStyleWrapper, isPreview)
    }
}
