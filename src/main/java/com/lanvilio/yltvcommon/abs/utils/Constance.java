/*
 * Holds shared constants: integer mode, notification and limit values, string keys, and
 * file-system paths. Most fields are compile-time constants that the compiler copies into callers,
 * so reading them never runs this class's initializer. The path fields are the exception.
 * WORK_DIR_PATH, the two paths built from it, and PATH_PICTURE_SAVE are computed when the class is
 * first initialized. The first read of any of them therefore calls AppWrapper.getApp() and the
 * external-storage lookup, and needs AppWrapper.getApp() to return a usable object by then.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.os.Environment;

import com.lanvilio.base.AppWrapper;

public class Constance {
    /**
     * The mode types are the distinct ints 0, 1, 2 and 4. NOTIFY_TYPE_CHAT below also equals 2, so
     * a raw value of 2 can only be told apart by the key or field that carries it.
     */
    public static final int MODE_TYPE_NONE = 0;
    public static final int MODE_TYPE_USER = 1;
    public static final int MODE_TYPE_GROUP = 2;
    public static final int NOTIFY_TYPE_CHAT = 2;
    public static final int MODE_TYPE_MY_DEVICE = 4;
    /**
     * Keys are plain literals, so renaming one changes the name used to write and read a value;
     * anything already stored under the old name would no longer be found through it.
     */
    public static final String KEY_IS_FIRST_IN = "IsFirstIn";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_GROUP_ID = "key_group_id";
    public static final String KEY_NOTIFY_TYPE = "NotifyType";
    public static final String KEY_NOTIFY_RECENT_MSG = "NotifyRecentMsg";
    public static final String KEY_IS_LOAD_PICTURE_IN_4G = "IS_LOAD_PICTURE_IN_4G";
    public static final String KEY_CONFIG_TRAFFIC_REMIND = "CONFIG_TRAFFIC_REMIND";
    public static final String DATA_KEY = "data_key";
    public static final String PARAM_KEY = "param_key";
    public static final String PARAM_TYPE = "param_type";
    /**
     * Resolved once, during class initialization, and never refreshed. If AppWrapper.getApp()
     * throws or returns null, initialization fails, and every later use of the class throws
     * NoClassDefFoundError.
     */
    public static final String WORK_DIR_PATH = AppWrapper.getApp().getCacheDir().getAbsolutePath();
    /**
     * Not a compile-time constant because it joins a runtime value: a cache directory of <cache>
     * gives <cache>/cropPicture.
     */
    public static final String PATH_CROP_PICTURE_DIR = WORK_DIR_PATH + "/cropPicture";
    //进入app剪切出的头像保存的位置,压缩版头像信息
    public static final String PATH_UPLOAD_CACHE_PIC = WORK_DIR_PATH + "/files";
    public static final int GROUP_ADD_MEMBER_MIN_LIMIT = 2;
    public static final int FAVORITE_MAX_LIMIT = 200;
    public static final int MEETING_MAX_LIMIT = 100;
    /**
     * The value is applied with its sign exactly as written here.
     */
    public static final int RECENT_GROUP_NTF_PAGE_SIZE = -50;//最近群组列表,最初请求的会话通知个数
    public static final int PUBLIC_GROUP_SEARCH_PAGE_SIZE = 15;//搜索公共群的默认pagesize
    public static final String KEY_IS_EXPERIENCE_DIALOG_SHOWED = "isExperienceDialogShowed";
    public static final String KEY_HAS_SHOW_TEAMS_BOTTOM_TIPS = "hasShowTeamsBottomTips";
    public static final String KEY_HAS_SHOW_MEETING_BOTTOM_TIPS = "hasShowMeetingBottomTips";
    public static final String KEY_HAS_SHOW_PHONE_BOTTOM_TIPS = "hasShowPhoneBottomTips";
    /**
     * Concatenating the File calls its toString, so this is the external storage path followed by
     * the folder name, fixed at class initialization.
     */
    public final static String PATH_PICTURE_SAVE = Environment.getExternalStorageDirectory() + "/LanvilioMeeting";//整个app中拍照和保存图片的路径
    public static final String KEY_IS_RESET_EDIT_TEXT = "key_is_reset_edit_text";//点击相机功能，返回activity时，是否需要去掉edittext内容
    public static final String KEY_IS_SEND_TEXT = "is_send_text";//是否需要发送文本
    public static final String FLAG_LOGIN_SUCCESS = "flag_login_success";
    public static final String FLAG_LOGIN_OUT = "FLAG_LOGIN_OUT";
    public static final String SESSION_TAB = "session_tab";
    /**
     * EXTRA_ARG1 to EXTRA_ARG6 are generic numbered keys with no meaning of their own; the sender
     * and the receiver must agree on what each slot holds.
     */
    public static final String EXTRA_ARG1 = "extra_arg1";
    public static final String EXTRA_ARG2 = "extra_arg2";
    public static final String EXTRA_ARG3 = "extra_arg3";
    public static final String EXTRA_ARG4 = "extra_arg4";
    public static final String EXTRA_ARG5 = "extra_arg5";
    public static final String EXTRA_ARG6 = "extra_arg6";

    /**
     * Both suffixes begin with an apostrophe-s, so they read as a possessive when placed directly
     * after a name, giving "<name>'s video conference".
     */
    public static final String CONFERENCE_SUFFIX = "'s video conference";
    public static final String CONFERENCE_SUFFIX_AUDIO = "'s audio conference";

    /**
     * 每次转发的最大限制数
     */
    public static final int FORWARD_MEMBER_MAX_LIMIT = 10;
    /**
     * 转发分享单次转发消息最大限制
     */
    public static final int FORWARD_SHARE_MSG_LENGTH_LIMIT = 2000;
    /**
     * 转发、分享消息标识
     */
    public static final String FORWARD_ACTION_TYPE = "FORWARD_ACTION_TYPE";

    /**
     * 默认群名称最大字数
     */
    public static final int GROUP_DEFAULT_NAME_MAX_SIZE = 50;
    /**
     * 默认群公告最大字数
     */
    public static final int GROUP_DEFAULT_ANNOUNCE_MAX_SIZE = 1000;

    /**
     * 用于网页选择回传数据
     */
    public static final String KEY_DATA = "key_data";
    /**
     * 用于网页选择回传数据
     */
    public static final String KEY_WEB_SELECT_FILTER = "key_web_select_filter";

    /**
     * 用于发起群聊
     */
    public static final String KEY_ROOM_TYPE_LIST = "key_room_type_list";

    /**
     * 用于选择列表，选择最大数
     */
    public static final String KEY_MAX_SELECT = "key_max_select";

    /**
     * 用于选择列表，是否显示隐藏的
     */
    public static final String KEY_IS_SELECTED_LIST_SHOW_EXCLUDED = "key_is_selected_list_show_excluded";

    /**
     * 用于选择列表，排除的用户信息
     */
    public static final String KEY_SELECTED_USER_LIST = "key_selected_user_list";

    /**
     * 类型,短信，密码
     */
    public static final String KEY_LOGIN_TYPE = "key_login_type";

    /**
     * 区号
     */
    public static final String KEY_AREA_CODE = "key_area_code";

    /**
     * 普通密码Standard
     */
    public static final String TYPE_PWD ="type_pwd";

    /**
     * 短信验证码TypeSMS
     */
    public static final String TYPE_SMS ="type_sms";

    /**
     * 用于登录，是否开发模式
     */
    public static final String KEY_DEVELOP = "DEVELOP";

    /**
     * 中断URL信息地址
     */
    public static final String INTERRUPT_URL_ADDRESS = "ymeeting://app";

    /**
     * 用于联系人配置
     */
    public static final String KEY_CONTACT_CONFIG = "key_contact_config";

    /**
     * 虚拟根节点（多租户）
     */
    public static final String VIRTUAL_ROOT_NODE_ID = "VIRTUAL_ROOT_NODE_ID";

    /**
     * 管理员模式
     */
    public static final String KEY_SOURCE_MANAGER = "sourceManager";

    /**
     * 当前登录用户id
     */
    public static final String KEY_CURRENT_USER_ID = "key_current_user_id";

    /**
     * 组织结构
     */
    public static final String KEY_CURRENT_ORG_NODE = "currentOrgNode";

    /**
     * 用于限制创建房间时成员个数
     */
    public static final String KEY_MEMBER_LIMIT = "memberLimit";

    /**
     * 即时会议上层传递参数
     */
    public static final String KEY_MEETING_NOW_INVITE_DATA = "key_meeting_now_invite_data";

    /**
     * 会议开启类型
     */
    public static final String KEY_MEETING_ROOM_TYPE = "key_meeting_room_type";
    /**
     * 会议Id
     */
    public static final String KEY_MEETING_ROOM_ID = "key_meeting_room_id";

    /**
     * 是否视频会议
     */
    public static final String KEY_IS_VIDEO = "key_is_video";

    /**
     * 用于检查群聊人数是否可添加 false 可添加 ；true不可添加；默认不可添加
     */
    public static final String PARAM_KEY_GROUP_ENABLE = "param_key_group_enable";

    /**
     * 用于个人联系人过滤在线、设备、群
     */
    public static final String KEY_PERSONAL_CONTACT_FILTER_TYPES = "key_personal_contact_filter_types";

}
