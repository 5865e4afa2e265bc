/*
 * Keeps a concurrent map from call id to ILayoutHandler and forwards layout queries and operations
 * to the handler of a given call, or of PhoneUIController's active call id when no id is passed.
 * Each forwarding path goes through isSessionAlive, so an id of -1 or an id with no stored handler
 * does nothing or yields null, an empty list or Layout.Invalid. initWhenTalkingCreated registers
 * mCallListener with the phone service, and unInitWhenAllTalkingRelease unregisters it and drops
 * every handler. Call events then refresh page models or switch the active session's wrapper to
 * picture-in-picture.
 */
package com.lanvilio.service.phone.layout

import com.lanvilio.service.phone.PhoneServiceManager
import com.lanvilio.service.phone.PhoneUIController
import com.lanvilio.service.phone.handler.ILayoutHandler
import com.lanvilio.service.phone.layout.inf.ILayoutEventListener
import com.lanvilio.service.phone.layout.inf.IPagerItemView
import com.lanvilio.service.phone.layout.model.PagerModel
import com.lanvilio.service.phone.listener.IPhoneEventListener
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter
import com.lanvilio.service.phone.model.Layout
import java.util.concurrent.ConcurrentHashMap

/**
 * 管理多会话多布局信息的类
 *
 * 当前布局相关的会话信息方法方便快捷操作，不需要传递当前会话的参数
 */
object PhoneLayoutManager {

    // 会话状态的Map
    private val layoutSessionMap = ConcurrentHashMap<Int, ILayoutHandler>()

    var closeSync = false

    fun initWhenTalkingCreated() {
        registerPhoneEventListener()
    }

    fun unInitWhenAllTalkingRelease() {
        unRegisterPhoneEventListener()
        // After this every stored session is gone, so all forwarding calls stay no-ops until
        // addLayoutSession is called again.
        layoutSessionMap.clear()
    }
    //----------------------------------------------------------------------------------------------------
    // 会话管理API
    //----------------------------------------------------------------------------------------------------
    fun addLayoutSession(cid: Int, session: ILayoutHandler) {
        // Overwrites any handler already stored under the same cid.
        layoutSessionMap[cid] = session
    }

    /**
     * Copies the handler to newCid but leaves the oldCid entry in place, so both ids reach the
     * same handler until removeLayoutSession(oldCid) is called. Nothing changes if oldCid has no
     * handler or newCid is -1.
     */
    fun updateLayoutSession(oldCid: Int, newCid: Int) {
        val session = layoutSessionMap[oldCid]

        if (session != null && newCid != -1) {
            layoutSessionMap[newCid] = session
        }
    }

    fun removeLayoutSession(cid: Int) {
        layoutSessionMap.remove(cid)
    }

    //----------------------------------------------------------------------------------------------------
    // 布局监听器绑定取消API
    //----------------------------------------------------------------------------------------------------
    // 不传id时使用当前会话ID
    fun addLayoutEventListener(listener: ILayoutEventListener) {
        // The active id is read at call time; with no active call (-1) the listener is silently
        // not added.
        addLayoutEventListener(getActiveId(), listener)
    }

    fun removeLayoutEventListener(listener: ILayoutEventListener) {
        val activeCallId = PhoneUIController.getInstance().activeCallId
        // isSessionAlive repeats this -1 check, so an id of -1 is rejected either way.
        if (activeCallId != -1) {
            removeLayoutEventListener(activeCallId, listener)
        }
    }

    fun addLayoutEventListener(cid: Int, listener: ILayoutEventListener) {
        if (isSessionAlive(cid)) {
            // The safe call still matters because the map is concurrent and the entry can be
            // removed between the check and this read.
            layoutSessionMap[cid]?.addLayoutEventListener(listener)
        }
    }

    fun removeLayoutEventListener(cid: Int, listener: ILayoutEventListener) {
        if (isSessionAlive(cid)) {
            layoutSessionMap[cid]?.removeLayoutEventListener(listener)
        }
    }

    //----------------------------------------------------------------------------------------------------
    // 布局主动操作API
    //----------------------------------------------------------------------------------------------------
    fun getPageItemViewByStyle(style: Layout): IPagerItemView? {
        return getPageItemViewByStyle(PhoneUIController.getInstance().activeCallId, style)
    }

    fun getPageItemViewByStyle(cid: Int, style: Layout): IPagerItemView? {
        // Returns null both when the session is missing and when its handler has no view for the
        // style, so callers cannot tell the two cases apart.
        return if (isSessionAlive(cid)) getSession(cid)?.getPageItemViewByStyle(style) else null
    }

    fun bindLayoutStyleWithView(style: Layout, pagerView: IPagerItemView) {
        bindLayoutStyleWithView(PhoneUIController.getInstance().activeCallId, style, pagerView)
    }

    fun bindLayoutStyleWithView(cid: Int, style: Layout, pagerView: IPagerItemView) {
        if (isSessionAlive(cid)) {
            getSession(cid)?.bindLayoutStyleWithView(style, pagerView)
        }
    }

    /**
     * 传入数据绑定到对应类型的PageView上
     */
    fun loadPageModelByStyle(style: Layout, pagerModels: List<PagerModel>) {
        loadPageModelByStyle(PhoneUIController.getInstance().activeCallId, style, pagerModels)
    }

    /**
     * 传入数据绑定到对应类型的PageView上
     */
    fun loadPageModelByStyle(cid: Int, style: Layout, pagerModels: List<PagerModel>) {
        if (isSessionAlive(cid)) {
            getSession(cid)?.loadPageModelByStyle(style, pagerModels)
        }
    }

    /**
     * 获取已缓存好的样式对应的model列表
     */
    fun getPageModelByStyle(style: Layout): List<PagerModel>? {
        return getPageModelByStyle(PhoneUIController.getInstance().activeCallId, style)
    }

    /**
     * 获取已缓存好的样式对应的model列表
     */
    fun getPageModelByStyle(cid: Int, style: Layout): List<PagerModel>? {
        return if (isSessionAlive(cid)) getSession(cid)?.getCachedPageModelByStyle(style) else null
    }

    fun getCurrentLayoutStyleList(): List<Layout> {
        // getSession does the liveness check here, and a new empty ArrayList is returned on each
        // miss.
        return getSession(getActiveId())?.layoutStyleList ?: ArrayList()
    }

    fun getCurrentLayoutStyle(): Layout {
        return getCurrentLayoutStyle(PhoneUIController.getInstance().activeCallId)
    }

    fun getCurrentLayoutStyle(cid: Int): Layout {
        return if (isSessionAlive(cid)) {
            // Falls back to Layout.Invalid when the handler reports no current style.
            getSession(cid)?.currentLayoutStyle ?: Layout.Invalid
        } else {
            // 会话不存在
            Layout.Invalid
        }
    }

    //----------------------------------------------------------------------------------------------------
    // 当前布局状态刷新
    //----------------------------------------------------------------------------------------------------
    fun updateCurrentLayoutWrapper(data: Layout) {
        // Ignored when there is no active session; only the active call's handler is updated.
        getSession(getActiveId())?.updateCurrentLayoutWrapper(data)
    }

    fun updateCurrentHideThumbnail(isHide: Boolean) {
        getSession(getActiveId())?.updateCurrentHideThumbnail(isHide)
    }

    //----------------------------------------------------------------------------------------------------
    // 注册监听
    //----------------------------------------------------------------------------------------------------
    private fun registerPhoneEventListener() {
        // mCallListener is initialised with the object, so it already exists by the time any
        // public method calls this.
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener)
    }

    private fun unRegisterPhoneEventListener() {
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener)
    }

    // 简写当前会话ID获取
    private fun getActiveId(): Int {
        return PhoneUIController.getInstance().activeCallId
    }

    private fun isSessionAlive(cid: Int): Boolean {
        // -1 is the id that means no call, so it is never looked up.
        return cid != -1 && layoutSessionMap[cid] != null
    }

    private fun getSession(cid: Int): ILayoutHandler? {
        // The map is read again after the check, so a concurrent removal can still make this
        // return null.
        return if (isSessionAlive(cid)) layoutSessionMap[cid] else null
    }

    //----------------------------------------------------------------------------------------------------
    // 内部方法
    //----------------------------------------------------------------------------------------------------
    /**
     * 监听回调消息最终都是回调到当前类
     * 内需要根据不同的多会话以及动态配置的布局信息，动态切换布局样式
     */
    private val mCallListener: IPhoneEventListener = object : PhoneEventLsnrAdapter() {
        override fun onPhoneReplace(old: Int, cid: Int) {
            // Takes effect only if a handler is already stored under the new cid, for example
            // through updateLayoutSession; otherwise notifyUpdatePageModel does nothing.
            notifyUpdatePageModel(cid, getCurrentLayoutStyle(cid))
        }

        override fun onConnected(cid: Int) {
            notifyUpdatePageModel(cid, getCurrentLayoutStyle(cid))
        }

        override fun onShareRecvStart(cid: Int) {
            // Share and whiteboard start and stop all apply PictureInPicture to the active call's
            // session, not to the cid passed to the callback.
            updateCurrentLayoutWrapper(Layout.PictureInPicture)
        }

        /**
         * 辅流接收结束回调 更新布局wrapper 当前页变成画中画页
         */
        override fun onShareRecvStop(cid: Int) {
            updateCurrentLayoutWrapper(Layout.PictureInPicture)
        }

        /**
         * 白板接收开始回调 更新布局wrapper 当前页变成画中画页
         */
        override fun onWhiteboardRecvStart(talkId: Int) {
            updateCurrentLayoutWrapper(Layout.PictureInPicture)
        }

        /**
         * 白板接收结束回调 更新布局wrapper 当前页变成画中画页
         */
        override fun onWhiteboardRecvStop(talkId: Int) {
            updateCurrentLayoutWrapper(Layout.PictureInPicture)
        }
    }

    private fun notifyUpdatePageModel(cid: Int, style: Layout) {
        // The style is read before this check, so a missing session gives Layout.Invalid and the
        // notification is then skipped.
        if (isSessionAlive(cid)) {
            layoutSessionMap[cid]?.notifyUpdatePageModel(style)
        }
    }
}
