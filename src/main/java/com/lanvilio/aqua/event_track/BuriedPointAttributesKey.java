/*
 * Holds the attribute key strings for buried point events as public constants, each lowercase
 * snake case with its meaning in the comment above it.
 */
package com.lanvilio.aqua.event_track;

/**
 * Compile-time String constants are copied into the classes that read them, so a changed value
 * here takes effect only after those classes are recompiled; the class has no instance state,
 * though its default constructor is public.
 */
public class BuriedPointAttributesKey {
    /**
     * 业务类型
     */
    public static final String ServiceType = "service_type";

    /**
     * 是否邀请进入
     */
    public static final String IsInvite = "is_invite";

    /**
     * 录制方式
     */
    public static final String RecordMethod = "record_method";

    /**
     * 会上点击进入方式
     */
    public static final String WhereEnds = "where_ends";

    /**
     * 布局方式
     */
    public static final String LayoutMethod = "layout_method";

    /**
     * 失败原因
     */
    public static final String FailReason = "fail_reason";

    /**
     * 结果状态
     */
    public static final String IsSuccess = "is_success";

    /**
     * 邀请方式
     */
    public static final String InviteMethod = "invite_method";

    /**
     * 使用虚拟背景
     */
    public static final String IsVirtualBkgUsed = "is_virtual_bkg_used";

    /**
     * 共享方式
     */
    public static final String ShareMethod = "share_method";

    /**
     * 弹幕emoji表情类型
     */
    public static final String BarrageEmojiType = "barrage_emoji_type";

    /**
     * 美颜值
     */
    public static final String BeautyValue = "beauty_value";

    /**
     * 视频是否流畅
     */
    public static final String IsVideoSmooth = "is_video_smooth";

    /**
     * 麦克风是否开启
     */
    public static final String IsMicOpen = "is_mic_open";

    /**
     * 使用电脑音频
     */
    public static final String HaveComputerVoice = "have_computer_voice";

    /**
     * 摄像头是否打开
     */
    public static final String IsCameraOpen = "is_camera_open";
}
