/*
 * Forwards the share SDK's connection-state callbacks (pre-connecting, connecting, established,
 * finished) to empty hook methods that subclasses override. Each native callback first fetches
 * current share info via Share.getShareInfo and returns silently when its share type is 3;
 * otherwise it hands a lambda calling the hook to mWrapperHelper.executeNotice, keyed by talkId.
 * initialize and unInitialize add and remove the same mNativeObserver instance.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.projection.observer;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.share.Share;
import com.lanvilio.aqua.share.ShareInfo;
import com.lanvilio.aqua.share.ShareStateObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.entity.ProjectionEntity;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

public class ProjectionStateObserverWrapper extends AbsMeetingObserverWrapper<ShareStateObserver> {
    @Override
    protected ShareStateObserver getNativeObserver() {
        return new ShareStateObserver() {
            @Override
            public void onPreConnecting(int talkId, int requestId) {
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                // requestId is dropped here; the hook only receives talkId.
                mWrapperHelper.executeNotice(talkId, "onPreConnecting", "", () -> ProjectionStateObserverWrapper.this.onPreConnecting(talkId));
            }

            @Override
            public void onConnecting(int talkId) {
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                mWrapperHelper.executeNotice(talkId, "onConnecting", "" + talkId, () -> ProjectionStateObserverWrapper.this.onConnecting(talkId));
            }

            @Override
            public void onEstablished(int talkId) {
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                mWrapperHelper.executeNotice(talkId, "onEstablished", "", () -> ProjectionStateObserverWrapper.this.onEstablished(talkId));
            }

            @Override
            public void onFinished(int talkId, int reason, String reasonStr, ShareInfo data) {
                // The filter uses a fresh lookup by talkId, not the ShareInfo passed in as data.
                ProjectionEntity entity = getProjectionInfo(talkId);
                if (entity != null && entity.mShareType == 3) {
                    return;
                }
                String logStr = "talkId:" + talkId + ", bizCode:" + reason + ", message:" + reasonStr;
                // Defaults to an empty ProjectionEntity so the onFinished hook never receives
                // null, even when the SDK passes no data.
                ProjectionEntity entity2 = new ProjectionEntity();
                if (data != null) {
                    entity2 = ModelUtil.convert(data);
                }
                // Copied into a final local because the lambda can only capture effectively final
                // variables, and entity2 is reassigned above.
                ProjectionEntity finalEntity = entity2;
                mWrapperHelper.executeNotice(talkId, "onFinished", logStr, () -> ProjectionStateObserverWrapper.this.onFinished(talkId, reason, reasonStr, finalEntity));
            }
        };
    }

    @Override
    public void initialize() {
        Share.addShareStateObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Share.removeShareStateObserver(mNativeObserver);
    }

    /**
     * Same lookup as in the event wrapper: null when the Response has no data, which lets the
     * notification through.
     */
    private ProjectionEntity getProjectionInfo(int talkId) {
        Response<ShareInfo> response = Share.getShareInfo(talkId);
        if (null != response.getData()) {
            return ModelUtil.convert(response.getData());
        } else {
            return null;
        }
    }

    /**
     * Empty hooks; each runs only for talks whose share type is not 3.
     */
    public void onPreConnecting(int talkId) {
    }

    public void onConnecting(int talkId) {
    }

    public void onEstablished(int talkId) {
    }

    public void onFinished(int talkId, int reason, String reasonStr, ProjectionEntity data) {
    }
}
