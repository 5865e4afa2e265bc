/*
 * Received-image holder that adds the left bubble background for parented messages and offers a
 * menu item only for images that exist locally in an interactive session.
 */
package com.lanvilio.call.chat.part.main.messagelist.viewholder

import com.lanvilio.view.messagelist.component.itemview.ChatMsgReadView
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R

/**
 *  收到图片消息
 */
class MeetingLeftImageViewHolder(view: ChatMsgReadView) : MeetingImageViewHolder(view) {

    override fun refreshView(data: ChatMessageEntity?, position: Int) {
        super.refreshView(data, position)
        // This runs after super.refreshView, so the background set here overrides any set by the
        // base classes. Non-parented images get none.
        if (mData?.haveParent() == true) {
            mContent?.setBackgroundResource(R.drawable.shape_chat_msg_left)
        } else {
            mContent?.setBackgroundResource(0)
        }
    }

    /**
     * A null anywhere in the entity chain, a missing image or a non-interactive session gives an
     * empty list, which makes onMsgViewLongClick return without showing a menu.
     */
    override fun getMenuItems(): List<Int> {
        val arrayList = ArrayList<Int>()
        val isExist = mData?.getImageInfoEntity()?.getImageEntity()?.isExist()
        var canDownload = false
        if (isExist == true) {
            val interactive = holderLogic?.getViewModel()?.isSessionInteractive()
            if (interactive == true) {
                canDownload = true
            }
            if (canDownload) {
                arrayList.add(2)
            }
        }
        return arrayList
    }

}
