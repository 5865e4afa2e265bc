/*
 * Relays app-update state over YppAppBridge: it sends notifies for host update clicks and for
 * slave-update package data, and turns incoming update-dialog requests into calls on registered
 * IUpdateEvent listeners. All state lives in the companion object, in the form of a listener list
 * and a BridgePreference entry holding the latest package JSON. init must run before any request
 * can arrive, since it registers the receiver, and it also sends a host click notify with true.
 * update stores the package JSON in the preference, while hostUpdateClick overwrites that entry
 * with an empty string.
 */
package com.lanvilio.service.setting.util

import com.lanvilio.appbridge.AppBridgeNotify
import com.lanvilio.appbridge.AppBridgeRequestReceiver
import com.lanvilio.appbridge.YppAppBridge
import com.lanvilio.appbridge.preference.BridgePreference
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.YSonUtil
import com.lanvilio.ytms.data.PackageInfoModel
import java.util.concurrent.CopyOnWriteArrayList

class AppUpdateBridgeUtils {

    companion object {
        const val TAG = "AppUpdateBridgeUtils"

        private const val NOTIFY_SLAVE_UPDATE = "com.lanvilio.notify.slave_update"
        private const val HOST_UPDATE_CLICK_ACTION = "com.lanvilio.action.host_click"
        private const val REQUEST_UPDATE_DIALOG = "com.lanvilio.action.update_dialog"

        private var KEY_SHOW_UPDATE_DIALOG = "KEY_SHOW_UPDATE_DIALOG"

        /**
         * A copy-on-write list lets postUpdateEvent iterate over a snapshot on the UI thread while
         * listeners are added or removed from other threads, without a concurrent-modification
         * failure.
         */
        private val mUpdateEvents = CopyOnWriteArrayList<IUpdateEvent?>()

        /**
         * Runs asynchronously on the UI thread, so callers return before any listener is called,
         * and null entries allowed by the element type are skipped.
         */
        private fun postUpdateEvent(function: Function<IUpdateEvent>) {
            ThreadPool.runOnUiThread {
                for (lsnr in mUpdateEvents) {
                    if (null == lsnr) continue
                    function.doSomething(lsnr)
                }
            }
        }

        /**
         * Skips a listener already in the list, so one registered twice still gets each event only
         * once.
         */
        fun addUpdateEvent(event: IUpdateEvent) {
            if (!mUpdateEvents.contains(event)) {
                mUpdateEvents.add(event)
            }
        }

        fun removeUpdateEvent(event: IUpdateEvent) {
            mUpdateEvents.remove(event)
        }

        fun init() {
            YLog.i(TAG, "AppUpdateBridgeUtils init")
            // Sending the click notify first also resets the stored dialog JSON through
            // setShowSlaveDialog.
            hostUpdateClick(true)
            YppAppBridge.getInstance().addRequestReceiver(
                REQUEST_UPDATE_DIALOG,
                object : AppBridgeRequestReceiver<Boolean?, String?>() {
                    // The reply string is returned at once, while listeners are only called later
                    // on the UI thread; a null request reaches no listener, because the let block
                    // is skipped.
                    override fun onReceive(request: Boolean?): String {
                        YLog.i(TAG, "host update onReceive $request")
                        postUpdateEvent(object : Function<IUpdateEvent> {
                            override fun doSomething(lsnr: IUpdateEvent) {
                                request?.let { lsnr.updateRequestParam(it) }
                            }
                        })
                        return "update_dialog"
                    }
                }
            )
        }

        fun update(packageInfo: PackageInfoModel?) {
            YLog.i(TAG, "AppUpdateBridgeUtils update")
            // The same JSON is both the notify payload and the value kept in the preference below.
            val jsonStr = YSonUtil.convertModel2Json(packageInfo)
            val notify = AppBridgeNotify<Any>()
            notify.action = NOTIFY_SLAVE_UPDATE
            notify.data = jsonStr

            YppAppBridge.getInstance()
                .sendNotify(notify, object : CallBack<Void?, BizCodeModel?>() {
                    override fun onSuccess(data: Void?) {
                        YLog.i(TAG, "Update sendNotify onSuccess")
                    }

                    // Failure is only logged, so there is no retry.
                    override fun onFailure(error: BizCodeModel?) {
                        super.onFailure(error)
                        YLog.i(TAG, "Update sendNotify onFailure")
                    }
                })

            // Runs right after sendNotify is called, without waiting for its callback, so the JSON
            // is stored even when the notify fails.
            setShowSlaveDialog(jsonStr)
            YLog.i(TAG, "AppUpdateBridgeUtils update")
        }

        fun hostUpdateClick(upgradeClick: Boolean) {
            val notify = AppBridgeNotify<Any>()
            notify.action = HOST_UPDATE_CLICK_ACTION
            notify.data = upgradeClick
            YppAppBridge.getInstance()
                .sendNotify(notify, object : CallBack<Void?, BizCodeModel?>() {
                    override fun onSuccess(data: Void?) {
                        YLog.i(TAG, "hostUpdateClick sendNotify onSuccess $data")
                    }

                    override fun onFailure(error: BizCodeModel?) {
                        super.onFailure(error)
                        YLog.i(TAG, "hostUpdateClick sendNotify onFailure $error")
                    }
                })
            // Every host click, including the one from init, replaces any package JSON that update
            // stored.
            setShowSlaveDialog("")
        }

        fun setShowSlaveDialog(json: String) {
            BridgePreference.getInstance().putString(KEY_SHOW_UPDATE_DIALOG, json, null)
        }

        /**
         * Lets postUpdateEvent apply one action to each listener without knowing which
         * IUpdateEvent method it calls.
         */
        interface Function<T> {
            fun doSomething(lsnr: T)
        }
    }
}
