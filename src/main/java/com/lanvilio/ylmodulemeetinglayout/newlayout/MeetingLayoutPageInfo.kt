/*
 * Meeting page info whose default page wrapper is a freshly constructed PageStyleWrapper.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout

import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo

class MeetingLayoutPageInfo : BaseLayoutPageInfo() {
    override fun getDefaultPageWrapper(): PageStyleWrapper {
        return PageStyleWrapper()
    }
}
