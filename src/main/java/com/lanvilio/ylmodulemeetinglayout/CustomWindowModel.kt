/*
 * Models one window of the custom split layout by extending UnitVideoModel with a WindowCoordinate
 * rectangle, a slot index and pool and max-area flags. updateMemberInfo binds or clears a meeting
 * member, copying its ids and re-deriving the video type, and toString appends the window-specific
 * fields for logging.
 */
package com.lanvilio.ylmodulemeetinglayout

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession.VideoType

/**
 * 拆分窗口自定义模式下的窗口
 */
class CustomWindowModel : UnitVideoModel {
    /**
     * 当前窗口坐标数据
     */
    var coordinate = WindowCoordinate()

    /**
     * 窗口位置
     */
    var windowIndex = -1

    /**
     * 是否为池子类型
     */
    var isPoolType = false

    /**
     * 是否只有最大占比的窗口显示内容
     */
    var isOnlyMaxAreaWindow = false

    constructor(userId: Int) : super(userId)

    constructor() : this(0)

    class WindowCoordinate() {
        var areaRatio: Float = 0f
        var zTop = false
        var width = 0f
        var height = 0f
        var left = 0f
        var top = 0f
        var right = 0f
        var bottom = 0f
        // areaRatio and zTop are not set here and keep their defaults of 0f and false.
        constructor(
            w: Float, h: Float, l: Float, t: Float,
            r: Float, b: Float
        ) : this() {
            width = w
            height = h
            left = l
            top = t
            right = r
            bottom = b
        }

        override fun toString(): String {
            return "WindowCoordinate(areaRatio=$areaRatio, zTop=$zTop, left=$left, top=$top, right=$right, bottom=$bottom, width=$width, height=$height)"
        }
    }

    /**
     * Passing null clears the window: both source ids become -100 and the user id 0, and the video
     * type moves to a waiting state, except EMPTY and LOCAL, which stay as they are.
     */
    fun updateMemberInfo(info: MeetingMemberInfo?) {
        if (null == info) {
            this.mMeetingMemberInfo = MeetingMemberInfo()
            mVideoSourceId = -100

            mShareSourceId = -100

            mUserId = 0

            // Example: a REMOTE window becomes REMOTE_WAITING, while any type other than EMPTY or
            // LOCAL becomes SHARE_WAITING.
            if ((mVideoType == VideoType.REMOTE) or (mVideoType == VideoType.REMOTE_WAITING)) {
                mVideoType = VideoType.REMOTE_WAITING
            } else if (this.mVideoType == VideoType.EMPTY) {
                this.mVideoType = VideoType.EMPTY
            } else if (this.mVideoType != VideoType.LOCAL) {
                mVideoType = VideoType.SHARE_WAITING
            }
            return
        }
        mUserId = info.userId
        mMeetingMemberInfo = info
        mShareSourceId = info.shareSourceId
        mVideoSourceId = info.videoSourceId
        // Only camera-type windows are re-evaluated; if the layout component is null the check is
        // false, so the window becomes REMOTE.
        if (mVideoType == VideoType.REMOTE || mVideoType == VideoType.REMOTE_WAITING || mVideoType == VideoType.LOCAL) {
            // 判断是本地还是远端
            if (LayoutComponentManager.getInstance().meetingLayoutComponent?.getIsSelf(info.userId) == true) {
                mVideoType = VideoType.LOCAL
            } else {
                mVideoType = VideoType.REMOTE
            }
        }
    }

    override fun toString(): String {
        return super.toString() + " (VideoType=$videoType, isPoolType=$isPoolType, windowIndex=$windowIndex, isOnlyMaxAreaWindow=$isOnlyMaxAreaWindow)"
    }

}
