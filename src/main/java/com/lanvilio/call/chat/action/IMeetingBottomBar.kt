/*
 * Declares what the meeting chat screen asks of its bottom bar: replying to or re-editing a
 * nullable message, receiving activity results, and hit-testing touches.
 */
package com.lanvilio.call.chat.action

import android.content.Intent
import android.view.MotionEvent

import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

interface IMeetingBottomBar {
    //    底部bar回复消息
    fun replyMsgDelay(closeMsg: ChatMessageEntity?, focusDelay: Long)

    //    底部bar撤回重新编辑
    fun withdrawReEdit(reEditMsg: ChatMessageEntity?)
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun isTouchOnBottomBar(event: MotionEvent): Boolean
}
