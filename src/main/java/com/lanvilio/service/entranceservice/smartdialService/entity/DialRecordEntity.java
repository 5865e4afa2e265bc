/*
 * Holds one dial history entry: the dialled number and its time value. ModelUtil fills it from a
 * native record's number and timestamp.
 */
package com.lanvilio.service.entranceservice.smartdialService.entity;

public class DialRecordEntity {

    private String number;
    private long dialTime;

    /**
     * Leaves number null and dialTime 0 until the setters are called.
     */
    public DialRecordEntity() {

    }

    public DialRecordEntity(String number, long dialTime) {
        this.number = number;
        this.dialTime = dialTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDialTime() {
        return dialTime;
    }

    public void setDialTime(long dialTime) {
        this.dialTime = dialTime;
    }

    @Override
    public String toString() {
        return "DialRecordEntity{" +
                "number='" + number + '\'' +
                ", dialTime=" + dialTime +
                '}';
    }
}
