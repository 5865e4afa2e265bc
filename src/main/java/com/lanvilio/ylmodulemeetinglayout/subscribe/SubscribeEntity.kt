/*
 * Groups, for one video type, the subscriptions to send and the ids to unsubscribe.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe

data class SubscribeEntity(val videoType: BaseVideoSession.VideoType, var subscribeList:MutableList<VideoSubscribe>,val pendingUnsubscribeList:List<Int>) {

    /**
     * Reads the current subscribeList on each call, and duplicate entities collapse into one.
     */
    fun getSubscribeIds(): HashSet<Int> = subscribeList.map { it.entity }.toHashSet()
}
