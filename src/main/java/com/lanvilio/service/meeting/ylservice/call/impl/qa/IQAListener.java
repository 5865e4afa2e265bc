/*
 * Callbacks for Q&A changes, each tagged with cid: updated unanswered and unread-reply counts,
 * answer and question events typed by QAAnswerEventType and QAQuestionEventType, and the id of
 * one's newly added question.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.qa;

import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAAnswerEventType;
import com.lanvilio.service.meeting.ylservice.call.impl.qa.entity.QAQuestionEventType;

public interface IQAListener {
    void onUnAnswered(int cid, int count);
    void onUnReadReplyMessage(int cid, int count);
    void onAnswerEvent(int cid, String questionId, String answerId, QAAnswerEventType type);
    void onQuestionEvent(int cid, String quesitonId, QAQuestionEventType type);
    void onMyQuestionAddSuccess(int cid, String questionId);
}
