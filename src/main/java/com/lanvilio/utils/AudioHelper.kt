/*
 * Wraps the system AudioManager behind one lazily created instance and reports ringer mode changes
 * to registered listeners. The constructor fetches the AudioManager once and registers a broadcast
 * receiver for ringer mode changes; each broadcast goes to every listener in the list that the
 * register and unregister methods maintain. Most of the other methods forward to AudioManager, log
 * the value or the call, and fall back to a fixed default through null-safe calls when no manager
 * is held. The two call-focus methods reach AudioManager by reflection, and any failure there is
 * printed and then ignored.
 */
package com.lanvilio.utils

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

class AudioHelper {

    companion object {
        private const val TAG = "AudioHelper"

        private var sInstance: AudioHelper? = null

        /**
         * Only called from the synchronized get(), so two threads cannot each create an instance.
         */
        private fun getSInstance(): AudioHelper? {
            if (sInstance == null) {
                sInstance = AudioHelper()
            }
            return sInstance
        }

        @JvmStatic
        @Synchronized
        fun get(): AudioHelper {
            val instance = getSInstance()
            checkNotNull(instance)
            return instance
        }
    }


    /**
     * Copy-on-write, so the receiver can iterate over the list while other threads register or
     * unregister listeners, without a ConcurrentModificationException.
     */
    private val mListener: MutableList<OnVolumeStreamTypeChangeListener> = CopyOnWriteArrayList()
    private var mAudioManager: AudioManager? = null

    /**
     * Private, so get() is the only way to obtain an instance and the broadcast receiver is
     * registered once.
     */
    private constructor() {
        mAudioManager =
            AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val filter = IntentFilter()
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
        AppWrapper.getApp().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (AudioManager.RINGER_MODE_CHANGED_ACTION == intent?.action) {
                    // Each listener receives the new ringer mode (0 silent, 1 vibrate, 2 normal,
                    // as documented below), or -1 when the extra is absent.
                    val type = intent!!.getIntExtra(AudioManager.EXTRA_RINGER_MODE, -1)
                    YLog.i(TAG, "RINGER_MODE_CHANGED:${type}")
                    for (listener in mListener) {
                        listener.onChange(type)
                    }
                }
            }
        }, filter)
    }


    fun isWiredHeadsetOn(): Boolean {
        val result = mAudioManager?.isWiredHeadsetOn
        YLog.i(TAG, "isWiredHeadsetOn $result")
        return result ?: false
    }

    fun isBluetoothA2dpOn(): Boolean {
        var result = mAudioManager?.isBluetoothA2dpOn
        YLog.i(TAG, "isBluetoothA2dpOn $result")
        return result ?: false
    }


    fun isBluetoothScoOn(): Boolean {
        var result = mAudioManager?.isBluetoothScoOn
        YLog.i(TAG, "isBluetoothScoOn $result")
        return result ?: false
    }


    fun isSpeakerphoneOn(): Boolean {
        var result = mAudioManager?.isSpeakerphoneOn
        YLog.i(TAG, "isSpeakerphoneOn $result")
        return result ?: false
    }


    /**
     * 获取当前声音模式
     * @return 返回值类型为int，0：静音，1：震动，2：铃声
     */
    fun getRingerMode(): Int {
        val result = mAudioManager?.ringerMode
        YLog.i(TAG, "getRingerMode $result")
        // The fallback 2 is RINGER_MODE_NORMAL, and it is returned when no manager is held.
        return result ?: 2
    }


    /**
     * 设置声音模式
     * @param ringerMode
     *      RINGER_MODE_SILENT【0】【静音】
     *      RINGER_MODE_VIBRATE【1】【震动】
     *      RINGER_MODE_NORMAL 【2】【铃声】
     */
    fun setRingerMode(ringerMode: Int) {
        mAudioManager?.ringerMode = ringerMode
        YLog.i(TAG, "setRingerMode $ringerMode")
    }

    /**
     * 设置音频模式
     * @param mode
     *       MODE_NORMAL:正常 0
     *       MODE_RINGTONE:来电状态 1
     *       MODE_IN_CALL:通话状态 2
     *       MODE_IN_COMMUNICATION:通信状态 3. VOIP通讯时使用。
     *       MODE_CALL_SCREENING:电话监听状态 4
     *
     */
    fun setMode(mode: Int) {
        mAudioManager?.mode = mode
        YLog.i(TAG, "setMode $mode")
    }

    /**
     * 获取音频模式
     */
    fun getMode(): Int {
        val result = mAudioManager?.mode
        YLog.i(TAG, "getMode $result")
        return result ?: AudioManager.MODE_NORMAL
    }


    fun getStreamVolume(streamType: Int): Int {
        var result = mAudioManager?.getStreamVolume(streamType)
        YLog.i(TAG, "getStreamVolume type:${streamType},result:${result}")
        return result ?: 0
    }

    fun getStreamMaxVolume(streamType: Int): Int {
        var result = mAudioManager?.getStreamMaxVolume(streamType)
        YLog.i(TAG, "getStreamMaxVolume type:${streamType},result:${result}")
        return result ?: 0
    }


    fun setStreamVolume(streamType: Int, index: Int) {
        try {
            // When the ringer is silent, the volume is left unchanged and only a log line is
            // written. With no manager, ringerMode is null and passes the check, but the null-safe
            // call then does nothing.
            val ringerMode: Int? = mAudioManager?.ringerMode
            YLog.i(TAG, "setStreamVolume type:${streamType},result:${index},ringerMode:${ringerMode}")
            if (ringerMode != AudioManager.RINGER_MODE_SILENT) {
                // Flags 0 means no volume UI is shown and no sound is played.
                mAudioManager?.setStreamVolume(streamType, index, 0)
            } else {
                YLog.i(TAG, "Ringer Mode is silent")
            }

        } catch (e: Exception) {
            YLog.i(TAG, e.message)
        }
    }


    fun setSpeakerphoneOn(on: Boolean) {
        YLog.i(TAG, "setSpeakerphoneOn ${on}")
        mAudioManager?.isSpeakerphoneOn = on
    }

    fun setBluetoothScoOn(on: Boolean) {
        YLog.i(TAG, "setBluetoothScoOn ${on}")
        mAudioManager?.isBluetoothScoOn = on
    }


    fun startBluetoothSco() {
        YLog.i(TAG, "startBluetoothSco")
        mAudioManager?.startBluetoothSco()
    }

    fun stopBluetoothSco() {
        YLog.i(TAG, "stopBluetoothSco")
        mAudioManager?.stopBluetoothSco()
    }


    fun isBluetoothScoAvailableOffCall(): Boolean {
        var result = mAudioManager?.isBluetoothScoAvailableOffCall
        YLog.i(TAG, "isBluetoothScoAvailableOffCall ${result}")
        return result ?: false
    }


    @SuppressLint("NewApi")
    fun requestAudioFocus(
        l: AudioManager.OnAudioFocusChangeListener,
        streamType: Int,
        durationHint: Int
    ): Int {
        // -1 marks the no-manager case and is kept apart from the result codes that AudioManager
        // itself returns.
        val result =
            mAudioManager?.requestAudioFocus(l, streamType, durationHint)
                ?: -1
        YLog.i(TAG, "requestAudioFocus result = $result")
        return result
    }

    fun abandonAudioFocus(l: AudioManager.OnAudioFocusChangeListener): Int {
        val result =
            mAudioManager?.abandonAudioFocus(l) ?: -1
        YLog.i(TAG, "abandonAudioFocus result = $result")
        return result
    }


    @SuppressLint("DiscouragedPrivateApi")
    fun requestAudioFocusForCall(streamType: Int, durationHint: Int) {
        try {
            // getMethod finds only public methods; if the lookup or the invoke fails, the stack
            // trace is printed and the call has no effect.
            val method: Method = AudioManager::class.java.getMethod(
                "requestAudioFocusForCall",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(mAudioManager, streamType, durationHint)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("DiscouragedPrivateApi")
    fun abandonAudioFocusForCall() {
        try {
            // Follows the same reflective pattern as requestAudioFocusForCall: any failure is
            // printed and then ignored.
            val method: Method = AudioManager::class.java.getMethod("abandonAudioFocusForCall")
            method.isAccessible = true
            method.invoke(mAudioManager)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    fun registerOnVolumeStreamTypeChangeListener(listener: OnVolumeStreamTypeChangeListener) {
        // The contains check stops a listener from being added, and so notified, twice;
        // unregistering a listener that was never added does nothing.
        if (!mListener.contains(listener)) {
            mListener.add(listener)
        }
    }

    fun unRegisterOnVolumeStreamTypeChangeListener(listener: OnVolumeStreamTypeChangeListener) {
        mListener.remove(listener)
    }

    interface OnVolumeStreamTypeChangeListener {
        /**
         * The default body is empty, so implementers need not override onChange.
         */
        fun onChange(type: Int) {

        }
    }
}
