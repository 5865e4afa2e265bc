/*
 * Adds to ILayoutListener a page-model style callback whose default body does nothing, so
 * implementers may skip it.
 */
package com.lanvilio.service.phone.layout.inf

import com.lanvilio.service.phone.listener.ILayoutListener
import com.lanvilio.service.phone.model.Layout

interface ILayoutEventListener : ILayoutListener {
    /**
     * 以布局样式更新页面模式，默认不处理
     */
    fun onUpdatePageModelWithStyle(cid: Int, style: Layout) {}
}
