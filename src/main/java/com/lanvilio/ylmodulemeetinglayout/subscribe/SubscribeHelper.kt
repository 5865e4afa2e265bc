/*
 * Keeps a per-entity record of which providers want each main (remote) or assist (share) video and
 * at what width, and turns each provider's requests into the smallest set of real subscribe and
 * unsubscribe calls. Every public entry point first passes its lists through updateSubscriber,
 * which updates the two caches and strips requests that another provider's wider subscription
 * already covers. It then sends what is left through subscribeRemote or subscribeShare to the
 * meeting layout component. subscribeAll and unsubscribeAll replay the widest cached entry per
 * entity, and clear empties both caches and the throttle loader.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.base.utils.YLogHelper
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.utils.ThrottleLoader
import com.lanvilio.ylservice.utils.PUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Description:内部执行视频订阅逻辑封装实现类
 * */
class SubscribeHelper {

    companion object{
        const val TAG = "SubscribeManager_SubscribeHelper"
    }

    /**
     * 更新缓存中的订阅关系，并从两个列表中剔除不需要真正下发的订阅和取消订阅
     *
     * @param subscribeList: 本次需要订阅的视频集合
     * @param unSubscribeList: 本次需要取消订阅的entity集合
     * @param isShare: 是否为辅视频
     * @param hashCode: 发起本次订阅的provider的hashCode
     * 备注: mCurrentShareSubscriber,mCurrentRemoteSubscriber存储的是具体的订阅信息
     */
    private fun updateSubscriber(subscribeList: MutableList<VideoSubscribe>,
                                 unSubscribeList: MutableList<Int>,
                                 isShare:Boolean,
                                 hashCode: Int) {
        // With nothing to add or drop, the caches stay untouched and no re-subscription can be
        // queued.
        if (subscribeList.isEmpty() && unSubscribeList.isEmpty())
        {
            YLogHelper.logI(TAG, "updateSubscriber", "deny! isShare:$isShare ,hashCode: ${hashCode} ,subscribeList is empty and unSubscribeLis is empty")
            return
        }
        YLogHelper.logI(TAG, "updateSubscriber", "begin --- isShare:$isShare ,hashCode: ${hashCode} ,subscribeList${subscribeList},unSubscribeLis:${unSubscribeList}")
        // Main and assist video use separate caches, so the same entity number can be tracked in
        // both without conflict.
        val currentSubscribers = if (isShare) mCurrentShareSubscriber else mCurrentRemoteSubscriber
        val iterator = unSubscribeList.iterator()
        // Collects narrower subscriptions that must be sent again once a wider one goes away, or
        // the widest other one when this provider shrinks; they are sent before the caller sends
        // its trimmed lists.
        val reSubscribeSmall = ArrayList<VideoSubscribe>()
        while (iterator.hasNext()) {
            val unSubscribeEntity = iterator.next()
            val entitySubscriberMap = currentSubscribers[unSubscribeEntity]
            // 缓存中没有该entity的订阅，直接取消订阅
            if (entitySubscriberMap == null || entitySubscriberMap.isEmpty()) {
                continue
            }
            // 从大到小获取暂时已有的所有对该视频订阅的provider的列表
            val currentSubscriberBigToSmall = entitySubscriberMap.entries.sortedByDescending { it.value.displayWidth }
            // 获取最大的那个provider
            val mostBigSubscriber = currentSubscriberBigToSmall[0]
            // 当前provider没有订阅该entity，跳过
            val thisSubscribe = entitySubscriberMap[hashCode]
            // The entity is left in the unsubscribe list, so it is still sent as a real
            // unsubscribe.
            if (thisSubscribe == null) {
                YLogHelper.logE(TAG, "updateSubscriber", "current subscriber do not exit this hashcode:$hashCode")
                continue
            }

            // 判断provider是否为最大的provider， 如果是，重新订阅次大的provider
            entitySubscriberMap.remove(hashCode)
            // Other providers still need this entity, so it is taken out of the unsubscribe list
            // and the stream stays up.
            if (entitySubscriberMap.isNotEmpty()) {
                iterator.remove()
                // Example: widths A=1280 (this provider) and B=640 re-subscribe B at 640. If two
                // providers both hold 1280, index 1 also has 1280, the check fails, and nothing is
                // re-subscribed.
                if (mostBigSubscriber.value.displayWidth == thisSubscribe.displayWidth &&
                    (thisSubscribe.displayWidth > currentSubscriberBigToSmall[1].value.displayWidth)) {
                    reSubscribeSmall.add(currentSubscriberBigToSmall[1].value)
                    YLogHelper.logI(TAG, "updateSubscriber", "unSubscribe big reSubscribe small reSubscribe:${currentSubscriberBigToSmall[1].value}")
                }
                currentSubscribers[unSubscribeEntity] = entitySubscriberMap
            } else {
                // The last provider is gone, so the entity leaves the cache and stays in the
                // unsubscribe list to be sent.
                currentSubscribers.remove(unSubscribeEntity)
            }
        }

        //追加订阅操作
        val subscribeIterator = subscribeList.iterator()
        while (subscribeIterator.hasNext()) {
            val toSubscribeEntity = subscribeIterator.next()

            // 缓存订阅信息
            val entitySubscribersMap = currentSubscribers[toSubscribeEntity.entity] ?: ConcurrentHashMap<Int, VideoSubscribe>()

            var currentSubscribe = VideoSubscribe(0, 0, 0)
            entitySubscribersMap.entries.forEach {
                if (it.key == hashCode) {
                    currentSubscribe = it.value
                    YLogHelper.logI(TAG, "updateSubscriber", "the same subscribeProvider is recover currentSubscribe: $currentSubscribe")
                }
            }
            //丢弃的条件: 其他provider已有不小于本次的订阅
            var shouldRemove = false
            var widestOther: VideoSubscribe? = null
            // widestOther is the widest other provider that is strictly wider than the new
            // request.
            entitySubscribersMap.entries.forEach {
                if (it.key != hashCode && it.value.displayWidth > toSubscribeEntity.displayWidth &&
                    (widestOther == null || it.value.displayWidth > widestOther!!.displayWidth)) {
                    widestOther = it.value
                }
                // The request is dropped when some other provider is at least as wide as both the
                // new width and this provider's previous width, since the stream already runs at
                // that size.
                if (it.key != hashCode && it.value.displayWidth >= toSubscribeEntity.displayWidth && it.value.displayWidth >= currentSubscribe.displayWidth) {
                    shouldRemove = true
                    YLogHelper.logI(TAG, "updateSubscriber", "has big size :${it.value}")
                }
            }
            // Covers a provider shrinking below others. Example: it held 1280, another holds 640,
            // and it now asks for 320. No other reaches 1280, so the request is dropped and 640 is
            // sent instead.
            if (!shouldRemove && widestOther != null) {
                shouldRemove = true
                reSubscribeSmall.add(widestOther!!)
            }

            // The cache always records the provider's latest request, even when nothing is sent
            // for it.
            entitySubscribersMap[hashCode] = toSubscribeEntity
            currentSubscribers[toSubscribeEntity.entity] = entitySubscribersMap


            if (shouldRemove) {
                subscribeIterator.remove()
            }
        }

        // Re-subscriptions go out with an empty unsubscribe list, and always before the caller's
        // own subscribeRemote or subscribeShare call.
        if (reSubscribeSmall.isNotEmpty()) {
            if (isShare) {
                subscribeShare(reSubscribeSmall, ArrayList<Int>(), "updateSubscriber")
            } else {
                subscribeRemote(reSubscribeSmall, ArrayList<Int>(), "updateSubscriber")
            }
        }

        YLogHelper.logI(TAG, "updateSubscriber", "end --- isShare:$isShare,subscribeList${subscribeList},unSubscribeLis:${unSubscribeList}")
        YLogHelper.logI(TAG, "updateSubscriber", "Cache ShareList:${mCurrentShareSubscriber}, RemoteList${mCurrentRemoteSubscriber}")
    }

    /**
     * 指定类型去执行订阅和取消订阅动作
     * @param subscriberProvider 订阅对象
     * @param pendingRemoteSubscribe 需要存储到缓存mCurrentRemoteSubscriber集合中的正视频订阅对象
     * @param pendingShareSubscribe 需要存储到缓存mCurrentShareSubscriber集合中的辅视频订阅对象
     */
    fun subscribeOnDataUpdate(subscriberProvider: SubscriberProvider, pendingRemoteSubscribe: SubscribeEntity?, pendingShareSubscribe: SubscribeEntity?) {
        YLogHelper.logI(TAG, "subscribeOnDataUpdate", "begin --- ")

        //正视频订阅，如果为空，则意味着不需要订阅数据
        if (pendingRemoteSubscribe != null) {
            // Both lists are copied because updateSubscriber removes entries from them; the lists
            // inside the given entity stay unchanged.
            val subscribeList = pendingRemoteSubscribe.subscribeList.toMutableList()
            val pendingUnsubscribeSet = pendingRemoteSubscribe.pendingUnsubscribeList.toMutableList()
            updateSubscriber(subscribeList,pendingUnsubscribeSet,false,subscriberProvider.hashCode())
            // The remote lists are trimmed and sent before the share lists are handled.
            subscribeRemote(subscribeList, pendingUnsubscribeSet, "subscribeOnDataUpdate")
        }

        //辅视频订阅，如果为空，则意味着不需要订阅数据
        if (pendingShareSubscribe != null) {
            val subscribeList = pendingShareSubscribe.subscribeList.toMutableList()
            val pendingUnsubscribeSet = pendingShareSubscribe.pendingUnsubscribeList.toMutableList()
            updateSubscriber(subscribeList,pendingUnsubscribeSet,true,subscriberProvider.hashCode())
            subscribeShare(subscribeList, pendingUnsubscribeSet, "subscribeOnDataUpdate")
        }
        YLogHelper.logI(TAG, "subscribeOnDataUpdate", "end --- ")
    }

    /**
     * 取消订阅并且清空所有缓存，要保证这个方法被调用后所有缓存都为空
     * 慎用！ 一般来说都不需要用到此方法
     */
    fun clearAndUnSubscribeAll(from: String) {
        YLogHelper.logI(TAG, "clearAndUnSubscribeAll", "begin --- $from")
        // The unsubscribe must run first, because unsubscribeAll reads the caches that clear
        // empties.
        unsubscribeAll()
        clear()
        YLogHelper.logI(TAG, "clearAndUnSubscribeAll", "end --- $from")
    }

    /**
     * 当前SubscribeParamsWrapper里面已经有订阅过的SubscriberProvider对象的订阅信息已经被保存下来到集合中
     * shareAndRemoteAllSubscriberData.first 为当前需要取消订阅的正视频对象集合
     * second为当前需要取消订阅的辅视频对象集合
     * 分别进行取消订阅操作，并且同步清空正辅视频本地集合以及正辅视频缓存列表
     * 本方法用在用户进行出现样式切换，当前display格式下所有的按最大的订阅信息的provider都应该被清空
     * @param : wrapper 显示格式对象，内部存储了每个SubscribeProvider对象的订阅信息
     */
    fun cleanSubscribeOfDisplay(wrapper: SubscribeParamsWrapper) {
        YLogHelper.logI(TAG, "cleanSubscribeOfDisplay", "begin --- ")
        //清除所有正辅视频的订阅信息
        val subscribedRemoteHashSet = ArrayList<Int>()
        val subscribedShareHashSet = ArrayList<Int>()
        // Visits the providers of every page, not only the current one.
        wrapper.subscribersMap.forEach { subscribersMap ->
            for (subscribeProvider in subscribersMap.value) {
                //分别取出正辅视频中需要取消订阅的对象
                val shareAndRemoteAllSubscriberData = subscribeProvider.clearAndGetUnsubscribeList()
                val pendingRemoteSubscribe = shareAndRemoteAllSubscriberData.first.toMutableList()
                val pendingShareSubscribe = shareAndRemoteAllSubscriberData.second.toMutableList()
                // The shared empty list is passed as the subscribe list, so only the unsubscribe
                // side runs.
                updateSubscriber(mEmptySubscribeList,pendingRemoteSubscribe,false,subscribeProvider.hashCode())
                updateSubscriber(mEmptySubscribeList,pendingShareSubscribe,true,subscribeProvider.hashCode())
                // Only entities that no remaining provider still uses are left here; all of them
                // are sent together in one remote call and one share call after the loop.
                subscribedRemoteHashSet.addAll(pendingRemoteSubscribe)
                subscribedShareHashSet.addAll(pendingShareSubscribe)
            }
        }
        /**
         * 所有正辅视频同步取消订阅
         */
        subscribeRemote(mEmptySubscribeList, subscribedRemoteHashSet.toList(), "onBeforeNotifyPageStyleChange")
        subscribeShare(mEmptySubscribeList, subscribedShareHashSet.toList(), "onBeforeNotifyPageStyleChange")

        YLogHelper.logI(TAG, "cleanSubscribeOfDisplay", "end --- ")
    }

    /**
     * 当前SubscribeParamsWrapper里面已经有订阅过的SubscriberProvider对象的订阅信息已经被保存下来到集合中
     * 这里将不需要的provider的订阅信息清空
     * @param : subscriber 需要清空订阅信息的provider
     */
    fun cleanSubscribeOfProvider(subscriber: SubscriberProvider) {
        YLogHelper.logI(TAG, "cleanSubscribeOfProvider", "begin --- subscriber: ${subscriber.hashCode()}")
        // The provider returns its main-video entities in first and its assist-video entities in
        // second.
        val pair = subscriber.clearAndGetUnsubscribeList()
        val pendingRemoteSubscribe = pair.first.toMutableList()
        val pendingShareSubscribe = pair.second.toMutableList()
        updateSubscriber(mEmptySubscribeList,pendingRemoteSubscribe,false,subscriber.hashCode())
        updateSubscriber(mEmptySubscribeList,pendingShareSubscribe,true,subscriber.hashCode())
        /**
         * pair.first为具体需要下掉的正视频对象的tags
         * pair.second为具体需要下掉的辅视频对象的tags
         */
        subscribeRemote(mEmptySubscribeList, pendingRemoteSubscribe.toList(), "unSubscribeSomeProvider")
        subscribeShare(mEmptySubscribeList, pendingShareSubscribe.toList(), "unSubscribeSomeProvider")
        YLogHelper.logI(TAG, "cleanSubscribeOfProvider", "end ---")
    }

    /**
     * 逐个provider按照顺序取消订阅
     * @param : subscribeList 待删除集合
     */
    fun cleanSubscribeOfProviderList(subscribeList: List<SubscriberProvider>) {
        YLogHelper.logI(TAG, "cleanSubscribeOfProviderList", "---")
        subscribeList.forEach {
            cleanSubscribeOfProvider(it)
        }
    }

    /**
     * 恢复订阅所有存储的provider的最大的视频资源
     */
    fun subscribeAll() {
        // Sends, per cached entity, only the widest entry any provider holds, share first and then
        // remote.
        val shareHashCodes = getToSubscribeList(true)
        val remoteHashCodes = getToSubscribeList(false)
        subscribeShare(shareHashCodes, emptyList(), "subscribeAll")
        subscribeRemote(remoteHashCodes, emptyList(), "subscribeAll")
    }

    /**
     * 取消订阅所有存储provider没有去取消的那些视频资源
     */
    fun unsubscribeAll() {
        // Only the entity numbers of the cached entries are sent; the caches themselves are left
        // as they are.
        val shareHashCodes = getToSubscribeList(true).map { it.entity }
        val remoteHashCodes = getToSubscribeList(false).map { it.entity }
        subscribeShare(mEmptySubscribeList, shareHashCodes, "unsubscribeAll")
        subscribeRemote(mEmptySubscribeList, remoteHashCodes, "unsubscribeAll")
    }

    /**
     * 获取当前对象，最大的正辅视频信息
     */
    private fun getToSubscribeList(isShare: Boolean) : List<VideoSubscribe>{
        val isShareList = ArrayList<VideoSubscribe>()
        val currentSubscribers = if (isShare) mCurrentShareSubscriber else mCurrentRemoteSubscriber
        currentSubscribers.entries.forEach { entry ->
            entry.value.values.sortedByDescending { it.displayWidth }.let {
                // An entity whose provider map is empty adds nothing.
                if (!it.isNullOrEmpty()) {
                    val entity = it[0]
                    isShareList.add(entity)
                }
            }
        }
        return isShareList
    }

    /**
     * 执行正视频的订阅和取消订阅
     */
    private fun subscribeRemote(subscribeList: List<VideoSubscribe>, unsubscribeList: List<Int>, from: String) {

        if (subscribeList.isEmpty() && unsubscribeList.isEmpty() ) {
            PUtils.wLog("SubscribeManager", "subscribeRemote", "from:$from, deny subscribe, cos of subscribeList and unsubscribeList are all empty")
            return
        }
        PUtils.iLog("SubscribeManager", "subscribeRemote", "from:$from, subscribe:$subscribeList, unsubscribe:$unsubscribeList")
        // When no meeting layout component is set, the call is skipped without error.
        LayoutComponentManager.getInstance().meetingLayoutComponent?.setVideoSubscribe(subscribeList, unsubscribeList, true)
    }

    /**
     * 执行辅视频的订阅和取消订阅
     */
    private fun subscribeShare(subscribeList: List<VideoSubscribe>, unsubscribeList: List<Int>, from: String) {
        if (subscribeList.isEmpty() && unsubscribeList.isEmpty()) {
            PUtils.wLog(
                "SubscribeManager",
                "subscribeShare",
                "from:$from, deny subscribe, cos of subscribeList and unsubscribeList are all empty"
            )
            return
        }
        PUtils.iLog("SubscribeManager", "subscribeShare", "from:$from, subscribe:$subscribeList, unsubscribe:$unsubscribeList")
        LayoutComponentManager.getInstance().meetingLayoutComponent?.setShareSubscribe(subscribeList, unsubscribeList, true)
    }

    /**
     * 清空所有缓存队列
     */
    private fun clear() {
        YLogHelper.logI(TAG, "clear", " --- ")
        // Queued throttled unsubscribe tasks are dropped too, so none can run against the emptied
        // caches.
        unSubscribeSomeProviderLoader.clearAllTasks()
        mCurrentRemoteSubscriber.clear()
        mCurrentShareSubscriber.clear()
    }

    /**
     * 正辅流订阅的缓存对象
     * 外层key为视频的entity，里面的ConcurrentHashMap以provider的hashCode为key存储该provider的订阅信息
     */
    // 正视频当前的订阅关系
    private val mCurrentRemoteSubscriber = ConcurrentHashMap<Int, ConcurrentHashMap<Int, VideoSubscribe>>()

    // 辅视频当前的订阅关系
    private val mCurrentShareSubscriber = ConcurrentHashMap<Int, ConcurrentHashMap<Int, VideoSubscribe>>()

    /**
     * Shared by every unsubscribe-only call in this class, and updateSubscriber iterates it as its
     * subscribe list; nothing here adds to it, so it stays empty.
     */
    val mEmptySubscribeList: ArrayList<VideoSubscribe> = ArrayList<VideoSubscribe>()

    /**
     * 取消订阅某些provider的加载器
     * onUpdateNewestModel 合并每次待取消订阅的数据，load 统一执行取消订阅
     * 这里的设计的目标是把多个订阅行为合并成一次操作
     */
    private val unSubscribeSomeProviderLoader: ThrottleLoader<Pair<HashSet<Int>, HashSet<Int>>> =
            ThrottleLoader<Pair<HashSet<Int>, HashSet<Int>>>(
                    "unSubscribeSomeProvider",
                    500,
                    object : ThrottleLoader.Task<Pair<HashSet<Int>, HashSet<Int>>>() {
                        // Sends the merged sets as one remote unsubscribe and one share
                        // unsubscribe. It then resets the stored model so the next update starts a
                        // fresh merge.
                        override fun load(newestModel: Pair<HashSet<Int>, HashSet<Int>>?) {
                            if (newestModel == null) {
                                return
                            }
                            //具体取消订阅
                            //pair.first为具体需要下掉的正视频对象的tags
                            //pair.second为具体需要下掉的辅视频对象的tags
                            val remoteData = newestModel.first
                            val shareData = newestModel.second
                            subscribeRemote(mEmptySubscribeList, remoteData.toList(), "unSubscribeSomeProvider")
                            subscribeShare(mEmptySubscribeList, shareData.toList(), "unSubscribeSomeProvider")
                            mNewestModel = null
                            YLogHelper.logI(TAG, "cleanSubscribeOfProvider", "end ---")
                        }

                        override fun onUpdateNewestModel(newestModel: Pair<HashSet<Int>, HashSet<Int>>?) {
                            //合并新的正辅视频的数据信息
                            //这里newestModel不为空的时候，需要合并两次的pair.first，
                            //pair.first表示每一次待下掉的正视频，pair.second表示每一次待下掉的辅视频
                            if (mNewestModel == null) {
                                // The first model is kept by reference, and later models are added
                                // into its HashSets, so duplicates collapse. Example: ({1,2},{})
                                // then ({2,3},{5}) gives ({1,2,3},{5}).
                                mNewestModel = newestModel
                            } else if (newestModel != null) {
                                val remoteData = newestModel.first
                                val shareData = newestModel.second
                                mNewestModel!!.first.addAll(remoteData)
                                mNewestModel!!.second.addAll(shareData)
                            }
                        }
                    })
}
