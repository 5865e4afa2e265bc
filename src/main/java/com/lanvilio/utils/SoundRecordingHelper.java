/*
 * Records mono AAC audio from the microphone into a file through one shared MediaRecorder. It
 * reports elapsed seconds to a listener once a second and exposes a rough input level. getInstance
 * returns the single instance, and recording starts both the recorder and the countdown timer.
 * stopRecording stops and releases both, whether called by a caller, a recorder error, the
 * maximum-duration event or loss of audio focus. setMaxDuration rebuilds the timer, and the next
 * recording call reads the new limit.
 */
package com.lanvilio.utils;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.im.core.R;

import java.io.File;

public class SoundRecordingHelper {

    public static final String TAG = "SoundRecordingHelper";

    /**
     * Default limit in seconds, shared by the recorder and the progress timer.
     */
    private static final int MAX_DURATION_DEFAULT = 300;

    /**
     * getMaxAmplitude returns at most 32767, so dividing by 0x8000 keeps the scaled volume below
     * 30.
     */
    private static final int MAX_DB = 0x8000;/**最大录音振幅*/

    private static SoundRecordingHelper mInstance;
    private MediaRecorder mMediaRecorder;
    private AudioHelper mAudioManager;
    private OnRecordingListener mOnRecordingListener;
    private CountDownTimer mCountDownTimer;
    private int mMaxDuration = MAX_DURATION_DEFAULT;

    public interface OnRecordingListener {
        void onProgress(int progress);
    }

    /**
     * Every kind of focus loss, transient and duckable included, ends the recording; nothing
     * pauses it.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    stopRecording();
                    break;
                default:
                    break;
            }
        }
    };

    private SoundRecordingHelper() {
        mAudioManager = AudioHelper.get();
        initTimer();
    }

    private void initTimer() {
        // Runs for mMaxDuration + 1 seconds with one tick per second.
        mCountDownTimer = new CountDownTimer((mMaxDuration+1) * 1000L, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed seconds rounded up. With a 300 s limit and 299.5 s left, ceil(300 −
                // 299.5) gives 1, and the first tick gives 0.
                int duration =(int) Math.ceil(mMaxDuration - millisUntilFinished / 1000F);
                if (mOnRecordingListener != null) {
                    mOnRecordingListener.onProgress(duration);
                }
            }

            @Override
            public void onFinish() {
                if (mOnRecordingListener != null) {
                    mOnRecordingListener.onProgress(mMaxDuration);
                }
            }
        };
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls create only one.
     */
    public static synchronized SoundRecordingHelper getInstance() {
        if (mInstance == null) {
            mInstance = new SoundRecordingHelper();
        }
        return mInstance;
    }

    /**
     * Appends ".aac" to filePath and returns that file's absolute path. On any failure it returns
     * "", after releasing the recorder and showing a failure toast.
     */
    public String recording(String filePath) {
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            // MediaRecorder needs this order: source, output format, encoder settings, output
            // file, prepare, then start. Changing the order makes it throw IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioChannels(1);
            mMediaRecorder.setAudioSamplingRate(16000);
            mMediaRecorder.setAudioEncodingBitRate(48000);
            // The recorder limit in milliseconds matches the timer, so 300 s becomes 300000 ms.
            mMediaRecorder.setMaxDuration(1000*mMaxDuration);
            mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    YLog.e(TAG, "onError:what=" + what + ",extra=" + extra);
                    stopRecording();
                    ToastUtil.toast(AppWrapper.getApp(), R.string.voice_recording_fail);
                }
            });
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    YLog.d(TAG, "onInfo:what=" + what + ",extra=" + extra);
                    // Reaching the limit stops recording and sends the final progress value, the
                    // same one onFinish sends.
                    if(what== MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED){
                        stopRecording();
                        if (mOnRecordingListener != null) {
                            mOnRecordingListener.onProgress(mMaxDuration);
                        }
                    }
                }
            });

            // 创建音频文件
            File file = new File(filePath+".aac");
            filePath=file.getAbsolutePath();
            mMediaRecorder.setOutputFile(filePath);
            //音频采集准备
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // The timer starts only after the recorder has started, so progress follows actual
            // recording.
            mCountDownTimer.start();
            return filePath;
        } catch (Exception e) {
            YLog.e(TAG, "recording", e);
            stopRecording();
            ToastUtil.toast(AppWrapper.getApp(), R.string.voice_recording_fail);
        }
        return "";
    }

    /**
     * A second call finds the recorder null and only cancels the timer.
     */
    public void stopRecording() {
        if (mMediaRecorder != null) {
            try {
                // stop throws when no valid audio was captured, such as right after start. That is
                // logged, and the recorder is still reset and released.
                mMediaRecorder.stop();
            } catch (Exception e) {
                YLog.e(TAG, "stopRecording", e);
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }

    public int getMicVolume() {
        int vol = 0;
        try {
            if (mMediaRecorder != null) {
                // A peak of 16384 gives 16384 × 30 / 32768 = 15, and the result is 0 when not
                // recording.
                vol = (mMediaRecorder.getMaxAmplitude() * 30) / MAX_DB;
            }
        } catch (Exception e) {
            YLog.e(TAG, "getMicVolume", e);
        }
        return vol;
    }
    /**
    * 设置录音最大时长
     * */
    public void setMaxDuration(int maxDuration) {
        // The new timer and limit take effect on the next recording call.
        mMaxDuration = maxDuration;
        initTimer();
    }

    public void setOnRecordingListener(OnRecordingListener onRecordingListener) {
        mOnRecordingListener = onRecordingListener;
    }
}
