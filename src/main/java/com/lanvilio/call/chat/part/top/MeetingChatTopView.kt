package com.lanvilio.call.chat.part.top

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.call.chat.action.IMeetingMsgTopView
import com.lanvilio.call.chat.part.MeetingBaseChatView
import com.lanvilio.yltalk.R

/**
 * 置顶提示: the tip over the message list telling of messages above; a tap scrolls up to them.
 */
class MeetingChatTopView : MeetingBaseChatView, IMeetingMsgTopView {
    private var mTopTip: LinearLayout? = null
    private var mTopTipIC: YLIconFontView? = null
    private var mTopTipAnimator: ObjectAnimator? = null
    private var mTopTipShow: Boolean? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Built in init, after the fields above are set: the base constructor's initView runs too
    // early for them.
    init {
        mTopTip = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            visibility = View.GONE
        }
        mTopTipIC = YLIconFontView(context)
        mTopTip?.addView(mTopTipIC)
        mTopTip?.addView(TextView(context).apply { setText(R.string.chat_new_msg_tip) })
        addView(mTopTip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_END)
        })
        mTopTipAnimator = ObjectAnimator.ofFloat(mTopTipIC, "rotation", 0f, 360f)
        initAnimator(mTopTipAnimator)
        mTopTip?.setOnClickListener {
            startAnimator(mTopTipIC, mTopTipAnimator)
            mOwner?.chatListView?.getMsgRecyclerView()?.smoothScrollToPosition(0)
            setTopTipShow(false)
        }
    }

    override fun showTopTip() {
        mTopTip?.visibility = if (mTopTipShow == true) View.VISIBLE else View.GONE
    }

    override fun setTopTipShow(topTipShow: Boolean) {
        mTopTipShow = topTipShow
        showTopTip()
    }

    override fun isTopTipShow(): Boolean? = mTopTipShow

    override fun stopLoadAnim() {
        stopAnimator(mTopTipIC, mTopTipAnimator)
    }

    override fun onClearCurSession() {
        stopLoadAnim()
        setTopTipShow(false)
    }
}
