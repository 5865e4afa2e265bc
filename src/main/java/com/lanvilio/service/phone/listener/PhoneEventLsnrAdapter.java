/*
 * Gives every IPhoneEventListener callback, including the five inherited from IShareListener, an
 * empty body, so a subscriber subclasses it and overrides only the events it handles. The class is
 * concrete and holds no state, so an instance can also be used as a listener that ignores every
 * event.
 */
package com.lanvilio.service.phone.listener;

import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.ylservice.model.MeetingInviteType;

public class PhoneEventLsnrAdapter implements IPhoneEventListener {
    @Override
    public void onAnswering(int callId) {

    }
    @Override
    public void onWhiteboardRecvStart(int callId) {
    }

    @Override
    public void onWhiteboardRecvStop(int callId) {
    }

    @Override
    public void onRing(int callId) {
    }

    @Override
    public void onRingback(int callId) {
    }

    @Override
    public void onEstablish(int callId) {
    }

    @Override
    public void onConnected(int callId) {
    }

    public void onPhoneInfoChange(int callId) {
    }

    public void onPhoneReplace(int oldCallId, int newCallId) {
    }

    public void onPhoneDisconnect(int callId) {
    }

    public void onPhoneHoldChange(int callId, boolean holding) {
    }

    public void onPhoneRemoteHoldChange(int callId, boolean holding) {
    }

    @Override
    public void onPhoneMute(int callId) {

    }

    @Override
    public void onCoopShareEstablished(int callId) {

    }

    @Override
    public void onPhoneAudioRecordResult(int callId, boolean displayToast, boolean hostStart, boolean hostStop) {
    }

    @Override
    public void onFinish(int callId, BizCodeModel model) {
    }

    /**
     * Unlike the other callbacks, it carries a number string and a flag instead of a callId.
     */
    @Override
    public void onCommandMakeCall(String number, int flag) {

    }

    @Override
    public void onPhoneVideoOn(int callId) {

    }

    @Override
    public void onCoopShareFinished(int callId) {

    }

    @Override
    public void onPhoneVideoOff(int callId) {
    }

    /**
     * The share callbacks below come from IShareListener through IPhoneEventListener.
     */
    @Override
    public void onShareSendStart(int callId) {

    }

    @Override
    public void onShareSendStop(int callId) {

    }

    @Override
    public void onShareRecvStart(int callId) {

    }

    @Override
    public void onShareRecvStop(int callId) {

    }

    @Override
    public void onShareGrabbed(int callId) {

    }

    @Override
    public void onPhoneUnMute(int callId) {

    }

    @Override
    public void onPhoneAudioRecordStatusChanged(int type,int status) {

    }

    @Override
    public void onMediaTypeChange(int callId, int mediaType) {
    }

    @Override
    public void onPhoneTransferState(int callId, TransferState state) {
    }

    @Override
    public void onRedirectToMeeting(int callId, MeetingInviteType type, String id) {
    }

    @Override
    public void onRedirectToJoinMeeting(int callId, String id, String password) {
    }

    /**
     * Separate from onRingback; overriding one does not handle the other.
     */
    @Override
    public void onRingback183(int callId) {

    }


}
