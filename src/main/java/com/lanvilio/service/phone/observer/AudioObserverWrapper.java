/*
 * Adapts AudioObserver callbacks into overridable hooks that do nothing by default. Audio events
 * pass through the shared NoticeHelper and are decoded by type, microphone health becomes a single
 * availability flag, and a speaker-open failure is only logged. initialize adds the observer built
 * in the constructor, and unInitialize removes that same instance.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;

public class AudioObserverWrapper extends AbsNativeObserverWrapper<AudioObserver> {

    private static final String TAG = "AudioObserverWrapper";

    @Override
    protected AudioObserver getNativeObserver() {
        return new AudioObserver() {
            @Override
            public void onEvent(int cid, int eventType) {
                // The helper receives the cid, a note name and the raw type; the lambda then hands
                // the type to onAudioEvent for decoding.
                mWrapperHelper.executeNoticeEvent(cid, "onAudioEvent", eventType, () -> AudioObserverWrapper.this.onAudioEvent(eventType));
            }

            @Override
            public void onMute(boolean isMute) {
            }

            @Override
            public void onDirectionUpdate(int cid, int direction) {
                super.onDirectionUpdate(cid, direction);
            }

            @Override
            public void onIncentiveId(int cid, int incentiveId) {
                // executeNoticeSilent takes no payload argument, so the incentive id is passed
                // only inside the lambda.
                mWrapperHelper.executeNoticeSilent(cid, "onIncentiveId", () -> AudioObserverWrapper.this.onIncentiveId(incentiveId));
            }

            @Override
            public void onSpeakerIds(int cid, ArrayList<Integer> ids) {
                mWrapperHelper.executeNotice(cid, "onSpeakerIds", ids, () -> AudioObserverWrapper.this.onSpeakerIds(ids));
            }

            @Override
            public void onMicrophoneNormal() {
                super.onMicrophoneNormal();
                // Microphone recovery and microphone open failure both feed onMicAvailableChange,
                // with true here and false below.
                AudioObserverWrapper.this.onMicAvailableChange(true);
            }

            @Override
            public void onSpeakerNormal() {
                super.onSpeakerNormal();
            }

            @Override
            public void onMicDeviceOpenFailed(String s) {
                YLog.i(TAG,"MicDeviceOpenFailed");
                AudioObserverWrapper.this.onMicAvailableChange(false);
            }

            @Override
            public void onSpkDeviceOpenFailed(String s) {
                // A speaker open failure is logged but triggers no hook.
                YLog.i(TAG,"SpkDeviceOpenFailed");
            }
        };
    }

    @Override
    public void initialize() {
        Audio.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Audio.removeObserver(mNativeObserver);
    }

    private void onAudioEvent(int eventType) {
        // Types 0, 1, 2, 4, 5 and 6 each map to one hook, while 3 and any other value fall through
        // silently: eventType 3 calls nothing, and 6 calls onAudioReConnectFailed.
        switch (eventType) {
            case 0:
                this.onAudioStart();
                break;
            case 1:
                this.onAudioStop();
                break;
            case 2:
                this.onAudioBroken();
                break;
            case 4:
                this.onAudioReConnecting();
                break;
            case 5:
                this.onAudioReConnectSucceed();
                break;
            case 6:
                this.onAudioReConnectFailed();
                break;
        }

    }

    /**
     * The hooks below are empty defaults for subclasses to override selectively.
     */
    public void onAudioStart() {
    }

    public void onAudioStop() {
    }

    public void onAudioBroken() {
    }

    public void onAudioReConnecting() {
    }

    public void onAudioReConnectSucceed() {
    }

    public void onAudioReConnectFailed() {
    }

    public void onMuteDetection() {

    }

    public void onIncentiveId(int incentiveId) {

    }

    public void onSpeakerIds(ArrayList<Integer> speakerIds) {

    }


    public void onMicAvailableChange(boolean isMicAvailable) {
    }

}
