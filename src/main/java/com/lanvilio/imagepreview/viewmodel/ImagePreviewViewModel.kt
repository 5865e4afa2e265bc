/*
 * Drives a media preview screen for one chat session. It holds the ordered list of media entries,
 * tracks which entry is current, and publishes list changes through LiveData for the UI to
 * observe. Loads, paging and file status changes are wrapped as ImageTask objects and run one at a
 * time through a FIFO queue, where a newer paging request displaces queued and running ones. Each
 * load kind launches a coroutine in viewModelScope on one of two job slots, and the queue advances
 * only when doNextTask or finishAndDoNext is called. Chat service listeners, registered in
 * onCreate, feed withdrawals and transfer updates for the session set by initData into that queue.
 */
package com.lanvilio.imagepreview.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.annotation.IntDef
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.FileUtils
import com.lanvilio.base.utils.NetworkUtils
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.im.core.R
import com.lanvilio.imagepreview.rep.ImageRep
import com.lanvilio.ylkotlin.YLViewModel
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity
import com.lanvilio.ylservice.chat.bean.FileEntity
import com.lanvilio.ylservice.chat.bean.ImageEntity
import com.lanvilio.ylservice.chat.bean.ImageInfoEntity
import com.lanvilio.ylservice.chat.bean.ProgressEntity
import com.lanvilio.ylservice.chat.bean.StickerAddEntity
import com.lanvilio.ylservice.chat.bean.video.IMediaModel
import com.lanvilio.ylservice.conversation.ChatMessageListenerAdapter
import com.lanvilio.ylservice.conversation.ChatMessageService
import com.lanvilio.ylservice.conversation.IChatMessageListener
import java.util.LinkedList
import java.util.Queue
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Open so subclasses can override filterList, which initData and updateFile apply before
 * publishing the list.
 */
open class ImagePreviewViewModel(context: Application) : YLViewModel(context) {
    /**
     * The current media list. Each change assigns a new value so that observers are notified.
     */
    internal val mImageInfoList = MutableLiveData<List<IMediaModel>>()

    /**
     * Describes each list change with its task type, the list, and whether a redraw is needed. It
     * is set alongside mImageInfoList.
     */
    internal val mImageListAction = MutableLiveData<ImageListAction>()

    val imageInfoList: LiveData<List<IMediaModel>>
        get() = mImageInfoList

    val imageListAction: LiveData<ImageListAction>
        get() = mImageListAction

    /**
     * The session being previewed, set by initData. isThisSession compares against it, so before
     * initData every listener event is ignored, because a null value never equals a Long.
     */
    private val mSessionId = MutableLiveData<Long>()

    /**
     * Key of the current entry: msgId for record images and msgSeq otherwise, chosen the same way
     * as getTagIdByImg.
     */
    private val mCurTagId = MutableLiveData<Long>()

    /**
     * Set when the current entry is withdrawn and read through getWithdrawMsg.
     */
    private val mWithDrawEntity = MutableLiveData<ChatMessageEntity>()

    internal val mHavePreviousPage = MutableLiveData<Boolean>()
    internal val mHaveNextPage = MutableLiveData<Boolean>()
    /**
     * Besides the sort order, this flag swaps which fetch the page probes use.
     */
    var isSortByDesc = false
    /**
     * Pending tasks in arrival order. enqueue may drop request tasks from it.
     */
    protected var mMsgTaskQueue: Queue<ImageTask> = LinkedList()
    /**
     * Cancelled here only through cancelGetSessionJob.
     */
    protected var mGetSessionJob: Job? = null

    /**
     * Returns the entry whose key equals mCurTagId. The key kind is decided by the first element
     * alone: if it is a record image, every entry is matched by msgId, otherwise by msgSeq.
     * Returns null for a null or empty list, or when nothing matches.
     */
    val curImgInfoEntity: IMediaModel? get() {
        if (mImageInfoList.value == null || mImageInfoList.value!!.isEmpty()) {
            return null
        }
        if (mImageInfoList.value!![0].isRecordImage) {
            for (imageInfoEntity in mImageInfoList.value!!) {
                if (imageInfoEntity.msgId == mCurTagId.value) {
                    return imageInfoEntity
                }
            }
        } else {
            for (imageInfoEntity in mImageInfoList.value!!) {
                if (imageInfoEntity.msgSeq == mCurTagId.value) {
                    return imageInfoEntity
                }
            }
        }
        return null
    }

    fun getTagIdByImg(imageInfoEntity: IMediaModel): Long {
        return if (imageInfoEntity.isRecordImage) {
            imageInfoEntity.msgId
        } else {
            imageInfoEntity.msgSeq
        }
    }

    /**
     * Looks the current entry up again by the same key to get its index; with duplicate keys the
     * first index wins. Example: keys [10, 20, 30] with current key 20 gives 1.
     */
    val curImgPos: Int? get() {
        val curImgInfoEntity = this.curImgInfoEntity
        return if (curImgInfoEntity == null) {
            null
        } else {
            if (curImgInfoEntity.isRecordImage) {
                findImgIndexByMsgId(mImageInfoList.getValue(), curImgInfoEntity.msgId)
            } else {
                findImgIndexByMsgSeq(mImageInfoList.getValue(), curImgInfoEntity.msgSeq)
            }
        }
    }

    // Subclasses may filter the list; by default it is kept as is
    open fun filterList(list: List<IMediaModel>?): List<IMediaModel>? {
        return list
    }

    /**
     * 对图片列表进行排序
     * @param list
     */
    fun sortList(list: List<IMediaModel>?) {
        // Sorts the caller's list in place, so the list passed in must really be mutable. Order is
        // ascending by msgSeq unless isSortByDesc is set, and lists of size 0 or 1 are left
        // untouched.
        val list = list as MutableList<IMediaModel>?
        if (isSortByDesc) {
            list?.takeIf { it.size > 1 }?.sortByDescending { it.msgSeq }
        } else {
            list?.takeIf { it.size > 1 }?.sortBy { it.msgSeq }
        }

    }
    /**
     * Moves msg to the end: an equal element is removed first, so the list holds it only once.
     * Example: [a, b, c] plus b becomes [a, c, b]. A null list is ignored.
     */
    internal fun addMsg(list: List<IMediaModel>?, msg: IMediaModel) {
        if (list == null) {
            return
        }
        list as MutableList<IMediaModel>
        if (list.contains(msg) ) {
            list.remove(msg)
        }
        list.add(msg)
    }

    /**
     * Linear scan that returns the first index with that msgSeq. A null list or null msgSeq gives
     * null.
     */
    internal fun findImgIndexByMsgSeq(list: List<IMediaModel>?, msgSeq: Long?): Int? {
        if (list == null) {
            return null
        }
        for (i in list.indices) {
            if (msgSeq != null && list[i].msgSeq == msgSeq) {
                return i
            }
        }
        return null
    }

    /**
     * Same scan as findImgIndexByMsgSeq, matching on msgId instead.
     */
    internal fun findImgIndexByMsgId(list: List<IMediaModel>?, msgId: Long?): Int? {
        if (list == null) {
            return null
        }
        for (i in list.indices) {
            if (msgId != null && list[i].msgId == msgId) {
                return i
            }
        }
        return null
    }

    /**
     * Returns null for a null or empty list, as getLastMsg does.
     */
    internal fun getFirstMsg(list: List<IMediaModel>?): IMediaModel? {
        return if (list == null || list.size <= 0) {
            null
        } else list[0]
    }

    internal fun getLastMsg(list: List<IMediaModel>?): IMediaModel? {
        return if (list == null || list.size <= 0) {
            null
        } else list[list.size - 1]
    }

    /**
     * Runs a FILE_CHANGE task synchronously. Every entry whose thumbnail or original file has the
     * task's fileSeq gets the new FileEntity, with the thumbnail checked first. A thumbnail match
     * always asks for a redraw. An original match asks for one only when the entry has no
     * thumbnail, the thumbnail has an existing local file, or the transfer status is 5 or 3.
     */
    private fun updateFile(msgTask: ImageTask) {
        var refresh = false
        val taskFileEntity = msgTask.fileEntity
        if (mImageInfoList != null && mImageInfoList.value != null) {
            for (imageInfoEntity in mImageInfoList.value!!) {
                val fileEntity = imageInfoEntity.getThumbnailFile()
                val originalImgEntity = imageInfoEntity.getOriginalFile()
                if (fileEntity != null && taskFileEntity != null && fileEntity.fileSeq == taskFileEntity.fileSeq) {
                    imageInfoEntity.setThumbnailFile(taskFileEntity)
                    refresh = true
                } else if (originalImgEntity != null && taskFileEntity != null && originalImgEntity.fileSeq == taskFileEntity.fileSeq) {
                    imageInfoEntity.setOriginalFile(taskFileEntity)
                    if (fileEntity != null && (TextUtils.isEmpty(fileEntity.localPath) || !FileUtils.fileIsExists(
                            fileEntity.localPath
                        ))
                        && taskFileEntity.transferStatus != 5
                        && taskFileEntity.transferStatus != 3
                    ) {

                    } else {
                        refresh = true
                    }
                }
            }
        }
        // Publishes an action even when nothing matched, with needRefresh false, so observers see
        // one action per file change.
        mImageInfoList.value = filterList(mImageInfoList.value)
        val imageListAction = ImageListAction()
        imageListAction.type = msgTask.type
        imageListAction.list = mImageInfoList.value
        imageListAction.needRefresh = refresh
        mImageListAction.value = imageListAction

        // This task launches no coroutine, so it must advance the queue itself or later tasks
        // would wait forever.
        doNextTask()
    }

    /**
     * 初始化数据
     * @param initImgInfoEntity
     */
    fun initData(initImgInfoEntity: IMediaModel?) {
        // A null entity leaves all state untouched.
        if (initImgInfoEntity != null) {
            mSessionId.value = initImgInfoEntity.sessionId
            mCurTagId.value = getTagIdByImg(initImgInfoEntity)
            // Seeds a one-entry list and publishes LOAD_INIT directly, bypassing the queue, with
            // position 0 and no previous or next page.
            mImageInfoList.value = mutableListOf(initImgInfoEntity)
            mImageInfoList.value = filterList(mImageInfoList.value)

            val imageListAction = ImageListAction()
            imageListAction.type = ImageTaskType.LOAD_INIT
            imageListAction.list = mImageInfoList.value
            imageListAction.needRefresh = true
            imageListAction.havePrevious = false
            imageListAction.haveNext = false
            imageListAction.curPosition = 0
            mImageListAction.value = imageListAction
        }
    }

    /**
     * Setting this changes which entry curImgInfoEntity, curImgPos and onMsgUpdate treat as
     * current.
     */
    var curTagId: Long? get() {
        return mCurTagId.value
    }
    set(tagId) {
        mCurTagId.value = tagId
    }

    fun isThisSession(sessionId: Long): Boolean {
        return mSessionId.value == sessionId
    }

    /**
     * Source-only int constants used as ImageTask.type. Only LOAD_LOCAL, LOAD_AROUND,
     * LOAD_PREVIOUS, LOAD_NEXT and FILE_CHANGE start work in doTheTask.
     */
    @IntDef(
        ImageTaskType.NONE,
        ImageTaskType.LOAD_INIT,
        ImageTaskType.LOAD_LOCAL,
        ImageTaskType.LOAD_AROUND,
        ImageTaskType.LOAD_PREVIOUS,
        ImageTaskType.LOAD_NEXT,
        ImageTaskType.FILE_CHANGE
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ImageTaskType {
        companion object {
            const val NONE = 0
            const val LOAD_INIT = 1
            const val LOAD_LOCAL = 2
            const val LOAD_AROUND = 3
            const val LOAD_PREVIOUS = 4
            const val LOAD_NEXT = 5
            const val FILE_CHANGE = 6
        }
    }

    /**
     * The task being run; it is cleared when the queue runs empty.
     */
    private var mCurMsgTask: ImageTask? = null
    /**
     * Job slot shared by LOAD_LOCAL and LOAD_AROUND; starting either one cancels whatever job was
     * in the slot.
     */
    private var mInitJob: Job? = null
    /**
     * Job slot shared by LOAD_PREVIOUS and LOAD_NEXT.
     */
    private var mRequestJob: Job? = null
    /**
     * True from doTheTask until doNextTask finds the queue empty. While it is true, enqueue only
     * queues tasks unless a running request is displaced.
     */
    private var mIsWorking = false
    var volumeSuspend = false
    /**
     * Finds the first non-record media message with state 4 and type 3 or 7 whose msgSeq is in the
     * current list, and stops scanning there. If that message is the current entry, it is
     * published through mWithDrawEntity and no reload happens. Otherwise a LOAD_AROUND is queued
     * around the current entry. Empty input or no match does nothing.
     */
    fun onMsgUpdate(list: List<ChatMessageEntity>?) {
        if (list == null || list.size <= 0) {
            return
        }
        var needRefresh = false
        var data: ChatMessageEntity? = null
        for (msg in list) {
            if (msg.isRecord) {
                continue
            }
            // withdrawn media messages
            if (msg.msgStateType == 4
                && (msg.msgType == 3 || msg.msgType == 7)
            ) {
                val imageInfoEntities = mImageInfoList.value
                if (imageInfoEntities != null) {
                    for (imageInfoEntity in imageInfoEntities) {
                        if (msg.msgSeq == imageInfoEntity.msgSeq) {
                            needRefresh = true
                            if (msg.msgSeq == mCurTagId.value) {
                                data = msg
                            }
                            break
                        }
                    }
                }
            }
            if (needRefresh) {
                break
            }
        }
        if (!needRefresh) {
            return
        }
        if (data != null) {
            setWithDrawEntity(data)
            return
        }
        // The callback is empty because nothing waits on this reload.
        loadAroundImages(curImgInfoEntity) {}
    }

    /**
     * Queued as a request task, so it replaces any queued or running around, previous or next
     * load.
     */
    fun loadAroundImages(imageInfoEntity: IMediaModel?, finishCallBack: () -> Unit) {
        val msgTask = ImageTask()
        msgTask.type = ImageTaskType.LOAD_AROUND
        msgTask.imageInfoEntity = imageInfoEntity
        msgTask.finishCallBack = finishCallBack
        enqueue(msgTask)
    }

    /**
     * Normally reached through doTheTask. It cancels the job in the mInitJob slot before launching
     * loadAroundTask.
     */
    fun loadAround(msgTask: ImageTask) {
        if (mInitJob != null) {
            mInitJob!!.cancel()
        }
        mInitJob = viewModelScope.launch {
            loadAroundTask(msgTask)
        }
    }

    fun loadPreviousImages(imageInfoEntity: IMediaModel?, finishCallBack: () -> Unit) {
        val msgTask = ImageTask()
        msgTask.type = ImageTaskType.LOAD_PREVIOUS
        msgTask.imageInfoEntity = imageInfoEntity
        msgTask.finishCallBack = finishCallBack
        enqueue(msgTask)
    }

    /**
     * Same pattern on the mRequestJob slot, which loadNext shares.
     */
    fun loadPrevious(msgTask: ImageTask) {
        if (mRequestJob != null) {
            mRequestJob!!.cancel()
        }
        mRequestJob = viewModelScope.launch {
            loadPreviousTask(msgTask)
        }
    }

    fun loadNextImages(imageInfoEntity: IMediaModel?, finishCallBack: () -> Unit) {
        val msgTask = ImageTask()
        msgTask.type = ImageTaskType.LOAD_NEXT
        msgTask.imageInfoEntity = imageInfoEntity
        msgTask.finishCallBack = finishCallBack
        enqueue(msgTask)
    }

    fun loadNext(msgTask: ImageTask) {
        if (mRequestJob != null) {
            mRequestJob!!.cancel()
        }
        mRequestJob = viewModelScope.launch {
            loadNextTask(msgTask)
        }
    }

    /**
     * Probes for one more entry before the first element. In ascending order it calls
     * fetchBeforeImgList, in descending order fetchAfterImgList, each with that element's
     * sessionId, msgSeq and a count of 1. Non-empty data means true; a null result, null data or
     * an empty list means false. Example: an ascending list starting at msgSeq 100 asks
     * fetchBeforeImgList(session, 100, 1).
     */
    internal suspend fun havePreviousPage(list: List<IMediaModel>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }
        val msg = list[0]
        val nextMessage = if (!isSortByDesc){
            ImageRep.get().fetchBeforeImgList(msg.sessionId, msg.msgSeq, 1)
        } else {
            ImageRep.get().fetchAfterImgList(msg.sessionId, msg.msgSeq, 1)
        }
        val previousList = nextMessage?.data
        YLog.d(TAG, "havePreviousPage msgSeq = " + msg.msgSeq + "，nextList" + previousList?.size)
        return previousList != null && previousList.isNotEmpty()
    }

    /**
     * Mirror of havePreviousPage, starting from the last element with the fetch directions
     * swapped.
     */
    internal suspend fun haveNextPage(list: List<IMediaModel>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }
        val msg = list[list.size - 1]

        val nextMessage = if (!isSortByDesc){
            ImageRep.get().fetchAfterImgList(msg.sessionId, msg.msgSeq, 1)
        } else {
            ImageRep.get().fetchBeforeImgList(msg.sessionId, msg.msgSeq, 1)
        }

        val nextList = nextMessage?.data
        YLog.d(TAG, "haveNextPage msgSeq = " + msg.msgSeq + "，nextList" + nextList?.size)
        return nextList != null && nextList.isNotEmpty()
    }

    /**
     * LOAD_LOCAL is not a request task, so it never displaces queued work and a later request
     * never drops it.
     */
    fun loadLocalImages(
        imageInfoEntityList: List<IMediaModel>?,
        imageInfoEntity: IMediaModel?,
        finishCallBack: () -> Unit
    ) {
        val msgTask = ImageTask()
        msgTask.type = ImageTaskType.LOAD_LOCAL
        msgTask.imageInfoEntityList = imageInfoEntityList
        msgTask.imageInfoEntity = imageInfoEntity
        msgTask.finishCallBack = finishCallBack
        enqueue(msgTask)
    }

    private fun loadLocal(msgTask: ImageTask) {
        if (mInitJob != null) {
            mInitJob!!.cancel()
        }
        mInitJob = viewModelScope.launch {
            loadLocalTask(msgTask)
        }
    }

    /**
     * A request task (around, previous or next) removes every queued request task. If the running
     * task is also a request, its job is cancelled, its finishCallBack runs and the next task
     * starts at once; otherwise the new task waits while mIsWorking is true. Dropped queued tasks
     * get no callback. Example: with LOAD_PREVIOUS running and queue [FILE_CHANGE, LOAD_NEXT],
     * enqueuing LOAD_AROUND drops LOAD_NEXT, cancels mRequestJob, makes the queue [FILE_CHANGE,
     * LOAD_AROUND] and starts FILE_CHANGE.
     */
    fun enqueue(msgTask: ImageTask) {
        var sth = false
        if (isRequestTask(msgTask.type)) {
            removeRequestTask()
            val curMsgTask = mCurMsgTask
            if (curMsgTask != null && isRequestTask(curMsgTask.type)) {
                // LOAD_AROUND runs on mInitJob; the other two request types run on mRequestJob.
                if (curMsgTask.type == ImageTaskType.LOAD_AROUND) mInitJob?.cancel() else mRequestJob?.cancel()
                curMsgTask.finishCallBack?.invoke()
                sth = true
            }
        }
        mMsgTaskQueue.offer(msgTask)
        if (mIsWorking && !sth) {
            return
        }
        doNextTask()
    }

    /**
     * Marks the task current before dispatching it. A type without a branch starts nothing and
     * leaves mIsWorking true until something calls doNextTask.
     */
    private fun doTheTask(msgTask: ImageTask?) {
        if (msgTask == null) {
            return
        }
        mCurMsgTask = msgTask
        mIsWorking = true

        when (msgTask.type) {
            ImageTaskType.LOAD_LOCAL -> loadLocal(msgTask)
            ImageTaskType.LOAD_AROUND -> loadAround(msgTask)
            ImageTaskType.LOAD_PREVIOUS -> loadPrevious(msgTask)
            ImageTaskType.LOAD_NEXT -> loadNext(msgTask)
            ImageTaskType.FILE_CHANGE -> updateFile(msgTask)
            else -> {}
        }
    }

    /**
     * The single point where the queue advances. An empty queue resets the current task and the
     * working flag, so the next enqueue starts at once.
     */
    internal fun doNextTask() {
        val msgTask = mMsgTaskQueue.poll()
        if (msgTask == null) {
            mCurMsgTask = null
            mIsWorking = false
            return
        }
        doTheTask(msgTask)
    }

    /**
     * Runs the task's callback, if any, and then advances the queue.
     */
    fun finishAndDoNext(msgTask: ImageTask) {
        if (msgTask.finishCallBack != null) {
            msgTask.finishCallBack!!.invoke()
        }
        doNextTask()
    }

    /**
     * Removes entries through the iterator so the queue can be changed while it is being walked.
     */
    private fun removeRequestTask() {
        val iterator = mMsgTaskQueue.iterator()
        while (iterator.hasNext()) {
            val msgTask = iterator.next()
            if (isRequestTask(msgTask.type)) {
                iterator.remove()
            }
        }
    }

    private fun isRequestTask(type: Int): Boolean {
        return type == ImageTaskType.LOAD_AROUND ||
                type == ImageTaskType.LOAD_PREVIOUS ||
                type == ImageTaskType.LOAD_NEXT
    }

    /**
     * Picks the original image when mustOriginal is set, otherwise the regular one; a missing
     * entity or image stops early. The download is launched outside the queue, so it runs
     * alongside tasks.
     */
    fun downloadImg(imageInfoEntity: ImageInfoEntity?, mustOriginal: Boolean) {
        if (imageInfoEntity == null) {
            return
        }
        val imageEntity = if (mustOriginal) imageInfoEntity.originalImg else imageInfoEntity.imageEntity
        if (imageEntity == null) {
            return
        }
        val sessionId = imageInfoEntity.sessionId
        val msgId = imageInfoEntity.msgId
        val fileId = imageEntity.fileEntity.fileId
        val specification = imageEntity.specification
        YLog.i(
            TAG,
            "downloadImg sessionId:" + sessionId
                    + "，msgId:" + msgId
                    + "，fileId:" + fileId
                    + "，specification:" + specification
        )

        viewModelScope.launch {
            downloadImgTask(sessionId,msgId,fileId,specification)
        }
    }

    fun downloadFile(fileEntity: FileEntity?, isVideo: Boolean) {
        if (fileEntity == null) {
            return
        }
        // The network is checked before launching; without it a toast is shown and nothing starts.
        if (!NetworkUtils.isNetworkAvailable(AppWrapper.getApp())) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.im_video_download_failed)
            return
        }
        val sessionId = fileEntity.sessionId
        val msgId = fileEntity.msgId
        val fileId = fileEntity.fileId
        YLog.i(
            TAG,
            "downloadFile isVideo:" + isVideo
                    + ", sessionId:" + sessionId
                    + "，msgId:" + msgId
                    + "，fileId:" + fileId
        )

        viewModelScope.launch {
            downloadFileTask(isVideo,sessionId,msgId,fileId)
        }

    }

    /**
     * 取消图片下载
     * @param imageEntity 图片实体
     */
    fun cancelDownload(imageEntity: ImageEntity?) {
        if (imageEntity == null) {
            return
        }
        // The download is identified by the file's fileSeq alone.
        val fileSeq = imageEntity.fileEntity.fileSeq
        YLog.i(
            TAG,
            "cancelDownload fileSeq:$fileSeq"
        )

        viewModelScope.launch {
            cancelDownloadTask(fileSeq)
        }
    }

    /**
     * The callback is handed to getFileTransferProgressTask inside a viewModelScope coroutine.
     */
    fun getFileTransferProgress(fileSeq: Long, callback: (ProgressEntity?) -> Unit){
        viewModelScope.launch {
            getFileTransferProgressTask(fileSeq,callback)
        }
    }

    fun stopFileTransfer(fileSeq: Long){
        viewModelScope.launch {
            stopFileTransferTask(fileSeq)
        }
    }



    fun getWithdrawMsg(): LiveData<ChatMessageEntity> {
        return mWithDrawEntity
    }

    fun setWithDrawEntity(data: ChatMessageEntity) {
        mWithDrawEntity.value = data
    }

    /**
     * Starts with an empty queue and subscribes both chat listeners; onDestroy clears the queue
     * and unsubscribes them in the same way.
     */
    override fun onCreate() {
        super.onCreate()
        mMsgTaskQueue.clear()
        ChatMessageService.getInstance().addChatListener(mChatMessageListener)
        ChatMessageService.getInstance().addChatMsgSyncedListener(mChatMessageSyncedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMsgTaskQueue.clear()
        ChatMessageService.getInstance().removeChatListener(mChatMessageListener)
        ChatMessageService.getInstance().removeChatMsgSyncedListener(mChatMessageSyncedListener)
    }

    fun addStickers(
        list: List<StickerAddEntity>?,
        failCallBack: (() -> Unit)?,
        callBack: ((List<Int>?) -> Unit)?
    ) {

        viewModelScope.launch {
            addStickersTask(list,failCallBack,callBack)
        }
    }

    fun cancelGetSessionJob(){
        mGetSessionJob?.cancel()
    }


    /**
     * Accepts only events for this session through needDealWith. Message updates go to
     * onMsgUpdate, and file transfer changes enter the queue as FILE_CHANGE tasks.
     */
    private val mChatMessageListener: IChatMessageListener = object : ChatMessageListenerAdapter() {
        override fun needDealWith(sessionId: Long): Boolean {
            return isThisSession(sessionId)
        }

        override fun onMessageUpdated(sessionId: Long, msgs: List<ChatMessageEntity?>?) {
            msgs?.let {
                onMsgUpdate(it as List<ChatMessageEntity>)
            }
        }

        override fun onFileTransferStatusChange(fileEntity: FileEntity?) {
            if (fileEntity == null) {
                return
            }
            // The file's own sessionId must also match before a task is queued.
            if (!isThisSession(fileEntity.sessionId)) {
                return
            }
            val msgTask = ImageTask()
            msgTask.type = ImageTaskType.FILE_CHANGE
            msgTask.fileEntity = fileEntity
            enqueue(msgTask)
        }
    }

    /**
     * Routes synced message updates through the same onMsgUpdate path, with the same session
     * filter.
     */
    private val mChatMessageSyncedListener: IChatMessageListener =
        object : ChatMessageListenerAdapter() {
            override fun needDealWith(sessionId: Long): Boolean {
                return isThisSession(sessionId)
            }

            override fun onMessageUpdatedSynced(sessionId: Long, msgs: List<ChatMessageEntity?>?) {
                msgs?.let {
                    onMsgUpdate(it as List<ChatMessageEntity>)
                }
            }
        }


    /**
     * Holds -1 until a tag id is set; setSelectTagId ignores null.
     */
    private var mSelectTagId: Long = -1

    fun setSelectTagId(tagId: Long?) {
        tagId?.let {
            mSelectTagId = it
        }
    }
    fun getSelectTagId(): Long {
        return mSelectTagId
    }

    /**
     * Gives 7 or 3 for an ImageInfoEntity, depending on whether imageType is 1, and 9 for anything
     * else, including when there is no current entry.
     */
    val curMediaType: Int get() {
        val curImgInfoEntity = this.curImgInfoEntity
        if (curImgInfoEntity is ImageInfoEntity) {
            return if (curImgInfoEntity.imageEntity.imageType == 1) {
                7
            } else {
                3
            }
        } else {
            return 9
        }
    }

    /**
     * Tag ids with a video load in progress, and tag ids already uploaded. Null ids are never
     * added and always read as absent.
     */
    private val mLoadingSet = HashSet<Long>()
    private val mUploadedSet = HashSet<Long>()


    /**
     * Calls ImageRep only when there is a current entry that is not yet accepted.
     */
    fun setVideoAccept(){
        val currentImgEntity = curImgInfoEntity
        if (currentImgEntity  != null && !currentImgEntity.isAccept) {
            val sessionId = currentImgEntity.sessionId
            val msgSeq = currentImgEntity.msgSeq
            ImageRep.get().setVideoAccept(sessionId,msgSeq)
        }
    }

    fun setVideoLoading(tagId: Long?) {
        tagId?.let {
            mLoadingSet.add(it)
        }
    }
    fun isLoading(tagId: Long?): Boolean {
        return mLoadingSet.contains(tagId)
    }
    fun removeLoading(tagId: Long?) {
        mLoadingSet.remove(tagId)
    }

    fun isUploaded(tagId: Long?): Boolean {
        return mUploadedSet.contains(tagId)
    }
    fun setUploaded(tagId: Long?) {
        tagId?.let {
            mUploadedSet.add(it)
        }
    }

    companion object {
        const val TAG = "ImagePreviewViewModel"
        const val PAGE_INIT_NUM = 20
        const val PAGE_PAGE_NUM = 20
        const val LIMIT_IMAGE_NUM = 1000
    }

}
