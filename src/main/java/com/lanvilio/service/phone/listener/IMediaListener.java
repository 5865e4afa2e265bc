/*
 * Callback contract for audio, video and share events, most keyed by an int callId.
 * MediaLsnAdapter gives every method an empty body, so a listener overrides only what it needs.
 */
package com.lanvilio.service.phone.listener;

import java.util.List;

/*
内部用于传递音视频的事件
 */
public interface IMediaListener {

    void onSetRecvChannelFailed(int callId);

    void onMicAvailableChange(boolean available);

    void onAudioStart(int callId);

    void onAudioBroken(int callId);

    void onDecoderVolumeChange(int callId, int decoderVoluem);

    void onAudioSpeakerId(int callId, List<Integer> speakers);

    void onMuteDetection();

    void onVideoStart(int callld);

    void onVideoBroken(int callId);

    /**
     * Takes no callId, unlike IPhoneMessageDispatcher.onVideoLackOfBandwidth.
     */
    void onVideoLackOfBandwidth();

    void onShareBroken(int callId);


    void onGetNewestIncentiveId(int Id);

    void onGetAvailableIncentiveId(int Id);


}
