/*
 * Holds one designated user of a barrage: an integer user id and a subject id string. Both start
 * at non-null defaults, so toString never prints null unless a setter stores null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class BarrageDesignatedEntity {
    private int mUserId = 0;
    private String mSubjectId = "";

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "BarrageDesignatedEntity{" +
                "mUserId=" + mUserId +
                ", mSubjectId='" + mSubjectId + '\'' +
                '}';
    }
}
