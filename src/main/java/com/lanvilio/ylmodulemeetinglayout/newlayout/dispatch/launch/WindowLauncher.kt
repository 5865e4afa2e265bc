/*
 * Static entry points that launch a UI component class on a given display. Each launch path first
 * rejects a null or empty class name. It then asks MultiDisplayDataServiceManager whether the
 * display may host the page, builds a request with WindowLaunchProvider, and sends it only on API
 * 26 and above; on older versions it only logs. launchAssistMeeting first turns virtual display
 * ids into real ids filtered by device role, then repeats the check and launch for each id and
 * writes one summary log.
 */
package com.lanvilio.ylmodulemeetinglayout.newlayout.dispatch.launch

import android.os.Build

import com.lanvilio.base.AppWrapper
import com.lanvilio.double_screen.data_service_manager.MultiDisplayDataServiceManager
import com.lanvilio.double_screen.service_client.MultiDisplayServiceAndClientCenter
import com.lanvilio.utils.DevType
import com.lanvilio.ylservice.call.helper.YLogHelper

class WindowLauncher {

    companion object {

        /**
         * The role is read once, when the companion is initialized, so the tag keeps that role
         * even if the role changes later.
         */
        private val TAG = "WindowLauncher#${if (DevType.isMasterDeviceRole()) "master" else "slave"}"

        private val mLaunchProvider: WindowLaunchProvider by lazy { WindowLaunchProvider() }

        /**
         * 在指定屏幕上启动界面组件
         *
         * @param displayId         要启动的屏幕 ID
         * @param className         需要启动的组件的类名，为完整类名。
         * @param mustMainDisplay   是否必须在主屏启动
         * @param isNewTask         是否另起一个 Task
         */
        @JvmStatic
        fun launch(displayId: Int, className: String?, mustMainDisplay: Boolean, isNewTask: Boolean) {
            // isNullOrEmpty smart-casts className to a non-null String for the calls below.
            if (className.isNullOrEmpty()) {
                YLogHelper.logE(TAG, "launch", "className is empty. return method")
                return
            }

            // 管理服务确认当前 display 是否可以启动该页面，不可以则不启动
            if (!MultiDisplayDataServiceManager.getInstance().isCanLaunchPage(displayId, className)) {
                // Only the simple name is logged, e.g. "a.b.MeetingActivity" becomes
                // "MeetingActivity".
                YLogHelper.logE(
                    TAG,
                    "launch",
                    "display $displayId is used, can not launch ${className.split(".").last()}"
                )
                return
            }

            val requestData = mLaunchProvider.getDefaultLaunchRequest(displayId, className, mustMainDisplay,isNewTask)
            // On API levels below 26 the request is built but discarded, and only an error is
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MultiDisplayServiceAndClientCenter.getInstance().launch(AppWrapper.getApp(), requestData)
            } else {
                YLogHelper.logE(TAG, "launch", "sdk version less than 26")
            }
        }

        /**
         * Same flow as the four-argument overload, but the request leaves the new-task flag unset.
         * It also logs its arguments, at error level, before launching.
         */
        @JvmStatic
        fun launch(displayId: Int, className: String?, mustMainDisplay: Boolean) {
            if (className.isNullOrEmpty()) {
                YLogHelper.logE(TAG, "launch", "className is empty. return method")
                return
            }

            // 管理服务确认当前 display 是否可以启动该页面，不可以则不启动
            if (!MultiDisplayDataServiceManager.getInstance().isCanLaunchPage(displayId, className)) {
                YLogHelper.logE(
                    TAG,
                    "launch",
                    "display $displayId is used, can not launch ${className.split(".").last()}"
                )
                return
            }

            val requestData = mLaunchProvider.getDefaultLaunchRequest(displayId, className, mustMainDisplay)
            YLogHelper.logE(TAG, "launch", "displayId=$displayId, className=$className, mustMainDisplay=$mustMainDisplay")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MultiDisplayServiceAndClientCenter.getInstance().launch(AppWrapper.getApp(), requestData)
            } else {
                YLogHelper.logE(TAG, "launch", "sdk version less than 26")
            }
        }

        /**
         * 启动主辅会。
         */
        @JvmStatic
        fun launchAssistMeeting(displayIds: List<Int>, className: String?) {
            if (className.isNullOrEmpty()) {
                YLogHelper.logE(TAG, "launchAssistMeeting", "className is empty. return method")
                return
            }
            val logBuilder: StringBuilder = StringBuilder()
            // The ids returned here are real display ids, even though the loop variable is called
            // virtualDisplayId.
            val neededDisplayId: List<Int> = fetchNeededRealDisplayId(displayIds)
            for (virtualDisplayId in neededDisplayId) {
                // 跳过 ID 为 0 的屏幕
                if (virtualDisplayId == 0) {
                    continue
                }
                // 管理服务确认当前 display 是否可以启动该页面，不可以则不启动
                val canLaunch = MultiDisplayDataServiceManager.getInstance().isCanLaunchPage(virtualDisplayId, className)
                // Every candidate display gets a log line, whether or not it is launched, so
                // refused displays remain visible in the summary.
                logBuilder.append("launch:[displayId=$virtualDisplayId, className=${className.split(".").last()}, canLaunchPage=$canLaunch]\n")
                if (canLaunch) {
                    val requestData = mLaunchProvider.getMultiDisplayLaunchRequest( virtualDisplayId, className)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        MultiDisplayServiceAndClientCenter.getInstance().launch(AppWrapper.getApp(), requestData)
                    } else {
                        YLogHelper.logE(TAG, "launchAssistMeeting", "sdk version less than 26")
                    }
                }
            }
            // For example, if displayIds is [3, 4] and only 4 maps to a role-matching display with
            // real id 2, the log ends with "total display=[3, 4], neededDisplay=[2]".
            logBuilder.append("total display=$displayIds, neededDisplay=$neededDisplayId")
            YLogHelper.logI(TAG, "launchAssistMeeting", logBuilder)
        }

        /**
         * 根据虚拟屏幕 Id 获取需要启动会中的真实屏幕 Id
         */
        private fun fetchNeededRealDisplayId(virtualDisplayIds: List<Int>): List<Int> {
            // The result keeps input order. If two virtual ids map to the same real display, that
            // id appears twice, and the launch loop checks it twice.
            val result = mutableListOf<Int>()
            for (virtualDisplayId in virtualDisplayIds) {
                val displayData = MultiDisplayDataServiceManager.getInstance().getDisplayWithVirtualId(virtualDisplayId)
                if (displayData == null) {
                    YLogHelper.logE(TAG, "fetchNeededRealDisplayId#${virtualDisplayId}", "not exist DisplayData, continue")
                    continue
                }

                // 主控端只取 displayType 为 0 的屏幕，非主控端只取 displayType 为 1 的屏幕
                if (DevType.isMasterDeviceRole() && displayData.displayType == 0) {
                    result.add(displayData.getDisplayId())
                } else if (!DevType.isMasterDeviceRole() && displayData.displayType == 1) {
                    result.add(displayData.getDisplayId())
                } else {
                    YLogHelper.logE(TAG, "fetchNeededRealDisplayId#${virtualDisplayId}", "virtualDisplayId=${virtualDisplayId} not match $displayData")
                }
            }
            return result
        }

    }

}
