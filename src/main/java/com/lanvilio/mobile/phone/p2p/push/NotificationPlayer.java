/*
 * Singleton that starts a looping ring tone and a repeating vibration according to the device
 * ringer mode, and stops them again. play() calls stop() first, so the two shared fields hold at
 * most one running player and one vibrator at a time. In vibrate mode only vibration runs, in
 * normal mode both ring and vibration run, and in silent mode nothing runs.
 */
package com.lanvilio.mobile.phone.p2p.push;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.mobile.phone.p2p.action.RingAction;
import com.lanvilio.mobile.phone.utils.LoopPlayer;
import com.lanvilio.ui.phone.mobile.R;

class NotificationPlayer {

  private static NotificationPlayer mInstance;

  private Vibrator mVibrator;
  private LoopPlayer mPlayer;

  public static synchronized NotificationPlayer getInstance() {
    if (mInstance == null) {
      mInstance = new NotificationPlayer();
    }
    return mInstance;
  }

  public void play() {
    // Releases any earlier ring or vibration first, so calling play() twice does not stack
    // players.
    stop();
    AudioManager manager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
    // Falls back to normal mode when the audio service is unavailable, so the ring still plays.
    int ringMode = AudioManager.RINGER_MODE_NORMAL;
    if (manager != null) {
      ringMode = manager.getRingerMode();
    }
    // Silent mode, or any other value, matches no case and leaves everything stopped.
    switch (ringMode) {
      case AudioManager.RINGER_MODE_VIBRATE:
        if (Build.VERSION.SDK_INT >= 31) {
          VibratorManager vibratorManager = (VibratorManager) AppWrapper.getApp().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
          mVibrator = vibratorManager.getDefaultVibrator();
        } else {
          mVibrator = (Vibrator) AppWrapper.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // Repeat index 0 loops the pattern from its start until stop() calls cancel().
        mVibrator.vibrate(RingAction.RING_VIBRATE_PATTERN, 0);
        break;
      case AudioManager.RINGER_MODE_NORMAL:
        playRing();
        vibrate();
        break;
    }

  }

  private void playRing() {
    mPlayer = new LoopPlayer(AppWrapper.getApp(),
        R.raw.tk_income, AudioManager.STREAM_RING);
    mPlayer.start();
  }

  private void vibrate() {
    // Tags the vibration with ringtone usage and sonification content type.
    AudioAttributes vibrationAttributes =
        new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build();
    if (Build.VERSION.SDK_INT >= 31) {
      VibratorManager vibratorManager = (VibratorManager) AppWrapper.getApp().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
      mVibrator = vibratorManager.getDefaultVibrator();
    } else {
      mVibrator = (Vibrator) AppWrapper.getApp().getSystemService(Context.VIBRATOR_SERVICE);
    }
    mVibrator.vibrate(RingAction.RING_VIBRATE_PATTERN, 0, vibrationAttributes);
  }

  /**
   * Each field is released only if set, and nulling both lets the next play() start from a clean
   * state.
   */
  public void stop() {
    if (mVibrator != null) {
      mVibrator.cancel();
      mVibrator = null;
    }
    if (mPlayer != null) {
      mPlayer.stop();
      mPlayer = null;
    }
  }

}
