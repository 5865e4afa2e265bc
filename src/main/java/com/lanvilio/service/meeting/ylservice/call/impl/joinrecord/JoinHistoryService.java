/*
 * Wraps the asynchronous history calls of MeetingHistory and CallHistory for the service layer.
 * Each public method logs its entry through YLogHelper, starts one library call, converts the
 * returned records with ModelUtil, and hands code, message and result to the caller through one
 * shared CallbackHelper. Meeting, third-party and Teams records are read, deleted or cleared this
 * way, and the string constants choose which custom record set a MeetingHistory call touches.
 * getRecoveryMeetingRecord works on the calling thread, while getMeetingRecordSummaryList runs its
 * library call inside a ThreadPool job and reports from that job's finish step.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.joinrecord;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.call_history.CallHistory;
import com.lanvilio.aqua.call_history.TeamsCallRecordInfo;
import com.lanvilio.aqua.meeting_history.MeetingHistory;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.aqua.meeting_history.MeetingRecordSummary;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.Job;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.account.bean.MeetingHistoryModel;
import com.lanvilio.service.meeting.ylservice.call.IJoinHistoryService;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordSummaryEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.CallbackHelper;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.model.MeetingRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class JoinHistoryService implements IJoinHistoryService {
    public static final String TAG = "JoinHistoryService";

    /**
     * Labels passed to YLogHelper for the matching methods; the other methods pass their names as
     * literals.
     */
    public static final String GET_MEETING_HISTORY = "getMeetingHistory";
    public static final String DELETE_MEETING_HISTORY = "deleteMeetingHistory";
    public static final String CLEAR_MEETING_HISTORY = "clearMeetingHistory";
    public static final String GET_TEAMS_HISTORY = "getTeamsHistory";
    public static final String DELETE_TEAMS_HISTORY = "deleteTeamsHistory";
    public static final String CLEAR_TEAMS_HISTORY = "clearTeamsHistory";

    /**
     * Record-type keys for the custom-record calls of MeetingHistory: "all" for the plain meeting
     * history methods and "third_party" for the third-party ones, so getMeetingHistory and
     * getThirdHistory read separate sets through the same API.
     */
    public static final String HISTORY_TYPE = "all";
    public static final String THIRD_HISTORY_TYPE = "third_party";

    /**
     * This one helper, tagged with TAG, delivers every asynchronous result in the class. It takes
     * the code, message, log label, an extra argument and the caller's callback, plus a payload
     * for the calls that return data.
     */
    private final CallbackHelper mCallbackHelper = CallbackHelper.create(TAG);

    @Override
    public void getMeetingHistory(BizCodeCallback<List<MeetingRecordEntity>> callBack) {
        // The string returned by the entry log is captured so the inner callbacks, which run
        // later, can pass it to executeCallback with the outcome.
        String methodStr = YLogHelper.logIGet(TAG, GET_MEETING_HISTORY, callBack);
        MeetingHistory.getCustomMeetingRecords(HISTORY_TYPE, new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingHistories) {
                List<MeetingRecordEntity> list = ModelUtil.convertMeetingRecordInfoList(meetingHistories);
                // Success reports the fixed code 900200, the value getMeetingRecordSummaryList
                // also tests for, with an empty message.
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                // On failure the library's bizCode and message pass through unchanged and the data
                // is null, so the caller must check the code before using the list.
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callBack, null);
            }
        });
    }
    /**
     * This overload converts with convertListMeetingRecord and reports null data on failure. The
     * CallBack overload below uses convertListMeetingRecordInfo and an empty list instead.
     */
    @Override
    public void getMeetingRecords(BizCodeCallback<List<MeetingHistoryModel>> callBack){
        String methodStr = YLogHelper.logIGet(TAG, "getMeetingRecords", callBack);
        MeetingHistory.getMeetingRecords(new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingHistories) {
                List<MeetingHistoryModel> list = ModelUtil.convertListMeetingRecord(meetingHistories);
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callBack, null);
            }
        });
    }

    @Override
    public void getMeetingRecords(final CallBack<List<MeetingHistoryModel>, BizCodeModel> callBack) {
        String methodStr = YLogHelper.logIGet(TAG, "getMeetingRecords", callBack);
        MeetingHistory.getMeetingRecords(new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingHistories) {
                List<MeetingHistoryModel> list = ModelUtil.convertListMeetingRecordInfo(meetingHistories);
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                // An empty list rather than null is passed on failure, so a caller can iterate the
                // result whatever the code.
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callBack, new ArrayList<>());
            }
        });
    }

    @Override
    public void deleteMeetingHistory(final int id, final VoidCallback callback) {
        // The record id is logged and also passed as the extra argument of executeCallback, so the
        // outcome is reported together with the id it concerned.
        String methodStr = YLogHelper.logISet(TAG, DELETE_MEETING_HISTORY,id, callback);
        MeetingHistory.deleteCustomMeetingRecord(id, HISTORY_TYPE, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", methodStr, id, callback);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, id, callback);
            }
        });
    }

    @Override
    public void clearMeetingHistory(final VoidCallback callback) {
        String methodStr = YLogHelper.logISet(TAG, CLEAR_MEETING_HISTORY, callback);
        // Passes the "all" key that getMeetingHistory() reads, whereas clearThirdHistory passes
        // "third_party".
        MeetingHistory.clearCustomMeetingRecord(HISTORY_TYPE,new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callback);
            }
        });
    }

    @Override
    public void getTeamsHistory(BizCodeCallback<List<TeamsCallRecordEntity>> callBack) {
        String methodStr = YLogHelper.logIGet(TAG, GET_TEAMS_HISTORY, callBack);
        // Teams records come from CallHistory rather than MeetingHistory and take no record-type
        // key; a failure reports null data, as in getMeetingHistory().
        CallHistory.getTeamsCallRecords(new Callback<ArrayList<TeamsCallRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<TeamsCallRecordInfo> teamsCallRecordInfos) {
                List<TeamsCallRecordEntity> list = ModelUtil.convertTeamsCallRecordInfoList(teamsCallRecordInfos);
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callBack, null);
            }
        });
    }

    @Override
    public void deleteTeamsHistory(final int id, final VoidCallback callback) {
        // Here the id goes only to the library call; the log entry and both executeCallback calls
        // carry an empty extra argument.
        String methodStr = YLogHelper.logISet(TAG, DELETE_TEAMS_HISTORY, callback);
        CallHistory.deleteTeamsCallRecord(id, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callback);
            }
        });
    }

    @Override
    public void clearTeamsHistory(final VoidCallback callback) {
        String methodStr = YLogHelper.logISet(TAG, CLEAR_TEAMS_HISTORY, callback);
        CallHistory.clearTeamsCallRecord(new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callback);
            }
        });
    }

    @Override
    public void getRecoveryMeetingRecord(BizCodeCallback<MeetingRecordEntity> callback) {
        // Runs on the caller's thread: the library returns a Response at once, and its bizCode and
        // message are forwarded as they are.
        Response<MeetingRecordInfo> response = MeetingHistory.getRecoveryMeetingRecord();
        YLogHelper.logIGet(TAG, "getRecoveryMeetingRecord", "bizCode = " + response.getBizCode() + ", message = " +
                        response.getMessage() + ", data = " + response.getData());
        MeetingRecordEntity entity = null;
        // Conversion happens only when data is present, so a Response without data reaches the
        // callback with a null entity and the library's own code.
        if(response.getData() != null) {
            entity = ModelUtil.convert(response.getData());
        }
        mCallbackHelper.executeCallback(response.getBizCode(), response.getMessage(), "getRecoveryMeetingRecord",
                "", callback, entity);
    }

    @Override
    public void clearRecoveryMeetingRecord() {
        YLogHelper.logISet(TAG, "clearRecoveryMeetingRecord");
        // The clear call takes no callback, so nothing reports back whether it worked.
        MeetingHistory.clearRecoveryMeetingRecord();
    }

    @Override
    public void clearThirdHistory(final VoidCallback callback) {
        String methodStr = YLogHelper.logISet(TAG, "clearThirdHistory", callback);
        MeetingHistory.clearCustomMeetingRecord(THIRD_HISTORY_TYPE,new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callback);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callback);
            }
        });
    }

    /**
     * Same flow as getMeetingHistory() but with the "third_party" key and
     * convertMeetingRecordInfo, and a failure delivers an empty list instead of null.
     */
    @Override
    public void getThirdHistory(BizCodeCallback<List<MeetingRecordEntity>> callBack) {
        String methodStr = YLogHelper.logIGet(TAG, "getThirdHistory", callBack);
        MeetingHistory.getCustomMeetingRecords(THIRD_HISTORY_TYPE, new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingHistories) {
                List<MeetingRecordEntity> list = ModelUtil.convertMeetingRecordInfo(meetingHistories);
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String errMsg) {
                mCallbackHelper.executeCallback(bizCode, errMsg, methodStr, "", callBack, new ArrayList<>());
            }
        });
    }

    @Override
    public void getMeetingHistory(final List<String> typeList, BizCodeCallback<List<MeetingRecordEntity>> callBack) {
        String methodStr = YLogHelper.logIGet(TAG, GET_MEETING_HISTORY, "typeList: " +  typeList, callBack);
        // The list is copied into a new ArrayList before the call; a null typeList throws
        // NullPointerException here, before any request or callback.
        MeetingHistory.getCustomMeetingRecords2(new ArrayList<>(typeList), new Callback<ArrayList<MeetingRecordInfo>>() {
            @Override
            public void onSuccess(ArrayList<MeetingRecordInfo> meetingHistories) {
                List<MeetingRecordEntity> list = ModelUtil.convertMeetingRecordInfo(meetingHistories);
                mCallbackHelper.executeCallback(900200, "", methodStr, "", callBack, list);
            }

            @Override
            public void onFailure(int bizCode, String desc) {
                mCallbackHelper.executeCallback(bizCode, desc, methodStr, "", callBack, new ArrayList<>());
            }
        });
    }

    @Override
    public void getMeetingRecordSummaryList(final CallBack<ArrayList<MeetingRecordSummaryEntity>, Void> callBack) {
        // The library call returns its Response directly, so it runs inside a Job posted through
        // ThreadPool.postCommonJob. Results go straight to the CallBack methods, not through
        // mCallbackHelper.
        ThreadPool.postCommonJob(new Job<ArrayList<MeetingRecordSummaryEntity>> ("getMeetingRecordSummaryList"){
            @Override
            public ArrayList<MeetingRecordSummaryEntity> run() {
                Response<ArrayList<MeetingRecordSummary>> response = MeetingHistory.getMeetingRecordSummaryList();
                YLog.i(TAG, "getMeetingRecordSummaryList=" + response.getBizCode());
                // Only bizCode 900200 builds a list; run returns null for any other code, and
                // finish maps a null list to onFailure.
                if (response.getBizCode() == 900200) {
                    ArrayList<MeetingRecordSummaryEntity> list = new ArrayList<>();
                    ArrayList<MeetingRecordSummary> data = response.getData();
                    YLog.i(TAG, "getMeetingRecordSummaryList-data=" + (data == null ? "null" : data.size()));
                    // Null data with code 900200 still yields an empty, non-null list, which
                    // reaches onSuccess. Data holding three summaries gives three entities in the
                    // same order.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i ++) {
                            list.add(ModelUtil.convertMeetingRecord(data.get(i)));
                        }
                    }
                    YLog.i(TAG, "getMeetingRecordSummaryList-list=" + list);
                    return list;
                }
                else {
                    return null;
                }
            }

            @Override
            public void finish(ArrayList<MeetingRecordSummaryEntity> meetingRecordSummaryList) {
                // A released callback is skipped entirely, so neither onSuccess nor onFailure runs
                // for it.
                if (CallbackHelper.isCallBackRelease(callBack)) {
                    return;
                }

                if (meetingRecordSummaryList != null) {
                    callBack.onSuccess(meetingRecordSummaryList);
                }
                else {
                    // The callback's second type parameter is Void, so null is the only value that
                    // can be passed.
                    callBack.onFailure(null);
                }
            }
        });
    }
}
