/*
 * Listener base class whose callbacks all do nothing, so a subclass overrides only the events it
 * needs and passes itself to MeetingQa.addObserver.
 */
package com.lanvilio.aqua.meeting_qa;

public class MeetingQaObserver {
    public void onUnAnswered(int meetingId, int count) {
    }

    public void onMyQuestionAddSuccess(int meetingId, String questionId) {
    }

    public void onUnReadReplyMessage(int meetingId, int count) {
    }

    public void onUpdateQaEvent(int meetingId, int updateQaEventType, int dataUpdateSource) {
    }

    public void onQuestionEvent(int eventType, String questionId, int dataUpdateSource) {
    }

    public void onAnswerEvent(int eventType, String questionId, String answerId, int
            dataUpdateSource) {
    }
}
