package com.lanvilio.ylservice.account.bean;

/**
 * Records how the login credentials were obtained; NONE marks an account that must not log in.
 */
public enum LoginType {
    PhoneNumber,//U+3E鉴权
    Email,//U+3E鉴权
    Sms,//U+3E 短信验证码
    WeChat,
    AppleId,
    Scheme,//查询的uid信息，通过smpp鉴权
    ThirdParty,//从其他地方获取的uid信息，然后登陆im
    SSO,
    Common,//通过setLoginList获取的uid、credential信息，移动正常登陆的uid、credential信息
    ActivationCode,//通过设备二维码、激活码登录
    Rooms,//voip分机号、密码登录 Rooms function
    NonceId,
    UsbKey,
    ScanLogin,
    NONE  //无效账号，不给予登录
}
