/*
 * Models one video tile: its owning user, video source id, share source id, video type and member
 * info. The setters return the same object so calls can be chained. getSourceId uses the video
 * type to choose which id names the stream, and -100 marks an unset source id. equals compares all
 * five fields, which PagerModel's equals relies on to spot changed pages.
 */
package com.lanvilio.ylmodulemeetinglayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylservice.model.IModel;

public class UnitVideoModel implements IModel {
    private static final String TAG = "UnitVideoModel";

    //当前视频所属用户
    protected int mUserId;

    //当前视图对应的视频source,正常通话用userid,多流下使用cameraID
    protected int mVideoSourceId = -100;
    //当前视图对应的共享source
    protected int mShareSourceId = -100;
    //当前视图对应的视频type，
    protected BaseVideoSession.VideoType mVideoType = BaseVideoSession.VideoType.INVALID;
    //参会人信息
    protected MeetingMemberInfo mMeetingMemberInfo = new MeetingMemberInfo();

    public UnitVideoModel() {
    }

    public UnitVideoModel(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        // A positive own user id wins. Zero (the default from the no-arg constructor) or a
        // negative id falls back to the member info's user id.
        return mUserId > 0 ? mUserId : mMeetingMemberInfo.getUserId();
    }

    /**
     * SHARE returns the share id. LOCAL returns mUserId, not the video source. REMOTE returns the
     * video source unless it is still -100, and then mUserId. Any other type, including INVALID or
     * null, gives -100. For example, REMOTE with video source 5 and user 888 returns 5, but with
     * video source -100 it returns 888.
     */
    public int getSourceId() {
        YLog.i(TAG,"mVideoType: "+mVideoType+" mShareSourceId: "+mShareSourceId+" mVideoSourceId: "+mVideoSourceId);
        if (BaseVideoSession.VideoType.SHARE.equals(mVideoType)) {
            return mShareSourceId;
        }else if (BaseVideoSession.VideoType.LOCAL.equals(mVideoType)) {
            return mUserId;
        }
        else if (BaseVideoSession.VideoType.REMOTE.equals(mVideoType)) {
            if (mVideoSourceId != -100){
                return mVideoSourceId;
            }else
                return mUserId;
        }


        return -100;
    }

    public BaseVideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public UnitVideoModel setVideoType(BaseVideoSession.VideoType videoType) {
        mVideoType = videoType;
        return this;
    }

    public MeetingMemberInfo getMeetingMemberInfo() {
        return mMeetingMemberInfo;
    }

    public UnitVideoModel setMeetingMemberInfo(MeetingMemberInfo meetingMemberInfo) {
        mMeetingMemberInfo = meetingMemberInfo;
        return this;
    }

    public UnitVideoModel setVideoSourceId(int sourceId) {
        mVideoSourceId = sourceId;
        return this;
    }

    public UnitVideoModel setShareSourceId(int videoSourceId) {
        mShareSourceId = videoSourceId;
        return this;
    }

    public int getShareSourceId() {
        return mShareSourceId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof UnitVideoModel) {
            UnitVideoModel other = (UnitVideoModel) obj;
            // mVideoType and mMeetingMemberInfo are dereferenced on this side, so both must be
            // non-null. Member info is compared with its overrideEquals rather than equals.
            if (this.mUserId == other.mUserId && this.mVideoSourceId == other.mVideoSourceId
                    && this.mShareSourceId == other.mShareSourceId && this.mVideoType.equals(other.mVideoType)
                    && this.mMeetingMemberInfo.overrideEquals(other.mMeetingMemberInfo)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the three ids and the type and leaves out member info; since equals also
        // requires these to match, equal units still get equal hashes.
        int result = mUserId;
        result = 31 * result + mVideoSourceId;
        result = 31 * result + mShareSourceId;
        result = 31 * result + (mVideoType == null ? 0 : mVideoType.hashCode());
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return mVideoType +
                "(userId:" +
                mUserId +
                ", videoSourceId:" +
                mVideoSourceId +
                ", shareSourceId:" +
                mShareSourceId +
                ", name:" +
                ((mMeetingMemberInfo == null) ? "null" : mMeetingMemberInfo.getDisplayName()) +
                ")";
    }
}
