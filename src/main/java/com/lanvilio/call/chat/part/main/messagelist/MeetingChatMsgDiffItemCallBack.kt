/*
 * Tells the list's DiffUtil which message entries are the same item and whether their shown data
 * changed. Identity rests on msgSeq plus a rule on state type 4. Contents are checked field by
 * field, and the first difference found returns false.
 */
package com.lanvilio.call.chat.part.main.messagelist

import android.text.TextUtils

import androidx.recyclerview.widget.DiffUtil

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

class MeetingChatMsgDiffItemCallBack :DiffUtil.ItemCallback<ChatMessageEntity>(){

    override fun areItemsTheSame(oldItem: ChatMessageEntity, newItem: ChatMessageEntity): Boolean {
        // The same msgSeq is not enough when only the new entry has state type 4: old 2 and new 4
        // gives false, so the row is removed and inserted instead of changed. Old 4 and new 2
        // gives true, and old 4 and new 4 gives true.
        return oldItem.msgSeq == newItem.msgSeq
                && (oldItem.msgStateType == 4 || newItem.msgStateType != 4)
    }

    override fun areContentsTheSame(oldItem: ChatMessageEntity, newItem: ChatMessageEntity): Boolean {
        if (oldItem.msgStateType != newItem.msgStateType) {
            return false;
        }
        // Image URLs are compared only when isShowTime differs and both entries carry image info.
        // A change of isShowTime alone does not make the contents differ.
        if (oldItem.isShowTime != newItem.isShowTime) {
            if (oldItem.imageInfoEntity != null && newItem.imageInfoEntity != null) {
                val imgSmall = oldItem.imageInfoEntity.thumbnailImg
                val newSmall = newItem.imageInfoEntity.thumbnailImg
                val imgBig = oldItem.imageInfoEntity.originalImg
                val newBig = newItem.imageInfoEntity.originalImg
                if (imgBig != newBig || imgSmall != newSmall) {
                    return false
                }
            }
        }
        if (oldItem.file != newItem.file) {
            return false
        }
        // The quoted parent message is compared only when both sides have one.
        if (oldItem.parentMsg != null && newItem.parentMsg != null && oldItem.parentMsg.msgStateType != newItem.parentMsg.msgStateType) {
            return false
        }
        if (oldItem.parentMsg != null && newItem.parentMsg != null && oldItem.parentMsg.isDeleted != newItem.parentMsg.isDeleted) {
            return false
        }

        if (oldItem.position != newItem.position) {
            return false
        }
        if (oldItem.bornTime != newItem.bornTime) {
            return false
        }
        // TextUtils.equals counts two null strings as equal.
        if (!TextUtils.equals(oldItem.content, newItem.content)) {
            return false
        }
        return TextUtils.equals(oldItem.senderName, newItem.senderName)
    }
}
