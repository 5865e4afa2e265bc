/*
 * Base for layout managers that keep, per display id, the pages a display offers and the one
 * currently shown. During construction the trigger, provider and default filter come from subclass
 * factory methods; the init block then installs the subclass's default page info and binds the
 * trigger. Display lookups first map the given id to its origin display through
 * MultiDisplayManager, then read currentPageInfo. release marks the manager destroyed, unbinds the
 * trigger, drops all listeners and clears page info, after which layout and provideLayoutMode
 * return early.
 */
package com.lanvilio.ylmodulemeetinglayout.new_layout.base

import com.lanvilio.base.debug.YLog
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutManager
import com.lanvilio.ylmodulemeetinglayout.interf.ILayoutTrigger
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsLayoutPageInfo
import com.lanvilio.ylmodulemeetinglayout.new_layout.model.AbsPageStyleWrapper
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Description: 布局管理类，触发布局变化
 * Mode: 布局模式
 * Requeset：控制布局时，由于模式不同，参数也有不同，参数由子类定义
 * Response：布局结果后，返回数据，根据不同的Mode，数据有不同的意义，数据由子类定义
 */
abstract class LayoutManager<Request: ILayoutRequester, Response: ILayoutResponse, PageUIModel, PageWrapper: AbsPageStyleWrapper<PageUIModel>, Lsn: ILayoutListener<PageUIModel, PageWrapper>>
: ILayoutManager<Request, Response, PageUIModel> {
    companion object {
        val TAG = "LayoutManager"
    }

    /** 是否调用过 release*/
    private var isDestroyed: Boolean = false

    /** 监听布局变化*/
    protected val eventListeners = CopyOnWriteArraySet<Lsn>()

    /** 各个窗口的各个布局数据：xxDisplay -> xxxWrapper*/
    var currentPageInfo: LinkedHashMap<Int, out AbsLayoutPageInfo<PageUIModel, PageWrapper>> = LinkedHashMap()

    /** 触发页面数据*/
    private val trigger: ILayoutTrigger = createTrigger()

    /** 提供LayoutMode*/
    protected val provider: LayoutModeProvider = createProvider()

    /** 布局过滤器*/
    protected var currentFilter: ILayoutExecutor<Request, Response> = createDefaultFilter()

    /**
     * Runs after the property initializers above, so trigger already exists when bind() is called.
     * All of this runs inside the superclass constructor, so subclass factory methods must not
     * rely on the subclass's own fields, which are not yet initialized.
     */
    init {
        currentPageInfo = createDefaultPageInfo()

        bind()
    }

    /** 此方法仅用于子类继承访问*/
    protected fun isDestroyed() = isDestroyed

    /** 此方法仅用于子类继承访问*/
    protected fun setDestroyed(isDestroyed: Boolean){
        this.isDestroyed = isDestroyed
    }

    /** 创建触发页面数据刷新器*/
    abstract fun createTrigger(): ILayoutTrigger

    /** 创建默认布局模式下的布局执行器*/
    abstract fun createDefaultFilter(): ILayoutExecutor<Request, Response>

    /** 创建默认的页面窗口信息*/
    abstract fun createDefaultPageInfo(): LinkedHashMap<Int, AbsLayoutPageInfo<PageUIModel, PageWrapper>>

    private fun bind() {
        // bind is only called from init, and unbind only from release.
        trigger.bind()
    }

    private fun unbind() {
        trigger.unbind()
    }

    /** 添加布局监听*/
    fun addListener(lsn: Lsn) {
        // The set ignores duplicates, so adding a listener that is already registered leaves the
        // logged size unchanged.
        eventListeners.add(lsn)

        YLog.i(TAG, "[addListener] eventListeners.size:${eventListeners.size}")
    }

    /** 移除布局监听*/
    fun removeListener(lsn: Lsn) {
        eventListeners.remove(lsn)

        YLog.i(TAG, "[removeListener] eventListeners.size:${eventListeners.size}")
    }

    /** 创建封装好各种布局模式的工厂类*/
    open fun createProvider() = LayoutModeProvider()

    /** @return 当前布局模式 */
    override fun getCurrentLayoutMode(): ILayoutModeEnum<Request, Response> = currentFilter.mode

    /** 获取displayId对应窗口中显示的页面*/
    override fun getCurrentPageOfDisplay(displayId: Int): AbsPageStyleWrapper<PageUIModel>? {
        // Returns null when the origin display has no entry, for example after
        // clearCurrentPageInfo.
        val currentDisplayId = displayId

        val originDisplayId = MultiDisplayManager.getInstance().traceOriginDisplayId(currentDisplayId)
        val layoutPageInfo: AbsLayoutPageInfo<PageUIModel, PageWrapper>? = currentPageInfo[originDisplayId]
        PUtils.iLog(TAG, "getCurrentPageOfDisplay", "currentDisplayId=$currentDisplayId, originDisplayId=$originDisplayId, layoutPageInfo=$layoutPageInfo")
        return layoutPageInfo?.currentPage
    }

    /** 获取displayId对应窗口中支持显示的页面*/
    fun getPagesOfDisplay(currentDisplayId: Int): CopyOnWriteArrayList<PageWrapper> {
        val originDisplayId = MultiDisplayManager.getInstance().traceOriginDisplayId(currentDisplayId)
        PUtils.iLog(TAG, "getPagesOfDisplay", "currentDisplayId=$currentDisplayId, originDisplayId=$originDisplayId")
        // A display with no entry yields a fresh empty list rather than null.
        return currentPageInfo[originDisplayId]?.pages?:CopyOnWriteArrayList<PageWrapper>()
    }

    /** 当前选中的页面*/
    fun getCurrentPageStyles(): HashMap<Int, IPageStyle> {
        // Keys are the raw keys of currentPageInfo, not traced through MultiDisplayManager; the
        // result is empty once page info is cleared.
        val currentSelectedPageStyles = hashMapOf<Int, IPageStyle>()
        for (entry in currentPageInfo) {
            currentSelectedPageStyles[entry.key] = entry.value.currentPage.pageStyle
        }

        return currentSelectedPageStyles
    }

    /**
     * 主动触发的一次布局
     */
    open fun layout(request: Request? = null) {
        // The base body only refuses calls after release and performs no layout itself.
        if (isDestroyed) {
            YLog.w(TAG, "[layout] deny, cos of it has released")
            return
        }
    }

    /** UI层提供的新布局模式*/
    fun provideLayoutMode(isRestoreLayout: Boolean) {
        if (isDestroyed) {
            YLog.w(TAG, "[layoutModeChange] deny, cos of it has released")
            return
        }

        // Forwards to the provider; the base LayoutModeProvider does nothing here.
        provider.layoutModeChange(isRestoreLayout)
    }

    /**
     * 释放资源
     */
    open fun release() {
        YLog.i(TAG, "[release]")
        // Set before teardown so that later layout and provideLayoutMode calls return early; in
        // the shown code only setDestroyed can reset it.
        isDestroyed = true

        unbind()

        //移除所有监听器
        eventListeners.clear()

        clearCurrentPageInfo()
    }

    /**
     * 清空布局
     */
    fun clearCurrentPageInfo() {
        YLog.i(TAG, "[clearCurrentPageInfo]")
        // Leaves the map empty, so display lookups return null or an empty page list until
        // currentPageInfo is reassigned.
        currentPageInfo.clear()
    }

    /**
     * 创建触发页面数据刷新器的抽象类
     *
     */
    abstract class LayoutTrigger<Request: ILayoutRequester, Response: ILayoutResponse, PageUIModel, PageWrapper: AbsPageStyleWrapper<PageUIModel>, Lsn: ILayoutListener<PageUIModel, PageWrapper>>(protected val layoutManager: ILayoutManager<Request, Response, PageUIModel>)
        : ILayoutTrigger {
        /**
         * LayoutManager calls bind from its init block and unbind from release; subclasses
         * implement both using the layoutManager they hold.
         */
        abstract override fun bind()

        abstract override fun unbind()
    }
}
