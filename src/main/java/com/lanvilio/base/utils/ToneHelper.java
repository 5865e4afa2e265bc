/*
 * Plays a short dial-pad tone for a key press through one shared ToneGenerator on the DTMF stream.
 * startTone first checks the ringer mode and the system setting for dialing tones, then hands the
 * key to a background task on ThreadPool's single executor. That task and release touch the
 * generator only while holding mToneGeneratorLock, so a tone never starts on a released generator.
 * The generator is created only in the constructor, so once release has run every later tone is
 * skipped.
 */
package com.lanvilio.base.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.provider.Settings;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;

import java.util.concurrent.locks.ReentrantLock;

public class ToneHelper {
    private static final String TAG = "ToneHelper";

    /**
     * Stays null if creation failed or after release; every use checks for null first.
     */
    private ToneGenerator mTone = null;
    private ReentrantLock mToneGeneratorLock = new ReentrantLock();
    /**
     * Each tone lasts 100 ms; the volume is on the ToneGenerator scale of 0 to 100.
     */
    private int TONE_LENGTH_MS = 100;
    private int TONE_VOLUME = 100;

    private Context mContext;
    private AudioManager mAudioManager;

    public ToneHelper(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);

        mToneGeneratorLock.tryLock();
        try {
            if (mTone == null) {
                try {
                    mTone = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME);
                } catch (Exception e) {
                    e.printStackTrace();
                    mTone = null;
                }
            }
        } catch (Exception e) {
            YLog.e(TAG, "dtmf toneGenerator init failed!");
        } finally {
            mToneGeneratorLock.unlock();
        }
    }

    public void startTone(int key) {
        int ringerMode = mAudioManager.getRingerMode();
        // A missing setting reads as 0, which counts as tones switched off.
        int dtmfTone = Settings.System.getInt(mContext.getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 0);
        YLog.i(TAG, "playTone: ringerMode=" + ringerMode + " dtmfTone=" + dtmfTone);
        if (ringerMode == AudioManager.RINGER_MODE_SILENT
                || ringerMode == AudioManager.RINGER_MODE_VIBRATE || dtmfTone == 0) {
            return;
        }
        // The key is passed unchanged to ToneGenerator as the tone type.
        new ToneTask(key).executeOnExecutor(ThreadPool.getSingleExecutor());
    }

    private class ToneTask extends AsyncTask<Void, Void, Void> {
        private int mKey;

        public ToneTask(int key) {
            mKey = key;
        }

        @Override
        protected Void doInBackground(Void... params) {
            mToneGeneratorLock.lock();
            try {
                if (mTone != null) {
                    mTone.startTone(mKey, TONE_LENGTH_MS);
                }
            } catch (Exception e) {
                e.printStackTrace();
                YLog.e(TAG, "play dtmf tone failed!" + mKey);
            } finally {
                mToneGeneratorLock.unlock();
            }
            return null;
        }
    }


    public void release() {
        mToneGeneratorLock.lock();
        try {
            if (mTone != null) {
                mTone.release();
                mTone = null;
            }
        } finally {
            mToneGeneratorLock.unlock();
        }
    }
}
