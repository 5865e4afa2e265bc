package com.lanvilio.ylservice.call.impl.phone;

/**
 * 通话记录的状态
 */
public enum PhoneCallStatus {
    INVALID,
    /**
     * 已接听
     */
    ANSWERED,
    /**
     * 未接
     */
    MISSED,
    /**
     * 已拒接
     */
    REFUSED,
    /**
     * 通话中
     */
    TALKING,
}
