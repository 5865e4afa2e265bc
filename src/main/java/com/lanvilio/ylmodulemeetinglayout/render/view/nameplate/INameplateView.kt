/*
 * Defines the nameplate view contract: it takes a user id and display name, a video type and a
 * mode, exposes its root ViewGroup, and is released when done.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view.nameplate

import android.view.ViewGroup

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession

interface INameplateView {
    companion object {
        const val NEED_SHOW_WIDTH_RATIO = 0.5
        const val NEED_SHOW_HEIGHT_RATIO = 0.8
    }

    fun setUser(userId: Int, displayName: String)
    fun setVideoType(videoType: BaseVideoSession.VideoType)
    fun setNameplateMode(nameplateMode: Int)
    fun get(): ViewGroup
    fun release()
}
