/*
 * Decides whether a video view gets a background and whether a decoder link object is created for
 * it. The decision uses the member's video type and, for some types, the send and device flags and
 * a source id. Both checks are stateless functions.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession

object VideoSinkJudge {
    //需要显示背景图
    fun needSetBackground(
        info: MeetingMemberInfo,
        videoType: BaseVideoSession.VideoType,
        sourceId: Int
    ): Boolean {
        // Only EMPTY gives false; info and sourceId are not read here.
        return when (videoType) {
            BaseVideoSession.VideoType.EMPTY -> {
                false
            }

            else -> true
        }
    }

    //解码链接对象是否创建
    fun needAddStream(
        info: MeetingMemberInfo,
        videoType: BaseVideoSession.VideoType,
        sourceId: Int
    ): Boolean {
        return when (videoType) {
            BaseVideoSession.VideoType.EMPTY -> {
                false
            }

            // A sourceId of -100 blocks the link for LOCAL, REMOTE and SHARE alike; LOCAL needs
            // video sending on but, unlike REMOTE, not the device flag.
            BaseVideoSession.VideoType.LOCAL -> {
                if (info.getVideoSendOn() && sourceId != -100) {
                    true
                } else {
                    false
                }
            }

            BaseVideoSession.VideoType.REMOTE -> {
                if (info.getVideoSendOn() && info.getVideoDeviceOn()
                    && sourceId != -100
                ) {
                    true
                } else {
                    false
                }
            }

            BaseVideoSession.VideoType.SHARE -> {
                sourceId != -100
            }

            // These waiting, whiteboard and invalid types never get a link, while any type not
            // named in this when gets true.
            BaseVideoSession.VideoType.REMOTE_WAITING,
            BaseVideoSession.VideoType.SHARE_WAITING,
            BaseVideoSession.VideoType.WHITEBOARD,
            BaseVideoSession.VideoType.INVALID -> {
                false
            }

            else -> true
        }
    }
}
