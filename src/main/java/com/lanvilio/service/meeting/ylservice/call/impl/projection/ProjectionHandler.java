/*
 * Binds one screen-share session, keyed by mCid, to the Share SDK, and turns SDK callbacks into
 * MeetingMessageDispatcher events. Query methods call Share synchronously and convert the response
 * into projection entities. Command methods call Share asynchronously and mostly just log the
 * outcome. Two observer wrappers receive SDK callbacks and forward them to the dispatcher, and
 * some also go to the inner listener from MeetingHandler. initialize sets up and registers the
 * wrappers and then checks whether the share is already established. unInitialize unregisters
 * them. mAlreadySendEstablish is shared between initialize and the state observer so that
 * onEstablished is sent only once.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.share.MediaConfig;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.ShareStateInfo;
import com.lanvilio.aqua.share.ShareStreamInfo;
import com.lanvilio.aqua.share.ShareStreamInfoEx;
import com.lanvilio.aqua.share.SubStreamInfo;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.base.BaseHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionStreamEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.observer.ProjectionEventObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.observer.ProjectionStateObserverWrapper;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.YLogHelper;

import java.util.ArrayList;
import java.util.List;

public class ProjectionHandler extends BaseHandler<Void> implements IProjectionHandler {

    public static final String TAG = "ProjectionHandler";
    /**
     * Set by whichever comes first, the onEstablished callback or the check in initialize, so the
     * dispatcher's onEstablished and the listener's onProjectionEstablished fire at most once for
     * this instance.
     */
    private boolean mAlreadySendEstablish = false;
    private final ProjectionStateObserverWrapper mProjectionStateObserverWrapper = new ProjectionStateObserverWrapper() {


        @Override
        public void onConnecting(int callId) {
            mDispatcher.onProjectionConnecting(callId);
        }

        @Override
        public void onEstablished(int callId) {
            // The first established callback is reported as onEstablished with mCid; every later
            // one counts as an info change for callId. For example, two established callbacks give
            // onEstablished(mCid) and then onProjectionInfoChange(callId).
            if (!mAlreadySendEstablish) {
                mAlreadySendEstablish = true;
                if (projectionInnerHandlerListener != null) {
                    projectionInnerHandlerListener.onProjectionEstablished();
                }
                mDispatcher.onEstablished(mCid);
            } else {
                mDispatcher.onProjectionInfoChange(callId);
            }
        }

        @Override
        public void onFinished(int callId, int code, String message, ProjectionEntity projectionEntity) {
            mDispatcher.onProjectionFinished(callId, code, message, projectionEntity);
        }
    };

    private final ProjectionEventObserverWrapper mProjectionEventObserverWrapper = new ProjectionEventObserverWrapper() {
        @Override
        public void onMeetingShareModeChanged(int callId, int mode) {
            // The share mode goes into the same dispatcher method that onUpgradeFinished uses for
            // the meeting id.
            mDispatcher.onProjectionToMeeting(callId, mode);
        }

        @Override
        public void onSharerChanged(int callId) {

            // The inner listener is notified before the dispatcher.
            if (projectionInnerHandlerListener != null) {
                projectionInnerHandlerListener.onProjectionChanged();
            }
            mDispatcher.onProjectionChanged(callId);
        }

        @Override
        public void onUpgradeFinished(int callId, int meetingId, int bizCode, String message) {
            // Success requires both bizCode 900200 and a non-zero meetingId. For example, bizCode
            // 900200 with meetingId 0 is reported as an upgrade failure with code 900200.
            if (bizCode == 900200 && meetingId != 0) {
                mDispatcher.onProjectionToMeeting(callId, meetingId);
            } else {
                mDispatcher.onUpgradeProjectionToMeetingFailed(bizCode);
            }

        }

        @Override
        public void onShareGuideInfoStateChanged(boolean enable) {
            mDispatcher.onShareGuideInfoStateChanged(enable);
        }
    };
    /**
     * May be null, and unInitialize sets it to null, so every use checks it first.
     */
    private MeetingHandler.ProjectionInnerHandlerListener projectionInnerHandlerListener;


    public ProjectionHandler(MeetingMessageDispatcher meetingMessageDispatcher,
                             MeetingHandler.ProjectionInnerHandlerListener projectionInnerHandlerListener) {
        super(meetingMessageDispatcher);
        this.projectionInnerHandlerListener = projectionInnerHandlerListener;
    }

    @Override
    protected String getTag() {
        // Adding the identity hash lets log lines from several handler instances be told apart.
        // initialize also passes this tag to both wrappers.
        return TAG + "@" + hashCode();
    }

    @Override
    public void upgradeProjectionToMeeting(boolean isMicEnable, boolean isMicOpen, boolean isCameraEnable, boolean isCameraOpen) {
        // The enable flags switch the audio and video devices on, and the open flags switch
        // sending on.
        MediaConfig config = new MediaConfig();
        config.setAudioDeviceOn(isMicEnable);
        config.setAudioSendOn(isMicOpen);
        config.setVideoDeviceOn(isCameraEnable);
        config.setVideoSendOn(isCameraOpen);
        // The current user name from the account service forms the meeting title. If the router is
        // not found, the name stays null.
        IAccountServiceRouter router = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        String curUserName = null;
        if (router != null) {
            curUserName = router.getCurUserName();
        }
        // The returned string is captured once and reused by both callbacks for logging.
        String methodStr = yLogISet("upgradeProjectionToMeeting", "micAvailable:" + isMicEnable + ", openMic:" + isMicOpen + ", " +
                "cameraAvailable:" + isCameraEnable + ", openCamera:" + isCameraOpen);
        // Runs asynchronously and only logs on success. The dispatcher hears of the upgrade result
        // through onUpgradeFinished or through onFailure below.
        Share.upgradeShareToMeeting(mCid, curUserName + "的视频会议", config, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                YLogHelper.logResponse(TAG, 900200, "", methodStr, "", null);
            }

            @Override
            public void onFailure(int i, String s) {
                mDispatcher.onUpgradeProjectionToMeetingFailed(i);
                YLogHelper.logResponse(TAG, i, s, methodStr, "", null);
            }
        });
    }

    @Override
    public ProjectionEntity getProjectionInfo() {
        Response<ShareInfo> shareInfo = com.lanvilio.aqua.share.Share.getShareInfo(mCid);
        yLogI("getProjectionInfo", mCid + shareInfo.getBizCode() + " ; " + shareInfo.getData());
        // Returns null when the SDK returns no data; otherwise ModelUtil converts the data.
        return shareInfo.getData() == null ? null : ModelUtil.convert(shareInfo.getData());
    }

    @Override
    public ProjectionStreamEntity getProjectionStreamInfo() {
        Response<ShareStreamInfo> music = Share.getShareStreamInfo(mCid);
        // Always returns a non-null entity. If bizCode is not 900200, it keeps mVideoId 0 and
        // empty lists.
        ProjectionStreamEntity projectionStreamId = new ProjectionStreamEntity();
        if (music.getBizCode() == 900200) {
            ShareStreamInfo shareStreamInfo = music.getData();
            projectionStreamId.mVideoId = shareStreamInfo.getVideoId();
            ArrayList<Integer> sourceIds = shareStreamInfo.getSourceIds();
            // Source ids are appended to the list the entity starts with, which is empty.
            if (sourceIds != null && !sourceIds.isEmpty()) {
                projectionStreamId.mSourceId.addAll(sourceIds);
            }
        }

        return projectionStreamId;
    }

    @Override
    public void stopShare() {
        // Fire-and-forget: either result is only logged and no dispatcher event is sent.
        Share.stopShare(mCid, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                yLogI("stopShare", mCid + ",code 900200 msg");
            }

            @Override
            public void onFailure(int i, String s) {
                yLogI("stopShare", mCid + ",code " + i + " msg" + s);
            }
        });
    }

    @Override
    public void setSharePassword(String password) {
        Share.setSharePassword(mCid, password, new Callback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                yLogI("setSharePassword", mCid + ",code 900200 msg");
            }

            @Override
            public void onFailure(int i, String s) {
                yLogI("setSharePassword", mCid + ",code " + i + " msg" + s);
            }
        });
    }

    @Override
    public ProjectionEntity getProjectionInfo(int callId) {
        // Same conversion as getProjectionInfo(), but for any call id and without logging.
        Response<ShareInfo> shareInfo = com.lanvilio.aqua.share.Share.getShareInfo(callId);
        return shareInfo.getData() == null ? null : ModelUtil.convert(shareInfo.getData());
    }

    @Override
    public void setCid(int cid) {
        super.setCid(cid);
        // Keeps both observers bound to the same call as the handler after the call id changes.
        mProjectionEventObserverWrapper.setCid(mCid);
        mProjectionStateObserverWrapper.setCid(mCid);
    }

    @Override
    public void initialize(Void aVoid) {
        super.initialize(aVoid);
        // Tag and call id are set on both wrappers before they initialize.
        mProjectionStateObserverWrapper.setTag(getTag());
        mProjectionEventObserverWrapper.setTag(getTag());
        mProjectionEventObserverWrapper.setCid(mCid);
        mProjectionStateObserverWrapper.setCid(mCid);

        mProjectionStateObserverWrapper.initialize();
        mProjectionEventObserverWrapper.initialize();

        // Covers a share that is already established when initialization runs. The shared flag
        // lets only one of this path and the observer's onEstablished send the established events.
        if (isEstablished() && !mAlreadySendEstablish) {
            mAlreadySendEstablish = true;
            if (projectionInnerHandlerListener != null) {
                projectionInnerHandlerListener.onProjectionEstablished();
            }
            mDispatcher.onEstablished(mCid);
        }
    }

    @Override
    public void unInitialize(Void aVoid) {
        super.unInitialize(aVoid);
        mProjectionEventObserverWrapper.unInitialize();

        mProjectionStateObserverWrapper.unInitialize();

        // Cleared after the wrappers are torn down, so any later callbacks skip the listener.
        projectionInnerHandlerListener = null;
    }

    //判断投屏状态是否建立
    private synchronized boolean isEstablished() {
        // Share state 4 counts as established; missing state data counts as not established.
        Response<ShareStateInfo> shareState = Share.getShareState(mCid);
        return shareState.getData() != null
                && shareState.getData().getShareState() == 4;
    }

    @Override
    public int getCid() {
        return mCid;
    }

    @Override
    public ProjectionStreamEntity getProjectionStreamInfoEx() {
        Response<ShareStreamInfoEx> music = Share.getShareStreamInfoEx(mCid);
        // Works like getProjectionStreamInfo, but takes source ids from the user id of each
        // sub-stream, in order. On success mSourceId is replaced by a new list; for example,
        // sub-stream user ids 5 and 9 give [5, 9].
        ProjectionStreamEntity projectionStreamId = new ProjectionStreamEntity();
        YLog.i(TAG, "getShareStreamInfoEx: bizcode" + music.getBizCode());
        if (music.getBizCode() == 900200) {
            ShareStreamInfoEx shareStreamInfo = music.getData();
            projectionStreamId.mVideoId = shareStreamInfo.getVideoId();
            ArrayList<SubStreamInfo> streamInfos = shareStreamInfo.getStreamInfos();
            YLog.i(TAG, "getShareStreamInfoEx: " + shareStreamInfo.toString());
            List<Integer> sourceId = new ArrayList<>();
            if (streamInfos != null && !streamInfos.isEmpty()) {
                for (int b = 0; b < streamInfos.size(); b++) {
                    sourceId.add(streamInfos.get(b).getUserId());
                }
            }
            projectionStreamId.mSourceId = sourceId;
        }
        return projectionStreamId;
    }
}
