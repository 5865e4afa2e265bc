/*
 * Describes what one video view slot shows: video type, source, user, page and display flags, plus
 * stream details set after construction.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession

data class VideoViewInfoWrapper(
    var videoType: BaseVideoSession.VideoType = BaseVideoSession.VideoType.LOCAL,
    var sourceId: Int = -1,
    var userId: Int = 0,
    var page: Int = 0,
    var isNeedSetBg: Boolean = false,
    var pageType: Int = -1,
    var isInMainDisplay: Boolean = true
) {
    /**
     * These four body properties are left out of equals and hashCode, so two wrappers with
     * different stream ids or share resource ids still compare equal.
     */
    var isLocalStream: Boolean = false
    var streamId = ""
    var needAddSteam = true
    var shareResourceId: Int = -100

    /**
     * Omits isNeedSetBg, pageType and isInMainDisplay, so two wrappers that print alike can still
     * be unequal.
     */
    override fun toString(): String {
        return "VideoViewInfoWrapper(videoType=$videoType, sourceId=$sourceId, userId=$userId, page=$page,streamId='$streamId')"
    }

    /**
     * Compares the same seven constructor properties that hashCode mixes, so equal wrappers always
     * share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoViewInfoWrapper) return false

        if (videoType != other.videoType) return false
        if (sourceId != other.sourceId) return false
        if (userId != other.userId) return false
        if (page != other.page) return false
        if (isNeedSetBg != other.isNeedSetBg) return false
        if (pageType != other.pageType) return false
        if (isInMainDisplay != other.isInMainDisplay) return false

        return true
    }

    /**
     * Changing any of these vars alters the hash, so a wrapper stored as a map key or set element
     * must not be mutated while stored; booleans add 1 for true and 0 for false.
     */
    override fun hashCode(): Int {
        var result = videoType.hashCode()
        result = 31 * result + sourceId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + (if (isNeedSetBg) 1 else 0)
        result = 31 * result + pageType.hashCode()
        result = 31 * result + (if (isInMainDisplay) 1 else 0)
        return result
    }
}
