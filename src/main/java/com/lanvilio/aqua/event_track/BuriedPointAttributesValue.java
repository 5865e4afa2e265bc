/*
 * Holds the attribute value strings for buried point events, grouped by theme: true and false
 * flags, where and how a screen is shared, how a meeting is entered, where an invite starts and
 * how it is sent, the layout mode, the recording method, login state when joining, and barrage
 * emoji types. Most values are Chinese text, and BoolTrue, BoolFalse and BarrageEmojiTypeOk are
 * the only ASCII ones.
 */
package com.lanvilio.aqua.event_track;

/**
 * BoolTrue and BoolFalse are the strings "true" and "false", not booleans, so String.valueOf(true)
 * gives the same text as BoolTrue. Within one group the values are distinct, for instance
 * CloudRecord, LocalRecord and CloudLocalRecord. ShareScreen also names constants in
 * BuriedPointKeyId and BuriedPointScenes, each with different text, so keep the class name when
 * referring to it. As compile-time constants, these values are inlined into callers, so edits need
 * those callers recompiled.
 */
public class BuriedPointAttributesValue {

    /**
     * 是
     */
    public static final String BoolTrue = "true";

    /**
     * 否
     */
    public static final String BoolFalse = "false";

    /**
     * 首页共享屏幕
     */
    public static final String HomePageShare = "首页共享屏幕";

    /**
     * 会议共享屏幕
     */
    public static final String MeetingShare = "会中共享屏幕";

    /**
     * 共享类型：白板
     */
    public static final String ShareWhiteBoard = "白板";

    /**
     * 共享类型：程序
     */
    public static final String ShareProgram = "程序";

    /**
     * 共享类型：整个屏幕
     */
    public static final String ShareAllScreen = "整个屏幕";

    /**
     * 共享类型：辅流画面
     */
    public static final String ShareImage = "辅流画面";

    /**
     * 共享方式：共享屏幕
     */
    public static final String ShareScreen = "共享屏幕";


    /**
     * 加入会议
     */
    public static final String SkipPreviewFromJoinMeeting = "加入会议";

    /**
     * 日程安排入会
     */
    public static final String ScheduleJoinMeeting = "日程安排入会";

    /**
     * 共享屏幕入会
     */
    public static final String ShareJoinMeeting = "共享屏幕入会";

    /**
     * 立即开会
     */
    public static final String SkipPreviewFromMeetingNow = "立即开会";

    /**
     * 入会历史入会
     */
    public static final String HistoryJoinMeeting = "入会历史入会";

    /**
     * 会议设置
     */
    public static final String SkipPreviewFromMeetingSet = "会议设置";

    /**
     * 底部操作栏-邀请
     */
    public static final String InviteFromBottomActionBar = "底部操作栏-邀请";

    /**
     * 成员列表-邀请
     */
    public static final String InviteFromMemberList = "成员列表-邀请";

    /**
     * 顶部操作栏-会议号
     */
    public static final String InviteFromTopActionBar = "顶部操作栏-会议号";

    /**
     * 企业联系人
     */
    public static final String InviteByEnterpriseContact = "企业联系人";

    /**
     * 会议信息-复制会议号
     */
    public static final String InviteByCopyMeetingNumber = "会议信息-复制会议号";

    /**
     * 邮箱邀请
     */
    public static final String InviteByMail = "邮箱邀请";

    /**
     * 复制链接
     */
    public static final String InviteByCopyLink = "复制链接";

    /**
     * 短信
     */
    public static final String InviteByNote = "短信";

    /**
     * 微信
     */
    public static final String InviteByWechat = "微信";

    /**
     * 其它终端
     */
    public static final String InviteByOtherTerminal = "其它终端";

    /**
     * 更多
     */
    public static final String InviteByMore = "更多";

    /**
     * 拷贝
     */
    public static final String InviteByCopy = "拷贝";

    /**
     * 复制邀请信息
     */
    public static final String InviteByCopyInviteInfo = "复制邀请信息";

    /**
     * 复制会议信息
     */
    public static final String InviteByCopyMeetingInfo = "复制会议信息";

    /**
     * 布局方式
     * 演讲者模式
     */
    public static final String SpeakerMode = "演讲者模式";

    /**
     * 画廊模式
     */
    public static final String GalleryMode = "画廊模式";

    /**
     * 云录制
     */
    public static final String CloudRecord = "云录制";

    /**
     * 本地录制
     */
    public static final String LocalRecord = "本地录制";

    /**
     * 云录制和本地录制
     */
    public static final String CloudLocalRecord = "云录制和本地录制";

    /**
     * 未登录入会
     */
    public static final String NotLoginJoinMeeting = "未登录加入会议";

    /**
     * 登录后入会
     */
    public static final String LoginJoinMeeting = "登录后加入会议";

    /**
     * 受邀入会
     */
    public static final String InvitedJoinMeeting = "接受邀请入会";

    /**
     * 弹幕表情：庆祝
     */
    public static final String BarrageEmojiTypeCelebrate = "庆祝";

    /**
     * 弹幕表情：鼓掌
     */
    public static final String BarrageEmojiTypeClap = "鼓掌";

    /**
     * 弹幕表情：鲜花
     */
    public static final String BarrageEmojiTypeFlower = "鲜花";

    /**
     * 弹幕表情：握手
     */
    public static final String BarrageEmojiTypeHandshake = "握手";

    /**
     * 弹幕表情：抱拳
     */
    public static final String BarrageEmojiTypeHold = "抱拳";

    /**
     * 弹幕表情：OK
     */
    public static final String BarrageEmojiTypeOk = "OK";

    /**
     * 弹幕表情：赞
     */
    public static final String BarrageEmojiTypePraise = "赞";

    /**
     * 弹幕表情：胜利
     */
    public static final String BarrageEmojiTypeVictory = "胜利";
}
