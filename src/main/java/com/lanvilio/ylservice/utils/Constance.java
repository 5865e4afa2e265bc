/*
 * Collects shared constants: log-line fragments, intent and preference keys, tab ids, size limits,
 * local file paths, and server or local result codes. Being an interface, every field is
 * implicitly public static final. The literal int and String fields are compile-time constants
 * copied into each class that reads them, so changing one means rebuilding those readers. The path
 * fields are not constants: they are computed once, when the interface is first initialized, and
 * need the application object from AppWrapper to be available at that moment.
 */
package com.lanvilio.ylservice.utils;

import com.lanvilio.base.AppWrapper;

public interface Constance {

    /**
     * Holds the four-letter text "null", not a null reference; it equals what String.valueOf
     * returns for a null object, so it can be compared with text built that way.
     */
    String NULL = "null";

    /**
     * Any branch guarded by this flag stays inactive while it is false.
     */
    boolean DEBUG_TOUCH_FLOW = false;

    //region log tag and level
    String BRACKET_LEFT = "[";
    /**
     * Closing fragments carry a trailing space, so BRACKET_LEFT + "Meeting" + BRACKET_RIGHT gives
     * "[Meeting] " and the next fragment can follow directly.
     */
    String BRACKET_RIGHT = "] ";
    /**
     * Pairs with BRACKET_RIGHT_CID: wrapping an id of 5 gives "(#5) ".
     */
    String BRACKET_LEFT_CID = "(#";
    String BRACKET_RIGHT_CID = ") ";
    String BRACKET_LEFT_EVENT = "$[";
    String BRACKET_LEFT_METHOD = " [";
    /**
     * The get and set prefixes differ only in their first character, "-" versus "+", so lines
     * started with either can be told apart.
     */
    String BRACKET_LEFT_GET = "-[";
    String BRACKET_LEFT_SET = "+[";
    String SUCCESS = "=> Success ";
    String FAILURE = "=> Failure ";
    String CALL_BACK_RELEASE = " callBack release";
    String MSG = " msg:";
    String EXCEPTION = " Exception: ";
    String RESPONSE_DATA = "rspData:";
    String RESPONSE_EMPTY_DATA = "responseData: []";
    String ERROR_MODEL = " errorModel:";
    String BIZ_CODE = "bizCode:";

    String LINE_BREAK = "\n";
    String COLON = ":";
    String COMMA = ", ";
    String EMPTY_STR = "";
    String HASH_TAG = " @";

    //endregion

    //region   home activity
    int TAB_MEETING = 1;
    /**
     * Tab ids are consecutive from 1 to 6 and all distinct, so each can be its own switch label.
     */
    int TAB_MESSAGE = 2;
    int TAB_CONTACT = 3;
    int TAB_CALL = 4;
    int TAB_APP_CENTER = 5;
    int TAB_SCHEDULE = 6;
    String KEY_CURRENT_USER_ID = "key_current_user_id";
    /**
     * These ints start at 101, so they do not overlap the tab ids above.
     */
    int KEY_GET_MIC_ENERGY = 101;
    int KEY_MIC_VIEW_CHANGE_ALPHA = 102;

    //endregion
    String PARAM_KEY = "param_key";
    String PARAM_KEY_GROUP_ENABLE = "param_key_group_enable";
    String PARAM_TYPE = "param_type";
    String KEY_GROUP_ID = "key_group_id";
    String KEY_GROUP_TYPE = "key_group_type";
    //region   meeting activity
    String KEY_MEMBER_LIMIT = "memberLimit";
    //endregion
    //region   message core  消息模块相关
    int NOTIFY_TYPE_CHAT = 2;
    /**
     * Zero marks an invalid id, so any valid id is non-zero; DEFAULT_GROUP_CHAT_ID shares the same
     * value.
     */
    int CID_INVALID = 0;
    //endregion
    //region   contact and scheme 联系人/公司架构相关
    String KEY_USER_NAME = "key_user_name";
    String KEY_USER_ID = "key_user_id";
    String KEY_SCHEME_DATA = "key_scheme_data";
    String KEY_SELECTED_USER_LIST = "key_selected_user_list";
    String KEY_CURRENT_ORG_NODE = "currentOrgNode";

    //endregion
    //region  contact select  通用选人组件
    String KEY_MAX_SELECT = "key_max_select";
    String KEY_IS_RESET_EDIT_TEXT = "key_is_reset_edit_text";
    String KEY_ROOM_TYPE_LIST = "key_room_type_list";
    String KEY_IS_SELECTED_LIST_SHOW_EXCLUDED = "key_is_selected_list_show_excluded";
    String KEY_ENABLE_SELECT_CUSTOM_FIELD = "key_enable_select_custom_field";
    String KEY_TRANFER_NUMBER = "key_tranfer_number";
    String KEY_DATA = "key_data";
    String KEY_WEB_SELECT_FILTER = "key_web_select_filter";
    String KEY_IS_CHECK_NOTIFICATION_OPEN = "isCheckNotificationOpen";

    /**
     * 支持类型
     */
    String KEY_WEBSELECT_MODE = "key_webselect_mode";

    String KEY_WEBSELECT_GROUP_MEMBER_SUPPORT = "key_webselect_group_member_support";
    String KEY_WEBSELECE_CONFIG = "key_webselece_config";

    /**
     * 搜索类型文字
     */
    String KEY_WEBSELECT_SEARCH_HOLDER = "key_webselect_search_holder";

    /**
     * 设置页
     */
    String KEY_HAS_SHOW_MEETING_BOTTOM_TIPS = "hasShowMeetingBottomTips";
    String KEY_HAS_SHOW_PHONE_BOTTOM_TIPS = "hasShowPhoneBottomTips";
    String KEY_HAS_SHOW_TEAMS_BOTTOM_TIPS = "hasShowTeamsBottomTips";
    //endregion

    //region  session
    String KEY_NOTIFY_TYPE = "NotifyType";
    String KEY_NOTIFY_RECENT_SESSION_ID = "NotifyRecentSessionId";

    String KEY_MEETING_ROOM_TYPE = "key_meeting_room_type";
    String KEY_HOME_VIEW_TYPE = "key_home_view_type";

    String KEY_PERSONAL_CONTACT_FILTER_TYPES = "key_personal_contact_filter_types";

    String KEY_AREA_CODE = "key_area_code";
    String KEY_IS_AUTO_LOGIN = "isAutoLogin";
    String KEY_IS_VIDEO_SETTING_GET = "isVideoSettingGet";

    /**
     * bizCode
     */
    int BIZCODE_UNKNOWN = -1;
    /**
     * Server codes are mostly six-digit values in the 900000s; BIZCODE_DOMAIN_ERROR has eight
     * digits and BIZCODE_UNKNOWN is -1, outside that range.
     */
    int BIZCODE_SUCCESS = 900200;
    int BIZCODE_NETWORK_ERROR = 900408;
    int BIZCODE_SMS_ERROR = 901014;
    /**
     * Same value as BIZCODE_900500, so both names match one code, and the two cannot both be case
     * labels in one switch.
     */
    int BIZCODE_VERIFY_900500 = 900500;
    int BIZCODE_VIDEO_SEND_REACH_LIMIT = 901396;
    int BIZCODE_PARTICIPANT_TO_AUDIENCE = 901352;
    int BIZCODE_ACCOUNT_PERMISSION = 901123;
    int BIZCODE_MEETING_SETTING_LOCKED = 901388;
    int BIZCODE_REACH_MAX_FREE_TIME = 901452;
    /**
     * 901200 is also TRANSCRIPTION_SERVICE_HAS_BEEN_REACHED and BIZCODE_901200; a comparison
     * against this value cannot tell those meanings apart.
     */
    int BIZCODE_REACH_MAX_FREE_PERSON_COUNT = 901200;
    /**
     * Shares 902529 with BIZCODE_902529.
     */
    int BIZCODE_RECORD_HIDE_TIP = 902529;
    int BIZCODE_CALL_NOT_FOUND = 902400;
    int BIZCODE_DOMAIN_ERROR = 90100011;
    int BIZCODE_LOGIN_FREQUENT = 901025;
    int BIZCODE_FILE_EXIST = 902301;
    int BIZCODE_NO_PASSWORD_LOGIN = 901080;
    int BIZCODE_NO_PASSWORD_TWO_FACTORS_ERROR = 902018;

    // 自动退出登录原因
    int BIZCODE_AUTO_LOGOUT_SCREEN_OFF = 2;
    int BIZCODE_AUTO_LOGOUT_TIME_EXPIRE = 7;
    int BIZCODE_AUTO_LOGOUT_USB_KEY_DETACHED = 8;


    int TRANSCRIPTION_SERVICE_NOT_AVAILABLE = 900503;
    //转写服务最大时长
    int TRANSCRIPTION_SERVICE_HAS_BEEN_REACHED = 901200;

    //会议使用范围不同
    int BIZCODE_ORGANIZATION_ON_ANOTHER_MEETING = 901520;
    //密码错误
    int BIZCODE_PWD_ERROR = 901000;
    int BIZCODE_ACCOUNT_NOT_EXIST = 901003;

    //注销操作冷却中，请稍后重试
    int BIZCODE_REGISTER_CANCELLING = 901022;

    //出现双因子验证界面
    int BIZCODE_TWO_FACTOR_AUTH = 901055;
    //登陆人数限制
    int BIZCODE_LOGIN_LIMIT = 901052;
    //需手动输双因子，刷新uuid
    int BIZCODE_TWO_FACTOR_RELOGIN = 901057;

    int BIZCODE_PARTICIPANT_SWITCH_BREAKROOM = 901854;
    int BIZCODE_PARTICIPANT_TO_LOBBY = 901350;      //参会者移至等待室
    /**
     * File result codes run 1001 to 1005, and INSERT_WHITBOARD_FAIL continues the run at 1006.
     */
    int CODE_FILE_EMPTY = 1001;          //空文件
    int CODE_FILE_NOT_EXIT = 1002;       //目标文件不存在
    int CODE_FILE_DEST_FILE_EXIT = 1003; //创建文件，目标文件已存在
    int CODE_FILE_CREATE_FILE_FAILURE = 1004; //创建文件失败
    int CODE_FILE_COPY_FILE_FAILURE = 1005; //复制文件失败
    int INSERT_WHITBOARD_FAIL = 1006; //向白板插入图片失败
    int CONTACT_SEARCH_MAX_LIMIT = 100;
    int GROUP_DEFAULT_NAME_MAX_SIZE = 50;
    int MEETING_MAX_LIMIT = 100;
    /**
     * Unlike the mobile-number limit code next to it, this one is negative, so a check for the
     * server range alone misses it.
     */
    int IMPORT_EMAIL_NUM_OUT_LIMIT = -100111;
    int IMPORT_MOBILE_NUM_OUT_LIMIT = 901747;
    int GROUP_ADD_MEMBER_MIN_LIMIT = 2;
    int GROUP_NAME_CREATE_MEMBER_LIMIT = 2;
    int DEFAULT_GROUP_CHAT_ID = 0;
    int SCREEN_WIDTH_MAX_COUNT = 4;
    /**
     * -1 is also BIZCODE_UNKNOWN and VIDEO_ID_LOCAL; the custom error codes run downward -1, -2,
     * -3.
     */
    int CUSTOM_ERROR_CODE = -1;
    int CUSTOM_ERROR_FILE_TOOLARGE = -2;
    int CUSTOM_ERROR_AUDIO_OCCUPY = -3;


    String FORWARD_ACTION_TYPE = "FORWARD_ACTION_TYPE";

    String INTERRUPT_SSO_LOGIN = "ssoLogin";

    // SSO Deeplink 相应参数
    String SSO_CODE = "code";
    String SSO_STATE = "state";
    String SSO_DOMAIN = "domain";

    /**
     * With a files directory of F this is F + "/saveData", and PATH_SAVE_MEMBER becomes F +
     * "/saveData/member.text".
     */
    String PATH_SAVE_MEMBER_DIR = AppWrapper.getApp().getFilesDir().getAbsolutePath() + "/saveData";
    String PATH_SAVE_MEMBER = PATH_SAVE_MEMBER_DIR + "/member.text";
    String CONTACT_CONPANY_NODE_KEY = "CONTACT_CONPANY_NODE_KEY";

    /**
     * A class name kept as text, so the compiler does not catch a rename or move of that class;
     * the string must be updated by hand.
     */
    String ASSIST_ACTIVITY_PATH = "com.lanvilio.yltvtalk.abs.MeetingCallAssistDisplayActivity";
    /**
     * The crop and upload paths below are built from this cache directory, so it must stay
     * declared before them, as Java rejects forward references between these initializers.
     */
    String WORK_DIR_PATH = AppWrapper.getApp().getCacheDir().getAbsolutePath();
    String PATH_CROP_PICTURE_DIR = WORK_DIR_PATH + "/cropPicture";
    int VIDEO_ID_LOCAL = -1;
    int CLOUD_WINDOW_MARGIN = 46;
    int CLOUD_WINDOW_LAND_MARGIN = 24;
    int WINDOW_MARGIN = 54;
    int WINDOW_LAND_MARGIN = 32;
    int WINDOW_WIDTH = 112;
    /**
     * Written as a sum but still a compile-time constant of 125.
     */
    int WINDOW_HEIGHT = 90+35;
    String PATH_UPLOAD_CACHE_PIC = WORK_DIR_PATH + "/files";
    String KEY_LOG_COUNT = "KEY_LOG_COUNT";
    String KEY_LOG_SIZE = "KEY_LOG_SIZE";
    String EXTRA_ARG1 = "extra_arg1";
    String EXTRA_ARG2 = "extra_arg2";
    String EXTRA_ARG3 = "extra_arg3";
    String EXTRA_ARG4 = "extra_arg4";
    String EXTRA_ARG5 = "extra_arg5";
    String EXTRA_ARG6 = "extra_arg6";
    String EXTRA_CANEXTENSIONEMPTY = "extra_canextensionempty";
    String Mobile = "Mobile";
    String MobileNo = "MobileNo";
    String ON_PASSWORD_NEED_SET_HINT = "onPasswordNeedSet";
    String KEY_CONTACT_SHOW_FILE_ASSIST = "key_contact_show_file_assist";
    String KEY_MEETING_NOW_INVITE_DATA = "key_meeting_now_invite_data";
    String KEY_MEETING_SESSION_ID = "key_meeting_session_id";
    String KEY_IS_EXPERIENCE_DIALOG_SHOWED = "isExperienceDialogShowed";

    /**
     * 重新登录
     */
    int BIZCODE_AUTO_LOGOUT_SCREEN_OFF_DIALOG = 902112;

    int BIZCODE_UNABLE_CONNECT_SERVER = 900599;

    int BIZCODE_REACH_MAX_FREE_COUNT = 901522;

    // 按数值命名的 bizCode
    int BIZCODE_900412 = 900412;
    int BIZCODE_900500 = 900500;
    int BIZCODE_901004 = 901004;
    int BIZCODE_901009 = 901009;
    int BIZCODE_901010 = 901010;
    int BIZCODE_901011 = 901011;
    int BIZCODE_901053 = 901053;
    int BIZCODE_901070 = 901070;
    int BIZCODE_901081 = 901081;
    int BIZCODE_901084 = 901084;
    int BIZCODE_901086 = 901086;
    int BIZCODE_901200 = 901200;
    int BIZCODE_901364 = 901364;
    int BIZCODE_901387 = 901387;
    int BIZCODE_901392 = 901392;
    int BIZCODE_901393 = 901393;
    int BIZCODE_901395 = 901395;
    int BIZCODE_901408 = 901408;
    int BIZCODE_901512 = 901512;
    int BIZCODE_901843 = 901843;
    int BIZCODE_901855 = 901855;
    int BIZCODE_901860 = 901860;
    int BIZCODE_902004 = 902004;
    int BIZCODE_902075 = 902075;
    int BIZCODE_902076 = 902076;
    int BIZCODE_902077 = 902077;
    int BIZCODE_902112 = 902112;
    int BIZCODE_902309 = 902309;
    int BIZCODE_902403 = 902403;
    int BIZCODE_902504 = 902504;
    int BIZCODE_902505 = 902505;
    int BIZCODE_902506 = 902506;
    int BIZCODE_902507 = 902507;
    int BIZCODE_902529 = 902529;
    int BIZCODE_902534 = 902534;
    int BIZCODE_903107 = 903107;
    int BIZCODE_903116 = 903116;
    int BIZCODE_903117 = 903117;
    int BIZCODE_903118 = 903118;
    int BIZCODE_903121 = 903121;
    int BIZCODE_903304 = 903304;
    int BIZCODE_908103 = 908103;
    int BIZECODE_902003 = 902003;


    int BIZCODE_TIMESTAMP_EXPIRED = 902107;

    int BIZCODE_MESSAGE_IS_TOO_LARGE_TO_OPERATE = 903509;

    /**
     * 901853 sits directly below the 901854 of BIZCODE_PARTICIPANT_SWITCH_BREAKROOM; the two are
     * distinct values despite the similar names.
     */
    int BIZCODE_PARTICIPANT_SWITCH_BREAKROOM_1 = 901853;

    int BIZCODE_ALREADY_HAS_ONE_FEEDBACK = 902008;

    /**
     * 没有同意用户协议和隐私政策
     */
    int BIZCODE_NOT_AGREE_POLICY = 902108;

    /**
     * 用户取消登陆
     */
    int BIZCODE_USER_CANCEL_LOGIN = 902110;

    /**
     * 更新用户协议
     */
    int BIZCODE_POLICY_UPDATE = 902109;
    /**
     * 901088 differs from every other code here, including the nearby 901080, 901081, 901084 and
     * 901086, so it can be matched on its own.
     */
    int BIZCODE_ONE_KEY_LOGIN_FAIL = 901088;

}
