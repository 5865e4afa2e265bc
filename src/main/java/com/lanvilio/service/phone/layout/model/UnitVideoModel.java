/*
 * Describes one video slot on a page: its video type, video and share source ids, user id, member
 * record and face-pip flag. getSourceId picks which id to report from the type, so callers read a
 * single id whatever the slot holds. Setters return this for chaining.
 */
package com.lanvilio.service.phone.layout.model;

import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.ylservice.model.IModel;

public class UnitVideoModel implements IModel {

    /**
     * -100 marks an unset id; getSourceId also falls back to it for types with no id of their own.
     */
    protected int mVideoSourceId = -100;
    protected int mShareSourceId = -100;
    protected VideoSession.VideoType mVideoType = VideoSession.VideoType.INVALID;
    /**
     * Each instance starts with its own empty member record, so getPhoneMemberInfo is non-null
     * unless null is set.
     */
    protected PhoneMemberInfo mPhoneMemberInfo = new PhoneMemberInfo();

    /**
     * Set only through the one-argument constructor; the no-argument constructor leaves it 0.
     */
    protected int mUserId;

    protected boolean isFacePip;

    public UnitVideoModel(){ }

    public UnitVideoModel(int userId) {
        mUserId = userId;
    }

    public PhoneMemberInfo getPhoneMemberInfo() {
        return mPhoneMemberInfo;
    }

    public UnitVideoModel setPhoneMemberInfo(PhoneMemberInfo phoneMemberInfo) {
        mPhoneMemberInfo = phoneMemberInfo;
        return this;
    }

    /**
     * SHARE and SHARE_SELF_PROJECTION report the share id, LOCAL always -1, REMOTE the video id,
     * and any other type -100. For example, a REMOTE slot with video id 12 and share id 4 gives
     * 12, and the same slot typed SHARE gives 4.
     */
    public int getSourceId() {
        if(VideoSession.VideoType.SHARE.equals(mVideoType) || VideoSession.VideoType.SHARE_SELF_PROJECTION.equals(mVideoType)){
            return mShareSourceId;
        }
        if (VideoSession.VideoType.LOCAL.equals(mVideoType)) {
            // local video source
            return -1;
        }
        if (VideoSession.VideoType.REMOTE.equals(mVideoType)) {
            return mVideoSourceId;
        }
        return -100;
    }

    public VideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public UnitVideoModel setVideoType(VideoSession.VideoType videoType) {
        mVideoType = videoType;
        return this;
    }

    public UnitVideoModel setVideoSourceId(int videoSourceId) {
        mVideoSourceId = videoSourceId;
        return this;
    }

    public UnitVideoModel setShareSourceId(int shareSourceId) {
        mShareSourceId = shareSourceId;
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
     * Matches on user id, both source ids and type; the member record and face-pip flag are
     * ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof UnitVideoModel){
            UnitVideoModel unitVideoModel = (UnitVideoModel)obj;
            return mUserId == unitVideoModel.mUserId && mVideoSourceId == unitVideoModel.mVideoSourceId && mShareSourceId == unitVideoModel.mShareSourceId && mVideoType.equals(unitVideoModel.mVideoType);
        }
        return false;
    }

    /**
     * Mixes the same four fields that equals compares, so equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = mUserId;
        result = 31 * result + mVideoSourceId;
        result = 31 * result + mShareSourceId;
        result = 31 * result + (mVideoType != null ? mVideoType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString(){
        return mVideoType+ "(userId:" + mUserId + ", videoSourceId:" + mVideoSourceId + ", shareSourceId:" + mShareSourceId + ")";
    }
}
