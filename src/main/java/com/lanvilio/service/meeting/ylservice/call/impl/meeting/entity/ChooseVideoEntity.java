/*
 * Identifies a chosen video by user id and video type; the type starts as INVALID and the id as 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;

import java.util.Objects;

public class ChooseVideoEntity {
    private BaseVideoSession.VideoType mVideoType = BaseVideoSession.VideoType.INVALID;
    private int mUserId = 0;

    public BaseVideoSession.VideoType getVideoType() {
        return mVideoType;
    }

    public void setVideoType(BaseVideoSession.VideoType videoType) {
        mVideoType = videoType;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChooseVideoEntity that = (ChooseVideoEntity) o;
        // Equality and hashCode use only mUserId, so two entries for the same user with different
        // video types are equal; for example, in a HashSet the second add is dropped.
        return  mUserId == that.mUserId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUserId);
    }

    @Override
    public String toString() {
        // Prints only the user id and leaves the video type out.
        return "ChooseVideoEntity{" +
                "mUserId=" + mUserId +
                '}';
    }
}
