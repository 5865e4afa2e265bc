package com.lanvilio.ylservice.account.bean;

/**
 * 单点登录类型（SDK 编码 0：CUSTOM，1：OAUTH）。
 */
public enum SsoTypeEntity {
    CUSTOM,
    OAUTH,
}
