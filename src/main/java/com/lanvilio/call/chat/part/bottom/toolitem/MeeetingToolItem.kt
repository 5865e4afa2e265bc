/*
 * Base type for bottom-bar tool items, whose resource ids default to 0 and whose click does
 * nothing until subclasses override them.
 */
package com.lanvilio.call.chat.part.bottom.toolitem

import com.lanvilio.call.chat.action.IMeetingMsgOwner

open class MeeetingToolItem {

    var mAction: IMeetingMsgOwner? = null

    open val textResStr: Int
        get() = 0

    open val iconFontResStr: Int
        get() = 0

    open val itemId: Int
        get() = 0

    open fun onItemClick() {
    }

}
