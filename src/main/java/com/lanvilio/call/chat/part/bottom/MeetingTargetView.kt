/*
 * Shows who chat messages go to, a private-chat tag and an unread-count badge, and opens a chatter
 * picker when tapped. After the views are inflated, initUIData takes the owner and stores it. It
 * then wires the click and subscribes to three LiveData values from the owner's view model. Each
 * subscription is bound to the owner's lifecycle, so its updates stop once that lifecycle is
 * destroyed. Calling initUIData again adds further observers next to the earlier ones.
 */
package com.lanvilio.call.chat.part.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.lanvilio.base.view.textview.MsgView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.selectchatter.SelectChatterActivity
import com.lanvilio.yltalk.R

class MeetingTargetView : LinearLayout {
    private var mChatTargetView: View? = null
    private var mTargetChatterView: TextView? = null
    private var mUnreadTip: MsgView? = null
    private var mSelect: View? = null
    private var mPrivateTag: TextView? = null
    private var mOwner: IMeetingMsgOwner? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        mChatTargetView = inflate(context, R.layout.tk_chat_target_view, this)
        mTargetChatterView = findViewById(R.id.tv_selectChaterTarget)
        mUnreadTip = findViewById(R.id.msg_view)
        mSelect = findViewById(R.id.rl_select)
        mPrivateTag = findViewById(R.id.tv_privateChatTag)
    }

    fun initUIData(owner: IMeetingMsgOwner) {
        mOwner = owner
        mSelect?.setOnClickListener {
            // A tap does nothing while the owner has no activity.
            mOwner?.activity?.let { activity ->
                // 9007: request code for picking the chat target
                SelectChatterActivity.start(activity, 9007)
            }
        }
        // The cast throws ClassCastException if the owner is not also a LifecycleOwner, and the
        // observers below need one.
        val lifecycleOwner = owner as LifecycleOwner
        owner.viewModel.otherUnreadCount.observe(lifecycleOwner) {
            // Null and zero both hide the badge. A count of 3, for example, makes the badge
            // visible and passes 3 to showRedDot.
            if (it == null || it == 0)
                mUnreadTip?.visibility = GONE
            else {
                mUnreadTip?.visibility = VISIBLE
                mUnreadTip?.showRedDot(it)
            }

        }
        owner.viewModel.getTargetChatterName().observe(lifecycleOwner) {
            mTargetChatterView?.text = it
        }
        owner.viewModel.getIsPublic().observe(lifecycleOwner) {
            // Comparing with false means only an explicit false shows the private tag. Both null
            // and true hide it.
            if (it == false) {
                mPrivateTag?.visibility = VISIBLE
            } else {
                mPrivateTag?.visibility = GONE
            }
        }
    }
}
