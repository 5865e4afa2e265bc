/*
 * Maps meeting-control notifications for recording, RTMP, YouTube and third-party live streaming,
 * barrage updates and record notices into local status enums and abstract callbacks. Each native
 * override first calls the base implementation, converts the native state, then hands a lambda to
 * mWrapperHelper with the event name. Recording status is not read from the event itself:
 * getRecordStatus queries MeetingRecord for the aggregated state of the same id. Live-stream ints
 * are mapped by local switches, third-party and notify states by ModelUtil, and initialize and
 * unInitialize add and remove the one native observer on MeetingControl.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_control.LiveStreamInfo;
import com.lanvilio.aqua.meeting_control.MeetingControl;
import com.lanvilio.aqua.meeting_control.MeetingControlObserver;
import com.lanvilio.aqua.meeting_control.RecordInfo;
import com.lanvilio.aqua.meeting_record.MeetingRecord;
import com.lanvilio.aqua.meeting_record.PolymericRecordState;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.RecordTipNotifyState;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.ThirdPartyLiveStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.YoutubeLiveStatus;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;

public abstract class MeetingControlObserverWrapper extends AbsMeetingObserverWrapper<MeetingControlObserver> {

    @Override
    protected MeetingControlObserver getNativeObserver() {
        return new MeetingControlObserver(){
            @Override
            public void onRecordStateChanged(int id, RecordInfo nativeInfo){
                super.onRecordStateChanged(id,nativeInfo);
                // Backup info may be null, so the log line is chosen by whether it exists; these
                // logs are the only use of nativeInfo's own states.
                if(nativeInfo.getBackupRecordInfo() != null){
                    YLog.i("onRecordStateChanged","taskNativeState ==> mainState = "+nativeInfo.getState() + "  ,backState = "+nativeInfo.getBackupRecordInfo().getState());
                }else {
                    YLog.i("onRecordStateChanged","taskNativeState ==> mainState = "+nativeInfo.getState() + "  ,backState is null");
                }

                // Queried when the event arrives, not inside the lambda, so the status reflects
                // the aggregated state at that moment.
                final MeetingRecordStatus localStatus = getRecordStatus(id);
                mWrapperHelper.executeNotice(id, "onRecordStateChanged", ()-> {
                    // bizCode is read inside the lambda and falls back to 0 when there is no
                    // result info, so a null getResultInfo yields bizCode 0.
                    MeetingControlObserverWrapper.this.onRecordStateChanged(id, localStatus,
                            nativeInfo.getResultInfo() == null ? 0 : nativeInfo.getResultInfo().getBizCode());
                });
            }

            // Starts from INVALID and replaces it only when the query returns code 900200 with
            // non-null data and a recognised state.
            public MeetingRecordStatus getRecordStatus(int id){

                MeetingRecordStatus localStatus = MeetingRecordStatus.INVALID;
                Response<PolymericRecordState> state = MeetingRecord.getPolymericRecordState(id);
                if(state.getBizCode() == 900200 && state.getData() != null){
                    int nativeState = state.getData().getState();
                    YLog.e("onRecordStateChanged ",
                            "getPolymericRecordState success nativeState = " + nativeState);
                    // Native 2, 1, 0, 4 and 6 map to START, STARTING, STOP, PAUSE and
                    // RECONNECTING; any other value, such as 3 or 5, leaves INVALID.
                    if (2 == nativeState) {
                        localStatus = MeetingRecordStatus.START;
                    } else if (1 == nativeState) {
                        localStatus = MeetingRecordStatus.STARTING;
                    } else if (0 == nativeState) {
                        localStatus = MeetingRecordStatus.STOP;
                    }else if (4 == nativeState) {
                        localStatus = MeetingRecordStatus.PAUSE;
                    }else if (6 == nativeState) {
                        localStatus = MeetingRecordStatus.RECONNECTING;
                    }
                }else {
                    YLog.e("onRecordStateChanged ",
                            "getPolymericRecordState fail code = " + state.getBizCode() + "  message = "+state.getMessage());
                }
                return localStatus;
            }

            @Override
            public void onLiveStreamStateChanged(int id, LiveStreamInfo nativeInfo){
                super.onLiveStreamStateChanged(id, nativeInfo);
                MeetingRtmpStatus localStatus = MeetingRtmpStatus.INVALID;
                // 0 to 3 map to STOP, STARTING, START and PAUSE; for example state 5 falls to
                // default and yields INVALID.
                switch (nativeInfo.getState()) {
                    case 0:
                        localStatus = MeetingRtmpStatus.STOP;
                        break;
                    case 1:
                        localStatus = MeetingRtmpStatus.STARTING;
                        break;
                    case 2:
                        localStatus = MeetingRtmpStatus.START;
                        break;
                    case 3:
                        localStatus = MeetingRtmpStatus.PAUSE;
                        break;
                    default:
                        localStatus = MeetingRtmpStatus.INVALID;
                    break;
                }
                // Copied to a final local because localStatus is reassigned in the switch and a
                // lambda may capture only effectively final variables.
                final MeetingRtmpStatus openStatus = localStatus;
                mWrapperHelper.executeNotice(id, "onLiveStreamStateChanged", ()-> {
                    MeetingControlObserverWrapper.this.onLiveStreamStateChanged(id, openStatus);
                });
            }

            @Override
            public void onYoutubeLiveStreamStateChanged(int id, LiveStreamInfo nativeInfo){
                super.onYoutubeLiveStreamStateChanged(id, nativeInfo);
                YoutubeLiveStatus localStatus = YoutubeLiveStatus.INVALID;
                // Same 0 to 3 mapping as the RTMP switch, into YoutubeLiveStatus.
                switch (nativeInfo.getState()) {
                    case 0:
                        localStatus = YoutubeLiveStatus.STOP;
                        break;
                    case 1:
                        localStatus = YoutubeLiveStatus.STARTING;
                        break;
                    case 2:
                        localStatus = YoutubeLiveStatus.START;
                        break;
                    case 3:
                        localStatus = YoutubeLiveStatus.PAUSE;
                        break;
                    default:
                        localStatus = YoutubeLiveStatus.INVALID;
                        break;
                }
                final YoutubeLiveStatus openStatus = localStatus;
                mWrapperHelper.executeNotice(id, "onYoutubeLiveStreamStateChanged", ()-> {
                    MeetingControlObserverWrapper.this.onYoutubeLiveStreamStateChanged(id, openStatus);
                });
            }

            @Override
            public void onThirdPartyLiveStreamInfoChanged(int id, ArrayList<LiveStreamInfo> nativeInfo) {
                // Stream info lists go to the base implementation only; nothing is forwarded to
                // subclasses.
                super.onThirdPartyLiveStreamInfoChanged(id, nativeInfo);
            }

            @Override
            public void onThirdPartyLiveStreamStateChanged(int id, int nativeState){
                super.onThirdPartyLiveStreamStateChanged(id, nativeState);
                // Converted eagerly by ModelUtil; the result is captured by the lambda.
                ThirdPartyLiveStatus localStatus = ModelUtil.convertLiveStreamState(nativeState);
                mWrapperHelper.executeNotice(id, "onThirdPartyLiveStreamStateChanged", () -> {
                    MeetingControlObserverWrapper.this.onThirdPartyLiveStreamStateChanged(id,localStatus);
                });

            }

            @Override
            public void onBarrageUpdated(int id) {
                super.onBarrageUpdated(id);
                mWrapperHelper.executeNotice(id, "onBarrageUpdated", ()-> {
                    MeetingControlObserverWrapper.this.onBarrageUpdated(id);
                });
            }

            @Override
            public void onRecordNotifyChanged(int id, int nativeState) {
                super.onRecordNotifyChanged(id, nativeState);
                RecordTipNotifyState state = ModelUtil.convertRecordNotifyState(nativeState);
                // The raw native state is passed as the detail argument while the converted state
                // goes to the callback.
                mWrapperHelper.executeNotice(id, "onRecordNotifyChanged", nativeState ,()-> {
                    MeetingControlObserverWrapper.this.onRecordNotifyChanged(id, state);
                });
            }
        };
    }


    @Override
    public void initialize(){
        // Registers the observer built in the base constructor, without the null check that
        // unInitialize applies.
        MeetingControl.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize(){
        if(mNativeObserver != null){
            MeetingControl.removeObserver(mNativeObserver);
        }
    }

    /**
     * bizCode is 0 when the native record info carried no result info.
     */
    public abstract void onRecordStateChanged(int id, MeetingRecordStatus localStatus, int bizCode);

    public abstract void onYoutubeLiveStreamStateChanged(int id, YoutubeLiveStatus openStatus);

    public abstract void onThirdPartyLiveStreamStateChanged(int id, ThirdPartyLiveStatus openStatus);

    public abstract void onLiveStreamStateChanged(int id, MeetingRtmpStatus openStatus);

    public abstract void onBarrageUpdated(int id);

    public abstract void onRecordNotifyChanged(int id, RecordTipNotifyState state);
}
