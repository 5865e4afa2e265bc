package com.lanvilio.service.setting.bean;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {desc 注解模块 - 批注共享支持的保存类型}
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {AnnotateExportType.DEVICE_LOCAL, AnnotateExportType.DEVICE_THUMB_DRIVER, AnnotateExportType.SCAN_QR_CODE, AnnotateExportType.NET_DISK, AnnotateExportType.SEND_EMAIL})
public @interface AnnotateExportType {
    //保存到闪存
    String DEVICE_LOCAL = "key_save_local";

    //保存到u盘
    String DEVICE_THUMB_DRIVER = "key_save_net_usb";

    //扫码保存
    String SCAN_QR_CODE = "key_save_net_qr_code";

    //保存到网盘
    String NET_DISK = "key_save_net_disk";

    //发送邮件
    String SEND_EMAIL = "key_save_net_email";
}
