/*
 * Callback contract for call lifecycle, hold, mute, video, recording, transfer and redirect
 * events, most of them identified by an int callId. By extending IShareListener it also carries
 * share send, receive and grab callbacks. PhoneEventLsnrAdapter supplies empty bodies for all of
 * these, so a subscriber overrides only the events it handles.
 */
package com.lanvilio.service.phone.listener;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.ylservice.model.MeetingInviteType;

/**
 * Inheriting IShareListener means any implementor must also provide its five share callbacks.
 */
public interface IPhoneEventListener extends IShareListener {

    void onWhiteboardRecvStart(int callId);

    void onWhiteboardRecvStop(int callId);

    void onRing(int callId);

    void onRingback(int callId);

    void onRingback183(int callId);

    void onAnswering(int callId);

    void onEstablish(int callId);

    void onConnected(int callId);

    void onPhoneInfoChange(int callId);

    void onPhoneReplace(int oldCallId, int newCallId);

    void onPhoneDisconnect(int callId);

    void onPhoneHoldChange(int callId, boolean holding);

    void onPhoneRemoteHoldChange(int callId, boolean holding);

    void onPhoneMute(int callId);

    void onPhoneAudioRecordResult(int callId, boolean displayToast, boolean hostStart, boolean hostStop);

    void onFinish(int callId, BizCodeModel model);

    /**
     *
     * @param number 1001@203.0.113.10:5070
     */
    void onCommandMakeCall(String number, int flag);


    void onPhoneVideoOn(int callId);

    void onPhoneUnMute(int callId);

    void onPhoneVideoOff(int callId);

    void onCoopShareEstablished(int callId);

    void onCoopShareFinished(int callId);

    /**
     * Unlike most callbacks here, it is keyed by a type and a status rather than by a callId.
     */
    void onPhoneAudioRecordStatusChanged(int type,int status);

    void onMediaTypeChange(int callId, int mediaType);

    void onPhoneTransferState(int callId, TransferState state);

    void onRedirectToMeeting(int callId, MeetingInviteType type, String id);

    void onRedirectToJoinMeeting(int callId,  String id,String password);

}
