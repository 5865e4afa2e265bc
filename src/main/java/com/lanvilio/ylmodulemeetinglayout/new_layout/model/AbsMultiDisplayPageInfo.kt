/*
 * Groups the page wrappers that belong to one screen ID; toString sums up each wrapper's style and
 * model count.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

open class AbsMultiDisplayPageInfo<PageUIModel, PageWrapper : AbsPageStyleWrapper<PageUIModel>> {
    /**
     * 屏幕id
     */
    var displayId: Int = 0

    /**
     * 当前屏幕所有页面的数据，包括当前最新的页面数据
     */
    val pages = arrayListOf<PageWrapper>()

    override fun toString(): String {
        val sb =
            StringBuilder("MultiDisplayPageInfo{displayId:$displayId, [")
        // Each page prints only its style and model count, so the log line stays short however
        // large the models are.
        for (page in pages) {
            sb.append(" (pageStyle" + page.pageStyle + ", pagerModel.size:" + page.pagerModels.size + ")")
        }
        sb.append("]}")
        pages.toString()
        return sb.toString()
    }
}
