/*
 * Reads and writes the app's user settings as typed values, each stored under its own dotted
 * string key. Every public method is static and hands its key to a profile helper inherited from
 * BaseConfig (getStrProfile, getBoolProfile, getIntProfile, getFloatProfile and their setters), so
 * the class holds no state of its own. Many getters pass a default, and the others use the
 * one-argument helper overloads. The nested View class answers whether a given item on a settings
 * page should be displayed, by pairing a page key with an item name and asking the inherited
 * isViewShow.
 */
package com.lanvilio.ylservice.config;

/**
 * Nothing here is instance state, so callers use the static methods directly and never need an
 * instance.
 */
public class SettingConfig extends BaseConfig{

    /**
     * Each constant is the storage key its getter and setter share. Changing a key's text points
     * both at a different stored entry, so anything saved under the old text is no longer read.
     */
    private static final String SETTING_DNS_SET = "setting.dns_set";
    private static final String SETTING_LOG_LEVEL = "setting.log_level";
    private static final String SETTING_IS_SHARE_MOVE_TASK_TO_BACK = "setting.is_share_move_task_to_back";
    /**
     * 存储此值的含义为分享时是否显示分享悬浮按钮
     */
    public static final String SETTING_IS_SHOW_SHARE_FLOAT_BUTTON = "setting.is_show_share_float_button";
    /**
     * Several keys, such as this one and SETTING_ENABLE_AUTO_ANSWER, are read by methods with
     * different names (isTrafficReminder, isAutoPickUp), so search by constant rather than by
     * method name.
     */
    private static final String SETTING_ENABLE_MOBILE_TRAFFIC_TIP = "setting.enable_mobile_traffic_tip";
    private static final String SETTING_ENABLE_AUTO_ANSWER = "setting.enable_auto_answer";
    private static final String SETTING_SAVE_PHOTO_PATH = "setting.save_photo_path";
    private static final String SETTING_APP_LANGUAGE = "setting.app_language";
    private static final String SETTING_ENABLE_MEETING_NOISE_ELIMINATION = "setting.enable_meeting_noise_elimination";
    private static final String SETTING_ENABLE_MEETING_ALWAYS_SHOW_MENU = "setting.enable_meeting_always_show_menu";
    private static final String SETTING_AUTO_SHARE_ENABLE = "setting.auto_share_enable";
    private static final String SETTING_UPGRADE_CHANNEL = "setting.upgrade_channel";
    private static final String SETTING_ENABLE_SAFETY_CHECK = "setting.enable_safety_check";
    private static final String SETTING_MEETING_CHAT_NOTICE_TYPE = "setting.meeting_chat_notice_type";
    private static final String SETTING_OFFICIAL_WEBSITE = "setting.official_website";
    private static final String SETTING_INTERNATIONAL_OFFICIAL_WEBSITE = "setting.international_official_website";
    /**
     * The constant name leaves out the word enable, but the stored key text is
     * setting.enable_inner_feedback, and only that text matters for storage.
     */
    private static final String SETTING_INNER_FEEDBACK = "setting.enable_inner_feedback";
    private static final String SETTING_ENABLE_MULTI_CAMERA_STREAM = "setting.enable_multi_camera_stream";
    private static final String SETTING_ENABLE_SMART_MULTI_STREAM = "setting.enable_smart_multi_stream";
    /**
     * The CPU limit and the reduce switches below come as get/set pairs, except
     * SETTING_ENABLE_PERFORMANCE_REDUCE, whose setter is named setPerformanceReduce.
     */
    private static final String SETTING_MAX_CPU_USAGE = "setting.max_cpu_usage";
    private static final String SETTING_ENABLE_PERFORMANCE_REDUCE = "setting.enable_performance_reduce";
    private static final String SETTING_CAMERA_AI_REDUCE = "setting.camera_ai_reduce";
    private static final String SETTING_LAYOUT_COUNT_REDUCE = "setting.layout_count_reduce";
    private static final String SETTING_LAYOUT_SCORE_REDUCE = "setting.layout_score_reduce";
    private static final String SETTING_MULTI_STREAM_REDUCE = "setting.multi_stream_reduce";
    private static final String SETTING_RENDER_FRAME_RATE_REDUCE ="setting.render_frame_rate_reduce";
    private static final String SETTING_MAX_RENDER_MISS_FRAME_RATE = "setting.max_render_miss_frame_rate";
    private static final String SETTING_CAMERA_SNAPSHOT_DUMP_DIR = "setting.camera_snapshot_dump_dir";

    /**
     * Returns an empty string when no directory has been stored, so callers get a non-null value
     * whenever the helper honours its default.
     */
    public static String getCameraSnapshotDumpDir(){
        return getStrProfile(SETTING_CAMERA_SNAPSHOT_DUMP_DIR,"");
    }

    public static void setCameraSnapshotDumpDir(String dir){
        setStrProfile(SETTING_CAMERA_SNAPSHOT_DUMP_DIR,dir);
    }

    /**
     * This class only reads the official website key and has no setter for it, so its value must
     * be written elsewhere under the same key.
     */
    public static String getOfficialWebsite() {
        return getStrProfile(SETTING_OFFICIAL_WEBSITE, "");
    }

    /**
     * Reads a separate key from getOfficialWebsite, so the two websites are stored and read
     * independently.
     */
    @Deprecated
    public static String getOfficialWebsiteInternational() {
        return getStrProfile(SETTING_INTERNATIONAL_OFFICIAL_WEBSITE, "");
    }

    /**
     * Read-only here, with a default of true when unset.
     */
    public static boolean isAutoShareEnable() {
        return getBoolProfile(SETTING_AUTO_SHARE_ENABLE, true);
    }


    /**
     * Defaults to true, and setShareMoveTaskToBack below writes the same key.
     */
    public static boolean isShareMoveTaskToBack() {
        return getBoolProfile(SETTING_IS_SHARE_MOVE_TASK_TO_BACK, true);
    }

    public static void setShareMoveTaskToBack(boolean enable) {
        setBoolProfile(SETTING_IS_SHARE_MOVE_TASK_TO_BACK, enable);
    }

    /**
     * The key constant is public, unlike its siblings, so other code can address this entry
     * directly, and it defaults to true.
     */
    public static boolean isShowShareFloatButton() {
        return getBoolProfile(SETTING_IS_SHOW_SHARE_FLOAT_BUTTON, true);
    }

    public static void setShowShareFloatButton(boolean enable) {
      setBoolProfile(SETTING_IS_SHOW_SHARE_FLOAT_BUTTON,enable);
    }

    /**
     * Read-only in this class, with a default of true.
     */
    public static boolean isEnableSafetyCheck() {
        return getBoolProfile(SETTING_ENABLE_SAFETY_CHECK,true);
    }

    /**
     * Falls back to a fixed folder name when no path has been stored.
     */
    public static String getSavePhotoPath(){
        return getStrProfile(SETTING_SAVE_PHOTO_PATH, "LanvilioMeeting");
    }

    /**
     * Uses the one-argument getBoolProfile, so the value returned when unset is whatever that
     * BaseConfig overload produces, not a default chosen here.
     */
    public static boolean isAutoPickUp(){
        return getBoolProfile(SETTING_ENABLE_AUTO_ANSWER);
    }

    public static void setAutoPickUp(boolean enable) {
        setBoolProfile(SETTING_ENABLE_AUTO_ANSWER, enable);
    }

    /**
     * Like isAutoPickUp, relies on the helper's own default rather than an explicit one.
     */
    public static boolean isTrafficReminder(){
        return getBoolProfile(SETTING_ENABLE_MOBILE_TRAFFIC_TIP);
    }

    public static void setTrafficReminder(boolean enable) {
        setBoolProfile(SETTING_ENABLE_MOBILE_TRAFFIC_TIP, enable);
    }


    /**
     * Defaults to true, unlike the traffic and auto-answer flags, which take no explicit default.
     */
    public static boolean isMicNoiseElimination(){
        return getBoolProfile(SETTING_ENABLE_MEETING_NOISE_ELIMINATION,true);
    }

    public static void setMicNoiseElimination(boolean enable) {
        setBoolProfile(SETTING_ENABLE_MEETING_NOISE_ELIMINATION, enable);
    }

    /**
     * The stored key refers to a menu while the methods refer to a meeting bar; both read and
     * write SETTING_ENABLE_MEETING_ALWAYS_SHOW_MENU.
     */
    public static boolean isAlwaysShowMeetingBar(){
        return getBoolProfile(SETTING_ENABLE_MEETING_ALWAYS_SHOW_MENU);
    }

    public static void setAlwaysShowMeetingBar(boolean enable) {
        setBoolProfile(SETTING_ENABLE_MEETING_ALWAYS_SHOW_MENU, enable);
    }

    /**
     * Turns the stored code into a 0/1 value: a stored 2 gives 1, and any other stored value gives
     * 0. An unset key falls back to 1 and so also gives 0.
     */
    public static int getChatNoticeType(){
        return getIntProfile(SETTING_MEETING_CHAT_NOTICE_TYPE, 1)==2 ? 1:0;
    }

    /**
     * Mirrors getChatNoticeType. Type 1 is stored as 2, and any other type, such as 0 or 5, is
     * stored as 1. So setChatNoticeType(1) makes the getter return 1, while setChatNoticeType(5)
     * makes it return 0.
     */
    public static void setChatNoticeType(int type) {
        if (type != 1) {
            setIntProfile(SETTING_MEETING_CHAT_NOTICE_TYPE, 1);
        } else {
            setIntProfile(SETTING_MEETING_CHAT_NOTICE_TYPE, 2);
        }
    }

    /**
     * No explicit default is passed, so an unset language yields whatever the one-argument
     * getStrProfile returns.
     */
    public static String getAppLanguage() {
        return getStrProfile(SETTING_APP_LANGUAGE);
    }

    public static void setAppLanguage(String language) {
        setStrProfile(SETTING_APP_LANGUAGE, language);
    }

    /**
     * Read-only here, and returns INFO when no level has been stored.
     */
    public static String getLogLevel() {
        return getStrProfile(SETTING_LOG_LEVEL,"INFO");
    }

    /**
     * Returns stable until setUpgradeChannel stores another value. The setter stores the string as
     * given, with no check against a fixed list.
     */
    public static String getUpgradeChannel() {
        return getStrProfile(SETTING_UPGRADE_CHANNEL,"stable");
    }

    public static void setUpgradeChannel(String channel) {
        setStrProfile(SETTING_UPGRADE_CHANNEL,channel);
    }

    /**
     * Read-only, and uses the helper's own default.
     */
    public static boolean isInnerFeedback() {
        return getBoolProfile(SETTING_INNER_FEEDBACK);
    }

    /**
     * The multi-camera stream flag defaults to true, while the smart multi-stream flag below
     * defaults to false; neither has a setter here.
     */
    public static boolean enableMultiCameraStream(){
        return getBoolProfile(SETTING_ENABLE_MULTI_CAMERA_STREAM,true);
    }

    public static boolean enableSmartMultiStream(){
        return getBoolProfile(SETTING_ENABLE_SMART_MULTI_STREAM,false);
    }

    /**
     * Defaults to true. It is stored under its own key, so it does not change the separate reduce
     * switches that follow.
     */
    public static boolean enablePerformanceReduce(){
        return getBoolProfile(SETTING_ENABLE_PERFORMANCE_REDUCE,true);
    }

    public static void setPerformanceReduce(boolean enable) {
        setBoolProfile(SETTING_ENABLE_PERFORMANCE_REDUCE,enable);
    }

    /**
     * Returns 86 when unset. setMaxCpuUsage stores any int as given, because no range is checked
     * here.
     */
    public static int getMaxCpuUsage(){
        return getIntProfile(SETTING_MAX_CPU_USAGE,86);
    }

    public static void setMaxCpuUsage(int value){
        setIntProfile(SETTING_MAX_CPU_USAGE,value);
    }

    /**
     * Each reduce switch is a plain set/get pair on one boolean key. All of them default to true
     * except the layout score switch.
     */
    public static void setCameraAiReduceEnable(boolean enable){
        setBoolProfile(SETTING_CAMERA_AI_REDUCE,enable);
    }

    public static boolean getCameraAiReduceEnable(){
        return getBoolProfile(SETTING_CAMERA_AI_REDUCE,true);
    }

    public static void setLayoutCountReduceEnable(boolean enable){
        setBoolProfile(SETTING_LAYOUT_COUNT_REDUCE,enable);
    }

    public static boolean getLayoutCountReduceEnable(){
        return getBoolProfile(SETTING_LAYOUT_COUNT_REDUCE,true);
    }

    public static void setLayoutScoreReduceEnable(boolean enable){
        setBoolProfile(SETTING_LAYOUT_SCORE_REDUCE,enable);
    }

    /**
     * The only reduce switch that defaults to false when unset.
     */
    public static boolean getLayoutScoreReduceEnable(){
        return getBoolProfile(SETTING_LAYOUT_SCORE_REDUCE,false);
    }

    public static void setMultiStreamReduceEnable(boolean enable){
        setBoolProfile(SETTING_MULTI_STREAM_REDUCE,enable);
    }

    public static boolean getMultiStreamReduceEnable(){
        return getBoolProfile(SETTING_MULTI_STREAM_REDUCE,true);
    }

    public static void setRenderFrameRateReduceEnable(boolean enable){
        setBoolProfile(SETTING_RENDER_FRAME_RATE_REDUCE,enable);
    }

    public static boolean getRenderFrameRateReduceEnable(){
        return getBoolProfile(SETTING_RENDER_FRAME_RATE_REDUCE,true);
    }

    /**
     * Stored as a float and returns 0.4 when unset. The setter accepts any float without bounds
     * checking.
     */
    public static float getMaxRenderMissFrameRate(){
        return getFloatProfile(SETTING_MAX_RENDER_MISS_FRAME_RATE,0.4f);
    }

    public static void setMaxRenderMissFrameRate(float rate){
        setFloatProfile(SETTING_MAX_RENDER_MISS_FRAME_RATE,rate);
    }

    /**
     * Read-only here, with no explicit default, so an unset value comes from the one-argument
     * getStrProfile.
     */
    public static String getDnsSetting(){
        return getStrProfile(SETTING_DNS_SET);
    }





    /**
     * Visibility flags for settings-screen items. Each method pairs one page key with one item
     * name and delegates to isViewShow, a static method the enclosing class inherits, so the
     * answer comes entirely from that helper and whatever is stored under the page key.
     */
    public static class View {
        /**
         * Page keys: the home menu key covers the top-level entries, and each other key covers the
         * items of one page.
         */
        private static final String SETTING_VIEW_SETTING_HOME_MENU = "setting.view.setting_home_menu";
        private static final String SETTING_VIEW_GENERAL_PAGE = "setting.view.general_page";
        private static final String SETTING_VIEW_MESSAGE_NOTIFICATION_PAGE = "setting.view.message_notification_page";
        private static final String SETTING_VIEW_PHONE_SETTING_PAGE = "setting.view.phone_setting_page";
        private static final String SETTING_VIEW_MEETING_SETTING_PAGE = "setting.view.meeting_setting_page";
        private static final String SETTING_VIEW_ABOUT_PAGE = "setting.view.about_page";

        /**
         * Item names checked under SETTING_VIEW_SETTING_HOME_MENU. The same string could appear
         * under a different page key without conflict, because lookups always pass the page key
         * too.
         */
        private static final String GENERAL = "general";
        private static final String MESSAGE_NOTIFICATION = "message_notification";
        private static final String PHONE_SETTING = "phone_setting";
        private static final String MEETING_SETTING = "meeting_setting";
        private static final String ABOUT = "about";
        private static final String LOGOUT = "logout";




        // general page
        private static final String LANGUAGE = "language";
        /**
         * Items of the general page, all checked under SETTING_VIEW_GENERAL_PAGE.
         */
        private static final String TRAFFIC_REMIND = "traffic_remind";
        private static final String CLOUD_SPEED_UP = "cloud_speed_up";
        private static final String GUO_MI = "guo_mi";



        // message_notification page
        private static final String NEW_MESSAGE_NOTIFICATION = "new_message_notification";
        /**
         * Items of the message notification page, checked under
         * SETTING_VIEW_MESSAGE_NOTIFICATION_PAGE.
         */
        private static final String INCOMING_CALL_NOTIFICATION = "incoming_call_notification";


        // phone setting page
        private static final String ALLOW_VIDEO_CALL_OUT = "allow_video_call_out";
        /**
         * Items of the phone setting page, checked under SETTING_VIEW_PHONE_SETTING_PAGE.
         */
        private static final String ALLOW_FOCUS_ON_INCOMING_WHEN_DND = "allow_focus_on_incoming_when_dnd";



        // meeting setting page
        private static final String OPEN_MICPHONE = "open_micphone";
        /**
         * Items of the meeting setting page. These names only control visibility and are separate
         * keys from the values stored by the outer class, such as
         * SETTING_ENABLE_MEETING_NOISE_ELIMINATION.
         */
        private static final String OPEN_CAMERA = "open_camera";
        private static final String MICPHONE_NOISE_REDUCTION = "micphone_noise_reduction";
        private static final String ALWAYS_SHOW_MEETING_CONTROL_BAR = "always_show_meeting_control_bar";
        private static final String CHAT_NOTIFICATION_METHOD = "chat_notification_method";
        private static final String BETA_HIGH_VIDEO_QUALITY = "beta_high_video_quality";
        private static final String JOIN_MEETING_SKIP_PREVIEW = "join_meeting_skip_preview";
        private static final String MEETING_NOW_SKIP_PREVIEW = "meeting_now_skip_preview";


        // about setting page
        private static final String LOGO = "logo";
        /**
         * Items of the about page, checked under SETTING_VIEW_ABOUT_PAGE.
         */
        private static final String VERSION = "version";
        private static final String VIDEO_SERVICE = "video_service";
        private static final String TELEPHONE_SERVICE = "telephone_service";
        private static final String APP_PROMOTE = "app_promote";
        private static final String CUSTOM_ID = "custom_id";
        private static final String DEVICE_CODE = "device_code";
        private static final String AGREEMENT_POLICY = "agreement_policy";
        private static final String COPY_RIGHT = "copy_right";
        private static final String CUSTOMER_SERVICE = "customer_service";



        /**
         * The six home-menu checks differ only in the item name passed, so adding a menu entry
         * means adding a name constant and one such method.
         */
        public static boolean isShowGeneral () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, GENERAL);
        }

        public static boolean isShowMsgNotification () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, MESSAGE_NOTIFICATION);
        }

        public static boolean isShowPhoneSetting () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, PHONE_SETTING);
        }

        public static boolean isShowMeetingSetting () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, MEETING_SETTING);
        }

        public static boolean isShowAbout () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, ABOUT);
        }
        public static boolean isShowLogout () {
            return isViewShow(SETTING_VIEW_SETTING_HOME_MENU, LOGOUT);
        }


        /**
         * General-page checks, each pairing SETTING_VIEW_GENERAL_PAGE with one item name.
         */
        public static boolean isShowLanguage () {
            return isViewShow(SETTING_VIEW_GENERAL_PAGE, LANGUAGE);
        }

        public static boolean isShowTrafficRemind () {
            return isViewShow(SETTING_VIEW_GENERAL_PAGE, TRAFFIC_REMIND);
        }
        public static boolean isShowCloudSpeedUp () {
            return isViewShow(SETTING_VIEW_GENERAL_PAGE, CLOUD_SPEED_UP);
        }
        public static boolean isShowGuoMi () {
            return isViewShow(SETTING_VIEW_GENERAL_PAGE, GUO_MI);
        }


        /**
         * Message-notification-page checks, using SETTING_VIEW_MESSAGE_NOTIFICATION_PAGE.
         */
        public static boolean isShowNewMsgNotification () {
            return isViewShow(SETTING_VIEW_MESSAGE_NOTIFICATION_PAGE, NEW_MESSAGE_NOTIFICATION);
        }
        public static boolean isShowIncomingCallNotification () {
            return isViewShow(SETTING_VIEW_MESSAGE_NOTIFICATION_PAGE, INCOMING_CALL_NOTIFICATION);
        }


        /**
         * Phone-setting-page checks. The method names are shorter than the item names they pass,
         * so match them by constant.
         */
        public static boolean isShowAllowVideoCall () {
            return isViewShow(SETTING_VIEW_PHONE_SETTING_PAGE, ALLOW_VIDEO_CALL_OUT);
        }
        public static boolean isShowAllowIncomingWhenDnd () {
            return isViewShow(SETTING_VIEW_PHONE_SETTING_PAGE, ALLOW_FOCUS_ON_INCOMING_WHEN_DND);
        }


        /**
         * Meeting-setting-page checks, each using SETTING_VIEW_MEETING_SETTING_PAGE.
         */
        public static boolean isShowOpenMic () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, OPEN_MICPHONE);
        }
        public static boolean isShowOpenCamera () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, OPEN_CAMERA);
        }
        public static boolean isShowMicNoiseReduction () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, MICPHONE_NOISE_REDUCTION);
        }
        public static boolean isShowMeetingControlBar () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, ALWAYS_SHOW_MEETING_CONTROL_BAR);
        }
        public static boolean isShowChatNotificationMethod () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, CHAT_NOTIFICATION_METHOD);
        }
        /**
         * isShowHdVideo checks the item named beta_high_video_quality.
         */
        public static boolean isShowHdVideo () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, BETA_HIGH_VIDEO_QUALITY);
        }
        public static boolean isShowJoinMeetingSkipPreview () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, JOIN_MEETING_SKIP_PREVIEW);
        }
        public static boolean isShowMeetingNowSkipPreview () {
            return isViewShow(SETTING_VIEW_MEETING_SETTING_PAGE, MEETING_NOW_SKIP_PREVIEW);
        }


        /**
         * About-page checks, each using SETTING_VIEW_ABOUT_PAGE.
         */
        public static boolean isShowLogo () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, LOGO);
        }
        public static boolean isShowVersion () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, VERSION);
        }
        public static boolean isShowVideoService () {
            // The only check that passes a third argument, false, to the three-argument isViewShow
            // overload. Every sibling uses the two-argument form, so this item's answer when
            // nothing is configured may differ from theirs.
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, VIDEO_SERVICE, false);
        }
        public static boolean isShowTelephoneService () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, TELEPHONE_SERVICE);
        }
        public static boolean isShowAppPromote () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, APP_PROMOTE);
        }
        public static boolean isShowCustomId () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, CUSTOM_ID);
        }
        public static boolean isShowDeviceCode () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, DEVICE_CODE);
        }
        public static boolean isShowAgreementPolicy () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, AGREEMENT_POLICY);
        }
        public static boolean isShowCopyRight () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, COPY_RIGHT);
        }
        public static boolean isShowCustomerService () {
            return isViewShow(SETTING_VIEW_ABOUT_PAGE, CUSTOMER_SERVICE);
        }



    }
}
