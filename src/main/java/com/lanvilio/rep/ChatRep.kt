/*
 * Wraps callback-based ChatMessageService calls in suspend functions, so coroutine callers get
 * each result as a return value and each failure as a thrown exception. Every suspend method
 * follows the same steps: it logs a request line keyed by the continuation's hashCode, builds a
 * CallBack whose onSuccess resumes the continuation and whose onFailure resumes it with a
 * KtCallBackException, and passes that callback to the matching service method. It then registers
 * a cancellation handler that only logs. ChatRep keeps no state beyond its lazily created
 * singleton, and openSession, setReceiptReadOnDestroy and the two query methods skip the coroutine
 * layer and forward straight to the service.
 */
package com.lanvilio.rep

import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ChatPageEntity
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity
import com.lanvilio.ylservice.chat.bean.ReadReceiptBeanList
import com.lanvilio.ylservice.chat.bean.video.ChatVideoParams
import com.lanvilio.ylservice.conversation.ChatMessageService
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 协程API使用规范：
 * 方法以suspend修饰，同步返回
 * 方法入参同原方法入参，例如使用Kotlin数据类型代替Java数据类型
 * 回调以同步方法返回赋代替，onError转异常抛出
 */
class ChatRep private constructor() {

    /**
     * Holds the single ChatRep instance; because the constructor is private, get() is the only way
     * callers can obtain one.
     */
    companion object {
        /**
         * The custom getter creates the instance on first read and stores it in the backing field,
         * so every later read returns that same object. The property is private to the companion
         * and read only inside the synchronized get(), so two threads cannot each create their own
         * instance.
         */
        private var instance: ChatRep? = null
            get() = field ?: ChatRep().also { field = it }

        /**
         * JvmStatic lets Java code call ChatRep.get() directly, and Synchronized locks on the
         * companion object. The !! cannot throw, because the getter above returns a non-null
         * instance on every read.
         */
        @JvmStatic
        @Synchronized
        fun get(): ChatRep = instance!!
    }

    /**
     * 获取更早的消息
     *
     * @param msgSeq 针对于msgSeq连续的列表间使用精准查询的标记
     * @param bornTime 开始时间
     * @param count 最多返回count条数据
     * @return 返回时间更早，msgSeq更小的消息列表
     */
    suspend fun fetchBeforeMsgList2(
        sessionId: Long,
        msgSeq: Long,
        bornTime: Long,
        count: Int
    ): ResponseData<ChatPageEntity> = suspendCancellableCoroutine {
        // The request and cancel log lines carry the same continuation hashCode, so a cancel line
        // in the log can be matched to the request that started it.
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // The failure type is Void, which has no instances, so onFailure can only receive null.
        // The string template then turns that into the exception message text null.
        val callBack = object : CallBack<ResponseData<ChatPageEntity>, Void>() {
            // isActive turns false once the continuation has been resumed or cancelled. Checking
            // it drops a second callback, or one that arrives after cancellation, instead of
            // resuming twice, which the coroutine library rejects with IllegalStateException.
            override fun onSuccess(result: ResponseData<ChatPageEntity>) {
                if (it.isActive) it.resume(result)
            }

            // Failures reach the caller as a thrown KtCallBackException, so callers need try/catch
            // or a coroutine exception handler around these calls. A cancelled caller gets
            // CancellationException instead.
            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // The service call runs inside the suspend block. If the service invokes the callback
        // before returning, the continuation is already resumed, and the function returns its
        // value without suspending.
        ChatMessageService.getInstance().getMoreImMessageListBeforeMsgSeq2(sessionId, msgSeq, bornTime, count, callBack)
        // This handler only writes a log line; it does not stop the service request. That request
        // keeps running, and its later callback is discarded by the isActive checks above.
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 获取更新的消息
     *
     * @param msgSeq 针对于msgSeq连续的列表间使用精准查询的标记
     * @param bornTime 开始时间
     * @param count 最多返回count条数据
     * @return 返回时间更新，msgSeq更大的消息列表
     */
    suspend fun fetchAfterMsgList2(
        sessionId: Long,
        msgSeq: Long,
        bornTime: Long,
        count: Int
    ): ResponseData<ChatPageEntity> = suspendCancellableCoroutine {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<ResponseData<ChatPageEntity>, Void>() {
            override fun onSuccess(result: ResponseData<ChatPageEntity>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // Uses the same bridge as fetchBeforeMsgList2; only the service method differs. sessionId,
        // msgSeq, bornTime and count pass through unchanged, so any paging or direction rule is
        // applied by the service, not here.
        ChatMessageService.getInstance().getMoreImMessageListAfterMsgSeq2(sessionId, msgSeq, bornTime, count, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 查询一段服务端消息
     * @param sessionId
     * @param msgSeq 位置消息seq
     * @param bornTime 位置消息时间
     * @param count 查询条数
     * @return 以位置消息为中心，获取一段服务端消息，按照消息序号升序排序。
     * */
    suspend fun fetchAroundMsgList2(
        sessionId: Long,
        msgSeq: Long,
        bornTime: Long,
        count: Int
    ): ResponseData<ChatPageEntity> = suspendCancellableCoroutine {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<ResponseData<ChatPageEntity>, Void>() {
            override fun onSuccess(result: ResponseData<ChatPageEntity>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // The arguments go through untouched here too. Ordering the result around the anchor
        // message is left to getMoreImMessageListAroundMsgSeq2, because this wrapper does no
        // sorting.
        ChatMessageService.getInstance().getMoreImMessageListAroundMsgSeq2(sessionId, msgSeq, bornTime, count, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 获取历史聊天记录一级P2P子消息记录
     *
     * @param msgSeq
     * @param recordContent
     */
    suspend fun fetchChatRecordFirstSubMessage(
        msgSeq: Long,
        recordContent: String
    ): ResponseData<List<ChatMessageEntity>> = suspendCancellableCoroutine {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // The success type is a ResponseData that wraps a list. The result is handed to the caller
        // exactly as the service delivered it, with no filtering or copying in between.
        val callBack = object : CallBack<ResponseData<List<ChatMessageEntity>>, Void>() {
            override fun onSuccess(result: ResponseData<List<ChatMessageEntity>>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // This overload is keyed by msgSeq, while fetchFavChatRecordFirstSubMessage below is keyed
        // by favoriteId. Both pass the recordContent string through unchanged.
        ChatMessageService.getInstance().getChatRecordFirstSubMessage(msgSeq, recordContent, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 获取收藏聊天记录一级P2P子消息记录
     *
     * @param favoriteId
     * @param recordContent
     */
    suspend fun fetchFavChatRecordFirstSubMessage(
        favoriteId: Long,
        recordContent: String
    ): ResponseData<List<ChatMessageEntity>> = suspendCancellableCoroutine {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<ResponseData<List<ChatMessageEntity>>, Void>() {
            override fun onSuccess(result: ResponseData<List<ChatMessageEntity>>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // This is the same bridge as fetchChatRecordFirstSubMessage, but it takes a favoriteId
        // where that method takes a msgSeq. The result and failure types are identical.
        ChatMessageService.getInstance().getFavChatRecordFirstSubMessage(favoriteId, recordContent, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 获取一级聊天记录的二级消息
     *
     * @param recordContent
     */
    suspend fun fetchChatRecordInnerSubMessage(recordContent: String): ResponseData<List<ChatMessageEntity>> =
        suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callBack = object : CallBack<ResponseData<List<ChatMessageEntity>>, Void>() {
                override fun onSuccess(result: ResponseData<List<ChatMessageEntity>>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // recordContent is the only input, so which inner messages come back depends entirely
            // on that string and on getChatRecordInnerSubMessage.
            ChatMessageService.getInstance().getChatRecordInnerSubMessage(recordContent, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 获取未读@消息列表
     *
     * @param sessionId 会话Id
     * @param lastReadMsgId 最后阅读的消息id
     */
    suspend fun fetchUnreadAtImMessageList(
        sessionId: Long,
        lastReadMsgId: Long
    ): ResponseData<List<ChatMessageEntity>> = suspendCancellableCoroutine {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<ResponseData<List<ChatMessageEntity>>, Void>() {
            override fun onSuccess(result: ResponseData<List<ChatMessageEntity>>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: Void?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // lastReadMsgId is passed as given. This wrapper does not check that it belongs to
        // sessionId or that it is positive.
        ChatMessageService.getInstance().getUnreadAtImMessageList(sessionId, lastReadMsgId, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 发送文本消息
     *
     * @param sessionId 会话id
     * @param content 消息内容
     * @param metadata   消息其他信息
     * @param rootId     根回复Id
     * @param parentId   父回复Id
     * @param subType 消息内容子类型
     */
    suspend fun sendTextMsg(
        sessionId: Long, content: String, metadata: String,
        rootId: Long, parentId: Long, subType: Int
    ) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // The send operations use CallBack<Int, String>: success carries a bare Int with no
        // ResponseData wrapper. The failure String becomes the exception message, and a null
        // failure still gives the message text null because of the string template.
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // All six arguments are forwarded in declaration order, and none is checked or defaulted
        // here. Callers therefore have to supply rootId and parentId even for a message that is
        // not a reply.
        ChatMessageService.getInstance().sendTextMessage(sessionId, content, metadata, rootId, parentId, subType, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 发送图片消息
     *
     * @param sessionId 会话id
     * @param filePath 图片本地路径
     * @param original 是否发送原图
     * @param width     当前图片的宽
     * @param height    当前图片的高
     * @param rootId     根回复Id
     * @param parentId   父回复Id
     */
    suspend fun sendImgMsg(
        sessionId: Long,
        filePath: String,
        original: Boolean,
        width: Int,
        height: Int,
        rootId: Long,
        parentId: Long
    ) =
        suspendCancellableCoroutine<Int> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callBack = object : CallBack<Int, String>() {
                override fun onSuccess(result: Int) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // filePath, original, width and height are forwarded as given. This wrapper does not
            // read the file or check the dimensions against it.
            ChatMessageService.getInstance().sendImgMessage(sessionId, filePath, original, width, height, rootId, parentId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 发送系统表情消息
     *
     * @param sessionId 会话id
     * @param stickerFileId 系统表情id
     * @param rootId     根回复Id
     * @param parentId   父回复Id
     */
    suspend fun sendStickerMsg(
        sessionId: Long,
        stickerFileId: String,
        rootId: Long,
        parentId: Long
    ) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // stickerFileId is passed as an opaque string. Looking up the sticker is left to
        // sendStickerMessage.
        ChatMessageService.getInstance().sendStickerMessage(sessionId, stickerFileId, rootId, parentId, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 发送语音消息
     *
     * @param sessionId
     * @param filePath
     * @param duration
     * @param rootId     根回复Id
     * @param parentId   父回复Id
     */
    suspend fun sendVoiceMsg(sessionId: Long,
                             filePath: String,
                             duration: Int,
                             rootId: Long,
                             parentId: Long
    ) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // duration is an Int forwarded unchanged. Its unit and any limit on it are set by the
        // service, not by this wrapper.
        ChatMessageService.getInstance().sendVoiceMessage(sessionId, filePath, duration, rootId, parentId, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 重发消息，常用于发送消息失败后的重发操作
     *
     * @param sessionId 消息所属会话id
     * @param msgSeq 重发消息的消息序号
     */
    suspend fun resendMsg(sessionId: Long, msgSeq: Long) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // Only sessionId and msgSeq identify the message to resend. Like the send methods, this
        // resumes with the Int from the service or throws on failure.
        ChatMessageService.getInstance().resendMessage(sessionId, msgSeq, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 撤回消息
     *
     * @param sessionId 会话id
     * @param msgId     撤回消息的消息id
     * @param isMyMsg    是否是自己的消息
     * @param isManager
     * @param withdrawLimitTime  撤回消息的权限时间
     */
    suspend fun withdrawMsg(
        sessionId: Long,
        msgId: Long,
        isMyMsg: Boolean,
        isManager: Boolean,
        withdrawLimitTime: Long
    ) =
        suspendCancellableCoroutine<ResponseData<ChatWithDrawEntity>> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // Unlike the other write operations, withdrawMsg resumes with
            // ResponseData<ChatWithDrawEntity> and uses a Void failure type. Its exception message
            // is therefore always the text null.
            val callBack = object : CallBack<ResponseData<ChatWithDrawEntity>, Void>() {
                override fun onSuccess(result: ResponseData<ChatWithDrawEntity>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // isMyMsg, isManager and withdrawLimitTime are only forwarded. This wrapper makes no
            // decision from them itself, so any permission or time check happens in
            // withdrawMessage.
            ChatMessageService.getInstance().withdrawMessage(sessionId, msgId, isMyMsg, isManager, withdrawLimitTime, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 根据会话id与消息id获取消息撤回时间限制
     *
     * @param sessionId 会话id
     * @param msgId     消息id
     */
    suspend fun getWithdrawTimeLimitByMsgId(sessionId: Long, msgId: Long) =
        suspendCancellableCoroutine<Long> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // Resumes with a plain Long and no ResponseData wrapper. As with the other Void-typed
            // callbacks, a failure carries no detail beyond the text null.
            val callBack = object : CallBack<Long, Void>() {
                override fun onSuccess(result: Long) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().getWithdrawTimeLimitByMsgId(sessionId, msgId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 根据会话id与消息序列号删除消息
     *
     * @param sessionId 会话id
     * @param msgSeqList   消息序列号的列表
     */
    suspend fun deleteMsgs(sessionId: Long, msgSeqList: List<Long>) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // msgSeqList is forwarded as is, so an empty list or duplicate sequence numbers reach
        // deleteMessages unchanged.
        ChatMessageService.getInstance().deleteMessages(sessionId, msgSeqList, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }


    /**
     * 根据msgSeqList获取ImMessageList
     *
     * @param msgSeqList  消息序列号的列表
     * @return 消息实体的列表
     */
    suspend fun getMsgListBySeqs(msgSeqList: List<Long>): List<ChatMessageEntity>? =
        suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // The success type is a nullable list, so a null from the service resumes the caller
            // with null instead of failing. Callers must handle both a null result and an empty
            // list.
            val callBack = object : CallBack<List<ChatMessageEntity>?, Void>() {
                override fun onSuccess(result: List<ChatMessageEntity>?) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().getImMessageListByMsgSeq(msgSeqList, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }


    /**
     * 根据msgId获取ImMessage
     *
     * @param sessionId 消息所有者会话id
     * @param msgId     消息id
     *
     * @return ImMessage
     */
    suspend fun getMsgByMsgId(sessionId: Long, msgId: Long): ChatMessageEntity? =
        suspendCancellableCoroutine {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // The nullable result type lets a missing message come back as null rather than as a
            // KtCallBackException. Only onFailure produces an exception.
            val callBack = object : CallBack<ChatMessageEntity?, Void>() {
                override fun onSuccess(result: ChatMessageEntity?) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().getImMessageByMsgId(sessionId, msgId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 获取收到的消息中最后一条已读消息
     *
     * @param sessionId  sessionId
     * @param msgId msgId
     * @return 对方最后一条已读的消息
     */
    suspend fun geLastReadMessageByMsgId(sessionId: Long, msgId: Long) =
        suspendCancellableCoroutine<ChatMessageEntity> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // Unlike getMsgByMsgId, this declares a non-null ChatMessageEntity result, so callers
            // receive no null from the Kotlin side.
            val callBack = object : CallBack<ChatMessageEntity, Void>() {
                override fun onSuccess(result: ChatMessageEntity) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().geLastReadMessageByMsgId(sessionId, msgId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 设置已读
     *
     * @param sessionId          会话id
     * @param lastReadMsgSeq 最后一条已读消息的 msgSeq
     */
    suspend fun setRead(sessionId: Long, lastReadMsgSeq: Long) =
        suspendCancellableCoroutine<Int> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // lastReadMsgSeq is passed unchanged. The Int that comes back is whatever setRead
            // reports, since this wrapper does not interpret it.
            val callBack = object : CallBack<Int, String>() {
                override fun onSuccess(result: Int) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().setRead(sessionId, lastReadMsgSeq, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }


    /**
     * 补发对应会话已读回执
     *
     * @param sessionId      会话Id
     * @param msgSeqs 当前已上报过已读的消息，将从该列表中进行部分删除，删除的部分为本次重新发送的列表
     */
    suspend fun setReceiptRead(sessionId: Long, msgSeqs: List<Long>) =
        suspendCancellableCoroutine<Int> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callBack = object : CallBack<Int, String>() {
                override fun onSuccess(result: Int) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // The same msgSeqs list object is handed to the service, so any change the service
            // makes to it is visible to the caller.
            ChatMessageService.getInstance().setReceiptRead(sessionId, msgSeqs, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }


    /**
     * 补发对应会话已读回执
     *
     * @param sessionId      会话Id
     * @param msgSeqs 当前已上报过已读的消息，将从该列表中进行部分删除，删除的部分为本次重新发送的列表
     */
    fun setReceiptReadOnDestroy(sessionId: Long, msgSeqs: List<Long>) {
        // This is fire-and-forget: it calls the service overload that takes no callback, so
        // nothing is awaited and no failure reaches the caller. That lets it run where no
        // coroutine is available to suspend.
        ChatMessageService.getInstance().setReceiptRead(sessionId, msgSeqs)
    }

    /**
     * 保存草稿
     *
     * @param sessionId
     * @param content
     */
    suspend fun saveDraft(sessionId: Long, content: String) =
        suspendCancellableCoroutine<String> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // Resumes with the String the service reports. An empty content value is forwarded
            // like any other, because the wrapper does not check it.
            val callBack = object : CallBack<String, Void>() {
                override fun onSuccess(result: String) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: Void?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().saveDraft(sessionId, content, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 进入会话
     */
    fun openSession(sessionId: Long, sessionType: Int) = ChatMessageService.getInstance().openSession(sessionId, sessionType)

    /**
     * 获取已读未读信息
     *
     * @param sessionId
     * @param msgSeq 消息序列号
     */
    suspend fun fetchMessageReceiptIndo(sessionId: Long, msgSeq: Long) =
        suspendCancellableCoroutine<ResponseData<ReadReceiptBeanList>> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // This uses a String failure type, unlike the Void-typed queries above, so the
            // service's error text becomes the exception message.
            val callBack = object : CallBack<ResponseData<ReadReceiptBeanList>, String>() {
                override fun onSuccess(result: ResponseData<ReadReceiptBeanList>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().getMessageReceiptInfo(sessionId, msgSeq, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 获取文件预览链接
     *
     * @param fileId 消息文件id
     */
    suspend fun getFilePreviewUrl(fileId: String) =
        suspendCancellableCoroutine<ResponseData<String>> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // The preview link comes back inside ResponseData<String>. Callers read it from that
            // wrapper, because this method does not unwrap it.
            val callBack = object : CallBack<ResponseData<String>, String>() {
                override fun onSuccess(result: ResponseData<String>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            ChatMessageService.getInstance().getImFilePreviewUrl(fileId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    //判断对方是否有权限查询已读信息
    fun queryReceiptMessageEnable() =
        ChatMessageService.getInstance().queryReceiptMessageEnable()

    //判断是否显示撤回消息且支持撤回他人消息的开关是否开启
    fun isEnableWithdrawOther() =
        ChatMessageService.getInstance().isEnableWithdrawOther()

    /**
     * 获取视频的临时播放链接
     * @param fileId
     */
    suspend fun createVideoMessage(fileId: String) =
        suspendCancellableCoroutine<ResponseData<String>> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            val callBack = object : CallBack<ResponseData<String>, String>() {
                override fun onSuccess(result: ResponseData<String>) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // This issues the same getImFilePreviewUrl call, with the same argument, as
            // getFilePreviewUrl. It differs from the createVideoMessage overload below only by its
            // parameter list.
            ChatMessageService.getInstance().getImFilePreviewUrl(fileId, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 发送视频消息
     * @param sessionId 会话id
     * @param params 入参
     * @param rootId 发送视频消息rootid
     * @param parentId 发送视频消息parentid
     * @return 本地消息msgseq
     */
    suspend fun createVideoMessage(
        sessionId: Long,
        params: ChatVideoParams,
        rootId: Long,
        parentId: Long
    ) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // This overload is picked when sessionId, params, rootId and parentId are supplied. It
        // resumes with a bare Int instead of a ResponseData.
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // params is passed as a single object, so all video details travel to the service together
        // in the ChatVideoParams the caller built.
        ChatMessageService.getInstance().createVideoMessage(sessionId, params, rootId, parentId, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 视频水平翻转 切换前后置摄像头 水平镜像翻转
     * @param originalPath 原视频
     * @param dstPath 翻转后视频路径
     */
    suspend fun videoHorizontalFlip(originalPath: String, dstPath: String) =
        suspendCancellableCoroutine<Int> {
            YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
            // The flip itself is done by the service. This wrapper only waits for its Int result
            // or turns the failure text into an exception.
            val callBack = object : CallBack<Int, String>() {
                override fun onSuccess(result: Int) {
                    if (it.isActive) it.resume(result)
                }

                override fun onFailure(error: String?) {
                    if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
                }
            }
            // originalPath and dstPath are forwarded without checks here, so a missing source file
            // or an unwritable destination shows up only through onFailure.
            ChatMessageService.getInstance().videoHorizontalFlip(originalPath, dstPath, callBack)
            it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
        }

    /**
     * 卡片消息的卡片动作主动触发
     * @param sessionId
     * @param msgId 消息 id
     * @param action
     */
    suspend fun performCardAction(
        sessionId: Long,
        msgId: Long,
        action: String
    ) = suspendCancellableCoroutine<Int> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // action is an opaque string forwarded to performCardAction. This wrapper does not parse
        // or validate it against the card's content.
        val callBack = object : CallBack<Int, String>() {
            override fun onSuccess(result: Int) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        ChatMessageService.getInstance().performCardAction(sessionId, msgId, action, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }

    /**
     * 通过Client主动入群
     * @param clientId
     * @param action
     */
    suspend fun joinSessionByClientId(
        clientId: String,
        action: String
    ) = suspendCancellableCoroutine<ResponseData<Long>> {
        YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} request")
        // Success carries ResponseData<Long>, with the Long held inside the wrapper. Failures use
        // the String error text as the exception message.
        val callBack = object : CallBack<ResponseData<Long>, String>() {
            override fun onSuccess(result: ResponseData<Long>) {
                if (it.isActive) it.resume(result)
            }

            override fun onFailure(error: String?) {
                if (it.isActive) it.resumeWithException(KtCallBackException("$error"))
            }
        }
        // clientId and action go straight to joinSessionByClientId. Joining happens only if that
        // call succeeds and its callback resumes this continuation.
        ChatMessageService.getInstance().joinSessionByClientId(clientId, action, callBack)
        it.invokeOnCancellation { _ -> YLog.i("CoroutineCallback", "coroutine@${it.hashCode()} cancel") }
    }
}
