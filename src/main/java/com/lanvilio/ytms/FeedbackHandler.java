/*
 * Submits user feedback and meeting-quality evaluations through Feedback, and follows the commits
 * it starts. initialize registers the observer and unInitialize removes it. Between those calls,
 * feeadback commits an Info2 and records the returned commit id together with its picture paths.
 * When onCommitFinish arrives for that id, the pictures are deleted on a pool thread and the
 * result goes to the progress callback. Commits with ids not recorded here are only logged.
 * Meeting-quality evaluations are committed on a pool thread, and a Boolean result is delivered to
 * the caller's callback.
 */
package com.lanvilio.ytms;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.feedback.Feedback;
import com.lanvilio.aqua.feedback.FeedbackObserver;
import com.lanvilio.aqua.feedback.Info2;
import com.lanvilio.aqua.feedback.MeetingQualityEvaluationInfo;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.JobReleasable;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.BusinessHelper;
import com.lanvilio.base.utils.FileUtils;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.router.IMeetingServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ytms.data.FeedbackTypeModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackHandler implements IFeedbackHandler {

    private static final String TAG = "FeedbackHandler";
    /**
     * Looked up once, when the class loads, from the module registry. It is used only to request
     * audio info for multi-mode feedback.
     */
    private static IMeetingServiceRouter meetingServiceRouter = (IMeetingServiceRouter) ModuleManager.getService("/meeting/service");
    /**
     * Maps a commit id to the picture paths sent with that commit. Entries are kept until
     * onCommitFinish so the files can be deleted once the upload ends.
     */
    private Map<Integer, List<String>> mFeedbackPictureModels = new HashMap<>();
    /**
     * Ids committed by this handler. onCommitFinish reports to the callback only for ids in this
     * list.
     */
    private List<Integer> mFeedbackCommitIds = new ArrayList<>();
    /**
     * Receives the result of this handler's own commits. It stays null until setFeedbackCallback
     * is called.
     */
    private ProgressCallBack<Integer, BizCodeModel> mFeedbaclCallback;
    private FeedbackObserver mFeedbackObserver = new FeedbackObserver() {

        @Override
        public void onChecking(int commitId) {
            YLogHelper.Event.logI(TAG, "onChecking", "commitId "+commitId);
        }

        @Override
        public void onCommitting(int commitId) {
            YLogHelper.Event.logI(TAG, "onCommitting", "commitId "+commitId);
        }

        // Picture cleanup runs for any id with recorded pictures. The callback is notified only
        // for ids this handler committed. The crash-detect entry is removed after every finish.
        @Override
        public void onCommitFinish(int commitId, int result, String msg) {
            if (mFeedbackPictureModels.containsKey(commitId)) {
                clearPictureCache(mFeedbackPictureModels.get(commitId));
                mFeedbackPictureModels.remove(commitId);
            }
            YLogHelper.Set.logI(TAG, "onCommitFinish", mFeedbackCommitIds);
            if (mFeedbackCommitIds.contains(commitId)) {
                // Integer.valueOf selects List.remove(Object), which removes the value. Without
                // it, commitId 5 would call remove(int) and try to drop the element at index 5.
                mFeedbackCommitIds.remove(Integer.valueOf(commitId));
                BusinessHelper.create(mFeedbaclCallback).tag(TAG).method("onCommitFinish").response(result, msg, commitId);
            } else {
                YLogHelper.Set.logI(TAG, "onCommitFinish", "it is other client feedback");
            }
            try {
                // Deletes the ylcrashdetect entry under the app files directory after each
                // finished commit, whether this handler made it or not. A failure is only printed.
                FileUtils.delete(new File(AppWrapper.getApp().getFilesDir() + "/ylcrashdetect"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Must run before feeadback, or the finish events that trigger cleanup and callbacks are not
     * received.
     */
    @Override
    public void initialize() {
        Feedback.addObserver(mFeedbackObserver);
    }

    @Override
    public void unInitialize() {
        Feedback.removeObserver(mFeedbackObserver);
    }

    /**
     * category is logged but not set on Info2. picturePaths must be non-null. attachedFilePath
     * must be non-null whenever isWithLog is true.
     */
    @Override
    public void feeadback(FeedbackTypeModel feedbackType, String content, String category, String
            contactInfo, boolean isWithLog, boolean isWithDump, List<String> picturePaths, Map<String, String> attachedFilePath, boolean feedbackModeMultiple, int talkId) {
        YLogHelper.Set.logI(TAG, "feeadback", "feedbackType " + feedbackType + ",content " + content + ",category " + category + ",contactInfo " + contactInfo + ",isWithLog " + isWithLog + ",isWithDump " + isWithDump
                + ",attachedFilePath " + attachedFilePath + ",feedbackModeMultiple " + feedbackModeMultiple + ",talkId " + talkId);
        Info2 info = new Info2();
        // Mode 2 requires both the flag and a positive talkId. For example,
        // feedbackModeMultiple=true with talkId=0 gives mode 1, and no audio info is requested.
        if (feedbackModeMultiple && talkId > 0) {
            meetingServiceRouter.requestFeedbackAudioInfo(talkId);
            info.setFeedbackMode(2);
        } else {
            info.setFeedbackMode(1);
        }
        info.setType(ModelUtil.revert(feedbackType));
        info.setDesc(content);
        info.setContact(contactInfo);
        info.setWithLog(isWithLog);
        info.setWithDump(isWithDump);
        // One copied list is both sent with Info2 and kept for later cleanup, so the caller's list
        // is not held.
        ArrayList<String> pictures = new ArrayList<>();
        pictures.addAll(picturePaths);
        info.setPictures(pictures);

        HashMap<String, String> attachedFiles = new HashMap<>();
        // Attachments are sent only with logs. Otherwise an empty map is set.
        if (isWithLog) {
            for (Map.Entry<String, String> entry : attachedFilePath.entrySet()) {
                attachedFiles.put(entry.getKey(), entry.getValue());
            }
        }
        info.setAttachedFiles(attachedFiles);

        // A successful response with non-null data carries the commit id, which is tracked until
        // the observer reports that commit finished.
        Response<Integer> response = Feedback.commit2(info);
        if (response.isSuccess() && response.getData() != null) {
            int curCommitId = response.getData();
            YLogHelper.Set.logI(TAG, "feeadback commit success", "content=" + content + ", curCommitId=" + response.getData());
            mFeedbackPictureModels.put(curCommitId, pictures);
            mFeedbackCommitIds.add(curCommitId);
        } else {
            // No id was recorded, so the observer cannot clean up for this attempt. The pictures
            // are deleted now, and the failure is reported directly if a callback is set.
            YLogHelper.Set.logE(TAG, "feeadback commit failed", "content=" + content + "，bizCode=" + response.getBizCode() + "，msg=" + response.getMessage());
            clearPictureCache(pictures);
            if (mFeedbaclCallback != null) {
                mFeedbaclCallback.onFailure(new BizCodeModel(response.getBizCode(), response.getMessage()));
            }
        }
    }

    /**
     * Returns Feedback's picture limit, or 0 when the call fails or returns no data. A caller
     * cannot tell a limit of 0 apart from a failure.
     */
    public int getPictureMaxSize() {
        Response<Integer> response = Feedback.getPictureMaxSize();
        if (response.isSuccess() && response.getData() != null) {
            YLogHelper.Set.logI(TAG, "getPictureMaxSize success", "pictureMaxSize=" + response.getData());
            return response.getData();
        } else {
            YLogHelper.Set.logE(TAG, "getPictureMaxSize failed", "bizCode=" + response.getBizCode() + "，msg=" + response.getMessage());
        }
        return 0;
    }

    public void setFeedbackCallback(ProgressCallBack<Integer, BizCodeModel> callBack) {
        this.mFeedbaclCallback = callBack;
    }

    /**
     * A null or empty list returns at once. Otherwise the files are deleted on a common pool job,
     * off the caller's thread, and empty paths are skipped.
     */
    private void clearPictureCache(List<String> picturePaths) {
        if (picturePaths == null || picturePaths.size() == 0) {
            YLogHelper.Set.logI(TAG, "clearPictureCache", "picturePaths is null");
            return;
        }
        ThreadPool.postCommonJob(new Job<Void>("clearPictureCache") {
            @Override
            public Void run() {
                for (String path : picturePaths) {
                    if (!TextUtils.isEmpty(path)) {
                        YLogHelper.Set.logI(TAG, "clearPictureCache", "path", path);
                        FileUtils.delete(new File(path));
                    }
                }
                return null;
            }

            @Override
            public void finish(Void value) {

            }
        });
    }

    /**
     * Builds the evaluation on a pool thread and returns the task from postCommonJob. Optional
     * fields are set only when non-empty. The Boolean passed on is response.isSuccess().
     */
    @Override
    public AsyncTask commitMeetingQualityEvaluation(boolean mSatisfied, ArrayList<String> mProblems, String mDesc, boolean mWithLog, String mContact, String
            meetingNumber, String userName, String meetingId, CallBack<Boolean, Void> callBack) {
        return ThreadPool.postCommonJob(new JobReleasable<Boolean>("getMeetingQualityEvaluationProbability", callBack) {
            @Override
            public Boolean run() {
                YLog.i(TAG, "commitMeetingQualityEvaluation-mSatisfied=" + mSatisfied + " mProblems="
                        + mProblems + " mDesc=" + mDesc+ " mWithLog=" + mWithLog + " mContact=" + mContact);
                MeetingQualityEvaluationInfo info = new MeetingQualityEvaluationInfo();
                info.setSatisfied(mSatisfied);
                info.setWithLog(mWithLog);
                if (mProblems != null && mProblems.size() > 0) {
                    info.setProblems(mProblems);
                }
                if (!TextUtils.isEmpty(mDesc)) {
                    info.setDesc(mDesc);
                }
                if (!TextUtils.isEmpty(mContact)) {
                    info.setContact(mContact);
                }
                if (!TextUtils.isEmpty(meetingNumber)) {
                    info.setMeetingNum(meetingNumber);
                }
                if (!TextUtils.isEmpty(userName)) {
                    info.setUsername(userName);
                }
                if (!TextUtils.isEmpty(meetingId)) {
                    info.setMeetingId(meetingId);
                }
                Response response = Feedback.meetingQualityEvaluationCommit(info);
                YLog.i(TAG, "commitMeetingQualityEvaluation=" + response.isSuccess());
                return response.isSuccess();
            }

            @Override
            public void onCallback(Boolean aBoolean) {
                // If CallbackHelper reports the callback as released, the result is dropped.
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }
                callBack.onSuccess(aBoolean);
            }
        });
    }
}
