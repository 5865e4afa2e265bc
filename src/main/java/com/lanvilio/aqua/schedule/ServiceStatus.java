/*
 * Pairs a service type int with a boolean status as a mutable bean; Schedule.getServiceAbility
 * returns a list of these. Setters return this for chaining.
 */
package com.lanvilio.aqua.schedule;

public final class ServiceStatus {
    /**
     * Defaults to type 0, the value ServiceAbility names Invalid, and status false.
     */
    public ServiceStatus(){
        mType=0;
        mStatus=false;
    }

    /**
     * Stores both values unchecked, so any int is accepted as the type.
     */
    public ServiceStatus(int type, boolean status) {
        mType=type;
        mStatus=status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceStatus{");
        sb.append("type=").append(mType);
        sb.append(",status=").append(mStatus);
        sb.append(",}");
        return sb.toString();
    }

    /**
     * 类型
     */
    public int getType() {
        return this.mType;
    }

    public ServiceStatus setType(int val) {
        this.mType = val;
        return this;
    }

    /**
     * 状态
     */
    public boolean getStatus() {
        return this.mStatus;
    }

    public ServiceStatus setStatus(boolean val) {
        this.mStatus = val;
        return this;
    }

    /**
     * 类型
     */
    private int mType;
    /**
     * 状态
     */
    private boolean mStatus;
}
