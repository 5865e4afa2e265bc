/*
 * Translates CallEventObserver in-call events (hold, mute, recording, video, transfer, microphone,
 * sharing, whiteboard and call replacement) into overridable no-op hooks. Every forwarded callback
 * goes through the shared NoticeHelper.executeNoticeEvent with the id, a note name, a payload and
 * a lambda that calls the hook. Most hooks take no id, so for them the id reaches only the helper.
 * ModelUtil converts some raw values before both the payload and the hook use them, and the
 * custom-info and call-enable callbacks only call super.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallEventObserver;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.service.phone.utils.ModelUtil;

public class PhoneEventWrapper extends AbsNativeObserverWrapper<CallEventObserver> {

    @Override
    protected CallEventObserver getNativeObserver() {
        return new CallEventObserver() {
            @Override
            public void onHold(int cid) {
                // For argument-less events, the note name doubles as the payload.
                mWrapperHelper.executeNoticeEvent(cid, "onHold", "onHold", () -> PhoneEventWrapper.this.onHold());
            }

            @Override
            public void onUnHold(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onUnHold", "onUnHold", () -> PhoneEventWrapper.this.onUnHold());
            }

            @Override
            public void onHeld(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onHeld", "onHeld", () -> PhoneEventWrapper.this.onHeld());
            }

            @Override
            public void onUnHeld(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onUnHeld", "onUnHeld", () -> PhoneEventWrapper.this.onUnHeld());
            }

            @Override
            public void onMute(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onMute", "onMute", () -> PhoneEventWrapper.this.onMute());
            }

            @Override
            public void onUnMute(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onUnMute", "onUnMute", () -> PhoneEventWrapper.this.onUnMute());
            }

            @Override
            public void onAudioRecordStatusChanged(int status, int cid) {
                // The raw status is both the payload and the hook argument.
                mWrapperHelper.executeNoticeEvent(cid, "onAudioRecordStatusChanged", status, () -> PhoneEventWrapper.this.onAudioRecordStatusChanged(status));
            }

            // The payload is an array of the three result values, and the hook's third argument is
            // errCode compared against the single code below; for example, errCode 0 gives false.
            @Override
            public void onHandleAudioRecordResult(int cid, boolean isSaveSucc, boolean isCapacityFull, int errCode, String path) {
                // 900200: recording was stopped because of low memory
                mWrapperHelper.executeNoticeEvent(cid, "onHandleAudioRecordResult", new Object[]{isSaveSucc, isCapacityFull, errCode}, () -> PhoneEventWrapper.this.onAudioRecordResult(isSaveSucc,isCapacityFull,errCode == 900200));
            }

            @Override
            public void onVideoDeviceStateChange(int cid, boolean isOn) {
                // One native callback splits into two hooks, each with its own note name.
                if (isOn) {
                    mWrapperHelper.executeNoticeEvent(cid, "onVideoOn", "onVideoOn", () -> PhoneEventWrapper.this.onVideoOn());
                } else {
                    mWrapperHelper.executeNoticeEvent(cid, "onVideoOff", "onVideoOff", () -> PhoneEventWrapper.this.onVideoOff());
                }
            }

            @Override
            public void onTransferState(int cid, int code) {
                // The code is converted once, before the lambda, so the payload and the hook get
                // the same TransferState.
                TransferState transferState = ModelUtil.convertTransferState(code);
                mWrapperHelper.executeNoticeEvent(cid, "onTransferState", transferState, () -> PhoneEventWrapper.this.onTransferState(transferState));
            }

            @Override
            public void onMicrophoneState(int cid, int occupyState) {
                // The hook receives the converted occupancy value, not the raw occupyState.
                int state = ModelUtil.convertMediaCommonAudioOccupancy(occupyState);
                mWrapperHelper.executeNoticeEvent(cid, "onMicrophoneState", state, () -> PhoneEventWrapper.this.onMicrophoneState(state));
            }

            @Override
            public void onCallEnableChange(boolean enable) {
                // This only defers to the superclass; no note or hook follows.
                super.onCallEnableChange(enable);
            }

            @Override
            public void onCallInfoUpdate(int callId) {
                // The callId fills the helper's cid slot.
                mWrapperHelper.executeNoticeEvent(callId, "onCallInfoUpdate", "onCallInfoUpdate", () -> PhoneEventWrapper.this.onCallInfoUpdate());
            }

            @Override
            public void onReplaced(int callId, int newId) {
                // The old callId goes only to the helper; newId is both the payload and the hook
                // argument.
                mWrapperHelper.executeNoticeEvent(callId, "onReplaced", newId, () -> PhoneEventWrapper.this.onReplaced(newId));
            }

            @Override
            public void onCallDisconnect(int callId) {
                mWrapperHelper.executeNoticeEvent(callId, "onCallDisconnect", "onCallDisconnect", () -> PhoneEventWrapper.this.onCallDisconnect());
            }

            @Override
            public void onShareChannelEstablished(int talkId) {
                // The talkId is passed where other callbacks pass the cid.
                mWrapperHelper.executeNoticeEvent(talkId, "onShareChannelEstablished", "onShareChannelEstablished", () -> PhoneEventWrapper.this.onShareChannelEstablished());
            }

            @Override
            public void onAnnotationChannelEstablished(int talkId) {
                mWrapperHelper.executeNoticeEvent(talkId, "onAnnotationChannelEstablished", "onAnnotationChannelEstablished", () -> PhoneEventWrapper.this.onAnnotationChannelEstablished());
            }

            @Override
            public void onShareSendStop(int cid) {
                // All four share callbacks and both whiteboard callbacks use one note name,
                // onPhoneShareEvent, and are told apart by the payload string.
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onShareSendStop", () -> PhoneEventWrapper.this.onShareSendStop());
            }

            @Override
            public void onShareRecvStop(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onShareRecvStop", () -> PhoneEventWrapper.this.onShareRecvStop());
            }

            @Override
            public void onShareSendStart(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onShareSendStart", () -> PhoneEventWrapper.this.onShareSendStart());
            }

            @Override
            public void onShareRecvStart(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onShareRecvStart", () -> PhoneEventWrapper.this.onShareRecvStart());
            }

            @Override
            public void onCustomInfo(int cid, int type, String data) {
                super.onCustomInfo(cid, type, data);
            }

            @Override
            public void onWhiteboardRecvStart(int cid) {
                // Unlike the other share hooks, the whiteboard hooks also receive the cid.
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onWhiteboardRecvStart", () -> PhoneEventWrapper.this.onWhiteboardRecvStart(cid));
            }

            @Override
            public void onWhiteboardRecvStop(int cid) {
                mWrapperHelper.executeNoticeEvent(cid, "onPhoneShareEvent", "onWhiteboardRecvStop", () -> PhoneEventWrapper.this.onWhiteboardRecvStop(cid));
            }

        };
    }

    /**
     * Uses the same Call.addCallEventObserver entry point as CallEventWrapper; each instance adds
     * its own observer, built once in the constructor.
     */
    @Override
    public void initialize() {
        Call.addCallEventObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Call.removeCallEventObserver(mNativeObserver);
    }

    /**
     * Empty defaults for subclasses to override.
     */
    public void onHold() {
    }

    public void onUnHold() {
    }

    public void onHeld() {
    }

    public void onUnHeld() {
    }

    public void onMute() {
    }

    public void onUnMute() {
    }

    /**
     * status is passed unchanged from the native callback.
     */
    public void onAudioRecordStatusChanged(int status) {

    }

    /**
     * isStopByMemory is derived from errCode in the native callback, not passed through.
     */
    public void onAudioRecordResult(boolean isSuccess,boolean isCapacityFull, boolean isStopByMemory) {

    }

    /**
     * Called for onVideoDeviceStateChange with isOn true; onVideoOff below handles false.
     */
    public void onVideoOn() {
    }

    public void onVideoOff() {
    }

    /**
     * Receives the value from ModelUtil.convertTransferState, not the raw code.
     */
    public void onTransferState(TransferState transferState) {

    }

    public void onMicrophoneState(int state) {

    }

    public void onCallInfoUpdate() {

    }

    public void onReplaced(int newId) {

    }

    public void onCallDisconnect() {

    }

    public void onShareChannelEstablished() {

    }

    public void onAnnotationChannelEstablished() {

    }

    public void onShareSendStop() {

    }

    public void onShareRecvStop() {

    }

    public void onShareSendStart() {

    }

    public void onShareRecvStart() {

    }

    /**
     * cid is the raw id from the native whiteboard callback.
     */
    public void onWhiteboardRecvStart(int cid) {

    }

    public void onWhiteboardRecvStop(int cid) {

    }
}
