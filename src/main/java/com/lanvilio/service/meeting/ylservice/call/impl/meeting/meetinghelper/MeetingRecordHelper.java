/*
 * Wraps meeting recording for one meeting. It offers synchronous queries of the polymeric and
 * cloud record state, and asynchronous start, stop, pause and resume of cloud recording, whose
 * results come back through the caller's CallBack. Server pushes of state changes go to the
 * dispatcher through the observer wrapper. All four asynchronous operations share
 * getRecordCallback, which builds a log label once and sends both success and failure to
 * mInnerMeetingHandler.executeCallback.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_record.MeetingRecord;
import com.lanvilio.aqua.meeting_record.MeetingRecordObserver;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.aqua.meeting_record.RecordState;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingRecordObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

public class MeetingRecordHelper extends BaseMeetingHelper<MeetingRecordObserver> {
    private static final String TAG = "MeetingRecordHelper";

    public MeetingRecordHelper(MeetingMessageDispatcher meetingDispatcher, String cid, MeetingHandlerWrapperWrapper meetingHandler) {
        super(meetingDispatcher, cid, meetingHandler);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingRecordObserver> getListenerWrapper() {
        return new MeetingRecordObserverWrapper() {

            @Override
            public void onPolymericRecordStateChanged(int cid, PolymericRecordEntity state, BizCodeModel resultCode) {
                // Forwards the helper's own mCid instead of the callback's cid, with a fixed false
                // as the third argument.
                mDispatcher.onPolymericRecordStateChanged(mCid, state, false, resultCode);
            }

            @Override
            public void onCloudRecordStateChanged(int cid, RecordInfoEntity state) {
                mDispatcher.onCloudRecordStateChanged(cid, state);
            }
        };
    }

    /**
     * 获取当前集录播的状态
     */
    public PolymericRecordEntity getPolymericRecordState() {
        Response<PolymericRecordState> response = MeetingRecord.getPolymericRecordState(mCid);
        // Any code other than 900200 returns a new empty PolymericRecordEntity, so this method
        // never returns null, and the failure is logged as an error.
        if (response.getBizCode() != 900200) {
            YLogHelper.logEGet(TAG, "getPolymericRecordState ", " result: " + response.getBizCode() + ",msg " + response.getMessage());
            return new PolymericRecordEntity();
        } else {
            PolymericRecordEntity state = ModelUtil.convert(response.getData());
            YLogHelper.logIGet(TAG, "getPolymericRecordState ", " result: " + response.getBizCode() + ",msg " + response.getMessage() + ",getCloudRecordState " + state);
            return state;
        }
    }

    public MeetingRecordStatus getCloudRecordState() {
        Response<RecordState.Data> response = MeetingRecord.getCloudRecordState(mCid);
        // A code other than 900200 and null data both give INVALID without logging. The converted
        // state is read from the nested getData().getData().
        if (response.getBizCode() != 900200 || response.getData() == null) {
            return MeetingRecordStatus.INVALID;
        } else {
            MeetingRecordStatus entity = ModelUtil.convertRecordState(response.getData().getData());
            YLogHelper.logIGet(TAG, "getCloudRecordState ", " result: " + response.getBizCode() + ",msg " + response.getMessage() + ",getCloudRecordState " + entity);
            return entity;
        }
    }

    public void setCloudRecordStatus(CallBack<Boolean, BizCodeModel> callback, MeetingRecordStatus status) {
        // Only START, STOP, PAUSE and RESUME issue a request. Any other status, such as INVALID,
        // does nothing and the callback is never invoked, and a null status throws
        // NullPointerException at equals.
        if (status.equals(MeetingRecordStatus.START)) {
            startCloudRecord(callback);
        } else if (status.equals(MeetingRecordStatus.STOP)) {
            stopCloudRecord(callback);
        } else if (status.equals(MeetingRecordStatus.PAUSE)) {
            pauseCloudRecord(callback);
        } else if (status.equals(MeetingRecordStatus.RESUME)) {
            resumeCloudRecord(callback);
        }
    }

    public void startCloudRecord(CallBack<Boolean, BizCodeModel> callback) {
        // Each operation passes an empty param through the shorter overload, which sets
        // isParamString to true.
        MeetingRecord.startCloudRecord(mCid, getRecordCallback("startCloudRecord", "", callback));
    }

    public void stopCloudRecord(CallBack<Boolean, BizCodeModel> callback) {
        MeetingRecord.stopCloudRecord(mCid, getRecordCallback("stopCloudRecord", "", callback));
    }

    public void resumeCloudRecord(CallBack<Boolean, BizCodeModel> callback) {
        MeetingRecord.resumeCloudRecord(mCid, getRecordCallback("resumeCloudRecord", "", callback));
    }

    public void pauseCloudRecord(CallBack<Boolean, BizCodeModel> callback) {
        MeetingRecord.pauseCloudRecord(mCid, getRecordCallback("pauseCloudRecord", "", callback));
    }

    protected <R> Callback<Void> getRecordCallback(String methodName, Object param, CallBack<R, BizCodeModel> callBack) {
        return getRecordCallback(methodName, param, true, callBack);
    }

    protected <R> Callback<Void> getRecordCallback(String methodName, Object param, boolean isParamString, CallBack<R, BizCodeModel> callBack) {
        // The label is built once when the request is sent and is captured together with param, so
        // both outcomes report the same method string.
        final String method = getMethodStr(methodName, param, isParamString, callBack);
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Success carries no code of its own, so 900200 with an empty message is supplied,
                // and executeCallback handles both outcomes through one path.
                mInnerMeetingHandler.executeCallback(900200, "", method, param, callBack);
            }

            @Override
            public void onFailure(int code, String s) {
                // Failure passes the SDK's code and message on unchanged.
                mInnerMeetingHandler.executeCallback(code, s, method, param, callBack);
            }
        };
        return callback;
    }

}
