/*
 * Received-file holder that changes only the long-press menu items offered for a file message.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.utils.FileTool
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView

/**
 * 收到文件消息
 */
class MeetingLeftFileViewHolder(view: ChatMsgReadView): MeetingFileViewHolder(view) {

    override fun getMenuItems(): List<Int> {
        // 文件存在且会话可交互时提供菜单项 2
        val arrayList = ArrayList<Int>()
        // A missing holder logic or view model counts as not interactive, so the menu stays empty.
        val open = holderLogic?.getViewModel()?.isSessionInteractive() ?: false
        if (FileTool.isExist( mData?.file) && open) {
            arrayList.add(2)
        }
        return arrayList
    }
}
