/*
 * An empty FrameLayout serving as an INameplateView: get returns the layout itself, while setUser,
 * setNameplateMode, setVideoType and release change nothing, so the view never gets any content.
 */
package com.lanvilio.ylmodulemeetinglayout.interf.impl

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession
import com.lanvilio.ylmodulemeetinglayout.render.view.nameplate.INameplateView

internal class DefaultNameplateView(context: Context) : FrameLayout(context), INameplateView {

    override fun get(): ViewGroup {
        return this
    }

    override fun setUser(userId: Int, displayName: String) {

    }

    override fun setNameplateMode(nameplateMode: Int) {

    }

    override fun setVideoType(videoType: BaseVideoSession.VideoType) {

    }

    override fun release() {

    }
}
