/*
 * Keeps the remote and shared video subscription lists for one page of a display and works out
 * what changes when a new list arrives. The pending-subscribe methods compare the incoming list
 * with the stored one, store the incoming list, and return the new entries plus the entity ids to
 * drop. The stored lists are handed back for resubscription only while SubscribeManager reports
 * this provider's page as current for mDisplayId. Page changes from updatePage go through
 * SubscribeManager, while setPage writes the field directly.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.base.debug.YLog
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe

/**
 * 订阅列表
 */
class SubscriberProvider {

    /**
     * Page this provider serves, compared with SubscribeManager.getCurPage(mDisplayId); starts at
     * 0.
     */
    private var mPage = 0

    private val mTag = "SubscribeManager_Provider@${this.hashCode()}"

    // 远端流，传输水平垂直份辨率
    private val mRemoteList: SubscribeEntity =
        SubscribeEntity(BaseVideoSession.VideoType.REMOTE, mutableListOf(), mutableListOf())

    // 共享流
    private val mShareList: SubscribeEntity =
        SubscribeEntity(BaseVideoSession.VideoType.SHARE, mutableListOf(), mutableListOf())

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    var mDisplayId: Int = 0

    constructor()

    constructor(display: Int) {
        mDisplayId = display
    }

    fun getReSubscribeList(): Pair<List<VideoSubscribe>, List<VideoSubscribe>>? {
        // If the manager has moved to another page, the caller gets null instead of this
        // provider's lists.
        if (SubscribeManager.getCurPage(mDisplayId) != mPage) {

            YLog.w(
                mTag,
                "#$mPage,[getReSubscribeList] deny! not the same to SubscribeManager's page:${
                    SubscribeManager.getCurPage(mDisplayId)
                }"
            )
            return null
        }

        YLog.i(mTag, "#$mPage,"
                + "[getReSubscribeList] " +
                "[remote-subscribe]:{" +
                mRemoteList.subscribeList.let { subscribe ->
                    val builder = StringBuilder()
                    subscribe.forEach {
                        builder.append("(${it.entity}-${it.displayWidth}-${it.displayHeight}), ")
                    }
                    builder
                } + "}" +
                ", [share-subscribe]:{" +
                mShareList.subscribeList.let { subscribe ->
                    val builder = StringBuilder()
                    subscribe.forEach {
                        builder.append("(${it.entity}-${it.displayWidth}-${it.displayHeight}), ")
                    }
                    builder
                } + "}")
        return Pair(mRemoteList.subscribeList, mShareList.subscribeList)
    }


    fun getUnsubscribeList(): Pair<HashSet<Int>, HashSet<Int>> {
        return Pair(mRemoteList.getSubscribeIds(), mShareList.getSubscribeIds())
    }

    fun clearAndGetUnsubscribeList(): Pair<HashSet<Int>, HashSet<Int>> {
        YLog.i(
            mTag,
            "#$mPage[clearAndGetUnsubscribeList]"
        )
        // This must run before the clears below, since the ids are read from the lists they empty.
        var unsubscribeList = getUnsubscribeList()

        mRemoteList.subscribeList.clear()
        mShareList.subscribeList.clear()
        return unsubscribeList
    }

    /**
     * 获取最新共享的差量订阅列表
     */
    fun getPendingShareSubscribe(newSubscribeList: List<VideoSubscribe>): SubscribeEntity? {
        return getPendingSubscribe(newSubscribeList, true)
    }

    /**
     * 获取最新远端的差量订阅列表
     */
    fun getPendingRemoteSubscribe(newSubscribeList: List<VideoSubscribe>): SubscribeEntity? {
        return getPendingSubscribe(newSubscribeList, false)
    }

    /**
     * 获取最新订阅的差量订阅流数据
     * @param newSubscribeList 最新的订阅列表
     */
    private fun getPendingSubscribe(
        newSubscribeList: List<VideoSubscribe>,
        isShareType: Boolean,
    ): SubscribeEntity? {
        val builder = StringBuilder()

        val subscriptionList = (if (isShareType) {
            mShareList
        } else {
            mRemoteList
        }).subscribeList

        val type = if (isShareType) "<share>" else "<remote>"
        builder.append("#$mPage" + "[getPendingSubscribe] $type," +
                "subscriber:${this.hashCode()} current has subscribeList:${subscriptionList}\n")
        builder.append("pending subscribe:{")
        //找出新增订阅的集合
        val pendingSubscribeList = newSubscribeList.asSequence().filter {
            val result = subscriptionList.contains(it).not()
            if (result) {
                builder.append("(${it.entity}-${it.displayWidth}-${it.displayHeight}), ")
            }
            return@filter result
        }.toList()

        builder.append("}, unSubscribe:{")
        //找出要去除连接的集合
        val unsubscribeList = subscriptionList.asSequence().filter {
            val result = newSubscribeList.contains(it).not()
            if (result) {
                builder.append("(${it.entity}), ")
            }
            return@filter result
        }.map {
            return@map it.entity
        }.filter { idsException ->
            var result = true
            pendingSubscribeList.forEach {
                if (it.entity == idsException) {
                    builder.append("exceptId:$idsException, ")
                    result = false
                }
            }
            return@filter result
        }.toHashSet().toSortedSet().toList()
        builder.append("}")

        // The stored list is replaced even when nothing changed, so sending the same list twice
        // returns null the second time.
        if (isShareType) {
            mShareList.subscribeList = newSubscribeList.toMutableList()
        } else {
            mRemoteList.subscribeList = newSubscribeList.toMutableList()
        }
        YLog.i(mTag, builder.toString())

        // Null means the new list matches the stored one in both directions.
        if (pendingSubscribeList.isEmpty() && unsubscribeList.isEmpty()) {
            return null
        } else {
            // The returned entity holds the new entries and the ids to drop, not the full list.
            return SubscribeEntity(
                if (isShareType) {
                    BaseVideoSession.VideoType.SHARE
                } else {
                    BaseVideoSession.VideoType.REMOTE
                }, pendingSubscribeList.toMutableList(), unsubscribeList.toMutableList()
            )
        }
    }

    fun isTheSamePage(page: Int): Boolean {
        return this.mPage == page
    }

    fun getPage(): Int {
        return mPage
    }

    fun setPage(page: Int) {
        this.mPage = page
    }

    /**
     * Asking for the page already held only logs: a warning if the manager has this provider, an
     * error if not. Only a different page is passed to SubscribeManager.updatePage.
     */
    fun updatePage(page: Int) {
        if (mPage == page) {
            if (SubscribeManager.containThisProvider(this)) {
                YLog.w(
                    mTag,
                    "#$mPage,[updatePage] deny! cos of the same page"
                )
            } else {
                YLog.e(
                    mTag,
                    "#$mPage,[updatePage] the same page, but not in the map"
                )
            }
            return
        }

        SubscribeManager.updatePage(this, page)
    }

    /**
     * This returns the same entity the diff methods update.
     */
    fun getRemoteList(): SubscribeEntity {
        return mRemoteList
    }

    fun getShareList(): SubscribeEntity {
        return mShareList
    }
}
