/*
 * Callback contract through which microphone mute changes, speaker volume changes and
 * recording-device errors reach listeners. The nested Default lets a listener override only the
 * callbacks it needs.
 */
package org.lanvilio.audio;

public interface IAudioEvent {
    /**
     * 麦克风声音回调
     *
     * @param muted true 麦克风处于使用状态，false 麦克风状态
     */
    void onMicMuteChanged(boolean muted);

    /**
     * 音量回调更新
     *
     * @param oldValue
     * @param newValue
     */
    void onYmtSpeakerVolumeChange(int oldValue, int newValue);

    /**
     * 录音设备异常
     */
    void onAudioRecordError();

    /**
     * Every method is empty, so a subclass can leave any callback it doesn't override as a no-op.
     */
    class Default implements IAudioEvent {
        @Override
        public void onMicMuteChanged(boolean muted) {
        }

        @Override
        public void onYmtSpeakerVolumeChange(int oldValue, int newValue) {
        }

        @Override
        public void onAudioRecordError() {
        }
    }

}
