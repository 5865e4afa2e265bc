/*
 * Turns CallStateObserver call-state callbacks into no-op hooks keyed by phoneId, each routed
 * through the static NoticeHelper.executeNote with the wrapper's current tag and the phoneId as
 * the note payload. onFinished first wraps the finish code and message in a BizCodeModel, and both
 * redirect-to-meeting callbacks just call super without reaching any hook.
 * Call.addCallStateObserver and Call.removeCallStateObserver register and drop the observer.
 */
package com.lanvilio.service.phone.observer;

import com.lanvilio.aqua.call.Call;
import com.lanvilio.aqua.call.CallStateObserver;
import com.lanvilio.aqua.call.FinishInfo;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class IncomingObserverWrapper extends AbsNativeObserverWrapper<CallStateObserver> {

    @Override
    protected CallStateObserver getNativeObserver() {
        return new CallStateObserver() {
            @Override
            public void onPreRing(int phoneId) {
                // The tag is read on each callback, so a later setTag applies to subsequent notes.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onPreRing", phoneId, () -> IncomingObserverWrapper.this.onPreRing(phoneId));
            }

            @Override
            public void onRing(int phoneId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onRing", phoneId, () -> IncomingObserverWrapper.this.onRing(phoneId));
            }

            @Override
            public void onAnswering(int phoneId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onAnswering", phoneId, () -> IncomingObserverWrapper.this.onAnswering(phoneId));
            }

            @Override
            public void onEstablished(int phoneId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onEstablished", phoneId, () -> IncomingObserverWrapper.this.onEstablished(phoneId));
            }

            @Override
            public void onFinished(int phoneId, FinishInfo finishInfo) {
                // The model is built on the callback thread before the note, so finishInfo must be
                // non-null here; a null throws before any hook runs.
                BizCodeModel model = BizCodeModel.create(finishInfo.getBizCode(), finishInfo.getMessage());
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onFinished", phoneId, () -> IncomingObserverWrapper.this.onFinished(phoneId, model));
            }

            @Override
            public void onRedirectToMeeting(int i, int i1, String s) {
                super.onRedirectToMeeting(i, i1, s);
            }

            @Override
            public void onRedirectToJoinMeeting(int i, String s, String s1) {
                super.onRedirectToJoinMeeting(i, s, s1);
            }

            @Override
            public void onConnecting(int phoneId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onConnecting", phoneId, () -> IncomingObserverWrapper.this.onConnecting(phoneId));
            }

            @Override
            public void onRingBack(int phoneId) {
                // Native onRingBack maps to the hook spelled onRingback, so a subclass must
                // override that exact name.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onRingBack", phoneId, () -> IncomingObserverWrapper.this.onRingback(phoneId));
            }

            @Override
            public void onRingBack183(int phoneId) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onRingBack183", phoneId, () -> IncomingObserverWrapper.this.onRingBack183(phoneId));
            }
        };
    }

    @Override
    public void initialize() {
        Call.addCallStateObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Call.removeCallStateObserver(mNativeObserver);
    }


    /**
     * These are empty defaults; override only the states a subclass needs.
     */
    public void onConnecting(int phoneId) {
    }

    public void onRingback(int phoneId) {
    }

    public void onPreRing(int phoneId) {
    }

    public void onRing(int phoneId) {
    }

    public void onAnswering(int phoneId) {
    }

    public void onEstablished(int phoneId) {
    }

    /**
     * Receives the BizCodeModel built in the native callback rather than the raw FinishInfo.
     */
    public void onFinished(int phoneId, BizCodeModel bizCodeModel) {
    }

    public void onRingBack183(int phoneId) {
    }


}
