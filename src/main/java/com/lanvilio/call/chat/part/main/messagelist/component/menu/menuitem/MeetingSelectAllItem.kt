/*
 * Selects all text through the select-text helper. A null helper makes the click do nothing.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem

import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.yltalk.R

class MeetingSelectAllItem : MeetingChatMenuItem() {

    override fun getTextStr(): Int {
        return R.string.select_all
    }

    override fun onItemClick(selectTextHelper: SelectTextHelper?) {
        selectTextHelper?.selectAll()
    }
}
