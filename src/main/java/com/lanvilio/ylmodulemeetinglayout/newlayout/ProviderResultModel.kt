/*
 * Holds the interim result for one layout mode during a seamless switch: a temporary page style
 * that starts as PageStyle.INVALID, and a roll-call start flag that stays null until it is set.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle

/**
 * 无缝切换数据模型
 */
class ProviderResultModel(val layout: MeetingLayoutModeEnum) {

    // 临时计算结果
    var tempCurPageStyle: IPageStyle = PageStyle.INVALID
    /**
     * 点名布局是否启动标志
     */
    var isRollCallLayoutStart: Boolean? = null

    override fun toString(): String {
        return "ProviderResultModel(layout=$layout, tempCurPageStyle=$tempCurPageStyle, isRollCallLayout = $isRollCallLayoutStart)"
    }
}
