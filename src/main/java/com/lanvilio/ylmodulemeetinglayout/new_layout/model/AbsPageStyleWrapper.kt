/*
 * Pairs one screen ID and page style with that page's models, its page bean and its change flags.
 * ifPageTheSameAndCopy and copyData write into the existing pageBean and pagerModels objects
 * rather than replacing them, so any references other code holds still see the new values.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageBean
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.IPageStyle

/**
 * 一种布局对应多页数据
 */
abstract class AbsPageStyleWrapper<PageUIModel> {
    /**
     * 屏幕Id
     */
    var displayId = 0


    /**
     * Set from the abstract getDefaultPageStyle while the base constructor runs.
     */
    var pageStyle = getDefaultPageStyle()

    var pagerModels = arrayListOf<PageUIModel>()
        set(value) {
            field = value
        }
    var pageBean = PageBean()

    /**
     * 是否改变页码
     */
    var isPageChanged = false
    var hasShare: Boolean = false

    abstract fun getDefaultPageStyle(): IPageStyle


    /**
     * 页码不同，数据同步
     */
    fun ifPageTheSameAndCopy(pageBean: PageBean) {
        // If the beans are equal, the bean is left as it is and isPageChanged is set to false. If
        // they differ, the new bean is copied in and the flag is set to true.
        if (!this.pageBean.equals(pageBean)) {
            isPageChanged = true
            this.pageBean.copyData(pageBean)
        } else {
            isPageChanged = false
        }
    }

    /**
     * 数据同步
     */
    fun copyData(data: AbsPageStyleWrapper<PageUIModel>) {
        displayId = data.displayId
        // The style is assigned by reference, while the models and the bean below are copied into
        // this wrapper's own objects.
        pageStyle = data.pageStyle
        pagerModels.clear()
        pagerModels.addAll(data.pagerModels)
        pageBean.copyData(data.pageBean)
        isPageChanged = data.isPageChanged
        hasShare = data.hasShare
    }

    override fun toString(): String {
        return "PageStyleWrapper(displayId=$displayId, pageStyle=$pageStyle, hasShare=$hasShare, pagerModels.size=${pagerModels.size})"
    }


}
