/*
 * Backs a chat message list with a diffing list holder instead of its own storage. Item lookup,
 * count, data and ids all read the differ's currentList, which setData feeds.
 */
package com.lanvilio.view.messagelist

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import com.lanvilio.base.view.xrecyclerview.XRecyclerView
import com.lanvilio.mobile.phone.utils.AsyncListDiffer
import com.lanvilio.utils.recyclerview.RecyclerItemUpdateCallback
import com.lanvilio.ylkotlin.KtBaseAdapter
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

abstract class BaseChatMessageAdapter(val context: Context, val recyclerView: XRecyclerView) : KtBaseAdapter<ChatMessageEntity>(context) {
    /**
     * This is built during base-class construction, so getDiffItemCallback runs before any
     * subclass property initializer. An override must not read subclass fields.
     */
    private val asyncListDiffer: AsyncListDiffer<ChatMessageEntity> = AsyncListDiffer(
        RecyclerItemUpdateCallback(recyclerView),
        AsyncDifferConfig.Builder(getDiffItemCallback()).build()
    )

    abstract fun getDiffItemCallback(): DiffUtil.ItemCallback<ChatMessageEntity>

    /**
     * Out-of-range positions, including negative ones, give null rather than throwing.
     */
    override fun getItem(position: Int): ChatMessageEntity? {
        return if (position in 0 until asyncListDiffer.currentList.size) {
            asyncListDiffer.currentList[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    fun setData(
        data: List<ChatMessageEntity>?, refreshAll: Boolean, onDataChanged: AsyncListDiffer.OnDataChanged<ChatMessageEntity>?
    ) {
        asyncListDiffer.submitList(data, refreshAll, onDataChanged)
        if (refreshAll) {
            notifyDataSetChanged()
        }
    }

    override fun getData(): MutableList<ChatMessageEntity> {
        return asyncListDiffer.currentList
    }

    /**
     * Uses msgSeq as the id and falls back to the position when no item exists there. For example,
     * position 7 in a 5-item list gives id 7.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)?.msgSeq ?: position.toLong()
    }
}
