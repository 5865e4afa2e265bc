/*
 * Exposes the app's account and login settings as static getters and setters over keyed profile
 * entries, all read and written through the BaseConfig helpers. The outer class handles scalar
 * settings: booleans, integers and strings. Each has a fallback that applies when the profile read
 * fails or returns no data. The nested View class decides which login, guide, menu and
 * personal-page items are shown, using stored JSON lists of view ids. No state is cached, so every
 * call queries the profile store again.
 */
package com.lanvilio.ylservice.config;

/**
 * Holds only key constants and static accessors; success checking, fallbacks and logging come from
 * the inherited BaseConfig helpers.
 */
public class AccountConfig extends BaseConfig {

    // 账号注册方式
    private static final String ACCOUNT_REGISTER_TYPE = "account.register_type";

    // 机器验证方式
    private static final String ACCOUNT_MACHINE_VERIFY_TYPE = "account.machine_verify_type";

    // 自动登录失败后是否支持重试
    private static final String ACCOUNT_IS_SUPPORT_AUTOLOGIN_RETRY = "account.is_support_autologin_retry";

    /**
     * Both server-address keys are read as plain strings with an empty-string fallback, so callers
     * get "" rather than null when the key is unset or the read fails.
     */
    private static final String ACCOUNT_PRODUCTION_ADDRESS = "account.production_address";
    private static final String ACCOUNT_PRE_PRODUCTION_ADDRESS = "account.pre_production_address";
    private static final String ACCOUNT_SHOW_GUIDE_PAGE = "account.show_guide_page";
    /**
     * Unlike most keys here, this one is also written at runtime through setUserLoginFailed, so it
     * holds changing state rather than fixed configuration.
     */
    private static final String ACCOUNT_LOGIN_IS_USER_LOGIN_FAILED = "account.login.is_user_login_failed";

    private static final String ACCOUNT_GUIDE_PAGE_IMAGE_ITEM_COUNT = "account.guide_page_image_item_count";
    private static final String ACCOUNT_PRIVACY_POLICY_URL = "account.privacy_policy_url";
    /**
     * The filing URL and filing info are separate string keys; neither has a built-in default
     * beyond the empty string.
     */
    private static final String ACCOUNT_APPICP_FILLING_URL = "account.appicp_filing_url";
    private static final String ACCOUNT_APPICP_FILLING_INFO = "account.appicp_filing_info";
    private static final String ACCOUNT_USER_AGREEMENT_URL = "account.user_agreement_url";

    private static final String ACCOUNT_DEFAULT_LOGIN_PARTY_NUMBER = "account.default_login_party_number";

    private static final String ACCOUNT_DEFAULT_LOGIN_ADDRESS_HINT = "account.default_login_address_hint";

    /**
     * This key is what getDefaultServerAddress reads, so that getter returns whatever the
     * dispatcher-host entry holds.
     */
    private static final String ACCOUNT_DEFAULT_LOGIN_ADDRESS = "account.default_dispatcher_host";

    // 第三方服务器登录的默认域名
    private static final String ACCOUNT_ENTERPRISE_DOMAIN = "account.enterprise_domain";

    // 拦截的url地址
    private static final String ACCOUNT_INTERCEPT_URL_ADDRESS = "account.intercept_url_address";

    // 默认登录方式
    private static final String ACCOUNT_DEFAULT_LOGIN_WAY = "account.default_login_way";

    // 是否开启手机号找回功能，默认开启
    private static final String ACCOUNT_ENABLE_MOBILE_FIND_BACK = "account.enable_mobile_find_back";

    //开启服务器可用性检测
    private static final String ACCOUNT_CHECK_SERVER_AVAILABLE = "account.check_server_available";

    // 国际版服务器地址
    @Deprecated
    private static final String ACCOUNT_INTERNATIONAL_LOGIN_ADDRESS = "account.international_login_address";

    // 国内版默认服务器地址
    private static final String ACCOUNT_DOMESTIC_LOGIN_ADDRESS = "account.domestic_login_address";

    // 体验中心帐号
    private static final String ACCOUNT_EXPERIENCE_HALL_ACCOUNT = "account.experience_hall_account";

    // 是否检查储值帐号过期
    private static final String ACCOUNT_CHECK_ACCOUNT_EXPIRED = "account.check_account_expired";

    // 是否打开了三方加速功能
    private static final String ACCOUNT_CLOUD_SPEEDUP_ENABLE = "account.cloud_speedup_enable";

    // 登录机器是否为OOBE(out-of-the-box experience)机型
    private static final String ACCOUNT_DEVICE_OOBE = "account.device_need_oobe";

    // 是否开启USB Key 登录添加安全性策略
    private static final String ACCOUNT_LOGIN_BY_USB_KEY = "account.login_by_usbkey";

    /**
     * Falls back to true, so retry after a failed auto login stays on unless the profile returns
     * false with the success code.
     */
    public static boolean isSupportRetryAutoLogin() {
        return getBoolProfile(ACCOUNT_IS_SUPPORT_AUTOLOGIN_RETRY, true);
    }

    /**
     * An unset key or a read without the success code both give an empty string here, so callers
     * should test for emptiness rather than null.
     */
    public static String getAccountProductionAddress() {
        return getStrProfile(ACCOUNT_PRODUCTION_ADDRESS);
    }

    public static String getAccountPreProductionAddress() {
        return getStrProfile(ACCOUNT_PRE_PRODUCTION_ADDRESS);
    }

    /**
     * Falls back to true; setShowGuidePage writes the same key, so a false stored by that setter
     * wins on later reads.
     */
    public static boolean isShowGuidePage() {
        return getBoolProfile(ACCOUNT_SHOW_GUIDE_PAGE, true);
    }

    public static void setShowGuidePage(boolean enable) {
        setBoolProfile(ACCOUNT_SHOW_GUIDE_PAGE, enable);
    }

    /**
     * False until setUserLoginFailed stores a value; the stored flag then persists across reads
     * until it is set again.
     */
    public static boolean isUserLoginFailed() {
        return getBoolProfile(ACCOUNT_LOGIN_IS_USER_LOGIN_FAILED);
    }

    public static void setUserLoginFailed(boolean loginFailed) {
        setBoolProfile(ACCOUNT_LOGIN_IS_USER_LOGIN_FAILED, loginFailed);
    }

    //获取引导页图片数目
    public static int getGuidePageImageItemCount() {
        // Falls back to 3 images; a stored value is returned as is, including 0 or a negative
        // number, with no range check.
        return getIntProfile(ACCOUNT_GUIDE_PAGE_IMAGE_ITEM_COUNT, 3);
    }

    public static String getPrivacyPolicyUrl() {
        return getStrProfile(ACCOUNT_PRIVACY_POLICY_URL);
    }

    public static String getAppIcpFillingUrl() {
        return getStrProfile(ACCOUNT_APPICP_FILLING_URL);
    }

    public static String getAppIcpFillingInfo() {
        return getStrProfile(ACCOUNT_APPICP_FILLING_INFO);
    }

    public static String getUserAgreementUrl() {
        return getStrProfile(ACCOUNT_USER_AGREEMENT_URL);
    }

    /**
     * The true fallback applies both when the key is missing and when the profile read returns a
     * non-success code.
     */
    public static boolean isEnableMobileFindBack() {
        return getBoolProfile(ACCOUNT_ENABLE_MOBILE_FIND_BACK, true);
    }

    /**
     * Uses the one-argument boolean read, so a missing key and a failed read both count as false.
     */
    public static boolean isCheckServerAvailable() {
        return getBoolProfile(ACCOUNT_CHECK_SERVER_AVAILABLE);
    }

    /**
     * Unlike most string getters here, falls back to a built-in domain suffix with a leading dot
     * instead of an empty string.
     */
    public static String getEnterpriseDomain() {
        return getStrProfile(ACCOUNT_ENTERPRISE_DOMAIN, ".meetingcloud.example");
    }

    /**
     * Falls back to a built-in app-scheme URL, so the result is empty only if the profile itself
     * successfully returns an empty string.
     */
    public static String getInterceptUrlAddress() {
        return getStrProfile(ACCOUNT_INTERCEPT_URL_ADDRESS, "ymeeting://app");
    }

    public static String getDefaultLoginPartyNumber() {
        return getStrProfile(ACCOUNT_DEFAULT_LOGIN_PARTY_NUMBER);
    }

    public static String getDefaultLoginAddressHint() {
        return getStrProfile(ACCOUNT_DEFAULT_LOGIN_ADDRESS_HINT);
    }

    /**
     * Reads the dispatcher-host key and returns an empty string when that entry is unset.
     */
    public static String getDefaultServerAddress() {
        return getStrProfile(ACCOUNT_DEFAULT_LOGIN_ADDRESS);
    }

    @Deprecated
    public static String getInternationalLoginAddress() {
        // The explicit empty-string default gives the same result as the one-argument
        // getStrProfile; the domestic getter below behaves identically.
        return getStrProfile(ACCOUNT_INTERNATIONAL_LOGIN_ADDRESS, "");
    }

    public static String getDomesticLoginAddress() {
        return getStrProfile(ACCOUNT_DOMESTIC_LOGIN_ADDRESS, "");
    }

    public static String getExperienceHallAccount() {
        return getStrProfile(ACCOUNT_EXPERIENCE_HALL_ACCOUNT);
    }

    /**
     * This flag and the three that follow use the one-argument boolean read, so each is false when
     * unset or when the read fails.
     */
    public static boolean isCheckAccountExpired() {
        return getBoolProfile(ACCOUNT_CHECK_ACCOUNT_EXPIRED);
    }

    public static boolean isEnableCloudSpeedup() {
        return getBoolProfile(ACCOUNT_CLOUD_SPEEDUP_ENABLE);
    }
    
    public static boolean isLoginByUsbKey() {
        return getBoolProfile(ACCOUNT_LOGIN_BY_USB_KEY);
    }

    public static boolean isDeviceNeedOOBE() {
        return getBoolProfile(ACCOUNT_DEVICE_OOBE);
    }

    // 默认登录方式
    public static int getDefaultLoginWay() {
        // Falls back to 0; the stored integer is passed through without validation.
        return getIntProfile(ACCOUNT_DEFAULT_LOGIN_WAY,0);
    }

    // 账号注册方式
    public static int getRegisterType() {
        // Also 0 when unset or when the read fails; no range check is made on stored values.
        return getIntProfile(ACCOUNT_REGISTER_TYPE,0);
    }

    // 机器验证方式
    public static int getMachineVerifyType() {
        // Same 0 fallback and no validation as the two integer getters above.
        return getIntProfile(ACCOUNT_MACHINE_VERIFY_TYPE,0);
    }



    /**
     * Visibility switches for screens and menu entries. Each category key holds a JSON string list
     * of view ids, and each method tests whether its own id is present, or returns the id's
     * position to order login options. The view-id constants are not profile keys on their own.
     * The captcha key is the one exception: it is a standalone boolean key.
     */
    public static class View {

        // 更多菜单
        private static final String ACCOUNT_VIEW_LOGIN_MORE_MENU = "account.view.login.more_menu";

        // 配置菜单
        private static final String ACCOUNT_VIEW_LOGIN_SETTING_MENU = "account.view.login.setting_menu";

        // 引导图
        private static final String ACCOUNT_VIEW_LOGIN_GUIDE_PAGE = "account.view.login.guide_page";

        // 登录页
        private static final String ACCOUNT_VIEW_LOGIN_LOGIN_PAGE = "account.view.login.login_page";

        // 个人中心页
        private static final String ACCOUNT_VIEW_PERSONAL_CENTER_PAGE = "account.view.personal_center_page";

        //个人信息页面
        private static final String ACCOUNT_VIEW_PERSONAL_INFO_PAGE = "account.view.personal_info_page";

        // 我的个人信息
        private static final String ACCOUNT_VIEW_MINE_PERSONAL_INFO = "account.view.mine_personal_info";

        // 我的企业
        private static final String ACCOUNT_VIEW_MINE_SETTINGS_HOME = "account.view.mine_settings_home";

        // 反馈
        private static final String FEEDBACK = "feedback";

        // 关于
        private static final String ABOUT = "about";

        // 服务器配置
        private static final String UC_SERVER_SET = "server_set";

        // 更多中的帮助中心
        private static final String HELP_CENTER = "help_center";

        // 更多中的体验中心
        private static final String EXPERIENCE_HALL = "experience_hall";

        //  更多中的专属客服
        private static final String CUSTOMER_SERVICE = "customer_service";

        // 更多中的服务器配置
        private static final String CLOUD_SERVER_SET = "server_set";


        // 云加速配置
        private static final String CLOUD_SPEED_UP = "cloud_speed_up";

        // 国密
        private static final String GUO_MI = "guo_mi";

        // 代理配置
        private static final String PROXY_SERVER_SET = "proxy_server_set";

        // 引导页-logo+文字
        private static final String LOGO_TEXT = "logo_text";

        // 引导页-轮播图
        private static final String SLIDE_SHOW = "slide_show";

        // 引导页-更多
        private static final String MORE = "more";

        // 引导页-直接加入会议
        private static final String JOIN_MEETING = "join_meeting";

         // 引导页-用户协议和隐私政策
        private static final String AGREEMENT_POLICY = "agreement_policy";

        // 登录页-设置
        private static final String LOGIN_SETTING = "login_setting";

        // 登录页-AD登录
        private static final String AD_LOGIN = "ad_login";

        // 登录页-账号登录
        private static final String ACCOUNT_LOGIN = "account_login";

        // 登录页-邮箱登录
        private static final String MAIL_LOGIN = "mail_login";

        // 登录页-短信登录
        private static final String SMS_LOGIN = "sms_login";

        // 登录页-微信登录
        private static final String WECHAT_LOGIN = "wechat_login";

        // 登录页-单点登录
        private static final String SSO_LOGIN = "sso_login";

        // 登录页-企业登录
        private static final String ENTERPRISE_LOGIN = "enterprise_login";

        // 登录页-密码可见
        private static final String PASSWORD_VISIBLE = "password_visible";

        // 登录页-忘记密码
        private static final String FORGET_PASSWORD = "forget_password";

        // 登录页-注册帐号
        private static final String REGISTER_ACCOUNT = "register_account";

        // 区号
        private static final String AREA_CODE = "area_code";

        // 状态
        private static final String PERSON_STATE = "person_state";

        // 收藏
        private static final String FAVOURITE = "favourite";

        // 文件传输
        private static final String FILE_TRANSFER = "file_transfer";

        // 云平台服务器配置
        private static final String TOP_SERVER_VIEW = "top_server_view";

        // 是否总是显示登录验证码
        private static final String LOGIN_SHOW_CAPTCHA = "account.enable_always_login_show_captcha";

        // 切换企业
        private static final String CHANGE_ENTERPRISE = "change_enterprise";

        // 企业资源
        private static final String ENTERPRISE_RESOURCE = "enterprise_resource";

        // 创建企业
        private static final String CREATE_ENTERPRISE = "create_enterprise";

        // 切换密码
        private static final String CHANGE_PASSWORD = "change_password";

        // 切换姓名
        private static final String CHANGE_NAME = "change_name";

        // 切换性别
        private static final String CHANGE_GENDER = "change_gender";

        // 切换手机号
        private static final String CHANGE_MOBILE = "change_mobile";

        //切换邮箱地址
        private static final String CHANGE_EMAIL = "change_email";

        // 性别
        private static final String SEX = "sex";

        //  个性签名
        private static final String PERSONAL_SIGNATURE = "personal_signature";

        //  账号安全
        private static final String ACCOUNT_SECURITY = "account_security";

        //  个人中心页面反馈
        private static final String PERSONAL_CENTER_FEEDBACK = "feedback";

        //  个人中心页面设置
        private static final String PERSONAL_CENTER_SETTING = "setting";

        //  账号类型
        private static final String ACCOUNT_TYPE = "account_type";

        // 是否总是显示登录验证码
        public static boolean isShowLoginVerifySliderView() {
            // The captcha flag is a plain boolean key rather than an entry in a view-id list, so
            // it is read with getBoolProfile and is false when unset.
            return getBoolProfile(LOGIN_SHOW_CAPTCHA, false);
        }

        // 更多菜单
        public static boolean isShowMoreMenu() {
            // Uses the category-only check: true when the more-menu list is unset or unparseable,
            // false when the stored list is empty, and true as soon as it holds any id at all.
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU);
        }

        // 反馈
        public static boolean isShowFeedback() {
            // True while the more-menu list is unset; once a list is stored, feedback shows only
            // if "feedback" is in it, so a stored list holding just "about" hides it.
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, FEEDBACK);
        }

        public static void setShowFeedback(boolean isShow) {
            // Only edits a list that already exists; if the more-menu category has never been
            // stored, nothing changes and isShowFeedback keeps returning its true default.
            setViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, FEEDBACK, isShow);
        }

        // 关于
        public static boolean isShowAbout() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, ABOUT);
        }

        // 服务器配置
        public static boolean isShowCloudServerSet() {
            // The explicit true matches the two-argument default and applies only while the list
            // is absent; a stored list lacking "server_set" hides this entry.
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, CLOUD_SERVER_SET, true);
        }

        // 帮助中心
        public static boolean isShowHelpCenter() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, HELP_CENTER);
        }

        // 体验中心
        public static boolean isShowExperienceHall() {
            // Defaults to false, so the experience hall stays hidden until a stored more-menu list
            // names it; customer service below follows the same rule.
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, EXPERIENCE_HALL, false);
        }

        //专属客服
        public static boolean isShowCustomerService() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_MORE_MENU, CUSTOMER_SERVICE, false);
        }

        // UC服务器配置
        public static boolean isShowUCServerSet() {
            // The UC entry and the more-menu server entry share the id "server_set" but are looked
            // up in different category lists, so each is shown or hidden independently.
            return isViewShow(ACCOUNT_VIEW_LOGIN_SETTING_MENU, UC_SERVER_SET);
        }

        public static void setShowUCServerSet(boolean isShow) {
            // Adds or removes "server_set" only in the settings-menu list, leaving the more-menu
            // server entry untouched; nothing happens while that list is unstored.
            setViewShow(ACCOUNT_VIEW_LOGIN_SETTING_MENU, UC_SERVER_SET, isShow);
        }

        // 代理服务器配置
        public static boolean isShowProxyServerSet() {
            // The settings-menu checks here and below default to true while the list is unset, and
            // otherwise need their own id in it.
            return isViewShow(ACCOUNT_VIEW_LOGIN_SETTING_MENU, PROXY_SERVER_SET);
        }

        // 云加速配置
        public static boolean isShowCloudSpeedUp() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_SETTING_MENU, CLOUD_SPEED_UP);
        }

        // 国密
        public static boolean isShowGuoMi() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_SETTING_MENU, GUO_MI);
        }

        // 引导页-logo+文字
        public static boolean isShowGuidePageLogoText() {
            // Guide-page items follow the same rule against the guide-page list: all five are
            // shown while it is unset, and a stored list hides each one it omits.
            return isViewShow(ACCOUNT_VIEW_LOGIN_GUIDE_PAGE, LOGO_TEXT);
        }

        // 引导页-轮播图
        public static boolean isShowGuidePageSlide() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_GUIDE_PAGE, SLIDE_SHOW);
        }

        // 引导页-更多
        public static boolean isShowGuidePageMore() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_GUIDE_PAGE, MORE);
        }

        // 引导页-直接加入会议
        public static boolean isShowGuidePageJoinMeeting() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_GUIDE_PAGE, JOIN_MEETING);
        }

        // 引导页-用户协议和隐私政策
        public static boolean isShowUserAgreementAndPolicy() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_GUIDE_PAGE, AGREEMENT_POLICY);
        }

        // 登录页-登录页配置
        public static boolean isShowLoginPageSetting() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, LOGIN_SETTING);
        }

        // 登录页-AD登录
        public static boolean isShowLoginPageAdLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, AD_LOGIN);
        }

        // 登录页-AD登录
        public static int getLoginPageAdLoginIndex() {
            // Returns the position of "ad_login" in the stored login-page list, or 1 when the list
            // is unset, unparseable or lacks the id; for example, a stored list "sso_login",
            // "account_login", "ad_login" gives 2.
            return isViewIndex(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, AD_LOGIN, 1);
        }

        // 登录页-账号登录
        public static boolean isShowLoginPageAccountLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, ACCOUNT_LOGIN);
        }

        // 登录页-账号登录
        public static int getLoginPageAccountLoginIndex() {
            // Defaults to 0; with the stored list from the example above, this returns 1, because
            // the position comes from the stored order, not from the default.
            return isViewIndex(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, ACCOUNT_LOGIN, 0);
        }

        // 登录页-邮箱登录
        public static boolean isShowLoginPageEmailLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, MAIL_LOGIN);
        }

        // 登录页-短信登录
        public static boolean isShowLoginPageSmsLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, SMS_LOGIN);
        }

        // 登录页-微信登录
        public static boolean isShowLoginPageWechatLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, WECHAT_LOGIN);
        }

        // 登录页-单点登录
        public static boolean isShowLoginPageSsoLogin() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, SSO_LOGIN);
        }

        // 登录页-单点登录
        public static int getLoginPageSsoLoginIndex() {
            // Defaults to 2, so with an unset login-page list the three index getters give account
            // 0, AD 1 and SSO 2.
            return isViewIndex(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, SSO_LOGIN, 2);
        }

        // 登录页-企业登录
        public static boolean isShowLoginPageEnterpriseLogin() {
            // Passes true explicitly, which gives the same result as the two-argument form: true
            // only while the list is unset, otherwise true only if "enterprise_login" is stored.
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, ENTERPRISE_LOGIN, true);
        }

        // 登录页-密码可见
        public static boolean isShowLoginPagePwdVisible() {
            // The remaining login-page checks show their item while the list is unset, and
            // otherwise only if the stored list contains their id.
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, PASSWORD_VISIBLE);
        }

        // 登录页-忘记密码
        public static boolean isShowLoginPageForgetPwd() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, FORGET_PASSWORD);
        }

        // 登录页-注册帐号
        public static boolean isShowLoginPageRegister() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, REGISTER_ACCOUNT);
        }

        // 登录页-区号
        public static boolean isShowLoginPageAreaCode() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, AREA_CODE);
        }

        // 登录页-云平台服务器配置
        public static boolean isShowLoginPageTopServerView() {
            return isViewShow(ACCOUNT_VIEW_LOGIN_LOGIN_PAGE, TOP_SERVER_VIEW);
        }

        // 显示个人状态
        public static boolean isShowPersonState() {
            // Personal-center items are checked against their own list, and each is shown while
            // that list is unset.
            return isViewShow(ACCOUNT_VIEW_PERSONAL_CENTER_PAGE, PERSON_STATE);
        }

        // 显示收藏
        public static boolean isShowFavourite() {
            return isViewShow(ACCOUNT_VIEW_PERSONAL_CENTER_PAGE, FAVOURITE);
        }

        // 显示文件传输
        public static boolean isShowFileTransfer() {
            return isViewShow(ACCOUNT_VIEW_PERSONAL_CENTER_PAGE, FILE_TRANSFER);
        }

        // 个人中心页面反馈
        public static boolean isShowPersonalCenterFeedback() {
            // "feedback" is also a more-menu id, but this check reads only the personal-center
            // list, so the two feedback entries are configured separately.
            return isViewShow(ACCOUNT_VIEW_PERSONAL_CENTER_PAGE, PERSONAL_CENTER_FEEDBACK);
        }

        // 个人中心页面设置
        public static boolean isShowPersonalCenterSetting() {
            return isViewShow(ACCOUNT_VIEW_PERSONAL_CENTER_PAGE, PERSONAL_CENTER_SETTING);
        }

        // 性别
        public static boolean isShowSex() {
            // Reads the personal-info page list, a different key from the mine-personal-info list
            // used by the change-item checks further down.
            return isViewShow(ACCOUNT_VIEW_PERSONAL_INFO_PAGE, SEX);
        }

        // 个性签名
        public static boolean isShowPersonalSignature() {
            return isViewShow(ACCOUNT_VIEW_PERSONAL_INFO_PAGE, PERSONAL_SIGNATURE);
        }

        // 账号安全
        public static boolean isShowAccountSecurity() {
            return isViewShow(ACCOUNT_VIEW_PERSONAL_INFO_PAGE, ACCOUNT_SECURITY);
        }

        // 账号类型
        public static boolean isShowAccountType() {
            // The mine-settings-home checks share one list; account type, change enterprise and
            // create enterprise are shown while that list is unset.
            return isViewShow(ACCOUNT_VIEW_MINE_SETTINGS_HOME, ACCOUNT_TYPE);
        }

        // 显示是否切换企业
        public static boolean isShowChangeEnterprise() {
            return isViewShow(ACCOUNT_VIEW_MINE_SETTINGS_HOME, CHANGE_ENTERPRISE);
        }

        // 企业资源
        public static boolean isShowEnterpriseResource() {
            // Defaults to hidden, so enterprise resource appears only when the stored list names
            // it.
            return isViewShow(ACCOUNT_VIEW_MINE_SETTINGS_HOME, ENTERPRISE_RESOURCE, false);
        }

        // 创建企业
        public static boolean isShowCreateEnterprise() {
            return isViewShow(ACCOUNT_VIEW_MINE_SETTINGS_HOME, CREATE_ENTERPRISE);
        }

        // 切换密码
        public static boolean isShowChangePassword() {
            // The change-item checks read the mine-personal-info list; password, name and gender
            // default to shown, while mobile and email below default to hidden.
            return isViewShow(ACCOUNT_VIEW_MINE_PERSONAL_INFO, CHANGE_PASSWORD);
        }

        // 切换姓名
        public static boolean isShowChangeName() {
            return isViewShow(ACCOUNT_VIEW_MINE_PERSONAL_INFO, CHANGE_NAME);
        }

        // 切换性别
        public static boolean isShowChangeGender() {
            return isViewShow(ACCOUNT_VIEW_MINE_PERSONAL_INFO, CHANGE_GENDER);
        }

        // 切换手机号
        public static boolean isShowChangeMobile() {
            // Stays hidden while the list is unset, and shows only once a stored list contains
            // "change_mobile"; the email check below works the same way.
            return isViewShow(ACCOUNT_VIEW_MINE_PERSONAL_INFO, CHANGE_MOBILE, false);
        }

        // 切换邮箱
        public static boolean isShowChangeEmail() {
            return isViewShow(ACCOUNT_VIEW_MINE_PERSONAL_INFO, CHANGE_EMAIL, false);
        }
    }
}
