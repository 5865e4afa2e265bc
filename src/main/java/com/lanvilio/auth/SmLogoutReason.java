package com.lanvilio.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 退出登录原因
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        SmLogoutReason.Normal,
        SmLogoutReason.Kick,
        SmLogoutReason.TimeExpired,
        SmLogoutReason.UsbKeyDisconnect,
        SmLogoutReason.ScreenOff
})
public @interface SmLogoutReason {
    /** 主动退出登录 */
    int Normal = 0;
    /** 被踢下线 */
    int Kick = 1;
    /** 认证过期 */
    int TimeExpired = 7;
    /** UsbKey 移除 */
    int UsbKeyDisconnect = 8;
    /** 黑屏锁定 */
    int ScreenOff = 902112;
}
