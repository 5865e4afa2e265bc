/*
 * Runs chat message list operations one at a time through a FIFO queue of ChatMsgTask objects, so
 * a page fetch and a live update never change the list at the same time. A caller builds a task
 * and calls enqueue. doNextTask polls the head and doTheTask routes it by type to a handler.
 * Request handlers launch a coroutine held in mRequestJob and fetch pages from ChatRep. They merge
 * and sort the result into a copy of the list, recompute the page flags, hand the list to
 * provider.setMsgList and post a ChatMsgListAction. The queue moves on only when a handler calls
 * doNextTask, either directly or through finishAndDoNext; until then mIsWorking stays true and
 * enqueue only appends.
 */
package com.lanvilio.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.debug.YLog
import com.lanvilio.data.ChatMsgListAction
import com.lanvilio.data.ChatMsgTask
import com.lanvilio.data.ChatPageInfo
import com.lanvilio.rep.ChatRep
import com.lanvilio.utils.ChatTool
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.ChatPageEntity
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The provider is both the source (session id, current list, read mode, user id) and the sink
 * (setMsgList, read marks, virtual messages) for every handler. The scope passed in owns each
 * request coroutine that is launched.
 */
class MsgTaskManager(val provider: IMsgTaskProvider, val viewModelScope: CoroutineScope) {
    /**
     * Pending tasks in arrival order. offer adds at the tail and poll takes from the head, so
     * tasks that are not requests run strictly in the order they were enqueued.
     */
    internal var mMsgTaskQueue: Queue<ChatMsgTask> = LinkedList()
    /**
     * The task being run, or null when the queue is idle. enqueue reads it to decide whether an
     * incoming request should interrupt it.
     */
    internal var mCurMsgTask: ChatMsgTask? = null
    /**
     * Set by doTheTask and cleared only when doNextTask finds the queue empty. While it is true,
     * enqueue appends and does not start anything.
     */
    internal var mIsWorking = false
    /**
     * At most one request coroutine is tracked. Each request handler cancels the previous job
     * before it launches its own.
     */
    internal var mRequestJob: Job? = null

    /**
     * Page flags are null until the first fetch sets them. haveNewestMsg and isInValidTime treat
     * null differently from an explicit false.
     */
    internal var mHavePreviousPage: MutableLiveData<Boolean> = MutableLiveData()
    internal var mHaveNextPage: MutableLiveData<Boolean> = MutableLiveData()
    internal var mShowPreviousFail: MutableLiveData<Boolean> = MutableLiveData()
    internal var mShowNextFail: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set from outside this code. cutMsg finds it in the list with indexOf, so it must be equal to
     * an element of the current list for a cut to happen.
     */
    internal var mFistVisibleMsg: ChatMessageEntity? = null // 当前可见的第一条消息，缩减消息时以它为中心

    /**
     * Receives one action for each finished task that rebuilds the list; failed or aborted
     * requests that return early post nothing.
     */
    internal val mMsgListAction: MutableLiveData<ChatMsgListAction> = MutableLiveData()
    /**
     * Captured from the provider at construction. It is compared with READ_SENT only when
     * addOrUpdateMessage inserts a new message from a live update.
     */
    internal var mReadMode = provider.getReadMode()

    // 消息列表
    internal val mMessageList = provider.getMessageList()

    /**
     * 设置消息队列
     */
    fun enqueue(msgTask: ChatMsgTask) {
        // 如果是请求任务，先从队列中移除可被替换的请求任务，必要时打断当前正在执行的请求
        var forceNext = false
        // A new request first drops queued requests that it supersedes. If the running task is
        // also a supersedable request, its job is cancelled and its finishCallBack is fired here,
        // because the cancelled coroutine is not relied on to reach finishAndDoNext. forceNext
        // then starts the queue again at once. Example: LOAD_PREVIOUS is running and LOAD_NEXT
        // arrives; isRequestTaskCanRemoved(NEXT, PREVIOUS) is true, so the previous-page fetch is
        // abandoned.
        if (ChatTool.isRequestTask(msgTask.type)) {
            removeRequestTask(msgTask.type)
            if (mCurMsgTask != null
                && ChatTool.isRequestTask(mCurMsgTask!!.type)
                && isRequestTaskCanRemoved(msgTask.type, mCurMsgTask!!.type)
            ) {
                mRequestJob?.cancel()
                mCurMsgTask!!.finishCallBack?.invoke()
                forceNext = true
            }
        }
        // With forceNext set, doNextTask polls the head of the queue. That head is the new task
        // only if no task that is not a request was waiting ahead of it.
        mMsgTaskQueue.offer(msgTask)
        if (mIsWorking && !forceNext) {
            return
        }
        doNextTask()
    }

    /**
     * Types whose handlers build the list from a fresh fetch instead of extending the existing
     * one.
     */
    private fun isLoadFirstRequestTask(type: Int): Boolean {
        return when (type) {
            LOAD_INIT_MESSAGES,
            LOAD_AROUND_MESSAGES,
            LOAD_BOTTOM_MESSAGES,
            LOAD_UNREAD_MESSAGES -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Decides whether a request of enqueueType may discard a queued or running request of
     * requestType; every other combination returns true. A previous-page or next-page request
     * never displaces a reconnect refresh. A reconnect refresh does not displace a first-load
     * request while the list is empty, because refreshAllMsg needs a non-empty list to find its
     * anchor and would end without loading anything.
     */
    private fun isRequestTaskCanRemoved(enqueueType: Int, requestType: Int): Boolean {
        if (isPartReplaceRequestTask(enqueueType) && requestType == LOAD_REFRESH_MESSAGES_AFTER_RECONNECT) {
            return false
        }
        // Example: LOAD_INIT is running with no messages yet and
        // LOAD_REFRESH_MESSAGES_AFTER_RECONNECT arrives. The result is false, so the init fetch
        // keeps going and the refresh waits in the queue.
        if (enqueueType == LOAD_REFRESH_MESSAGES_AFTER_RECONNECT && mMessageList.value.isNullOrEmpty() && isLoadFirstRequestTask(
                requestType
            )
        ) {
            return false
        }
        return true
    }

    /**
     * Walks the queue with its own iterator so that removal during the walk does not throw
     * ConcurrentModificationException. Tasks that are not requests stay in the queue.
     */
    private fun removeRequestTask(enqueueTaskType: Int) {
        val iterator = mMsgTaskQueue.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (ChatTool.isRequestTask(next.type) && isRequestTaskCanRemoved(
                    enqueueTaskType,
                    next.type
                )
            ) {
                // A task dropped here is discarded without its finishCallBack being invoked.
                iterator.remove()
            }
        }
    }

    /**
     * An empty queue is the only place where the running state resets. Every handler ends by
     * reaching here again, directly or through finishAndDoNext.
     */
    fun doNextTask() {
        val msgTask = mMsgTaskQueue.poll()
        if (msgTask == null) {
            mCurMsgTask = null
            mIsWorking = false
            return
        }
        doTheTask(msgTask)
    }

    /**
     * The current-task state is set before dispatch, so an enqueue made from inside a handler sees
     * the manager as busy. LOAD_BOTTOM reuses loadInit and LOAD_UNREAD reuses loadAround; those
     * handlers branch on msgTask.type for the parts that differ.
     */
    private fun doTheTask(msgTask: ChatMsgTask?) {
        if (msgTask == null) return
        mCurMsgTask = msgTask
        mIsWorking = true
        when (msgTask.type) {
            LOAD_INIT_MESSAGES -> {
                loadInit(msgTask)
            }
            LOAD_PREVIOUS_MESSAGES -> {
                loadPrevious(msgTask)
            }
            LOAD_NEXT_MESSAGES -> {
                loadNext(msgTask)
            }
            LOAD_AROUND_MESSAGES -> {
                loadAround(msgTask)
            }
            LOAD_BOTTOM_MESSAGES -> {
                loadInit(msgTask)
            }
            LOAD_UNREAD_MESSAGES -> {
                loadAround(msgTask)
            }
            UPDATE_MESSAGE_LIST_FROM_OFFLINE -> {
                addOrUpdateMsgList(msgTask)
            }
            UPDATE_MESSAGE_LIST -> {
                addOrUpdateMsgList(msgTask)
            }
            LOAD_REFRESH_MESSAGES_AFTER_RECONNECT -> {
                refreshAllMsg(msgTask)
            }
            CUT_MESSAGE -> {
                cutMsg(msgTask)
            }
            UPDATE_SESSION -> {
                provider.updateSession()
            }
        }
    }

    // 更新是否显示时间
    private fun updateShowTime(list: List<ChatMessageEntity>?) {
        // Expects a list already sorted by arrangeList. The first message always shows its time. A
        // later message shows its time only when it is more than 60 s after the last message that
        // showed a time, not after its direct predecessor. A bornTime of Long.MAX_VALUE never
        // shows, even at index 0. Example: times 0, 30 s, 70 s, 100 s give show, hide (30 ≤ 60),
        // show (70 > 60), hide (100 − 70 = 30).
        if (list == null) return
        var lastMsgTimestamp: Long = 0
        val realShowTime = 60 * 1000L
        for (i in list.indices) {
            val msgBean = list[i]
            // && binds tighter than ||, so the Long.MAX_VALUE check applies at every index,
            // including the first.
            if (i != 0 && msgBean.bornTime - lastMsgTimestamp <= realShowTime || msgBean.bornTime == Long.MAX_VALUE) {
                msgBean.isShowTime = (false)
            } else {
                msgBean.isShowTime = (true)
                lastMsgTimestamp = msgBean.bornTime
            }
        }
    }

    fun loadInitMsgs() {
        val task = ChatMsgTask()
        task.type = LOAD_INIT_MESSAGES
        enqueue(task)
    }

    /**
     * finishCallBack runs when the fetch ends or aborts, or when a newer request cancels this one
     * while it is running.
     */
    fun loadPreviousMessages(finishCallBack: (() -> Unit)?) {
        val task = ChatMsgTask()
        task.type = LOAD_PREVIOUS_MESSAGES
        task.finishCallBack = finishCallBack
        enqueue(task)
    }

    // 获取未读消息
    fun loadUnreadMessages(finishCallBack: (() -> Unit)?) {
        val task = ChatMsgTask()
        task.type = LOAD_UNREAD_MESSAGES
        task.finishCallBack = finishCallBack
        enqueue(task)
    }


    /**
     * In loadAround a targetMsgId takes priority over a seq and bornTime pair. needNext moves the
     * anchor to the message right after the target. needBlink is only passed through to the posted
     * action.
     */
    fun loadAroundByMsgId(
        targetMsgId: Long,
        needNext: Boolean,
        needBlink: Boolean,
        finishCallBack: (() -> Unit)?
    ) {
        val task = ChatMsgTask()
        task.type = (LOAD_AROUND_MESSAGES)
        task.targetMsgId = (targetMsgId)
        task.needNext = (needNext)
        task.needBlink = (needBlink)
        task.finishCallBack = finishCallBack
        enqueue(task)
    }

    /**
     * Both values must be non-null for them to serve as the anchor. If either is null, loadAround
     * has no anchor and ends the task without fetching the surrounding page.
     */
    fun loadAroundByMsgSeqAndBornTime(
        targetMsgSeq: Long?,
        targetMsgBornTime: Long?,
        needNext: Boolean,
        needBlink: Boolean,
        finishCallBack: (() -> Unit)?
    ) {
        val task = ChatMsgTask()
        task.type = (LOAD_AROUND_MESSAGES)
        task.targetMsgSeq = (targetMsgSeq)
        task.targetMsgBornTime = (targetMsgBornTime)
        task.needNext = (needNext)
        task.needBlink = (needBlink)
        task.finishCallBack = finishCallBack
        enqueue(task)
    }

    /**
     * successCallBack is invoked only by loadInit, after the list and action are published.
     * LOAD_BOTTOM returns early on a failed response code, so a failed fetch never reaches it.
     */
    fun loadBottomMessages(
        successCallBack: (() -> Unit)? = null,
        finishCallBack: (() -> Unit)? = null
    ) {
        val task = ChatMsgTask()
        task.type = (LOAD_BOTTOM_MESSAGES)
        task.successCallBack = (successCallBack)
        task.finishCallBack = (finishCallBack)
        enqueue(task)
    }

    /**
     * Sorts the caller's list in place, then marks as read only the last message whose sender is
     * null or not the current user. Example: the senders [other, me, other, me] mark index 2. If
     * every message is the user's own, nothing is marked.
     */
    fun setAddListRead(addList: MutableList<ChatMessageEntity>?) {

        if (addList.isNullOrEmpty()) return
        ChatTool.sortMsg(addList)
        var lastMsgPosition: Int? = null
        for (index in addList.indices) {
            if (addList[index].senderId == null || addList[index].senderId != provider.getMyUserId().value) {
                lastMsgPosition = index
            }
        }
        if (lastMsgPosition != null) {
            provider.setRead(addList[lastMsgPosition])
        }

    }

    /**
     * isOffline is copied into the posted action's isFromOffline; it does not change how the fetch
     * is made.
     */
    fun loadNextMessages(isOffline: Boolean, finishCallBack: (() -> Unit)?) {


        val task = ChatMsgTask()
        task.type = (LOAD_NEXT_MESSAGES)
        task.isFromOffline = (isOffline)
        task.finishCallBack = (finishCallBack)
        enqueue(task)
    }

    /**
     * A null list becomes an empty one. Because the update goes through the queue, it is applied
     * to whatever list the running request left behind.
     */
    fun onMsgUpdate(list: List<ChatMessageEntity>?) {
        YLog.i(TAG, "onMsgUpdate list size = ${list?.size}")
        val task = ChatMsgTask()
        task.type = (UPDATE_MESSAGE_LIST)
        task.msgList = list.orEmpty()
        enqueue(task)
    }

    /**
     * The lower bound is the first message's bornTime only while earlier pages may exist
     * (mHavePreviousPage not explicitly false); otherwise it is 0. At the bottom only the lower
     * bound is checked. Elsewhere the message must lie between the first and last bornTime.
     * Example: the list spans 1000..5000 with earlier pages: 3000 is accepted, 6000 is rejected
     * unless at the bottom.
     */
    private fun isInValidTime(
        messageList: List<ChatMessageEntity>,
        newMsg: ChatMessageEntity
    ): Boolean {
        val firstMsg = ChatTool.getFirstMsg(messageList)
        val minTime = if (firstMsg != null && mHavePreviousPage.value != false) {
            firstMsg.bornTime
        } else {
            0L
        }
        // 如果是到底部，则只校验下边界
        if (haveNewestMsg()) {
            return newMsg.bornTime >= minTime
        } else {
            val lastMsg = ChatTool.getLastMsg(messageList)
            val maxTime = lastMsg?.bornTime ?: 0L
            if (minTime <= newMsg.bornTime && newMsg.bornTime <= maxTime) {
                return true
            }
        }
        return false
    }

    /**
     * Only an explicit false counts as being at the bottom; null, before any fetch has set it,
     * does not.
     */
    internal fun haveNewestMsg(): Boolean {
        return mHaveNextPage.value != null && mHaveNextPage.value!! == false
    }

    /**
     * Returns a fresh copy, so a handler can edit it without touching the list held by
     * mMessageList until setMsgList publishes the result. It is empty when there is no list yet.
     */
    private fun getNewList(): MutableList<ChatMessageEntity> {
        return arrayListOf<ChatMessageEntity>().apply { mMessageList.value?.let { addAll(it) } }
    }

    /**
     * Applies each incoming message to a copy in order. It collects the seqs of deleted and
     * recalled messages and notes whether anything new was added. A second pass then refreshes
     * messages that quote an incoming one. The result is published with a single action. Runs
     * synchronously and advances the queue at the end.
     */
    private fun addOrUpdateMsgList(msgTask: ChatMsgTask) {

        val messageList = getNewList()
        var isRecyclerNeedScrollEnd = false
        val deleteMsgList = arrayListOf<Long>()

        var isHaveDelete = false

        // isHaveDelete becomes true for any deleted message in the batch, even one that was not in
        // the loaded list.
        msgTask.msgList?.forEachIndexed { index, msg ->
            if (msg.isDeleted) {
                isHaveDelete = true
            }
            if (addOrUpdateMessage(messageList, msg, msgTask, deleteMsgList)) {
                isRecyclerNeedScrollEnd = true
            }
        }

        // 引用消息处理
        msgTask.msgList?.forEach { newMessage ->
            val refMsgList = ChatTool.findMsgByParentMsg(messageList, newMessage)
            for (refMsg in refMsgList) {
                val copyRefMsg = ChatTool.getCopyMsg(refMsg)
                if (copyRefMsg != null) {
                    copyRefMsg.parentMsg = newMessage
                    ChatTool.replaceMsg(messageList, copyRefMsg)
                }
            }
            arrangeList(messageList)
        }

        setMsgList(messageList)
        val msgListAction = ChatMsgListAction()
        msgListAction.type = (msgTask.type)
        msgListAction.list = (messageList)
        // Holds the seqs of messages deleted in this batch and of messages that changed into the
        // recalled state.
        msgListAction.targetMsgSeqList = (deleteMsgList)
        msgListAction.isFromBack = (msgTask.isFromBack)
        msgListAction.isAddMsg = (isRecyclerNeedScrollEnd)
        mMsgListAction.value = msgListAction

        if (isHaveDelete) {
            provider.updateAboveAtMsgByDelete()
            provider.updateBelowAtMsgByDelete()
        }
        // Marks everything read only when at least one message was newly inserted and the task
        // carries isFromBack.
        if (isRecyclerNeedScrollEnd && msgListAction.isFromBack) {
            provider.setAllRead()
        }

        doNextTask()
    }

    /**
     * @param deleteMsgList 记录被删除或被撤回的消息序号
     */
    private fun addOrUpdateMessage(
        messageList: MutableList<ChatMessageEntity>,
        newMessage: ChatMessageEntity,
        msgTask: ChatMsgTask,
        deleteMsgList: MutableList<Long>?
    ): Boolean {

        // Returns true only when a message was inserted, which tells the caller to scroll to the
        // end. An updated, deleted or out-of-range message returns false.
        var isRecyclerNeedScrollEnd = false
        if (newMessage.isDeleted) {// 删除消息
            deleteMsgList?.add(newMessage.msgSeq)
            ChatTool.removeMsg(messageList, newMessage)
        } else if (isInValidTime(messageList, newMessage)) {// 满足范围内消息
            val oldMessage = ChatTool.findMsg(messageList, newMessage)
            if (oldMessage != null) { // 更新已有消息
                // The seq is recorded only on the change into the recalled state, so a repeated
                // recall update is not reported twice.
                if (oldMessage.msgStateType != MSG_STATE_TYPE_RECALL
                    && newMessage.msgStateType == MSG_STATE_TYPE_RECALL
                ) { // 消息被撤回
                    deleteMsgList?.add(newMessage.msgSeq)
                }
                ChatTool.replaceMsg(messageList, newMessage)
            } else { // 新增消息
                ChatTool.addMsg(messageList, newMessage)
                // 处理接收的消息和已读状态
                if (mReadMode == READ_SENT && msgTask.type == UPDATE_MESSAGE_LIST) {
                    // A one-element list lets setAddListRead apply its rule that a message sent by
                    // the user is not marked read.
                    val sentMsg = mutableListOf(newMessage)
                    setAddListRead(sentMsg)
                    provider.addNewMsgSeqToList(sentMsg, false)
                }
                isRecyclerNeedScrollEnd = true
            }
        } else {
            // A known message whose new version falls outside the loaded window is removed, so the
            // list holds only messages inside the range that is currently loaded.
            val findMsg = ChatTool.findMsg(messageList, newMessage)
            if (findMsg != null) {
                ChatTool.removeMsg(messageList, newMessage)
            }
        }
        arrangeList(messageList)
        return isRecyclerNeedScrollEnd
    }

    // 重连后刷新数据
    private fun refreshAllMsg(msgTask: ChatMsgTask) {
        // Re-fetches up to LOAD_REFRESH_NUM messages around the middle of the current list and
        // replaces the list with them instead of merging.
        mRequestJob?.cancel()
        mRequestJob = viewModelScope.launch {
            YLog.i(TAG, "refreshAllMsg")
            val sesId = provider.getSessionId().value
            if (sesId == null) {
                YLog.i(TAG, "refreshAllMsg sessionId == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val oldList = mMessageList.value
            if (oldList.isNullOrEmpty()) {
                YLog.i(TAG, "refreshAllMsg messageList.isNullOrEmpty()")
                finishAndDoNext(msgTask)
                return@launch
            }
            YLog.i(TAG, "refreshAllMsg messageList.size:${oldList.size}")
            // The anchor is the middle element: a list of 7 uses index 3, and a list of 1 uses
            // index 0.
            var msgSeq = oldList[oldList.size / 2].msgSeq
            var msgBornTime = oldList[oldList.size / 2].bornTime

            // A seq or bornTime of 0 is treated as missing, and the refresh ends without a fetch.
            if (msgSeq == 0L || msgBornTime == 0L) {
                YLog.i(TAG, "refreshAllMsg msgSeq or msgBornTime is null")
                finishAndDoNext(msgTask)
                return@launch
            }
            // 获取远端数据
            val res = ChatRep.get().fetchAroundMsgList2(
                sesId, msgSeq, msgBornTime, LOAD_REFRESH_NUM
            )
            if (res == null) {
                YLog.i(TAG, "refreshAllMsg：res == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val isSuccess = res.code == REQUEST_SUC
            YLog.i(TAG, "refreshAllMsg：isSuccess：$isSuccess，code：${res.code}")
            if (!isSuccess) {
                finishAndDoNext(msgTask)
                return@launch
            }

            val msgList = (res.data as? ChatPageEntity)?.list ?: arrayListOf()
            arrangeList(msgList)
            YLog.i(TAG, "refreshAllMsg：listSize：${msgList.size}")

            // 处理页码
            res.data?.let {
                // The page flags come from beforeCount and afterCount measured against a page size
                // of 200 (LOAD_REFRESH_NUM).
                val pageInfo = getPageInfo(LOAD_REFRESH_MESSAGES_AFTER_RECONNECT, isSuccess, it)
                YLog.i(TAG, "refreshAllMsg：type：${msgTask.type}，${it}，${pageInfo}")
                mHavePreviousPage.value = pageInfo.havePreviousPage
                mHaveNextPage.value = pageInfo.haveNextPage
                mShowPreviousFail.value = pageInfo.showPreviousFail
                mShowNextFail.value = pageInfo.showNextFail
            }

            // 如果是在最底部，则加上最后一条已读消息和虚拟消息
            if (mHaveNextPage.value == false) {
                // The virtual trailing message is added only when the refreshed window reaches the
                // newest message.
                provider.addLastVirtualMsg(msgList)
            }

            // 更新MessageList并返回结果
            setMsgList(msgList)
            val action = ChatMsgListAction().apply {
                type = (msgTask.type)
                list = (msgList)
                this.isSuccess = (isSuccess)
                havePrevious = (mHavePreviousPage.value)
                haveNext = (mHaveNextPage.value)
                showPreviousFail = (mShowPreviousFail.value)
                showNextFail = (mShowNextFail.value)
            }
            YLog.i(
                TAG,
                "refreshAllMsg：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}，" +
                        "，showPreviousFail：${action.showPreviousFail}，showNextFail：${action.showNextFail}"
            )
            mMsgListAction.value = action
            finishAndDoNext(msgTask)
        }
    }

    fun arrangeList(list: MutableList<ChatMessageEntity>?) {
        ChatTool.sortMsg(list)
        updateShowTime(list)
    }

    // 定位到目标消息，并加载其前后的消息
    private fun loadAround(msgTask: ChatMsgTask) {
        mRequestJob?.cancel()
        mRequestJob = viewModelScope.launch {
            YLog.i(TAG, "loadAround")
            val sesId = provider.getSessionId().value
            if (sesId == null) {
                YLog.i(TAG, "loadAround sessionId == null")
                finishAndDoNext(msgTask)
                return@launch
            }

            // The anchor is resolved in priority order: a lookup by targetMsgId (a missing or
            // non-existent message ends the task), then the seq and bornTime pair, and otherwise
            // none.
            var msgSeq: Long?
            var msgBornTime: Long?

            if (msgTask.targetMsgId != null) {
                // 获取目标消息
                val targetMsg = ChatRep.get().getMsgByMsgId(sesId, msgTask.targetMsgId!!)
                if (targetMsg == null || targetMsg.isNotExist) {
                    YLog.i(TAG, "loadAround getMsgByMsgId target == null")
                    finishAndDoNext(msgTask)
                    return@launch
                }
                msgSeq = targetMsg.msgSeq
                msgBornTime = targetMsg.bornTime
            } else if (null != msgTask.targetMsgSeq && null != msgTask.targetMsgBornTime) {
                msgSeq = msgTask.targetMsgSeq
                msgBornTime = msgTask.targetMsgBornTime
            } else {
                msgSeq = null
                msgBornTime = null
            }
            // Fetches one message after the anchor and uses it as the new anchor. If nothing comes
            // back, the original anchor stays.
            if (msgTask.needNext && msgSeq != null && msgBornTime != null) {
                val res = ChatRep.get().fetchAfterMsgList2(sesId, msgSeq, msgBornTime, 1)
                res?.data?.list?.let {
                    if (it.isNotEmpty()) {
                        it[0].let { msg ->
                            msgSeq = msg.msgSeq
                            msgBornTime = msg.bornTime
                        }
                    }
                }
            }
            // Unread loads replace any anchor resolved earlier with the single message this fetch
            // returns. Tasks from loadUnreadMessages carry no target, so their anchor comes only
            // from here.
            if (msgTask.type == LOAD_UNREAD_MESSAGES) {
                val res = ChatRep.get().fetchAfterMsgList2(sesId, -1, 0, 1)
                res?.data?.list?.let {
                    if (it.isNotEmpty()) {
                        it[0].let { msg ->
                            msgSeq = msg.msgSeq
                            msgBornTime = msg.bornTime
                        }
                    }
                }
            }
            if (msgSeq == null || msgBornTime == null) {
                YLog.i(TAG, "loadAround msgSeq or msgBornTime is null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val res = ChatRep.get().fetchAroundMsgList2(
                sesId,
                msgSeq!!,
                msgBornTime!!,
                LOAD_AROUND_MSG_NUM
            )
            if (res == null) {
                YLog.i(TAG, "loadAround res == null")
                finishAndDoNext(msgTask)
                return@launch
            }

            val isSuccess = res.code == REQUEST_SUC
            YLog.i(TAG, "loadAround：isSuccess：$isSuccess，code：${res.code}")
            if (!isSuccess) {
                finishAndDoNext(msgTask)
                return@launch
            }
            val msgList = (res.data as? ChatPageEntity)?.list ?: arrayListOf()
            arrangeList(msgList)
            YLog.i(TAG, "loadAround：listSize：${msgList.size}")

            // 处理页码
            res.data?.let {
                // LOAD_UNREAD shares this branch of getPageInfo and the same page size of 25, so
                // passing LOAD_AROUND_MESSAGES gives the same flags.
                val pageInfo = getPageInfo(LOAD_AROUND_MESSAGES, isSuccess, it)
                YLog.i(TAG, "loadAround：type：${msgTask.type}，${it}，${pageInfo}")
                mHavePreviousPage.value = pageInfo.havePreviousPage
                mHaveNextPage.value = pageInfo.haveNextPage
                mShowPreviousFail.value = pageInfo.showPreviousFail
                mShowNextFail.value = pageInfo.showNextFail
            }

            // 如果是在最底部，则加上最后一条已读消息和虚拟消息
            if (mHaveNextPage.value == false) {
                provider.addLastVirtualMsg(msgList)
            }

            // 更新MessageList并返回结果
            setMsgList(msgList)
            val action = ChatMsgListAction().apply {
                type = (msgTask.type)
                list = (msgList)
                this.isSuccess = (isSuccess)
                havePrevious = (mHavePreviousPage.value)
                haveNext = (mHaveNextPage.value)
                showPreviousFail = (mShowPreviousFail.value)
                showNextFail = (mShowNextFail.value)
                // Looks up the final anchor seq in the sorted list, so after a needNext or unread
                // shift the position points at the shifted message.
                targetPosition = ChatTool.findMsgIndexBySeq(msgList, msgSeq) // 这里需要set目标消息的位置
                needBlink = (msgTask.needBlink)
            }
            YLog.i(
                TAG,
                "loadAround：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}，" +
                        "，showPreviousFail：${action.showPreviousFail}，showNextFail：${action.showNextFail}，" +
                        "targetPosition：${action.targetPosition}"
            )
            mMsgListAction.value = action
            finishAndDoNext(msgTask)
        }
    }

    /**
     * Extends the list past its last message. Unlike the other fetches, a failed response code
     * does not end the task. The list is republished and getPageInfo sets haveNextPage and
     * showNextFail to true, so the UI can offer a retry.
     */
    fun loadNext(msgTask: ChatMsgTask) {
        // 通过接口获取后，更新列表
        mRequestJob?.cancel()
        mRequestJob = viewModelScope.launch {
            YLog.i(TAG, "loadNext")
            val sesId = provider.getSessionId().value
            val lastMsg = ChatTool.getLastMsg(mMessageList.value)
            if (sesId == null || lastMsg == null) {
                YLog.i(TAG, "loadNext sessionId == null or lastMsg == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val msgSeq = lastMsg.msgSeq
            val msgBornTime = lastMsg.bornTime
            // The server anchor is the last message's seq and bornTime, and up to
            // LOAD_NEXT_MSG_NUM messages after it are requested.
            val addRes = ChatRep.get().fetchAfterMsgList2(sesId, msgSeq, msgBornTime, LOAD_NEXT_MSG_NUM)
            if (addRes == null) {
                YLog.i(TAG, "loadNext addRes == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val isSuccess = addRes.code == REQUEST_SUC

            var messageList = getNewList()
            val addList = addRes.data?.list
            YLog.i(TAG, "loadNext：isSuccess：$isSuccess，code：${addRes.code}，listSize：${messageList.size}，addListSize：${addList?.size}")

            addList?.forEach {
                ChatTool.addMsg(messageList, it)
            }

            arrangeList(messageList)
            // 处理页码
            addRes.data?.let {
                val pageInfo = getPageInfo(LOAD_NEXT_MESSAGES, isSuccess, it)
                YLog.i(TAG, "loadNext：type：${msgTask.type}，${it}，${pageInfo}")
                // Only the next-page flags change here; the previous-page flags keep their values
                // unless trimming below sets one.
                mHaveNextPage.value = pageInfo.haveNextPage
                mShowNextFail.value = pageInfo.showNextFail
            }
            // 缩减数据
            if (messageList.size > LOAD_NEXT_MSG_NUM * 8) {
                // Above 400 messages (50 × 8) the oldest are dropped and only the newest 400 are
                // kept, so an earlier page now exists. Example: 430 messages become subList(30,
                // 430).
                messageList = messageList.subList(
                    messageList.size - LOAD_NEXT_MSG_NUM * 8,
                    messageList.size
                )
                mHavePreviousPage.value = true
            }
            // 如果在最底部，则加上最后一条已读消息和虚拟消息
            if (mHaveNextPage.value == false) {
                provider.addLastVirtualMsg(messageList)
            }

            // 更新MessageList并返回结果
            setMsgList(messageList)
            val action = ChatMsgListAction().apply {
                type = (msgTask.type)
                list = (messageList)
                this.addList = (addList)
                this.isSuccess = (isSuccess)
                havePrevious = (mHavePreviousPage.value)
                haveNext = (mHaveNextPage.value)
                showPreviousFail = (mShowPreviousFail.value)
                showNextFail = (mShowNextFail.value)
                isFromOffline = msgTask.isFromOffline
            }
            YLog.i(
                TAG,
                "loadNext：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}，" +
                        "showPreviousFail：${action.showPreviousFail}，showNextFail：${action.showNextFail}"
            )
            mMsgListAction.value = action
            finishAndDoNext(msgTask)
        }
    }

    /**
     * Mirrors loadNext in the other direction: it fetches before the first message, and a failed
     * response code still republishes the list with havePreviousPage and showPreviousFail set. No
     * virtual trailing message is added here.
     */
    fun loadPrevious(msgTask: ChatMsgTask) {
        // 通过接口获取后，更新列表
        mRequestJob?.cancel()
        mRequestJob = viewModelScope.launch {
            YLog.i(TAG, "loadPrevious")
            val sesId = provider.getSessionId().value
            val firstMsg = ChatTool.getFirstMsg(mMessageList.value)
            if (sesId == null || firstMsg == null) {
                YLog.i(TAG, "loadPrevious sessionId == null or firstMsg == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val msgSeq = firstMsg.msgSeq
            val msgBornTime = firstMsg.bornTime
            val addRes = ChatRep.get().fetchBeforeMsgList2(sesId, msgSeq, msgBornTime, LOAD_PREVIOUS_MSG_NUM)
            if (addRes == null) {
                YLog.i(TAG, "loadPrevious addRes == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val isSuccess = addRes.code == REQUEST_SUC

            var messageList = getNewList()
            val addList = addRes.data?.list
            YLog.i(TAG, "loadPrevious：isSuccess：$isSuccess，code：${addRes.code}，listSize：${messageList.size}，addListSize：${addList?.size}")

            addList?.forEach {
                ChatTool.addMsg(messageList, it)
            }

            arrangeList(messageList)
            // 处理页码
            addRes.data?.let {
                val pageInfo = getPageInfo(LOAD_PREVIOUS_MESSAGES, isSuccess, it)
                YLog.i(TAG, "loadPrevious：type：${msgTask.type}，${it}，${pageInfo}")
                mHavePreviousPage.value = pageInfo.havePreviousPage
                mShowPreviousFail.value = pageInfo.showPreviousFail
            }
            // 缩减数据
            if (messageList.size > LOAD_PREVIOUS_MSG_NUM * 8) {
                // Above 400 messages the newest are dropped and the oldest 400 are kept, so a
                // later page now exists. Example: 430 messages keep indices 0..399.
                messageList = messageList.subList(0, LOAD_PREVIOUS_MSG_NUM * 8)
                mHaveNextPage.value = (true)
            }

            // 更新MessageList并返回结果
            setMsgList(messageList)

            val action = ChatMsgListAction().apply {
                type = (msgTask.type)
                list = (messageList)
                this.addList = (addList)
                this.isSuccess = (isSuccess)
                havePrevious = (mHavePreviousPage.value)
                haveNext = (mHaveNextPage.value)
                showPreviousFail = (mShowPreviousFail.value)
                showNextFail = (mShowNextFail.value)
            }
            YLog.i(
                TAG,
                "loadPrevious：havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}，" +
                        "showPreviousFail：${action.showPreviousFail}，showNextFail：${action.showNextFail}"
            )
            mMsgListAction.value = action
            finishAndDoNext(msgTask)
        }
    }

    /**
     * Loads the newest page without using the current list. LOAD_BOTTOM ends on a failed response
     * code. LOAD_INIT goes on and publishes the result, and its page flags then switch off earlier
     * pages and show the previous-page failure.
     */
    fun loadInit(msgTask: ChatMsgTask) {
        // 通过接口获取后，更新列表
        mRequestJob?.cancel()
        mRequestJob = viewModelScope.launch {
            YLog.i(TAG, "loadInit：type：${msgTask.type}")
            val sesId = provider.getSessionId().value
            if (sesId == null) {
                YLog.i(TAG, "loadInit：type：${msgTask.type}，sessionId == null")
                finishAndDoNext(msgTask)
                return@launch
            }

            val res = ChatRep.get().fetchBeforeMsgList2(sesId, -1, 0, LOAD_INIT_MSG_NUM)
            if (res == null) {
                YLog.i(TAG, "loadInit：type：${msgTask.type}，res == null")
                finishAndDoNext(msgTask)
                return@launch
            }
            val isSuccess = res.code == REQUEST_SUC
            YLog.i(TAG, "loadInit：type：${msgTask.type}，isSuccess：$isSuccess，code：${res.code}")
            if (!isSuccess && msgTask.type == LOAD_BOTTOM_MESSAGES) {
                finishAndDoNext(msgTask)
                return@launch
            }

            val msgList = (res.data as? ChatPageEntity)?.list ?: arrayListOf()
            arrangeList(msgList)
            YLog.i(TAG, "loadInit：type：${msgTask.type}，listSize：${msgList.size}")

            // 处理页码
            res.data?.let {
                // For the init and bottom types, getPageInfo always sets haveNextPage to false.
                // mShowNextFail is not reassigned here and keeps its earlier value.
                val pageInfo = getPageInfo(msgTask.type, isSuccess, it)
                YLog.i(TAG, "loadInit：type：${msgTask.type}，${it}，${pageInfo}")
                mHavePreviousPage.value = pageInfo.havePreviousPage
                mHaveNextPage.value = pageInfo.haveNextPage
                mShowPreviousFail.value = pageInfo.showPreviousFail
            }
            if (msgTask.type == LOAD_INIT_MESSAGES) {
                // The last read message is fetched only on the first load, not when jumping back
                // to the bottom.
                provider.fetchLastReadMsg()
            }

            // 加上最后一条已读消息和虚拟消息
            provider.addLastVirtualMsg(msgList)

            // 更新MessageList并返回结果
            setMsgList(msgList)
            val action = ChatMsgListAction().apply {
                type = (msgTask.type)
                list = (msgList)
                this.isSuccess = (isSuccess)
                havePrevious = (mHavePreviousPage.value)
                haveNext = (mHaveNextPage.value)
                showPreviousFail = (mShowPreviousFail.value)
                showNextFail = (mShowNextFail.value)
            }
            YLog.i(
                TAG,
                "loadInit：type：${msgTask.type}，havePreviousPage：${action.havePrevious}，haveNextPage：${action.haveNext}，" +
                        "showPreviousFail：${action.showPreviousFail}，showNextFail：${action.showNextFail}"
            )
            mMsgListAction.value = action
            if (msgTask.type == LOAD_INIT_MESSAGES) {
                // Runs after the action is posted, so the list is already published when unread
                // mentions are requested.
                provider.fetchUnreadAiteList()
            }
            msgTask.successCallBack?.invoke()
            finishAndDoNext(msgTask)
        }
    }

    /**
     * Shared exit of each request task. It releases the caller first and then advances the queue.
     */
    fun finishAndDoNext(msgTask: ChatMsgTask) {
        msgTask.finishCallBack?.invoke()
        doNextTask()
    }

    /**
     * The page size is 25 for the first-load and around types, 200 for a reconnect refresh and 50
     * otherwise. A page shorter than its size while the server reports more is treated as a
     * partial failure. Example: LOAD_INIT returns 10 of 25 with isHasMoreBefore set, giving
     * havePreviousPage false and showPreviousFail true. The around types compare beforeCount and
     * afterCount with the size separately. On failure they set nothing and leave ChatPageInfo's
     * defaults.
     */
    private fun getPageInfo(type: Int, isSuccess: Boolean, chatPageEntity: ChatPageEntity): ChatPageInfo {
        val size = chatPageEntity.list.size
        val isHasMoreBefore = chatPageEntity.isHasMoreBefore
        val isHasMoreAfter = chatPageEntity.isHasMoreAfter
        val beforeNumber = chatPageEntity.beforeCount
        val afterNumber = chatPageEntity.afterCount
        val pageSize = when (type) {
            LOAD_INIT_MESSAGES,
            LOAD_AROUND_MESSAGES,
            LOAD_BOTTOM_MESSAGES,
            LOAD_UNREAD_MESSAGES -> {
                LOAD_INIT_MSG_NUM
            }
            LOAD_REFRESH_MESSAGES_AFTER_RECONNECT -> {
                LOAD_REFRESH_NUM
            }
            else -> {
                LOAD_PREVIOUS_MSG_NUM
            }
        }
        return ChatPageInfo().apply {
            when (type) {
                LOAD_INIT_MESSAGES,
                LOAD_BOTTOM_MESSAGES -> {
                    if (isSuccess) {
                        //加载初始数据
                        if (size >= pageSize) {
                            havePreviousPage = (isHasMoreBefore)
                        } else {
                            havePreviousPage = (false)
                            if (isHasMoreBefore) {
                                showPreviousFail = (true)
                            }
                        }
                        haveNextPage = (false)
                    } else {
                        //加载初始数据，失败
                        havePreviousPage = (false)
                        haveNextPage = (false)
                        showPreviousFail = (true)
                    }
                }
                LOAD_PREVIOUS_MESSAGES -> {
                    if (isSuccess) {
                        //加载之前更多，成功
                        if (size >= pageSize) {
                            havePreviousPage = (isHasMoreBefore)
                        } else {
                            if (isHasMoreBefore) {
                                havePreviousPage = (true)
                                showPreviousFail = (true)
                            } else {
                                havePreviousPage = (false)
                            }
                        }
                    } else {
                        //加载之前更多，失败
                        havePreviousPage = (true)
                        showPreviousFail = (true)
                    }
                }
                LOAD_NEXT_MESSAGES -> {
                    if (isSuccess) {
                        // 加载之后更多，成功
                        if (size >= pageSize) {
                            haveNextPage = (isHasMoreAfter)
                        } else {
                            if (isHasMoreAfter) {
                                haveNextPage = (true)
                                showNextFail = (true)
                            } else {
                                haveNextPage = (false)
                            }
                        }
                    } else {
                        //加载之后更多，失败
                        haveNextPage = (true)
                        showNextFail = (true)
                    }
                }
                LOAD_AROUND_MESSAGES,
                LOAD_UNREAD_MESSAGES,
                LOAD_REFRESH_MESSAGES_AFTER_RECONNECT -> {
                    if(isSuccess){
                        //加载定位消息，成功
                        if (beforeNumber >= pageSize) {
                            havePreviousPage = (isHasMoreBefore)
                        } else if (isHasMoreBefore) {
                            havePreviousPage = (true)
                            showPreviousFail = (true)
                        } else {
                            havePreviousPage = (false)
                        }
                        //加载定位消息，成功
                        if (afterNumber >= pageSize) {
                            haveNextPage = (isHasMoreAfter)
                        } else if (isHasMoreAfter) {
                            haveNextPage = (true)
                            showNextFail = (true)
                        } else {
                            haveNextPage = (false)
                        }
                    }else{
                        //加载定位消息，失败
                    }
                }
                else -> {

                }
            }
        }.apply { YLog.i(TAG, "type:$type  getPageInfo:$this") }
    }

    /**
     * The trimming threshold 8 × 50 in loadNext and loadPrevious equals LIMIT_MESSAGE_NUM, and the
     * literal 50 in cutMsg equals CUT_MSG_NUM.
     */
    companion object {
        private const val TAG = "MsgTaskManager"

        // 显示时间的间隔(毫秒)
        const val SHOW_TIME_INTERVAL = 1 * 60 * 1000

        const val LOAD_REFRESH_NUM = 200

        const val LOAD_INIT_MSG_NUM = 25

        const val LOAD_AROUND_MSG_NUM = 25

        const val LOAD_PREVIOUS_MSG_NUM = 50

        const val LOAD_NEXT_MSG_NUM = 50

        const val CUT_MSG_NUM = 50

        const val LIMIT_MESSAGE_NUM = 400

        // 已读消息模式，发送即已读
        private const val READ_SENT = 1;

        // 请求成功的返回码
        private const val REQUEST_SUC = 900200

        // 消息状态：已撤回
        private const val MSG_STATE_TYPE_RECALL = 4

        // 任务类型
        private const val LOAD_INIT_MESSAGES = 1
        /**
         * Task type codes only need to be distinct; doTheTask, getPageInfo and
         * ChatTool.isRequestTask branch on them.
         */
        private const val LOAD_PREVIOUS_MESSAGES = 2
        private const val LOAD_NEXT_MESSAGES = 3
        private const val LOAD_AROUND_MESSAGES = 4
        private const val LOAD_BOTTOM_MESSAGES = 5
        private const val LOAD_UNREAD_MESSAGES = 6
        private const val UPDATE_MESSAGE_LIST_FROM_OFFLINE = 7
        private const val UPDATE_MESSAGE_LIST = 8
        private const val LOAD_REFRESH_MESSAGES_AFTER_RECONNECT = 9
        private const val CUT_MESSAGE = 10
        private const val UPDATE_SESSION = 11
    }

    /**
     * Every handler publishes its finished list through this single call to the provider.
     */
    private fun setMsgList(msgList: List<ChatMessageEntity>?) {
        provider.setMsgList(msgList)
    }

    /**
     * Keeps a window of up to 100 messages around the first visible one: up to 50 before it, the
     * message itself and up to 49 after it. Example: position 120 in 300 keeps [70, 170). Position
     * 30 in 60 keeps [0, 60), because an end of 80 is clamped to the size. Page flags are not
     * changed, and finishCallBack is invoked only on the early exits.
     */
    private fun cutMsg(msgTask: ChatMsgTask) {

        val curVisibleMsg = mFistVisibleMsg
        if (curVisibleMsg == null) {
            YLog.i(TAG, "cutMsg:mFistVisibleMsg is null")
            finishAndDoNext(msgTask)
            return
        }
        val messageList = mMessageList.value
        if (messageList.isNullOrEmpty()) {
            YLog.i(TAG, "cutMsg: messageList.isNullOrEmpty")
            finishAndDoNext(msgTask)
            return
        }
        val curPos = messageList.indexOf(curVisibleMsg)
        if (curPos < 0) {
            YLog.i(TAG, "cutMsg: not found cur msg")
            finishAndDoNext(msgTask)
            return
        }
        var startPos = if (curPos > 50) {
            curPos - 50
        } else {
            0
        }
        var endPos = curPos + 50
        if (endPos - 1 >= messageList.size) {
            endPos = messageList.size
        }

        YLog.i(TAG, "cutMsg: startPos: $startPos ,endPos:$endPos")
        YLog.i("qwerty", "cutMsg: startPos: $startPos ,endPos:$endPos")
        // curPos was measured on mMessageList.value, and the copy from getNewList has the same
        // elements, so the indices line up.
        val newList = getNewList().subList(startPos, endPos)
        setMsgList(newList)

        val action = ChatMsgListAction().apply {
            type = (msgTask.type)
            list = (newList)
        }

        mMsgListAction.value = action
        doNextTask()
    }

    /**
     * Empties the queue and cancels the running job without invoking the finishCallBack of any
     * queued or running task. The next enqueue then starts immediately because mIsWorking is
     * false.
     */
    fun onResetData() {
        mMsgTaskQueue.clear()
        mCurMsgTask = null
        mIsWorking = false
        mRequestJob?.cancel()
        mRequestJob = null
    }

    /**
     * Previous and next fetches extend the list at one end instead of replacing it, which is why
     * isRequestTaskCanRemoved does not let them displace a reconnect refresh.
     */
    private fun isPartReplaceRequestTask(type: Int): Boolean {
        return type == LOAD_PREVIOUS_MESSAGES || type == LOAD_NEXT_MESSAGES
    }
}
