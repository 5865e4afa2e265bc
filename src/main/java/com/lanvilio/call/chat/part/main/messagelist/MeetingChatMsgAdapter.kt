/*
 * Shows meeting chat messages in a list, taking view types and view holders from the
 * chatMessageHolderProvider of the MeetingIMContentProvider singleton. List updates are diffed
 * with MeetingChatMsgDiffItemCallBack. Each created MeetingChatMsgViewHolder or
 * MeetingTipViewHolder gets its own MeetingMsgHolderLogic built on the adapter's owner, and this
 * happens before initView is called. Recycled MeetingChatMsgViewHolder instances are torn down
 * with onDestroy.
 */
package com.lanvilio.call.chat.part.main.messagelist

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.base.view.xrecyclerview.XRecyclerView
import com.lanvilio.call.chat.action.IMeetingMsgOwner
import com.lanvilio.call.chat.part.main.messagelist.logic.MeetingMsgHolderLogic
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingChatMsgViewHolder
import com.lanvilio.call.chat.part.main.messagelist.viewholder.MeetingTipViewHolder
import com.lanvilio.call.chat.provider.MeetingIMContentProvider
import com.lanvilio.view.messagelist.BaseChatMessageAdapter
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

class MeetingChatMsgAdapter(
        context: Context,
        recyclerView: XRecyclerView,
        val owner: IMeetingMsgOwner,
) : BaseChatMessageAdapter(context, recyclerView) {

    companion object {
        const val TAG = "ChatMessageAdapter"
    }

    override fun getDiffItemCallback(): DiffUtil.ItemCallback<ChatMessageEntity> {
        return MeetingChatMsgDiffItemCallBack()
    }

    /**
     * The type code comes from the same provider that builds holders in onCreateViewHolder, so
     * both must agree on the codes.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return MeetingIMContentProvider.getInstance().chatMessageHolderProvider.getItemViewType(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLBaseViewHolder<ChatMessageEntity> {
        val viewHolder = MeetingIMContentProvider.getInstance().chatMessageHolderProvider.getViewHolder(parent, viewType, this)
        // Each holder gets a new logic object rather than a shared one; holders of other types get
        // none.
        if (viewHolder is MeetingChatMsgViewHolder) {
            viewHolder.holderLogic = MeetingMsgHolderLogic(owner)
        } else if (viewHolder is MeetingTipViewHolder) {
            viewHolder.holderLogic = MeetingMsgHolderLogic(owner)
        }
        // Runs once per created holder, after any holder logic has been assigned.
        viewHolder.initView()
        return viewHolder
    }

    override fun onViewRecycled(holder: YLBaseViewHolder<ChatMessageEntity>) {
        super.onViewRecycled(holder)

        // Only this holder type gets onDestroy on recycle; tip holders and other types do not.
        if (holder is MeetingChatMsgViewHolder) {
            holder.onDestroy()
        }
    }

}
