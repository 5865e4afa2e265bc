/*
 * Declares feedback actions as static native methods, which work only once the implementing
 * library is loaded. Four commit variants each take a different info type and return an Integer
 * inside a Response, while cancel and getProgress take an int id.
 */
package com.lanvilio.aqua.feedback;

import com.lanvilio.aqua.Response;

public class Feedback {
public native static void addObserver(FeedbackObserver observer);
public native static Response<Void> cancel(int id);
public native static Response<Integer> commit(Info info);
public native static Response<Integer> commit2(Info2 info2);
public native static Response<Integer> commitCustom(CustomInfo info);
public native static Response<Integer> getPictureMaxSize();
public native static Response<Integer> getProgress(int id);
public native static Response<Integer> meetingQualityEvaluationCommit(MeetingQualityEvaluationInfo info);
public native static void removeObserver(FeedbackObserver observer);

}
