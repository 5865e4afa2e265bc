/*
 * Turns a batch of render commit entries into video subscriptions, split into a remote list and a
 * share list. getSubscribeList walks every entry: it sets the entry's crop mode, drops invalid
 * entries, builds a VideoSubscribe, and adjusts its size by layout type and display count. It then
 * merges the subscription into the matching list through addOrReplaceSubscribe, which keeps one
 * subscription per entity. The face-focus flag on the shared layout component is set at the start
 * of each call, before any per-user face-focus lookup.
 */
package com.lanvilio.ylmodulemeetinglayout.subscribe

import com.lanvilio.base.debug.YLog
import com.lanvilio.service.meeting.ylservice.model.VideoSubscribe
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent
import com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.MultiDisplayManager
import com.lanvilio.ylrender.view.video.RenderCommitInfo
import com.lanvilio.ylservice.utils.PUtils

class ResolutionPolicy {
    companion object {

        /**
         * Fetched once, when the companion object is first used, so the manager must already hold
         * its meeting layout component by then.
         */
        val layoutComponent: IMeetingLayoutComponent =
            LayoutComponentManager.getInstance().meetingLayoutComponent
        const val TAG = "SubscribeManager_ResolutionPolicy"

        const val PIP_SMALL_PIC_SUBSCRIBE_SIZE_LIMIT = 800
        const val SUBSCRIBE_RESOLUTION_2K_WIDTH = 2560
        const val SUBSCRIBE_RESOLUTION_2K_HEIGHT = 1440
        const val SUBSCRIBE_RESOLUTION_4K_WIDTH = 3840
        const val SUBSCRIBE_RESOLUTION_4K_HEIGHT = 2160
        const val SUBSCRIBE_RESOLUTION_1080P_WIDTH = 1920
        const val SUBSCRIBE_RESOLUTION_1080P_HEIGHT = 1080
        const val SUBSCRIBE_RESOLUTION_720P_WIDTH = 1280
        const val SUBSCRIBE_RESOLUTION_720P_HEIGHT = 720
        const val SUBSCRIBE_RESOLUTION_360P_WIDTH = 640
        const val SUBSCRIBE_RESOLUTION_360P_HEIGHT = 360
        const val SUBSCRIBE_RESOLUTION_180P_WIDTH = 320
        const val SUBSCRIBE_RESOLUTION_180P_HEIGHT = 180
        const val SUBSCRIBE_RESOLUTION_144P_WIDTH = 256
        const val SUBSCRIBE_RESOLUTION_144P_HEIGHT = 144
        const val SUBSCRIBE_RESOLUTION_90P_WIDTH = 160
        const val SUBSCRIBE_RESOLUTION_90P_HEIGHT = 90
        var mSubscribeResolutionWidthMax = SUBSCRIBE_RESOLUTION_4K_WIDTH
        var mSubscribeResolutionHeightMax = SUBSCRIBE_RESOLUTION_4K_HEIGHT

// 人脸专注布局(pagerType 9)下，开启人脸专注的用户用裁剪方式2，其余用裁剪方式1
        fun getSubscribeList(
            renderCommitInfoList: List<RenderCommitInfo>,
            resolutionModel: ResolutionModel
        ): Pair<MutableList<VideoSubscribe>, List<VideoSubscribe>> {
            // The result is Pair(remote, share). Entries whose streamType is neither 0 nor 1 pass
            // every check but end up in no list.
            val remoteSubList = mutableListOf<VideoSubscribe>()
            val shareSubList = mutableListOf<VideoSubscribe>()


            // Set before the loop so the component's face-focus state matches this layout for the
            // whole batch.
            if (resolutionModel.mPagerType == 9) {
                layoutComponent.setFaceFocusLayout(true)
            } else {
                layoutComponent.setFaceFocusLayout(false)
            }
            val displayIds = MultiDisplayManager.getInstance().getDisplayIds()
            val screenSize = displayIds.size

            renderCommitInfoList.forEach { item ->
                if (resolutionModel.mPagerType == 9) {
                    // Crop is written onto the caller's item itself, and before the validity
                    // checks, so even entries skipped below come back with crop updated.
                    item.crop =
                        if (layoutComponent.getUserFaceFocusEnable(item.userId)) 2 else 1
                } else {
                    item.crop = 1
                }

                if (checkInvalidId(item)) {
                    PUtils.eLog(TAG, "getSubscribeList", "invalid streamId:${item.userId}")
                    return@forEach
                }
                if (item.width == 0 || item.height == 0) {
                    PUtils.eLog(TAG, "getSubscribeList", "invalid width or height = 0")
                    return@forEach
                }

                val pendingSubscribe =
                    VideoSubscribe(
                        item.userId,
                        0,
                        0,
                        item.width,
                        item.height
                    )


                when (resolutionModel.layoutType) {
                    //以下为到边界时大画面模式需要放大一下
                    LayoutTypeModel.TYPE_C_1_PLUS_1,
                    LayoutTypeModel.TYPE_C_1_PLUS_2 -> {
                        // Example: a 640x360 request becomes 650x370. Every other layout type,
                        // including the empty default, leaves the size unchanged.
                        pendingSubscribe.displayWidth += 10
                        pendingSubscribe.displayHeight += 10
                    }
                    // 以上为到边界时大画面模式需要放大一下
                }

                // With three or more displays, a width above 1920 forces the size to exactly
                // 1920x1080 whatever the aspect, so 2560x1600 becomes 1920x1080. Height alone is
                // not checked, so 1080x1920 stays as it is.
                if (screenSize > 2) {
                    if (pendingSubscribe.displayWidth > SUBSCRIBE_RESOLUTION_1080P_WIDTH) {//超过两屏时订阅分辨率最多1080p
                        pendingSubscribe.displayWidth = SUBSCRIBE_RESOLUTION_1080P_WIDTH
                        pendingSubscribe.displayHeight = SUBSCRIBE_RESOLUTION_1080P_HEIGHT
                        PUtils.iLog(
                            TAG,
                            "getSubscribeList",
                            "display size > 3,so subscribe max 1080p"
                        )
                    }
                }


                PUtils.iLog(TAG, "getSubscribeList", "pendingSubscribe:$pendingSubscribe")
                // Merging instead of appending means an entity seen twice in one list keeps only
                // its widest request.
                when (item.streamType) {
                    0 -> {
                        addOrReplaceSubscribe(remoteSubList, pendingSubscribe)
                    }
                    1 -> {
                        addOrReplaceSubscribe(shareSubList, pendingSubscribe)
                    }
                }

            }
            PUtils.iLog(
                TAG,
                "getSubscribeList",
                "result: remoteSize:${remoteSubList.size}, shareSize:${shareSubList.size}"
            )
            return Pair(remoteSubList, shareSubList)
        }


        /**
         * Entries with a userId of zero or below, or marked local, get no subscription.
         */
        private fun checkInvalidId(item: RenderCommitInfo) = item.userId <= 0 || item.isLocal


        @Suppress("DuplicatedCode")
        fun addOrReplaceSubscribe(
            videoSubscribeList: MutableList<VideoSubscribe>,
            pendingSubscribe: VideoSubscribe
        ) {
            // Only the first entry with the same entity is compared, and only by displayWidth. A
            // wider pending subscription replaces it and moves to the end of the list; an equal or
            // narrower one is dropped. Example: against an existing width of 640, a pending 1280
            // replaces it, while a pending 640 is discarded even if taller. The list keeps one
            // entry per entity as long as it is filled only through here.
            var needAdd = true
            var hasAddSubscribe: VideoSubscribe? = null
            for (it in videoSubscribeList) {
                if (it.entity == pendingSubscribe.entity) {
                    if (pendingSubscribe.displayWidth > it.displayWidth) {
                        YLog.e(
                            TAG,
                            "[addOrReplaceSubscribe] pendingSubscribe${pendingSubscribe} replace hasAddSubscribe${it}"
                        )
                        hasAddSubscribe = it
                    } else {
                        YLog.e(
                            TAG,
                            "[addOrReplaceSubscribe] pendingSubscribe${pendingSubscribe} is smaller than hasAddSubscribe${it}, so no need add"
                        )
                        needAdd = false
                    }
                    break
                }
            }

            if (hasAddSubscribe == null) {
                if (needAdd) {
                    videoSubscribeList.add(pendingSubscribe)
                }
            } else {
                videoSubscribeList.remove(hasAddSubscribe)
                if (needAdd) {
                    videoSubscribeList.add(pendingSubscribe)
                }
            }
        }

    }
}
