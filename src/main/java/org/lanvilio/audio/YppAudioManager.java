/*
 * Process-wide audio control built on the Audio engine, SystemDevice and Android's AudioManager.
 * getInstance creates the single instance. initialize has to run once before any events flow: it
 * hooks a system-device observer and an engine AudioObserver whose callbacks are posted to the
 * main thread and fanned out to the registered IAudioEvent listeners. When
 * VersionHelper.isController() is true, volume-change notifications are forwarded to listeners;
 * otherwise host volume requests are mapped from 0-100 onto the voice-call stream. The other
 * methods wrap engine calls. They report asynchronous results through BusinessHelper tracers to
 * optional callbacks, and synchronous queries treat biz code 900200 as success.
 */
package org.lanvilio.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.AudioAecMode;
import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.aqua.audio.AudioSourceMode;
import com.lanvilio.aqua.audio.NoiseBlockConfig;
import com.lanvilio.aqua.audio_device.Device;
import com.lanvilio.aqua.system_device.SystemDevice;
import com.lanvilio.aqua.system_device.WifiInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.Function;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.VersionHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.deviceservice.manager.DeviceManager;

public class YppAudioManager implements IAudioManager {
    private static final String TAG = "YppAudioManager";
    /**
     * Created lazily in getInstance under the class lock.
     */
    private static YppAudioManager mInstance;
    private boolean isInitialize = false;
    /**
     * Copy-on-write so that posMediaEvent can iterate on the main thread while listeners are added
     * or removed from other threads.
     */
    private final List<IAudioEvent> mAudioEvents = new CopyOnWriteArrayList<>();
    /**
     * Last level written to the voice-call stream by setSystemVolume. It starts at 0.
     */
    private int mSystemSpeakerVolume = 0;
    /**
     * The constructor replaces 5 with the voice-call stream's maximum, and setSystemVolume scales
     * 0-100 onto this range.
     */
    private int mSystemSpeakerMaxVolume = 5;
    /**
     * Observer of host-side system-device events; only the two volume callbacks act, while the
     * Wi-Fi and device-name callbacks do nothing.
     */
    private SystemDeviceObserverWrapper mSystemDeviceObserver = new SystemDeviceObserverWrapper() {
        @Override
        public void onSetSystemVolumeRequest(int value) {
            YLog.i(TAG, "onSetSystemVolumeRequest volume:" + value);
            // The host request is applied only when VersionHelper.isController() is false, and it
            // is posted so the AudioManager write happens on the main thread.
            if (!VersionHelper.isController()) {
                mMainHandler.post(() -> setSystemVolume(value));
            }
        }

        @Override
        public void onSystemVolumeChanged(int oldVolume, int newVolume) {

            YLog.i(TAG, "onSystemVolumeChanged old:" + oldVolume + ", newVolume:" + newVolume);
            // Forwarded only when VersionHelper.isController() is true; posMediaEvent posts again,
            // so listeners run two main-loop turns after this callback.
            if (VersionHelper.isController()) {
                mMainHandler.post(() -> {
                    posMediaEvent(audioEvent -> audioEvent.onYmtSpeakerVolumeChange(oldVolume, newVolume));
                });
            }
        }

        @Override
        public void onWifiInfoChanged(WifiInfo wifiInfo, WifiInfo wifiInfo1) {


        }

        @Override
        public void onDeviceNameChanged(String s, String s1) {

        }
    };
    /** The engine's microphone mute and recording-device errors, handed on to the audio events. */
    private final AudioObserver mAudioObserver = new AudioObserver() {
        @Override
        public void onMute(boolean isMute) {
            // Delivered later on the main thread through posMediaEvent.
            posMediaEvent(audioEvent -> audioEvent.onMicMuteChanged(isMute));
        }

        @Override
        public void onMicDeviceError(String device) {
            // The device string is dropped, so listeners learn only that a recording error
            // happened.
            posMediaEvent(IAudioEvent::onAudioRecordError);
        }
    };
    /**
     * Level that resetCurVolume applies when no current speaker is reported.
     */
    public static final int AUDIO_SPEAKER_VOLUME = 90;
    public static final int AUDIO_HEADSET_VOLUME = 50;
    public static final int AUDIO_BLUETOOTH_VOLUME = 50;

    /**
     * Main-looper handler that serialises all listener delivery and system-volume writes onto the
     * UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AudioManager mAudioManager;

    /**
     * Synchronized lazy singleton; the first call must come after AppWrapper has an application,
     * because the constructor reads the audio service from it.
     */
    public static synchronized YppAudioManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppAudioManager();
        }
        return mInstance;
    }

    private YppAudioManager() {
        mAudioManager = (AudioManager) AppWrapper.getApp().getSystemService(Context.AUDIO_SERVICE);
        mSystemSpeakerMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public synchronized void initialize() {
        // The flag is checked under the instance lock, which stops the observers from being
        // registered twice.
        if (isInitialize) {
            return;
        }
        isInitialize = true;
        mSystemDeviceObserver.setTag(TAG);
        // From here on, volume, mute and microphone-error events can arrive.
        mSystemDeviceObserver.initialize();
        Audio.addObserver(mAudioObserver);
    }

    /**
     * Each call posts one runnable, and inside it every non-null listener receives the function in
     * list order.
     */
    public void posMediaEvent(Function<IAudioEvent> function) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IAudioEvent item : mAudioEvents) {
                    if (item != null) {
                        function.doSomething(item);
                    }
                }
            }
        });
    }

    public static final int AUDIO_EFFECT_DEFAULT = 0;
    public static final int AUDIO_EFFECT_OPEN = 1;
    public static final int AUDIO_EFFECT_CLOSE = 2;

    /**
     * Passes the bypass mode straight to the engine; success and failure are only logged and
     * nothing reaches the caller.
     */
    public void setAudioBypass(int bypass) {
        Audio.setAudioBypass(bypass, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                YLogHelper.logI(TAG, "setAudioBypass onSuccess", bypass);
            }

            @Override
            public void onFailure(int code, String msg) {
                YLogHelper.logI(TAG, "setAudioBypass", bypass + " Result " + code + ", " + msg);
            }
        });
    }

    @Override
    public void getVolume(CallBack<Integer, BizCodeModel> callBack) {
        BusinessHelper<Integer> tracer = BusinessHelper.<Integer>create(callBack)
                .method("getAppVolume")
                .tag(TAG)
                .print();
        // The engine's speaker volume arrives asynchronously, and the tracer hands the value or
        // the error code on to callBack.
        Audio.getSpkVolume(new Callback<Integer>() {
            @Override
            public void onSuccess(Integer value) {
                tracer.success(value);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void setVolume(int volume, CallBack<Void, BizCodeModel> callBack) {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create(callBack)
                .method("setVolume")
                .tag(TAG)
                .param("volume", volume)
                .print();
        // The tracer records the requested volume, then relays the engine's asynchronous outcome
        // to callBack.
        Audio.setSpkVolume(volume, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                tracer.success(unused);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void setSoftAecEnable(boolean enable) {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create()
                .method("setSoftAecEnable")
                .param("enable", enable)
                .tag(TAG)
                .print();
        // The engine takes an int flag, so true becomes 1 and false becomes 0; with no callback
        // the outcome is only traced.
        Audio.enableAec(enable ? 1 : 0, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                tracer.success(unused);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void setSoftAgcEnable(boolean enable) {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create()
                .method("setSoftAgcEnable")
                .tag(TAG)
                .param("enable", enable)
                .print();
        // Unlike AEC, AGC takes the boolean directly.
        Audio.enableAgc(enable, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                tracer.success(unused);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void setChipAecEnable(boolean enable) {

    }

    @Override
    public void setChipAgcEnable(boolean enable) {

    }

    @Override
    public void setChipAnsEnable(boolean enable) {

    }

    @Override
    public void setSoftAnsEnable(boolean enable) {

    }

    @Override
    public void restartCaptureAndPlayout() {
        // Asynchronous restart whose outcome is only logged; callers get no signal of failure.
        Audio.restartCaptureAndPlayout2(new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                YLog.i(TAG, "restartCaptureAndPlayout SUCCESS");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                YLog.i(TAG, "restartCaptureAndPlayout errorCode:" + errorCode + ",msg:" + msg);
            }
        });
    }

    @Override
    public void startAudioCapture() {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create()
                .tag(TAG)
                .method("startAudioCapture");
        // Synchronous restart of capture; the tracer was created without a callback, so the
        // response only feeds the trace.
        Response<Void> response = Audio.restartAudioCapture();
        tracer.response(response.getBizCode(), response.getMessage(), response.getData());
    }

    @Override
    public void startAudioPlayout() {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create()
                .tag(TAG)
                .method("startAudioPlayout");
        // Same synchronous pattern as startAudioCapture, for playout.
        Response<Void> response = Audio.restartAudioPlayout();
        tracer.response(response.getBizCode(), response.getMessage(), response.getData());
    }

    @Override
    public void addAudioEvent(IAudioEvent audioEvent) {
        // The contains check keeps duplicates out, so a listener hears each event once.
        if (!mAudioEvents.contains(audioEvent)) {
            mAudioEvents.add(audioEvent);
        }
    }

    @Override
    public void removeAudioEvent(IAudioEvent audioEvent) {
        mAudioEvents.remove(audioEvent);
    }

    @Override
    public void stopRingTone() {
        // With a null callback the engine's result is not observed.
        Audio.stopRingTone(null);
    }

    @Override
    public int getMaxVolume() {
        // Fixed 0-100 scale, matching the input range that setSystemVolume converts from.
        return 100;
    }

    public boolean isMinVolume(int realVolume) {
        // Levels 0 and 1, and anything negative, count as minimum.
        return realVolume <= 1;
    }

    @Override
    public int getNoiseBlock() {
        BusinessHelper<Integer> tracer = BusinessHelper.<Integer>create()
                .method("getNoiseBlock")
                .tag(TAG);
        Response<NoiseBlockConfig> ans = Audio.isAnsEnabled();
        // A null response skips the tracer and falls through to 0. Only biz code 900200 is read as
        // success: for example, an engine ansNb of 2 returns Middle.
        if (ans != null && ans.getBizCode() == 900200) {
            int noiseBlock = ModelUtil.convert(ans.getData());
            tracer.success(noiseBlock);
            return noiseBlock;
        }
        if (ans != null) {
            tracer.failure(ans.getBizCode(), ans.getMessage());
        }
        // 0 equals NoiseBlockLevel.Off, so a failure reads as noise suppression being off.
        return 0;
    }

    @Override
    public void setSoftAnsEnable(int enable) {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create()
                .method("setSoftAnsEnable")
                .tag(TAG)
                .param("noiseBlock", enable);
        // The level becomes the engine value (High becomes 3, for example), and the same value is
        // passed as both engine arguments.
        int value = ModelUtil.convert(enable);
        Audio.enableAns(value, value, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                tracer.success(unused);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void setYmtSpeakerVolume(int volume, CallBack<Void, BizCodeModel> callBack) {
        BusinessHelper<Void> tracer = BusinessHelper.<Void>create(callBack)
                .tag(TAG)
                .method("setYmtSpeakerVolume")
                .param("volume", volume)
                .print();
        // Writes the system volume through SystemDevice; the tracer relays the asynchronous result
        // to callBack.
        SystemDevice.setSystemVolume(volume, new Callback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                tracer.success(unused);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                tracer.failure(errorCode, msg);
            }
        });
    }

    @Override
    public void getYmtSpeakerVolume(CallBack<Integer, BizCodeModel> callBack) {

        BusinessHelper<Integer> tracer = BusinessHelper.<Integer>create(callBack)
                .tag(TAG)
                .method("getYmtSpeakerVolume");
        // Synchronous read; the tracer passes the response's code, message and value on to
        // callBack.
        Response<Integer> response = SystemDevice.getSystemVolume();
        tracer.response(response.getBizCode(), response.getMessage(), response.getData());
    }

    /**
     * 查询系统是否支持回音消除
     */
    private boolean supportSystemAec() {
        BusinessHelper<Boolean> tracer = BusinessHelper.<Boolean>create()
                .tag(TAG)
                .method("supportSystemAec");
        Response<Boolean> response = Device.isBuiltInAecAvailable();
        // Only 900200 returns the engine's answer; any other code is traced and reported as no
        // support.
        if (response.getBizCode() == 900200) {
            tracer.success(response.getData());
            return response.getData();
        }
        tracer.failure(response.getBizCode(), response.getMessage());
        return false;
    }

    /**
     * 将 0-100 的音量换算成系统通话音量并设置
     */
    private void setSystemVolume(int volume) {
        // Scales 0-100 onto the stream range and rounds: with a maximum of 5, an input of 50 gives
        // 2.5, which rounds to 3, and 100 gives 5.
        int systemVol = Math.round((volume / 100f) * mSystemSpeakerMaxVolume);      //转换成系统调节范围内的值
        // setStreamVolume is skipped when the mapped level equals the stream's current level. Flag 0
        // asks for no volume UI or sound.
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) != systemVol) {
            mSystemSpeakerVolume = systemVol;
            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, mSystemSpeakerVolume, 0);
            YLogHelper.Set.logI(TAG, "setSystemVolume", "volume " + volume + ", systemVolume " + systemVol);
        }
    }

    /**
     * 获取通话时，系统设置的通话音量
     */
    public int getVoiceCallVolume() {
        // Raw stream level, from 0 to the stream maximum, not the 0-100 scale that setSystemVolume
        // takes.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * 获取扬声器是否处于静音状态
     *
     * @return
     */
    public boolean isSpkMute() {
        Response<Boolean> spkMuted = Audio.isSpkMuted();
        // Any code other than 900200 is read as not muted.
        if (spkMuted.getBizCode() == 900200) {
            YLog.i(TAG, "isSpkMute : code = " + spkMuted.getBizCode() + " getData = " + spkMuted.getData());
            return spkMuted.getData();
        } else {
            YLog.i(TAG, "isSpkMute : code = " + spkMuted.getBizCode());
            return false;
        }
    }

    /**
     * 设置扬声器是否静音
     *
     * @param isMute
     */
    public void setSpkMute(boolean isMute) {
        // Synchronous call whose result is only logged.
        Response<Void> response = Audio.muteSpk(isMute);
        YLog.i(TAG, "setSpkMute : code = " + response.getBizCode() + " message = " + response.getMessage() + " isMute = " + isMute);
    }

    public void resetCurVolume() {
        // Restores the saved volume for whichever speaker DeviceManager reports in use.
        resetCurVolume(DeviceManager.getInstance().getCurrentUsedSpeaker());
    }

    private void resetCurVolume(String device) {
        // With no device known, the volume falls back to AUDIO_SPEAKER_VOLUME, which is 90.
        if (device == null) {
            YppAudioManager.getInstance().setVolume(AUDIO_SPEAKER_VOLUME, null);
            return;
        }
        // Each known route restores its level from SettingsManager. SpeakerPhone and None share
        // the speaker-phone level, and an unrecognised name leaves the volume unchanged.
        switch (device) {
            case "WiredHeadset":
                setVolume(SettingsManager.getInstance().getWiredHeadsetVolume(), null);
                break;
            case "Earpiece":
                setVolume(SettingsManager.getInstance().getEarpieceVolume(), null);
                break;
            case "Bluetooth":
                setVolume(SettingsManager.getInstance().getBluetoothVolume(), null);
                break;
            case "SpeakerPhone":
            case "None":
                setVolume(SettingsManager.getInstance().getSpeakerPhoneVolume(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean enableYrtcEngine() {
        Response<Boolean> mediaYrtcEnable = Audio.getMediaYrtcEnable();
        // Only data equal to Boolean.TRUE counts; null data or a failed query gives false.
        return Boolean.TRUE.equals(mediaYrtcEnable.getData());
    }

    @Override
    public void setEnableYrtcEngine(boolean enable) {
        Audio.setMediaYrtcEnable(enable);
    }

    @Override
    public int getAudioChipAec() {
        Response<AudioAecMode.Data> aecMode = Audio.getAudioAecMode();
        if (aecMode.getBizCode() == 900200) {
            YLog.i(TAG, "getAudioChipAec " + aecMode.getData());
            // On success the mode is unwrapped from the response data.
            return aecMode.getData().getData();
        }
        YLog.e(TAG, "getAudioChipAec " + aecMode.getBizCode());
        // On failure the biz code itself is returned in place of a mode.
        return aecMode.getBizCode();
    }

    @Override
    public void setAudioChipAec(int mode) {
        YLog.i(TAG, "setAudioChipAec " + mode);
        Audio.setAudioAecMode(mode);
    }

    @Override
    public int getAudioSource() {
        Response<AudioSourceMode.Data> sourceMode = Audio.getAudioSourceMode();
        if (sourceMode.getBizCode() == 900200) {
            return sourceMode.getData().getData();
        }
        YLog.e(TAG, "getAudioSource " + sourceMode.getBizCode());
        // As in getAudioChipAec, a failure returns the biz code instead of a mode.
        return sourceMode.getBizCode();
    }

    @Override
    public void setAudioSource(int mode) {
        Audio.setAudioSourceMode(mode);
    }

    @Override
    public boolean isAudioFocus() {
        Response<Boolean> audioFocusStatus = Audio.getAudioFocusStatus();
        YLog.i(TAG, "isAudioFocus code:" + audioFocusStatus.getBizCode() + ", result:" + audioFocusStatus.getData());
        // The biz code is only logged: any non-null data is returned as it is, and null data
        // counts as having focus.
        if (audioFocusStatus.getData() != null) {
            return audioFocusStatus.getData();
        }
        return true;
    }

}
