/*
 * Supplies integer tool-item type codes and builds the item for each code.
 */
package com.lanvilio.call.chat.provider

import com.lanvilio.call.chat.part.bottom.toolitem.MeeetingToolItem

interface IMeetingChatToolItemProvider {

    fun getToolItemList() : List<Int>

    fun getToolItemByType(type : Int) : MeeetingToolItem
}
