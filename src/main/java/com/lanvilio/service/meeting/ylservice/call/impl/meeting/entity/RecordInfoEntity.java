/*
 * Stores the recording status together with two BizCodeModel results, one main and one multi.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.base.utils.BizCodeModel;

public class RecordInfoEntity {
    /**
     * These fields are package-private and start as fresh non-null instances, but a setter given
     * null will replace them with null.
     */
    BizCodeModel mMainBizCodeModel = new BizCodeModel();
    BizCodeModel mMultiBizCodeModel = new BizCodeModel();

    /**
     * Starts at INVALID until setMeetingRecordStatus is called.
     */
    MeetingRecordStatus mMeetingRecordStatus = MeetingRecordStatus.INVALID;

    /**
     * Returns the main result, even though the accessor name has no "Main" in it.
     */
    public BizCodeModel getBizCodeModel() {
        return mMainBizCodeModel;
    }

    public void setBizCodeModel(BizCodeModel mainBizCodeModel) {
        this.mMainBizCodeModel = mainBizCodeModel;
    }

    public MeetingRecordStatus getMeetingRecordStatus() {
        return mMeetingRecordStatus;
    }

    public void setMeetingRecordStatus(MeetingRecordStatus meetingRecordStatus) {
        this.mMeetingRecordStatus = meetingRecordStatus;
    }

    public BizCodeModel getMultiBizCodeModel() {
        return mMultiBizCodeModel;
    }

    public void setMultiBizCodeModel(BizCodeModel multiBizCodeModel) {
        this.mMultiBizCodeModel = multiBizCodeModel;
    }

    @Override
    public String toString() {
        return "RecordInfoEntity{" +
                "mMainBizCodeModel=" + mMainBizCodeModel +
                ", mMultiBizCodeModel=" + mMultiBizCodeModel +
                ", mMeetingRecordStatus=" + mMeetingRecordStatus +
                '}';
    }
}
