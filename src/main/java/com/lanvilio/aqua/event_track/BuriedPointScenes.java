/*
 * Holds the scene strings that name the page or area where a buried point event happens, such as
 * the home page, the login page, the in-meeting message, invite, option and record pages, vote,
 * flow, video AI, feedback and screen sharing.
 */
package com.lanvilio.aqua.event_track;

/**
 * Every value is lowercase except P2p, whose value is "P2P", so a case-sensitive comparison should
 * use the constant rather than a retyped string.
 */
public class BuriedPointScenes {
    /**
     * 音视频页
     */
    public static final String AudioVideo = "audiovideo";

    /**
     * 首页
     */
    public static final String HomePage = "homepage";

    /**
     * 加入会议页面
     */
    public static final String JoinMeeting = "joinmeeting";

    /**
     * IM页
     */
    public static final String Im = "im";

    /**
     * 立即开会页面
     */
    public static final String QuickMeeting = "quickmeeting";

    /**
     * 登录页
     */
    public static final String LoginPage = "loginpage";

    /**
     * P2P页
     */
    public static final String P2p = "P2P";

    /**
     * 会中消息页
     */
    public static final String MeetingIm = "meetingim";

    /**
     * 会中邀请页
     */
    public static final String MeetingInvite = "meetinginvite";

    /**
     * 会中设置页
     */
    public static final String MeetingOption = "meetingoption";

    /**
     * 会中录制页
     */
    public static final String Record = "record";

    /**
     * 投票: Vote
     */
    public static final String Vote = "vote";

    /**
     * 流程页面
     */
    public static final String Flow = "flow";

    /**
     * 视频AI智能识别界面
     */
    public static final String VideoAi = "videoai";

    /**
     * 反馈页
     */
    public static final String Feedback = "feedback";

    /**
     * 共享屏幕
     */
    public static final String ShareScreen = "sharescreen";
}
