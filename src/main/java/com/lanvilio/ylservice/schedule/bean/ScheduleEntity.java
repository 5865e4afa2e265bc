/*
 * Pairs a SimpleEntity with a DetailInfoEntity for one schedule; both start null and are set
 * independently of each other.
 */
package com.lanvilio.ylservice.schedule.bean;

public class ScheduleEntity {

    private SimpleEntity mSimpleEntity;

    private DetailInfoEntity mDetailEntity;

    public ScheduleEntity() {
    }

    public SimpleEntity getSimpleEntity() {
        return mSimpleEntity;
    }

    public void setSimpleEntity(SimpleEntity simpleEntity) {
        this.mSimpleEntity = simpleEntity;
    }

    public DetailInfoEntity getDetailEntity() {
        return mDetailEntity;
    }

    public void setDetailEntity(DetailInfoEntity detailEntity) {
        this.mDetailEntity = detailEntity;
    }

    @Override
    public String toString() {
        // Relies on the two parts' own toString and prints "null" for any part that was never set.
        return "ScheduleEntity{" + "mSimpleEntity=" + mSimpleEntity + ", mDetailEntity=" + mDetailEntity + '}';
    }
}
