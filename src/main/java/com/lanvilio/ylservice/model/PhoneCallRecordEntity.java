/*
 * Plain mutable holder for one phone call history entry: record id, remote display name and
 * number, direction, call status, and begin, established and end times. Unlike the meeting models
 * here it is not Parcelable, so it cannot go into an Intent or Bundle as is. No setter checks its
 * input, nothing enforces an order between the three times, and every reference field starts null.
 */
package com.lanvilio.ylservice.model;

import com.lanvilio.ylservice.call.impl.phone.PhoneCallStatus;

public class PhoneCallRecordEntity
{
    private int mRecordId;
    private String mRemoteDisplayName;
    private String mRemoteNumber;
    private PhoneDirection mDirection;
    private PhoneCallStatus mCallStatus;
    private long mBeginTime;
    private long mEstablishedTime;
    private long mEndTime;

    public int getRecordId()
    {
        return mRecordId;
    }

    public void setRecordId(int recordId)
    {
        this.mRecordId = recordId;
    }

    public String getRemoteDisplayName()
    {
        return mRemoteDisplayName;
    }

    public void setRemoteDisplayName(String remoteDisplayName)
    {
        this.mRemoteDisplayName = remoteDisplayName;
    }

    public String getRemoteNumber()
    {
        return mRemoteNumber;
    }

    public void setRemoteNumber(String remoteNumber)
    {
        this.mRemoteNumber = remoteNumber;
    }

    public PhoneDirection getDirection()
    {
        return mDirection;
    }

    public void setDirection(PhoneDirection direction)
    {
        this.mDirection = direction;
    }

    public PhoneCallStatus getCallStatus()
    {
        return mCallStatus;
    }

    public void setCallStatus(PhoneCallStatus callStatus)
    {
        this.mCallStatus = callStatus;
    }

    public long getBeginTime()
    {
        return mBeginTime;
    }

    public void setBeginTime(long beginTime)
    {
        this.mBeginTime = beginTime;
    }

    public long getEstablishedTime()
    {
        return mEstablishedTime;
    }

    public void setEstablishedTime(long establishedTime)
    {
        this.mEstablishedTime = establishedTime;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public void setEndTime(long endTime)
    {
        this.mEndTime = endTime;
    }
}
