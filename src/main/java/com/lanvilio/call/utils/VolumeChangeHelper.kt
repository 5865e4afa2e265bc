/*
 * Keeps the speaker mute state in step with the voice-call stream volume. After
 * registerVolumeChangeListener, a receiver handles voice-call volume broadcasts: it mutes at the
 * stream minimum and unmutes at any other level. onKeyDown sends volume keys to a thread-pool job
 * that acts only while the speaker phone is in use, muting at the minimum on volume-down and
 * unmuting at the maximum. Both paths share mLastVolume and the AudioManager fetched in init, and
 * each mute change is followed by a speaker-change notification to DeviceManager.
 */
package com.lanvilio.call.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.view.KeyEvent

import com.lanvilio.base.AppWrapper
import com.lanvilio.base.debug.YLog
import com.lanvilio.base.thread.Job
import com.lanvilio.base.thread.ThreadPool
import com.lanvilio.base.utils.ToastUtil
import com.lanvilio.yltalk.R

import org.lanvilio.audio.YppAudioManager
import org.lanvilio.deviceservice.manager.DeviceManager

class VolumeChangeHelper(var context: Context) {
    companion object {
        const val TAG = "VolumeChangeHelper"
        /**
         * Raw action and extra strings that incoming volume broadcasts are matched against.
         */
        const val VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }

    /**
     * Voice-call volume from the last read; null before the first read or when no AudioManager was
     * obtained.
     */
    private var mLastVolume: Int? = null
    private var mVolumeBroadCastReceiver: VolumeBroadCastReceiver? = null
    private var mAudioManager: AudioManager? = null

    init {
        // The as? cast leaves mAudioManager null if the service is not an AudioManager, and every
        // later volume read then yields null.
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    fun registerVolumeChangeListener() {
        try {
            mVolumeBroadCastReceiver = VolumeBroadCastReceiver()
            val filter = IntentFilter()
            filter.addAction(VOLUME_CHANGE_ACTION)
            context.registerReceiver(mVolumeBroadCastReceiver, filter)
            // Seeds mLastVolume with the current voice-call volume; any exception in registration
            // or this read is only logged.
            mLastVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        } catch (e: Exception) {
            YLog.e(TAG, e.toString())
        }
    }

    fun unregisterReceiver() {
        context.unregisterReceiver(mVolumeBroadCastReceiver)
        mVolumeBroadCastReceiver = null
    }

    // 监听按下音量
    fun onKeyDown(keyCode: Int, event: KeyEvent) {
        // The work runs in a ThreadPool job, not on the caller's thread; keys other than volume up
        // and down do nothing, and the event argument is not read.
        ThreadPool.post(object : Job<Void>(TAG) {
            override fun run(): Void? {
                when (keyCode) {
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                        dealVolume(true)
                    }
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                        dealVolume(false)
                    }
                }
                return null
            }

            override fun finish(result: Void?) {
            }
        })
    }

    private fun dealVolume(isUp: Boolean) {
        try {
            // 外放时：音量降到最小则禁音，升到最大则取消禁音
            if ("SpeakerPhone" == DeviceManager.getInstance().currentUsedSpeaker) {
                val streamMinVolume = mAudioManager?.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
                val streamMaxVolume = mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
                // Refreshes mLastVolume from AudioManager so the comparisons below use the current
                // level.
                mLastVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                YLog.i(TAG, "mLastVolume: $mLastVolume,streamMinVolume: $streamMinVolume,streamMaxVolume: $streamMaxVolume")
                // Example: min 1, max 5. A reading of 1 on volume-down while unmuted mutes and
                // shows a toast, and volume-up at 1 changes nothing. A reading of 5 while muted
                // unmutes whichever key was pressed.
                if (mLastVolume == streamMinVolume) {
                    if (!YppAudioManager.getInstance().isSpkMute && !isUp) {
                        YppAudioManager.getInstance().setSpkMute(true)
                        DeviceManager.getInstance().notifyCurrentUsedSpeakerChanged()
                        ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_audio_device_mute_toast))
                        YLog.i(TAG, "mLastVolume: $mLastVolume,streamMinVolume: $streamMinVolume")
                    }
                } else if (mLastVolume == streamMaxVolume && YppAudioManager.getInstance().isSpkMute) {
                    YppAudioManager.getInstance().setSpkMute(false)
                    DeviceManager.getInstance().notifyCurrentUsedSpeakerChanged()
                    YLog.i(TAG, "mLastVolume: $mLastVolume,streamMinVolume: $streamMinVolume")
                }
            }
        } catch (e: Exception) {
            YLog.e(TAG, e.toString())
        } catch (e: Throwable) {
            YLog.e(TAG, e.toString())
        }
    }

    /**
     * Inner class, so it can update the helper's mLastVolume and use its AudioManager.
     */
    inner class VolumeBroadCastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            YLog.i(TAG, "streamType:" + intent?.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1))
            // A missing stream-type extra reads as -1, which does not equal STREAM_VOICE_CALL, so
            // only voice-call volume broadcasts go on.
            if (intent != null && VOLUME_CHANGE_ACTION == intent.action && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) ==
                    AudioManager.STREAM_VOICE_CALL) {
                try {
                    mLastVolume = mAudioManager?.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
                    val streamMinVolume = mAudioManager?.getStreamMinVolume(AudioManager.STREAM_VOICE_CALL)
                    YLog.i(TAG, "mLastVolume: $mLastVolume,streamMinVolume: $streamMinVolume")

                    // 通话音量为最小值时禁音，否则取消禁音
                    if (mLastVolume == streamMinVolume) {
                        // Muting happens only on entering the minimum; if already muted, the toast
                        // and notification are skipped. Example: min 1, a change from 3 to 1 mutes
                        // once, and a later change to 2 unmutes.
                        if (!YppAudioManager.getInstance().isSpkMute) {
                            YppAudioManager.getInstance().setSpkMute(true)
                            DeviceManager.getInstance().notifyCurrentUsedSpeakerChanged()
                            ToastUtil.toast(AppWrapper.getApp(), AppWrapper.getString(R.string.tk_audio_device_mute_toast))
                            YLog.i(TAG, "mute: $mLastVolume,currentMinVolume: $streamMinVolume")
                        }
                    } else if (YppAudioManager.getInstance().isSpkMute) {
                        YppAudioManager.getInstance().setSpkMute(false)
                        DeviceManager.getInstance().notifyCurrentUsedSpeakerChanged()
                        YLog.i(TAG, "unMute: $mLastVolume,currentMinVolume: $streamMinVolume")
                    }
                } catch (e: Exception) {
                    YLog.e(TAG, e.toString())
                } catch (e: Throwable) {
                    YLog.e(TAG, e.toString())
                }

            }
        }
    }
}
