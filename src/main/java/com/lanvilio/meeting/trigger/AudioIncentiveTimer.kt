/*
 * Delays any incentive load that would come within MIN_INTERVAL milliseconds of the previous one
 * until that interval has passed. Otherwise the load runs at once. Both paths end in executeLoad,
 * which clears the pending flag, stamps lastLoadTime and calls the callback. The delayed path goes
 * through a main-looper message. While one delayed load waits, further early requests are dropped.
 * release cancels the waiting message and detaches the callback.
 */
package com.lanvilio.meeting.trigger

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lanvilio.ylservice.utils.PUtils

/**
 * desc   :激励铃声的触发间隔控制
 */
class AudioIncentiveTimer {

    private var callback: Callback? = null
    /**
     * Starts at 0, so the first request sees a huge elapsed time and loads at once.
     */
    private var lastLoadTime: Long = 0
    /**
     * True from posting a delayed message until executeLoad runs, which keeps at most one delayed
     * message queued.
     */
    private var isPendingLoad = false
    private var delayEnable = true

    interface Callback {
        fun onLoad(availableId: Int)
    }

    /**
     * Bound to the main looper, so a delayed load's callback runs on the main thread whatever
     * thread called pendingLoad.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_EVENT_LOAD -> {
                    PUtils.iLog(
                        TAG,
                        "handleMessage",
                        ("delay load")
                    )
                    val id = msg.data.getInt(MSG_KEY)
                    executeLoad(id)
                }
            }
        }
    }

    private fun executeLoad(id: Int) {
        // The state is updated before the callback, so a request made from inside onLoad is
        // measured from this load.
        isPendingLoad = false
        lastLoadTime = System.currentTimeMillis()
        if (callback != null) {
            callback!!.onLoad(id)
        }
    }

    fun pendingLoad(currentIncentiveId: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        val passTime = currentTimeMillis - lastLoadTime
        if (delayEnable && passTime < MIN_INTERVAL) {
            // Example: lastLoadTime 10000 and now 10500 give passTime 500, below 2000, so the load
            // is posted 1500 ms later.
            val nextLoadDelay = (MIN_INTERVAL - passTime)
            // This request's id is discarded, not queued; the waiting message keeps the earlier
            // id.
            if (isPendingLoad) {
                PUtils.wLog(
                    TAG,
                    "pendingLoad",
                    ("not need post delay, cos of now is pending load"
                            + ", currentIncentiveId:" + currentIncentiveId
                            + ", nextLoadDelay:" + nextLoadDelay
                            + ", lastLoadTime:" + lastLoadTime
                            + ", currentTimeMillis:" + currentTimeMillis)
                )
                return
            }
            PUtils.iLog(
                TAG,
                "pendingLoad",
                ("post delay, currentIncentiveId:" + currentIncentiveId
                        + ", nextLoadDelay:" + nextLoadDelay
                        + ", lastLoadTime:" + lastLoadTime
                        + ", currentTimeMillis:" + currentTimeMillis)
            )
            isPendingLoad = true
            val msg = Message()
            val bundle = Bundle()
            bundle.putInt(MSG_KEY, currentIncentiveId)
            msg.what = MSG_EVENT_LOAD
            msg.data = bundle
            handler.sendMessageDelayed(msg, nextLoadDelay)
        } else {
            PUtils.iLog(
                TAG,
                "pendingLoad",
                ("immediately load, currentIncentiveId:" + currentIncentiveId
                        + ", lastLoadTime:" + lastLoadTime
                        + ", currentTimeMillis:" + currentTimeMillis)
            )
            // Runs synchronously on the caller's thread.
            executeLoad(currentIncentiveId)
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    fun release() {
        PUtils.iLog(
            TAG,
            "release"
        )
        // Cancels any waiting delayed load so no callback fires after release.
        handler.removeMessages(MSG_EVENT_LOAD)
        callback = null
    }

    companion object {
        const val MIN_INTERVAL = 2 * 1000
        const val MSG_EVENT_LOAD = 0x47
        const val TAG = "AudioIncentiveTimer"
        const val MSG_KEY = "MSG_KEY"
    }
}
