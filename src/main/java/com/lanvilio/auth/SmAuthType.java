package com.lanvilio.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 认证类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {SmAuthType.Normal, SmAuthType.UsbKey})
public @interface SmAuthType {
    /** 普通证书 */
    int Normal = 0;
    /** UsbKey */
    int UsbKey = 1;
}
