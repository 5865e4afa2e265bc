/*
 * Binds a file message. After the base refresh, it clears the bubble background and attaches the
 * same long-click listener and the same click listener to both the content view and the file
 * overview. A click opens the file detail screen only when the state captured at bind time is 3
 * and the file exists. The overview is then initialised with a flag that is true only for state 2.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.view.View
import com.lanvilio.call.chat.file.TalkChatFileDetailActivity
import com.lanvilio.call.chat.part.main.messagelist.component.file.MeetingFileOverView
import com.lanvilio.utils.FileTool
import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

/**
 * 文件消息基类
 */
open class MeetingFileViewHolder(view: ChatMsgReadView) : MeetingChatMsgViewHolder(view) {

    private val mFile: MeetingFileOverView? = view.findViewById(R.id.msg_file)

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)
        // Both the background and the listeners are reset on every bind, so a reused holder keeps
        // nothing from its previous message.
        mContent?.setBackgroundResource(0)
        val longCk = getLongClickListener()
        mContent?.setOnLongClickListener(longCk)
        mFile?.setFileLongClickListener(longCk)

        // Captured once per bind. The click listener closes over this value and data, so a click
        // uses the state from the last refreshView, not any later change.
        val msgState: Int? = data?.msgStateType
        val listener = View.OnClickListener {
            // 只有状态为 3 的消息才能打开详情
            if (msgState == null || msgState != 3) {
                return@OnClickListener
            }
            val file = data?.file
            // A missing file or a null context makes the click do nothing.
            if (data != null && file != null && FileTool.isExist(file)) {
                mContext?.let { TalkChatFileDetailActivity.start(it, file, data.sessionId, data.msgSeq, data.msgId) }

            }
        }
        mContent?.setOnClickListener(listener)
        mFile?.setFileClickListener(listener)

        // When data or its file is null, init is skipped and mFile keeps its earlier content.
        data?.file?.let {
            mFile?.init(it, msgState != null && msgState == 2)
        }
    }

    companion object {
        const val TAG = "FileViewHolder"
    }
}
