package com.lanvilio.viewmodel

import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.callback.ResponseData
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.data.ChatMsgListAction
import com.lanvilio.rep.ChatRep
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ChatWithDrawEntity
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import kotlinx.coroutines.launch

/**
 * The state of one chat screen: the message list that MsgTaskManager pages through, the read
 * position, the new-message marks and the message being replied to. Subclasses name the session.
 */
abstract class AbsChatViewModel(context: Application) : YLViewModel(context), IMsgTaskProvider {
    protected val mMessageList = MutableLiveData<List<ChatMessageEntity>>()
    protected val mMyUserId = MutableLiveData<String>()
    protected val mLastReadMsgId = MutableLiveData<Long>()
    protected val mInitLastReadMsgId = MutableLiveData<Long>()
    protected var mInitUnreadCount: Int? = null
    protected val mNewMsgSeqList = MutableLiveData<MutableList<Long>>()
    protected val mNewMsgCount = MutableLiveData<Int>()
    protected val mOtherUnreadCount = MutableLiveData<Int>()
    protected var mIsBottom = true
    protected var mBottomSeq = 0L
    private val mParentMsgId = MutableLiveData<Long?>()
    private var mStopLoadingCallBack: (() -> Unit)? = null

    val messageManager = MsgTaskManager(this, viewModelScope)

    /** The last-read message of the opened session, fetched with the first page. */
    var initLastReadMsg: ChatMessageEntity? = null
        private set
    val initUnreadCount: Int? get() = mInitUnreadCount
    val initLastReadMsgId: LiveData<Long> get() = mInitLastReadMsgId
    val newMsgSeqListCount: LiveData<Int> get() = mNewMsgCount
    val otherUnreadCount: LiveData<Int> get() = mOtherUnreadCount
    val havePreviousPage: LiveData<Boolean> get() = messageManager.mHavePreviousPage
    val msgListAction: LiveData<ChatMsgListAction> get() = messageManager.mMsgListAction
    val parentMsgIdOb: LiveData<Long?> get() = mParentMsgId
    val parentMsgId: Long get() = mParentMsgId.value ?: 0L

    private val mChatListener = object : ChatMessageListenerAdapter() {
        override fun needDealWith(chatId: Long): Boolean = chatId == getSessionId().value

        override fun onMessagesAdded(chatId: Long, msgList: MutableList<ChatMessageEntity>?) {
            messageManager.onMsgUpdate(msgList)
        }

        override fun onMessageUpdated(chatId: Long, msgList: MutableList<ChatMessageEntity>?) {
            messageManager.onMsgUpdate(msgList)
        }

        override fun onMessageSynced(chatId: Long, msg: MutableList<ChatMessageEntity>?) {
            messageManager.loadNextMessages(true, null)
        }
    }

    abstract override fun getSessionId(): LiveData<Long>

    abstract fun sendImgMsg(filePath: String, original: Boolean, width: Int, height: Int)

    override fun getMessageList(): LiveData<List<ChatMessageEntity>> = mMessageList

    override fun getMyUserId(): LiveData<String> = mMyUserId

    override fun getReadMode(): Int = ChatType.ChatReadType.MODE_READ_ANYWAY

    override fun setMsgList(list: List<ChatMessageEntity>?) {
        val newList = filterList(list?.toMutableList())
        checkAddNewMsgLine(newList)
        mMessageList.value = newList ?: ArrayList()
        mStopLoadingCallBack?.invoke()
    }

    open fun filterList(list: MutableList<ChatMessageEntity>?): MutableList<ChatMessageEntity>? = list

    open fun checkAddNewMsgLine(list: MutableList<ChatMessageEntity>?) {}

    override fun addLastVirtualMsg(list: MutableList<ChatMessageEntity>?) {}

    override suspend fun fetchLastReadMsg() {
        val sessionId = getSessionId().value ?: return
        val lastReadMsgId = mInitLastReadMsgId.value ?: return
        if (lastReadMsgId == 0L) return
        initLastReadMsg = runCatching { ChatRep.get().getMsgByMsgId(sessionId, lastReadMsgId) }.getOrNull()
    }

    override fun fetchUnreadAiteList() {}

    override fun updateAboveAtMsgByDelete() {}

    override fun updateBelowAtMsgByDelete() {}

    /** Marks the newest message of the list read. */
    override fun setAllRead() {
        setListAllRead()
    }

    fun setListAllRead() {
        mMessageList.value?.lastOrNull { it.msgId > 0 }?.let { setRead(it) }
    }

    override fun setRead(msg: ChatMessageEntity?) {
        msg ?: return
        if (isRead(msg.msgId)) return
        mLastReadMsgId.value = msg.msgId
        viewModelScope.launch {
            runCatching { ChatRep.get().setRead(msg.sessionId, msg.msgSeq) }
        }
    }

    fun isRead(msgId: Long): Boolean = msgId <= (mLastReadMsgId.value ?: 0L)

    /** Keeps the seqs of the messages that came in below the bottom of the list. */
    override fun addNewMsgSeqToList(list: List<ChatMessageEntity>, isOffline: Boolean) {
        val seqList = mNewMsgSeqList.value ?: ArrayList()
        list.filter { !isMyMsg(it) && it.msgSeq > mBottomSeq && !seqList.contains(it.msgSeq) }
            .forEach { seqList.add(it.msgSeq) }
        mNewMsgSeqList.value = seqList
        mNewMsgCount.value = seqList.size
    }

    fun removeNewMsgSeqFromList(msgSeq: Long, bornTime: Long) {
        val seqList = mNewMsgSeqList.value ?: return
        if (seqList.removeAll { it <= msgSeq }) {
            mNewMsgSeqList.value = seqList
            mNewMsgCount.value = seqList.size
        }
    }

    fun clearNewMsgSeqFromList() {
        mNewMsgSeqList.value = ArrayList()
        mNewMsgCount.value = 0
    }

    /** True while new messages lie below the given one. */
    fun isBelowTargetMessage(msg: ChatMessageEntity): Boolean =
        mNewMsgSeqList.value?.any { it > msg.msgSeq } == true

    /** True while unread messages from the first opening lie above the given one. */
    fun isAboveTargetMessage(msg: ChatMessageEntity): Boolean {
        val lastReadMsgId = mInitLastReadMsgId.value ?: return false
        return lastReadMsgId > 0 && msg.msgId > lastReadMsgId
    }

    fun setFirstVisibleMsg(msg: ChatMessageEntity?) {
        messageManager.mFistVisibleMsg = msg
    }

    fun setIsInBottom(isBottom: Boolean) {
        mIsBottom = isBottom
    }

    fun setBottomSeq(msgSeq: Long) {
        mBottomSeq = msgSeq
    }

    fun haveNewestMsg(): Boolean = messageManager.haveNewestMsg()

    fun doNextTask() = messageManager.doNextTask()

    fun loadInitMsgs() = messageManager.loadInitMsgs()

    fun loadPreviousMessages(finishCallBack: (() -> Unit)?) = messageManager.loadPreviousMessages(finishCallBack)

    fun loadNextMessages(isOffline: Boolean, finishCallBack: (() -> Unit)?) =
        messageManager.loadNextMessages(isOffline, finishCallBack)

    fun loadBottomMessages(successCallBack: (() -> Unit)? = null, finishCallBack: (() -> Unit)? = null) =
        messageManager.loadBottomMessages(successCallBack, finishCallBack)

    fun loadAroundByMsgSeqAndBornTime(
        targetMsgSeq: Long?, targetMsgBornTime: Long?, needNext: Boolean, needBlink: Boolean,
        finishCallBack: (() -> Unit)?
    ) = messageManager.loadAroundByMsgSeqAndBornTime(targetMsgSeq, targetMsgBornTime, needNext, needBlink, finishCallBack)

    fun setStopLoadingCallBack(callBack: (() -> Unit)?) {
        mStopLoadingCallBack = callBack
    }

    fun getMsgByMsgSeq(msgSeq: Long?, callBack: (List<ChatMessageEntity>?) -> Unit) {
        if (msgSeq == null) {
            callBack(null)
            return
        }
        viewModelScope.launch {
            callBack(runCatching { ChatRep.get().getMsgListBySeqs(listOf(msgSeq)) }.getOrNull())
        }
    }

    fun setParentMsgId(msgId: Long) {
        mParentMsgId.value = msgId
    }

    fun clearParentMsgId() {
        mParentMsgId.value = null
    }

    /** Sends the text, as a reply when a message is chosen; the callback gets null on failure. */
    fun sendTextMsg(content: String, metadata: String, callBack: (Int?) -> Unit) {
        val sessionId = getSessionId().value ?: return callBack(null)
        val parentMsgId = this.parentMsgId
        viewModelScope.launch {
            val result = runCatching {
                ChatRep.get().sendTextMsg(sessionId, content, metadata, parentMsgId, parentMsgId, 0)
            }.getOrNull()
            clearParentMsgId()
            callBack(result)
        }
    }

    /** Sends the picture at the uri with its size read from the file. */
    fun sendImg(uri: Uri, original: Boolean, isCamera: Boolean) {
        val path = FileUtils.getRealFilePathFromUri(getApplication<Application>(), uri) ?: return
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        YLog.i("ChatLogData", "sendImg path:$path, camera:$isCamera")
        sendImgMsg(path, original, options.outWidth, options.outHeight)
    }

    fun sendFileMsg(filePath: String, parentId: String, callBack: (Long?) -> Unit) {
        val sessionId = getSessionId().value ?: return callBack(null)
        ChatMessageService.getInstance().sendFileMessage(sessionId, filePath, parentId,
            object : CallBack<ResponseData<Long>, Void>() {
                override fun onSuccess(result: ResponseData<Long>?) {
                    callBack(result?.data)
                }

                override fun onFailure(error: Void?) {
                    callBack(null)
                }
            })
    }

    /** Sends a failed message again; the callback gets null on failure. */
    fun resendMsg(msg: ChatMessageEntity?, callBack: (Int?) -> Unit) {
        msg ?: return callBack(null)
        viewModelScope.launch {
            callBack(runCatching { ChatRep.get().resendMsg(msg.sessionId, msg.msgSeq) }.getOrNull())
        }
    }

    /** Withdraws the message within the session's time limit; the callback gets the result code and entity. */
    fun withdrawMsg(msg: ChatMessageEntity, callBack: (Int?, ChatWithDrawEntity?) -> Unit) {
        val sessionId = getSessionId().value ?: return callBack(null, null)
        viewModelScope.launch {
            val res = runCatching {
                val limitTime = getWithdrawTimeLimitByMsgId(sessionId, msg.msgId)
                ChatRep.get().withdrawMsg(sessionId, msg.msgId, isMyMsg(msg), isGroupManager(), limitTime)
            }.getOrNull()
            callBack(res?.code, res?.data)
        }
    }

    open fun updateOtherUnreadCount() {}

    open fun isSessionInteractive(): Boolean = true

    open fun isMyMsg(data: ChatMessageEntity?): Boolean = data != null && data.senderId == mMyUserId.value

    open fun isGroupManager(): Boolean = false

    open suspend fun getWithdrawTimeLimitByMsgId(sessionId: Long, msgId: Long): Long =
        ChatRep.get().getWithdrawTimeLimitByMsgId(sessionId, msgId)

    override fun onCreate() {
        super.onCreate()
        ChatMessageService.getInstance().addChatListener(mChatListener)
        ChatMessageService.getInstance().addChatMsgAddListener(mChatListener)
        ChatMessageService.getInstance().addChatMsgSyncedListener(mChatListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatMessageService.getInstance().removeChatListener(mChatListener)
        ChatMessageService.getInstance().removeChatMsgAddListener(mChatListener)
        ChatMessageService.getInstance().removeChatMsgSyncedListener(mChatListener)
        messageManager.onResetData()
    }
}
