/*
 * Combines IPhoneEventListener with extra call, media and share callbacks and with postMain from
 * RunnableDispatcher, so one implementation can receive every phone event and also queue arbitrary
 * work. CallMessageDispatcher implements it by forwarding these events to its listener lists on
 * the main thread.
 */
package com.lanvilio.service.phone.dispatcher;

import com.lanvilio.service.phone.listener.IPhoneEventListener;

import java.util.List;

public interface ICallMessageDispatcher extends IPhoneEventListener, RunnableDispatcher {

    void onPhoneHandUp(int cid);

    void onAudioSpeakerId(int cid, List<Integer> identifiers);

    void onGetNewestIncentiveId(int newestId);

    void onGetAvailableIncentiveId(int newestId);

    void onCoopshareRelease(int talkId);

    void CoopshareBind(int talkId);

    void onProjectionToMeeting(int talkId, int talkId2);

    void onIncentiveId(int newestId);

    void onMuteDetection();

    /**
     * Redeclared from IPhoneEventListener with the same signature, so one implementing method
     * satisfies both.
     */
    @Override
    void onMediaTypeChange(int talkId, int newMediaType);

    void onDecoderVolumeChange(int talkId, int decoderVolume);

    void onSetRecvChannelFailed(int callId);

    void onMicAvailableChange(boolean micAvailable);

    void onPhoneShareSendStart(int cid);

    void onPhoneShareSendStop(int cid);

    void onPhoneShareGrabbed(int cid);

    void onPhoneShareRecvStart(int cid);

    void onPhoneShareRecvStop(int cid);

    void onAudioStart(int talkId);

    void onAudioBroken(int talkId);

    void onVideoStart(int talkId);

    void onVideoBroken(int talkId);

    void onShareBroken(int callId);

    void onVideoLackOfBandwidth(int callId);
}
