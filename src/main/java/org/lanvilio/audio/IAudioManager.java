package org.lanvilio.audio;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Audio control contract. Methods taking a CallBack deliver their result through it rather than as
 * a return value. The others act or answer immediately.
 */
public interface IAudioManager {
    void initialize();

    /**
     * 启动语音通道
     */
    void startAudioCapture();

    /**
     * 启动播放通道
     */
    void startAudioPlayout();

    /**
     * 添加音量监听事件
     */
    void addAudioEvent(IAudioEvent event);

    /**
     * 移除音量监听事件
     */
    void removeAudioEvent(IAudioEvent event);


    /**
     * The volume arrives later through the callback, not as a return value.
     */
    void getVolume(CallBack<Integer, BizCodeModel> callback);

    /**
     * 停止铃声播放
     */
    void stopRingTone();

    /**
     * 获取底噪消除等级
     */
    @NoiseBlockLevel
    int getNoiseBlock();

    /**
     * 设置底噪消除模式
     *
     * @param value
     */
    void setSoftAnsEnable(int value);

    /**
     * 设置整体音量
     */
    void setVolume(int volume, CallBack<Void, BizCodeModel> callback);

    /**
     * 设置系统音量
     */
    void setYmtSpeakerVolume(int value, CallBack<Void, BizCodeModel> callback);

    /**
     * 获取系统音量
     */
    void getYmtSpeakerVolume(CallBack<Integer, BizCodeModel> callback);

    /**
     * 获取最大音量值
     */
    int getMaxVolume();

    /**
     * <p>设置软件 回声消除状态</p>
     *
     * @param enable 是否启用
     */
    void setSoftAecEnable(boolean enable);

    /**
     * <p>设置自动增益状态</p>
     *
     * @param enable 是否启用
     */
    void setSoftAgcEnable(boolean enable);

    /**
     * <p>设置噪音消除状态</p>
     *
     * @param enable 是否启用
     */
    void setSoftAnsEnable(boolean enable);

    /**
     * 设置芯片端回声消除状态（废弃）
     *
     * @param enable
     */
    void setChipAecEnable(boolean enable);

    /**
     * 设置芯片端自动增益（废弃）
     *
     * @param enable
     */
    void setChipAgcEnable(boolean enable);

    /**
     * 设置芯片端噪音消除状态（废弃）
     *
     * @param enable 是否启用
     */
    void setChipAnsEnable(boolean enable);

    /**
     * 是否启动 Yrtc 音频引擎
     *
     * @return true 为启动 Yrtc，否则为 Yvoip
     */
    boolean enableYrtcEngine();

    /**
     * 设置是否启用 Yrtc 音频引擎
     *
     * @param enable true 为启动 Yrtc，否则为 Yvoip
     */
    void setEnableYrtcEngine(boolean enable);

    /**
     * 获取音频芯片软件处理回音消除
     */
    int getAudioChipAec();

    /**
     * 设置音频芯片软件处理回音消除
     *
     * @param mode
     */
    void setAudioChipAec(int mode);

    /**
     * 获取当前软件音频源模式
     *
     * return 返回当前的音频模式
     */
    int getAudioSource();

    /**
     * 设置音频源模式
     *
     * @param mode
     */
    void setAudioSource(int mode);

    /**
     * 是否获取到音频焦点
     *
     * @return true 获取到音频焦点，false 未获取到
     */
    boolean isAudioFocus();

    /**
     * 重启通话录音和播放
     */
    void restartCaptureAndPlayout();

    /**
     * Source retention only: these are plain ints with no runtime type, so any int can still be
     * passed where a NoiseBlockLevel is expected. Off (0) is also what getNoiseBlock reports when
     * the level is unset or cannot be read.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NoiseBlockLevel {

        /**
         * 表示底噪消除状态是未设置。
         */
        int Off = 0;

        /**
         * 表示底噪消除状态是低水平。
         */
        int Low = 1;

        /**
         * 表示底噪消除状态是中水平。
         */
        int Middle = 2;

        /**
         * 表示底噪消除状态是高水平。
         */
        int High = 3;
    }
}
