/*
 * Renders outgoing image messages and builds their long-press menu. refreshView runs the parent
 * binding first and then overrides the bubble background. The menu offers items 2 and 3 only for a
 * state-3 message whose image entity exists and whose session is interactive.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

class MeetingRightImageViewHolder(
    view: ChatMsgReadView
) : MeetingImageViewHolder(view) {

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)

        // 右侧气泡显示拼接带引用的消息背景
        val bg: Int =
            if (mData?.haveParent() == true) R.drawable.shape_chat_msg_right else 0
        // A resource id of 0 removes the background, so messages without a parent get no bubble
        // shape.
        mContent?.setBackgroundResource(bg)
    }

    override fun getMenuItems(): List<Int>? {
        val menuItems = mutableListOf<Int>()
        // A missing image info or image entity returns the empty menu.
        val imageEntity = mData?.getImageInfoEntity()?.getImageEntity() ?: return menuItems
        if (mMsgStateType != 3 || !imageEntity.isExist()) {
            return menuItems
        }
        val canReply = holderLogic?.getViewModel()?.isSessionInteractive() ?: false
        if (canReply) {
            menuItems.add(2)
            menuItems.add(3)
        }
        return menuItems
    }
}
