/*
 * Mutable holder for one layout style offered on a display: its page style, whether it is disabled
 * or selected, and its page info within the space. The defaults are display 0, the invalid page
 * style, both flags false and a new PageBean.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageBean
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle

/**
 * @description : 简单布局样式信息
 */
data class SimpleLayoutStyleEntity(
        /**
         * display id
         */
        var displayId: Int = 0,
        /**
         * 分页风格信息
         */
        var pageStyleInfo: IPageStyle = PageStyle.INVALID,
        /**
         * 是否禁止该布局风格
         */
        var disabled: Boolean = false,
        /**
         * 是否选中该布局风格
         */
        var selected: Boolean = false,
        /**
         * 该分页信息 在 空间 的分页信息
         */
        var pageBean: PageBean = PageBean()
){
    /**
     * pageBean is left out of the text.
     */
    override fun toString(): String {
        return "(displayId=$displayId, disabled=$disabled, pageStyle=$pageStyleInfo, selected=$selected)"
    }
}
