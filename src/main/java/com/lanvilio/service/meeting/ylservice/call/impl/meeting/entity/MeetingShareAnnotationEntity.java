package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

/**
 * description：会中设置-共享批注内容
 */
public enum MeetingShareAnnotationEntity {
    /**
     * INVALID is ordinal 0 and is distinct from DISALLOW. It is neither an allow nor a deny.
     */
    INVALID,//无效的设置
    ALLOW,//批注允许
    DISALLOW//批注禁止

}
