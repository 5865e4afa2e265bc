/*
 * Enumerates call screen modes: idle, phone, whiteboard, projection, meeting and viewing another's
 * share.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum CallUiState {

    IDLE,
    /**
     * 拨打电话UI显示相关枚举
     */
    PHONE,

    WHITEBOARD,

    PROJECTION,

    /**
     * 会议界面
     */
    MEETING,

    /**
     * 处于别人共享的状态
     */
    SHARE,
}
