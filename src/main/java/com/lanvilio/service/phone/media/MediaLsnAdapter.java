/*
 * Gives each IMediaListener callback an empty body, so a subclass overrides only the audio, video
 * or share events it needs, and every other event is ignored.
 */
package com.lanvilio.service.phone.media;

import com.lanvilio.service.phone.listener.IMediaListener;

import java.util.List;

/*
内部用于传递音视频的事件
 */
public class MediaLsnAdapter implements IMediaListener {


    @Override
    public void onSetRecvChannelFailed(int callId) {
    }

    @Override
    public void onMicAvailableChange(boolean isAvailable) {
    }

    @Override
    public void onAudioStart(int callId) {
    }

    @Override
    public void onAudioBroken(int callId) {
    }

    @Override
    public void onDecoderVolumeChange(int callId, int decoderVoluem) {
    }

    @Override
    public void onMuteDetection() {
    }

    @Override
    public void onVideoStart(int callld) {
    }

    @Override
    public void onVideoBroken(int callId) {
    }

    /**
     * Takes no callId, so an override cannot tell which call lacks bandwidth.
     */
    @Override
    public void onVideoLackOfBandwidth() {
    }

    @Override
    public void onShareBroken(int callId) {
    }

    @Override
    public void onGetNewestIncentiveId(int Id) {
    }

    @Override
    public void onGetAvailableIncentiveId(int Id) {
    }

    /**
     * The parameter is named ids here but receives the list that the interface calls speakers.
     */
    @Override
    public void onAudioSpeakerId(int callId, List<Integer> ids) {

    }
}
