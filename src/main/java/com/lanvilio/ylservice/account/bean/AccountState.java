package com.lanvilio.ylservice.account.bean;

/**
 * UNKNOWN covers both undefined and logged out; the last two come from service notices.
 */
public enum AccountState {
    UNKNOWN,        //未定义（未登录）
    REGING,         //注册中
    REGED,          //注册成功
    SELECTING,      //登录中
    DISABLED,       //需要修改密码 服务通知
    REG_FAILED,     //注册失败    服务通知
}
