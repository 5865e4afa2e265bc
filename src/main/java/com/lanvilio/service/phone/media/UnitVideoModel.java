/*
 * Holds one video cell: a user id, separate video and share source ids, a VideoSession.VideoType
 * and a face-pip flag. Setters return this so calls chain, and getSourceId picks which id to
 * report from the type.
 */
package com.lanvilio.service.phone.media;

import com.lanvilio.ylservice.model.IModel;

public class UnitVideoModel implements IModel {
    protected int mVideoSourceId = VideoSession.VID_INVALID;
    protected int mShareSourceId = VideoSession.VID_INVALID;
    protected VideoSession.VideoType mVideoType = VideoSession.VideoType.INVALID;
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    protected int mUserId;
    protected boolean isFacePip;

    public UnitVideoModel() {
    }

    public UnitVideoModel(int userId) {
        mUserId = userId;
    }

    /**
     * SHARE and SHARE_SELF_PROJECTION give the share id, LOCAL gives VID_AVC_LOCAL (-1) whatever
     * is stored, REMOTE gives the video id, and every other type gives VID_INVALID (-100).
     */
    public int getSourceId() {
        if (VideoSession.VideoType.SHARE.equals(mVideoType) || VideoSession.VideoType.SHARE_SELF_PROJECTION.equals(mVideoType)) {
            return mShareSourceId;
        }
        else if (VideoSession.VideoType.LOCAL.equals(mVideoType)){
            return VideoSession.VID_AVC_LOCAL;
        }
        else if (VideoSession.VideoType.REMOTE.equals(mVideoType)){
            return mVideoSourceId;
        }
        else {
            return VideoSession.VID_INVALID;
        }
    }

    public VideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public UnitVideoModel setVideoType(VideoSession.VideoType videoType) {
        mVideoType = videoType;
        return this;
    }

    public UnitVideoModel setVideoSourceId(int sourceId) {
        mVideoSourceId = sourceId;
        return this;
    }

    public UnitVideoModel setShareSourceId(int sourceId) {
        mShareSourceId = sourceId;
        return this;
    }

    public int getVideoSourceId() {
        return mVideoSourceId;
    }

    public boolean isFacePip() {
        return isFacePip;
    }

    public void setFacePip(boolean facePip) {
        isFacePip = facePip;
    }

    /**
     * Compares user id, both source ids and type; isFacePip is ignored, so cells differing only in
     * that flag are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UnitVideoModel) {
            UnitVideoModel temp = (UnitVideoModel) obj;
            if (this.mUserId != temp.mUserId || this.mVideoSourceId != temp.mVideoSourceId || this.mShareSourceId != temp.mShareSourceId) {
                return false;
            }
            return this.mVideoType.equals(temp.mVideoType);
        }
        return false;
    }

    @Override
    public String toString() {
        return mVideoType + "(" + "userId:" + mUserId + ", videoSourceId:" + mVideoSourceId + ", shareSourceId:" + mShareSourceId + ")";
    }
}
