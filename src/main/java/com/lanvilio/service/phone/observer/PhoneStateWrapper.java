/*
 * Turns native call-state callbacks from Call into hooks on this class. getNativeObserver builds a
 * CallStateObserver in which every callback except onPreRing passes the call id, an event name and
 * a call to the matching hook to mWrapperHelper.executeNotice. Along the way, the finish info
 * becomes a BizCodeModel and the integer invite type becomes a MeetingInviteType. initialize
 * registers the observer held in mNativeObserver with Call, and unInitialize removes that same
 * instance. The hooks are empty here, so nothing happens unless a subclass overrides them.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallStateObserver;
import com.lanvilio.aqua.call.FinishInfo;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.phone.utils.ModelUtil;
import com.lanvilio.ylservice.model.MeetingInviteType;

public class PhoneStateWrapper extends AbsNativeObserverWrapper<CallStateObserver> {

    @Override
    protected CallStateObserver getNativeObserver() {
        // A new anonymous observer is built on each call; its method references bind to this
        // wrapper, so any hooks overridden in a subclass are the ones that run.
        return new CallStateObserver() {

            @Override
            public void onConnecting(int phoneId) {
                mWrapperHelper.executeNotice(phoneId, "onConnecting", PhoneStateWrapper.this::onConnecting);
            }

            @Override
            public void onRingBack(int phoneId) {
                mWrapperHelper.executeNotice(phoneId, "onRingBack", PhoneStateWrapper.this::onRingback);
            }

            @Override
            public void onRingBack183(int phoneId) {
                mWrapperHelper.executeNotice(phoneId, "onRingBack183", PhoneStateWrapper.this::onRingback183);
            }

            @Override
            public void onPreRing(int phoneId) {
                // Only the default CallStateObserver behaviour runs; pre-ring raises no notice and
                // reaches no hook.
                super.onPreRing(phoneId);
            }

            @Override
            public void onRing(int phoneId) {
                super.onRing(phoneId);

                mWrapperHelper.executeNotice(phoneId, "onRing", PhoneStateWrapper.this::onRing);
            }

            @Override
            public void onAnswering(int phoneId) {
                mWrapperHelper.executeNotice(phoneId, "onAnswering", PhoneStateWrapper.this::onAnswering);
            }

            @Override
            public void onEstablished(int phoneId) {
                mWrapperHelper.executeNotice(phoneId, "onEstablished", PhoneStateWrapper.this::onEstablished);
            }

            @Override
            public void onFinished(int phoneId, FinishInfo finishInfo) {
                // Converted once before the notice, so the same model is both given to
                // executeNotice and captured by the hook call.
                BizCodeModel bizCodeModel = BizCodeModel.create(finishInfo.getBizCode(), finishInfo.getMessage());
                mWrapperHelper.executeNotice(phoneId, "onFinished", bizCodeModel, () -> PhoneStateWrapper.this.onFinished(bizCodeModel));
            }

            @Override
            public void onRedirectToMeeting(int callId, int inviteType, String meetingNum) {
                // ModelUtil maps the native integer invite type to MeetingInviteType inside the
                // lambda, so the conversion happens when the hook runs.
                mWrapperHelper.executeNotice(callId, "onRedirectToMeeting", () -> PhoneStateWrapper.this.onRedirectToMeeting(ModelUtil.convertMeetingInviteType(inviteType), meetingNum));
            }

            @Override
            public void onRedirectToJoinMeeting(int callId, String meetingNum, String password) {
                // The callback's callId is handed on as the hook's phoneId argument.
                mWrapperHelper.executeNotice(callId, "onRedirectToJoinMeeting", () -> PhoneStateWrapper.this.onRedirectToJoinMeeting(callId, meetingNum, password));
            }
        };
    }

    @Override
    public void initialize() {
        Call.addCallStateObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        // Removes the same mNativeObserver instance that initialize registered.
        Call.removeCallStateObserver(mNativeObserver);
    }

    public void onConnecting() {
    }

    public void onRingback() {
    }

    public void onRingback183() {
    }

    public void onRing() {
    }

    public void onAnswering() {
    }

    public void onEstablished() {
    }

    /**
     * Receives the bizCode and message taken from the native FinishInfo.
     */
    public void onFinished(BizCodeModel bizCodeModel) {
    }

    public void onRedirectToMeeting(MeetingInviteType inviteType, String meetingNum) {
    }

    public void onRedirectToJoinMeeting(int phoneId, String meetingNum, String password) {
    }

}
