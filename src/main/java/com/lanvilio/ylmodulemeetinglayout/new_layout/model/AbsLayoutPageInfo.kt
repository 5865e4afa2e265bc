/*
 * Base holder for a layout's page state: a thread-safe list of page wrappers, the current page,
 * and share and master-device flags.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.model

import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsLayoutPageInfo<PageUIModel, PageWrapper : AbsPageStyleWrapper<PageUIModel>> {
    var hasShare = false
    var descrition = ""
    var pages = CopyOnWriteArrayList<PageWrapper>()
    var isMasterDevice = true
    /**
     * Set from the abstract getDefaultPageWrapper while the base constructor runs, before any
     * subclass properties are initialized.
     */
    var currentPage: PageWrapper = getDefaultPageWrapper()

    abstract fun getDefaultPageWrapper(): PageWrapper


    override fun toString(): String {
        return "LayoutModeWrapper = >\n" +
                "curPage=$currentPage,\n" +
                "pages.size:${pages.size} => ${pages})"
    }


}
