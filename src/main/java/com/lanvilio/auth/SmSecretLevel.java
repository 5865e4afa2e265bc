package com.lanvilio.auth;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 涉密等级枚举
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        SmSecretLevel.Invalid,
        SmSecretLevel.PublicLevel,
        SmSecretLevel.InternalLevel,
        SmSecretLevel.ConfidentialLevel,
        SmSecretLevel.ClassifiedLevel
})
public @interface SmSecretLevel {
    /** 无效级别：当前未开启双认证时返回 */
    int Invalid = 0;
    /** 公开级 */
    int PublicLevel = 1;
    /** 内部级 */
    int InternalLevel = 2;
    /** 秘密级 */
    int ConfidentialLevel = 3;
    /** 机密级 */
    int ClassifiedLevel = 4;
}
