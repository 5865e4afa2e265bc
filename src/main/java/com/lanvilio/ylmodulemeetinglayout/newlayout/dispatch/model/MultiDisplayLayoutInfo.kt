/*
 * Page info for multiple displays. copyData rebuilds another page info's pages and current page as
 * new PageStyleWrapper objects, each filled through its own copyData.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo

class MultiDisplayLayoutInfo : BaseLayoutPageInfo() {

    override fun getDefaultPageWrapper(): PageStyleWrapper {
        return PageStyleWrapper()
    }

    fun copyData(data: BaseLayoutPageInfo) {
        descrition = data.descrition

        // Copies are appended to the existing pages without clearing them first, so calling
        // copyData twice puts each page in the list twice.
        data.pages.forEach {
            val pageStyleWrapper = PageStyleWrapper()
            pageStyleWrapper.copyData(it)
            pages.add(pageStyleWrapper)
        }
        currentPage = PageStyleWrapper().apply {
            copyData(data.currentPage)
        }

        hasShare = data.hasShare
    }
}
