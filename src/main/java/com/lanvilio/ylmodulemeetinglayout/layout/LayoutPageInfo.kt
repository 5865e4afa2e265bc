/*
 * Page-info holder whose default current page is an empty PageStyleWrapper; LayoutModeManager
 * creates one at start and on release.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo

class LayoutPageInfo : BaseLayoutPageInfo() {
    override fun getDefaultPageWrapper(): PageStyleWrapper {
        return PageStyleWrapper()
    }

}
