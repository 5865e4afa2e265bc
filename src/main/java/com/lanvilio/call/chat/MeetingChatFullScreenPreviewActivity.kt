/*
 * Full-screen preview of a meeting chat message's text. start opens it with the message content
 * under "msg_content". The text selection menu is rebuilt with copy and, when the text allows it,
 * select all. A click on copy puts the selected text on the clipboard, shows a toast and closes
 * the action mode.
 */
package com.lanvilio.call.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.fullscreenpreview.BaseChatFullScreenPreviewActivity
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import com.lanvilio.yltvcommon.abs.call.ICallActivity

/**
 * 会中聊天消息全屏预览页面
 */
class MeetingChatFullScreenPreviewActivity : BaseChatFullScreenPreviewActivity(), ICallActivity {

    override fun getLayoutResId(): Int {
        return R.layout.tk_chat_full_screen_preview
    }

    override fun populateMenuWithItems(menu: Menu) {
        // Clearing first leaves only these items; select all is ordered before copy.
        menu.clear()
        if (mText != null && mText!!.canSelectAllText()) {
            menu.add(0, android.R.id.selectAll, 1,
                    AppWrapper.getString(android.R.string.selectAll))
        }
        menu.add(0, android.R.id.copy, 2, AppWrapper.getString(android.R.string.copy))
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.copy -> {
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val selectText = mText?.selectText.toString()
                // The clip label is null; only the selected text is stored.
                clipboardManager?.setPrimaryClip(ClipData.newPlainText(null, selectText))
                ToastUtil.toast(this, resources.getString(com.lanvilio.im.core.R.string.had_copy))
                mode?.finish()
            }
            android.R.id.selectAll -> {
                mText?.selectAllText()
            }
        }
        // Returns true for every item, including ones not matched above, so the click counts as
        // handled.
        return true
    }

    companion object {
        fun start(context: Context, data: ChatMessageEntity?) {
            val intent = Intent()
            // A null message passes a null content extra rather than aborting.
            intent.putExtra("msg_content", data?.content)
            intent.setClass(context, MeetingChatFullScreenPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
