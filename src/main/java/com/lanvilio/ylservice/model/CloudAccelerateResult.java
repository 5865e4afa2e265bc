package com.lanvilio.ylservice.model;

/**
 * 云加速查询结果：业务码与是否开启加速。
 */
public class CloudAccelerateResult {
    private int bizCode;
    private boolean accelerate;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public boolean isAccelerate() {
        return accelerate;
    }

    public void setAccelerate(boolean accelerate) {
        this.accelerate = accelerate;
    }
}
