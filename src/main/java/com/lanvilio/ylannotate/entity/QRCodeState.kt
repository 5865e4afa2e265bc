package com.lanvilio.ylannotate.entity

/**
 * LOADINGBYEXPIRED marks a regeneration after expiry, apart from the first LOADING.
 */
enum class QRCodeState {
    IDLE,           //默认状态
    LOADING,        //外部调用getRemoteQRCode接口后状态
    LOADINGBYEXPIRED, //过期二次生成二维码，中心态
    SUCC,           //收到成功消息后状态
    FAILURE,        //收到失败消息后状态
    EXPIRED         //二维码超过有效时间，使用技术超时后状态
}
