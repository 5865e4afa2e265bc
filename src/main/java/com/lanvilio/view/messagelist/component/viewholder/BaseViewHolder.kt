/*
 * Base chat-message holder: refreshView stores the bound entity in mData for subclasses,
 * onBindView and initView are empty hooks, and mIsMe is only held here.
 */
package com.lanvilio.view.messagelist.component.viewholder

import android.view.View
import com.lanvilio.base.adapter.YLBaseViewHolder
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

open class BaseViewHolder(val view: View) : YLBaseViewHolder<ChatMessageEntity>(view) {
    override fun onBindView(data: ChatMessageEntity?, position: Int) {

    }


    var mIsMe = false

    var mData: ChatMessageEntity? = null

    open fun refreshView(data: ChatMessageEntity?, position: Int) {
        mData = data
    }

    open fun initView() {}
}
