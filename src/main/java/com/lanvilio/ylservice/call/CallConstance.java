/*
 * Collects call and meeting result codes as compile-time constants with no methods or state;
 * because they are constant expressions, users compile the values in, so changing one means
 * recompiling every class that reads it. The integers form families: 405xxx reasons for refused,
 * cancelled or hung-up calls, FINISH_EVENT values 0 to 4, 9xxxxx business codes for calls and
 * meetings, and 408xxx codes for rtc sessions upgraded to meetings. Names do not map to unique
 * values: BIZCODE_MEETING_UPGRADE_ERROR and BIZCODE_MEETING_REMOVE_BY_HOST are both 901320, so a
 * switch cannot list both, and BIZCODE_MEETING_FINISH_BY_SELF equals 900200, the code
 * CallbackHelper treats as success.
 */
package com.lanvilio.ylservice.call;

public class CallConstance {

    /**
     * Same value, -1, as REASON_UNKNOW, though the two belong to unrelated groups.
     */
    public static final int VIDEO_ID_LOCAL = -1;

    //程序内部未知
    public static final int REASON_UNKNOW = -1;
    /**
     * Reason codes all start with 405: 40500x are refusals, 40502x cancellations and 4051xx
     * hang-ups, so the range alone tells the kind of ending.
     */
    public static final int REASON_REFUSEBYUSER = 405001;           //用户拒绝
    public static final int REASON_REFUSEBYCAPABILITY = 405002;     //设备能力不足拒绝
    public static final int REASON_CANCELBYUSER = 405021;           //用户取消
    public static final int REASON_CANCELBYTIMEOUT = 405022;        //呼叫超时被取消
    public static final int REASON_CANCELBYACCOUNTOFFLINE = 405023; //账号不在线被取消
    public static final int REASON_HANGUPBYUSER = 405101;           //用户挂断
    public static final int REASON_HANGUPBYACCOUNTOFFLINE = 405102; //账号不在线挂断终端
    public static final int REASON_HANGUPBYICERESTARTFAILED = 405103;//媒体ICE重启失败被挂断
    public static final int REASON_HANGUPBYMEDIABROKEN = 405104;    //媒体协商失败
    public static final int REASON_HANGUPBYREFERDONE = 405105;      //咨询呼叫转为正常呼叫
    public static final int REASON_HANGUPBYREPLACEDONE = 405106;    //替换成功，对旧电话自动执行hangup
    public static final int REASON_HANGUPBYREFERTOMEETING = 405107; //电话升级到会议后后台finish掉

    public static final String CAMERA_TAG_MEETING = "Meeting";
    /**
     * Negative like REASON_UNKNOW, so it cannot collide with the positive codes in this class.
     */
    public static final int CUSTOM_ERROR_AUDIO_OCCUPY = -3;//服务自定义错误码（通信码的相反值）

    /**
     * Finish events run consecutively from 0 to 4, local and remote alternating for hang-up and
     * refuse; there is no remote cancel value in this group.
     */
    public static final int FINISH_EVENT_LOCAL_HANGUP = 0;
    public static final int FINISH_EVENT_REMOTE_HANGUP = 1;
    public static final int FINISH_EVENT_LOCAL_REFUSE = 2;
    public static final int FINISH_EVENT_REMOTE_REFUSE = 3;
    public static final int FINISH_EVENT_LOCAL_CANCEL = 4;

    /**
     * Call-flow business codes in the 9024xx range; CallbackHelper reports each of these through
     * onFailure, since only 900200 counts as success there.
     */
    public static final int BIZCODE_CALL_END_BY_LOCAL = 902404;//呼叫本端结束
    public static final int BIZCODE_HANGUP_BY_REPLACE_DONE = 902407;//已替换，旧的会自动调挂断
    public static final int BIZCODE_HANGUP_BY_TIME_OUT = 902415;//呼叫超时
    /**
     * The two redirect values differ only by one, 902425 and 902424, and are declared out of
     * numeric order.
     */
    public static final int BIZCODE_REDIRECT_TO_JOIN_MEETING=902425;//呼叫模块重定向入会接口
    public static final int BIZCODE_HANGUP_BY_REDIRECT_MEETING=902424;//被重定向入会结束
    public static final int BIZCODE_CALL_END_BY_REMOTE_CANCEL = 902421;//呼叫远端cancel（取消）

    /**
     * 902430 lies outside the 902404 to 902425 block declared above it.
     */
    public static final int BIZCODE_TRANSFER_CALL = 902430;//转移到别人

    public static final int BIZCODE_901387 = 901387;
    public static final int BIZCODE_901389 = 901389;

    /**
     * 直播、点播任务冲突
     */
    public static final int BIZCODE_MEETING_CONFLICT = 901339;
    /**
     * 直播、点播任务冲突，但支持结束
     */
    public static final int BIZCODE_MEETING_CONFLICT_SUPPORT_FINISH = 901340;
    /**
     * 设备升级失败
     */
    public static final int BIZCODE_MEETING_UPGRADE_ERROR = 901320;

    /**
     * 凭证过期
     */
    public static final int BIZCODE_MEETING_CREDENTIAL = 901385;
    /**
     * 账号不存在
     */
    public static final int BIZCODE_PHONE_NUMBER_NOT_EXIST = 901003;
    /**
     * 非法手机号
     */
    public static final int BIZCODE_MEETING_PHONE_ERROR = 901024;
    /**
     * 非法邮箱
     */
    public static final int BIZCODE_MEETING_EMAIL_ERROR = 901046;
    /**
     * 以主持人身份结束会议
     */
    public static final int BIZCODE_MEETING_FINISH_BY_SELF = 900200;
    /**
     * 以主持人身份结束会议
     */
    public static final int BIZCODE_MEETING_END_BY_HOST = 901314;
    /**
     * 被限制入会地区
     */
    public static final int BIZCODE_MEETING_OPEN_ONLY_SPECIFIED_RANGE = 901382;
    /**
     * 创建会议没有开通国内加密服务
     */
    public static final int BIZCODE_MEETING_OPEN_ONLY_COUNTRY_ENCRYPTION = 901383;
    /**
     * 投影rtc升级视频会议成功
     */
    public static final int BIZCODE_MEETING_UPGRADE_FROM_PROJECTION = 408107;


    /**
     * 白板rtc升级视频会议成功
     */
    public static final int BIZCODE_MEETING_UPGRADE_FROM_WHITEBOARD = 408106;


    /**
     * 密码错误
     */
    public static final int BIZCODE_MEETING_PASSWORD_ERROR = 901309;
    /**
     * 被房间外主持人踢出会议
     */
    public static final int BIZCODE_MEETING_REMOVE_BY_HOST = 901320;
    /**
     * 断网被踢
     */
    public static final int BIZCODE_MEETING_NET_DISCONNECT = 901330;
    /**
     * 设备切换被踢
     */
    public static final int BIZCODE_MEETING_BY_DEVICE_CHANGE = 901391;
    /**
     * 保活失败被踢
     */
    public static final int BIZCODE_MEETING_KEEP_ALIVE_FAILED = 902064;
    /**
     * BE相关错误码
     * 错误 ：会议号不存在
     */
    public static final int BIZCODE_MEETING_NUMBER_NOT_EXIST = 901407;
    /**
     * BE加密相关
     * BE无法获取到对称加密密钥
     */
    public static final int BIZCODE_BE_HOST_KEY_ERR = 901392;
    /**
     * Has no doc comment of its own and lies at 900599, outside the 9013xx block of the other BE
     * codes around it.
     */
    public static final int BIZCODE_BE_HOST_KEY_ERR_TWO = 900599;
    /**
     * BE主端已经进入
     */
    public static final int BIZCODE_BE_HOST_EXIST = 901393;
    /**
     * 允许被踢出房间
     */
    public static final int BIZCODE_BE_HOST_CLOSE = 901395;
    /**
     * 已在会议中
     */
    public static final int BIZCODE_MEETING_IN_MEETING = 901376;
    /**
     * 等待主持人批准
     */
    public static final int BIZCODE_MEETING_WAITING_HOST = 901354;
    /**
     * 自动批准
     */
    public static final int BIZCODE_MEETING_AUTO_APPROVAL_MODE = 901374;
    /**
     * 手动批准
     */
    public static final int BIZCODE_MEETING_MANUAL_APPROVAL_MODE = 901375;
    /**
     * 准备阶段
     */
    public static final int BIZCODE_MEETING_PREPARE_MODE = 901810;
    /**
     * 会议达到最大数字上限，无法继续创建
     */
    public static final int BIZCODE_MAXIMUM_LIMIT_REACH = 901846;
    /**
     * 无权限查询上会账号
     */
    public static final int BIZCODE_PHONE_NOT_PERMISSION = 902433;
    /**
     * 无法获取上次通话记录
     */
    public static final int BIZCODE_MEETINGHISTORY_NO_RECOVERYINFO = 902508;
    /**
     * 恢复信息未准备好
     */
    public static final int BIZCODE_MEETINGHISTORY_RECOVERY_INFO_NOT_READY = 902511;

    /**
     * 视频中断
     */
    public static final int BIZCODE_MEETING_VIDEO_BROKEN = 902513;

    /**
     * 音频中断
     */
    public static final int BIZCODE_MEETING_AUDIO_BROKEN = 902512;

    /**
     * 共享中断
     */
    public static final int BIZCODE_MEETING_SHARE_BROKEN = 902514;
    /**
     * 会议最大人数或周期性会议达到上限
     */
    public static final int BIZCODE_MEETING_OUT_OF_MAX_NUMBER = 901808;

    /**
     * 投影升级rtc取消成功
     */
    public static final int BIZ_PROJECTION_UPGRADE_TO_MEETING_FINISHED = 902524;

}
