/*
 * Maps integer message-action codes to menu item objects and gives the single layout shared by all
 * menu items. The codes are the constants nested in MessageActionType. Any code other than COPY,
 * REPLY, WITHDRAW or SELECT_ALL, including DEFAULT, yields a plain MeetingChatMenuItem.
 */
package com.lanvilio.call.chat.provider

import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingChatMenuItem
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingCopyMenuItem
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingReplyMenuItem
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingSelectAllItem
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingWithdrawMenuItem
import com.lanvilio.view.provider.IChatMenuItemProvider
import com.lanvilio.yltalk.R

class MeetingDefaultMenuItemProvider : IChatMenuItemProvider {
    /**
     * Builds a new item on every call, so callers never share an item instance.
     */
    override fun getMenuItemByType(type: Int): MeetingChatMenuItem {
        return when (type) {
            MessageActionType.COPY -> MeetingCopyMenuItem()
            MessageActionType.REPLY -> MeetingReplyMenuItem()
            MessageActionType.WITHDRAW -> MeetingWithdrawMenuItem()
            MessageActionType.SELECT_ALL -> MeetingSelectAllItem()
            else -> MeetingChatMenuItem()
        }
    }

    override fun getMenuItemLayout(): Int {
        return R.layout.tk_chat_menu_item
    }

    /**
     * SOURCE retention drops this annotation from compiled output; only the constant values in its
     * companion matter at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MessageActionType {
        companion object {
            const val DEFAULT = 0
            const val COPY = 1
            const val REPLY = 2
            const val WITHDRAW = 3
            const val SELECT_ALL = 4
        }
    }
}
