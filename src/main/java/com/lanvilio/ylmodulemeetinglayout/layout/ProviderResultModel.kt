/*
 * Holds a chosen layout mode with a mutable current page style and custom type, starting as
 * INVALID and blank.
 */
package com.lanvilio.ylmodulemeetinglayout.layout

import com.lanvilio.ylmodulemeetinglayout.layout.mode.LayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.layout.page.PageStyle

class ProviderResultModel constructor(val layout:LayoutModeEnum){
    var tempCurPageStyle: PageStyle = PageStyle.INVALID
    var tempCurCustomType: String = ""
    /**
     * The text shows the layout and page style but leaves out tempCurCustomType.
     */
    override fun toString(): String {
        return "ProviderResultModel(layout=$layout, tempCurPageStyle=$tempCurPageStyle)"
    }

}
