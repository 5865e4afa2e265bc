/*
 * Records which roll call layout is active and which user was designated, starting as INVALID with
 * an empty designated-user entity.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingLayoutRollCallEntity {

    @MeetingLayoutEnum.RollCallLayoutType
    private String rollCallType = MeetingLayoutEnum.INVALID;
    private MeetingRollCallDesignateUserEntity designateUserEntity = new MeetingRollCallDesignateUserEntity();

    @MeetingLayoutEnum.RollCallLayoutType
    public String getRollCallType() {
        return rollCallType;
    }

    public void setRollCallType(@MeetingLayoutEnum.RollCallLayoutType String rollCallType) {
        this.rollCallType = rollCallType;
    }

    public MeetingRollCallDesignateUserEntity getDesignateUserEntity() {
        return designateUserEntity;
    }

    public void setDesignateUserEntity(MeetingRollCallDesignateUserEntity designateUserEntity) {
        this.designateUserEntity = designateUserEntity;
    }

    @Override
    public String toString() {
        return "MeetingLayoutRollCallEntity{" +
                "rollCallType='" + rollCallType + '\'' +
                ", designateUserEntity=" + designateUserEntity +
                '}';
    }


    /**
     * True only for DESIGNATED_USER or CALLING_USER, so the INVALID default and NONE both give
     * false; equals is called on the stored type, so it must not be null.
     */
    public boolean isRollCallLayout(){
        return rollCallType.equals(MeetingLayoutEnum.DESIGNATED_USER) ||
                rollCallType.equals(MeetingLayoutEnum.CALLING_USER);
    }
}
