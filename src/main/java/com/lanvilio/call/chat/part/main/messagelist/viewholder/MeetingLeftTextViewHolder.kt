/*
 * Builds the long-press menu for incoming text messages: item 1 is always offered, and item 2 only
 * when the view model says the session is interactive.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView

class MeetingLeftTextViewHolder(view: ChatMsgReadView) : MeetingTextViewHolder(view) {

    override fun getMenuItems(): List<Int>? {
        val menuItems = mutableListOf<Int>()
        menuItems.add(1)
        if (holderLogic?.getViewModel()?.isSessionInteractive() == true) {
            menuItems.add(2)
        }
        return menuItems
    }
}
