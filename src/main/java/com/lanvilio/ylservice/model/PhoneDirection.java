package com.lanvilio.ylservice.model;

/**
 * 用户通话的方向
 */
public enum PhoneDirection {
    /**
     * 来电
     */
    INCOMING,
    /**
     * 呼出
     */
    OUTGOING,
}
