/*
 * Turns callbacks from the native Audio module into overridable hook methods on this wrapper.
 * getNativeObserver builds an anonymous AudioObserver. Most of its callbacks pass through the
 * inherited mWrapperHelper with a call id and a label string, and then invoke the matching hook.
 * initialize registers the inherited mNativeObserver with Audio and unInitialize removes it, so
 * the two calls belong together. Raw audio event codes are turned into specific hooks by
 * onAudioEvent. Every hook is empty here and is meant to be overridden by subclasses.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

import com.lanvilio.aqua.audio.Audio;
import com.lanvilio.aqua.audio.AudioObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;

import java.util.ArrayList;

public class AudioObserverWrapper extends AbsMeetingObserverWrapper<AudioObserver> {
    private static final String TAG = "AudioObserverWrapper";


    @Override
    protected AudioObserver getNativeObserver() {
        // Hooks are called through AudioObserverWrapper.this because a bare name would resolve to
        // the anonymous observer's own method of that name.
        return new AudioObserver() {
            @Override
            public void onEvent(int idCall, int event) {
                // The raw event code goes to the helper as well as to onAudioEvent, which picks
                // the specific hook.
                mWrapperHelper.executeNoticeEvent(idCall, "onAudioEvent", event, () -> {
                    AudioObserverWrapper.this.onAudioEvent(event);
                });
            }

            // onDirectionUpdate, onMicrophoneNormal and onSpeakerNormal only defer to
            // AudioObserver's implementation and reach no hook.
            @Override
            public void onDirectionUpdate(int idCall,int direction) {
                super.onDirectionUpdate(idCall, direction);
            }

            @Override
            public void onMuteDetection() {
                // This callback carries no call id, so the id is taken from
                // ServiceManager.getActiveCall(). That assumes a call is active when the callback
                // arrives; the same holds for the volume and receive-channel callbacks.
                mWrapperHelper.executeNotice(ServiceManager.getActiveCall().getCid(),"onMuteDetection", () -> {
                    AudioObserverWrapper.this.onMuteDetection();
                });
            }

            @Override
            public void onIncentiveId(int idCall, int incentiveId) {
                // Incentive ids use the silent helper variant, unlike the other notices.
                mWrapperHelper.executeNoticeSilent(idCall, "onIncentiveId", () -> {
                    AudioObserverWrapper.this.onIncentiveId(incentiveId);
                });
            }

            @Override
            public void onSpeakerIds(int idCall, ArrayList<Integer> speakerIds) {
                // The same speakerIds list object goes to both the helper and the hook.
                mWrapperHelper.executeNotice(idCall, "onSpeakerIds", speakerIds,() -> {
                    AudioObserverWrapper.this.onSpeakerIds(speakerIds);
                });
            }

            @Override
            public void onMicDeviceOpenFailed(String error) {
                YLog.i(TAG,"onMicDeviceOpenFailed");
                // A mic open failure skips mWrapperHelper and reports the mic as unavailable right
                // away. A speaker failure is only logged.
                AudioObserverWrapper.this.onMicAvailableChange(false);
            }

            @Override
            public void onSpkDeviceOpenFailed(String error) {
                YLog.i(TAG,"SpkDeviceOpenFailed");
            }

            @Override
            public void onMicrophoneNormal() {
                super.onMicrophoneNormal();
            }

            @Override
            public void onSpeakerNormal() {
                super.onSpeakerNormal();
            }

            @Override
            public void onDecoderVolumeChange(int level, int volum) {
                mWrapperHelper.executeNotice(ServiceManager.getActiveCall().getCid(),"onDecoderVolumeChange", () -> {
                    AudioObserverWrapper.this.onDecoderVolumeChange(level,volum);
                });
            }

            @Override
            public void onSetRecvChannelFailed(int level) {
                mWrapperHelper.executeNotice(ServiceManager.getActiveCall().getCid(),"onSetRecvChannelFailed", () -> {
                    AudioObserverWrapper.this.onSetRecvChannelFailed(level);
                });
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

    // Maps the native audio event code to the matching callback
    private void onAudioEvent(int event) {
        // For example, event 2 reaches onAudioBroken. Codes with no case, such as 3, fall to
        // default and are dropped.
        switch (event) {
            case 0:
                onAudioStart();
                break;
            case 1:
                onAudioStop();
                break;
            case 2:
                onAudioBroken();
                break;
            case 4:
                onAudioReConnecting();
                break;
            case 5:
                onAudioReConnectSucceed();
                break;
            case 6:
                onAudioReConnectFailed();
                break;
            default:
                break;
        }
    }

    /**
     * Default no-op; a subclass overrides it to react.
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

    /**
     * Within this class it is only called with false, after a mic open failure.
     */
    public void onMicAvailableChange(boolean mics) {
    }

    public void onDecoderVolumeChange( int level,int volum) {

    }

    public void onSetRecvChannelFailed(int level) {

    }
}
