/*
 * Builds the long-press menu for outgoing text messages: item 1 always, plus items 2 and 3 when
 * the state is 3 and the session is interactive.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView

class MeetingRightTextViewHolder(view: ChatMsgReadView) : MeetingTextViewHolder(view) {

    override fun getMenuItems(): List<Int>? {
        val menuItems = mutableListOf<Int>()
        menuItems.add(1)
        val canReply = holderLogic?.getViewModel()?.isSessionInteractive() ?: false
        if (mMsgStateType == 3 && canReply) {
            menuItems.add(2)
            menuItems.add(3)
        }
        return menuItems
    }
}
