/*
 * Feedback contract: initialize and unInitialize bracket the handler's use, and feeadback submits
 * a report with optional pictures and attachments. commitMeetingQualityEvaluation defaults to
 * doing nothing and returning null, so callers must handle a null task from implementers that
 * don't override it.
 */
package com.lanvilio.ytms;

import android.os.AsyncTask;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.ytms.data.FeedbackTypeModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IFeedbackHandler {

    void initialize();

    void unInitialize();

    void feeadback(FeedbackTypeModel feedbackType, String content, String category,
                   String contactInfo, boolean isWithLog, boolean isWithDump, List<String> picturePaths, Map<String, String> attachedFilePath, boolean feedbackModeMultiple, int talkId);

    default AsyncTask commitMeetingQualityEvaluation(boolean mSatisfied, ArrayList<String> mProblems, String mDesc, boolean mWithLog, String mContact, String
            meetingNumber, String userName, String meetingId, CallBack<Boolean, Void> callBack){return null;}
}
