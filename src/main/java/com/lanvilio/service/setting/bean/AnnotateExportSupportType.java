package com.lanvilio.service.setting.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {desc 注解模块 - 批注共享支持的保存类型}
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {AnnotateExportSupportType.SYSTEM_UN_SUPPORT,
        AnnotateExportSupportType.WEB_CLOSED, AnnotateExportSupportType.SUPPORT})
public @interface AnnotateExportSupportType {
    //系统不支持
    int SYSTEM_UN_SUPPORT = 0;

    //web后台关闭
    int WEB_CLOSED = 1;

    //系统支持
    int SUPPORT = 2;
}
