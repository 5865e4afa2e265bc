/*
 * Copies a message's content, or the text currently selected through the select-text helper, to
 * the clipboard as plain text, then shows a copied toast. Both click paths lead into onCopy.
 * onCopy needs mOwner to be set beforehand, because it reaches the clipboard service through the
 * owner's activity.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.menu.menuitem

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.utils.selecttext.SelectTextHelper
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingCopyMenuItem : MeetingChatMenuItem() {

    companion object {
        const val TAG = "CopyMenuItem"
    }

    override fun getTextStr(): Int {
        return R.string.chat_msg_copy
    }

    override fun onItemClick(data: ChatMessageEntity?) {
        data?.content?.let {
            onCopy(it)
        }
    }

    override fun onItemClick(selectTextHelper: SelectTextHelper?) {
        val selectText = selectTextHelper?.copyText
        onCopy(selectText)
    }

    private fun onCopy(data: String?) {
        // Null or empty text, such as a message without content or an empty selection, copies
        // nothing and shows no toast.
        if (TextUtils.isEmpty(data)) {
            return
        }
        YLog.i(TAG, "onCopy")
        val activity = mOwner?.activity
        val cmb = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cmb?.apply {
            setPrimaryClip(ClipData.newPlainText(null, data))
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.basic.resource.R.string.bs_had_copy)
        }
    }

}
