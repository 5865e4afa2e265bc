/*
 * Keeps, for each display, the subscriber providers grouped by page together with that display's
 * current page, and turns their render data into video subscribe requests that go through
 * SubscribeHelper. Listeners registered in init clear every subscription when the layout mode
 * changes, when a display is removed, or before two displays exchange content. A page change
 * collects the old page's providers and cancels their subscriptions. A data update is accepted
 * only from a provider that sits on its display's current page. initialize pushes stored or
 * detected device limits into the profiles, and clear/unInitialize drop all saved state; for pager
 * type 9, local items also send a self-video subscribe, which is cached so unchanged sizes are not
 * resent.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.aqua.meeting_profile.MeetingProfile
import com.lanvilio.aqua.video_profile.VideoProfile
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.YLogHelper
import com.lanvilio.core.SettingsManager
import com.lanvilio.double_screen.manager.MultiDisplayDeviceManager
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.layout.LayoutModeManager
import com.lanvilio.ylmodulemeetinglayout.layout.mode.LayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.new_layout.base.ILayoutModeEnum
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier.IMultiDisplayListener
import com.lanvilio.ylrender.view.video.RenderCommitInfo
import com.lanvilio.ylservice.utils.PUtils

/**
 * 将界面的订阅处理统一放到这里
 *
 * 目前暂做同一布局的详细订阅处理
 */
object SubscribeManager {
    const val TAG = "SubscribeManager"

    // 存储的客户端的订阅Adapter 为了得到一个总订阅参数
    private val subscriberWrapper = HashMap<Int, SubscribeParamsWrapper>()

    private val subscribeHelper = SubscribeHelper()
    /**
     * Last self-video subscribe sent by subscribeLocal, used to skip repeats. It starts as entity
     * -1 with a 0x0 size. clear() zeroes only the size and keeps the entity, so the next call for
     * the same user with a nonzero size is sent again.
     */
    private var mLocalVideoCache = VideoSubscribe(-1, 0, 0)

    /**
     * Runs once, on first access to the object, so these listeners stay registered for the process
     * lifetime and are never removed here.
     */
    init {
        LayoutModeManager.addLayoutEventListener(object : LayoutModeManager.DefaultEventListener() {
            override fun onLayoutModeChangedBeforeUpdate(oldMode: LayoutModeEnum, newMode: LayoutModeEnum) {
                executeOnLayoutModeChangedBeforeUpdate(oldMode, newMode)
            }
        })
        // 增加对主副屏插入的监听
        MultiDisplayDeviceManager.getInstance().addDisplayDeviceChangeLsn(object : MultiDisplayDeviceManager.DisplayDeviceChangeLsn {
            // Removing any one display clears subscriptions on all displays, not only the removed
            // one; displayId is not consulted.
            override fun onRemove(displayId: Int) {
                clearAndUnSubscribeAll("onDisplayRemove")
            }

            override fun onAdd(displayId: Int) {

            }
        })

        MultiDisplayManager.getInstance().addMultiDisplayListener(object : IMultiDisplayListener.Default() {
            override fun onBeforeDisplayContentExchange(displayId1: Int, displayId2: Int) {
                clearAndUnSubscribeAll("onBeforeExchangeDisplay")
            }
        })
    }

    const val DEFAULT_PAGE = 0

    /**
     * 初始化本地默认的订阅设置
     */
    fun initialize() {
        // A stored value of 0 or less means nothing has been saved yet. The device-supported score
        // is then computed once and persisted, so later runs reuse it. The same score is applied
        // to both the high and low performance limits.
        var score = SettingsManager.getInstance().maxSubscribeScore
        if (score <= 0) {
            score = VideoSubscribeUtil.getDeviceSupportMaxScore()
            // 首次获取设备的处理能力并保存
            SettingsManager.getInstance().maxSubscribeScore = score
        }
        YLog.i(TAG, "setHighPerformanceSubscribeMaxScore :$score")
        VideoProfile.setHighPerformanceSubscribeMaxScore(score)
        VideoProfile.setLowPerformanceSubscribeMaxScore(score)

        var max = SettingsManager.getInstance().maxVideoSquare
        if (max <= 0) {
            max = VideoSubscribeUtil.getDeviceSupportMaxCount()
            // 首次获取设备的处理能力并保存
            SettingsManager.getInstance().maxVideoSquare = max
        }
        YLog.i(TAG, "setMaxLayoutSquare :$max")
        MeetingProfile.setMaxLayoutSquare(max)

    }

    /**
     * 反初始化，清除本地保存的所有订阅设置内容
     */
    fun unInitialize() {
        clear()
    }

    /**
     * LayoutModeManager切换模式前的处理
     * 布局模式发生变化时，需要断开之前的页面订阅记录
     */
    fun executeOnLayoutModeChangedBeforeUpdate(oldMode: ILayoutModeEnum<*, *>,
                                               newMode: ILayoutModeEnum<*, *>) {
        // Uses equality of the mode values, so re-entering the same mode keeps the existing
        // subscriptions.
        if (newMode != oldMode) {
            clearAndUnSubscribeAll("on layoutMode has changed")
        }
    }

    /**
     * 页面风格发生变化前，将该显示器当前的订阅清除
     */
    fun executeOnBeforeNotifyPageStyleChange(disPlayId: Int) {
        YLogHelper.logI(TAG, "executeOnBeforeNotifyPageStyleChange", "--BEGIN")
        // Affects only this display's wrapper; this does nothing when no provider was ever added
        // for the display.
        subscriberWrapper[disPlayId]?.let {
            subscribeHelper.cleanSubscribeOfDisplay(it)
        }
        YLogHelper.logI(TAG, "executeOnBeforeNotifyPageStyleChange", "--END")
    }

    /** 增加一个页面的订阅adapter(订阅处理类)
     */
    fun addSubscriber(subscriberProvider: SubscriberProvider) {
        // The page key comes from getPage() at the moment of adding. If the provider's page later
        // changes without updatePage, removeSubscriber and containThisProvider will look under the
        // new key and miss it. Adding the same provider twice stores it twice, and remove drops
        // only one occurrence.
        var wrapper = subscriberWrapper[subscriberProvider.mDisplayId]
        if (wrapper == null) {
            wrapper = SubscribeParamsWrapper()
        }
        var subscriberList = wrapper.subscribersMap[subscriberProvider.getPage()]
        if (subscriberList == null) {
            subscriberList = ArrayList()
            wrapper.subscribersMap[subscriberProvider.getPage()] = subscriberList
        }
        subscriberList.add(subscriberProvider)
        // 别忘记赋值
        subscriberWrapper[subscriberProvider.mDisplayId] = wrapper
        YLogHelper.logI(TAG, "addSubscriber@${subscriberProvider.hashCode()}", "add to page:${subscriberProvider.getPage()}, subsMap -> ${wrapper.mapStr}")
    }

    /**
     * 移除一个页面的订阅adapter，这里不需要处理订阅相应变化
     * 这里就只是在内存中删除显示器里边的adapter
     */
    fun removeSubscriber(subscriberProvider: SubscriberProvider) {
        // Empty page lists are dropped from the map so containThisProvider reports the page as
        // absent, but the display wrapper itself stays.
        val wrapper = subscriberWrapper[subscriberProvider.mDisplayId]
        if (wrapper == null) {
            YLogHelper.logE(TAG, "removeSubscriber", "deny!! this display none subscriber")
            return
        }
        val subscriberList = wrapper.subscribersMap[subscriberProvider.getPage()]
        if (subscriberList == null) {
            YLog.w(TAG, "[removeSubscriber]:remove to page:${subscriberProvider.getPage()}, but subscriberList == null, subsMap -> ${wrapper.mapStr}")
        } else {
            subscriberList.remove(subscriberProvider)
            if (subscriberList.isEmpty()) {
                wrapper.subscribersMap.remove(subscriberProvider.getPage())
            }

            YLog.i(TAG, "[removeSubscriber@${subscriberProvider.hashCode()}]:remove to page:${subscriberProvider.getPage()}, subsMap -> ${wrapper.mapStr}")
        }
    }


    /**
     * 页面的切换，更新我们已保存的当前页码，同时断开上一页的订阅
     */
    fun subscribeOnPageChanged(newPage: Int, displayId: Int) {
        val wrapper = subscriberWrapper[displayId]
        if (wrapper == null) {
            YLogHelper.logE(TAG, "subscribeOnPageChanged", "deny!! this display none subscriber")
            return
        }
        // The old page must be read before mCurrentPage is overwritten below, since both its
        // providers and its subscribe lists are needed for the comparison and the final cleanup.
        val currPage = wrapper.mCurrentPage
        YLogHelper.logI(TAG, "subscribeOnPageChanged", "--BEGIN newPage:$newPage, displayId:$displayId")
        val currList: ArrayList<VideoSubscribe> = ArrayList()
        val shareList: ArrayList<VideoSubscribe> = ArrayList()
        // Re-subscribe lists of the old page's providers; a provider returning null contributes
        // nothing.
        val lastPageProviders = wrapper.subscribersMap[currPage]
        lastPageProviders?.forEach {
            it.getReSubscribeList()?.let {
                currList.addAll(it.first)
                shareList.addAll(it.second)
            }
        }
        wrapper.mCurrentPage = newPage

        // 跳转目标页的订阅
        var newRemoteList:ArrayList<VideoSubscribe> = ArrayList()
        var newShareList:ArrayList<VideoSubscribe> = ArrayList()

        var waitRemoveRemoteSubscribeIds = hashSetOf<Int>()
        var waitRemoveShareIds = hashSetOf<Int>()
        // The filter has a side effect: for providers on every page other than newPage (including
        // the old page), it gathers their unsubscribe ids into the two wait sets. The filtered
        // result keeps only newPage's entries, whose re-subscribe lists are then collected into
        // newRemoteList and newShareList.
        wrapper.subscribersMap
                .filter {
                    val isSamePage = it.key == newPage
                    if (!isSamePage) {
                        for (subscriberProvider in it.value) {
                            // 获取用于从总的订阅参数中删除的准备待最后取消订阅的id列表
                            val pair = subscriberProvider.getUnsubscribeList()
                            pair.first.forEach {
                                waitRemoveRemoteSubscribeIds.add(it)
                            }
                            pair.second.forEach {
                                waitRemoveShareIds.add(it)
                            }
                        }
                    }
                    isSamePage
                }
                . also {
                    it.forEach {
                        for (subscriberProvider in it.value) {
                            subscriberProvider.getReSubscribeList()?.let {
                                newRemoteList.addAll(it.first)
                                newShareList.addAll(it.second)
                            }
                        }
                    }
                }

        // Returns only when the page is unchanged and both lists are equal element by element in
        // the same order. A same-page call whose lists differ continues and cleans the current
        // page's providers.
        if (currPage == newPage && newRemoteList == currList && newShareList == shareList) {
            // 页码与订阅都没有变化，不需要处理
            YLog.w(TAG, "[subscribeOnPageChanged] the same page and same subscribe")
            return
        }

        // 从待断开的id集合中剔除新页面仍需订阅的对象
        var itR = waitRemoveRemoteSubscribeIds.iterator()
        while (itR.hasNext()) {
            val nextInt = itR.next()
            for (newRemoteSubscribe in newRemoteList) {
                if (newRemoteSubscribe.entity == nextInt) {
                    itR.remove()
                    break
                }
            }
        }
        var itShare = waitRemoveShareIds.iterator()
        while (itShare.hasNext()) {
            val nextInt = itShare.next()
            for (newShareSubscribe in newShareList) {
                if (newShareSubscribe.entity == nextInt) {
                    itShare.remove()
                    break
                }
            }
        }

        // 断开上一页的所有订阅
        lastPageProviders?.let {
            subscribeHelper.cleanSubscribeOfProviderList(it)
        }
        YLogHelper.logI(TAG, "subscribeOnPageChanged", "--END")
    }

    /**
     * Returns -1 for a display without a wrapper, which is distinct from any page number starting
     * at DEFAULT_PAGE.
     */
    fun getCurPage(disPlayId:Int): Int {
        val wrapper = subscriberWrapper[disPlayId]
        if (wrapper == null) {
            YLogHelper.logE(TAG, "getCurPage", "deny!! this display subscriber none")
            return -1
        }
        return wrapper.mCurrentPage
    }

    /**
     * 恢复订阅，只进行订阅处理
     */
    fun subscribeAll() {
        subscribeHelper.subscribeAll()
    }

    /**
     * 一次性断开所有订阅
     */
    fun unsubscribeAll() {
        subscribeHelper.unsubscribeAll()
    }

    /**
     * 当页面的某个数据发生变化的时候，重新调整订阅参数
     *
     * @param renderCommitInfoList: 里边元素的大小需要与windowSize对齐。
     *
     */
    fun subscribeOnDataUpdate(renderCommitInfoList: List<RenderCommitInfo>, windowSize: Int,
                              subscriberProvider: SubscriberProvider, resolutionModel: ResolutionModel) {
        // Passing -1 disables pre-subscribe handling, because filterPreSubscribe acts only on ids
        // greater than 0.
        subscribeOnDataUpdate(renderCommitInfoList, windowSize, subscriberProvider, resolutionModel, -1)
    }

    /**
     * 添加预订阅ID，因为可能存在视频流发生替换，但是旧的窗口仍存在
     * 预订阅ID有效时，远端订阅列表中只保留该ID的订阅
     */
    fun subscribeOnDataUpdate(renderCommitInfoList: List<RenderCommitInfo>, windowSize: Int,
                              subscriberProvider: SubscriberProvider, resolutionModel: ResolutionModel, preSubscribeId: Int) {
        // Precondition: one RenderCommitInfo per window. For example, 4 windows need exactly 4
        // entries; an empty or mismatched list is rejected before any lookup.
        if (renderCommitInfoList.isEmpty() || windowSize != renderCommitInfoList.size) {
            PUtils.eLog(TAG, "subscribeOnDataUpdate", "Mismatched data list")
            return
        }
        // 每次处理之前先查下订阅
        val displayId = subscriberProvider.mDisplayId
        val wrapper = subscriberWrapper[displayId]
        if (wrapper == null) {
            PUtils.wLog(TAG, "subscribeOnDataUpdate", "deny! cos of the subscriber's none")
            return
        }
        // Updates from providers that are not on the display's current page are ignored, so stale
        // pages cannot overwrite the active subscription.
        val curPage = wrapper.mCurrentPage
        if (subscriberProvider.getPage() != curPage) {
            PUtils.wLog(TAG, "subscribeOnDataUpdate", "deny! cos of the subscriber's page:${subscriberProvider.getPage()}, not the same to currentPage:${curPage}")
            return
        }
        val subscriberList = wrapper.subscribersMap[subscriberProvider.getPage()]
        if (subscriberList == null || subscriberList.isEmpty()) {
            PUtils.wLog(TAG, "subscribeOnDataUpdate", "deny! cos of the page not in the map")
            return
        }
        PUtils.iLog(TAG, "subscribeOnDataUpdate", "--BEGIN; page type:${resolutionModel.mPagerType}  displayId:$displayId, preSubscribeId:$preSubscribeId,renderCommitInfoList:$renderCommitInfoList")

        // ResolutionPolicy splits the render data into remote (first) and share (second) lists.
        // filterPreSubscribe then edits the remote list in place; the share list is never
        // filtered.
        val pair = ResolutionPolicy.getSubscribeList(renderCommitInfoList, resolutionModel)
        val remoteList = pair.first
        val shareList = pair.second
        // 预订阅id有效时，就得保证只订阅这一个ID，其余的分享ID按正常流程走，不必干涉
        filterPreSubscribe(preSubscribeId, remoteList)

        // 根据原有的订阅margin进行扣除处理
        val remoteSubscribeList = subscriberProvider.getPendingRemoteSubscribe(remoteList)
        // The provider reduces each list against what it already holds, and only those pending
        // entries reach the helper.
        val shareSubscribeList = subscriberProvider.getPendingShareSubscribe(shareList)
        // 这里仅仅只截获订阅处理
        subscribeHelper.subscribeOnDataUpdate(subscriberProvider, remoteSubscribeList, shareSubscribeList)
        // Only for pager type 9 does each local item also trigger subscribeLocal. With several
        // local items, the last one's size ends up in mLocalVideoCache.
        if (resolutionModel.mPagerType == 9) {
            for (item in renderCommitInfoList) {
                if(item.isLocal){
                    subscribeLocal(item)
                }
            }
        }

        YLogHelper.logI(TAG, "subscribeOnDataUpdate", "--END")
    }

    /**
     * 更新记录下的当前页码
     */
    fun updateCurrentPage(page: Int, disPlayId: Int) {
        val wrapper = subscriberWrapper[disPlayId]
        if (wrapper == null) {
            YLogHelper.logE(TAG, "updateCurrentPage", "deny!! this display subscriber none")
            return
        }
        // Only records the page. Unlike subscribeOnPageChanged, it neither moves providers nor
        // cancels any subscription.
        wrapper.mCurrentPage = page
        YLog.i(TAG, "[subscribeOnPageChanged], page:$page  wrapper.subscribersMap.size:${wrapper.subscribersMap.size}")
    }

    /**
     * 对预订阅的处理，直接从参数列表中剔除其他的订阅参数，只需要保留预订阅ID参数
     */
    private fun filterPreSubscribe(preSubscribeId: Int, videoSubscribeList: MutableList<VideoSubscribe>) {
        // Ids of 0 or less leave the list untouched. Otherwise, given entities [4, 9, 12] and a
        // pre-subscribe id of 9, the list becomes a single VideoSubscribe for 9, keeping its
        // display size and setting the two middle constructor arguments to 0. If 9 is absent, the
        // list ends up empty.
        if (preSubscribeId > 0) {
            var preSubscribe: VideoSubscribe? = null
            val iterator = videoSubscribeList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.entity == preSubscribeId) {
                    preSubscribe = VideoSubscribe(next.entity, 0, 0, next.displayWidth, next.displayHeight)
                    break
                }
            }
            videoSubscribeList.clear()
            PUtils.iLog(TAG, "filterPreSubscribe", "start preSubscribe : $preSubscribe")
            preSubscribe?.also { videoSubscribeList.add(it) }
        }
    }

    /**
     * 用来清理所有已保存的订阅数据，然后再提交空的订阅参数
     * 各个布局需要变化的时候就需要调用这个来清除所有已保存的订阅参数
     */
    fun clear() {
        // Order: subscriptions are cancelled while the providers are still registered, then each
        // wrapper is emptied, then the cached local size is zeroed.
        clearAndUnSubscribeAll("clear")
        for (it in subscriberWrapper.asIterable()) {
            it.value.clear()
        }
        mLocalVideoCache.displayHeight = 0
        mLocalVideoCache.displayWidth = 0
    }

    /**
     * 指定哪个窗口断开订阅
     */
    private fun clearAndUnSubscribeAll(displayId: Int) {
        // For one display, asks every registered provider to clear its state. The returned
        // unsubscribe list is not used here, and the providers stay in the map.
        val wrapper = subscriberWrapper[displayId]
        if (wrapper == null) {
            YLogHelper.logE(TAG, "clearAndUnSubscribeAll", "deny!! this display subscriber none")
            return
        }
        for (entry in wrapper.subscribersMap) {
            for (subscriberProvider in entry.value) {
                subscriberProvider.clearAndGetUnsubscribeList()
            }
        }
    }

    /**
     * The String overload first lets the helper cancel everything globally, then clears the
     * providers of every known display through the Int overload.
     */
    private fun clearAndUnSubscribeAll(from: String) {
        PUtils.iLog(TAG, "clearAndUnSubscribeAll", "from:$from")
        subscribeHelper.clearAndUnSubscribeAll(from)
        subscriberWrapper.forEach {
            clearAndUnSubscribeAll(it.key)
        }
    }

    fun clearAndUnSubscribeProvider(subscriber: SubscriberProvider) {
        PUtils.iLog(TAG, "clearAndUnSubscribeProvider", "displayId:${subscriber.mDisplayId}, page:${subscriber.getPage()}")
        // Cancels only this provider's subscriptions through the helper; its registration in the
        // map is left as it is.
        subscribeHelper.cleanSubscribeOfProvider(subscriber)
    }


    /**
     * 同一窗口但同时更新了数据与页码信息，对页面信息的更新
     * 将订阅者从原页码移到新页码下
     */
    fun updatePage(subscriberProvider: SubscriberProvider, page: Int) {
        // Removal uses the provider's page before setPage, so this must be called while getPage()
        // still returns the old page. If the display has no wrapper, the provider's page is not
        // changed either. No subscription is cancelled by the move.
        val wrapper = subscriberWrapper[subscriberProvider.mDisplayId]
        if (wrapper == null) {
            YLog.e(TAG, "[updatePage]:deny !! this display subscriber is none")
            return
        }
        YLog.i(TAG, "[updatePage]:prePage:${subscriberProvider.getPage()}, newPage:$page")
        val preList = wrapper.subscribersMap[subscriberProvider.getPage()]
        if (preList != null) {
            YLog.i(TAG, "[updatePage]: preList remove")
            preList.remove(subscriberProvider)
            if (preList.isEmpty()) {
                YLog.i(TAG, "[updatePage]: subsMap remove this empty page:${subscriberProvider.getPage()}")
                wrapper.subscribersMap.remove(subscriberProvider.getPage())
            }
        }
        subscriberProvider.setPage(page)
        addSubscriber(subscriberProvider)
    }

    /**
     * 是否包含此窗口：该显示器下此provider所在页码存在非空的provider列表
     */
    fun containThisProvider(provider: SubscriberProvider): Boolean {
        // Returns true when any provider is registered under this provider's page on its display;
        // membership of this exact provider is not checked.
        val wrapper = subscriberWrapper[provider.mDisplayId]
        if (wrapper == null) {
            YLog.e(TAG, "[updatePage]:deny !! this display subscriber is none")
            return false
        }
        val page = provider.getPage()
        val providers = wrapper.subscribersMap[page]
        if (providers == null) {
            YLogHelper.logE(TAG, "containThisProvider", "provider.page:$page, map dun has this page's providers")
            return false
        }
        if (providers.isEmpty()) {
            YLogHelper.logE(TAG, "containThisProvider", "provider.page:$page, this page's providers is empty")
            return false
        }
        return true
    }
    /**
     * 本地订阅
     */
    private fun subscribeLocal(info: RenderCommitInfo){
        // The self subscribe uses the meeting layout component's own user id and this item's size.
        // It is sent only when the id, width or height differs from the cache, and the cache is
        // updated before the send.
        val mCurMeetingLayoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        val mSelfVideoSubscribe = VideoSubscribe(mCurMeetingLayoutComponent.getSelfInfo().userId, 0, 0, info.width, info.height)
        YLog.i(TAG, "[subscribeLocal]: mLocalVideoCache：${mLocalVideoCache} videoSubscribe：${mSelfVideoSubscribe}")
        if((mLocalVideoCache.entity != mSelfVideoSubscribe.entity)||(mLocalVideoCache.displayHeight != mSelfVideoSubscribe.displayHeight)||(mLocalVideoCache.displayWidth != mSelfVideoSubscribe.displayWidth)){
            YLog.i(TAG, "[subscribeLocal]: end")
            mLocalVideoCache = mSelfVideoSubscribe
            mCurMeetingLayoutComponent.subscribeLocal(mSelfVideoSubscribe)
        }
    }
}
