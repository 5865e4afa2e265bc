/*
 * Shows the quoted parent message in the meeting chat's reference bar, with a sender-name prefix
 * and a one-line preview cut at the end with an ellipsis. updateContent first asks
 * ReferenceManage.checkNormal about mParentMsg and shows its replacement text if the check fails.
 * Otherwise file messages go through MeetingFileParseTool and every other type goes straight into
 * the text view. The close button forwards taps to mCloseListener.
 */
package com.lanvilio.call.chat.part.main.messagelist.component.reference

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import com.lanvilio.call.chat.tool.MeetingFileParseTool
import com.lanvilio.view.reference.ChatReferenceBar
import com.lanvilio.view.reference.ReferenceManage
import com.lanvilio.yltalk.R

/**
 * 会议聊天室的引用条
 *
 */
class MeetingChatReferenceBar : ChatReferenceBar {

    private var mName: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Fills the inherited view fields from this class's own layout, so they must be found here
     * before updateContent uses them.
     */
    override fun initView(context: Context) {
        inflate(context, R.layout.tk_chat_reference_bar, this)
        mContext = context
        mName = findViewById(R.id.reference_name)
        mReferenceTV = findViewById(R.id.reference_text)
        mCloseLL = findViewById(R.id.reference_close)
        mCloseLL?.setOnClickListener {
            // The safe call means a tap before any close listener is set does nothing.
            mCloseListener?.onClosed()
        }
    }

    override fun updateContent() {
        val checkNormal = ReferenceManage.checkNormal(mParentMsg)
        // The name is set before the check, so the sender prefix still shows when the preview text
        // is replaced.
        mName?.text = MeetingReferenceManager.getName(mParentMsg)
        if (!checkNormal.normal) {
            mReferenceTV?.setText(checkNormal.content, TextUtils.TruncateAt.END)
            return
        }
        val content = getContent()
        // 5: 文件消息
        if (mParentMsg?.msgType == 5) {
            // File previews pass the parent's file data together with the computed content instead
            // of setting the text directly.
            MeetingFileParseTool.setFileName(mReferenceTV, mParentMsg?.file, content)
        } else {
            mReferenceTV?.setText(content, TextUtils.TruncateAt.END)
        }
    }

}
