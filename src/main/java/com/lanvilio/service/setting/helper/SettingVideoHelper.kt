/*
 * Manages video settings in three parts. A local-preview flag is kept in BridgePreference, and the
 * portrait resolution is chosen between the server-negotiated value and the locally stored one.
 * VideoSetting change events are fanned out to registered IVideoSettingListener instances.
 * initialize() must be called before observer events reach listeners, and unInitialize() stops
 * them. Each event is re-posted to the main thread and delivered over a snapshot of the listener
 * list. The resolution methods look up the schedule service on every call and decide from its SVC
 * visual config.
 */
package com.lanvilio.service.setting.helper

import android.os.Handler
import android.os.Looper
import com.lanvilio.appbridge.preference.BridgePreference
import com.lanvilio.aqua.video.PortraitResolution
import com.lanvilio.aqua.video_setting.VideoSetting
import com.lanvilio.aqua.video_setting.VideoSettingObserver
import com.lanvilio.base.callback.CallBack
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.utils.BizCodeModel
import com.lanvilio.base.utils.Function
import com.lanvilio.router.ModuleManager
import com.lanvilio.service.setting.listener.IVideoSettingListener
import com.lanvilio.service.setting.util.ModuleUtil
import com.lanvilio.ylschedule.IScheduleServiceRouter
import com.lanvilio.ylservice.schedule.bean.SvcVisualConfigModel
import org.lanvilio.camera.YppCameraManager

class SettingVideoHelper {
    val TAG: String = "SettingVideoHelper";

    companion object {
        val KEY_VIDEO_PREVIEW_ENABLE: String = "KEY_VIDEO_PREVIEW_ENABLE";
    }
    private val mListener = ArrayList<IVideoSettingListener>()

    fun setEnableVideoLocalPreview(enable: Boolean) {
        // The empty callback discards the write outcome, so a failed save goes unreported.
        BridgePreference.getInstance().putBoolean(KEY_VIDEO_PREVIEW_ENABLE, enable, object : CallBack<Boolean, BizCodeModel>() {
        })
    }

    fun getVideoLocalPreviewEnable(calback: CallBack<Boolean, BizCodeModel>) {
        BridgePreference.getInstance().getBoolean(KEY_VIDEO_PREVIEW_ENABLE, calback);
    }

    /**
     * Synchronous read. It returns 0 when the biz code is not success or there is no data;
     * otherwise it returns ModuleUtil.convert applied to the inner resolution data.
     */
    fun getLocalPortResolution() : Int {
        val result = VideoSetting.getPortraitResolution()
        // 900200 is the success biz code
        if(result.bizCode == 900200 && result.data != null) {
            val resolutionData = (result.data as PortraitResolution.Data?)?.data
            YLog.i(TAG, "getPortResolution : ${result.bizCode} resolutionData $resolutionData")
            return ModuleUtil.convert(resolutionData)
        }
        return 0;
    }

    fun getEnableLocalPortraitResolution(calback: CallBack<Boolean, BizCodeModel>) {
        // The lookup is repeated per call. If the service is missing, the callback is never
        // invoked.
        val scheduleServiceRouter = ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?
        scheduleServiceRouter?.getSvcVisualConfig(object : CallBack<SvcVisualConfigModel, BizCodeModel>() {
            override fun onSuccess(result: SvcVisualConfigModel?) {
                YLog.i(TAG, "getEnableLocalPortraitResolution $result")
                // Negotiation modes 3 and 0 leave the resolution to the server
                if(result?.svcUpNegotiationMode == 3 || result?.svcUpNegotiationMode == 0) {
                    calback?.onSuccess(false)
                } else {
                    calback?.onSuccess(true)
                }
                // The base class onSuccess is called after the caller has already been answered.
                super.onSuccess(result)
            }

            override fun onFailure(msg: BizCodeModel?) {
                YLog.i(TAG, "getEnableLocalPortraitResolution onFailure ${msg?.bizCode}")
                calback.onFailure(msg)
            }
        })
    }

    fun getPortraitResolution(calback: CallBack<Int, BizCodeModel>) {
        val scheduleServiceRouter = ModuleManager.getService("/schedule/service") as IScheduleServiceRouter?
        scheduleServiceRouter?.getSvcVisualConfig(object : CallBack<SvcVisualConfigModel, BizCodeModel>() {
            override fun onSuccess(result: SvcVisualConfigModel?) {
                // Negotiation modes 3 and 0 use the server's resolution
                if(result?.svcUpNegotiationMode == 3 || result?.svcUpNegotiationMode == 0) {
                    YLog.i(TAG, "getPortraitResolution server $result")
                    calback?.onSuccess(result?.svcUpPortraitResolution)
                } else {
                    // The local branch yields 0 if the synchronous local read fails.
                    val convert = getLocalPortResolution()
                    YLog.i(TAG, "getPortraitResolution local $convert")
                    calback?.onSuccess(convert)
                }
            }

            override fun onFailure(msg: BizCodeModel?) {
                YLog.i(TAG, "getPortraitResolution onFailure $msg")
                calback.onFailure(msg)
            }
        })
    }

    private val mUiHandler = Handler(Looper.getMainLooper())
    /**
     * The main looper's thread is captured once, so runOnUiThread can compare against it cheaply.
     */
    private val mUiThread = mUiHandler.looper.thread
    private var mResolution = -1;

    fun initialize() {
        VideoSetting.addObserver(mObserver)
    }

    fun unInitialize() {
        VideoSetting.removeObserver(mObserver)
    }

    private val mObserver : VideoSettingObserver =  object : VideoSettingObserver() {
        override fun onShareModeConfigChanged(mode: Int) {
            postEvent(mListener, Function {
                it.onShareModeConfigChanged(mode)
            })
        }

        override fun onShareSmoothConfigChanged(enable: Boolean) {
            postEvent(mListener, Function {
                it.onShareSmoothConfigChanged(enable)
            })
        }

        override fun onPortraitResolutionChanged(resolution: Int) {
            postEvent(mListener, Function{
                it.onPortraitResolutionChanged(resolution)
            })
            // Off the main thread, the listener notification is only posted, so the camera
            // resolution is applied before listeners hear of it. On the main thread, listeners run
            // first.
            YppCameraManager.getInstance().setResolution(resolution)
        }
    }

    fun addListener(listener: IVideoSettingListener) {
        // Duplicates are ignored, so each listener gets one call per event.
        if(!mListener.contains(listener)) {
            mListener.add(listener)
        }
    }

    fun removeListener(listener: IVideoSettingListener?) {
        if(mListener.contains(listener)) {
            mListener.remove(listener);
        }
    }

    private fun runOnUiThread(action: Runnable) {
        // Calls from other threads are posted to the main thread and run later. On the main thread
        // the action runs inline and synchronously.
        if(Thread.currentThread() != mUiThread) {
            mUiHandler.post(action);
        } else {
            action.run()
        }
    }

    private fun <T> postEvent(listeners: List<T>, function: Function<T>) {
        runOnUiThread {
            // The copy lets a listener add or remove listeners during dispatch without breaking
            // the iteration.
            for(listener in listeners.toList()) {
                // Null entries are skipped rather than passed to the function.
                listener ?: continue
                function.doSomething(listener)
            }
        }
    }
}
