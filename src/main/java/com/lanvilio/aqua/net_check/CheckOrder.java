/*
 * Numeric ordering keys for network check steps: single codes for the first two checks, then one
 * block of codes per service.
 */
package com.lanvilio.aqua.net_check;

public class CheckOrder {
    // 无网络
    public final static int NetEnable = 0;
    // Dns
    public final static int Dns = 1;
    /// @brief 调度服务开始
    public final static int DispatcherBegin = 16;
    /**
     * Begin and End bound one service's block, and the next block's Begin is this End plus one,
     * e.g. 31 then 32.
     */
    public final static int DispatcherEnd = 31;

    /// @brief 登录服务开始
    public final static int LoginBegin = 32;
    public final static int LoginEnd = 47;

    /// @brief 会控服务开始
    public final static int MeetingControlBegin = 48;
    public final static int MeetingControlEnd = 63;

    /// @brief 媒体服务开始
    public final static int MediaBegin = 64;
    public final static int MediaEnd = 79;
}
