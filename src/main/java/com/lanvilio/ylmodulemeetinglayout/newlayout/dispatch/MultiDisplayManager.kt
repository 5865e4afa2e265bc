/*
 * Acts as the single process-wide entry for local multi-display layout, routing per-display pages,
 * style changes and exchange requests through a MultiDisplayHandler, then a MultiDisplayNotifier,
 * then an IDisplayDispatcher. The handler holds the layout data and the id mapping. The notifier
 * informs IMultiDisplayListener instances before the dispatcher pushes results to registered
 * IDisplayLayoutReceiver instances. All three collaborators are created lazily on first use and
 * live as long as the singleton.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch

import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager
import com.lanvilio.utils.DevType
import com.lanvilio.ylmodulemeetinglayout.layout.mode.PageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.BaseLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DispatchReason
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayExchangeModel
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.DisplayLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.model.SimpleLayoutEntity
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.DisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayDispatcher
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IDisplayLayoutReceiver
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IMultiDisplayListener
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.MultiDisplayNotifier
import com.lanvilio.ylservice.call.helper.YLogHelper

/**
 * 这是一个门面，供外部调用。
 * 功能：产生/调度本地布局
 * 目的：从一个地方管理本地布局的入口
 * 调用流程：
 *     MultiDisplayHandler 处理布局数据
 *        ↓
 *     MultiDisplayNotifier 通知监听者
 *        ↓
 *     IDisplayDispatcher 调度布局
 */
class MultiDisplayManager private constructor() {

    companion object {
        /**
         * Built once when the companion object is first initialized, so the master or slave suffix
         * shows the device role at that moment and does not follow later role changes.
         */
        private val TAG = "MultiDisplayManager#${if (DevType.isMasterDeviceRole()) "master" else "slave"}"

        /**
         * A SYNCHRONIZED lazy makes concurrent first calls create exactly one manager, and the
         * private constructor leaves getInstance as the only way to get one.
         */
        private val mInstance: MultiDisplayManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MultiDisplayManager() }

        @JvmStatic
        fun getInstance(): MultiDisplayManager {
            return mInstance
        }
    }

    /**
     * Kotlin's default lazy mode is also synchronized, so racing first calls cannot leave the
     * manager with two dispatchers, handlers or notifiers.
     */
    private val mDispatcher: IDisplayDispatcher by lazy { DisplayDispatcher() }
    private val mDisplayLayoutHandler: MultiDisplayHandler by lazy { MultiDisplayHandler() }
    private val mNotifier: MultiDisplayNotifier by lazy { MultiDisplayNotifier() }

    /**
     * 初始化动作
     */
    fun initialize() {
        mDisplayLayoutHandler.initialize()
    }

    /**
     * 反初始化动作
     */
    fun unInitialize() {
        mDisplayLayoutHandler.unInitialize()
    }

    /**
     * 获取所有屏幕id
     */
    fun getDisplayIds(): List<Int> {
        // Copies each wrapper's displayId in the order of the device manager's list into a new
        // list built on every call.
        val displayList = MultiDisplayDeviceManager.getInstance().displayList
        val displayIdList = ArrayList<Int>()
        for (virtualDisplayWrapper in displayList) {
            displayIdList.add(virtualDisplayWrapper.displayId)
        }
        YLogHelper.logI(TAG, "getDisplayIds", displayIdList)
        return displayIdList
    }

    /**
     * 进行调度动作（调度的数据里面包含了所有displayId的数据）
     * @param displayPageInfo 所有显示器的数据
     * @param reason 调度原因
     */
    fun performDispatch(displayPageInfo: Map<Int, BaseLayoutPageInfo>, @DispatchReason reason: Int) {
        // An empty map stops here, so no receiver is ever sent an empty layout, whatever the
        // reason.
        if (displayPageInfo.isEmpty()) {
            YLogHelper.logE(TAG, "performDispatch: data is empty. return method, reason=$reason")
            return
        }
        YLogHelper.logI(TAG, "performDispatch", "reason=$reason, displayPageInfoKeys=${displayPageInfo.keys}\n")
        // The order matters: the handler first converts the raw pages, listeners then get the
        // assist-finish notice for that same data, and only then do receivers get the dispatch
        // with the caller's reason.
        val displayData = mDisplayLayoutHandler.handleDisplayData(displayPageInfo)
        mNotifier.tryNotifyAssistFinish(displayData)
        mDispatcher.dispatch(displayData, reason)
    }

    /**
     * 进行样式调度动作
     */
    fun performDispatchStyleChange(currentDisplayId: Int, newPageStyleWrapper: PageStyleWrapper) {
        val data = mDisplayLayoutHandler.handlePageStyleChange(currentDisplayId, newPageStyleWrapper)
        if (data == null) {
            YLogHelper.logE(TAG, "performDispatchStyleChange", "solvedDisplayPages is null")
            return
        }
        YLogHelper.logI(TAG, "performDispatchStyleChange", "currentDisplayId=$currentDisplayId, " +
                "newPageStyle=${newPageStyleWrapper.pageStyle}\n, solvedDisplayPages=$data")
        // Unlike performDispatch, no notifier call is made before a style change is dispatched.
        mDispatcher.dispatchStyleChange(currentDisplayId, data)
    }

    /**
     * 主机内部屏幕内容转换
     * 需要做出两个动作
     * 1. 先进行数据的交换
     * 2. 通知监听者准备转换，然后进行调度
     * @param exchangeModel 数据转换模型（基于displayId1）
     */
    fun performExchange(exchangeModel: DisplayExchangeModel) {
        // Swapping a display with itself is rejected before the handler's state is touched.
        if (exchangeModel.displayId1 == exchangeModel.displayId2) {
            YLogHelper.logE(TAG, "performExchange", "displayId identical")
            return
        }
        YLogHelper.logI(TAG, "performExchange", "displayId1=${exchangeModel.displayId1}, " +
                "displayId2=${exchangeModel.displayId2}")
        // 先进行布局模型的转换
        val displayData = mDisplayLayoutHandler.exchangeDisplayContent(exchangeModel)
        // On a null result, listeners get no before-exchange notice. On success they are notified
        // first, and the dispatch then uses the fixed value 1 rather than a caller-supplied
        // reason.
        if (displayData == null) {
            YLogHelper.logI(TAG, "performExchange", "displayId not exist")
            return
        }
        // 通知外部准备转换
        mNotifier.tryNotifyBeforeExchange(exchangeModel.displayId1, exchangeModel.displayId2)
        // 调度
        mDispatcher.dispatch(displayData, 1)
    }

    /**
     * 获取简单布局信息
     */
    fun getSimpleLayoutInfo(): SimpleLayoutEntity {
        return mDisplayLayoutHandler.getSimpleLayoutInfo()
    }

    /**
     * 主机内部计算屏幕id（用户数据的交换，displayId不需要改变）
     * @param originDisplayId 原始屏幕排序id
     * @return 表现在屏幕上的id
     */
    fun traceCurrentDisplayId(originDisplayId: Int): Int {
        // The lookup happens in the handler; this method only logs both ids, and
        // traceOriginDisplayId does the reverse lookup.
        val curDisplayId = mDisplayLayoutHandler.traceCurrentDisplayId(originDisplayId)
        YLogHelper.logI(TAG, "traceCurrentDisplayId", "currentDisplayId=$curDisplayId, originDisplayId=$originDisplayId")
        return curDisplayId
    }

    /**
     * 主机内部计算原始屏幕id（用户数据的交换，displayId不需要改变）
     * @param curDisplayId 表现在屏幕上的id
     * @return 原始屏幕排序id
     */
    fun traceOriginDisplayId(curDisplayId: Int): Int {
        val originDisplayId = mDisplayLayoutHandler.traceOriginDisplayId(curDisplayId)
        YLogHelper.logI(TAG, "traceOriginDisplayId", "currentDisplayId=$curDisplayId, originDisplayId=$originDisplayId")
        return originDisplayId
    }

    /**
     * 注册布局接收者
     * @param receiver 布局接收者
     */
    fun registerReceiver(receiver: IDisplayLayoutReceiver) {
        // Receivers are kept by the dispatcher and get the output of both dispatch and
        // dispatchStyleChange.
        mDispatcher.registerReceiver(receiver)
    }

    /**
     * 反注册布局接收者
     * @param receiver 布局接收者
     */
    fun unRegisterReceiver(receiver: IDisplayLayoutReceiver) {
        mDispatcher.unRegisterReceiver(receiver)
    }

    /**
     * 添加多屏调度监听者
     * @param listener 调度监听
     */
    fun addMultiDisplayListener(listener: IMultiDisplayListener) {
        // Within this manager, listeners are called only from performDispatch and performExchange.
        mNotifier.addMultiDisplayListener(listener)
    }

    /**
     * 移除多屏调度监听者
     * @param listener 调度监听
     */
    fun removeMultiDisplayListener(listener: IMultiDisplayListener) {
        mNotifier.removeMultiDisplayListener(listener)
    }
}
