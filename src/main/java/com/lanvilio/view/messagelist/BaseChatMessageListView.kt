package com.lanvilio.view.messagelist

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.view.xrecyclerview.XRecyclerView
import com.lanvilio.data.ChatMsgListAction
import com.lanvilio.utils.ChatTool
import com.lanvilio.mobile.phone.utils.AsyncListDiffer
import com.lanvilio.utils.selecttext.SelectTextManager
import com.lanvilio.view.image.ChatImageManager
import com.lanvilio.view.messagelist.component.ChatMessageEmptyView
import com.lanvilio.view.messagelist.component.ChatMessageFooterView
import com.lanvilio.view.messagelist.component.ChatMessageHeaderView
import com.lanvilio.view.messagelist.component.viewholder.MessageViewHolder
import com.lanvilio.viewmodel.AbsChatViewModel
import com.lanvilio.ylservice.chat.bean.ChatMessageEntity

abstract class BaseChatMessageListView<ViewModel : AbsChatViewModel, Adapter : BaseChatMessageAdapter> :
    XRecyclerView {

    protected var mEmptyView: ChatMessageEmptyView? = null
    protected var mHeaderView: ChatMessageHeaderView? = null
    protected var mFooterView: ChatMessageFooterView? = null
    protected var mMsgAction: ChatMsgListAction? = null
    protected var mMsgListObserver = Observer<ChatMsgListAction> { msgListAction ->
        refreshList(msgListAction)
    }
    /**
     * 是否需要滚动到底部
     */
    protected var isNeedGoBottom = true
    var mIsBottom = true

    protected var mIsTopTipShow: Boolean = false
    var mCloseGoBottom: Boolean = false

    var mNeedShowBottomScroll: Boolean? = null

    /**
     * 闪烁位置
     */
    protected var mBlinkPosition = -1

    /**
     * 长按选中消息的msgSeq，-1表示都没有选中
     */
    protected var mLongClickSelectMsgSeq: Long? = -1L//当前点击进行文字选中的消息

    /**
     * 长按选中消息的消息类型
     */
    private var mLongClickSelectMsgType: Int? = null//当前点击进行文字选中的消息类型

    var mManager: LinearLayoutManager? = null
    protected var mAdapter: Adapter? = getChatAdapter()
    var mChatImageManager = ChatImageManager.getInstance()
    var mSelectTextManager: SelectTextManager? = null
    protected var mBlinkAnimator: ValueAnimator? = null

    abstract fun getChatAdapter(): Adapter?

    abstract fun isTopTipShow(): Boolean

    abstract fun setTopTipShow(isShow: Boolean)

    abstract fun getViewModel(): ViewModel?

    abstract fun blink(index: Int, isFlag: Boolean)


    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        mBlinkAnimator = ValueAnimator.ofFloat(0f, 255f).apply {
            interpolator = LinearInterpolator()
            duration = BLINK_TIME
            repeatCount = 1
        }
    }

    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = mManager ?: return

            val firstVP = manager.findFirstVisibleItemPosition()
            val firstComVP = manager.findFirstCompletelyVisibleItemPosition()
            val lastVP = manager.findLastVisibleItemPosition()
            val visibleCount = lastVP - firstVP + 1
            val realFirstPos = if (isPullDownEnabled) firstVP - 1 else firstVP
            val realLastPos = if (isPullDownEnabled) lastVP - 1 else lastVP
            val data: List<ChatMessageEntity>? = mAdapter?.data
            if (mBlinkPosition != -1 && (mBlinkPosition < firstVP || mBlinkPosition > lastVP - 1)) {
                stopBlinkAnim()
            }
            if (realFirstPos < 0 || data == null || data.isEmpty()) {
                return
            }
            if (realLastPos >= data.size) {
                YLog.e(TAG, "realLastPos >= data.size,data.size:" + data.size)
                printScrollInfo(firstVP, firstComVP, lastVP, visibleCount, realFirstPos, realLastPos)
                return
            }
            val viewModel = getViewModel() ?: return
            //记录当前最上面一条消息，用于对焦
            viewModel.setFirstVisibleMsg(data[realFirstPos])

            mSelectTextManager?.recaculateY(dy)
            //通知viewMode判断是否可以加载下一页
            val msgListAction = viewModel.msgListAction.value
            if (msgListAction != null && msgListAction.list != null) {
                val list: List<ChatMessageEntity> = msgListAction.list!!

                var needEnableLoadMore = if (viewModel.haveNewestMsg()) {
                    (lastVP >= getPos(list.size))
                } else {
                    false
                }
                //判断是否在底部
                if (dy == 0 && mIsBottom && !needEnableLoadMore) {
                    if (ChatTool.checkIsSameList(mMsgAction?.list, list)
                        && (mMsgAction?.type == 7 || mMsgAction?.type == 8)
                    ) {
                        needEnableLoadMore = true
                    }
                }
                viewModel.setIsInBottom(needEnableLoadMore)
                mMsgAction = msgListAction
                //判断是否显示滚到底部按钮，避免底部经常切换
                val needShowBottomScroll = !(lastVP > list.size - SHOW_BOTTOM_SCROLL_NEED_COUNT &&
                        viewModel.haveNewestMsg())
                //更新滑到底部消息
                if (mIsBottom != needEnableLoadMore || mNeedShowBottomScroll != needShowBottomScroll) {
                    mIsBottom = needEnableLoadMore
                    mNeedShowBottomScroll = needShowBottomScroll
                    showBottomTip()
                }
                if (realFirstPos < data.size && viewModel.isBelowTargetMessage(data[realFirstPos])) {
                    if (!needEnableLoadMore) {
                        showBottomTip()
                    }
                }
            }
            //回传最下面消息
            if (realLastPos >= 0 && realLastPos < data.size) {
                val entity = data[realLastPos]
                viewModel.setBottomSeq(entity.msgSeq)
                viewModel.removeNewMsgSeqFromList(entity.msgSeq, entity.bornTime)
            }
            if (realFirstPos < data.size && viewModel.isAboveTargetMessage(data[realFirstPos])) {
                if (isTopTipShow()) {
                    showTopTip()
                }
            }

            val initUnreadCount = viewModel.initUnreadCount
            val initLastReadMsg = viewModel.initLastReadMsg

            if (initUnreadCount != null) {
                val topUnreadCount: Int = initUnreadCount
                val isUnreadCountEnough = visibleCount < topUnreadCount
                val isUnreadCountEnoughAndNotComplete: Boolean =
                    visibleCount == topUnreadCount && firstVP != firstComVP
                if (!mIsTopTipShow) {
                    if (!isTopTipShow() && topUnreadCount > 0 && (isUnreadCountEnough || isUnreadCountEnoughAndNotComplete)) {
                        if (mIsBottom) {
                            YLog.i(
                                TAG,
                                "showTopTip firstVP = " + firstVP + "，firstComVP = " + firstComVP + "，lastVP = " + lastVP + "，topUnreadCount = " + topUnreadCount + "，visibleCount = " + visibleCount + ", lastReadMsgExist:" + (null != initLastReadMsg)
                            )
                            showTopTip()
                        }
                    }
                }
            }

            mIsTopTipShow = true//只展开一次

            if (isTopTipShow()) {
                val initLastReadMsgId= viewModel.initLastReadMsgId.value//最上显示的消息要大于这个消息id
                val havePreviousPage = viewModel.havePreviousPage.value

                if (initLastReadMsgId != null && (data[realFirstPos].msgId != -1L && data[realFirstPos].msgId <= initLastReadMsgId || initLastReadMsgId == 0L && havePreviousPage == false && realFirstPos == 0)) {
                    YLog.i(TAG, "hideTopTip")
                    setTopTipShow(false)
                } else if (isScrollLogEnable()) {
                    YLog.i(TAG, "=====hideTopTip fail=====")
                    YLog.i(
                        TAG,
                        "initLastReadMsgId:" + initLastReadMsgId + ",data[realFirstPos].msgId :" + data[realFirstPos].msgId + ",initLastReadMsgId:" + initLastReadMsgId
                    )
                    printScrollInfo(firstVP, firstComVP, lastVP, visibleCount, realFirstPos, realLastPos)
                    YLog.i(TAG, "=====print end=====")
                }
            }
        }


        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    //移动了列表就隐藏选中文字的操作柄
                    if (mSelectTextManager != null) {
                        mSelectTextManager!!.hideHandle()
                    }
                }
                RecyclerView.SCROLL_STATE_IDLE -> if (mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L) {
                    if (mLongClickSelectMsgType == null || mLongClickSelectMsgType != 1) {
                        resetSelectTextPopWindow()
                    } else {
                        if (mSelectTextManager != null) {
                            mSelectTextManager!!.showHandle()
                        }
                        if (mSelectTextManager != null) {
                            mSelectTextManager!!.showOperateWindow()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * 分页加载监听(上拉加载更多、下拉刷新)
     */
    private val mLoadingDataListener: XRecyclerView.LoadingDataListener = object : XRecyclerView.LoadingDataListener {
        override fun onRefresh() {
            YLog.i(TAG, "onRefresh")
            val viewModel = getViewModel() ?: return
            viewModel.loadPreviousMessages() {
                stopLoading()
            }
        }

        override fun onLoadMore() {
            YLog.i(TAG, "onLoadMore")
            val viewModel = getViewModel() ?: return
            viewModel.loadNextMessages(false) {
                stopLoading()
            }
        }
    }

    protected fun refreshList(msgListAction: ChatMsgListAction?) {
        msgListAction ?: return
        var needScrollToBottom: Boolean = mIsBottom
        val type = msgListAction.type
        val result = msgListAction.isSuccess
        val showPreviousFail = msgListAction.showPreviousFail
        val showNextFail = msgListAction.showNextFail
        when (type) {
            4, 6, 9,
            -> {
                if (result == null || result == true) {
                    mEmptyView?.onNormalState()
                    if (showPreviousFail == true) {
                        refreshFail()
                    } else {
                        stopRefresh()
                    }
                    if (showNextFail == true) {
                        loadMoreFail()
                    } else {
                        stopLoadMore()
                    }
                }
            }
            1, 5,
            -> {
                if (result == null || result == true) {
                    mEmptyView?.onNormalState()
                    if (showPreviousFail == true) {
                        refreshFail()
                    } else {
                        stopRefresh()
                    }
                } else {
                    if (type == 1) {
                        mEmptyView?.onFailState()
                    }
                    stopLoading()
                }
            }
            2 -> {
                if (result == null || result == true) {
                    mEmptyView?.onNormalState()
                    if (showPreviousFail == true) {
                        refreshFail()
                    } else {
                        stopRefresh()
                    }
                } else {
                    refreshFail()
                }
            }
            3 -> {
                if (result == null || result == true) {
                    mEmptyView?.onNormalState()
                    if (showNextFail == true) {
                        loadMoreFail()
                    } else {
                        stopLoadMore()
                    }
                } else {
                    loadMoreFail()
                }
            }
            else -> {
                if (result == null || result == true) {
                    mEmptyView?.onNormalState()
                    stopLoading()
                }
            }
        }

        if (ChatTool.isRequestTask(type)) {
            setRefreshEnable(msgListAction)
            setLoadMoreEnable(msgListAction)
        }

        val list = msgListAction.list
        val targetMsgSeqList = msgListAction.targetMsgSeqList

        var delay = false
        var onDataChanged: AsyncListDiffer.OnDataChanged<ChatMessageEntity>? = null
        if (list != null) {
            YLog.i(
                TAG,
                "xxx msgListAction = $msgListAction，mIsBottom=$mIsBottom，needScrollToBottom=$needScrollToBottom"
            )
            when (type) {
                2, 3 -> {
                }
                7, 8 -> {
                    //列表有修改子项的情况
                    val count: Int? = mAdapter?.itemCount
                    val realAddCount: Boolean =
                        (msgListAction.isAddMsg == true || (count != null && count < list.size))
                    YLog.i(TAG, "itemCount = $count，size = ${list.size}")
                    if (needScrollToBottom && realAddCount && (mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L)
                        && !msgListAction.isFromBack
                    ) {
                        mCloseGoBottom = true
                    }
                    //如果有文字选中，则不能滚动  列表刷新需要等手指离开屏幕
                    if (needScrollToBottom && realAddCount && mLongClickSelectMsgSeq != null && mLongClickSelectMsgSeq == -1L) {
                        if (msgListAction.isFromBack) {
                            //进后台过程中，不滚动列表
                            onScrolledByManual()
                        } else {
                            //有新增消息子项的情况
                            onScrolledByManual()
                            goBottom()
                        }
                        delay = true
                    } else {
                        //在文字选中的状态，不允许滚动到底部
                        onDataChanged = AsyncListDiffer.OnDataChanged { oldList: List<ChatMessageEntity>, newList: List<ChatMessageEntity> ->
                            if (mIsBottom && (mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L)) {
                                mCloseGoBottom = true
                            }
                            if (mIsBottom && mLongClickSelectMsgSeq != null && mLongClickSelectMsgSeq == -1L) {
                                //有新增消息子项并且不是在长按消息的情况
                                onScrolledByManual()
                                if (mIsBottom && mLongClickSelectMsgSeq != null && mLongClickSelectMsgSeq == -1L) {
                                    //有新增消息子项的情况
                                    goBottom()
                                }
                            }
                        }
                    }
                }
                9, 10 -> {
                }
                else -> {
                    delay = true
                }
            }

            if (targetMsgSeqList == null) {
                //有文字选中时不刷新列表
                if (mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L) {
                    YLog.i(TAG, "No Refresh 111")
                    return
                }
            } else if ((mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L)
                && !targetMsgSeqList.contains(mLongClickSelectMsgSeq)
            ) {
                //有文字选中，并且选中的消息不在需要刷新的消息中
                YLog.i(TAG, "No Refresh 222")
                return
            }
            setData(list, delay, onDataChanged)
        }

        when (type) {
            1 -> {
                if (list != null) {
                    scrollToPosition(getPos(list.size))
                }
            }
            4 -> {
                val needBlink: Boolean?
                val msgListAction2: ChatMsgListAction = msgListAction
                val targetPosition = msgListAction2.targetPosition
                needBlink = msgListAction2.needBlink
                if (list != null && targetPosition != null) {
                    val newPosition = (targetPosition + 1).coerceAtMost(list.size)
                    jumpToIndex(newPosition, false)
                    val isFlag: Boolean =
                        list.get(targetPosition).isFlag() && list.get(targetPosition).getMsgStateType() != 4
                    if (needBlink == true) {
                        blink(newPosition, isFlag)
                    }
                }
            }
            3 -> {
                if (msgListAction.isFromOffline) {
                    this.onScrolledByManual()
                }
            }
            6 -> {
                YLog.i(TAG, "load unread hideTopTip")
                jumpToIndex(1, false)
                setTopTipShow(false)
            }
            5 -> {
                if (list != null) {
                    jumpToIndex(list.size, true)
                }
            }
            else -> {
            }
        }

        if (ChatTool.isRequestTask(type)) {
            val viewModel = this.getViewModel()
            viewModel?.doNextTask()
        }
    }

    protected fun stopLoading() {
        stopRefresh()
        stopLoadMore()
    }

    protected fun setRefreshEnable(msgListAction: ChatMsgListAction) {
        val action = msgListAction.type
        val haveNewPage = msgListAction.havePrevious
        if (haveNewPage != null) {
            YLog.i(TAG, "setRefreshEnable type = $action，havePrevious = $haveNewPage")
            isPullDownEnabled = haveNewPage
        }
    }

    protected fun setLoadMoreEnable(msgListAction: ChatMsgListAction) {
        val action = msgListAction.type
        val haveNextPage = msgListAction.haveNext
        if (haveNextPage != null) {
            YLog.i(TAG, "setLoadMoreEnable type = $action，haveNext = $haveNextPage")
            isPullUpEnabled = haveNextPage
        }
    }

    /**
     * @param longClickSelectMsgSeq:长按选中消息的msgSeq，-1表示都没有选中
     * @param msgType:长按选中消息类型
     */
    fun setLongClickMsgSeq(longClickSelectMsgSeq: Long?, msgType: Int?) {
        mLongClickSelectMsgSeq = longClickSelectMsgSeq
        mLongClickSelectMsgType = msgType
        YLog.i(TAG, "setIsLongClickMsg = $longClickSelectMsgSeq   type:$msgType")
    }

    open fun setData(
        data: List<ChatMessageEntity>?,
        refreshAll: Boolean,
        onDataChanged: AsyncListDiffer.OnDataChanged<ChatMessageEntity>?
    ) {
        mAdapter?.setData(data, refreshAll, onDataChanged)
    }

    /**
     * 下拉刷新启用时，列表头部占一项，位置需要后移一位
     */
    fun getPos(index: Int): Int {
        return if (isPullDownEnabled) index else index - 1
    }

    abstract fun goBottom()

    open fun isScrollLogEnable(): Boolean = false

    protected fun jumpToIndex(index: Int, jumpBottom: Boolean = false, offset: Int = 0) {
        val pos = getPos(index)
        stopScroll()
        var innerOffset = offset
        if (jumpBottom) {
            val view = mManager?.findViewByPosition(pos)
            if (view != null) {
                innerOffset = -view.height
            }
        }
        YLog.i(TAG, "xxx jumpToIndex：$index，getPos = $pos，off = $innerOffset")
        mManager?.scrollToPositionWithOffset(pos, innerOffset)
        onScrolledByManual()
    }

    /**
     * 刷新PopWindow
     */
    fun refreshTextPopWindow() {
        mAdapter?.notifyDataSetChanged()
    }

    protected fun onScrolledByManual() {
        mScrollListener.onScrolled(this, 0, 0)
    }

    /**
     * 停止闪烁动画
     */
    fun stopBlinkAnim() {
        if (mBlinkAnimator == null) return
        mBlinkPosition = NO_POSITION
        mBlinkAnimator?.apply {
            cancel()
            removeAllListeners()
        }
    }

    /**
     * 设置在底部状态
     */
    fun setInBottom() {
        mIsBottom = true
        mNeedShowBottomScroll = false
        val viewModel = getViewModel() ?: return
        viewModel.clearNewMsgSeqFromList()
    }


    abstract fun showBottomTip()
    abstract fun showTopTip()

    open fun initView() {
        mSelectTextManager = SelectTextManager()
        mManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
            isItemPrefetchEnabled = false
        }
        mHeaderView = ChatMessageHeaderView(context)
        mFooterView = ChatMessageFooterView(context)
        val layoutView: View = LayoutInflater.from(context).inflate(com.lanvilio.im.core.R.layout.chat_msg_list_empty, null)
        mEmptyView = ChatMessageEmptyView(layoutView)
        layoutManager = mManager
        setRefreshView(mHeaderView)
        setLoadMoreView(mFooterView)
        isNotAllowPull = true
        emptyView = layoutView
        setAdapter(mAdapter, true)
        setAutoRefreshEnabled(true)
        setAutoLoadMoreEnabled(true)
        isPullUpEnabled = false
        isPullDownEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        setPreLoadCount(10)
        setLoadingListener(mLoadingDataListener)
        addOnScrollListener(mScrollListener)
        itemAnimator = null
        mHeaderView?.setRetryClick {
            val viewModel = getViewModel() ?: return@setRetryClick
            viewModel.loadPreviousMessages {
                stopLoading()
            }
        }
        mFooterView?.setRetryClick {
            val viewModel = getViewModel() ?: return@setRetryClick
            viewModel.loadNextMessages(false) {
                stopLoading()
            }
        }

        val viewModel = getViewModel() ?: return
        viewModel.setStopLoadingCallBack {
            stopLoading()
        }
    }

    fun clearLongClickMsgSeq(){
        setLongClickMsgSeq(-1L, null)
        setData(getViewModel()?.getMessageList()?.value,false,AsyncListDiffer.OnDataChanged { oldList: List<ChatMessageEntity?>?, newList: List<ChatMessageEntity?>? ->
            val haveNewestMsg = getViewModel()?.haveNewestMsg() == true
            if (haveNewestMsg && mCloseGoBottom) {
                mCloseGoBottom = false
                goBottom()
            }
        })
    }

    fun resetSelectTextPopWindow() {
        //文字长按复制提示框
        if (mLongClickSelectMsgSeq == null || mLongClickSelectMsgSeq != -1L) {
            //长按恢复到默认状态
            val first = mManager?.findFirstVisibleItemPosition()
            val last = mManager?.findLastVisibleItemPosition()
            if (first != null && last != null) {
                var i = first
                while (i <= last) {
                    val v = findViewHolderForLayoutPosition(i)
                    if (v is MessageViewHolder) {
                        v.reset()
                    }
                    i++
                }
            }
            mSelectTextManager?.reset()
            clearLongClickMsgSeq()
            YLog.i(TAG, "resetSelectTextPopWindow mLongClickSelectMsgSeq = -1")
        }
    }

    fun cancelListAnim() {
        val childCount = mManager?.childCount ?: return
        for (i in 0 until childCount) {
            val childView = mManager?.getChildAt(i) ?: continue
            val viewHolder = getChildViewHolder(childView) ?: continue
            if (viewHolder is MessageViewHolder) viewHolder.onDestroy()
        }
    }

    private fun printScrollInfo(
        firstVP: Int, firstComVP: Int, lastVP: Int, visibleCount: Int, realFirstPos: Int,
        realLastPos: Int
    ) {
        YLog.i(
            TAG,
            "firstVP:$firstVP,firstComVP:$firstComVP,lastVP:$lastVP,visibleCount:$visibleCount,realFirstPos:$realFirstPos,realLastPos:$realLastPos"
        )
    }

    fun getLongClickMsgSeq(): Long? {
        return mLongClickSelectMsgSeq
    }

    fun getLongClickMsgType(): Int? {
        return mLongClickSelectMsgType
    }

    companion object {
        const val MAX_ALPHA: Int = 255
        const val HALF_ALPHA: Int = 127

        /**
         * 消息闪烁时长
         */
        private const val BLINK_TIME = 1000L

        /**
         * 最后一条消息和当前位置，需要显示底部消息按钮
         */
        private const val SHOW_BOTTOM_SCROLL_NEED_COUNT = 10

        const val TAG: String = "BaseChatMessageListView"
    }
}
