/*
 * Listener base with do-nothing callbacks for ordinary and meeting-quality feedback. Each callback
 * takes an int id, and the finish callbacks add a code and a message.
 */
package com.lanvilio.aqua.feedback;

public class FeedbackObserver {
    public void onChecking(int id){
    }
    public void onCommitFinish(int id, int code, String message){
    }
    public void onCommitting(int id){
    }
    public void onMeetingQualityEvaluationChecking(int id){
    }
    public void onMeetingQualityEvaluationCommitFinish(int id, int code, String message){
    }
    public void onMeetingQualityEvaluationCommitting(int id){
    }
}
