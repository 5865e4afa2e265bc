/*
 * Groups the recording state behind one object: the record type, the status, whether operating is
 * allowed, and three nested entities for the icon type, the reconnection flags and the main/multi
 * result codes. Callers fill it through setters and read it back field by field; it has no logic
 * of its own beyond toString.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class PolymericRecordEntity {

    /**
     * Type and status start at their Invalid constants rather than null, so a fresh instance reads
     * as invalid until set.
     */
    private MeetingRecordType mRecordType = MeetingRecordType.Invalid;

    private MeetingRecordStatus mRecordStatus = MeetingRecordStatus.INVALID;

    /**
     * Defaults to false, so operating is disallowed until setAllowOperate(true) is called.
     */
    private boolean mIsAllowOperate;

    /**
     * The three nested entities start null and stay null until set, so readers must handle null.
     */
    private RecordIconTypeEntity iconTypeEntity;

    private ReconnectingEntity reconnectingEntity;

    private RecordResultEntity recordResultEntity;

    public MeetingRecordType getRecordType() {
        return mRecordType;
    }

    public void setRecordType(MeetingRecordType recordType) {
        this.mRecordType = recordType;
    }

    public MeetingRecordStatus getRecordStatus() {
        return mRecordStatus;
    }

    public void setRecordStatus(MeetingRecordStatus recordStatus) {
        this.mRecordStatus = recordStatus;
    }

    public boolean isAllowOperate() {
        return mIsAllowOperate;
    }

    public void setAllowOperate(boolean allowOperate) {
        this.mIsAllowOperate = allowOperate;
    }

    public RecordIconTypeEntity getIconTypeEntity() {
        return iconTypeEntity;
    }

    public void setIconTypeEntity(RecordIconTypeEntity iconTypeEntity) {
        this.iconTypeEntity = iconTypeEntity;
    }

    public ReconnectingEntity getReconnectingEntity() {
        return reconnectingEntity;
    }

    public void setReconnectingEntity(ReconnectingEntity reconnectingEntity) {
        this.reconnectingEntity = reconnectingEntity;
    }

    public RecordResultEntity getRecordResultEntity() {
        return recordResultEntity;
    }

    public void setRecordResultEntity(RecordResultEntity recordResultEntity) {
        this.recordResultEntity = recordResultEntity;
    }

    @Override
    public String toString() {
        // Nested entities are printed through their own toString, and a field still null prints as
        // "null".
        return "PolymericRecordEntity{" +
                "mRecordType=" + mRecordType +
                ", mRecordStatus=" + mRecordStatus +
                ", mIsAllowOperate=" + mIsAllowOperate +
                ", iconTypeEntity=" + iconTypeEntity +
                ", reconnectingEntity=" + reconnectingEntity +
                ", recordResultEntity=" + recordResultEntity +
                '}';
    }
}
