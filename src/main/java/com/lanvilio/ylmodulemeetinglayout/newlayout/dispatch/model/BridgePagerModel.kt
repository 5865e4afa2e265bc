/*
 * Describes one business page: its type, background, layout name, window-area split, the video
 * windows placed on it and its page number.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel

import java.util.ArrayList

/**
 * desc   : 对应具体的某一个业务页面的信息数据
 *
 */
class BridgePagerModel {

    //界面类型
    @PageType
    var type: Int = 0

    //背景图地址
    var backgroundPath: String? = ""
    var layoutType = ""

    //窗口划分区域
    var windowAreaMap: List<Pair<Float, Int>> = ArrayList()

    /**
     * Mutable, so callers add or remove windows in place.
     */
    var mUnitVideoModelList = mutableListOf<CustomWindowModel>()

    //页码
    var mPagePosition: Int = -1

    /**
     * Source retention drops the annotation from compiled classes; it only marks fields in source.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PageType
}
