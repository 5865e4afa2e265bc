/*
 * Holds where and how one video view is shown; constructor properties drive data-class equality
 * and copy(), while needAddSteam starts true on every instance, including copies.
 */
package com.lanvilio.service.phone.layout.model

import com.lanvilio.service.phone.media.VideoSession

/**
 * 视频画面信息，needAddSteam 不参与 equals/hashCode
 */
data class VideoViewInfoWrapper(
    var videoType: VideoSession.VideoType = VideoSession.VideoType.LOCAL,
    var sourceId: Int = -1,
    var userId: Int = 0,
    var page: Int = 0,
    var isNeedSetBg: Boolean = false,
    var pageType: Int = -1,
    var isInMainDisplay: Boolean = true
) {
    var needAddSteam = true //需要addSteam
}
