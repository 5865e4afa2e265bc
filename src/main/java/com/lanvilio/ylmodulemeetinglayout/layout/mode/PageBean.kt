/*
 * Paging state for a layout: current page (1-based, see FIRST_PAGE), total pages, and indices into
 * the pager list and the mode list.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.mode

data class PageBean(
    var currentPage : Int = 1,  // 当前页
    var totalPage : Int = 0, //总页数
    var firstShowingPicIndex : Int = 0, //当前展示的第一个pager 在pagerModels中对的index
    var totalIndex : Int = 0, //当前选中模式在总的模式列表里的index
) {
    companion object{
        const val FIRST_PAGE : Int = 1
    }
    /**
     * Overwrites all four fields in place from another instance.
     */
    fun copyData(pageBean: PageBean) {
        this.currentPage = pageBean.currentPage
        this.totalPage = pageBean.totalPage
        this.firstShowingPicIndex = pageBean.firstShowingPicIndex
        this.totalIndex = pageBean.totalIndex
    }
}
