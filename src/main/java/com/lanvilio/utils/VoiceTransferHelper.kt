/*
 * Runs voice-to-text conversion for the voice messages of one chat list and, in auto mode, moves
 * on to the next voice message when the current one is done. registerMessageList must come first,
 * because it stores the context and the messages, and transferVoice does nothing without the
 * context. transferVoice records the tracked voice and asks ChatMessageService to convert it. The
 * service then reports changes to the listener registered in init, which matches them against the
 * tracked voice and may call transferVoice again for a later message. release unregisters the
 * listener and drops the singleton, so the next get() builds a fresh instance.
 */
package com.lanvilio.utils

import android.content.Context
import android.text.TextUtils
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.router.IAccountServiceRouter
import com.lanvilio.router.ModuleManager
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ImVoiceEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.conversation.bean.ImVoiceNotifyEntity

class VoiceTransferHelper private constructor() {

    private var context: Context? = null
    /**
     * The helper's own list, cleared and refilled on each registerMessageList call; the listener
     * searches it for the message after the tracked one.
     */
    private val msgList: MutableList<ChatMessageEntity> = ArrayList()
    private var curVoice: ImVoiceEntity? = null
    /**
     * When true, a finished conversion starts the next one; hideTranslateVoice and the
     * SERVICE_NOT_START reply set it back to false.
     */
    private var autoTranslate: Boolean = false
    private val msgListener = object : ChatMessageListenerAdapter() {
        override fun needDealWith(sessionId: Long): Boolean {
            return (curVoice != null && curVoice?.fileEntity != null
                    && curVoice?.fileEntity?.sessionId == sessionId)
        }

        override fun onImVoiceInfoChanged(sessionId: Long, imVoiceNotifyEntity: ImVoiceNotifyEntity) {
            val entity = curVoice
            val voiceEntity = curVoice?.fileEntity
            if (entity == null || voiceEntity == null
                || sessionId != voiceEntity?.sessionId ) {
                return
            }
            val changedVoice = imVoiceNotifyEntity.voice
            // Notifications about another file in the same session end here.
            if (changedVoice?.fileEntity?.fileId != curVoice?.fileEntity?.fileId) {
                return
            }
            // Stored before the stop checks below, so later notifications compare against the
            // latest state even when the chain stops.
            curVoice = imVoiceNotifyEntity.voice
            curVoice?.let {
                if (it.isContentFolded) {
                    return
                }
                if (!autoTranslate) {
                    return
                }
                // Only status 3 or 2 advances the chain; any other status waits for a later
                // notification.
                if (it.convertStatus == 3 || it.convertStatus == 2) {
                    var msgEntity: ChatMessageEntity? = null
                    for (chatMsgEntity in msgList) {
                        if (chatMsgEntity.msgId == it.fileEntity?.msgId) {
                            msgEntity = chatMsgEntity
                            break
                        }
                    }
                    if (msgEntity == null) {
                        return
                    }
                    val index = msgList.indexOf(msgEntity)
                    val accountService = ModuleManager.getService("/account/service") as IAccountServiceRouter?
                    if (index >= 0 && index + 1 < msgList.size) {
                        for (i in index + 1 until msgList.size) {
                            val tmpEntity = msgList[i]
                            // The scan stops at the first message passing these checks, even when
                            // that message is then skipped for a missing voice or a convertStatus
                            // of 1.
                            if (tmpEntity.msgType == 2 &&
                                !TextUtils.equals(accountService?.curUserId, tmpEntity.senderId) &&
                                tmpEntity.msgStateType != 4 &&
                                !tmpEntity.isAccepted) {
                                val tmpVoice = tmpEntity.voiceEntity
                                if (tmpVoice != null && tmpVoice.convertStatus != 1) {
                                    // transferVoice makes this the tracked voice with auto mode
                                    // kept on, so its own completion continues the chain.
                                    transferVoice(tmpVoice, true)
                                }
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    init {
        ChatMessageService.getInstance().addChatListener(msgListener)
    }

    fun release() {
        context = null
        ChatMessageService.getInstance().removeChatListener(msgListener)
        // The next get() builds a new instance, whose init registers the listener again.
        instance = null
    }

    fun registerMessageList(context: Context, msgList: List<ChatMessageEntity>?) {
        this.context = context
        this.msgList.clear()
        msgList?.let {
            this.msgList.addAll(it)
        }
    }

    fun transferVoice(voice: ImVoiceEntity, autoTranslate: Boolean) {
        if (context == null) {
            return
        }
        curVoice = voice
        this.autoTranslate = autoTranslate
        // fileEntity and its sessionId, msgSeq and fileSeq must be non-null, or the !! calls
        // throw.
        ChatMessageService.getInstance().convertVoice(voice.fileEntity?.sessionId!!,
            voice.fileEntity?.msgSeq!!, voice.fileEntity?.fileSeq!!,
            object : CallBack<ResponseData<Boolean>, String>() {
                override fun onSuccess(result: ResponseData<Boolean>) {
                    super.onSuccess(result)
                    // A reply that arrives after release is ignored.
                    val context = this@VoiceTransferHelper.context ?: return
                    if (!result.isSuccess && result.code == SERVICE_NOT_START) {
                        this@VoiceTransferHelper.autoTranslate = false
                        ToastUtil.toast(context, ErrorUtils.getBizCodeMsg(result.code))
                    }
                }
            })
    }

    /**
     * Folds the voice text, stops tracking it only if it equals the tracked voice, and always
     * turns auto mode off; the same non-null fileEntity fields are required.
     */
    fun hideTranslateVoice(voice: ImVoiceEntity) {
        ChatMessageService.getInstance().foldVoiceContent(voice.fileEntity?.sessionId!!,
            voice.fileEntity?.msgSeq!!, voice.fileEntity?.fileSeq!!)
        if (curVoice == voice) {
            curVoice = null
        }
        autoTranslate = false
    }

    companion object {
        private const val TAG = "VoiceTransferHelper"
        private var instance: VoiceTransferHelper? = null
            get() {
                if (field == null) {
                    field = VoiceTransferHelper()
                }
                return field
            }

        private const val SERVICE_NOT_START = 903120
        @JvmStatic
        @Synchronized
        fun get(): VoiceTransferHelper {
            return instance!!
        }
    }
}
