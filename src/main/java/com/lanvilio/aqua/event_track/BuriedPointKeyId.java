/*
 * Holds the key id strings that name each buried point action, covering scheduling and joining
 * meetings, invites, recording, voting, flows, feedback, barrage messages, screen and whiteboard
 * sharing, layout, dual screen, video AI, P2P sessions and home page entries. Each value is a
 * CamelCase string equal to its constant name, except that UseVideoAiFunction holds
 * "UseVideoAIFunction" and JoinP2pSession holds "JoinP2PSession".
 */
package com.lanvilio.aqua.event_track;

/**
 * Several keys form families that share a prefix, such as JoinMeetingClick, JoinMeetingHome,
 * JoinMeetingResult and JoinMeetingSkipPreview, or ShareScreen, ShareScreenClick,
 * ShareScreenMethod, ShareScreenHome and ShareScreenResult, and each is a separate key id. Some
 * names repeat names in sibling classes but hold different values. For example, MeetingInvite is
 * "MeetingInvite" here and "meetinginvite" in BuriedPointScenes, so always qualify them by class.
 * The values are compile-time constants inlined into callers, so a changed value needs those
 * callers recompiled.
 */
public class BuriedPointKeyId {
    /**
     * 日程安排：ScheduleMeeting
     */
    public static final String ScheduleMeeting = "ScheduleMeeting";

    /**
     * 跳转日历页面
     */
    public static final String TurnToCalendarPage = "TurnToCalendarPage";

    /**
     * 首页加入会议：JoinMeetingHome
     */
    public static final String JoinMeetingHome = "JoinMeetingHome";

    /**
     * 加入会议结果：JoinMeetingResult
     */
    public static final String JoinMeetingResult = "JoinMeetingResult";

    /**
     * 免登录入会
     */
    public static final String JoinWithoutLogin = "JoinWithoutLogin";

    /**
     * 加入会议跳过预览：JoinMeetingSkipPreview
     */
    public static final String JoinMeetingSkipPreview = "JoinMeetingSkipPreview";

    /**
     * 首页立即开会：QuickMeetingHome
     */
    public static final String QuickMeetingHome = "QuickMeetingHome";

    /**
     * 立即开会结果：QuickMeetingResult
     */
    public static final String QuickMeetingResult = "QuickMeetingResult";

    /**
     * 立即开会跳过预览：QuickMeetingSkipPreview
     */
    public static final String QuickMeetingSkipPreview = "QuickMeetingSkipPreview";

    /**
     * 点击加入会议：JoinMeetingClick
     */
    public static final String JoinMeetingClick = "JoinMeetingClick";

    /**
     * 点击立即开会：QuickMeetingClick
     */
    public static final String QuickMeetingClick = "QuickMeetingClick";

    /**
     * 入会聊天：JoinMeetingChat
     */
    public static final String JoinMeetingChat = "JoinMeetingChat";

    /**
     * 会议邀请：MeetingInvite
     */
    public static final String MeetingInvite = "MeetingInvite";

    /**
     * 更改录制方式（选择云录制、本地录制、云录制+本地录制）
     */
    public static final String MeetingRecord = "MeetingRecord";

    /**
     * 结束录制
     */
    public static final String EndRecord = "EndRecord";

    /**
     * 投票点击：HostVote
     */
    public static final String HostVote = "HostVote";

    /**
     * 流程评论：FlowComment
     */
    public static final String FlowComment = "FlowComment";

    /**
     * 流程弹出：FlowEject
     */
    public static final String FlowEject = "FlowEject";

    /**
     * 点击反馈：AftMtFeedback
     */
    public static final String AftMtFeedback = "AftMtFeedback";

    /**
     * 点击反馈关闭按钮：AftMtFeedbackClose
     */
    public static final String AftMtFeedbackClose = "AftMtFeedbackClose";

    /**
     * 发送弹幕消息
     */
    public static final String SendBulletMsg = "SendBulletMsg";

    /**
     * 共享屏幕
     */
    public static final String ShareScreen = "ShareScreen";

    /**
     * 点击共享屏幕：ShareScreenClick
     */
    public static final String ShareScreenClick = "ShareScreenClick";

    /**
     * 共享屏幕方式：ShareScreenMethod
     */
    public static final String ShareScreenMethod = "ShareScreenMethod";

    /**
     * 首页共享屏幕：ShareScreenHome
     */
    public static final String ShareScreenHome = "ShareScreenHome";

    /**
     * 共享屏幕结果：ShareScreenResult
     */
    public static final String ShareScreenResult = "ShareScreenResult";

    /**
     * 共享白板：ShareWhiteboard
     */
    public static final String ShareWhiteboard = "ShareWhiteboard";

    /**
     * 会议布局：MeetingLayout
     */
    public static final String MeetingLayout = "MeetingLayout";

    /**
     * 开启双屏模式：UseDualScrMode
     */
    public static final String UseDualScrMode = "UseDualScrMode";

    /**
     * 使用视频AI功能：UseVideoAIFunction
     */
    public static final String UseVideoAiFunction = "UseVideoAIFunction";

    /**
     * 发送弹幕消息的表情类型：BarrageEmoji
     */
    public static final String BarrageEmoji = "BarrageEmoji";

    /**
     * 加入P2P会话：JoinP2PSession
     */
    public static final String JoinP2pSession = "JoinP2PSession";

    /**
     * 首页-入会历史记录-入会：MeetingHistoryHome
     */
    public static final String MeetingHistoryHome = "MeetingHistoryHome";

    /**
     * 首页预约会议：OrderMeetingHome
     */
    public static final String OrderMeetingHome = "OrderMeetingHome";
}
