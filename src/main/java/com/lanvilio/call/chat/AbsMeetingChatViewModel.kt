/*
 * Base view model for meeting chat that keeps the session id in LiveData and sends images through
 * ChatRep. It marks messages read through MeetingSessionRep, inserts a "new messages" divider row
 * into a loaded list and builds an end-of-chat leave marker row. sendImgMsg reads the session id
 * and parentMsgId up front and clears parentMsgId after the send finishes, whether it succeeds or
 * fails. onResetData empties the list and bottom-tracking state for reuse.
 */
package com.lanvilio.call.chat

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.call.chat.rep.MeetingSessionRep
import com.lanvilio.rep.ChatRep
import com.lanvilio.utils.ErrorUtils
import com.lanvilio.utils.ImageUtils
import com.lanvilio.viewmodel.AbsChatViewModel
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.yltalk.R
import java.io.File
import kotlinx.coroutines.launch

abstract class AbsMeetingChatViewModel(context: Application) : AbsChatViewModel(context) {
    /**
     * Holds the current session id; sendImgMsg silently does nothing while its value is null.
     */
    protected var mSessionId = MutableLiveData<Long>()
    override fun getSessionId(): LiveData<Long> {
        return mSessionId
    }

    override fun sendImgMsg(filePath: String, original: Boolean, width: Int, height: Int) {
        // The size check runs before the session check, so an oversized image is handed to the
        // file path even when no session id is set.
        if (ImageUtils.isImageTooLarge(File(filePath).length(), width, height)) {
            sendImageTansferToFile(filePath)
            return
        }
        val sessionId = mSessionId.value ?: return
        // Captured before launching, so the value used by the send is the one current at call
        // time, not after clearParentMsgId or a later change.
        val parentMsgId = this.parentMsgId
        viewModelScope.launch {
            YLog.i("ChatLogData", "sendImgMsg sessionId:$sessionId，filePath:$filePath，original:$original" +
                    "，width:$width，height:$height")
            val sendResult = ChatRep.get().sendImgMsg(sessionId, filePath, original,
                    width, height, parentMsgId, parentMsgId)
            // 900200 is the success code
            if (sendResult == null || sendResult != 900200) {
                // A null result is looked up as code 0; when the lookup gives empty text, the
                // generic send_failure string is toasted instead.
                val bizCodeMessage = ErrorUtils.getBizCodeMessage(sendResult ?: 0)
                if (!TextUtils.isEmpty(bizCodeMessage)) {
                    ToastUtil.toast(getApplication<Application>(), bizCodeMessage)
                } else {
                    ToastUtil.toast(getApplication<Application>(), R.string.send_failure)
                }
            }
            // Runs after the send returns, on both success and failure.
            clearParentMsgId()
        }
    }

    /**
     * Warns the user, then resends the same path as a file message with an empty second argument
     * and a no-op callback.
     */
    open fun sendImageTansferToFile(filePath: String) {
        YLog.i("ChatLogData", "sendImgMsg image is too large")
        ToastUtil.toast(AppWrapper.getApp(), R.string.image_send_too_large)
        sendFileMsg(filePath, "") {}
    }

    override fun setRead(msg: ChatMessageEntity?) {
        msg?.let {
            // Messages already known to be read are skipped; otherwise the read mark is set by
            // session id and msgSeq in a coroutine.
            if (isRead(it.msgId)) return@let
            viewModelScope.launch {
                YLog.i("ChatLogData", "just set read sessionId = ${it.sessionId}，msgSeq= ${it.msgSeq}")
                MeetingSessionRep.get().setRead(it.sessionId, it.msgSeq)
            }
        }
    }

    override fun checkAddNewMsgLine(list: MutableList<ChatMessageEntity>?) {
        val lastReadMsgId = mInitLastReadMsgId.value
        YLog.i("ChatLogData", "checkAddNewMsgLine lastReadMsgId = $lastReadMsgId")
        // A missing or zero last-read id means there is nothing to mark, so no divider is added.
        if (lastReadMsgId == null || lastReadMsgId == 0L) {
            return
        }
        val unreadCount = initUnreadCount
        YLog.i("ChatLogData", "checkAddNewMsgLine unreadCount = $unreadCount")
        // A null unread count does not stop the divider; only an explicit 0 does.
        if (unreadCount != null && unreadCount == 0) {
            return
        }
        // the new-message line (type -2) is already present
        if (list?.firstOrNull { it.msgType == -2 } != null) return
        // Example: ids [5,6,7] with last read 6 gives index 1 and the divider goes in at index 2,
        // before 7; with last read 7, index+1 equals size 3 and nothing is added.
        val firstMsg = list?.firstOrNull { it.msgId == lastReadMsgId } ?: return
        val index = list?.indexOf(firstMsg) ?: 0
        YLog.i("ChatLogData", "checkAddNewMsgLine index = $index")
        if (index + 1 >= (list?.size ?: 0)) {
            return
        }
        // The divider borrows the last read message's bornTime so it sorts right after it.
        val new = ChatMessageEntity().apply {
            msgType = -2
            msgSeq = -2L
            bornTime = firstMsg.bornTime
            sortOrder = 1
        }
        list?.add(index + 1, new)
    }

    protected fun getLeaveMsg(): ChatMessageEntity {
        val leaveMsg = ChatMessageEntity()
        leaveMsg.msgType = -1
        // Max seq and bornTime make this row sort after every real message.
        leaveMsg.msgSeq = Long.MAX_VALUE
        leaveMsg.bornTime = Long.MAX_VALUE
        return leaveMsg
    }

    fun onResetData() {
        messageManager.onResetData()
        mMessageList.value = ArrayList()
        mIsBottom = true
        mBottomSeq = 0
        clearParentMsgId()
    }

    override fun fetchUnreadAiteList() {
        setListAllRead()
    }

    override fun isGroupManager(): Boolean {
        return false
    }
}
