/*
 * Implements every IQAListener callback with an empty body, so a listener can extend it and
 * override only the events it needs instead of implementing all five.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;

public class QALsnAdapter implements IQAListener {
    @Override
    public void onQuestionEvent(int cid, String questionId, QAQuestionEventType eventType) {

    }

    @Override
    public void onAnswerEvent(int cid, String questionId, String answerId, QAAnswerEventType eventType) {

    }

    @Override
    public void onUnReadReplyMessage(int cid, int num) {

    }

    @Override
    public void onUnAnswered(int cid, int num) {

    }

    @Override
    public void onMyQuestionAddSuccess(int cid, String questionId) {

    }
}
