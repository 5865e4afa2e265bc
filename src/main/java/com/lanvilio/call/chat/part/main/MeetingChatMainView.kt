/*
 * A chat panel holding the message list and a floating bottom tip that jumps to the newest
 * message. initView inflates the layout and builds a rotation animator for the tip icon.
 * initUIData then binds the list to the owner and observes the view model's new-message count, so
 * the tip is re-evaluated on each change. The height methods pin the panel to a fixed height and
 * later restore its weight-based size, and lifecycle callbacks are forwarded to the list.
 */
package com.lanvilio.call.chat.part.main

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.YLIconFontView
import com.lanvilio.call.chat.action.IMeetingMainView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.MeetingBaseChatView
import com.lanvilio.yltalk.R

class MeetingChatMainView : MeetingBaseChatView, IMeetingMainView {

    private var mBottomTip: View? = null
    private var mBottomTipLL: LinearLayout? = null
    private var mBottomTipIC: YLIconFontView? = null
    private var mBottomTipTV: TextView? = null
    private var mBottomTipAnimator: ObjectAnimator? = null

    private var mMessageListRV: MeetingChatMsgListView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(context: Context?) {
        super.initView(context)
        inflate(context, R.layout.tk_chat_main_view, this)

        mBottomTipLL = findViewById(R.id.ll_bottom_tip)
        mBottomTip = findViewById(R.id.bottom_tip)
        mBottomTipIC = findViewById(R.id.bottom_tip_ic)
        mBottomTipTV = findViewById(R.id.bottom_tip_tv)
        mBottomTipLL?.visibility = View.VISIBLE
        // Cancels any animator from an earlier initView before it is replaced. The new animator
        // spins the icon one full turn from 0 degrees.
        mBottomTipAnimator?.cancel()
        mBottomTipIC?.let {
            it.rotation = 0f
            mBottomTipAnimator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
        }
        initAnimator(mBottomTipAnimator)

        mMessageListRV = findViewById(R.id.message_list)
    }

    override fun initUIData(owner: IMeetingMsgOwner) {
        super.initUIData(owner)
        // The list is bound only when the owner has an activity. The owner is cast to
        // LifecycleOwner, so it must implement that interface or the cast throws.
        if (mOwner != null && mOwner?.activity != null) {

            mMessageListRV?.init(owner)


            mOwner?.viewModel?.newMsgSeqListCount?.observe(owner as LifecycleOwner) {
                showBottomTip()
            }
        }
    }

    fun getMsgRV() : MeetingChatMsgListView? {
        return mMessageListRV
    }

    override fun showBottomTip() {
        // This is deferred through the message queue, so the list's bottom flags and the count are
        // read when it runs, not when it is called.
        mBottomTip?.post {
            val count = mOwner?.viewModel?.newMsgSeqListCount?.value
            YLog.d(TAG, "mIsBottom：${mMessageListRV?.mIsBottom}" +
                    "，mNeedShowBottomScroll：${mMessageListRV?.mNeedShowBottomScroll}" +
                    "，count：$count"
            )
            // The tip is hidden when the list is at the bottom or when the flag or the count is
            // null. Example: not at the bottom with count 3 shows the tip and its label; count 0
            // with mNeedShowBottomScroll true shows the tip without the label.
            if (!(mMessageListRV?.mIsBottom == true) && mMessageListRV?.mNeedShowBottomScroll != null && count != null) {
                if (count == 0 && mMessageListRV?.mNeedShowBottomScroll == false) {
                    stopAnimator(mBottomTipIC, mBottomTipAnimator)
                    mBottomTip?.visibility = View.INVISIBLE
                    return@post
                }
                mBottomTip?.visibility = View.VISIBLE
                mBottomTipIC?.visibility = View.VISIBLE
                mBottomTip?.setOnClickListener {
                    mMessageListRV?.goBottom()
                }
                if (count > 0) {
                    mBottomTipTV?.visibility = View.VISIBLE
                    mBottomTipTV?.text = AppWrapper.getString(R.string.chat_new_msg_tip)
                } else {
                    mBottomTipTV?.visibility = View.GONE
                }
                return@post
            }

            stopAnimator(mBottomTipIC, mBottomTipAnimator)
            mBottomTip?.visibility = View.INVISIBLE
        }
    }

    override fun lockContentHeight() {
        // Freezes the current measured height with weight 0 so the panel stops resizing. The
        // params must be LinearLayout.LayoutParams or the cast throws.
        val oldLayoutParams = layoutParams as LinearLayout.LayoutParams
        oldLayoutParams.height = height
        oldLayoutParams.weight = 0f
        layoutParams = oldLayoutParams
    }

    override fun unlockContentHeightDelayed(goBottom: Boolean) {
        // After 150 ms, sets height 0 with weight 1 so the parent LinearLayout sizes the panel
        // from its weight again. The scroll to the bottom is posted once more so it runs after
        // that relayout.
        postDelayed({
            val oldLayoutParams = layoutParams as LinearLayout.LayoutParams
            oldLayoutParams.height = 0
            oldLayoutParams.weight = 1f
            layoutParams = oldLayoutParams

            if (goBottom) {
                post {
                    mMessageListRV?.goBottom()
                }
            }
        }, 150)
    }

    override fun startBottomAnim() {
        startAnimator(mBottomTipIC, mBottomTipAnimator)

    }

    override  fun stopBottomAnim() {
        stopAnimator(mBottomTipIC, mBottomTipAnimator)

    }

    override fun onNewIntent(intent: Intent) {
        // Only the list reacts; the intent itself is not used.
        mMessageListRV?.onNewIntent()
    }

    override fun onClearCurSession() {
        stopAnimator(mBottomTipIC, mBottomTipAnimator)
        mMessageListRV?.onClearCurSession()
    }

    override fun onReset() {
        mMessageListRV?.onReset()
    }

    override fun onDestroy() {
        // The session is cleared first, so the tip animator stops before the list is destroyed.
        onClearCurSession()
        mMessageListRV?.onDestroy()
    }

    companion object {
        private const val TAG = "ChatMainView"
    }
}
