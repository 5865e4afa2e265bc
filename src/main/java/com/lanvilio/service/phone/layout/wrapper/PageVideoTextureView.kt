/*
 * Lets a video view start rendering only when its page number equals the current page that
 * ViewPagerPageManager reports for its display. While attached to a window, it also listens for
 * the default render FPS setting and applies each new integer value as its maximum frame rate.
 */
package com.lanvilio.service.phone.layout.wrapper

import android.content.Context
import com.lanvilio.core.ISettingsListener
import com.lanvilio.core.SettingsLsnAdapter
import com.lanvilio.core.SettingsManager
import com.lanvilio.service.phone.layout.ViewPagerPageManager
import com.lanvilio.ylrender.view.video.VideoTextureView
import com.lanvilio.ylservice.utils.PUtils

/**
 * @desc :  带页码 的视频视图
 */
class PageVideoTextureView(context: Context, private val isAssistDisplay: Boolean) :
    VideoTextureView(context) {

    override fun start() {
        // This is checked on every start call, so a view on a page that is not current stays
        // stopped and only logs the refusal. isAssistDisplay chooses which display's current page
        // is compared.
        if (ViewPagerPageManager.getCurrentPage(isAssistDisplay) == mPage) {
            super.start()
        } else {
            PUtils.wLog(tag, "#${hashCode()}-sinkRender", "sinkRender deny! cos of the page:$mPage not the same to current pos:${ViewPagerPageManager.getCurrentPage(isAssistDisplay)}")
        }
    }

    val settingLsnr: ISettingsListener = object : SettingsLsnAdapter() {
        override fun onIntSettingChange(key: String?, newValue: Int) {
            when (key) {
                "KEY_DEFAULT_RENDER_FPS" -> {
                    setMaxFps(newValue)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The listener is added on attach and removed on detach, so it is kept in a field that
        // removal can find again.
        SettingsManager.getInstance().addSettingsListener(settingLsnr)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SettingsManager.getInstance().removeSettingsListener(settingLsnr)
    }
}
