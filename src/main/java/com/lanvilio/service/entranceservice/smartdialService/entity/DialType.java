/*
 * Kinds of dial target, which ModelUtil.convert assigns from native codes 0 to 3 in this order.
 */
package com.lanvilio.service.entranceservice.smartdialService.entity;

public enum DialType {
    /**
     * 不能识别
     */
    INVALID,
    /**
     * 会议
     */
    MEETING,
    /**
     * 终端
     */
    PHONE,
    /**
     * 第三方应用
     */
    THIRD_PARTY
}
