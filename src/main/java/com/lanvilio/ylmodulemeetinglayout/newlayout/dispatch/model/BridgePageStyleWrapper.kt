/*
 * Wraps one page style with its pager models, page parameters, target display id and a
 * page-changed flag.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageBean
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle

import java.util.ArrayList

/**
 * desc   : 包含不同页面样式的数据，由旧的页面布局信息封装
 * 1. 不含有文档信息
 * 2. 使用新的页面配置信息封装
 */
class BridgePageStyleWrapper {

    /**
     * Stays INVALID until a real style is assigned.
     */
    var pageStyle = PageStyle.INVALID
    var hasShare = false

    var pagerModels = ArrayList<BridgePagerModel>()
    var pageBean: PageBean = PageBean() //页面参数

    /**
     * Defaults to 0 until a display is set.
     */
    var displayId =0
    var isPageChanged = false //是否页面变化
}
