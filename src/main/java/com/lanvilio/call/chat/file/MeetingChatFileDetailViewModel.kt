/*
 * Connects a file-detail screen to the file attached to one chat message. The caller first passes
 * the session id, message seq and message id to setMsgData. Each override then reads those values
 * plus the current fileEntity and calls FileRep inside viewModelScope. A listener registered with
 * ChatMessageService feeds transfer-status changes into updateFileEntity. Every operation returns
 * silently when fileEntity is empty, and callbacks fire only when FileRep returns a non-null
 * result.
 */
package com.lanvilio.call.chat.file

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.lanvilio.base.debug.YLog
import com.lanvilio.rep.FileRep
import com.lanvilio.view.file.LocalFileDetailViewModel
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.conversation.IChatMessageListener

import kotlinx.coroutines.launch

class MeetingChatFileDetailViewModel(application: Application) : LocalFileDetailViewModel(application) {
    companion object {
        const val TAG = "ChatFileDetailViewModel"
    }

    /**
     * These holders keep whatever setMsgData is given, nulls included, and later operations check
     * them for null.
     */
    private var mSessionId: MutableLiveData<Long?> = MutableLiveData()
    private val mMsgSeq: MutableLiveData<Long?> = MutableLiveData()
    private val mMsgId: MutableLiveData<Long> = MutableLiveData()

    fun setMsgData(sessionId: Long?, msgSeq: Long?, msgId: Long?) {
        mSessionId.value = sessionId
        mMsgSeq.value = msgSeq
        mMsgId.value = msgId
        YLog.i(TAG, "setMsgData"
                + " sessionId == " + sessionId
                + "，msgSeq == " + msgSeq
                + "，msgId == " + msgId)
    }

    private var mNeedSetAccept = true
    /**
     * Passes every transfer-status change from the service to updateFileEntity, so fileEntity
     * follows the live transfer.
     */
    private val mTransferListener: IChatMessageListener = object : ChatMessageListenerAdapter() {
        override fun onFileTransferStatusChange(entity: FileEntity) {
            updateFileEntity(entity)
        }
    }

    /**
     * The listener is one fixed instance, so removeListener unregisters the same object that was
     * added here.
     */
    override fun addListener() {
        ChatMessageService.getInstance().addChatListener(mTransferListener)
    }

    override fun removeListener() {
        ChatMessageService.getInstance().removeChatListener(mTransferListener)
    }

    /**
     * 获取传输进度
     */
    override fun getTransferProgress(callBack: (ProgressEntity) -> Unit) {
        // Progress is looked up by fileSeq, and a null result from FileRep means the callback is
        // never called.
        viewModelScope.launch {
            val fileEntity: FileEntity = fileEntity.value ?: return@launch
            FileRep.get().getFileTransferProgress(fileEntity.fileSeq)?.let { callBack(it) }
        }
    }

    /**
     * 下载文件
     */
    override fun downloadFile(savePath: String, callBack: (Int) -> Unit) {
        viewModelScope.launch {
            val fileEntity = fileEntity.value ?: return@launch
            val sessionId = mSessionId.value
            val msgId = mMsgId.value

            // When either id is missing, this reports code 0 without calling FileRep.
            if (sessionId == null || msgId == null) {
                YLog.i(TAG, "downloadFile sessionId == null or msgId == null")
                callBack(0)
                return@launch
            }
            // The download is addressed by session, message and fileId, and the callback gets only
            // the result's code.
            FileRep.get().downloadFile(
                    sessionId,
                    msgId,
                    fileEntity.fileId,
                    savePath
            )?.let { callBack(it.code) }
        }
    }

    /**
     * 暂停、取消传输
     */
    override fun stopFileTransfer() {
        viewModelScope.launch {
            val fileEntity: FileEntity = fileEntity.value ?: return@launch
            // Pausing and cancelling use this same call, keyed only by fileSeq.
            FileRep.get().stopFileTransfer(fileEntity.fileSeq)
        }
    }


    /**
     * 根据msgSeq获取文件信息
     */
    override fun getFileInfoByMsgSeq() {
        viewModelScope.launch {
            // An existing entity is required here even though a successful lookup replaces it.
            fileEntity.value ?: return@launch

            val sessionId = mSessionId.value
            val msgSeq = mMsgSeq.value
            if (sessionId == null || msgSeq == null) {
                YLog.i(TAG, "getFileInfoByMsgSeq sessionId == null or msgSeq == null")
                return@launch
            }
            val result = FileRep.get().getFileInfoByMsgSeq(sessionId, msgSeq)
            result?.let {
                YLog.i(TAG, "getFileInfoByMsgSeq:$it")
                // Replaces the current entity with the one fetched for this message seq.
                setFileEntity(it)
            } ?: YLog.i(TAG, "getFileInfoByMsgSeq is null")
        }
    }

    /**
     * 删除本地文件
     */
    override fun deleteLocalFile(callBack: (Boolean) -> Unit) {
        viewModelScope.launch {
            val fileEntity: FileEntity = fileEntity.value ?: return@launch
            val sessionId = mSessionId.value
            val msgId = mMsgId.value
            // When either id is missing, this reports false without calling FileRep.
            if (sessionId == null || msgId == null) {
                callBack(false)
                return@launch
            }
            // Deletion is keyed by fileSeq within the session and message, and a null result gives
            // no callback.
            FileRep.get().deleteLocalFileByFileSeq(
                    sessionId,
                    msgId,
                    fileEntity.fileSeq
            )?.let { callBack(it) }
        }
    }
}
