/*
 * Holds a group default-name length limit and numeric business error codes as plain fields.
 */
package com.lanvilio.utils;

/**
 * Description：常数等
 */

public class Constants {
    /**
     * 群组默认名称的最大字符数
     */
    public static final int GROUP_DEFAULT_NAME_MAX_SIZE = 50;

    /**
     * 消息过大无法操作错误码
     */
    int BIZCODE_MESSAGE_IS_TOO_LARGE_TO_OPERATE = 903509;

    public static int BIZCODE_902306 = 902306;

    public static int BIZCODE_902111 = 902111;

    public static int BIZCODE_902065 = 902065;
}
