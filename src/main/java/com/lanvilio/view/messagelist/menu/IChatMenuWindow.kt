/*
 * Contract for chat message popup menus: callers set the session with setData, fill items with
 * setMenuItems, then show the menu at a view or a text range and dismiss it.
 */
package com.lanvilio.view.messagelist.menu

import android.view.View
import android.widget.TextView
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

interface IChatMenuWindow {
    fun show(v: View?)

    fun show(textView: TextView?, mStart: Int, mEnd: Int)

    fun isShowing(): Boolean

    fun dismiss()

    fun onAfterApplyAllPermission()

    fun setData(sessionId: Long?, curMsgSeq: Long?)

    fun setMenuItems(itemList: List<Int>?, data: ChatMessageEntity?, selectTextHelper: SelectTextHelper?,isSelectText: Boolean)
}
