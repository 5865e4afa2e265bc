/*
 * Connects multi-stream video events and controls for one meeting to the rest of the service. The
 * observer wrapper logs each native event and forwards it to the dispatcher. User events carry
 * mCid; capture changes carry talkId and userId instead. The control methods call the native
 * MeetingMultiStream API asynchronously and pass each native result to
 * mInnerMeetingHandler.executeCallback, tagged with the method name and its arguments, so the
 * caller's callback gets the outcome. Stream-id lookup is synchronous. The local camera queries
 * simply delegate to the MeetingCameraManager singleton.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_bridge.MeetingBridge;
import com.lanvilio.aqua.meeting_bridge.StreamId;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStreamObserver;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.ylservice.call.MeetingMultiStreamObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.StreamIdEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.NativeCallBack;

import java.util.List;

public class MeetingMultiStreamHelper extends BaseMeetingHelper<MeetingMultiStreamObserver> {
    private static final String TAG = "MeetingMultiStreamHelper";

    @Override
    protected AbsMeetingObserverWrapper<MeetingMultiStreamObserver> getListenerWrapper() {
        return new MeetingMultiStreamObserverWrapper() {

            @Override
            public void onMultiStreamUserConnected(int userId) {
                YLog.i(TAG, "onMultiStreamUserConnected userId " + userId);
                mDispatcher.onMultiStreamUserConnected(mCid, userId);
            }

            @Override
            public void onMultiStreamUserLeave(int userId) {
                YLog.i(TAG, "onMultiStreamUserLeave userId " + userId);
                mDispatcher.onMultiStreamUserLeave(mCid, userId);
            }

            @Override
            public void onMultiStreamCaptureChanged(int talkId, int userId, String oldCaptureId, String newCaptureId) {
                YLog.i(TAG, "onMultiStreamCaptureChanged talkId " + talkId + ", userId " + userId
                        + ", oldCameraId " + oldCaptureId + ", newCameraId " + newCaptureId);
                // Unlike the other events, this one is forwarded without mCid and is keyed by
                // talkId and userId.
                mDispatcher.onMultiStreamCaptureChanged(talkId, userId, oldCaptureId, newCaptureId);
            }

            @Override
            public void onMultiStreamUserVideoOn(int userId) {
                YLog.i(TAG, "onMultiStreamUserVideoOn  userId " + userId);
                mDispatcher.onMultiStreamUserVideoOn(mCid, userId);
            }

            @Override
            public void onMultiStreamUserVideoOff(int userId) {
                YLog.i(TAG, "onMultiStreamUserVideoOff  userId " + userId);
                mDispatcher.onMultiStreamUserVideoOff(mCid, userId);
            }
        };
    }

    public MeetingMultiStreamHelper(MeetingMessageDispatcher dispatcher, String cid,
                                    MeetingHandlerWrapperWrapper wrap) {
        super(dispatcher, cid, wrap);
    }

    /**
     * mute=true turns the user's multi-stream video off and mute=false turns it on. Both branches
     * report under the same "muteMultiStream" label, with the mute value in the argument text.
     */
    public void muteMultiStream(final int userId, boolean mute, final CallBack<Void, BizCodeModel> callback) {
        if (mute) {
            MeetingMultiStream.setMultiStreamUserVideoOff(userId, new NativeCallBack<Void>() {
                @Override
                public void onResult(int bizCode, String message, Void result) {
                    mInnerMeetingHandler.executeCallback(bizCode, message, "muteMultiStream",
                            "userId " + userId + ",mute " + true, callback);
                }
            });
        } else {
            MeetingMultiStream.setMultiStreamUserVideoOn(userId, new NativeCallBack<Void>() {
                @Override
                public void onResult(int bizCode, String message, Void result) {
                    mInnerMeetingHandler.executeCallback(bizCode, message, "muteMultiStream",
                            "userId " + userId + ",mute " + false, callback);
                }
            });
        }
    }

    public void setAvailableMultiStream(final int userId, final boolean available, final CallBack<Void, BizCodeModel> callback) {
        // The availability flag goes to the native layer unchanged. The native result and the
        // arguments are passed to executeCallback, just as in muteMultiStream.
        MeetingMultiStream.setCameraAvailable(userId, available, new NativeCallBack<Void>() {
            @Override
            public void onResult(int bizCode, String message, Void result) {
                mInnerMeetingHandler.executeCallback(bizCode, message, "setAvailableMultiStream",
                        "userId " + userId + ",Available " + available, callback);
            }
        });
    }

    /**
     * Never returns null. If the response is null, the biz code is not the success code, or the
     * data is null, the caller gets an empty StreamIdEntry.
     */
    public StreamIdEntry getPostMediaStreamInfo(int mediaType, int nEpID) {
        StreamIdEntry streamIdEntry = new StreamIdEntry();
        Response<StreamId> streamIdResponse = MeetingBridge.getPostMediaStreamInfo(mediaType, nEpID);
        if (streamIdResponse != null) {
            // 900200: success
            if (streamIdResponse.getBizCode() == 900200) {
                if (streamIdResponse.getData() != null) {
                    streamIdEntry = convert(streamIdResponse.getData());
                }
                // This log also runs when success came back with null data. In that case it
                // records the empty entry's default ids.
                logIGet("getPostMediaStreamInfo", "userId:" + streamIdEntry.getUserId()
                        + " ,talkId:" + streamIdEntry.getTalkId());
            } else {
                // A failing biz code is logged as an error and the empty entry is returned. A null
                // response is returned silently.
                logE("getPostMediaStreamInfo", "bizcode " + streamIdResponse.getBizCode()
                        + ",msg " + streamIdResponse.getMessage());
            }
        }
        return streamIdEntry;
    }

    /**
     * Copies only talkId and userId from the native StreamId into the local entry type.
     */
    private StreamIdEntry convert(StreamId data) {
        StreamIdEntry streamIdEntry = new StreamIdEntry();
        streamIdEntry.setTalkId(data.getTalkId());
        streamIdEntry.setUserId(data.getUserId());
        return streamIdEntry;
    }

    public boolean isLocalPreviewEnable() {
        return MeetingCameraManager.getInstance().isLocalPreviewEnable();
    }

    public int getLocalUserId(int userId, int index) {
        return MeetingCameraManager.getInstance().getLocalUserId(userId, index);
    }

    public void updateLocalCameraMute(List<Integer> localCameraList) {
        MeetingCameraManager.getInstance().updateLocalCameraMute(localCameraList);
    }
}
