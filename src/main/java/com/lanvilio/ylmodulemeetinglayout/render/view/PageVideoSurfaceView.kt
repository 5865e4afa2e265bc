/*
 * Renders video only while this view's page is the page currently shown on its display. While
 * attached to a window, its max fps follows the default render fps setting.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view

import android.content.Context
import com.lanvilio.core.ISettingsListener
import com.lanvilio.core.SettingsLsnAdapter
import com.lanvilio.core.SettingsManager
import com.lanvilio.ylmodulemeetinglayout.render.manager.ViewPagerPageManager
import com.lanvilio.ylrender.view.video.VideoSurfaceView
import com.lanvilio.ylservice.utils.PUtils

class PageVideoSurfaceView(context: Context, private val displayId: Int) : VideoSurfaceView(context) {

    /**
     * Applies a new KEY_DEFAULT_RENDER_FPS value as the max fps; other keys are ignored.
     */
    private val settingLsnr: ISettingsListener = object : SettingsLsnAdapter() {
        override fun onIntSettingChange(key: String, newValue: Int) {
            if ("KEY_DEFAULT_RENDER_FPS" == key) {
                setMaxFps(newValue)
            }
        }
    }

    override fun start() {
        // Starts only when the inherited mPage equals the display's current page in
        // ViewPagerPageManager, which is -1 for a display with no page listeners.
        if (ViewPagerPageManager.getCurrentPage(displayId) == mPage) {
            super.start()
        } else {
            PUtils.wLog(getTag(), "#" + hashCode() + "-sinkRender",
                    "sinkRender deny! cos of the page:" + mPage + " not the same to current pos:" +
                            ViewPagerPageManager.getCurrentPage(displayId))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 订阅fps值变化
        SettingsManager.getInstance().addSettingsListener(settingLsnr)
    }

    /**
     * Pairs with the add on attach, so the listener does not stay registered while the view is
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消订阅fps值变化
        SettingsManager.getInstance().removeSettingsListener(settingLsnr)
    }
}
