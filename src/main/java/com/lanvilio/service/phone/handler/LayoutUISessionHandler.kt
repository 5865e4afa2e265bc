/*
 * Tracks which layout styles have a bound pager view, caches page models per style, and relays
 * layout changes to registered listeners. A style becomes available only through
 * bindLayoutStyleWithView, which keeps the style list ordered by priority, and page models are
 * cached only for available styles. Changes arrive in two ways. Dispatcher events, received
 * through the listener registered in initialize, update the current style and notify local
 * listeners. The update methods do the same and also send a sync request unless closeSync is set.
 * unInitialize detaches from the dispatcher and clears all state, including listeners.
 */
package com.lanvilio.service.phone.handler

import com.lanvilio.base.debug.YLog
import com.lanvilio.service.phone.dispatcher.LayoutMessageDispatcher
import com.lanvilio.service.phone.layout.PhoneLayoutManager
import com.lanvilio.service.phone.layout.inf.ILayoutEventListener
import com.lanvilio.service.phone.layout.inf.IPagerItemView
import com.lanvilio.service.phone.layout.model.PagerModel
import com.lanvilio.service.phone.listener.ILayoutListener
import com.lanvilio.service.phone.model.Layout
import java.util.concurrent.CopyOnWriteArraySet

/**
 *   desc   : 布局管理类
 */
class LayoutUISessionHandler(val dispatcher: LayoutMessageDispatcher) : LayoutHandler(dispatcher) {

    var currentLayoutStyleList: MutableList<Layout> = mutableListOf()
    /**
     * Sort keys for the style list, where lower sorts first; a style missing here gets a null key,
     * which compareValues puts ahead of every keyed style.
     */
    private val currentLayoutStyleListWithPriority = mutableMapOf(Layout.PictureInPicture to 1, Layout.Gallery to 2, Layout.Invalid to 3)
    private var pageModelMap: MutableMap<Layout, List<PagerModel>> = mutableMapOf()
    private val layoutStyleMap: MutableMap<Layout, IPagerItemView> = mutableMapOf()
    /**
     * Copy-on-write set, so each notify loop iterates a snapshot and a listener may add or remove
     * listeners during a callback; duplicate registrations are ignored.
     */
    private val eventListeners: CopyOnWriteArraySet<ILayoutEventListener> = CopyOnWriteArraySet()

    private val currentLayoutEventFromRemoteListener = object : ILayoutListener {
        override fun onLayoutWrapperChanged(talkId: Int, data: Layout?) {
            // Drops events for other talks, for a talk ID of -1, and for null or Invalid layouts;
            // unlike updateCurrentLayoutWrapper, it sends no sync request back.
            if (talkId != -1 && talkId == mCid && data != null && data != Layout.Invalid) {
                currentLayoutStyle.layout = data
                currentLayoutStyle.talkId = mCid
                notifyLayoutWrapperChanged(talkId, data)
                notifyUpdatePageModel(data)
            }
        }

        override fun onHideThumbnailChanged(talkId: Int, isHide: Boolean) {
            if (talkId != -1 && mCid == talkId) {
                // A hide-thumbnail event also forces the current layout to PictureInPicture.
                currentLayoutStyle.layout = Layout.PictureInPicture
                currentLayoutStyle.isHide = isHide
                currentLayoutStyle.talkId = mCid
                notifyHideThumbnailChanged(mCid, isHide)
            }
        }
    }
    override fun getLayoutStyleList(): List<Layout> {
        return currentLayoutStyleList
    }

    override fun getCurrentLayoutStyle(): Layout {
        return currentLayoutStyle.layout
    }

    override fun initialize() {
        super.initialize()
        dispatcher.addLayoutListener(currentLayoutEventFromRemoteListener)
    }

    override fun unInitialize() {
        super.unInitialize()
        dispatcher.removeLayoutListener(currentLayoutEventFromRemoteListener)
        release()
    }

    override fun getPageItemViewByStyle(style: Layout): IPagerItemView? {
        return layoutStyleMap[style]
    }

    override fun getCachedPageModelByStyle(style: Layout): List<PagerModel>? {
        return pageModelMap[style]
    }

    /**
     * Invalid is never bound; rebinding a style replaces its view without adding a duplicate list
     * entry.
     */
    override fun bindLayoutStyleWithView(style: Layout, pagerView: IPagerItemView) {
        if (style != Layout.Invalid) {
            layoutStyleMap[style] = pagerView
            if (!currentLayoutStyleList.contains(style)) {
                currentLayoutStyleList.add(style)
            }
            // 根据优先级排序
            if (currentLayoutStyleList.size > 1) {
                // Example: binding Gallery and then PictureInPicture leaves the list as
                // [PictureInPicture, Gallery], because their keys are 1 and 2.
                currentLayoutStyleList.sortWith { o, o2 -> compareValues(currentLayoutStyleListWithPriority[o], currentLayoutStyleListWithPriority[o2]) }
            }
        }
    }

    /**
     * Ignored unless the style was bound first and the list is non-empty, so an empty list never
     * overwrites a cached one.
     */
    override fun loadPageModelByStyle(style: Layout, pagerModels: List<PagerModel>) {
        if (isAvailableStyle(style) && pagerModels.isNotEmpty()) {
            pageModelMap[style] = pagerModels
        }
    }

    override fun addLayoutEventListener(listener: ILayoutEventListener) {
        eventListeners.add(listener)
    }

    override fun removeLayoutEventListener(listener: ILayoutEventListener) {
        eventListeners.remove(listener)
    }

    private fun notifyLayoutWrapperChanged(cid: Int, style: Layout) {
        eventListeners.run {
            this.forEach {
                it.onLayoutWrapperChanged(cid, style)
            }
        }
    }

    private fun notifyHideThumbnailChanged(cid: Int, isHide: Boolean) {
        eventListeners.run {
            this.forEach {
                it.onHideThumbnailChanged(cid, isHide)
            }
        }
    }

    override fun notifyUpdatePageModel(style: Layout) {
        YLog.i("LayoutHandler", "notifyUpdatePageModel $style")
        eventListeners.run {
            this.forEach {
                it.onUpdatePageModelWithStyle(getCid(), style)
            }
        }
    }

    /**
     * Order of effects: the base class state update, then page model listeners, then layout
     * listeners, then the outgoing request.
     */
    override fun updateCurrentLayoutWrapper(data: Layout) {
        YLog.i("LayoutHandler", "updateCurrentLayoutWrapper $data")
        super.updateCurrentLayoutWrapper(data)
        notifyUpdatePageModel(data)
        notifyLayoutWrapperChanged(mCid, data)
        if (!PhoneLayoutManager.closeSync) {
            notifyUpdateLayoutWrapperRequest(data)
        }
    }

    override fun updateCurrentHideThumbnail(isHide: Boolean) {
        super.updateCurrentHideThumbnail(isHide)
        notifyHideThumbnailChanged(mCid, isHide)
        if (!PhoneLayoutManager.closeSync) {
            notifyUpdateHideThumbnailRequest(isHide)
        }
    }

    private fun isAvailableStyle(style: Layout): Boolean {
        return currentLayoutStyleList.contains(style) && style != Layout.Invalid
    }

    /**
     * Also drops every event listener, so they must be added again after the next initialize.
     */
    private fun release() {
        currentLayoutStyleList.clear()
        layoutStyleMap.clear()
        pageModelMap.clear()
        eventListeners.clear()
    }
}
