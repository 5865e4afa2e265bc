/*
 * Wraps Share lookups for the meeting layout component's current projection.
 * getProjectionStreamInfo queries stream info by the activity projection ID, while
 * getProjectionInfo queries share info by the resource ID, which comes from a different getter.
 */
package com.lanvilio.ylmodulemeetinglayout.layout.page

import com.lanvilio.aqua.share.Share
import com.lanvilio.base.debug.YLog
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager
import com.lanvilio.ylservice.model.ProjectionStream

/**
 * 共享流处理
 */
class ProjectionStreamHandler {
    //屏幕共享流ID
    fun getProjectionStreamInfo(): ProjectionStream? {

        val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent

        val projectionStream = ProjectionStream()

        val shareStreamInfo = Share.getShareStreamInfoEx(layoutComponent.getActivityProjectionId())

        YLog.i("CoroutineCallback", "resourceId " + layoutComponent.getActivityProjectionId())
        val projectionStreamEntity = ProjectionStreamEntity()
        // Only bizCode 900200 copies videoId and each sub stream's userId, in order; any other
        // code returns a new ProjectionStream with those fields unset, and data must be non-null
        // here or the !! throws.
        if (shareStreamInfo.bizCode == 900200) {
            val shareStreamInfoEx = shareStreamInfo.data!!
            projectionStreamEntity.mVideoId = shareStreamInfoEx.videoId
            for (mSubStream in shareStreamInfoEx.streamInfos) {
                projectionStreamEntity.mSourceId.add(mSubStream.userId)
            }
            projectionStream.mVideoId = projectionStreamEntity.mVideoId
            projectionStream.mSourceId = projectionStreamEntity.mSourceId
        }
        return projectionStream
    }


    //是否数据的同屏
    fun getProjectionInfo(): Boolean? {
        val layoutComponent = LayoutComponentManager.getInstance().meetingLayoutComponent
        val shareStreamInfo = Share.getShareInfo(layoutComponent.getResourceID())
        // Null data gives false, so the result is never null.
        return shareStreamInfo.data?.shareType == 3
    }
}
