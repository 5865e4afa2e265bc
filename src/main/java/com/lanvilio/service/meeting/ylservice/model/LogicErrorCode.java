/*
 * Holds the error codes the meeting service layer reports, grouped by feature area: general
 * network errors, chat and file transfer, message handling, service notifications, scheduling,
 * meeting groups, contact search, and a few account and favorites codes. Each constant is a fixed
 * value that callers compare against a returned code. Only one value is computed when the class
 * loads, a string built from NETWORK_ERROR. Most codes follow the six-digit layout in the class
 * comment, so 601502 splits into prefix 601 and module part 502. The 2xxxxx, 4000x and -99 notify
 * codes do not follow it.
 */
package com.lanvilio.service.meeting.ylservice.model;

/**
 * 功能模块错误码
 *      1、单独模块院方维护
 *      2、错误码格式：  前三位：服务端定义的固定前缀 + 后三位：各模块自己定义
 */
public class LogicErrorCode {
    /**
     * 通用错误码
     */
    public static final int NETWORK_ERROR = 410004;   //网络错误
    /**
     * This is a different value from EXTRA_CONTACT_ERROR_CODE_411605, which also describes a
     * network timeout, so a check against 410400 alone does not match 411605.
     */
    public static final int NETWORK_TIMEOUT = 410400;   //网络超时

    /**
     * IM model error code
     */
    public static final int IM_ERROR_CODE_601000 = 601000; //IM数据缓存错误
    /**
     * The IM codes from 601000 to 601727 are ints, so they can be compared with == and used
     * directly as switch case labels.
     */
    public static final int IM_ERROR_CODE_601001 = 601001; //两人或者多人之间的聊天创建失败
    public static final int IM_ERROR_CODE_601002 = 601002; //信息发送失败。如果显示，用户可尝试重发。
    public static final int IM_ERROR_CODE_601003 = 601003; //多人会议中小于最大邀请人数
    public static final int IM_ERROR_CODE_601004 = 601004; //多人会议中的邀请人数小于当前会议的最大人数
    public static final int IM_ERROR_CODE_601005 = 601005; //图片资源下载失败
    public static final int IM_ERROR_CODE_601006 = 601006; //聊天文件未下载成功。
    public static final int IM_ERROR_CODE_601007 = 601007; //聊天文件下载失败。
    public static final int IM_ERROR_CODE_601008 = 601008; //聊天会话删除失败。
    public static final int IM_ERROR_CODE_601009 = 601009; //网络异常，下载消息附件资源失败。
    public static final int IM_ERROR_CODE_601010 = 601010; //用户没有打开多人聊天的开关。
    public static final int IM_ERROR_CODE_601105 = 601105; //pc端不在线，不支持推送。
    public static final int IM_ERROR_CODE_601710 = 601710; //群主未同意前，您还不是正式的群成员，不支持操作。
    public static final int IM_ERROR_CODE_601712 = 601712; //邀请的群成员已达上限。
    public static final int IM_ERROR_CODE_601713 = 601713; //无操作权限。
    public static final int IM_ERROR_CODE_601714 = 601714; //未成为正式成员不能添加群管理员。
    public static final int IM_ERROR_CODE_601727 = 601727; //只有群主才有权限执行操作
    /**
     * Unlike the int codes around them, the FILE_ERROR_CODE_6015xx constants are Strings, so
     * callers must compare them with equals(). Matching one against an int code such as 601502
     * needs a conversion first.
     */
    public static final String FILE_ERROR_CODE_601502 = "601502"; //下载云端资源时，资源已经过期或不存在
    public static final String FILE_ERROR_CODE_601506 = "601506"; //下载资源出错；
    public static final String FILE_ERROR_CODE_601507 = "601507"; //图片或视频压缩出错；
    public static final String FILE_ERROR_CODE_601550 = "601550"; //资源还未上传至云端，不可以执行重发操作；
    public static final String FILE_ERROR_CODE_601551 = "601551"; //资源已经存在消息队列，不能重发；
    public static final String FILE_ERROR_CODE_601552 = "601552"; //资源上传出错，需重新发送；
    public static final String FILE_ERROR_CODE_601553 = "601553"; //本地文件不存在，需重新选择；
    public static final String FILE_ERROR_CODE_601554 = "601554"; //视频不符合发送条件（格式或其他违法格式不支持，不符合mp4）
    public static final String FILE_ERROR_CODE_601555 = "601555"; //屏幕快照临时文件清除失败，直接显示不可用；
    public static final String FILE_ERROR_CODE_601556 = "601556"; //文件发送时提取图片MD5失败；
    public static final String FILE_ERROR_CODE_601557 = "601557"; //图片发送时提取图片长度宽度类型出错；
    public static final String FILE_ERROR_CODE_601558 = "601558"; //查询资源文件大小出错；
    public static final String FILE_ERROR_CODE_601559 = "601559"; //保存文件错误；
    public static final String FILE_ERROR_CODE_601560 = "601560"; //视频时长，现在限制为30分钟；
    public static final String FILE_ERROR_CODE_601561 = "601561"; //视频格式不对，现只能mp4；

    //PC消息通用错误码
    public static final int LOGIC_ERROR_CODE_601801 = 601801;    //用户不是群成员
    public static final int LOGIC_ERROR_CODE_601802 = 601802;    //缺失会话参数
    public static final int LOGIC_ERROR_CODE_601803 = 601803;    //找不到该会话
    public static final int LOGIC_ERROR_CODE_601804 = 601804;    //找不到该消息
    public static final int LOGIC_ERROR_CODE_601805 = 601805;    //超过每天划转的最大次数。
    public static final int LOGIC_ERROR_CODE_601806 = 601806;    //找不到该notice
    public static final int LOGIC_ERROR_CODE_601807 = 601807;    //自己不是群成员
    public static final int LOGIC_ERROR_CODE_601808 = 601808;    //非法会话类型
    public static final int LOGIC_ERROR_CODE_601809 = 601809;    //禁止操作
    public static final int LOGIC_ERROR_CODE_601810 = 601810;    //查无此会话
    /**
     * This code has the same description as LOGIC_ERROR_CODE_601804 but a separate value, so a
     * test against one of them does not match the other.
     */
    public static final int LOGIC_ERROR_CODE_601811 = 601811;    //找不到该消息
    public static final int LOGIC_ERROR_CODE_601812 = 601812;    //找不到文件
    public static final int LOGIC_ERROR_CODE_601813 = 601813;    //空文件
    public static final int LOGIC_ERROR_CODE_601814 = 601814;    //消息内容不支持格式化
    public static final int LOGIC_ERROR_CODE_601815 = 601815;    //type参数非法
    public static final int LOGIC_ERROR_CODE_601816 = 601816;    //消息类型错误
    public static final int LOGIC_ERROR_CODE_601817 = 601817;    //UUID匹配错误
    public static final int LOGIC_ERROR_CODE_601818 = 601818;    //消息被撤回
    public static final int LOGIC_ERROR_CODE_601819 = 601819;    //被屏蔽的用户
    public static final int LOGIC_ERROR_CODE_601820 = 601820;    //非法async值
    public static final int LOGIC_ERROR_CODE_601821 = 601821;    //消息requess非法
    public static final int LOGIC_ERROR_CODE_601824 = 601824;    //分享转发太频繁
    public static final int LOGIC_ERROR_CODE_601880 = 601880;    //本地操作在结果未返回前触发了redo
    /**
     * This is a String like the file group above. Because "602701" is a plain literal, it is a
     * compile-time constant and can be a case label in a switch on strings.
     */
    public static final String MESSAGE_ERROR_CODE_PROCESSING_LATER_LIMIT = "602701";    //消息排队，要排的人太多了，请稍后再试
    /**
     * Built with String.valueOf when the class initializes, which gives "410004". A method call is
     * not a constant expression, so this field cannot be a switch case label, though comparing
     * with equals() works.
     */
    public static final String MESSAGE_ERROR_CODE_PROCESSING_LATER_NETWORK = String.valueOf(NETWORK_ERROR);    //网络异常，将消息放入消息队列，稍后重试
    /**
     * The notify codes from here down do not use the six-digit layout: 210203 and the 2111xx codes
     * start with 21, and 40001 to 40007 have five digits.
     */
    public static final int SERVICE_NOTIFY_ERROR_CODE_210203 = 210203;    //群公告类型错误
    public static final int SERVICE_NOTIFY_ERROR_CODE_211102 = 211102;    //群操作，用户为空
    public static final int SERVICE_NOTIFY_ERROR_CODE_211103 = 211103;    //群操作，群ID为空
    public static final int SERVICE_NOTIFY_ERROR_CODE_211104 = 211104;    //群操作，不在群列表中
    public static final int SERVICE_NOTIFY_ERROR_CODE_211109 = 211109;    //人数过多，邀请发送申请失败
    public static final int SERVICE_NOTIFY_ERROR_CODE_40001 = 40001;    //服务器异常
    public static final int SERVICE_NOTIFY_ERROR_CODE_40004 = 40004;    //来源错误
    public static final int SERVICE_NOTIFY_ERROR_CODE_40007 = 40007;    //传递参数错误
    /**
     * This is the only negative code in this class, so it cannot equal any of the other constants.
     */
    public static final int SERVICE_NOTIFY_ERROR_CODE_NOBIND_PHONE_NUMBER = -99;    //未绑定手机号码

    /**
     * 会议错误码
     */
    public static final int SCHEDULE_ERROR_CODE_411800 = 411800; //安排会议时，会议时间已过。
    public static final int SCHEDULE_ERROR_CODE_411801 = 411801; //周期会议周期把一年都用完了。
    public static final int SCHEDULE_ERROR_CODE_411802 = 411802; //添加联系人时，联系人已存在。
    public static final int SCHEDULE_ERROR_CODE_411803 = 411803; //创建模板时，模板已存在
    public static final int SCHEDULE_ERROR_CODE_411804 = 411804; //获取用户自己的Pstn信息时，服务端返回格式错误。
    public static final int SCHEDULE_ERROR_CODE_411805 = 411805; //分配会议号，入会码，主持人密码时，服务端返回格式错误。
    public static final int SCHEDULE_ERROR_CODE_411806 = 411806; //删除周期子会议的错误。
    public static final int SCHEDULE_ERROR_CODE_411807 = 411807; //修改周期子会议的错误。
    public static final int SCHEDULE_ERROR_CODE_411808 = 411808; //安排周期会议，修改周期会议的错误。
    public static final int SCHEDULE_ERROR_CODE_411809 = 411809; //会议不存在。
    public static final int SCHEDULE_ERROR_CODE_411810 = 411810; //已经参会。
    public static final int SCHEDULE_ERROR_CODE_411811 = 411811; //匹配秘钥出错。
    public static final int SCHEDULE_ERROR_CODE_411812 = 411812; //填写密码错误。
    /**
     * This code has the same description as SCHEDULE_ERROR_CODE_411803 but is a distinct value,
     * and each matches only its own number.
     */
    public static final int SCHEDULE_ERROR_CODE_411813 = 411813; //会议模板已经存在
    public static final int SCHEDULE_ERROR_CODE_411814 = 411814; //入会码和会议号都为空
    public static final int SCHEDULE_ERROR_CODE_411815 = 411815; //入会码和会议号都不为空
    public static final int SCHEDULE_ERROR_CODE_411816 = 411816; //只有企业管理员才可以执行（模板停用）
    public static final int SCHEDULE_ERROR_CODE_411817 = 411817; //仅限外部成员加入的会议不允许加入

    /**
     * 群于会议错误码
     */
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413000 = 413000; // 群于会议公用错误码 - 非群成员
    /**
     * Codes 413000 to 413002 are shared by all group-meeting operations. The 41301x codes belong
     * to group lookup and the 41302x codes to member editing.
     */
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413001 = 413001; // 群于会议公用错误码 - 非群管理员
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413002 = 413002; // 群于会议公用错误码 - 非会议群组
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413010 = 413010; // 获取会议组信息错误码 - 非当前企业组
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413011 = 413011; // 获取会议组信息错误码 - 会议组数量已达上限
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413012 = 413012; // 获取会议组信息错误码 - 创建时的参数错误
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413013 = 413013; // 获取会议组信息错误码- 不存在
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413020 = 413020; // 编辑会议组成员错误码 - 操作的成员不存在
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413021 = 413021; // 编辑会议组成员错误码 - 非会议成员
    public static final int GROUP_FOR_MEETING_ERROR_CODE_413022 = 413022; // 编辑会议组成员错误码 - 不能移除会议管理员
    /**
     * 搜索会议信息错误码
     */
    public static final int EXTRA_CONTACT_ERROR_CODE_601400 = 601400; // 用户不存在
    public static final int EXTRA_CONTACT_ERROR_CODE_601401 = 601401; // 现在不能执行这个操作。
    public static final int EXTRA_CONTACT_ERROR_CODE_601402 = 601402; // 传入邮箱要检查格式是邮箱格式。
    public static final int EXTRA_CONTACT_ERROR_CODE_601403 = 601403; // 获取用户olstat失败。
    public static final int EXTRA_CONTACT_ERROR_CODE_601404 = 601404; // 用户离线。
    public static final int EXTRA_CONTACT_ERROR_CODE_601405 = 601405; // 这个邀请已经过期了。
    public static final int EXTRA_CONTACT_ERROR_CODE_601406 = 601406; // 这个邀请已经结束了。
    public static final int EXTRA_CONTACT_ERROR_CODE_601407 = 601407; // 邀请的本机用户。
    public static final int EXTRA_CONTACT_ERROR_CODE_601408 = 601408; // 邮箱验证错误，邀请时只能邀请邮箱。
    public static final int EXTRA_CONTACT_ERROR_CODE_601409 = 601409; // 邀请发送邮件失败。
    public static final int EXTRA_CONTACT_ERROR_CODE_601410 = 601410; // 邀请过于频繁，请重新发送。
    /**
     * 文件错误码
     */
    public static final int FILE_ERROR_CODE_411408 = 411408; // 拍照，填写参数类型错误。
    /**
     * This is an int like FILE_ERROR_CODE_411408, while the FILE_ERROR_CODE_6015xx constants with
     * the same name prefix are Strings.
     */
    public static final int FILE_ERROR_CODE_411406 = 411406; // 录音，拍照时，文件错误
    /**
     * 会议信息错误码
     */
    public static final int ACCOUNT_ERROR_VIEW_PHONE_NUMBER_LIMIT = 410603;
    /**
     * 常去会议错误码
     */
    public static final int FAVORITE_CONTACT_ERROR_CODE_602204 = 602204; // 非法操作

    /**
     * This has the same value as NETWORK_ERROR, 410004, so both constants match the same returned
     * code; MESSAGE_ERROR_CODE_PROCESSING_LATER_NETWORK is its String form.
     */
    public static final int EXTRA_CONTACT_ERROR_CODE_410004 = 410004; // 网络连接断开

    /**
     * The value 411605 sits under the 411 prefix used by the schedule and file codes, not the 410
     * prefix of NETWORK_TIMEOUT.
     */
    public static final int EXTRA_CONTACT_ERROR_CODE_411605 = 411605; // 网络超时


    /**
     * This tag is private, so no code outside this class can read it.
     */
    private static final String TAG = "LogicErrorCode";
}
