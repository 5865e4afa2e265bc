/*
 * Base type for one popup menu entry. Subclasses override the resource getters and click handlers,
 * whose defaults return 0 or do nothing.
 */
package com.lanvilio.view.messagelist.menu

import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

open class ChatMenuItem {
    protected var isApplyPermission: Boolean = false

    open fun getTextStr(): Int {
        return 0
    }

    open fun getDrawableResId(): Int {
        return 0
    }

    open fun getIconFontResStr(): Int {
        return 0
    }

    open fun onItemClick(data: ChatMessageEntity?) {

    }

    open fun onItemClick(selectTextHelper: SelectTextHelper?) {

    }

    open fun onApplyAllPermission() {

    }

    /**
     * setMenuItems calls this each time the item is shown, so permission state starts over.
     */
    fun resetPermissionStatus() {
        isApplyPermission = false
    }
}
