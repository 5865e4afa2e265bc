/*
 * Wraps a chat bottom bar inside a base chat view. The overriding initView inflates the layout
 * into this view and looks up the bar. The data setup, reset and destroy calls are then passed on
 * to that bar.
 */
package com.lanvilio.call.chat.part.bottom

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.MeetingBaseChatView
import com.lanvilio.yltalk.R

class MeetingBottomView : MeetingBaseChatView {
    private var mBottomBar: MeetingChatBottomBar? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(context: Context?) {
        super.initView(context)
        // Inflating with this view as root attaches the children here, which lets findViewById on
        // the next line find the bar.
        RelativeLayout.inflate(context, R.layout.tk_chat_main_bottom_view, this)
        mBottomBar = findViewById(R.id.bottom_bar)
    }

    override fun initUIData(owner: IMeetingMsgOwner) {
        super.initUIData(owner)
        mBottomBar?.initUIData(owner)
    }

    /**
     * This is null before initView runs, or if the layout has no bottom_bar.
     */
    fun getBottomBar() = mBottomBar

    /**
     * Unlike initUIData, reset and destroy only reach the bar and skip the base implementation;
     * with no bar they do nothing.
     */
    override fun onReset() {
        mBottomBar?.onReset()
    }

    override fun onDestroy() {
        mBottomBar?.onDestroy()
    }

    companion object {
        const val TAG = "ChatBottomView"
    }
}
