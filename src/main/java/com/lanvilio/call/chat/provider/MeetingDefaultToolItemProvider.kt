/*
 * Supplies the chat tool items. The list holds only PHOTO, which getToolItemByType turns into a
 * MeetingPhotoToolItem. DEFAULT or any other code gets a plain MeeetingToolItem.
 */
package com.lanvilio.call.chat.provider

import com.lanvilio.call.chat.part.bottom.toolitem.MeeetingToolItem
import com.lanvilio.call.chat.part.bottom.toolitem.MeetingPhotoToolItem

class MeetingDefaultToolItemProvider : IMeetingChatToolItemProvider {

    companion object{
        const val DEFAULT = 0
        const val PHOTO = 1
    }

    override fun getToolItemList(): List<Int> {
        // Returns a new list on each call, so callers may change it.
        val list = mutableListOf(PHOTO)
        return list
    }

    override fun getToolItemByType(type: Int): MeeetingToolItem {
        return when (type) {
            PHOTO -> {
                MeetingPhotoToolItem()
            }
            else -> {
                MeeetingToolItem()
            }
        }

    }
}
