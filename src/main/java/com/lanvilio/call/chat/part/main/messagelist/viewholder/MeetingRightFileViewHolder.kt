/*
 * Builds the long-press menu for outgoing file messages, which stays empty unless every check
 * below passes.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.utils.FileTool
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView

class MeetingRightFileViewHolder(view: ChatMsgReadView) : MeetingFileViewHolder(view) {

    override fun getMenuItems(): List<Int>? {
        val menuItems = mutableListOf<Int>()
        // Any state other than 3 returns an empty list before the file is checked. Items 2 and 3
        // are then added together only if FileTool reports the file exists and the session is
        // interactive. A null view model counts as not interactive.
        if (mMsgStateType != 3) return menuItems
        val canReply = holderLogic?.getViewModel()?.isSessionInteractive() ?: false
        if (FileTool.isExist(mData?.getFile()) && canReply) {
            menuItems.add(2)
            menuItems.add(3)
        }
        return menuItems
    }
}
