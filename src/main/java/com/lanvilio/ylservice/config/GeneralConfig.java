/*
 * Gives typed read and write access to general application settings, and to flags for which home
 * tabs and share-menu entries appear. Top-level methods each pass a fixed dotted key, sometimes
 * with a fallback, to BaseConfig's getBoolProfile, getStrProfile or getIntProfile, or write
 * through setBoolProfile and setStrProfile. A setter and its matching getter therefore address the
 * same key. The nested View class instead passes a section key plus an item name to isViewShow and
 * isViewIndex. No state is kept here beyond key constants.
 */
package com.lanvilio.ylservice.config;

public class GeneralConfig extends BaseConfig {
    private final static String GENERAL_ENABLE_SDK = "general.enable_sdk";
    private final static String GENERAL_SAVE_TO_LOCAL = "general.save_to_local";
    private final static String GENERAL_SHOW_SCAN_TO_TAKEAWAY = "general.show_scan_to_takeaway";
    private final static String GENERAL_SHOW_SCAN_TO_TAKEAWAY_PNG = "general.show_scan_to_takeaway_png";
    private final static String GENERAL_ENABLE_LOGCAT = "general.enable_logcat";
    private final static String GENERAL_SHOW_PROXY_ADDRESS = "general.show_proxy_address";
    private final static String GENERAL_YTMS_ENABLE = "general.ytms_enable";
    private final static String GENERAL_YTMS_ADDRESS = "general.ytms_address";
    private final static String GENERAL_CLIENT_INFO = "general.client_info";
    private final static String GENERAL_ENABLE_DEV_MODE = "general.enable_dev_mode";
    private final static String GENERAL_ENABLE_TEST_MODE = "general.enable_test_mode";
    private final static String GENERAL_NEED_SET_DISPATCHER_HOST = "general.need_set_dispatcher_host";
    private final static String GENERAL_NEED_SET_YTMS_DISPATCHER_HOST = "general.need_set_ytms_dispatcher_host";
    private final static String GENERAL_ENABLE_SLAVE = "general.enable_slave";
    private final static String GENERAL_SECOND_ADDRESS_HINT = "general.service_yms_host_second";
    private final static String GENERAL_DEFAULT_ADDRESS_HINT = "general.service_yms_host";

    private final static String GENERAL_PRODUCT_VERSION_NUMBER_OF_COUNT = "general.product_version_number_of_count";
    private final static String GENERAL_ENABLE_PRODUCT_VERSION_ONLY_NUMBER = "general.enable_product_version_only_number";
    private final static String GENERAL_DEFAULT_MULTI_THREAD_IMPORT = "general.default_multi_thread_import";

    private final static String GENERAL_COLOR_THEME = "general.color_theme";
    private final static String GENERAL_YTMS_CLIENT_MODE = "general.ytms_client_mode";
    private final static String GENERAL_YTMS_UPGRADE_MODE = "general.ytms_upgrade_mode";

    private final static String GENERAL_FORMAT_NUMBER = "general.format_number";
    private final static String GENERAL_PRODUCT_NAME = "general.product_name";
    private final static String GENERAL_CENTER_CONTROLLER_NAME = "general.center_controller_name";
    private final static String GENERAL_WECHAT_APP_ID = "general.wechat_app_id";

    private final static String GENERAL_CRASH_DETECT_ENABLE = "general.crashdetect_enable";
    private final static String GENERAL_USER_AGENT = "general.user_agent";
    private final static String GENERAL_HIGH_COURT_OF_CHONGQING = "general.high_court_of_chongqing";
    private final static String GENERAL_SHOW_TEXT_RECOGNITION = "general.show_text_recognition";

    private final static String GENERAL_ENABLE_MEETING_FEEDBACK = "general.meeting_feedback";

    private final static String USE_COLOR_PRIMARY = "general.use_color_primary";

    private static final String GENERAL_ENABLE_AUDIT_REPORT = "general.enable_audit_report";

    public static final String GENERAL_HIDE_ORGANIZATION = "general.hide_organization";

    /**
     * Passes an explicit false fallback, unlike the single-argument getBoolProfile calls below,
     * whose result for a missing key depends on BaseConfig.
     */
    public static boolean getUseColorPrimary() {
        return getBoolProfile(USE_COLOR_PRIMARY, false);
    }

    /**
     * Holds the home tab and share-menu switches; each getter passes a section key and an item
     * name to the inherited isViewShow or isViewIndex.
     */
    public static class View {
        /*
            general.view.functions_assemble.im
            general.view.functions_assemble.contact
            general.view.functions_assemble.phone
            general.view.functions_assemble.meeting
            general.view.functions_assemble.scheduler
            general.view.functions_assemble.workbench
            general.view.functions_assemble.me
            general.view.share_menu.session
            general.view.share_menu.wechat
            general.view.share_menu.qq
            general.view.share_menu.copy
            general.view.share_menu.email
            general.view.share_menu.message
            general.view.share_menu.more
            general.view.show_home_logo
         */

        private final static String GENERAL_VIEW_FUNCTIONS_ASSEMBLE = "general.view.functions_assemble";

        /**
         * Item names under the functions-assemble section; SCHEDULE has an index getter but no
         * show getter in this class.
         */
        private final static String IM = "im";
        private final static String CONTACT = "contact";
        private final static String PHONE = "phone";
        private final static String MEETING = "meeting";
        private final static String SCHEDULE = "scheduler";
        private final static String WORKBENCH = "workbench";
        private final static String ME = "me";
        public static boolean isShowHomeIm() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, IM);
        }

        public static boolean isShowHomeContact() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, CONTACT);
        }

        public static boolean isShowHomePhone() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, PHONE);
        }

        public static boolean isShowHomeMeeting() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, MEETING);
        }

        public static boolean isShowHomeWorkBench() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, WORKBENCH);
        }

        public static boolean isShowHomeMe() {
            return isViewShow(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, ME);
        }

        /**
         * Passes a position number, 0 here, as the third argument to isViewIndex; the getters
         * below pass 1 through 5 for contact, phone, meeting, scheduler and workbench in that
         * order.
         */
        public static int getHomeImIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, IM, 0);
        }

        public static int getHomeContactIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, CONTACT, 1);
        }

        public static int getHomePhoneIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, PHONE, 2);
        }

        public static int getHomeMeetingIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, MEETING, 3);
        }

        public static int getHomeScheduleIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, SCHEDULE, 4);
        }

        public static int getHomeWorkBenchIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, WORKBENCH, 5);
        }

        /**
         * Uses the two-argument isViewIndex overload, so no position number is supplied for me and
         * the result comes entirely from BaseConfig.
         */
        public static int getHomeMeIndex() {
            return isViewIndex(GENERAL_VIEW_FUNCTIONS_ASSEMBLE, ME);
        }

        /**
         * Section key for the share menu; the seven names below are its items, each with exactly
         * one show getter.
         */
        private final static String GENERAL_VIEW_SHARE_MENU = "general.view.share_menu";
        private final static String SESSION = "session";
        private final static String WECHAT = "wechat";
        private final static String QQ = "qq";
        private final static String COPY = "copy";
        private final static String EMAIL = "email";
        private final static String MESSAGE = "message";
        private final static String MORE = "more";

        public static boolean isShowShareToSession() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, SESSION);
        }

        public static boolean isShowShareWechat() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, WECHAT);
        }

        public static boolean isShowShareQQ() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, QQ);
        }

        public static boolean isShowShareCopy() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, COPY);
        }

        public static boolean isShowShareEmail() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, EMAIL);
        }

        public static boolean isShowShareMessage() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, MESSAGE);
        }

        public static boolean isShowShareMore() {
            return isViewShow(GENERAL_VIEW_SHARE_MENU, MORE);
        }

        /**
         * Not paired with a section: it is read as a whole key through getBoolProfile with no
         * fallback, unlike the View getters above.
         */
        private final static String GENERAL_SHOW_HOME_LOGO = "general.view.show_home_logo";

        public static boolean isShowHomeLogo() {
            return getBoolProfile(GENERAL_SHOW_HOME_LOGO);
        }
    }

    /**
     * isEnableCrashDetect and setEnableCrashDetect share GENERAL_CRASH_DETECT_ENABLE, so the
     * setter writes the key this getter reads.
     */
    public static boolean isEnableCrashDetect() {
        return getBoolProfile(GENERAL_CRASH_DETECT_ENABLE);
    }

    /**
     * Passes "" as the fallback value, as getProductName and getCenterControllerName do.
     */
    public static String getUserAgent() {
        return getStrProfile(GENERAL_USER_AGENT, "");
    }

    public static void setEnableCrashDetect(boolean isEnable) {
        setBoolProfile(GENERAL_CRASH_DETECT_ENABLE, isEnable);
    }

    /**
     * Fallback true. This getter, isEnableProductVersionOnlyNumber, isEnableLogcat,
     * isFormatNumber, isYtmsEnable and both dispatcher-host getters all pass true, so a missing
     * key reads as enabled if BaseConfig returns the fallback.
     */
    public static boolean isEnableSlave() {
        return getBoolProfile(GENERAL_ENABLE_SLAVE, true);
    }

    /**
     * Fallback -1 is a value no count can take, which lets callers tell an unset value from any
     * count of zero or more.
     */
    public static int getProductVersionNumberOfCount() {
        return getIntProfile(GENERAL_PRODUCT_VERSION_NUMBER_OF_COUNT, -1);
    }

    public static boolean isEnableProductVersionOnlyNumber() {
        return getBoolProfile(GENERAL_ENABLE_PRODUCT_VERSION_ONLY_NUMBER, true);
    }

    /**
     * The method name and the key differ: this reads general.default_multi_thread_import, with
     * fallback false.
     */
    public static boolean isVideoImportAsync() {
        return getBoolProfile(GENERAL_DEFAULT_MULTI_THREAD_IMPORT, false);
    }

    public static boolean isEnableLogcat() {
        return getBoolProfile(GENERAL_ENABLE_LOGCAT, true);
    }

    /**
     * Dev mode and test mode use the one-argument getBoolProfile, so their value for an absent key
     * is whatever BaseConfig defaults to.
     */
    public static boolean isEnableDevMode() {
        return getBoolProfile(GENERAL_ENABLE_DEV_MODE);
    }

    public static boolean isEnableTestMode() {
        return getBoolProfile(GENERAL_ENABLE_TEST_MODE);
    }

    /**
     * Passes "uc" as the fallback theme name.
     */
    public static String getColorTheme() {
        return getStrProfile(GENERAL_COLOR_THEME, "uc");
    }

    /**
     * Unlike getYtmsUpgradeMode, this supplies no fallback, so a missing key yields whatever
     * one-argument getStrProfile returns.
     */
    public static String getYtmsClientMode() {
        return getStrProfile(GENERAL_YTMS_CLIENT_MODE);
    }

    /**
     * Read as an int with fallback 0.
     */
    public static int getYtmsUpgradeMode() {
        return getIntProfile(GENERAL_YTMS_UPGRADE_MODE, 0);
    }

    public static boolean isFormatNumber() {
        return getBoolProfile(GENERAL_FORMAT_NUMBER, true);
    }


    public static String getProductName() {
        return getStrProfile(GENERAL_PRODUCT_NAME, "");
    }

    public static String getCenterControllerName() {
        return getStrProfile(GENERAL_CENTER_CONTROLLER_NAME, "");
    }

    /**
     * The fallback is a fixed non-empty literal, so a caller that checks for an empty id will not
     * see a missing key as empty; setWechatAppId writes the same key.
     */
    public static String getWechatAppId() {
        return getStrProfile(GENERAL_WECHAT_APP_ID, "YOUR_WECHAT_APP_ID");
    }

    public static void setWechatAppId(String appId) {
        setStrProfile(GENERAL_WECHAT_APP_ID, appId);
    }


    /**
     * Public key constant declared mid-class; read by isEnableAdjustOrder with fallback false.
     */
    public static final String GENERAL_ENABLE_ADJUST_NAVIGATION_BAR_ORDER = "general.enable_adjust_navigation_bar_order";

    public static boolean isEnableAdjustOrder() {
        return getBoolProfile(GENERAL_ENABLE_ADJUST_NAVIGATION_BAR_ORDER, false);
    }

    public static boolean getEnableSdk() {
        return getBoolProfile(GENERAL_ENABLE_SDK, false);
    }

    /**
     * Returns Boolean rather than boolean, as isNeedSetYtmsDispatcherHost does; both pass fallback
     * true.
     */
    public static Boolean isNeedSetDispatcherHost() {
        return getBoolProfile(GENERAL_NEED_SET_DISPATCHER_HOST, true);
    }

    /**
     * Writes the key that getEnableSdk reads.
     */
    public static void setEnableSdk(boolean sdk) {
        setBoolProfile(GENERAL_ENABLE_SDK, sdk);
    }

    /**
     * getEnableMeetingFeedbackUI and setEnableMeetingFeedbackUI share the general.meeting_feedback
     * key.
     */
    public static boolean getEnableMeetingFeedbackUI() {
        return getBoolProfile(GENERAL_ENABLE_MEETING_FEEDBACK, false);
    }

    public static void setEnableMeetingFeedbackUI(boolean sdk) {
        setBoolProfile(GENERAL_ENABLE_MEETING_FEEDBACK, sdk);
    }

    public static boolean isHighCourtOfChongqing() {
        return getBoolProfile(GENERAL_HIGH_COURT_OF_CHONGQING);
    }

    public static boolean isShowTextRecognition() {
        return getBoolProfile(GENERAL_SHOW_TEXT_RECOGNITION);
    }

    public static Boolean isNeedSetYtmsDispatcherHost() {
        return getBoolProfile(GENERAL_NEED_SET_YTMS_DISPATCHER_HOST, true);
    }

    /**
     * Reads general.show_proxy_address; no other method in this class uses that key.
     */
    public static boolean isCloudAddress() {
        return getBoolProfile(GENERAL_SHOW_PROXY_ADDRESS);
    }

    /**
     * getGeneralYtmsAddress and getGeneralClientInfo pass no fallback, unlike the getters that
     * pass an empty string.
     */
    public static String getGeneralYtmsAddress() {
        return getStrProfile(GENERAL_YTMS_ADDRESS);
    }

    public static String getGeneralClientInfo() {
        return getStrProfile(GENERAL_CLIENT_INFO);
    }

    public static boolean isYtmsEnable() {
        return getBoolProfile(GENERAL_YTMS_ENABLE, true);
    }

    public static boolean isSaveToLocal() {
        return getBoolProfile(GENERAL_SAVE_TO_LOCAL);
    }

    public static boolean isShowScanToTakeaway() {
        return getBoolProfile(GENERAL_SHOW_SCAN_TO_TAKEAWAY);
    }

    public static boolean isShowScanToTakeawayPng() {
        return getBoolProfile(GENERAL_SHOW_SCAN_TO_TAKEAWAY_PNG);
    }

    /**
     * Public key; read by getEnableAutoRejectInMeeting with fallback false.
     */
    public static final String GENERAL_ENABLE_AUTO_REJECT_INVITE_IN_MEETING = "general.enable_auto_reject_invite_in_meeting";

    public static boolean getEnableAutoRejectInMeeting() {
        return getBoolProfile(GENERAL_ENABLE_AUTO_REJECT_INVITE_IN_MEETING, false);
    }

    /**
     * Both deprecated hint getters read the service_yms_host keys, the default one and the second
     * one, each with an empty-string fallback.
     */
    @Deprecated
    public static String getGeneralDefaultAddressHint() {
        return getStrProfile(GENERAL_DEFAULT_ADDRESS_HINT, "");
    }
    @Deprecated
    public static String getGeneralSecondAddressHint() {
        return getStrProfile(GENERAL_SECOND_ADDRESS_HINT, "");
    }

    public static boolean isEnableAuditReport() {
        return getBoolProfile(GENERAL_ENABLE_AUDIT_REPORT, false);
    }

    /**
     * Reads the public GENERAL_HIDE_ORGANIZATION key with fallback false.
     */
    public static boolean isHideOrganization() {
        return getBoolProfile(GENERAL_HIDE_ORGANIZATION, false);
    }
}
