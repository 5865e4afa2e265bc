/*
 * Binds tip rows in the meeting chat list, made up of a tip text with clickable links and a
 * re-edit action. On each bind, onBindView delegates to refreshView. That method hides the re-edit
 * view and shows it again only for qualifying withdrawn messages. It then fills the tip text from
 * MeetingGroupNotifyUtil inside a coroutine on the supplied scope.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.lanvilio.call.chat.part.main.messagelist.logic.IMeetingMsgHolderLogic
import com.lanvilio.call.chat.tool.MeetingGroupNotifyUtil
import com.lanvilio.view.messagelist.component.viewholder.TimeViewHolder
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class MeetingTipViewHolder(
    view: View,
    val lifecycleScope: CoroutineScope,
) : TimeViewHolder(view) {

    var holderLogic: IMeetingMsgHolderLogic? = null

    private val mTip: TextView? = view.findViewById(R.id.tv_msg_tip)

    private val mReEdit: TextView? = view.findViewById(R.id.tv_msg_re_edit)

    override fun initView() {
        // 设置 TextView 可点击
        mTip?.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onBindView(data: ChatMessageEntity?, position: Int) {
        super.onBindView(data, position)
        refreshView(data, position)
    }

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        if (itemView.context == null) return

        mReEdit?.let { editView ->
            editView.setOnClickListener {
                holderLogic?.onReEditViewClick(data)
            }
            // Hiding the view on every bind stops a recycled row from keeping a re-edit action
            // shown for an earlier message.
            editView.visibility = View.GONE
            // Only state 4 qualifies. The withdrawer matches the sender if withdrawUserId equals
            // either senderId or senderUserId as a string.
            if (data?.msgStateType == 4) {
                val isSelfOperate = holderLogic?.getViewModel()?.isMyMsg(data) ?: false
                // 自己撤回 && 自己发送的消息 && 是文本消息则可以重新编辑
                if ((TextUtils.equals(data.withdrawUserId, data.senderId) || (data.withdrawUserId == data.senderUserId.toString())) && isSelfOperate && data.msgType == 1) {
                    editView.visibility = View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            // If data is null, the tip text is set to null.
            mTip?.text = data?.let { MeetingGroupNotifyUtil.getNotifyContent(it) }
        }
    }
}
