/*
 * Declares the message list's operations for the meeting chat. These cover scrolling to the bottom
 * or to a message found by sequence and born time, and tracking the long-pressed message with its
 * type. They also cover showing or resetting the message menu and the text-selection popups.
 * Getters expose the RecyclerView, the selection manager and the menu window, and each of them may
 * return null.
 */
package com.lanvilio.call.chat.action

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanvilio.call.chat.part.main.messagelist.component.menu.MeetingChatMenuWindow
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.utils.selecttext.SelectTextManager
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

interface IMeetingMsgListView {
    fun goBottom()
    fun locateMsgBySeqAndBornTime(msgSeq: Long?, bornTime: Long?)
    fun clearMenuWindowMsgSeq()

    // 长按
    fun setLongClickMsgSeq(
        longClickSelectMsgSeq: Long?,
        selectMsgType: Int?
    )

    fun resetSelectTextManager()
    fun showMenuPopWindow(
        context: Context,
        menuTypeList: List<Int>?,
        msg: ChatMessageEntity?,
        selectTextHelper: SelectTextHelper?,
        isSelectText: Boolean,
        menuAnchorView: View?,
    )

    fun resetSelectTextPopWindow()

    fun getMsgRecyclerView(): RecyclerView?
    fun getSelectTextManager(): SelectTextManager?
    fun getMenuPopWindow(): MeetingChatMenuWindow?
}
