/*
 * Mutable description of one video view, whose defaults mean a local source on the main display.
 */
package com.lanvilio.service.phone.media

data class VideoViewInfoWrapper(
    var videoType: VideoSession.VideoType = VideoSession.VideoType.LOCAL,
    var sourceId: Int = -1,
    var userId: Int = 0,
    var page: Int = 0,
    var isNeedSetBg: Boolean = false,
    var pageType: Int = -1,
    var isInMainDisplay: Boolean = true,
) {
    // 需要添加到用户信息列表
    var needAddSteam: Boolean = true

    /**
     * Like needAddSteam, this is declared in the class body, so the data-class equals, hashCode,
     * copy and toString ignore it.
     */
    var streamId: String = ""
}
