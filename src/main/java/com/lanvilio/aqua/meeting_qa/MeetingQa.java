/*
 * Declares the native interface for a meeting's questions and answers, with bodies in native code
 * so only these signatures constrain callers. Five methods return a Response synchronously, eight
 * take a Callback<Void> and return nothing, and two add or remove a MeetingQaObserver.
 */
package com.lanvilio.aqua.meeting_qa;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

public class MeetingQa  {

    /**
     * Returns the list wrapped in a Response; no Java-side check limits meetingId or queryType.
     */
    public native static Response<ArrayList<QuestionInfo>> getQuestionInfoList(int meetingId,int queryType);

    public native static Response<ArrayList<AnswerInfo>> getAnswerInfoList(int meetingId,String questionId);

    /**
     * Returns nothing directly, so the outcome of this and the other callback methods reaches the
     * caller only through the callback.
     */
    public native static void question( int meetingId, String content, boolean isAnonymous,Callback<Void> callback);

    public native static void answer( int meetingId, String questionId,String content,boolean isPrivate,Callback<Void> callback);

    public native static void deleteQuestion( int meetingId, String questionId,Callback<Void> callback);

    public native static void deleteAnswer( int meetingId, String questionId,String answerId,Callback<Void> callback);

    public native static void topQuestion( int meetingId, String questionId,Callback<Void> callback);

    public native static void cancelTopQuestion( int meetingId, String questionId,Callback<Void> callback);

    public native static void closeQuestion( int meetingId, String questionId,Callback<Void> callback);

    public native static void reopenQuestion( int meetingId, String questionId,Callback<Void> callback);

    public native static Response<Integer> getQuestionListSize(int meetingId,int type);

    public native static Response<Integer> getUnReadReplyMessageNum(int meetingId);

    public native static Response<Void> setAnswerRead(int meetingId);

    public native static void addObserver(MeetingQaObserver observer);
    public native static void removeObserver(MeetingQaObserver observer);
}
