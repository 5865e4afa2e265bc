/*
 * Base chat button item whose defaults return 0 from getTextStr and ignore clicks.
 */
package com.lanvilio.view.provider.bean

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

open class ChatBtnItem() {

    open fun getTextStr(): Int {
        return 0
    }

    open fun onItemClick(data: ChatMessageEntity?) {

    }
}
