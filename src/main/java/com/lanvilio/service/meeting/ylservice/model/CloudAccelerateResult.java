package com.lanvilio.service.meeting.ylservice.model;

/**
 * Whether the cloud acceleration is on, with the business code of the query.
 */
public class CloudAccelerateResult {
    private boolean accelerate;
    private int bizCode;

    public boolean isAccelerate() {
        return accelerate;
    }

    public void setAccelerate(boolean accelerate) {
        this.accelerate = accelerate;
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    @Override
    public String toString() {
        return "CloudAccelerateResult{" +
                "accelerate=" + accelerate +
                ", bizCode=" + bizCode +
                '}';
    }
}
