/*
 * Provider contract for chat message rows in a list adapter.
 */
package com.lanvilio.view.provider

import android.view.ViewGroup
import com.lanvilio.base.provider.ICustomUIProvider
import com.lanvilio.view.messagelist.component.viewholder.BaseViewHolder
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

interface IChatMessageHolderProvider : ICustomUIProvider {
    fun getViewHolder(parent: ViewGroup, type: Int, adapter: KtBaseAdapter<ChatMessageEntity>) : BaseViewHolder

    /**
     * Maps a message, which may be null, to an integer view type; getViewHolder takes that kind of
     * type and builds the holder inside the given parent for the given adapter.
     */
    fun getItemViewType(data: ChatMessageEntity?) : Int
}
