/*
 * Enum of picture-in-picture rules, each carrying an int value and a flag saying whether it is
 * echelon-repeatable.
 */
package com.lanvilio.call.view.svc.scence;

public enum PipRule {
    /**
     * 默认
     */
    DEFAULT(100, false),
    /**
     * 白板
     */
    WHITEBOARD(1, true),
    /**
     * 共享
     */
    SHARE(2, true),
    /**
     * 聚焦
     */
    FOCUS(3, true),
    /**
     * 正在发言的用户
     */
    INSPIRED(4, false),
    PRE_INSPIRED(5, false),
    /**
     * 第一个画面
     */
    FIRST_MEMBER(6, false),
    /**
     * 未阻塞用户
     */
    UNBLOCK_MEMBER(7, false),
    /**
     * 本地
     */
    LOCAL(8, false);
    /**
     * Named rules use 1 to 8 in declaration order, while DEFAULT sits apart at 100.
     */
    public int value;
    public boolean mEchelonRepeatable = false;

    /**
     * Only WHITEBOARD, SHARE and FOCUS pass true here, so the false field initializer is always
     * replaced.
     */
    PipRule(int value, boolean echelonRepeated) {
        this.value = value;
        mEchelonRepeatable = echelonRepeated;
    }
}
