package com.lanvilio.service.meeting.ylservice.netdisk.annotationfile.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 连接网络类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UrlNetworkType {
    /**
     * 公网、内网都适用
     */
    int All = 0;
    /**
     * 内网使用
     */
    int Intranet = 1;
    /**
     * 公网使用
     */
    int Extrane = 2;
}
