/*
 * Adapts the native MeetingQaObserver into four abstract callbacks that drop the cid argument,
 * which subclasses such as the one in QAHandler implement. Each forwarded native event is handed
 * to mWrapperHelper.executeNotice together with its cid, the event name and a lambda that calls
 * the matching abstract method. initialize adds the observer held by the base class to MeetingQa,
 * and unInitialize removes it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.aqua.meeting_qa.MeetingQa;
import com.lanvilio.aqua.meeting_qa.MeetingQaObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;

public abstract class QAObserverWrapper extends AbsMeetingObserverWrapper<MeetingQaObserver> {
    @Override
    protected MeetingQaObserver getNativeObserver() {
        return new MeetingQaObserver() {
            @Override
            public void onQuestionEvent(int cid, final String questionId, final int eventType) {
                // The cid is consumed by executeNotice and not passed on; the questionId and
                // eventType are captured by the lambda.
                mWrapperHelper.executeNotice(cid, "onQuestionEvent", () -> QAObserverWrapper.this.onQuestionEvent(questionId, eventType));
            }

            @Override
            public void onAnswerEvent(int cid, final String questionId, final String answerId,
                                      final int eventType) {
                mWrapperHelper.executeNotice(cid, "onAnswerEvent", () -> QAObserverWrapper.this.onAnswerEvent(questionId, answerId, eventType));
            }

            @Override
            public void onUnReadReplyMessage(int cid, final int num) {
                mWrapperHelper.executeNotice(cid, "onUnReadReplyMessage", () -> QAObserverWrapper.this.onUnReadReplyMessage(num));
            }

            @Override
            public void onUnAnswered(int cid, final int num) {
                mWrapperHelper.executeNotice(cid, "onUnAnswered", () -> QAObserverWrapper.this.onUnAnswered(num));
            }

            // onUpdateQaEvent and onMyQuestionAddSuccess only defer to the native observer's own
            // implementations and are not forwarded to any abstract callback.
            @Override
            public void onUpdateQaEvent(int cid, int param1, int param2) {
                super.onUpdateQaEvent(cid, param1, param2);
            }

            @Override
            public void onMyQuestionAddSuccess(int cid, String questionId) {
                super.onMyQuestionAddSuccess(cid, questionId);
            }
        };
    }

    @Override
    public void initialize() {
        // Registers the observer held by the base class; unInitialize must later remove the same
        // instance.
        MeetingQa.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        MeetingQa.removeObserver(mNativeObserver);
    }

    /**
     * Implementers receive no cid and must supply their own, as QAHandler does with mCid.
     */
    public abstract void onQuestionEvent(String questionId, int eventType);

    public abstract void onAnswerEvent(String questionId, String answerId, int eventType);

    public abstract void onUnReadReplyMessage(int num);

    public abstract void onUnAnswered(int num);
}
