package com.lanvilio.call.chat.part.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.MeetingBaseChatView
import com.lanvilio.yltalk.R

/**
 * 聊天标题: the chat screen's title with a close button that leaves the chat.
 */
class MeetingChatTitleView : MeetingBaseChatView {
    private var mTitle: TextView? = null
    private var mClose: ImageView? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Built in init, after the fields above are set: the base constructor's initView runs too
    // early for them.
    init {
        mTitle = TextView(context).apply {
            setText(R.string.tk_chat_all_chat)
            gravity = Gravity.CENTER
        }
        addView(mTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        mClose = ImageView(context).apply {
            setImageResource(com.lanvilio.basic.resource.R.drawable.cloud_chat_ic_close)
        }
        addView(mClose, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_END)
            addRule(CENTER_VERTICAL)
        })
    }

    fun init(owner: IMeetingMsgOwner) {
        initUIData(owner)
        mClose?.setOnClickListener { mOwner?.activity?.finish() }
    }
}
