/*
 * Lists the UI states a call layout can be in, from outside a meeting to meeting mode.
 */
package com.lanvilio.ylmodulemeetinglayout;

public enum LayoutCallUiState {
    /**
     * 未进入到会议的状态
     */
    IDLE,

    /**
     * 电话模式
     */
    PHONE,

    /**
     * 白板模式
     */
    WHITEBOARD,

    /**
     * 投屏模式
     */
    PROJECTION,

    /**
     * 会议模式
     */
    MEETING
}
