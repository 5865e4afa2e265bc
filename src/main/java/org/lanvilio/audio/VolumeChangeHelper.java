/*
 * Turns Android volume-change broadcasts into listener callbacks. After
 * registerVolumeChangeReceiver puts the receiver on the application context, each broadcast is
 * sorted by stream type. Music, ring or voice-call changes then go out to every registered
 * AudioVolumeListener. The listener list is copy-on-write, so listeners may be added or removed
 * while a broadcast is being delivered. unregisterVolumeChangeReceiver detaches the receiver
 * again.
 */
package org.lanvilio.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VolumeChangeHelper {
    public static final String TAG = "VolumeHelper";
    // 广播 intent 相关属性
    public static final String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Extra holding the AudioManager stream constant of the changed stream; it is read with -1 as
     * the default when absent.
     */
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Iteration works on a snapshot, so a listener that removes itself during a callback does not
     * disturb the loop.
     */
    private List<AudioVolumeListener> mAudioVolumeListenerList = new CopyOnWriteArrayList<>();

    public VolumeChangeHelper() {
    }

    public void addVolumeChangeListener(AudioVolumeListener listener) {
        // The contains check keeps each listener in the list once, so it is notified once per
        // broadcast.
        if (!mAudioVolumeListenerList.contains(listener)) {
            mAudioVolumeListenerList.add(listener);
        }
    }

    public void removeVolumeChangeListener(AudioVolumeListener listener) {
        mAudioVolumeListenerList.remove(listener);
    }

    /**
     * 作用域必须为应用的全局作用域
     */
    public void registerVolumeChangeReceiver() {
        // The receiver is registered on the application object, so it outlives any single screen
        // and has to be paired with unregisterVolumeChangeReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGE_ACTION);

        if (mVolumeBroadCastReceiver != null) {
            AppWrapper.getApp().registerReceiver(mVolumeBroadCastReceiver, intentFilter);
        }
    }

    public void unregisterVolumeChangeReceiver() {
        // Android throws when asked to unregister a receiver that is not registered; the catch
        // turns that into a log line, so a second unregister call does not propagate an exception.
        try {
            if (mVolumeBroadCastReceiver != null) {
                AppWrapper.getApp().unregisterReceiver(mVolumeBroadCastReceiver);
            }
        } catch (Exception e) {
            YLog.e(TAG, "unregisterVolumeChangeReceiver " + e.getLocalizedMessage());
        }
    }

    private BroadcastReceiver mVolumeBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (VOLUME_CHANGE_ACTION.equals(action)) {
                // A broadcast without the extra gives -1, which matches no case below.
                int volumeType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                // Only music, ring and voice-call streams are forwarded; every other stream type
                // is ignored.
                switch (volumeType) {
                    case AudioManager.STREAM_MUSIC:
                        YLog.i(TAG, "VOLUME_CHANGE_ACTION -> STREAM_MUSIC");
                        onMusicVolumeChanged();
                        break;
                    case AudioManager.STREAM_RING:
                        YLog.i(TAG, "VOLUME_CHANGE_ACTION -> STREAM_RING");
                        onRingVolumeChanged();
                        break;
                    case AudioManager.STREAM_VOICE_CALL:
                        YLog.i(TAG, "VOLUME_CHANGE_ACTION -> STREAM_VOICE_CALL");
                        onVoiceCallVolumeChanged();
                        break;
                }
            }
        }
    };

    private void onMusicVolumeChanged() {
        for (AudioVolumeListener listener : mAudioVolumeListenerList) {
            listener.onMusicVolumeChange();
        }
    }

    private void onRingVolumeChanged() {
        for (AudioVolumeListener listener : mAudioVolumeListenerList) {
            listener.onRingVolumeChange();
        }
    }

    private void onVoiceCallVolumeChanged() {
        for (AudioVolumeListener listener : mAudioVolumeListenerList) {
            listener.onVoiceCallVolumeChange();
        }
    }

    public interface AudioVolumeListener {
        void onMusicVolumeChange();

        void onRingVolumeChange();

        void onVoiceCallVolumeChange();
    }
}
