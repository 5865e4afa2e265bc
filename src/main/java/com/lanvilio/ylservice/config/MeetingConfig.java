/*
 * Exposes named, static read and write accessors over meeting-related configuration entries. Each
 * accessor maps one fixed key string to a boolean, int or string value through the profile helpers
 * of BaseConfig. The outer class addresses every setting by a single dotted key. The nested View
 * class addresses most UI elements as a pair: a group key plus a short item name, passed to
 * isViewShow or setViewShow. A getter and its setter share one key constant, so changing that
 * constant moves both together. The class holds no state beyond its static final key strings, and
 * nothing here requires calls to come in any order.
 */
package com.lanvilio.ylservice.config;

/**
 * @ClassName MeetingConfig
 * @Description Encapsulation of different configurations of meetings
 */

public class MeetingConfig extends BaseConfig {

    /**
     * Key read by getEnableJoinMeetingWithoutLogin. Every key in this outer class begins with the
     * meeting. prefix, while most View item names further down are bare words that only mean
     * something together with a group key.
     */
    private static final String ENABLE_JOIN_MEETING_WITHOUT_LOGIN = "meeting.enable_join_meeting_without_login";


    /**
     * Shared by isEnableShowPauseRecord and setEnableShowPauseRecord, so a value written by the
     * setter is looked up under the same text the getter uses.
     */
    private static final String MEETING_ENABLE_SHOW_PAUSE_RECORD = "meeting.enable_show_pause_record";
    /**
     * Public, unlike most keys here, so code outside this class can name the plugin download key
     * directly. isPluginDynamicDownload and setPluginDynamicDownload both go through this
     * constant, so its text must stay in step with any external use.
     */
    public static final String MEETING_PLUGIN_DYNAMIC_DOWNLOAD = "meeting.plugin_dynamic_download";

    /**
     * Backs the gallery split getter and setter. The key text is matched exactly, so altering it
     * would make lookups miss entries stored under the current text.
     */
    private static final String MEETING_ENABLE_GALLERY_SPILT_TWO = "meeting.enable_gallery_spilt_two";
    private static final String MEETING_ENABLE_NEW_IM = "meeting.enable_new_im";
    /**
     * Read by isShowPreventFraud, which passes true as the fallback argument; there is no setter
     * for it in this class.
     */
    private static final String MEETING_WARNING_PREVENT_FRAUD = "meeting.warning_prevent_fraud";
    /**
     * Read by isHDVideoEncode through the one-argument overload, so the fallback comes from
     * BaseConfig rather than from this class.
     */
    private static final String MEETING_VIDEO_HD_ENCODE_ENABLE = "meeting.video_hd.encode.enable";
    /**
     * Backs isShowMeetingEndAlert and setShowMeetingEndAlert; the getter passes true as its
     * fallback argument.
     */
    private static final String MEETING_ENABLE_END_ALERT = "meeting.enable_end_alert";

    /**
     * Read by isHiddenCallDataDeviceInfo. It is separate from the View device_info entry, which
     * stores a string rather than a flag.
     */
    private static final String MEETING_HIDDEN_DEVICE_INFO = "meeting.hidden_device_info";
    /**
     * Read by isShowGuest with true as the fallback argument.
     */
    private static final String MEETING_SHOW_GUEST = "meeting.show_guest";
    /**
     * The constant name speaks of a record and RTMP bar, but the text actually looked up is
     * meeting.show_time_duration_bar. isEnableShowRecordAndRtmpBar and its setter both use it, so
     * configuration files must carry that exact text.
     */
    private static final String MEETING_SHOW_RECORD_AND_RTMP_BAR = "meeting.show_time_duration_bar";
    /**
     * The bottom bar, orientation bar, top bar, foreground service, orientation button and
     * interactive bar keys each back a getter and setter pair. Each getter passes true as its
     * fallback argument.
     */
    private static final String MEETING_SHOW_BOTTOM_BAR = "meeting.show_bottom_bar";
    private static final String MEETING_SHOW_ORIENTATION_BAR = "meeting.show_orientation_bar";
    private static final String MEETING_SHOW_TOP_BAR = "meeting.show_top_bar";
    /**
     * The methods that use this key are named ...ForegroundBar, but the text looked up is
     * meeting.show_foreground_service.
     */
    private static final String MEETING_SHOW_FOREGROUND_SERVICE = "meeting.show_foreground_service";
    private static final String MEETING_SHOW_ORIENTATION_BTN = "meeting.show_orientation_btn";
    private static final String MEETING_SHOW_INTERACTIVE_BAR = "meeting.show_interactive_bar";
    /**
     * The stored text is meeting.show_create_meeting. isShowCreateMeeting reads it and passes true
     * as the fallback argument.
     */
    private static final String MEETING_SHOW_CRETE_MEETING = "meeting.show_create_meeting";

    /**
     * Backs the chat barrage getter and setter, with true as the getter's fallback argument.
     */
    private static final String MEETING_ENABLE_SHOW_CHAT_BARRAGE_VIEW = "meeting.enable_show_chat_barrage_view";

    /**
     * Backs the pair that controls whether the top meeting number is clickable, with true as the
     * getter's fallback argument.
     */
    private static final String MEETING_ENABLE_TOP_MEETING_NUMBER_CLICKABLE = "meeting.enable_top_meeting_number_clickable";

    /**
     * Backs the pair for a clickable meeting duration, with true as the getter's fallback
     * argument.
     */
    private static final String MEETING_ENABLE_TIME_DURATION_CLICKABLE = "meeting.enable_time_duration_clickable";

    /**
     * The looked-up text is meeting.enable_show_no_login_join_meeting_history, worded differently
     * from the constant. Only isShowNotLoggedInJoinMeetingHistory reads it, passing true.
     */
    private static final String MEETING_ENABLE_SHOW_JOIN_HISTORY_WHEN_NOT_LOGIN = "meeting.enable_show_no_login_join_meeting_history";

    /**
     * Backs the float window background pair. Unlike most display flags here, its getter passes
     * false as the fallback argument.
     */
    private static final String MEETING_SHOW_FLOAT_WINDOW_BACKGROUND = "meeting.show_float_window_background";

    /**
     * Backs isShowRecoveryMeeting and setShowRecoveryMeeting, with true as the getter's fallback
     * argument.
     */
    private static final String MEETING_ENABLE_RECOVERY_MEETING = "meeting.enable_recovery_meeting";

    /**
     * Read by isShowPhoneInvite through the one-argument overload, so no fallback value is chosen
     * here.
     */
    private static final String MEETING_SHOW_PHONE_INVITE = "meeting.show_phone_invite";

    /**
     * Backs isHiddenVideoViewName and setHiddenVideoViewName. Both method names say VideoViewName,
     * while the key says member_info_view.
     */
    private static final String MEETING_HIDDEN_MEMBER_INFO_VIEW = "meeting.hidden_member_info_view";

    /**
     * Read by isShowDeviceNameAfterLogin with false as the fallback argument.
     */
    private static final String SHOW_DEVICE_NAME_AFTER_LOGIN = "meeting.show_device_name_after_login";

    /**
     * Read by isShowWebinarAreaCode with true as the fallback argument.
     */
    private static final String MEETING_SHOW_WEBINAR_AREA_CODE = "meeting.show_webinar_area_code";

    /**
     * Read by isShowInviteIntoMeetingDialog with true as the fallback argument.
     */
    private static final String MEETING_SHOW_INVITE_INTO_MEETING_DIALOG = "meeting.show_invite_into_meeting_dialog";

    /**
     * Backs isEnableMoreBarrage and setEnableMoreBarrage; the getter uses the one-argument
     * overload.
     */
    private static final String MEETING_ENABLE_MORE_BARRAGE = "meeting.enable_more_barrage";

    /**
     * Backs the chat message toast pair, with true as the getter's fallback argument.
     */
    private static final String MEETING_ENABLE_CHAT_MSG_TOAST = "meeting.enable_chat_msg_toast";

    /**
     * Read by isShowMeetingProjectionStateBarCode with true as the fallback argument.
     */
    private static final String MEETING_PROJECTION_STATE_BAR_CODE = "meeting.projection_state_bar_code";

    /**
     * Read by isJoinAutoMuteMoreThanSix with true as the fallback argument. The key carries only a
     * flag; the six is part of the name and appears in no computation here.
     */
    private static final String MEETING_AUTO_MUTE_MORE_THAN_SIX = "meeting.auto_mute_more_than_six";

    /**
     * Read by isNewLobbySetting with true as the fallback argument, even though the key text
     * speaks of a third lobby setting tag.
     */
    private static final String MEETING_THIRD_LOBBY_SETTING_TAG = "meeting.third_lobby_setting_tag";

    /**
     * Read by isShowMeetingInfoShareQrcode with true as the fallback argument.
     */
    private static final String MEETING_INFO_SHARE_QRCODE = "meeting.info_share_qrcode";

    /**
     * Read by isHideCallDataVersion, which passes false explicitly.
     */
    private static final String MEETING_HIDDEN_CALL_DATA_VERSION = "meeting.hidden_call_data_version";

    /**
     * Read by isShowRandomNumber through the one-argument overload.
     */
    private static final String MEETING_RANDOM_NUMBER = "meeting.random_number";

    /**
     * The two logout keys here are read through one-argument getters and have no setters in this
     * class, so their values come only from whatever fills the profile store.
     */
    private static final String MEETING_ENABLE_LOGOUT_USE_LOGIN_SERVER_JOIN_MEETING = "meeting.enable_logout_use_login_server_join_meeting";

    private static final String MEETING_ENABLE_LOGOUT_JOIN_MEETING_NAME_EMPTY = "meeting.enable_logout_join_meeting_name_empty";




    /**
     * Backs the detection pair. Its setter is declared before its getter, which passes true as the
     * fallback argument.
     */
    private static final String MEETING_ENABLE_DETECT_IS_EXIST_MEETING_ACTIVITY = "meeting.enable_detect_is_exist_meeting_activity";

    /**
     * The stored text is meeting.local_video_in_big_window, without the show_ part that the
     * constant name carries.
     */
    private static final String MEETING_SHOW_LOCAL_VIDEO_IN_BIG_WINDOW = "meeting.local_video_in_big_window";

    /**
     * Read by isShowMeetingRightsView with true as the fallback argument; no setter writes it.
     */
    private static final String MEETING_SHOW_VIEW_MEETING_RIGHTS = "meeting.show_view_meeting_rights";

    /**
     * Read by isShowJoinMeetingPrivacyProtocol through the one-argument overload.
     */
    private static final String MEETING_JOIN_SHOW_PRIVACY_PROTOCOL = "meeting.join_show_privacy_protocol";

    /**
     * Read by isShowSinkEnvironmentTag through the one-argument overload.
     */
    private static final String MEETING_SHOW_SINK_ENVIRONMENT_TAG = "meeting.show_sink_environment_tag";

    /**
     * Read by isShowMeetingAiServiceDuration through the one-argument overload.
     */
    private static final String MEETING_SHOW_AI_SERVICE_DURATION = "meeting.show_ai_service_duration";

    /**
     * A string-valued key. getMeetingEndPointType returns its text unchanged, with no fallback
     * argument.
     */
    private static final String MEETING_END_POINT_TYPE = "meeting.endpoint_type";

    /**
     * Public, like the plugin download key, so outside code can refer to the virtual background
     * key by name. The getter passes true as its fallback argument.
     */
    public static final String MEETING_SHOW_VIRTUAL_BACKGROUND = "meeting.show_virtual_background";

    /**
     * Backs the gallery long-press pair, with true as the getter's fallback argument.
     */
    private static final String MEETING_ENABLE_GALLERY_LONG_PRESS = "meeting.enable_gallery_long_press";

    /**
     * Backs isShowMeetingInviterInfo and setShowMeetingInviterInfo, with true as the getter's
     * fallback argument.
     */
    private static final String MEETING_SHOW_INVITER_INFO = "meeting.show_inviter_info";


    /**
     * String-valued. getLogoutJoinMeetingAddress returns it through the one-argument
     * getStrProfile, so an absent entry yields whatever that overload returns.
     */
    private static final String MEETING_LOGOUT_JOIN_MEETING_ADDRESS = "meeting.logout_join_meeting_address";

    /**
     * The end pop-window and end-feedback keys each back a getter and setter pair, with true as
     * the getter's fallback argument.
     */
    private static final String MEETING_ENABLE_END_POP_WINDOW = "meeting.enable_end_pop_window";
    private static final String MEETING_ENABLE_END_MEETING_FEEDBACK = "meeting.enable_end_meeting_feedback";

    /**
     * The whiteboard and projection to-meeting button keys are read only through one-argument
     * getters.
     */
    private static final String MEETING_WHITEBOARD_TO_MEETING_BUTTON = "meeting.whiteboard_to_meeting_button";

    private static final String MEETING_PROJECTION_TO_MEETING_BUTTON = "meeting.projection_to_meeting_button";

    /**
     * The net disk and whiteboard net disk keys are separate entries, read by isShowNetDisk and
     * hasWhiteBoardNetDisk respectively.
     */
    private static final String MEETING_SHOW_NET_DISK = "meeting.show_net_disk";

    private static final String MEETING_WHITEBOARD_NET_DISK = "meeting.whiteboard_net_disk";

    /**
     * Read by isP2pRedirectToMeeting with false as the fallback argument.
     */
    private static final String P2P_REDIRECT_TO_MEETING = "meeting.is_p2p_redirect_to_meeting";

    /**
     * Both save-path keys hold strings returned as stored by their getters. No path joining or
     * checking happens in this class.
     */
    private static final String MEETING_WHITEBOARD_SAVE_PATH = "meeting.whiteboard_save_path";
    private static final String MEETING_SCREEN_SHOT_SAVE_PATH = "meeting.screen_shot_save_path";

    /**
     * Read by hasWhiteBoardShareFunc through the one-argument overload.
     */
    private static final String MEETING_WHITEBOARD_SHARE_FUNC = "meeting.whiteboard_share_func";

    /**
     * Read by hasProjectionFunction through the one-argument overload.
     */
    private static final String MEETING_PROJECTION_FUNCTION = "meeting.projection_function";

    /**
     * Read by isShowProjectionCode through the one-argument overload. The neighbouring
     * introduce-page key, by contrast, is read with an explicit true.
     */
    private static final String MEETING_SHOW_PROJECTION_CODE = "meeting.show_projection_code";

    private static final String MEETING_SHOW_PROJECTION_INTRODUCE_PAGE = "meeting.show_projection_introduce_page";

    /**
     * An int-valued key. isShowWaveProjectionConfig reads it with getIntProfile and 0 as the
     * fallback argument.
     */
    private static final String MEETING_WAVE_PROJECTION_CONFIG = "meeting.wave_projection_config";

    /**
     * Read by isShowFileTransfer through the one-argument overload.
     */
    private static final String MEETING_SHOW_FILE_TRANSFER = "meeting.show_file_transfer";

    /**
     * The key text mentions a unified entrance for third-party meetings.
     * getEnableCommonJoinMeeting reads it with false.
     */
    private static final String MEETING_UNIFY_ENTRANCE = "meeting.enable_unify_entrance_for_third_party_meeting";

    /**
     * An int-valued key, read by getMeetingCameraStreamMode with 0 as the fallback argument.
     */
    private static final String MEETING_CAMERA_STREAM_MODE = "meeting.camera_stream_mode";

    /**
     * The four home page keys are read with explicit fallbacks: true for the dss key menu and the
     * project screen code, false for the address book and the state icon.
     */
    private static final String HOME_PAGE_MENU_USE_DSS_KEY = "meeting.home_page_menu_use_dss_key";

    private static final String HOME_PAGE_MENU_SHOW_ADDRESS_BOOK = "meeting.home_page_menu_show_address_book";

    private static final String HOME_PAGE_SHOW_PROJECT_SCREEN_CODE = "meeting.home_page_show_project_screen_code";

    /**
     * The stored text ends in _state_icon, although the constant is named HOME_PAGE_SHOW_STATE.
     */
    private static final String HOME_PAGE_SHOW_STATE = "meeting.home_page_show_state_icon";

    /**
     * 是否显示p2p呼叫自动跳转会议界面
     */
    public static boolean isP2pRedirectToMeeting() {
        // The explicit false fixes the fallback here, unlike getters in this class that use the
        // one-argument overload and leave the fallback to BaseConfig.
        return getBoolProfile(P2P_REDIRECT_TO_MEETING, false);
    }

    /**
     * 手机投屏是否显示投屏码
     */
    public static boolean isShowProjectionCode() {
        // Uses the one-argument overload. Its sibling isShowProjectionIntroducePage passes true
        // instead, so the two projection flags can fall back differently.
        return getBoolProfile(MEETING_SHOW_PROJECTION_CODE);
    }

    /**
     * 手机投屏是否显示投屏引导页
     */
    public static boolean isShowProjectionIntroducePage() {
        // 默认为true
        return getBoolProfile(MEETING_SHOW_PROJECTION_INTRODUCE_PAGE, true);
    }

    /**
     * 会场投屏模式，默认0
     */
    public static int isShowWaveProjectionConfig() {
        // Returns an int, not a boolean. The stored mode is passed straight through and 0 is the
        // fallback argument, so callers branch on the number; for example, a stored 2 comes back
        // as 2.
        return getIntProfile(MEETING_WAVE_PROJECTION_CONFIG, 0);
    }

    /**
     * 移动端是否显示创建会议入口
     */
    public static boolean isShowCreateMeeting() {
        // Passes true, so the fallback argument favours showing the create-meeting entry.
        return getBoolProfile(MEETING_SHOW_CRETE_MEETING, true);
    }

    /**
     * One-argument read with no setter; the fallback is whatever BaseConfig supplies.
     */
    public static boolean isShowFileTransfer() {
        return getBoolProfile(MEETING_SHOW_FILE_TRANSFER);
    }

    /**
     * 移动端是否显示邀请电话入会
     */
    public static boolean isShowPhoneInvite() {
        // One-argument read of the phone invite key, with no setter here.
        return getBoolProfile(MEETING_SHOW_PHONE_INVITE);
    }

    /**
     * 投屏摄像头数据流模式，默认0
     */
    public static int getMeetingCameraStreamMode() {
        // Same int pattern as the wave projection mode: the stored number is returned unchanged,
        // and 0 is the fallback argument.
        return getIntProfile(MEETING_CAMERA_STREAM_MODE, 0);
    }

    //首页右侧快捷键是否使用dsskey替换，默认true
    public static boolean isHomePageMenuUseDssKey() {
        // Passes true as the fallback argument for replacing the home page shortcut menu with dss
        // keys.
        return getBoolProfile(HOME_PAGE_MENU_USE_DSS_KEY, true);
    }

    //首页是否显示地址簿
    public static boolean isShowHomePageAddressBookMenu() {
        // Passes false as the fallback argument for the address book entry.
        return getBoolProfile(HOME_PAGE_MENU_SHOW_ADDRESS_BOOK, false);
    }

    //首页是否显示投屏引导码
    public static boolean isHomePageShowProjectScreenCode() {
        return getBoolProfile(HOME_PAGE_SHOW_PROJECT_SCREEN_CODE, true);
    }

    /**
     * Reads the state icon key with false as the fallback argument; there is no setter in this
     * class.
     */
    public static boolean isHomePageShowState() {
        return getBoolProfile(HOME_PAGE_SHOW_STATE, false);
    }

    /**
     * 未登录的时候是否能进入会议
     *
     * @return 能进入则返回 true
     */
    public static boolean getEnableJoinMeetingWithoutLogin() {
        // true is the fallback argument here, so the fallback favours allowing entry without
        // login.
        return getBoolProfile(ENABLE_JOIN_MEETING_WITHOUT_LOGIN, true);
    }

    /**
     * Declared between methods rather than with the other keys, but it is a meeting. key like the
     * rest.
     */
    private static final String SHOW_SCHEDULE_NOTIFY_DIALOG = "meeting.show_schedule_notify_dialog";

    /**
     * Passes false as the fallback argument; there is no matching setter.
     */
    public static boolean isShowScheduleNotifyDialog() {
        return getBoolProfile(SHOW_SCHEDULE_NOTIFY_DIALOG, false);
    }

    //APP是否显示客户信息（设备信息），支持通过配置文件控制
    public static boolean isShowDeviceNameAfterLogin() {
        return getBoolProfile(SHOW_DEVICE_NAME_AFTER_LOGIN, false);
    }

    //是否显示暂停录制
    public static boolean isEnableShowPauseRecord() {
        // The getter passes true, and setEnableShowPauseRecord below writes the same key.
        return getBoolProfile(MEETING_ENABLE_SHOW_PAUSE_RECORD, true);
    }

    public static void setEnableShowPauseRecord(boolean enable) {
        setBoolProfile(MEETING_ENABLE_SHOW_PAUSE_RECORD, enable);
    }

    //设置入会的时候是否动态从服务器下拉功能模块插件，默认false否
    public static boolean isPluginDynamicDownload() {
        // Passes false, matching the default stated in the comment above.
        return getBoolProfile(MEETING_PLUGIN_DYNAMIC_DOWNLOAD, false);
    }

    public static void setPluginDynamicDownload(boolean enable) {
        setBoolProfile(MEETING_PLUGIN_DYNAMIC_DOWNLOAD, enable);
    }

    //是否显示虚拟背景
    public static boolean isShowMeetingVirtualBackground() {
        // Reads the public virtual background key, with true as the fallback argument.
        return getBoolProfile(MEETING_SHOW_VIRTUAL_BACKGROUND, true);
    }

    public static void setShowMeetingVirtualBackground(boolean enable) {
        setBoolProfile(MEETING_SHOW_VIRTUAL_BACKGROUND, enable);
    }


    /**
     * 画廊是否支持长按
     */
    public static boolean isEnableGalleryLongPress() {
        // The gallery long-press getter passes true; setEnableGallerySpiltTwo-style naming is not
        // involved here.
        return getBoolProfile(MEETING_ENABLE_GALLERY_LONG_PRESS, true);
    }

    public static void setEnableGalleryLongPress(boolean enable) {
        setBoolProfile(MEETING_ENABLE_GALLERY_LONG_PRESS, enable);
    }

    /**
     * 是否显示会议权益
     */
    public static boolean isShowMeetingRightsView() {
        // Read-only from this class: true is the fallback argument, and no setter exists.
        return getBoolProfile(MEETING_SHOW_VIEW_MEETING_RIGHTS, true);
    }

    /**
     * Writes the same key that isEnableDetectIsExistMeetingActivity reads below.
     */
    public static void setEnableDetectIsExistMeetingActivity(boolean enable) {
        setBoolProfile(MEETING_ENABLE_DETECT_IS_EXIST_MEETING_ACTIVITY, enable);
    }

    /**
     * 是否检测已存在开会界面，再次拨号会跳转到该界面
     * true,检测；false：不检测。默认true
     */
    public static boolean isEnableDetectIsExistMeetingActivity() {
        return getBoolProfile(MEETING_ENABLE_DETECT_IS_EXIST_MEETING_ACTIVITY, true);
    }

    /**
     * APP端是否开启前台服务
     */
    public static boolean isEnableShowForegroundBar() {
        // Reads meeting.show_foreground_service, with true as the fallback argument.
        return getBoolProfile(MEETING_SHOW_FOREGROUND_SERVICE, true);
    }

    public static void setEnableShowForegroundBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_FOREGROUND_SERVICE, enable);
    }

    /**
     * 是否显示录制和直播的状态条
     */
    public static boolean isEnableShowRecordAndRtmpBar() {
        // Reads the time-duration-bar key described at its constant, with true as the fallback
        // argument.
        return getBoolProfile(MEETING_SHOW_RECORD_AND_RTMP_BAR, true);
    }

    public static void setEnableShowRecordAndRtmpBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_RECORD_AND_RTMP_BAR, enable);
    }

    /**
     * 是否显示会议底部bar
     */
    public static boolean isEnableShowBottomBar() {
        return getBoolProfile(MEETING_SHOW_BOTTOM_BAR, true);
    }

    public static void setEnableShowBottomBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_BOTTOM_BAR, enable);
    }

    /**
     * 是否显示方向bar
     */
    public static boolean isEnableShowOrientationBar() {
        return getBoolProfile(MEETING_SHOW_ORIENTATION_BAR, true);
    }

    public static void setEnableShowOrientationBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_ORIENTATION_BAR, enable);
    }

    /**
     * 是否显示会议顶部bar
     */
    public static boolean isEnableShowTopBar() {
        return getBoolProfile(MEETING_SHOW_TOP_BAR, true);
    }

    public static void setEnableShowTopBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_TOP_BAR, enable);
    }

    /**
     * 是否显示会议左右方向旋转等按钮
     */
    public static boolean isEnableShowMeetingOrientationBtn() {
        return getBoolProfile(MEETING_SHOW_ORIENTATION_BTN, true);
    }

    public static void setEnableShowMeetingOrientationBtn(boolean enable) {
        setBoolProfile(MEETING_SHOW_ORIENTATION_BTN, enable);
    }

    /**
     * 是否显示会议互动按钮
     */
    public static boolean isEnableShowMeetingInteractiveBar() {
        return getBoolProfile(MEETING_SHOW_INTERACTIVE_BAR, true);
    }

    /**
     * Writes MEETING_SHOW_INTERACTIVE_BAR, the same key isEnableShowMeetingInteractiveBar reads,
     * despite the different capitalisation in the two method names.
     */
    public static void setEnableShowMeetingInterActiveBar(boolean enable) {
        setBoolProfile(MEETING_SHOW_INTERACTIVE_BAR, enable);
    }

    /**
     * 是否显示聊天弹幕
     */
    public static boolean isEnableShowChatBarrageView() {
        return getBoolProfile(MEETING_ENABLE_SHOW_CHAT_BARRAGE_VIEW, true);
    }

    public static void setEnableShowChatBarrageView(boolean enable) {
        setBoolProfile(MEETING_ENABLE_SHOW_CHAT_BARRAGE_VIEW, enable);
    }

    /**
     * 是否顶部会议号可点击
     */
    public static boolean isEnableTopMeetingNumberClickable() {
        return getBoolProfile(MEETING_ENABLE_TOP_MEETING_NUMBER_CLICKABLE, true);
    }

    public static void setEnableTopMeetingNumberClickable(boolean enable) {
        setBoolProfile(MEETING_ENABLE_TOP_MEETING_NUMBER_CLICKABLE, enable);
    }

    /**
     * 会议时长是否可点击
     */
    public static boolean isEnableTimeDurationClickable() {
        return getBoolProfile(MEETING_ENABLE_TIME_DURATION_CLICKABLE, true);
    }

    public static void setEnableTimeDurationClickable(boolean enable) {
        setBoolProfile(MEETING_ENABLE_TIME_DURATION_CLICKABLE, enable);
    }

    //画廊是否拆分为两部分，默认关
    public static boolean isEnableGallerySpiltTwo() {
        // Passes false, so the gallery is not split unless the stored entry says so.
        return getBoolProfile(MEETING_ENABLE_GALLERY_SPILT_TWO, false);
    }

    public static void setEnableGallerySpiltTwo(boolean enable) {
        setBoolProfile(MEETING_ENABLE_GALLERY_SPILT_TWO, enable);
    }


    /**
     * 是否显示会议入会信息二维码
     */
    public static boolean isShowMeetingInfoShareQrcode() {
        return getBoolProfile(MEETING_INFO_SHARE_QRCODE, true);
    }

    /**
     * 是否显示投屏左下角二维码
     */
    public static boolean isShowMeetingProjectionStateBarCode() {
        return getBoolProfile(MEETING_PROJECTION_STATE_BAR_CODE, true);
    }

    /**
     * 是否启用新版IM
     */
    public static boolean isEnableNewIm() {
        return getBoolProfile(MEETING_ENABLE_NEW_IM, false);
    }

    /**
     * 是否调用新版的锁会SDK接口
     */
    public static boolean isNewLobbySetting() {
        // The method name says lobby setting; the key it reads is the third lobby setting tag,
        // with true as the fallback argument.
        return getBoolProfile(MEETING_THIRD_LOBBY_SETTING_TAG, true);
    }

    /**
     * Only a boolean is read. Any threshold behaviour tied to six participants lives in code that
     * consumes this flag.
     */
    public static boolean isJoinAutoMuteMoreThanSix() {
        return getBoolProfile(MEETING_AUTO_MUTE_MORE_THAN_SIX, true);
    }

    /**
     * 设置聊天消息是否自动弹出
     */
    public static boolean isEnableChatMsgToast() {
        return getBoolProfile(MEETING_ENABLE_CHAT_MSG_TOAST, true);
    }

    public static void setEnableChatMsgToast(boolean enable) {
        setBoolProfile(MEETING_ENABLE_CHAT_MSG_TOAST, enable);
    }

    /**
     * 是否显示更多的弹幕设置
     */
    public static boolean isEnableMoreBarrage() {
        // One-argument overload, unlike the chat toast getter above, which passes true.
        return getBoolProfile(MEETING_ENABLE_MORE_BARRAGE);
    }

    public static void setEnableMoreBarrage(boolean enable) {
        setBoolProfile(MEETING_ENABLE_MORE_BARRAGE, enable);
    }

    public static boolean isUseLoginServerJoinMeeting() {
        // Reads the logout login-server key with no fallback argument; there is no setter.
        return getBoolProfile(MEETING_ENABLE_LOGOUT_USE_LOGIN_SERVER_JOIN_MEETING);
    }

    public static boolean isJoinMeetingNameEmpty() {
        // Reads the logout empty-name key the same way, with no fallback argument and no setter.
        return getBoolProfile(MEETING_ENABLE_LOGOUT_JOIN_MEETING_NAME_EMPTY);
    }

    /**
     * 是否显示防诈骗提示
     */
    public static boolean isShowPreventFraud() {
        return getBoolProfile(MEETING_WARNING_PREVENT_FRAUD, true);
    }

    /**
     * 是否 使能高清编码
     */
    public static boolean isHDVideoEncode() {
        // One-argument read of the HD encode key.
        return getBoolProfile(MEETING_VIDEO_HD_ENCODE_ENABLE);
    }

    public static boolean isShowRandomNumber() {
        // One-argument read of the random number key; it returns only a flag, not a number.
        return getBoolProfile(MEETING_RANDOM_NUMBER);
    }


    /**
     * 会议结束后是否弹框
     */
    public static boolean isShowMeetingEndPopWindow() {
        // The end-of-meeting pop-up, feedback, end alert and recovery getters below each pass true
        // and have setters that write the same key.
        return getBoolProfile(MEETING_ENABLE_END_POP_WINDOW, true);
    }

    public static void setShowMeetingEndPopWindow(boolean enable) {
        setBoolProfile(MEETING_ENABLE_END_POP_WINDOW, enable);
    }

    /**
     * 是否显示会议结束问卷调查
     */
    public static boolean isShowEndMeetingFeedback() {
        return getBoolProfile(MEETING_ENABLE_END_MEETING_FEEDBACK, true);
    }

    public static void setShowEndMeetingFeedback(boolean enable) {
        setBoolProfile(MEETING_ENABLE_END_MEETING_FEEDBACK, enable);
    }

    /**
     * 是否显示会议结束提醒告警
     */
    public static boolean isShowMeetingEndAlert() {
        return getBoolProfile(MEETING_ENABLE_END_ALERT, true);
    }

    public static void setShowMeetingEndAlert(boolean enable) {
        setBoolProfile(MEETING_ENABLE_END_ALERT, enable);
    }

    /**
     * 会议结束后是否提示恢复会议
     */
    public static boolean isShowRecoveryMeeting() {
        return getBoolProfile(MEETING_ENABLE_RECOVERY_MEETING, true);
    }

    public static void setShowRecoveryMeeting(boolean enable) {
        setBoolProfile(MEETING_ENABLE_RECOVERY_MEETING, enable);
    }


    /**
     * 隐藏每个人视频画面上角音视频IP统计信息CallData
     */
    public static boolean isHiddenCallDataDeviceInfo() {
        // Reads meeting.hidden_device_info. The name expresses hiding, so a true result is the
        // hide case, the inverse sense of the show flags around it.
        return getBoolProfile(MEETING_HIDDEN_DEVICE_INFO);
    }

    /**
     * 是否隐藏会议中每个人视频画面上的左下角名称和右下角的音频波形图
     */
    public static boolean isHiddenVideoViewName() {
        // Reads the hidden member info view key. As with the device info flag, true is the hide
        // case.
        return getBoolProfile(MEETING_HIDDEN_MEMBER_INFO_VIEW);
    }

    public static void setHiddenVideoViewName(boolean enable) {
        setBoolProfile(MEETING_HIDDEN_MEMBER_INFO_VIEW, enable);
    }

    /**
     * 是否在大窗口显示本地视频
     */
    public static boolean isShowLocalVideoInBigWindow() {
        // One-argument read of the local video big-window key; setShowLocalVideoInBigWindow below
        // writes it.
        return getBoolProfile(MEETING_SHOW_LOCAL_VIDEO_IN_BIG_WINDOW);
    }

    public static void setShowLocalVideoInBigWindow(boolean enable) {
        setBoolProfile(MEETING_SHOW_LOCAL_VIDEO_IN_BIG_WINDOW, enable);
    }

    /**
     * 是否显示会议中的Guest等
     */
    public static boolean isShowGuest() {
        return getBoolProfile(MEETING_SHOW_GUEST, true);
    }

    /**
     * 退出登录后 加入会议的默认地址
     */
    public static String getLogoutJoinMeetingAddress() {
        // Returns the stored string from the one-argument getStrProfile, so nothing in this class
        // supplies a fallback address.
        return getStrProfile(MEETING_LOGOUT_JOIN_MEETING_ADDRESS);
    }

    /**
     * 手机邀请会议弹窗是否展示会场码信息
     */
    public static boolean isShowWebinarAreaCode() {
        return getBoolProfile(MEETING_SHOW_WEBINAR_AREA_CODE, true);
    }

    public static boolean isShowInviteIntoMeetingDialog() {
        return getBoolProfile(MEETING_SHOW_INVITE_INTO_MEETING_DIALOG, true);
    }


    /**
     * 是否显示悬浮窗透明背景
     */
    public static boolean isShowFloatWindowBackground() {
        // false is the fallback argument, so the transparent float background is off unless stored
        // otherwise.
        return getBoolProfile(MEETING_SHOW_FLOAT_WINDOW_BACKGROUND, false);
    }

    public static void setShowFloatWindowBackground(boolean show) {
        setBoolProfile(MEETING_SHOW_FLOAT_WINDOW_BACKGROUND, show);
    }

    /**
     * 未登录是否显示入会历史记录
     */
    public static boolean isShowNotLoggedInJoinMeetingHistory() {
        // true is the fallback argument for showing join history when not logged in.
        return getBoolProfile(MEETING_ENABLE_SHOW_JOIN_HISTORY_WHEN_NOT_LOGIN, true);
    }

    /**
     * 顶部状态栏是否显示二维码左边的提示语
     */
    public static boolean isShowSinkEnvironmentTag() {
        return getBoolProfile(MEETING_SHOW_SINK_ENVIRONMENT_TAG);
    }

    /**
     * 是否显示通话的AI服务时长
     */
    public static boolean isShowMeetingAiServiceDuration() {
        return getBoolProfile(MEETING_SHOW_AI_SERVICE_DURATION);
    }


    /**
     * 获取入会EndPoint type
     */
    public static String getMeetingEndPointType() {
        // Returns the endpoint type string as stored, with no fallback argument.
        return getStrProfile(MEETING_END_POINT_TYPE);
    }

    /**
     * 展示加入会议服务协议
     */
    public static boolean isShowJoinMeetingPrivacyProtocol() {
        return getBoolProfile(MEETING_JOIN_SHOW_PRIVACY_PROTOCOL);
    }

    /**
     * 白板--视频会议
     */
    public static boolean isShowWhiteBoardToMeetingButton() {
        return getBoolProfile(MEETING_WHITEBOARD_TO_MEETING_BUTTON);
    }

    /**
     * 投屏--视频会议
     */
    public static boolean isShowProjectionToMeetingButton() {
        return getBoolProfile(MEETING_PROJECTION_TO_MEETING_BUTTON);
    }


    /**
     * 是否显示网盘
     */
    public static boolean isShowNetDisk() {
        return getBoolProfile(MEETING_SHOW_NET_DISK);
    }

    /**
     * 是否有白板网盘
     */
    public static boolean hasWhiteBoardNetDisk() {
        return getBoolProfile(MEETING_WHITEBOARD_NET_DISK);
    }

    /**
     * 白板保存地址
     */
    public static String getMeetingWhiteboardSavePath() {
        // Returns the stored path text as is; callers are responsible for any checking of it.
        return getStrProfile(MEETING_WHITEBOARD_SAVE_PATH);
    }

    public static String getMeetingScreenShotSavePath() {
        return getStrProfile(MEETING_SCREEN_SHOT_SAVE_PATH);
    }

    /**
     * 白板分享的相关功能是否由上层控制
     */
    public static boolean hasWhiteBoardShareFunc() {
        return getBoolProfile(MEETING_WHITEBOARD_SHARE_FUNC);
    }

    public static boolean hasProjectionFunction() {
        return getBoolProfile(MEETING_PROJECTION_FUNCTION);
    }

    /**
     * 是否隐藏通话数据中的版本信息
     */
    public static boolean isHideCallDataVersion() {
        // Passes false explicitly for hiding the version in call data.
        return getBoolProfile(MEETING_HIDDEN_CALL_DATA_VERSION, false);
    }

    /**
     * 是否显示会议邀请人信息
     */
    public static boolean isShowMeetingInviterInfo() {
        return getBoolProfile(MEETING_SHOW_INVITER_INFO, true);
    }

    public static void setShowMeetingInviterInfo(boolean enable) {
        setBoolProfile(MEETING_SHOW_INVITER_INFO, enable);
    }

    /**
     * 是否启用第三方会议统一入会入口
     */
    public static boolean getEnableCommonJoinMeeting() {
        // Reads the unified third-party entrance key with false, although the method is named for
        // common join meeting.
        return getBoolProfile(MEETING_UNIFY_ENTRANCE, false);
    }

    /**
     * Groups the UI visibility switches. Most members call isViewShow or setViewShow with a group
     * key such as meeting.view.meeting_more_menu plus a short item name such as record. Because
     * the lookup takes both arguments, one item name can be an independent switch in several
     * groups. For example, record is read under top_bar_left by isShowRecord and under
     * meeting_more_menu by isShowMoreMenuRecord. A few members instead read a full key directly.
     */
    public static class View {

        /**
         * The MEETING_VIEW_ constants are group keys with the full meeting.view. prefix. Each is
         * passed as the first argument to isViewShow or setViewShow.
         */
        private static final String MEETING_VIEW_LOGOUT_JOIN_MEETING_PAGE = "meeting.view.logout.join_meeting_page";

        private static final String MEETING_VIEW_MEETING_NOW_PAGE = "meeting.view.meeting_now_page";

        private static final String MEETING_VIEW_MEETING_HOME_PAGE = "meeting.view.meeting_home_page";

        private static final String MEETING_VIEW_TOP_BAR_LEFT = "meeting.view.top_bar_left";

        private static final String MEETING_VIEW_TOP_BAR_MIDDLE = "meeting.view.top_bar_middle";

        private static final String MEETING_VIEW_SIGNAL_TIME_DETAIL = "meeting.view.signal_time_detail";

        private static final String MEETING_VIEW_TOP_BAR_RIGHT = "meeting.view.top_bar_right";

        private static final String MEETING_VIEW_MEETING_TITLE_MENU = "meeting.view.meeting_title_menu";

        private static final String MEETING_VIEW_BOTTOM_BAR_MOBILE = "meeting.view.bottom_bar.mobile";

        private static final String MEETING_VIEW_MEETING_MORE_MENU = "meeting.view.meeting_more_menu";

        private static final String MEETING_VIEW_MEMBER_LIST_PAGE = "meeting.view.member_list_page";

        private static final String MEETING_VIEW_MEMBER_LIST_MENU = "meeting.view.member_list_menu";

        private static final String MEETING_VIEW_INVITE_MENU = "meeting.view.invite_menu";

        private static final String MEETING_VIEW_INVITE_OTHER_TERMINAL = "meeting.view.invite_other_terminal";

        private static final String MEETING_VIEW_IN_MEMBER_LIST_MORE_MENU = "meeting.view.in.member_list_more_menu";

        private static final String MEETING_VIEW_CHAT = "meeting.view.chat";

        /**
         * Despite sitting among the group keys, this full key is read directly by
         * isShowMeetingJoinSideBar with getBoolProfile, not through isViewShow.
         */
        private static final String MEETING_JOIN_SHOW_SIDE_BAR = "meeting.view.show_side_bar";

        private static final String MEETING_VIEW_MEETING_SETTING_MOBILE = "meeting.view.meeting_setting.mobile";

        /**
         * The item names from here on are bare words with no prefix, and they only take effect
         * paired with a group key. Several, such as chat, record, encrypt, hand_up,
         * meeting_invite, meeting_now and share_screen, are reused across groups.
         */
        private static final String SERVER_INPUT = "server_input";

        private static final String PORT_INPUT = "port_input";

        private static final String CAMERA = "camera";

        private static final String CAMERA_SWITCH = "camera_switch";

        private static final String MICPHONE = "micphone";

        private static final String MEETING_NOW = "meeting_now";

        private static final String ENTERPRISE_CONTACT = "enterprise_contact";

        private static final String OTHER = "other";

        private static final String JOIN_MEETING = "join_meeting";

        private static final String BOOK_MEETING = "book_meeting";

        private static final String JOIN_THIRD_PARTY_MEETING = "join_third_party_meeting";

        private static final String SCHEDULE_LIST = "schedule_list";

        private static final String JOIN_HISTORY = "join_history";

        private static final String YTMS_MESSAGE = "ytms_message";

        private static final String MEETING_INVITE = "meeting_invite";

        private static final String SPEAKER_SWITCH = "speaker_switch";

        private static final String RECORD = "record";

        private static final String LIVE = "live";

        private static final String MEETING_TITLE = "meeting_title";

        private static final String SIGNAL_TIME = "signal_time";

        private static final String ENCRYPT = "encrypt";

        private static final String MEETING_SETTING = "meeting_setting";

        private static final String ICON_MEETING_SIGNAL = "icon_meeting_signal";

        private static final String MEETING_TIMER = "meeting_timer";

        private static final String ICON_MEETING_LOCK = "icon_meeting_lock";

        private static final String HANG_UP = "hang_up";

        /**
         * Unlike the other items, device_info is handed straight to BaseConfig.setStrProfile and
         * getStrProfile as a whole key. It is never paired with a group.
         */
        private static final String DEVICE_INFO = "device_info";

        private static final String MEETING_STATISTICS = "meeting_statistics";

        private static final String MEETING_NUMBER = "meeting_number";

        private static final String MEETING_PASSWORD = "meeting_password";

        private static final String VIDEO = "video";

        private static final String SHARE_SCREEN = "share_screen";

        private static final String MEETING_CONTROL = "meeting_control";

        private static final String MEMBER_LIST = "member_list";

        private static final String MORE = "more";

        private static final String HAND_UP = "hand_up";

        /**
         * The item meeting_more_menu is a button inside the bottom bar group. It is distinct from
         * the group key meeting.view.meeting_more_menu, which holds the menu's own entries.
         */
        private static final String MEETING_MORE_MENU = "meeting_more_menu";

        private static final String FEEDBACK = "feedback";

        private static final String SHRINK = "shrink";

        private static final String SUBTITLE = "subtitle";

        private static final String CHAT = "chat";

        private static final String QA = "qa";

        private static final String VOTE = "vote";

        private static final String ICON_SIGNAL = "icon_signal";

        private static final String MEETING_LIVE = "meeting_live";

        private static final String OTHER_TERMINAL = "other_terminal";

        private static final String OTHER_NUMBER = "other_number";

        private static final String H323 = "h323";

        private static final String SIP = "sip";

        private static final String TEAMS_INVITE = "teams_invite";

        private static final String CHECK_IN = "check_in";

        private static final String INVITE = "invite";

        private static final String ALL_MUTE = "all_mute";

        private static final String MUTE = "mute";

        private static final String REPLY_HAND_UP = "reply_hand_up";

        private static final String MUTE_AUDIO = "mute_audio";

        private static final String MUTE_VIDEO = "mute_video";

        private static final String REQUEST_CAMERA_ON = "request_camera_on";

        private static final String REQUEST_UNMUTE_AUDIO = "request_unmute_audio";

        private static final String SET_SPOTLIGHT = "set_spotlight";

        private static final String REJECT_ALL_HAND_UP = "reject_all_hand_up";

        private static final String MODIFY_NAME = "modify_name";

        private static final String SET_HOST = "set_host";

        private static final String SET_LOBBY = "set_lobby";

        private static final String SET_ATTENDEE = "set_attendee";

        private static final String SET_GUEST = "set_guest";

        private static final String SET_AUDIENCE = "set_audience";

        private static final String LOCAL_RECORD = "local_record";

        private static final String STOP_SHARE = "stop_share";

        private static final String REMOVE = "remove";

        private static final String SET_DISPLAY_NAME = "set_display_name";

        private static final String SHARE_TO_SESSION = "share_to_session";

        private static final String CONTACT = "contact";

        private static final String ALL_UNMUTE = "all_unmute";

        private static final String NOT_ALLOW_NEW_MEMBER_JOIN = "not_allow_new_member_join";

        private static final String OPEN_WAITING_ROOM = "open_waiting_room";

        private static final String SPEAK_NEED_HAND_UP = "speak_need_hand_up";

        private static final String AUTO_MUTE_WHEN_JOIN = "auto_mute_when_join";

        private static final String ATTENDEE_PRIORITY = "attendee_priority";

        private static final String NOTE_PERMISSION = "note_permission";

        private static final String CHAT_PERMISSION = "chat_permission";

        private static final String PERSONAL_SETTING = "personal_setting";

        private static final String CHAT_SETTING = "chat_setting";

        private static final String MEETING_INFO = "meeting_info";

        private static final String ALWAYS_SHOW_CONTROL_BAR = "always_show_control_bar";

        private static final String SHOW_MINI_WINDOW = "show_mini_window";

        /**
         * The two annotate constants are full meeting.view. keys read with getBoolProfile, not
         * group and item pairs.
         */
        private static final String MEETING_ANNOTATE_SIGNATURE = "meeting.view.show_annotate_signature";

        private static final String MEETING_ANNOTATE_SPEAKER = "meeting.view.show_annotate_speaker";

        /**
         * Item read by isShowSettingTipType under the mobile meeting setting group; it has no
         * setter.
         */
        private static final String CHAT_TIP_TYPE = "chat_tip_type";


        /**
         * desc:是否显示登出页输入服务器地址
         */
        public static boolean isShowLogoutJoinMeetingServerInput() {
            // Both logout page inputs share the logout join page group and differ only in the
            // item: server_input here, port_input below.
            return isViewShow(MEETING_VIEW_LOGOUT_JOIN_MEETING_PAGE, SERVER_INPUT);
        }

        public static boolean isShowLogoutJoinMeetingPortInput() {
            return isViewShow(MEETING_VIEW_LOGOUT_JOIN_MEETING_PAGE, PORT_INPUT);
        }

        /**
         * desc:是否显示摄像头按钮
         */
        public static boolean isShowMeetingNowCamera() {
            // The meeting-now page reads camera, micphone, meeting_now, enterprise_contact and
            // other as items of one group.
            return isViewShow(MEETING_VIEW_MEETING_NOW_PAGE, CAMERA);
        }

        /**
         * desc:是否显示麦克风按钮
         */
        public static boolean isShowMeetingNowMic() {
            return isViewShow(MEETING_VIEW_MEETING_NOW_PAGE, MICPHONE);
        }

        /**
         * desc:是否显示立即入会按钮
         */
        public static boolean isShowMeetingNowJoin() {
            return isViewShow(MEETING_VIEW_MEETING_NOW_PAGE, MEETING_NOW);
        }

        /**
         * desc:是否显示企业通讯录按钮
         */
        public static boolean isShowMeetingNowEnterpriseContact() {
            return isViewShow(MEETING_VIEW_MEETING_NOW_PAGE, ENTERPRISE_CONTACT);
        }

        /**
         * desc: 是否显示其他终端
         */
        public static boolean isShowMeetingNowOtherTerminal() {
            // Uses the item other under the meeting-now page. This is a different entry from the
            // other_terminal item in the invite menu group.
            return isViewShow(MEETING_VIEW_MEETING_NOW_PAGE, OTHER);
        }

        /**
         * desc:是否显示主页加入会议
         */
        public static boolean isShowHomePageJoinMeeting() {
            // The home page getters below all use the meeting.view.meeting_home_page group with
            // different items; only the invite alert read passes a third argument.
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, JOIN_MEETING);
        }

        /**
         * desc:是否显示主页即时会议
         */
        public static boolean isShowHomePageMeetingNow() {
            // meeting_now is read here under the home page group, separately from the same item
            // under the meeting-now page group.
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, MEETING_NOW);
        }

        /**
         * desc:是否显示主页预定会议
         */
        public static boolean isShowHomePageBookMeeting() {
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, BOOK_MEETING);
        }

        /**
         * desc:是否显示主页第三方会议入会
         */
        public static boolean isShowHomePageJoinThirdMeeting() {
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, JOIN_THIRD_PARTY_MEETING);
        }

        /**
         * desc:是否显示主页会议列表
         */
        public static boolean isShowHomePageScheduleList() {
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, SCHEDULE_LIST);
        }

        /**
         * desc:是否显示主页入会历史
         */
        public static boolean isShowHomePageJoinHistory() {
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, JOIN_HISTORY);
        }

        /**
         * desc:是否显示ytms消息入口
         */
        public static boolean isShowHomePageYtmsMessage() {
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, YTMS_MESSAGE);
        }

        /**
         * desc:是否隐藏邀请弹窗
         */
        public static boolean isEnableHideMeetingInviteAlert() {
            // Unlike its siblings, this passes false as a third, fallback argument. It reads
            // meeting_invite under the home page group, while isShowMeetingInvite reads the same
            // item under the bottom bar group, so the two are separate entries.
            return isViewShow(MEETING_VIEW_MEETING_HOME_PAGE, MEETING_INVITE, false);
        }

        public static void setEnableHideMeetingInviteAlert(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_HOME_PAGE, MEETING_INVITE, enable);
        }

        /**
         * desc:控制喇叭是否显示
         */
        public static boolean isShowSpeaker() {
            // The top bar left group holds speaker_switch, camera_switch, record and live, each
            // with a getter and setter pair.
            return isViewShow(MEETING_VIEW_TOP_BAR_LEFT, SPEAKER_SWITCH);
        }

        public static void setShowSpeaker(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_LEFT, SPEAKER_SWITCH, enable);
        }

        /**
         * desc:控制摄像头是否显示
         */
        public static boolean isShowCamera() {
            return isViewShow(MEETING_VIEW_TOP_BAR_LEFT, CAMERA_SWITCH);
        }

        public static void setShowCamera(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_LEFT, CAMERA_SWITCH, enable);
        }

        /**
         * desc:控制是否显示录制布局
         */
        public static boolean isShowRecord() {
            // record under top_bar_left is independent of record under the more menu group, so
            // turning one off leaves the other unchanged.
            return isViewShow(MEETING_VIEW_TOP_BAR_LEFT, RECORD);
        }

        public static void setShowRecord(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_LEFT, RECORD, enable);
        }

        /**
         * desc:控制是否显示rtmp布局
         */
        public static boolean isShowLive() {
            // The item is live here, whereas the more menu uses meeting_live for its RTMP entry.
            return isViewShow(MEETING_VIEW_TOP_BAR_LEFT, LIVE);
        }

        public static void setShowLive(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_LEFT, LIVE, enable);
        }

        /**
         * desc:是否显示会议标题
         */
        public static boolean isShowTitle() {
            return isViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, MEETING_TITLE);
        }

        public static void setShowTitle(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, MEETING_TITLE, enable);
        }

        /**
         * desc:信号强度计时器
         */
        public static void setShowSignalTime(boolean enable) {
            // Setter declared before its getter; both use the signal_time item under the top bar
            // middle group.
            setViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, SIGNAL_TIME, enable);
        }

        public static boolean isShowSignalTime() {
            return isViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, SIGNAL_TIME);
        }


        /**
         * desc:是否显示加密图标
         */
        public static boolean isShowEncrypt() {
            // encrypt under top_bar_middle is independent of encrypt under the title menu group,
            // which is read by isShowTitleMenuEncrypt.
            return isViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, ENCRYPT);
        }

        public static void setShowEncrypt(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_MIDDLE, ENCRYPT, enable);
        }

        /**
         * desc:是否显示会议详细信号图标
         */
        public static boolean isShowIconMeetingSignal() {
            // The signal time detail group holds the signal icon, timer and lock icon items, each
            // with a getter and setter.
            return isViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, ICON_MEETING_SIGNAL);
        }

        public static void setShowIconMeetingSignal(boolean enable) {
            setViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, ICON_MEETING_SIGNAL, enable);
        }

        /**
         * desc:显示会议详细计时图标
         */
        public static boolean isShowMeetingTimer() {
            return isViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, MEETING_TIMER);
        }

        public static void setShowMeetingTimer(boolean enable) {
            setViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, MEETING_TIMER, enable);
        }

        /**
         * desc:显示会议详细锁会图标
         */
        public static boolean isShowIconMeetingLock() {
            return isViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, ICON_MEETING_LOCK);
        }

        public static void setShowIconMeetingLock(boolean enable) {
            setViewShow(MEETING_VIEW_SIGNAL_TIME_DETAIL, ICON_MEETING_LOCK, enable);
        }

        /**
         * desc:是否显示挂断电话
         */
        public static boolean isShowHangUp() {
            // hang_up is the single item read here under the top bar right group.
            return isViewShow(MEETING_VIEW_TOP_BAR_RIGHT, HANG_UP);
        }

        public static void setShowHangUp(boolean enable) {
            setViewShow(MEETING_VIEW_TOP_BAR_RIGHT, HANG_UP, enable);
        }

        public static void setDeviceInfo(String deviceInfo) {
            // Bypasses the group and item scheme and stores a free-form string under the bare key
            // device_info, with no meeting. prefix.
            BaseConfig.setStrProfile(DEVICE_INFO, deviceInfo);
        }

        public static String getDeviceInfo() {
            // null is passed as the fallback argument, so callers should be ready for a null
            // result.
            return BaseConfig.getStrProfile(DEVICE_INFO, null);
        }

        /**
         * Reads the title menu group's encrypt item, independent of the top bar middle encrypt
         * switch.
         */
        public static boolean isShowTitleMenuEncrypt() {
            return isViewShow(MEETING_VIEW_MEETING_TITLE_MENU, ENCRYPT);
        }

        public static void setShowTitleMenuEncrypt(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_TITLE_MENU, ENCRYPT, enable);
        }

        /**
         * desc:显示会议顶部统计项
         */
        public static boolean isShowTitleMenuStatistics() {
            // Statistics and number under the title menu have getters only; the password item
            // below has both.
            return isViewShow(MEETING_VIEW_MEETING_TITLE_MENU, MEETING_STATISTICS);
        }

        /**
         * desc:是否显示会议号码
         */
        public static boolean isShowTitleMenuNumber() {
            return isViewShow(MEETING_VIEW_MEETING_TITLE_MENU, MEETING_NUMBER);
        }

        /**
         * desc:是否显示会议密码
         */
        public static boolean isShowTitleMenuPassword() {
            return isViewShow(MEETING_VIEW_MEETING_TITLE_MENU, MEETING_PASSWORD);
        }

        public static void setShowTitleMenuPassword(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_TITLE_MENU, MEETING_PASSWORD, enable);
        }

        /**
         * desc:是否显示底部视频按钮
         */
        public static boolean isShowVideo() {
            // The bottom bar mobile group holds video, share_screen, member_list,
            // meeting_more_menu, hand_up and meeting_invite items.
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, VIDEO);
        }

        public static void setShowVideo(boolean enable) {
            setViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, VIDEO, enable);
        }

        /**
         * desc:是否显示共享按钮
         */
        public static boolean isShowShareScreen() {
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, SHARE_SCREEN);
        }

        public static void setShowShareScreen(boolean enable) {
            setViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, SHARE_SCREEN, enable);
        }

        /**
         * desc:是否显示会议成员按钮
         */
        public static boolean isShowMemberList() {
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, MEMBER_LIST);
        }

        public static void setShowMemberList(boolean enable) {
            setViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, MEMBER_LIST, enable);
        }

        /**
         * desc:是否显示更多菜单
         */
        public static boolean isShowMoreMenu() {
            // Reads the meeting_more_menu item inside the bottom bar group. It is the visibility
            // of the button, not of the entries under the more menu group.
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, MEETING_MORE_MENU);
        }

        public static void setShowMoreMenu(boolean enable) {
            setViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, MEETING_MORE_MENU, enable);
        }

        /**
         * desc:是否显示举手
         */
        public static boolean isShowHandUp() {
            // hand_up here belongs to the bottom bar. isShowMemberHandUp reads the same item under
            // the member list page group.
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, HAND_UP);
        }

        public static void setShowHandUp(boolean enable) {
            setViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, HAND_UP, enable);
        }

        /**
         * desc:是否显示会议邀请按钮
         */
        public static boolean isShowMeetingInvite() {
            // Getter only; the home page group's meeting_invite entry is written by
            // setEnableHideMeetingInviteAlert instead.
            return isViewShow(MEETING_VIEW_BOTTOM_BAR_MOBILE, MEETING_INVITE);
        }

        /**
         * desc:是否显示聊天按钮
         */
        public static boolean isShowMoreMenuChat() {
            // The more menu group covers chat, record, qa, vote, shrink, subtitle, meeting_live,
            // meeting_setting, feedback, icon_signal and check_in.
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, CHAT);
        }

        public static void setShowMoreMenuChat(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, CHAT, enable);
        }

        /**
         * desc:是否显示录制按钮
         */
        public static boolean isShowMoreMenuRecord() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, RECORD);
        }

        public static void setShowMoreMenuRecord(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, RECORD, enable);
        }

        /**
         * desc:是否显示问答按钮
         */
        public static boolean isShowMoreMenuQa() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, QA);
        }

        public static void setShowMoreMenuQa(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, QA, enable);
        }

        /**
         * desc:是否显示投票按钮
         */
        public static boolean isShowMoreMenuVote() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, VOTE);
        }

        public static void setShowMoreMenuVote(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, VOTE, enable);
        }

        /**
         * desc:是否显示收起菜单按钮
         */
        public static void setShowMoreMenuShrink(boolean enable) {
            // Setter declared ahead of its getter; both use the shrink item in the more menu
            // group.
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, SHRINK, enable);
        }

        public static boolean isShowMoreMenuShrink() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, SHRINK);
        }

        /**
         * desc:是否显示字幕按钮
         */
        public static boolean isShowMoreMenuSubtitle() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, SUBTITLE);
        }

        public static void setShowMoreMenuSubtitle(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, SUBTITLE, enable);
        }

        /**
         * desc:是否显示rtmp菜单
         */
        public static boolean isShowMoreMenuRtmp() {
            // The RTMP entry is stored under the item meeting_live, not live.
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, MEETING_LIVE);
        }

        public static void setShowMoreMenuRtmp(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, MEETING_LIVE, enable);
        }

        /**
         * desc:是否显示设置按钮
         */
        public static boolean isShowMoreMenuSetting() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, MEETING_SETTING);
        }

        public static void setShowMoreMenuSetting(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, MEETING_SETTING, enable);
        }

        /**
         * desc:是否显示反馈
         */
        public static boolean isShowMoreMenuFeedback() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, FEEDBACK);
        }

        public static void setShowMoreMenuFeedback(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, FEEDBACK, enable);
        }

        /**
         * desc:是否显示信号强度
         */
        public static void setShowMoreMenuIconSignal(boolean enable) {
            // Setter first again; both accessors use icon_signal under the more menu group.
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, ICON_SIGNAL, enable);
        }

        public static boolean isShowMoreMenuIconSignal() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, ICON_SIGNAL);
        }

        /**
         * desc:是否显示签到按钮
         */
        public static boolean isShowMoreMenuCheckIn() {
            return isViewShow(MEETING_VIEW_MEETING_MORE_MENU, CHECK_IN);
        }

        public static void setShowMoreMenuCheckIn(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_MORE_MENU, CHECK_IN, enable);
        }

        /**
         * desc:是否显示与会者邀请
         */
        public static boolean isShowInvite() {
            // The member list page group holds invite, all_mute, more, hand_up and mute; only the
            // first three have setters.
            return isViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, INVITE);
        }

        public static void setShowInvite(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, INVITE, enable);
        }

        /**
         * desc:是否显示与会者全体静音
         */
        public static boolean isShowMemberAllMute() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, ALL_MUTE);
        }

        public static void setShowMemberAllMute(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, ALL_MUTE, enable);
        }

        /**
         * desc:是否显示与会者其他菜单
         */
        public static boolean isShowMemberMore() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, MORE);
        }

        public static void setShowMemberMore(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, MORE, enable);
        }

        /**
         * desc:是否显示与会者举手状态
         */
        public static boolean isShowMemberHandUp() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, HAND_UP);
        }

        /**
         * desc:是否显示与会者静音状态
         */
        public static boolean isShowMemberMute() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_PAGE, MUTE);
        }

        /**
         * desc:是否显示回复举手
         */
        public static boolean isShowMemberMenuReplyHandUp() {
            // The member list menu group holds the per-member actions; several of them, such as
            // mute_audio, request_camera_on and set_host, have getters only.
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REPLY_HAND_UP);
        }

        public static void setShowMemberMenuReplyHandUp(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REPLY_HAND_UP, enable);
        }

        /**
         * desc:是否显示静音
         */
        public static boolean isShowMemberMenuMuteAudio() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, MUTE_AUDIO);
        }

        /**
         * desc:是否显示关闭视频
         */
        public static boolean isShowMemberMenuMuteVideo() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, MUTE_VIDEO);
        }

        public static void setShowMemberMenuMuteVideo(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, MUTE_VIDEO, enable);
        }

        /**
         * desc:是否显示请求打开摄像头
         */
        public static boolean isShowMemberMenuRequestCamera() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REQUEST_CAMERA_ON);
        }

        /**
         * desc:是否显示请求解除静音
         */
        public static boolean isShowMemberMenuRequestUnMuteAudio() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REQUEST_UNMUTE_AUDIO);
        }

        /**
         * desc:是否显示聚焦
         */
        public static boolean isShowMemberMenuSpotlight() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_SPOTLIGHT);
        }

        public static void setShowMemberMenuSpotlight(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_SPOTLIGHT, enable);
        }

        /**
         * desc:是否显示聊天
         */
        public static boolean isShowMemberMenuChat() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, CHAT);
        }

        public static void setShowMemberMenuChat(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, CHAT, enable);
        }

        /**
         * desc:是否显示修改名称
         */
        public static boolean isShowMemberMenuModifyName() {
            // The method says ModifyName but reads the item set_display_name. The modify_name item
            // is a separate entry under the mobile meeting setting group.
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_DISPLAY_NAME);
        }

        public static void setShowMemberMenuModifyName(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_DISPLAY_NAME, enable);
        }

        /**
         * desc:是否显示设置主持人
         */
        public static boolean isShowMemberMenuHost() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_HOST);
        }

        /**
         * desc:是否显示设为等候室成员
         */
        public static boolean isShowMemberMenuLobby() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_LOBBY);
        }

        public static void setShowMemberMenuLobby(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_LOBBY, enable);
        }

        /**
         * desc:是否显示设为为与会者
         */
        public static boolean isShowMemberMenuAttendee() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_ATTENDEE);
        }

        /**
         * desc:是否显示设为访客
         */
        public static boolean isShowMemberMenuGuest() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_GUEST);
        }

        public static void setShowMemberMenuGuest(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_GUEST, enable);
        }

        /**
         * desc:是否显示设为观众
         */
        public static boolean isShowMemberMenuAudience() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, SET_AUDIENCE);
        }

        /**
         * desc:是否显示录制
         */
        public static boolean isShowMemberMenuRecord() {
            // Reads the local_record item, which is separate from the plain record items in other
            // groups.
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, LOCAL_RECORD);
        }

        public static void setShowMemberMenuRecord(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, LOCAL_RECORD, enable);
        }

        /**
         * desc:是否显示停止共享
         */
        public static boolean isShowMemberMenuStopShare() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, STOP_SHARE);
        }

        public static void setShowMemberMenuStopShare(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, STOP_SHARE, enable);
        }

        /**
         * 是否显示移除
         */
        public static boolean isShowMemberMenuRemove() {
            return isViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REMOVE);
        }

        public static void setShowMemberMenuRemove(boolean enable) {
            setViewShow(MEETING_VIEW_MEMBER_LIST_MENU, REMOVE, enable);
        }

        /**
         * 是否显示分享到消息
         */
        public static boolean isShowShareToSession() {
            // The invite menu group holds share_to_session, contact, other_terminal and
            // meeting_info, each with a getter and setter.
            return isViewShow(MEETING_VIEW_INVITE_MENU, SHARE_TO_SESSION);
        }

        public static void setShowShareToSession(boolean enable) {
            setViewShow(MEETING_VIEW_INVITE_MENU, SHARE_TO_SESSION, enable);
        }

        /**
         * desc:是否显示选择联系人
         */
        public static boolean isShowInviteContact() {
            return isViewShow(MEETING_VIEW_INVITE_MENU, CONTACT);
        }

        public static void setShowInviteContact(boolean enable) {
            setViewShow(MEETING_VIEW_INVITE_MENU, CONTACT, enable);
        }

        /**
         * desc:是否显示邀请其他终端
         */
        public static boolean isShowInviteOtherTerminal() {
            return isViewShow(MEETING_VIEW_INVITE_MENU, OTHER_TERMINAL);
        }

        public static void setShowInviteOtherTerminal(boolean enable) {
            setViewShow(MEETING_VIEW_INVITE_MENU, OTHER_TERMINAL, enable);
        }

        /**
         * desc:是否显示复制会议信息
         */
        public static boolean isShowInviteCopyInfo() {
            return isViewShow(MEETING_VIEW_INVITE_MENU, MEETING_INFO);
        }

        public static void setShowInviteCopyInfo(boolean enable) {
            setViewShow(MEETING_VIEW_INVITE_MENU, MEETING_INFO, enable);
        }

        /**
         * desc:是否显示h323
         */
        public static boolean isShowH323() {
            // The invite-other-terminal group is a separate group key from the other_terminal item
            // in the invite menu. Its h323, sip, other_number and teams_invite entries have
            // getters only.
            return isViewShow(MEETING_VIEW_INVITE_OTHER_TERMINAL, H323);
        }

        /**
         * desc:是否显示sip
         */
        public static boolean isShowSip() {
            return isViewShow(MEETING_VIEW_INVITE_OTHER_TERMINAL, SIP);
        }

        /**
         * desc:是否显示other
         */
        public static boolean isShowOtherNumber() {
            return isViewShow(MEETING_VIEW_INVITE_OTHER_TERMINAL, OTHER_NUMBER);
        }

        /**
         * desc:是否显示teams
         */
        public static boolean isShowTeamsInvite() {
            return isViewShow(MEETING_VIEW_INVITE_OTHER_TERMINAL, TEAMS_INVITE);
        }

        public static boolean isShowMemberMenuAllUnMute() {
            // Reads from the group meeting.view.in.member_list_more_menu, which differs from the
            // member list menu group used above.
            return isViewShow(MEETING_VIEW_IN_MEMBER_LIST_MORE_MENU, ALL_UNMUTE);
        }

        public static void setShowMemberMenuAllUnMute(boolean enable) {
            setViewShow(MEETING_VIEW_IN_MEMBER_LIST_MORE_MENU, ALL_UNMUTE, enable);
        }

        /**
         * desc:是否显示拒绝所有举手
         */
        public static boolean isShowMemberMenuRejectAll() {
            return isViewShow(MEETING_VIEW_IN_MEMBER_LIST_MORE_MENU, REJECT_ALL_HAND_UP);
        }

        public static boolean isShowChatSetting() {
            // chat_setting is the single item under the chat group.
            return isViewShow(MEETING_VIEW_CHAT, CHAT_SETTING);
        }

        public static void setShowChatSetting(boolean enable) {
            setViewShow(MEETING_VIEW_CHAT, CHAT_SETTING, enable);
        }

        public static boolean isShowMeetingJoinSideBar() {
            // Reads a full key with getBoolProfile and true as the fallback argument, instead of
            // going through isViewShow.
            return getBoolProfile(MEETING_JOIN_SHOW_SIDE_BAR, true);
        }

        /**
         * 会议界面，设置是否显示会议控制
         */
        public static boolean isShowSettingMeetingControl() {
            // The mobile meeting setting group gathers the in-meeting setting switches;
            // share_screen here is independent of the bottom bar share_screen item.
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, MEETING_CONTROL);
        }

        /**
         * 会议界面，设置是否显示禁止新成员入会
         */
        public static boolean isShowSettingForbidNew() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, NOT_ALLOW_NEW_MEMBER_JOIN);
        }

        public static void setShowSettingForbidNew(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, NOT_ALLOW_NEW_MEMBER_JOIN, enable);
        }

        /**
         * 会议界面，设置是否显示开启等候室
         */
        public static boolean isShowSettingWaitingRoom() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, OPEN_WAITING_ROOM);
        }

        public static void setShowSettingWaitingRoom(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, OPEN_WAITING_ROOM, enable);
        }

        /**
         * 会议界面，设置是否显示只有主持人邀请才能发言
         */
        public static boolean isShowSettingSpeakNeedHandUp() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, SPEAK_NEED_HAND_UP);
        }

        public static void setShowSettingSpeakNeedHandUp(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, SPEAK_NEED_HAND_UP, enable);
        }

        /**
         * 会议界面，设置是否显示入会后自动静音
         */
        public static boolean isShowSettingAutoMute() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, AUTO_MUTE_WHEN_JOIN);
        }

        public static void setShowSettingAutoMute(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, AUTO_MUTE_WHEN_JOIN, enable);
        }

        /**
         * 会议界面，设置是否显示出席者优先
         */
        public static boolean isShowSettingAttendeePriority() {
            // Getter only; attendee_priority has no setter in this class.
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, ATTENDEE_PRIORITY);
        }

        /**
         * 会议界面，设置是否开启屏幕共享
         */
        public static boolean isShowSettingShare() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, SHARE_SCREEN);
        }

        public static void setShowSettingShare(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, SHARE_SCREEN, enable);
        }

        /**
         * 会议界面，设置是否开启修改显示名称
         */
        public static boolean isShowSettingModifyName() {
            // Uses the modify_name item, not the set_display_name item read by
            // isShowMemberMenuModifyName.
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, MODIFY_NAME);
        }

        public static void setShowSettingModifyName(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, MODIFY_NAME, enable);
        }

        /**
         * The note and chat permission items each have a getter and setter under the mobile
         * setting group.
         */
        public static boolean isShowSettingNotePermission() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, NOTE_PERMISSION);
        }

        public static void setShowSettingNotePermission(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, NOTE_PERMISSION, enable);
        }

        public static boolean isShowSettingChatPermission() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, CHAT_PERMISSION);
        }

        public static void setShowSettingChatPermission(boolean enable) {
            setViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, CHAT_PERMISSION, enable);
        }

        /**
         * 会议界面，设置是否显示个人配置
         */
        public static boolean isShowSettingPersonalSetting() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, PERSONAL_SETTING);
        }

        /**
         * 会议界面，设置是否常亮控制栏
         */
        public static boolean isShowSettingControlBar() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, ALWAYS_SHOW_CONTROL_BAR);
        }

        /**
         * 会议界面，设置是否显示小窗口设置
         */
        public static boolean isShowSettingMiniWindow() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, SHOW_MINI_WINDOW);
        }

        public static boolean isShowSettingTipType() {
            return isViewShow(MEETING_VIEW_MEETING_SETTING_MOBILE, CHAT_TIP_TYPE);
        }

        public static boolean isShowAnnotateSpeaker() {
            // Both annotate getters read their full keys through the one-argument overload, so
            // neither chooses a fallback value here.
            return getBoolProfile(MEETING_ANNOTATE_SPEAKER);
        }

        public static boolean isShowAnnotatSignature() {
            return getBoolProfile(MEETING_ANNOTATE_SIGNATURE);
        }


    }
}
