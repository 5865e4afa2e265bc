/*
 * Keeps one shared set of listeners told when the call layout switches into or out of all-audio.
 * getInstance returns the instance held by Helper, and notifyLayoutModeChange checks and notifies
 * inside ThreadPool.runOnUiThread.
 */
package com.lanvilio.call.view.svc.controller

import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThreadPool

/**
 * 纯音频布局模式的监听管理器
 */
class AudioLayoutModeManager private constructor() {

    private val mListeners: MutableList<AudioLayoutModeListener> = ArrayList()

    /**
     * 缓存上次通知的状态，状态未变化时不再通知监听
     */
    var isAllAudioCache = false

    /**
     * 通知所有监听器状态更改
     */
    fun notifyLayoutModeChange(isAllAudio: Boolean) {
        ThreadPool.runOnUiThread {
            // The cache starts false, so a first call with false notifies no one; it updates after
            // all listeners run.
            if (isAllAudioCache != isAllAudio) {
                YLog.i(TAG, "notifyLayoutModeChange")
                for (listener in mListeners) {
                    listener.onLayoutModeChange(isAllAudio)
                }
                isAllAudioCache = isAllAudio
            }
            YLog.i(TAG, "isAllAudioCache:+$isAllAudioCache+ isAllAudio:+$isAllAudio")
        }
    }

    /**
     * 往管理器中添加一个监听器
     */
    fun addListener(listener: AudioLayoutModeListener?) {
        // Null and duplicate listeners are skipped, so each is called once per change.
        if (!mListeners.contains(listener) && listener != null) {
            mListeners.add(listener)
        }
    }

    /**
     * 往管理器中删除一个监听器
     */
    fun removeListener(listener: AudioLayoutModeListener?) {
        mListeners.remove(listener)
    }

    private object Helper {
        val instance = AudioLayoutModeManager()
    }

    /**
     * 音频模式改变的监听器
     */
    interface AudioLayoutModeListener {
        fun onLayoutModeChange(isAllAudio: Boolean)
    }

    companion object {
        const val TAG = "AudioLayoutModeManager"

        /**
         * 当前是不是纯听
         */
        var isAllAudio = false
        fun getInstance(): AudioLayoutModeManager {
            return Helper.instance
        }
    }
}
