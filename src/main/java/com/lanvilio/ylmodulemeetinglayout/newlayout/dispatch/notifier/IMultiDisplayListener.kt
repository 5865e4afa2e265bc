/*
 * Listener for multi-display events raised by MultiDisplayNotifier; Default leaves both callbacks
 * empty so only the needed ones are overridden.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.notifier

/**
 * @description : 多屏回调监听 窗口任务完成ok
 *
 */
interface IMultiDisplayListener {

    fun onBeforeDisplayContentExchange(displayId1: Int, displayId2: Int)

    fun onAllAssistDisplayFinish()

    open class Default : IMultiDisplayListener {

        override fun onBeforeDisplayContentExchange(displayId1: Int, displayId2: Int) {
            // default adapter
        }

        override fun onAllAssistDisplayFinish() {
            // default adapter
        }
    }
}
