package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * Invalid is declared first and so has ordinal() 0.
 */
public enum LivePlatform  {
    //无效
    Invalid,
    //阿里(预留)
    Aliyun,
    //youtube
    Youtube,
    //第三方
    ThirdParty,
}
