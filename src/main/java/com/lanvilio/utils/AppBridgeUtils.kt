/*
 * Lets another app on the app bridge ask this app to restart, and carries out that restart. init()
 * registers a request receiver for the host reboot action. Each request calls reboot(), which
 * sends a slave reboot notification. Once that send reports either success or failure,
 * hostReboot() relaunches the app's launch activity and ends the current process.
 */
package com.lanvilio.utils

import android.content.Intent
import android.os.Process
import com.lanvilio.appbridge.AppBridgeNotify
import com.lanvilio.appbridge.AppBridgeRequestReceiver
import com.lanvilio.appbridge.YppAppBridge
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.core.NativeInit
import kotlin.system.exitProcess

class AppBridgeUtils {

    companion object {
        const val TAG = "AppBridgeUtils"

        /**
         * Must be called before requests can reach this receiver; onReceive runs reboot() and then
         * returns "host_reboot".
         */
        fun init() {
            YLog.i(TAG, "AppBridgeUtils host init")
            YppAppBridge.getInstance()
                .addRequestReceiver(
                    "com.lanvilio.action.host_reboot",
                    object : AppBridgeRequestReceiver<String, String>() {
                        override fun onReceive(requestParam: String?): String {
                            YLog.i(TAG, "host reboot onReceive $requestParam")
                            reboot()
                            return "host_reboot"
                        }
                    })
        }


        fun reboot() {
            YLog.i(TAG, "AppBridgeUtils reboot")
            //通知其他应用重启
            val notify = AppBridgeNotify<String>()
            notify.action = "com.lanvilio.notify.slave_reboot"
            notify.data = "slave_reboot"
            YppAppBridge.getInstance()
                .sendNotify(notify, object : CallBack<Void, BizCodeModel>() {
                    override fun onSuccess(data: Void?) {
                        YLog.i(TAG, "slave reboot sendNotify onSuccess")
                        hostReboot()
                    }


                    override fun onFailure(msg: BizCodeModel?) {
                        super.onFailure(msg)
                        YLog.i(TAG, "slave reboot sendNotify onFailure")
                        hostReboot()
                    }
                })
        }

        private fun hostReboot() {
            YLog.i(TAG, "host reboot")
            val packageName: String = AppWrapper.getApp().packageName
            val mainIntent: Intent? =
                AppWrapper.getApp().packageManager.getLaunchIntentForPackage(packageName)
            // With no launch intent there is nothing to relaunch, so the method returns before
            // stopping the native entry or killing the process, and the app keeps running.
            if (mainIntent == null) {
                return
            }
            NativeInit.stopEntry()

            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // The relaunch is requested before the process is killed; in the reverse order the
            // process would end with nothing left to start the app again.
            AppWrapper.getApp().startActivity(mainIntent)

            Process.killProcess(Process.myPid())
            // Ends the JVM with status 1 if execution continues past killProcess.
            exitProcess(1)
        }
    }
}
