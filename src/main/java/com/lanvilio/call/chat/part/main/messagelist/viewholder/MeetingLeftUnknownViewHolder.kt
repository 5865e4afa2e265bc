/*
 * Gives incoming unknown-type messages an empty long-press menu, so no items are ever offered.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView

class MeetingLeftUnknownViewHolder(view: ChatMsgReadView) : MeetingUnknownViewHolder(view) {

    override fun getMenuItems(): List<Int> {
        return mutableListOf()
    }
}
