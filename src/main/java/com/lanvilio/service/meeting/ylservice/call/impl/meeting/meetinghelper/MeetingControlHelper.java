/*
 * Wraps the static MeetingControl, MeetingSetting, MeetingInfo, MeetingRecord and Meeting calls
 * for one conference, identified by the inherited mCid, and adapts their results to the service's
 * own entity types. Commands such as record and live-stream start, stop, pause and resume run
 * asynchronously and report through a callback built by the inherited getControlCallback. Most
 * getters call synchronously, treat any biz code other than 900200 as failure and fall back to a
 * default value. Control events pushed from the native side arrive through the observer from
 * getListenerWrapper and are forwarded to the shared MeetingMessageDispatcher. Record sharing
 * chains two asynchronous calls: it first reads the current share list, then sends only the
 * difference.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting.MediaServerType;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting_control.BarrageInfo;
import com.lanvilio.aqua.meeting_control.LiveStreamInfo;
import com.lanvilio.aqua.meeting_control.LiveStreamPlatform;
import com.lanvilio.aqua.meeting_control.LiveStreamState;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_control.RecordInfo;
import com.lanvilio.aqua.meeting_control.RecordNotifyState;
import com.lanvilio.aqua.meeting_control.RecordOperator;
import com.lanvilio.aqua.meeting_info.MeetingInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_record.MeetingRecord;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.aqua.meeting_setting.AudienceSetting;
import com.lanvilio.aqua.meeting_setting.MediaSetting;
import com.lanvilio.aqua.meeting_setting.MeetingSetting;
import com.lanvilio.aqua.talk_common.WatermarkSetting;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.AudienceSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageDesignatedEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.BarrageModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.LivePlatform;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingControlResponse;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMediaServerType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.Receiver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.WatermarkSettingEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingControlObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The type argument MeetingControlObserver matches the AbsMeetingObserverWrapper type that
 * getListenerWrapper returns.
 */
public class MeetingControlHelper extends BaseMeetingHelper<MeetingControlObserver> {
    /**
     * Log tag passed to every YLogHelper and YLog call in this class.
     */
    private static final String TAG = "MeetingControlHelper";

    /**
     * Hands the dispatcher, conference id and handler wrapper straight to the base class; this
     * class stores nothing itself.
     */
    public MeetingControlHelper(MeetingMessageDispatcher dispatcher, String cid, MeetingHandlerWrapperWrapper handlerWrapperWrapper){
        super(dispatcher, cid,handlerWrapperWrapper);
    }

    /**
     * Builds the observer that turns native control events into dispatcher calls. The four state
     * callbacks ignore their cid parameter and report the helper's own mCid, passing INVALID and
     * false alongside the new state. The barrage and record-notify callbacks forward the cid they
     * were given, unchanged.
     */
    @Override
    protected AbsMeetingObserverWrapper<MeetingControlObserver> getListenerWrapper() {
        return new MeetingControlObserverWrapper() {
            @Override
            public void onRecordStateChanged(int cid, final MeetingRecordStatus recordStatus, int res) {
                mDispatcher.onRecordStatusChange(mCid, MeetingRecordStatus.INVALID, recordStatus, false, res);
            }

            @Override
            public void onLiveStreamStateChanged(int cid, final MeetingRtmpStatus stateData) {
                mDispatcher.onRtmpStatusChange(mCid, MeetingRtmpStatus.INVALID, stateData, false);
            }

            @Override
            public void onYoutubeLiveStreamStateChanged(int cid, YoutubeLiveStatus state) {
                mDispatcher.onYoutubeLiveStreamStateChanged(mCid, YoutubeLiveStatus.INVALID, state, false);
            }

            @Override
            public void onThirdPartyLiveStreamStateChanged(int cid, ThirdPartyLiveStatus state) {
                mDispatcher.onThirdPartyLiveStreamStateChanged(mCid, ThirdPartyLiveStatus.INVALID, state, false);
            }

            @Override
            public void onBarrageUpdated(int cid) {
                mDispatcher.onBarrageUpdated(cid);
            }

            @Override
            public void onRecordNotifyChanged(int cid, RecordTipNotifyState state) {
                mDispatcher.onRecordNotifyChanged(cid,state);
            }
        };
    }

    /**
     * Both lifecycle overrides only delegate to the base class and add no behaviour.
     */
    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
    }

    /**
     * Each record and live-stream command below passes mCid and a callback from
     * getControlCallback, labelled with the method name and wrapping cb, so the result reaches cb
     * asynchronously.
     */
    public void startRecord(final CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.startRecord(mCid, getControlCallback("startRecord", "", cb));
    }

    public void stopRecord(final CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.stopRecord(mCid, getControlCallback("stopRecord", "", cb));
    }

    public void resumeRecord(final CallBack<Boolean,BizCodeModel> cb) {
        MeetingControl.resumeRecord(mCid, getControlCallback("resumeRecord", "", cb));
    }

    public void pauseRecord(final CallBack<Boolean,BizCodeModel> cb) {
        MeetingControl.pauseRecord(mCid, getControlCallback("pauseRecord", "", cb));
    }

    public void startLiveStream(final CallBack<Boolean,BizCodeModel> cb) {
        MeetingControl.startLiveStream(mCid, getControlCallback("startLiveStream", "", cb));
    }

    public void stopLiveStream(final CallBack<Boolean, BizCodeModel> cb) {
        MeetingControl.stopLiveStream(mCid, getControlCallback("stopLiveStream", "", cb));
    }

    public void resumeLiveStream(final CallBack<Boolean,BizCodeModel> cb) {
        MeetingControl.resumeLiveStream(mCid, getControlCallback("resumeLiveStream", "", cb));
    }

    public void pauseLiveStream(final CallBack<Boolean,BizCodeModel> cb) {
        MeetingControl.pauseLiveStream(mCid, getControlCallback("pauseLiveStream", "", cb));
    }

    /**
     * Reads the YouTube stream info synchronously. On failure it returns an empty
     * MeetingControlResponse. On success both the data and the message fields carry the same watch
     * URL, so callers may read either one.
     */
    public MeetingControlResponse getStartYoutubeLiveStreamUrl(){
        Response<LiveStreamInfo> res = MeetingControl.getYoutubeLiveStreamInfo(mCid);
        MeetingControlResponse response = new MeetingControlResponse();
        if (res.getBizCode() != 900200){
            return response;
        }
        String watchUrl = res.getData().getWatchUrl();
        response.setResponseData(watchUrl);
        response.setResponseMessage(watchUrl);
        return response;
    }

    /**
     * Uses the same getControlCallback wrapping as the record and live-stream commands above.
     */
    public void stopYoutubeLiveStream(final CallBack<Boolean,BizCodeModel> cb){
        MeetingControl.stopYoutubeLiveStream(mCid, getControlCallback("stopYoutubeLiveStream", "", cb));
    }

    /**
     * Maps the native position code to BarrageModel.Position. A failed call returns Invalid at
     * once and writes no log line.
     */
    public BarrageModel.Position getBarragePosition() {
        BarrageModel.Position result = BarrageModel.Position.Invalid;
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        if (response.getBizCode() != 900200) {
            return BarrageModel.Position.Invalid;
        }
        // No default branch: 1, 2 and 3 give Top, Medium and Bottom, while 0 or an unlisted code
        // such as 5 leaves result at its initial Invalid.
        switch (response.getData().getPosition()) {
            case 0:
                result = BarrageModel.Position.Invalid;
                break;
            case 1:
                result = BarrageModel.Position.Top;
                break;
            case 2:
                result = BarrageModel.Position.Medium;
                break;
            case 3:
                result = BarrageModel.Position.Bottom;
                break;
        }
        YLogHelper.logIGet(TAG, "getBarragePosition ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getBarragePosition " + result);
        return result;
    }

    /**
     * Each barrage getter issues its own getBarrage call. getBarrage() below converts the whole
     * BarrageInfo in a single call. This one returns an empty string on failure.
     */
    public String getBarrageContent() {
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        if (response.getBizCode() != 900200) {
            return "";
        }
        YLogHelper.logIGet(TAG, "getBarrageContent ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getBarrageContent " + response.getData().getContent());
        return response.getData().getContent();
    }

    /**
     * Returns 0 when the call fails, so a failure cannot be told apart from a real zero duration.
     */
    public int getBarrageDuration() {
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        if (response.getBizCode() != 900200) {
            return 0;
        }
        YLogHelper.logIGet(TAG, "getBarrageDuration ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",Duration " + response.getData());
        return response.getData().getDuration();
    }

    /**
     * Copies the audience, attendee and host values from the native receiver into a new Receiver.
     * On failure a default Receiver is returned and nothing is logged.
     */
    public Receiver getBarrageReceiver(){
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        Receiver receiver;
        if (response.getBizCode() != 900200) {
            return new Receiver();
        } else {
            receiver = new Receiver();
            receiver.setAudienceReceive(response.getData().getReceiver().getAudience());
            receiver.setAttendeeReceive(response.getData().getReceiver().getAttendee());
            receiver.setHostReceive(response.getData().getReceiver().getHost());
        }
        YLogHelper.logIGet(TAG, "getBarrageReceiver ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",receiver " + receiver);
        return receiver;
    }

    /**
     * Starts from an empty BarrageModel, so callers get a non-null model even on failure; on
     * success ModelUtil.convertBarrage replaces it. Unlike the other getters, it logs through
     * YLogHelper.Get and logs in both cases.
     */
    public BarrageModel getBarrage() {
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        BarrageModel barrageModel = new BarrageModel();
        if (response.getBizCode() == 900200) {
            barrageModel = ModelUtil.convertBarrage(response.getData());
        }
        YLogHelper.Get.logI(TAG, "getBarrage ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",barrage " + barrageModel);
        return barrageModel;
    }

    /**
     * This watermark flag comes from the share section of the media setting, not from
     * getWatermarkSetting. Failure reads as false.
     */
    public boolean getWatermark() {
        Response<MediaSetting> response = MeetingSetting.getMediaSetting(mCid);
        if (response.getBizCode() != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getWatermark ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getWatermark " + response.getData().getShare().getWatermark());
        return response.getData().getShare().getWatermark();
    }

    /**
     * State codes 0 to 3 map to STOP, STARTING, START and PAUSE, and any other code becomes
     * INVALID. A failed call returns STOP instead, so STOP can mean either a stopped stream or a
     * state that could not be read.
     */
    public YoutubeLiveStatus getYoutubeLiveStreamState() {
        Response<LiveStreamInfo> response = MeetingControl.getYoutubeLiveStreamInfo(mCid);
        YoutubeLiveStatus liveStatus;
        if (response.getBizCode() != 900200) {
            return YoutubeLiveStatus.STOP;
        } else {
            switch (response.getData().getState()) {
                case 0:
                    liveStatus = YoutubeLiveStatus.STOP;
                    break;
                case 1:
                    liveStatus = YoutubeLiveStatus.STARTING;
                    break;
                case 2:
                    liveStatus = YoutubeLiveStatus.START;
                    break;
                case 3:
                    liveStatus = YoutubeLiveStatus.PAUSE;
                    break;
                default:
                    liveStatus = YoutubeLiveStatus.INVALID;

            }
        }
        YLogHelper.logIGet(TAG, "getYoutubeLiveStreamState ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getYoutubeLiveStreamState " + liveStatus);
        return liveStatus;
    }

    /**
     * Conversion of the inner state code is left to ModelUtil.convertLiveStreamState. As with the
     * YouTube getter, a failed call reports STOP and is not logged.
     */
    public ThirdPartyLiveStatus getThirdPartyLiveStreamState(){
        Response<LiveStreamState.Data> response = MeetingControl.getThirdPartyLiveStreamState(mCid);
        ThirdPartyLiveStatus liveStatus;
        if (response.getBizCode() != 900200) {
            return ThirdPartyLiveStatus.STOP;
        } else {
            liveStatus = ModelUtil.convertLiveStreamState(response.getData().getData());
        }
        YLogHelper.logIGet(TAG, "getThirdPartyLiveStreamState ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getThirdPartyLiveStreamState " + liveStatus);
        return liveStatus;
    }

    /**
     * Dispatches to the matching record command. value must be non-null because equals is called
     * on it. Any other status, such as INVALID, does nothing and never calls cb.
     */
    public void setRecordStatus(final CallBack<Boolean,BizCodeModel> cb, MeetingRecordStatus value) {
        if(value.equals(MeetingRecordStatus.START)){
            startRecord(cb);
        }else if(value.equals(MeetingRecordStatus.STOP)){
            stopRecord(cb);
        }else if(value.equals(MeetingRecordStatus.PAUSE)){
            pauseRecord(cb);
        }else if(value.equals(MeetingRecordStatus.RESUME)){
            resumeRecord(cb);
        }
    }

    /**
     * A failed call and a success with null data both yield INVALID. Codes 0, 1, 2, 4 and 6 map to
     * STOP, STARTING, START, PAUSE and RECONNECTING. Any other code, such as 3 or 5, leaves status
     * at INVALID.
     */
    public MeetingRecordStatus getRecordStatus() {
        MeetingRecordStatus status = MeetingRecordStatus.INVALID;
        Response<PolymericRecordState> response = MeetingRecord.getPolymericRecordState(mCid);
        if (response.getBizCode() != 900200)
        {
            return MeetingRecordStatus.INVALID;
        }
        if (response.getData() == null){
            return status;
        }
        switch (response.getData().getState()) {
            case 0:
                status = MeetingRecordStatus.STOP;
                break;
            case 1:
                status =  MeetingRecordStatus.STARTING;
                break;
            case 2:
                status =  MeetingRecordStatus.START;
                break;
            case 4:
                status =  MeetingRecordStatus.PAUSE;
                break;
            case 6:
                status =  MeetingRecordStatus.RECONNECTING;
                break;
        }
        YLogHelper.logIGet(TAG, "getRecordStatus ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getRecordStatus " + status);
        return status;
    }

    /**
     * Same dispatch as setRecordStatus, applied to the live stream: value must be non-null, and an
     * unlisted value such as INVALID leaves cb uncalled.
     */
    public void setRtmp(final CallBack<Boolean,BizCodeModel> cb, MeetingRtmpStatus value) {
        if(value.equals(MeetingRtmpStatus.START)){
            startLiveStream(cb);
        }else if(value.equals(MeetingRtmpStatus.STOP)){
            stopLiveStream(cb);
        }else if(value.equals(MeetingRtmpStatus.PAUSE)){
            pauseLiveStream(cb);
        }else if(value.equals(MeetingRtmpStatus.RESUME)){
            resumeLiveStream(cb);
        }
    }

    /**
     * Whether live streaming is allowed comes from the meeting info, not from the stream state.
     * Failure reads as false.
     */
    public boolean getRtmpEnable() {
        Response<MeetingInfoData> response = MeetingInfo.getMeetingInfo(mCid);
        if (response.getBizCode() != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getRtmpEnable ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getRtmpEnable " + response.getData().getAllowLiveStream());
        return response.getData().getAllowLiveStream();
    }

    /**
     * Unlike the other getters, this one checks for null data first and returns 0 before it looks
     * at the biz code. When data is present, a non-success code also gives 0.
     */
    public int getFontSize() {
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        int fontSize;
        int bizCode = response.getBizCode();
        if (response.getData() == null) {
            return 0;
        }
        YLogHelper.logIGet(TAG, "getFontSize ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getRtmpEnable " + response.getData().getFontSize());
        if (bizCode != 900200) {
            fontSize = 0;
        } else {
            fontSize = response.getData().getFontSize();
        }
        return fontSize;
    }

    /**
     * Turns the native codes into platforms: 0 Invalid, 1 Aliyun, 2 Youtube, 3 ThirdParty.
     * Unlisted codes are skipped, so the result can be shorter than the native list; for example,
     * codes [2, 7, 1] give [Youtube, Aliyun]. Failure returns an empty list.
     */
    public ArrayList<LivePlatform> getLiveStreamPlatforms() {
        ArrayList<LivePlatform> livePlatforms = new ArrayList<>();
        Response<ArrayList<LiveStreamPlatform.Data>> response = MeetingControl.getLiveStreamPlatforms(mCid);
        if (response.getBizCode() != 900200) {
            return livePlatforms;
        }
        ArrayList<LiveStreamPlatform.Data> values = response.getData();
        for (LiveStreamPlatform.Data value : values) {
            switch (value.getData()) {
                case 0:
                    livePlatforms.add(LivePlatform.Invalid);
                    break;
                case 1:
                    livePlatforms.add(LivePlatform.Aliyun);
                    break;
                case 2:
                    livePlatforms.add(LivePlatform.Youtube);
                    break;
                case 3:
                    livePlatforms.add(LivePlatform.ThirdParty);
                    break;
            }
        }
        YLogHelper.logIGet(TAG, "getLiveStreamPlatforms ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getLiveStreamPlatforms " + Arrays.toString(livePlatforms.toArray()));
        return livePlatforms;
    }

    /**
     * Read from the meeting info; failure reads as false.
     */
    public boolean getAllowJoinBeforeHost() {
        Response<MeetingInfoData> response = MeetingInfo.getMeetingInfo(mCid);
        if (response.getBizCode() != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getAllowJoinBeforeHost ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getAllowJoinBeforeHost " + response.getData().getAllowJoinBeforeHost());
        return response.getData().getAllowJoinBeforeHost();
    }

    /**
     * Read from the meeting info like getAllowJoinBeforeHost; failure reads as false.
     */
    public boolean getPracticeSession() {
        Response<MeetingInfoData> response = MeetingInfo.getMeetingInfo(mCid);
        if (response.getBizCode() != 900200) {
            return false;
        }
        YLogHelper.logIGet(TAG, "getPracticeSession ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getPracticeSession " + response.getData().getPracticeSession());
        return response.getData().getPracticeSession();
    }

    /**
     * Same mapping as getYoutubeLiveStreamState, but on the general stream info. Codes 0 to 3 give
     * STOP, STARTING, START and PAUSE, any other code gives INVALID, and a failed call gives STOP.
     */
    public MeetingRtmpStatus getRtmpStatus() {
        Response<LiveStreamInfo> response = MeetingControl.getLiveStreamInfo(mCid);
        MeetingRtmpStatus rtmpStatus;
        if (response.getBizCode() != 900200) {
            return MeetingRtmpStatus.STOP;
        } else {
            switch (response.getData().getState()) {
                case 0:
                    rtmpStatus = MeetingRtmpStatus.STOP;
                    break;
                case 1:
                    rtmpStatus = MeetingRtmpStatus.STARTING;
                    break;
                case 2:
                    rtmpStatus = MeetingRtmpStatus.START;
                    break;
                case 3:
                    rtmpStatus = MeetingRtmpStatus.PAUSE;
                    break;
                default:
                    rtmpStatus = MeetingRtmpStatus.INVALID;

            }
        }
        YLogHelper.logIGet(TAG, "getRtmpStatus ",
                " result: " + response.getBizCode() +
                        ",msg " + response.getMessage() +
                        ",getRtmpStatus " + rtmpStatus);
        return rtmpStatus;
    }

    /**
     * A failed call returns Hidden. Otherwise the inner code is converted by
     * ModelUtil.convertRecordNotifyState.
     */
    public RecordTipNotifyState getRecordTipNotifyState() {
        Response<RecordNotifyState.Data> response = MeetingControl.getRecordNotifyState(mCid);
        if (response.getBizCode() != 900200){
            return RecordTipNotifyState.Hidden;
        }else {
            YLogHelper.logIGet(TAG,"getRecordNotifyState "," result: " + response.getData());
        }
        return ModelUtil.convertRecordNotifyState(response.getData().getData());
    }

    /**
     * The synchronous result is only logged and nothing is returned, so a failure shows up only in
     * the log.
     */
    public void closeRecordNotify(){
        Response<Void> response = MeetingControl.closeRecordNotify(mCid);
        YLogHelper.logIGet(TAG,"closeRecordNotify "," result: " + response.getBizCode() +
                ",msg " + response.getMessage());
    }

    /**
     * Makes the set of users the recording is shared with equal to userIds. The list is copied
     * first, so the caller's list is never changed. It reads the current list, then sends only the
     * difference to modifyShareRecordUsers. The outcome of that second call, not the first, is
     * what reaches cb.
     */
    public void shareRecordTo(List<String> userIds, final CallBack<Boolean,BizCodeModel> cb){
        final List<String> tempShareUsers = new ArrayList<>(userIds);
        // Adapts the native Callback to cb. Both branches below use it, so either path finishes
        // through the same modify call.
        final Callback<Void> listCallback = new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                cb.onSuccess(true);
            }

            @Override
            public void onFailure(int errCode, String des) {
                cb.onFailure(new BizCodeModel(errCode, des));
            }
        };
        // Both outcomes go on to a modify call, so cb is answered even when the current list
        // cannot be read.
        getSubjectIdsSharingRecord(new CallBack<ArrayList<String>, BizCodeModel>() {
            @Override
            public void onSuccess(ArrayList<String> shareUsers) {
                super.onSuccess(shareUsers);
                List<String> removeList = new ArrayList<>();
                // Users who already have the recording are kept out of both lists. Example:
                // current [a, b] and requested [b, c] give removeList [b], so toDel becomes [a]
                // and toAdd becomes [c].
                if (shareUsers != null && shareUsers.size() > 0 && tempShareUsers.size() > 0){
                    for (String user:tempShareUsers){
                        if (shareUsers.contains(user)){
                            removeList.add(user);
                        }
                    }
                }
                if (removeList.size() > 0){
                    // Runs only when removeList is non-empty, which also means shareUsers is
                    // non-null.
                    shareUsers.removeAll(removeList);
                    tempShareUsers.removeAll(removeList);
                }
                YLog.i(TAG,"remove item"+shareUsers);
                YLog.i(TAG,"add item = " + tempShareUsers);
                // Whatever is left in shareUsers is no longer wanted and is deleted. Whatever is
                // left in tempShareUsers is new and is added.
                ArrayList<String> toAdd = new ArrayList<>(tempShareUsers);
                ArrayList<String> toDel = new ArrayList<>();
                if (shareUsers != null && shareUsers.size() > 0){
                    toDel.addAll(shareUsers);
                }
                MeetingControl.modifyShareRecordUsers(mCid, toAdd, toDel, listCallback);
            }

            // Without the current list there is nothing to compare against, so every requested
            // user is sent as an addition and nobody is removed.
            @Override
            public void onFailure(BizCodeModel errInfo) {
                super.onFailure(errInfo);
                ArrayList<String> toAdd = new ArrayList<>(tempShareUsers);
                ArrayList<String> toDel = new ArrayList<>();
                MeetingControl.modifyShareRecordUsers(mCid, toAdd, toDel, listCallback);
            }
        });
    }

    /**
     * Adapts the native list callback to the service CallBack, wrapping the error code and text in
     * a BizCodeModel.
     */
    public void getSubjectIdsSharingRecord(final CallBack<ArrayList<String>,BizCodeModel> cb) {
        final Callback<ArrayList<String>> listCallback = new Callback<ArrayList<String>>() {
            @Override
            public void onSuccess(ArrayList<String> list) {
                cb.onSuccess(list);
            }

            @Override
            public void onFailure(int errCode, String des) {
                cb.onFailure(new BizCodeModel(errCode, des));
            }
        };
        MeetingControl.getSubjectIdsSharingRecord(mCid, listCallback);
    }

    /**
     * Annotation speaker control maps onto the native coopshare speaker calls. getControlCallback
     * receives null as its second argument here, where the record commands pass an empty string.
     */
    public void startAnnotateSpeaker(BizCodeCallback<Void> callback) {
        MeetingControl.startCoopshareSpeaker(mCid, getControlCallback("startAnnotateSpeaker", null, callback));
    }

    public void stopAnnotateSpeaker(BizCodeCallback<Void> callback) {
        MeetingControl.stopCoopshareSpeaker(mCid, getControlCallback("stopAnnotateSpeaker", null, callback));
    }

    /**
     * Returns the record operator's user id. It returns -1 when the call fails, the data is null
     * or no operator is set.
     */
    public int getCurentRecordInfo(){
        Response<RecordInfo> response = MeetingControl.getRecordInfo(mCid);
        int userId = -1;
        int bizCode = response.getBizCode();
        if (bizCode != 900200) {
            userId = - 1;
            return userId;
        }
        YLogHelper.logIGet(TAG,"getCurentRecordInfo "," result: " + response.getData());
        if (response.getData() == null){
            return userId;
        }
        RecordOperator recordOperator = response.getData().getRecordOperator();
        if (recordOperator != null){
            userId = recordOperator.getUserId();
        }
        return userId;
    }

    /**
     * Logs the converted type before it checks the biz code. It then returns INVALID on failure or
     * the ModelUtil conversion on success.
     */
    public MeetingMediaServerType getAttendMediaServerType(){
        Response<MediaServerType.Data> response = Meeting.getAttendMediaServerType(mCid);
        int bizCode = response.getBizCode();
        YLogHelper.logIGet(TAG,"getAttendMediaServerType "," result: " + response.getBizCode() +
                ",msg " + response.getMessage() +",data " + ModelUtil.convertMediaServerType(response.getData()));
        if (bizCode != 900200){
            return MeetingMediaServerType.INVALID;
        }
        return ModelUtil.convertMediaServerType(response.getData());
    }

    /**
     * Returns a default WatermarkSettingEntity on failure. On success the native setting is
     * converted twice, once for the log line and once for the returned value.
     */
    public WatermarkSettingEntity getWatermarkSetting(){
        Response<WatermarkSetting> response = MeetingSetting.getWatermarkSetting(mCid);
        int bizCode = response.getBizCode();
        WatermarkSettingEntity watermarkSetting;
        if (bizCode != 900200){
            watermarkSetting = new WatermarkSettingEntity();
            return watermarkSetting;
        }
        YLogHelper.logIGet(TAG,"getWatermarkSetting "," result: " + response.getBizCode() +
                ",msg " + response.getMessage() + ",getWatermarkSetting " +
                ModelUtil.convert(response.getData()));
        watermarkSetting = ModelUtil.convert(response.getData());
        return watermarkSetting;
    }

    /**
     * Runs asynchronously and gives the caller no result; both outcomes are only logged.
     */
    public void setWatermark(boolean enable){
        MeetingSetting.setWatermark(mCid, enable, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logISet(TAG,"setWatermark "," result: 900200");
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                YLogHelper.logISet(TAG,"setWatermark "," result: " + errCode + ",msg " + errMessage);
            }
        });
    }

    /**
     * The log line guards against null data, but the value is returned only after a success code.
     * Failure reads as false.
     */
    public boolean getMobileShareDisabled(){
        Response<MeetingInfoData> response = MeetingInfo.getMeetingInfo(mCid);
        int  bizCode = response.getBizCode();
        YLogHelper.logIGet(TAG,"getMobileShareDisabled "," result: " + response.getBizCode() +
                ",msg " + response.getMessage() + ",getMobileShareDisabled " +
                (response.getData() == null ? null : response.getData().getMobileShareDisabled()));
        if (bizCode != 900200){
            return false;
        }
        return response.getData().getMobileShareDisabled();
    }

    /**
     * Same pattern as getWatermarkSetting: a default entity on failure, and on success
     * ModelUtil.convert runs twice, once for the log and once for the result.
     */
    public AudienceSettingEntity getAudienceSetting(){
        Response<AudienceSetting> response = MeetingSetting.getAudienceSetting(mCid);
        AudienceSettingEntity audienceSetting;
        if (response.getBizCode() != 900200){
            audienceSetting = new AudienceSettingEntity();
            return audienceSetting;
        }
        YLogHelper.logIGet(TAG,"getAudienceSetting "," result: " + response.getBizCode() +
                ",msg " + response.getMessage() + ",getAudienceSetting " + ModelUtil.convert(response.getData()));
        audienceSetting = ModelUtil.convert(response.getData());
        return audienceSetting;
    }

    /**
     * Unlike the other getters, failure or null data returns null rather than an empty value and
     * is logged as an error through logBizMessage, so callers must handle null.
     */
    public List<BarrageDesignatedEntity> getDesignatedUsers(){
        Response<BarrageInfo> response = MeetingControl.getBarrage(mCid);
        int bizCode = response.getBizCode();
        if (bizCode != 900200 || response.getData() == null) {
            logBizMessage("getDesignatedUsers", bizCode);
            return null;
        }
        List<BarrageDesignatedEntity> userIds = ModelUtil.convertDesignatedUser(response.getData().getDesignatedUsers());
        YLogHelper.logIGet(TAG, "getDesignatedUsers ",
                " result: " + response.getBizCode() + ",msg " + response.getMessage() +
                        ",userIds " + userIds);
        return userIds;
    }

    /**
     * Writes an error-level log of a failed biz code under this class's tag. getDesignatedUsers is
     * its only caller.
     */
    private void logBizMessage(String method, int bizCode) {
        YLogHelper.logEGet(TAG, method, " bizCode: " + bizCode);
    }
}
