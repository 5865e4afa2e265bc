/*
 * Bridges the share SDK's event callbacks to overridable hook methods on this wrapper.
 * getNativeObserver builds a ShareEventObserver whose callbacks build a log string and pass a
 * lambda that calls the same-named public hook to NoticeHelper.executeNote or
 * mWrapperHelper.executeNotice. Request, sharer-change and upgrade events are first checked
 * against current share info from Share.getShareInfo and are dropped when the share type is 3.
 * Stream events convert SubStreamInfo to ProjectionStreamInfo with ModelUtil.convert before
 * reaching the hooks. initialize and unInitialize register and remove the observer held in
 * mNativeObserver, so they must be called as a pair.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection.observer;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareEventObserver;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.SubStreamInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.NoticeHelper;
import com.lanvilio.ylservice.utils.PUtils;

import org.lanvilio.projection.ProjectionStreamInfo;

public class ProjectionEventObserverWrapper extends AbsMeetingObserverWrapper<ShareEventObserver> {
    private static final String TAG = "ProjectionEventObserverWrapper";

    @Override
    protected ShareEventObserver getNativeObserver() {
        return new ShareEventObserver() {
            @Override
            public void onShareKeyChanged(String shareKey) {
                String logStr = "shareKey:" + shareKey;
                // Share key changes are not filtered by share type; they go through NoticeHelper
                // with the helper's tag rather than through the talkId-based executeNotice.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onShareKeyChanged", logStr, () -> ProjectionEventObserverWrapper.this.onShareKeyChanged(shareKey));
            }

            @Override
            public void onMeetingShareModeChanged(int oldId, int newId) {
                String logStr = "oldId(talkId):" + oldId + ", newId(meetingTalkId):" + newId;
                // oldId is passed as the talk id to executeNotice, so the notice is tied to the
                // old talk, not to newId.
                mWrapperHelper.executeNotice(oldId, "onMeetingShareModeChanged", logStr, () -> ProjectionEventObserverWrapper.this.onMeetingShareModeChanged(oldId, newId));
            }

            @Override
            public void onRequestShare(int talkId) {
                PUtils.iLog(TAG, "onRequestShare: " + talkId);
                // The share is looked up again for this talkId on every event; a null result,
                // meaning no share data, does not block the notification.
                ProjectionEntity entity = getProjectionInfo(talkId);
                // share type 3 is handled elsewhere, skip notifying
                if (entity != null && entity.mShareType == 3) {
                    PUtils.iLog(TAG, "onRequestShare hard return: " + talkId);
                    return;
                }
                String str = "talkId:" + talkId;
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onRequestShare", str, () -> ProjectionEventObserverWrapper.this.onRequestShare(talkId));
            }

            @Override
            public void onSharerChanged(int talkId) {
                // Same type-3 filter as onRequestShare, but here the drop is not logged.
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                mWrapperHelper.executeNotice(talkId, "onSharerChanged:", "talkId:" + talkId, () -> ProjectionEventObserverWrapper.this.onSharerChanged(talkId));
            }

            @Override
            public void onUpgradeFinished(int talkId, int requestId, int ret, String errMsg) {
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                // This overload of executeNotice gets no detail string, so the request id, result
                // code and message only reach the hook.
                mWrapperHelper.executeNotice(talkId, "onUpgradeFinished:", () -> ProjectionEventObserverWrapper.this.onUpgradeFinished(talkId, requestId, ret, errMsg));
            }

            @Override
            public void onShareGuideInfoStateChanged(boolean state) {
                String logStr = "onShareGuideInfoStateChanged999:" + state;
                NoticeHelper.executeNote(mWrapperHelper.getTag(), logStr, () -> ProjectionEventObserverWrapper.this.onShareGuideInfoStateChanged(state));
            }

            @Override
            public void onShareStreamAdd(int talkId, SubStreamInfo streamInfo) {
                // streamInfo must be non-null, because its camera id is read here while building
                // the log text, before anything is notified.
                String logStr = "onShareStreamAdd: talkId" + talkId + "streamInfo: " + "cameraId: " + streamInfo.getCameraId();
                // The conversion to ProjectionStreamInfo runs inside the lambda, so it happens
                // when the helper invokes it, not when the event arrives.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), logStr, () -> ProjectionEventObserverWrapper.this.onShareStreamAdd(talkId, ModelUtil.convert(streamInfo)));
            }

            @Override
            public void onShareStreamReplace(int talkId, SubStreamInfo oldStreamInfo, SubStreamInfo newStreamInfo) {
                String logStr = "onShareStreamReplace: talkId" + talkId + "streamInfo: " + "cameraId: ";
                // Old and new infos are each converted inside the lambda; neither is read while
                // building the log text.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), logStr, () -> ProjectionEventObserverWrapper.this.onShareStreamReplace(talkId, ModelUtil.convert(oldStreamInfo), ModelUtil.convert(newStreamInfo)));
            }

            @Override
            public void onShareStreamRemove(int talkId, SubStreamInfo streamInfo) {
                String logStr = "onShareStreamRemove: talkId" + talkId + "streamInfo: " + "cameraId: " + streamInfo.getCameraId();
                NoticeHelper.executeNote(mWrapperHelper.getTag(), logStr, () -> ProjectionEventObserverWrapper.this.onShareStreamRemove(talkId, ModelUtil.convert(streamInfo)));
            }

            @Override
            public void onAutoShareConfigChanged(boolean enable) {
                String logStr = "onAutoShareConfigChanged: enable" + enable;
                NoticeHelper.executeNote(mWrapperHelper.getTag(), logStr, () -> ProjectionEventObserverWrapper.this.onAutoShareConfigChanged(enable));
            }
        };
    }

    @Override
    public void initialize() {
        // Registers the same observer instance that unInitialize removes, so mNativeObserver must
        // not be replaced between the two calls.
        Share.addShareEventObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Share.removeShareEventObserver(mNativeObserver);
    }

    /**
     * Hooks are empty by default; subclasses override the ones they need, and each runs only if
     * its native callback passed its filter.
     */
    public void onShareGuideInfoStateChanged(boolean state) {
    }

    public void onShareKeyChanged(String shareKey) {
    }

    public void onMeetingShareModeChanged(int oldId, int newId) {
    }

    public void onRequestShare(int talkId) {
    }

    public void onSharerChanged(int talkId) {
    }

    public void onUpgradeFinished(int talkId, int requestId, int ret, String errMsg) {
    }

    /**
     * Returns the converted share info for talkId, or null when the Response carries no data;
     * callers treat null as not type 3 and go on notifying.
     */
    private ProjectionEntity getProjectionInfo(int talkId) {
        Response<ShareInfo> response = Share.getShareInfo(talkId);
        if (null != response.getData()) {
            return ModelUtil.convert(response.getData());
        } else {
            return null;
        }
    }

    public void onShareStreamAdd(int talkId, ProjectionStreamInfo streamInfo) {
    }

    public void onShareStreamReplace(int talkId, ProjectionStreamInfo oldStreamInfo, ProjectionStreamInfo newStreamInfo) {
    }

    public void onShareStreamRemove(int talkId, ProjectionStreamInfo streamInfo) {
    }

    public void onAutoShareConfigChanged(boolean enable) {
    }
}
