package com.lanvilio.aqua.meeting_breakout_room;

/**
 * 会议分组讨论回调监听
 */
public class MeetingBreakoutRoomObserver {
    /**
     * 功能描述：接收分组讨论主持人广播消息
     * @param sender 发送者信息
     * @param msg 消息
     */
    public void onRecvBoBroadcastMsg(int fromUserId, BroadcastSender sender, String msg){};

    /**
     * 功能描述：主持人接收到帮助请求
     */
    public void onHostRecvBoHelp(int bhRoomIndex, int fromUserId){};

    /**
     * 功能描述：分组讨论帮助状态改变
     * @param info 帮助信息
     */
    public void onBoHelpStateChanged(int bhRoomIndex, BoHelpInfo info){};

    /**
     * 功能描述：邀请加入分组讨论
     * @param info 邀请加入房间信息
     */
    public void onInviteJoinBreakoutRoom(int userId, InviteJoinRoomInfo info){};

    /**
     * 功能描述：分组讨论状态改变
     * @param oldStatus 旧状态
     * @param newStatus 新状态
     */
    public void onBreakoutRoomStatusChanged(int bhRoomIndex, int oldStatus, int newStatus){};

    /**
     * 功能描述：用户无法进入分组讨论室
     */
    public void onJoinBreakoutRoomFailedUnderCti(int bhRoomIndex){};

    /**
     * 功能描述：分组讨论信息改变
     * @param oldInfo 旧内容
     * @param newInfo 新内容
     */
    public void onBreakoutRoomInfoChanged(int bhRoomIndex, BreakoutRoomInfo oldInfo, BreakoutRoomInfo newInfo){};

    /**
     * 功能描述：新增分组讨论间
     */
    public void onBreakoutRoomItemAdd(int bhRoomIndex){};

    /**
     * 功能描述：广播语音结束
     */
    public void onBroadcastVoiceEnded(int bhRoomIndex){}

    /**
     * 功能描述：广播语音开始
     * @param sender 广播者信息
     */
    public void onBroadcastVoiceStarted(int bhRoomIndex, BroadcastSender sender){}
}
