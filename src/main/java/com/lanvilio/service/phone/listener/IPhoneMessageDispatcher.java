/*
 * Internal dispatch contract for call, media and share events, most of them keyed by an int
 * callId. It repeats many callbacks of IPhoneEventListener and IMediaListener, sometimes with
 * different signatures, but extends neither interface.
 */
package com.lanvilio.service.phone.listener;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.model.MeetingInviteType;

import java.util.List;

/*
内部用于传递电话的事件
 */
public interface IPhoneMessageDispatcher {

    void onPhoneHandUp(int callId);

    void onPhoneShareSendStart(int callId);

    void onPhoneShareSendStop(int callId);

    void onPhoneShareRecvStart(int callId);

    void onPhoneShareRecvStop(int callId);

    void onPhoneReplace(int oldCallId, int newCallId);

    void onShareSendStart(int callId);

    void onVideoStart(int callId);

    void onAudioStart(int callId);

    void onAudioBroken(int callId);

    void onAudioSpeakerId(int callId, List<Integer> speakers);

    void onVideoBroken(int callId);

    /**
     * Takes a callId, unlike IMediaListener.onVideoLackOfBandwidth.
     */
    void onVideoLackOfBandwidth(int callId);

    void onShareBroken(int callId);

    void onMuteDetection();

    /**
     * Carries a sourceId besides the callId, unlike IShareListener.onShareSendStop.
     */
    void onShareSendStop(int callId, int sourceId);

    void onShareRecvStart(int callId);

    void onCallInfoChange(int callId);

    void onPhoneMute(int callId);

    void onPhoneUnMute(int callId);

    void onEstablish(int callId);

    void onCidChanged(int callId, int cid);

    void onAnswering(int callId);


    void onConnected(int callId);

    /**
     * Takes an id rather than a callId.
     */
    void onGetNewestIncentiveId(int Id);

    void onGetAvailableIncentiveId(int Id);

    void onPhoneDisconnect(int callId);

    void onPhoneShareGrabbed(int callId);

    void onFinish(int callId, BizCodeModel model);

    void onMediaTypeChange(int callId, int mediaType);

    void onRedirectToMeeting(int callId, MeetingInviteType type, String meetingNumber);

    /**
     * The only member that is not an event: it accepts a Runnable rather than event data.
     */
    void postMain(Runnable runnable);

    /**
     * @param state 1.投屏会议开始，2.投屏会议结束
     */
    void onProjectionToMeeting(int callId, int state);
}
