/*
 * Builds the popup menu for a meeting chat message. Its menu items come from the
 * chatMenuItemProvider of MeetingIMContentProvider. initMenuItem binds each item view to its label
 * and divider, and sets a click handler that runs the item's action. After the action runs, the
 * handler closes either the text selection or the popup and clears the owner list's menu message
 * seq. onMsgUpdate closes an open menu when its message (mCurMsgSeq) is deleted or reaches state
 * type 4.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lanvilio.base.AppWrapper
import com.lanvilio.call.chat.MeetingChatViewModel
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingChatMenuItem
import com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem.MeetingSelectAllItem
import com.lanvilio.call.chat.provider.MeetingIMContentProvider
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.view.messagelist.menu.BaseChatMenuWindow
import com.lanvilio.view.messagelist.menu.ChatMenuItem
import com.lanvilio.view.provider.IChatMenuItemProvider
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingChatMenuWindow(
        context: Context,
        val owner: IMeetingMsgOwner,
) : BaseChatMenuWindow<MeetingChatViewModel>(context) {
    override fun getProvider(): IChatMenuItemProvider {
        return MeetingIMContentProvider.getInstance().chatMenuItemProvider
    }

    override fun initMenuItem(view: View, chatMenuItem: ChatMenuItem, data: ChatMessageEntity?, selectTextHelper: SelectTextHelper?, isSelectText: Boolean, isLast: Boolean) {
        if (chatMenuItem == null) {
            return
        }
        val tvName = view?.findViewById<TextView>(R.id.menu_name)
        val dividingLine = view?.findViewById<View>(R.id.dividing_line)
        // The divider appears under every item except the last one.
        if (!isLast) {
            dividingLine?.visibility = View.VISIBLE
        } else {
            dividingLine?.visibility = View.GONE
        }
        val textStr = chatMenuItem.getTextStr()
        // getTextStr gives a string resource id; 0 leaves the label text as inflated.
        if (textStr != 0 && tvName != null) {
            tvName.text = AppWrapper.getString(textStr)
        }
        // Meeting items receive the owner here, before the click handler below can run.
        if (chatMenuItem is MeetingChatMenuItem) {
            chatMenuItem.mOwner = owner
        }
        view?.setOnClickListener {
            // In select-text mode the action receives the selection helper instead of the message
            // entity.
            if (isSelectText) {
                chatMenuItem.onItemClick(selectTextHelper)
            } else {
                chatMenuItem.onItemClick(data)
            }
            selectTextHelper?.apply {
                // Every item except select-all ends the selection: it hides the selection popup,
                // resets the helper and clears the list's selection state and menu seq.
                if (chatMenuItem !is MeetingSelectAllItem) {
                    dismissPop()
                    reset()
                    owner.chatListView?.resetSelectTextManager()
                    owner.chatListView?.clearMenuWindowMsgSeq()
                }
            } ?: let {
                mPopupWindow?.dismiss()
                owner.chatListView?.clearMenuWindowMsgSeq()
            }
        }
    }

    override fun onMsgUpdate(list: List<ChatMessageEntity>?) {
        // Example: with mCurMsgSeq 12, an update holding msgSeq 12 with isDeleted true closes the
        // menu and stops the scan. An update where msgSeq 12 has state 3 and is not deleted leaves
        // the menu open.
        if (list != null && list.size > 0) {
            for (item in list) {
                // When no menu message seq is recorded, the loop does nothing.
                if (mCurMsgSeq != null) {
                    val msgSeq = item.msgSeq
                    if (mCurMsgSeq == msgSeq && (item.isDeleted || item.msgStateType == 4)) {
                        mPopupWindow?.dismiss()
                        owner.chatListView?.clearMenuWindowMsgSeq()
                        break
                    }
                }
            }
        }
    }
}
