package com.lanvilio.aqua.remote_control;

import java.util.ArrayList;

/**
 * @class RemoteControlObserver
 * @brief 端控回调
 */
public class RemoteControlObserver {
    /**
     * @brief 会话开始
     * @param confId 会议ID
     * @param userId 用户ID
     * @param isSender 是否为发送方
     */
    public void onSessionStart(int confId, int userId, boolean isSender){}
    /**
     * @brief 会话结束
     * @param confId 会议ID
     * @param userId 用户ID
     * @param isSender 是否为发送方
     */
    public void onSessionStop(int confId, int userId, boolean isSender){}
    /**
     * @brief 共享桌面屏幕信息改变
     * @param confId 会议ID
     * @param userId 用户ID
     * @param screenInfo 共享桌面信息
     */
    public void onScreenInfoChanged(int confId, int userId, RemoteScreenInfo screenInfo){}
    /**
     * @brief 桌面分享收到数据触发回调
     * @param confId 会议ID
     * @param userId 用户ID
     * @param data 收到的数据
     */
    public void onDataRecv(int confId, int userId, ArrayList<Byte> data){}
    /**
     * @brief 收到修改共享桌面信息消息触发回调
     * @param confId 会议ID
     * @param userId 用户ID
     * @param remoteScreenModifyParam 修改共享桌面参数
     */
    public void onModifyScreenInfo(int confId, int userId, RemoteScreenModifyParam remoteScreenModifyParam){}
}
