/*
 * Holds the relative server paths, a few absolute URLs and the static helpers that turn a path,
 * file id or base64 image into a full request address for the app. Rooted paths containing /api or
 * /papi are joined to HOST, and other rooted paths are joined to Utils.getWebHost(HOST).
 * getLinkUrl, getPhotoUrl and getVideoCoverUrl make that choice, and addParams and addParam then
 * append query pairs. Every field is public, static and not final, so HOST, the notice paths and
 * any endpoint can be reassigned at run time, and each builder reads the current value when it is
 * called. Several builders finish by passing their result through Utils.dealWithArouteUrl, while
 * others return the joined string as is.
 */
package com.zalmevel.app.util.AppCommonParams;

import android.text.TextUtils;

import com.zalmevel.app.util.Constants;
import com.zalmevel.app.util.utils.Utils;

import java.util.HashMap;

/**
 * Only static members and no instance state; since every field is public and non-final, any code
 * can read or overwrite these values.
 */
public final class NewAPIConst {
    //连接大前缀
    public static String HOST_BEFORE = "https://web.platform.example";
    /**
     * Base host for /api and /papi paths, and the value handed to Utils.getWebHost for other
     * rooted paths. Because it is not final, reassigning it changes every URL built afterwards,
     * but not strings that were already built.
     */
    public static String HOST = "https://mobile.customer.example";
    public static String request_Address_EM6 = "/client.do";
    public static String request_Address_EM7 = "/emp/passport/getsetting";
    public static String request_Address_EC8 = "/datacenter/index.htm";
    public static String request_Address_EC9 = "/api/ec/dev/app/test";
    public static String WATERMARK_URL = "/mobile/em/watermark";//水印
    public static String BurnMsgRuleUrl = "/mobile/em/burnMsgRule";//阅后即焚规则页面
    public static String COMMON_WORDS_URL = "/mobile/em/commonphrase";
    public static String GLOBAL_MAP_URL = "/papi/app/em/base/getUrlInfo";
    public static String STRONG_REMIND_URL = "/mobile/meeting/strongRemind";

    /**
     * 消息
     */
    public static String onlineWebSocketAPI = "/api/online/webSocket";
    /**
     * The message, meeting and menu endpoints below carry no host and need one joined before use,
     * as getLinkUrl does.
     */
    public static String getMsgInfoAPI = "/api/app/em/msg/getMsgInfo";
    public static String serverSearchAPI = "/papi/app/em/base/multiServer/quick/search";
    public static String loadDingDetailAPI = "/api/app/em/base/getDing";
    public static String updateDingComfirmAPI = "/api/app/em/base/updateDingComfirm";
    /**
     * A /mobile page route rather than an /api call, so getLinkUrl joins it to
     * Utils.getWebHost(HOST) instead of HOST.
     */
    public static String getDingListAPI = "/mobile/em/dingList";
    public static String getTopMenuListAPI = "/api/app/em/msg/getTopMenuList"; //获取置顶相关列表
    public static String getExcludeUserAPI = "/api/app/em/msg/ding/getExcludeUser"; //获取钉一下，被钉列表
    public static String reportTaskLogApi = "/api/app/em/base/saveEmTaskReport";//聊天工具栏发送日报/周报
    public static String reportTaskApi = "/api/app/emp/base/reportTask";
    public static String addMeetingVideo = "/api/meeting/video/addMeetingVideo";//音视视频-提交会议信息
    public static String getVideoSdkInfo = "/api/app/meeting/video/getVideoSdkInfo";
    public static String meetingVideoInviteMemberApi = "/api/meeting/video/inviteMember";
    public static String meetingVideoInviteUpdateApi = "/api/meeting/video/inviteMemberUpdate";
    public static String uploadCallAPI = "/api/app/em/msg/videoCall/uploadCall";
    public static String getTokenAPI = "/api/app/em/msg/getToken";
    public static String getGroupNoteAPI = "/api/app/em/msg/groupNote/get";
    public static String getInitInfoApi = "/api/app/em/base/getInitInfo";//通用初始化接口
    // 置顶菜单
    public static String setTopMenuAPI = "/api/app/em/base/setTopMenu";
    public static String getOpMenuListAPI = "/api/app/em/msg/getOpMenuList";
    public static String getShareMenuListAPI = "/api/app/em/msg/getShareMenuList";

    public static String getEntityMsgInfoApi = "/api/app/em/msg/getEntityType";
    public static String scanResultActionApi = "/api/app/em/base/scanConvert";//粘贴或二维码结果处理
    public static String shareCommonAPI = "/api/app/bcw/share/shareAllCommon";//共享通用接口
    public static String shareDocAPI = "/api/app/doc/documentShare/addShare";

    public static String batchGetWorkState = "/api/bs/hrm/work_condition/msg_batch";
    public static String batchGetWorkStateConfig = "/api/bs/hrm/work_condition/config_batch";

    public static String operateInstructUrl = "/sapi/im/instruct/exec";//指令集操作
    public static String getQuickFunc = "/sapi/im/instruct/getInfo"; //快捷功能

    public static String setGroupFavContentUrl = "/mobile/em/attentionText"; //群关注列表
    public static String instComponent = "/mobile/em/instComponent";
    public static String getInstructInfoUrl = "/api/app/em/msg/instruct/getInfo";
    public static String execMenuInstrust = "/api/app/em/msg/opMenu/exec";

    //小鹅通自定义菜单
    public static String getLink = "/api/app/em/msg/xiaoe/getLink";
    public static String xiaoeFaq = "/api/app/em/msg/xiaoe/faq";
    public static String getGroupTagByTargetId = "/api/app/my/tag/common/queryEntityTag";//查询群组标签列表
    public static String openSelectGroupTagUrl = "/mobile/em/selectGroupTag";//选择群组标签
    public static String getGroupsByTagUrl = "/api/app/em/msg/executeIm/group/getUserGroupLabelList";//通过标签查群组
    public static String getGroupsByOneTagId = "/api/app/em/msg/executeIm/group/getUserLabelGroupList"; //标签群的第一级标签的列表
    public static String source2targetLang = "/api/app/i18n/autoTrans/source2targetLang";

    public static String addMsgWatch = "/api/app/my/watch/addMsg";//关注消息
    public static String msgWatchUrl = "/mobile/em/selectFollow"; //选择关注列表
    public static String followMsg = "/mobile/my/follow/msg/"; //我的关注
    /**
     * Holds two %s placeholders, one in the path and one as the disabledAutoReply value, so it
     * needs String.format with two arguments before use.
     */
    public static String addMsgToDo = "/mobile/my/wait/msg/%s?disabledAutoReply=%s";//加入待办

    public static String getDefaultBackground = "/api/app/em/msg/background/getDef";//默认背景
    public static String getSetBackground = "/api/app/em/msg/background/get";//设置的背景
    public static String saveBackground = "/api/app/em/msg/background/save";//保存背景

    public static String mainLineCountTask = "/api/app/project/mainline/countTask";//我的任务数量
    public static String clearBlogUnread = "/api/app/blog/prior/readAll";

    public static String getChatLimitSetting = "/api/app/em/msg/getChatLimitSetting";//消息限制开关/限制消息转发和复制开关
    public static String sensitive_save_log = "/api/contentmoderation/sensitiveIntercept/saveLog";//敏感词拦截日志
    public static String getSensitiveWordBaseSetting = "/api/bs/datasecurity/sensitivewordbasesetting/getdata";
    public static String getSensitiveContentList = "/api/bs/datasecurity/sensitivecontent/contentlist";

    /**
     * Already carries a query string, so addParam appends further pairs with & rather than ?.
     */
    public static String clearCookieUrl = "/build/layout/custom/app/clearcookie.html?appCookies=lanyType";//清除cookie获取lan值


    public static String getQuickCreateApi = "/api/app/basicserver/menu/getQuickLink";//新建列表--快速新建列表
    public static String getBirthdayInfoApiNew = "/api/app/hr/tip/common/appShow";//生日祝福

    public static String getTodayBirthdayInfoApi = "/api/app/hrm/employee/queryBirthdayEmployees";//生日查询接口

    public static String getUserProfile = "/api/bs/hrm/profile/getUserProfile";
    public static String getCardInfoApi = "/api/app/hrm/card/getResourceImageinfo";//人员名片信息
    public static String getMainPageGreyStatusApi = "/api/baseserver/getGreyInfo";//获取灰度状态接口
    public static String getServerDefaultUserIconConfig = "/api/bcw/base/configuration/queryConfigByKeys";//获取讨论组,默认人员图标配置
    public static String getCurrentSimpleEmployee = "/api/app/hrm/card/getCurrentSimpleEmployee";//登录用户原始信息
    public static String getEmployeeByKeyApi = "/api/app/hrm/common/getEmployeeByKeyWords";//按关键字搜索人员
    public static String getEmployeeByIdApi = "/api/app/hrm/common/getEmployeeByIds";//获取人员列表信息

    /**
     * Joins cid and uid into the query by plain concatenation, with no encoding. By Java string
     * concatenation, a null argument becomes the text null. The result has no host: cid 7 and uid
     * 9 give /mobile/em/robotCard?cid=7&uid=9.
     */
    public static String getRobotInfoUrl(String cid, String uid) {
        return "/mobile/em/robotCard?cid="+cid+"&uid="+uid;
    }
    /**
     * Ends with id=, so the id is appended directly after it; robotListUrl and
     * creatGroupIdentityUrl follow the same pattern.
     */
    public static String robotInstructInfoUrl = "/mobile/em/instruct?id="; //查看指令集
    public static String robotListUrl = "/mobile/em/groupRobots?id="; //群机器人列表
    public static String msgRobotInfoApi = "/api/app/em/msg/robot/infos";

    public static String attendUrl = "/mobile/attend";//考勤
    public static String attendRuleUrl = "/mobile/attend/kqScope";//考勤范围
    public static String shakeSignApi = "/api/attend/card/mobile/shakeSign";
    /**
     * Builds the new-notice page URL on the web host, choosing & or ? by whether
     * createrAnnoucementUrl already has a query. Example: groupId 88 with the default path gives
     * web host + /mobile/em/groupNoticeEdit?gid=88&type=add.
     */
    public static String addGroupNoticeUrl(String groupId) {
        if (createrAnnoucementUrl.contains("?"))
            return Utils.getWebHost(HOST) + createrAnnoucementUrl + "&gid=" + groupId + "&type=add"; //新建公告
        else{
            // Trims the shared static field itself, so the trimmed path is kept for every later
            // call, not only this one.
            createrAnnoucementUrl = createrAnnoucementUrl.trim();
            return Utils.getWebHost(HOST) + createrAnnoucementUrl + "?gid=" + groupId + "&type=add"; //新建公告
            }
    }
    /**
     * Same shape as addGroupNoticeUrl but for the notice list, adding handle=15 and editor as 1 or
     * 0. Example: groupId 5 with isEditor true gives web host +
     * /mobile/em/groupNotice?id=5&handle=15&editor=1.
     */
    public static String getGroupNoticeUrl(long groupId, boolean isEditor)  {
        if(annoucementListUrl.contains("?"))
            return Utils.getWebHost(HOST) + annoucementListUrl + "&id=" + groupId+ "&handle=15&editor=" + ((isEditor) ? "1" : "0"); //群公告地址
        else{
            // As above, the trim is written back to annoucementListUrl and persists for later
            // calls.
            annoucementListUrl = annoucementListUrl.trim();
            return Utils.getWebHost(HOST) + annoucementListUrl + "?id=" + groupId+ "&handle=15&editor=" + ((isEditor) ? "1" : "0"); //群公告地址
        }
    }

    public static String SearchAdvanced = "/mobile/em/searchadvanced";//会话高级搜索地址

    public static String creatGroupIdentityUrl = "/mobile/em/groupIdentity?id="; //群身份

    /**
     * imgPreviewUrl and onlineFilePreviewApi hold the same path; getPhotoUrl and getVideoCoverUrl
     * read imgPreviewUrl.
     */
    public static String imgPreviewUrl = "/api/app/file/preview";
    public static String onlineFilePreviewApi = "/api/app/file/preview";
    /**
     * Uses a %s slot for the file id. downloadAPI instead uses a ${fileId} token, which
     * getDownloadUrl replaces.
     */
    public static String fileDownloadApi = "/api/app/file/remotedownload/%s/token/true"; // 文件下载
    public static String fileUploadApi = "/api/app/file/module/upload";
    /**
     * The ${fileId} token is a literal marker that getDownloadUrl swaps by plain text replacement;
     * Java does not expand it.
     */
    public static String downloadAPI = "/api/app/file/remotedownload/${fileId}/im/true";
    public static String queryFilesStatus = "/api/file/queryFilesStatus";
    public static String getThirdEncConfig = "/api/file/thirdPlugEncDec/config";
    public static String toCoordinate = "/api/app/em/msg/doc/toCoordinate";

    public static String relUsersUrl = "/api/app/em/msg/executeIm/group/relUsers"; //查看相关内容
    public static String relationTopic = "/mobile/em/relation"; //相关主题
    public static String dynamicRuleUrl = "/mobile/em/dynamicRule";

    public static String getResourceInfo4Component = "/api/bs/datasecurity/classifiedprotection/getResourceInfo4Component";


    public static String checkEntityGroup = "/api/app/em/msg/executeIm/group/entity/checkEntityGroup";  //检查是新建还是加群
    public static String createEntityGroup = "/api/app/em/msg/executeIm/group/createEntityGroup"; //新建实体群
    public static String joinEntityGroup = "/api/app/em/msg/executeIm/group/entity/joinEntityGroup"; //加入群

    /**
     * Already includes ?rule=1, so addParam adds more pairs with &.
     */
    public static String outUserRulesUrl = "/api/app/em/msg/contactsPermission/getRule?rule=1"; //企业可信名单规则详情
    public static String groupInfoBatMod = "/api/app/em/msg/executeIm/group/groupInfoBatMod"; //群基本信息批量修改
    public static String syncGroupUserAttr = "/sapi/im/group/syncGroupUserAttr"; //同步群成员属性
    public static String msgCommBtn = "/api/app/em/msg/executeIm/msg/msgCommBtn";

    public static String userRegionManageApi = "/mobile/i18n/muserregionmanage"; //功能-时区页面
    public static String updateUserLangApi = "/api/app/i18n/updateUserLang";
    public static String languageBaseApi = "/api/bs/i18n/userlanguagemanage/getUserSyslanguageForApp";

    public static String getImI18n = "/api/app/em/msg/getImI18n";//IM国际化

    public static String getTaskListByTaskId = "/api/app/em/base/getTaskListByTaskId";//获取更多任务相关信息（以及其详情）

    public static String solitaireCreateUrl = "/mobile/em/solitaireCreate";//接龙页面Url
    public static String solitaireEditUrl = "/mobile/em/solitaireEdit";//接龙页面Url
    public static String solitaireMemberUrl = "/mobile/em/solitaireMember";

    /**
     * Starts with http, so getLinkUrl passes it to Utils.dealWithArouteUrl without adding HOST.
     */
    public static String requestIsNeedPermissionApi = "https://client.vendor.example/clientupgrade.do?clientid=YOUR_CLIENT_ID";
    public static String getSiblingTenantListApi = "/api/app/basicserver/siblingstenant/list";//获取兄弟租户列表
    public static String getAgreementsByAccountAPI = "/papi/passport/login/getAgreementsByAccount";//获取邮箱或手机号关联账户的ek、协议等

    /**
     * The %s is filled through String.format; as a /mobile route, the result belongs on the web
     * host.
     */
    public static String DEPARTMENT_MEMBER = "/mobile/hrm/orgMember/%s";//部门成员
    public static String personCardScanUrl = "/mobile/hrm/nameCardScan/%s";

    public static String add_same_team_friend = "/mobile/hrm/addFriendRequest/%s";

    public static String complaintChat = "/mobile/profile/complaint/chat"; //投诉界面
    public static String complaintNormal = "/mobile/profile/complaint/normal";//投诉
    public static String complaintUrl = "https://portal.vendor-office.example/mobilemode/mobile/view.html?appHomepageId=2407&mTokenFrom=anonymous&mToken=YOUR_MTOKEN";


    public static String HRM_GROUP_INFO = "/api/bs/hrm/group/get";//拉取一个组的信息
    public static String HRM_GROUP_MEMBER_LIST = "/mobile/hrm/employeeGroupMember/%s/memberList"; //拉取一个组的成员信息

    public static String checkEteamsid = "/papi/app/baseserver/checkEteamsidAccess";
    public static String getAuthRuleList = "/api/app/em/base/getAuthRuleList";
    public static String getSignConditionApi = "/api/app/attend/card/sign/getSignCondition";
    public static String executeRpc = "/api/app/em/msg/executeRpc";
    public static String getAuthParams = "/api/app/em/base/getAuthParams";

    //移动认证相关的接口
    public static String userAuthUrl = "/mobile/em/CheckPlugin";//用户认证url

    /**
     * Holds the same path as getSessionGroup below.
     */
    public static String getSessionFilterConfig = "/api/app/em/msg/getSessionGroup";//会话过滤-获取过滤条件接口

    public static String setSessionGroup = "/api/app/em/msg/setSessionGroup";//设置会话过滤条件
    public static String getSessionGroup = "/api/app/em/msg/getSessionGroup";//获取会话过滤条件

    public static String getChatShareList = "/api/app/em/msg/getChatShareList";//获取聊天窗上共享组件列表
    public static String addChatShare = "/api/app/em/msg/addChatShare";//创建聊天窗共享组件

    public static String getRobotSubscribeStatus = "/api/em/msg/robot/getSubStatus";//获取机器人订阅状态接口
    public static String setRobotSubscribeStatus = "/api/app/em/msg/robot/sub";//机器人订阅接口
    public static String cancelRobotSubscribeStatus = "/api/app/em/msg/robot/unSub";//机器人取消订阅接口

    public static String handleLaterListURL = "/mobile/em/handleLater";//稍后处理
    public static String handleLaterSettingURL = "/mobile/em/handleLaterSetting";//稍后处理设置

    public static String handleLatergetCount = "/api/app/em/msg/handleLater/getCount";//稍后处理 列表角标查询
    public static String handleLateradd = "/api/app/em/msg/handleLater/add";//稍后处理 加入稍后处理

    public static String quickReplySettingget = "/api/app/em/msg/quickReplySetting/get";//快捷回复设置获取

    public static String quickReplySettingsave = "/api/app/em/msg/quickReplySetting/save"; //快捷回复设置保存

    public static String getLnExpirationNoticeAPI = "/api/app/em/base/taskSetting/getLnExpirationNotice"; //自动填报设置返回当前设置状态


    //校验消息是否已删除
    public static String isMsgDel = "/api/em/msg/message/validate";
    public static String msgDel = "/api/em/msg/message/remove";

    public static String getChatRemind = "/api/app/em/msg/getMsgRemindList";//获取群提醒列表和详情

    public static String permissionSetting = "/mobile/em/chatLimitList";//群管理员，群设置 单聊进入设置
    public static String singleChatLimitList = "/mobile/em/chatLimitRule?type=1";

    public static String addMsgExpressionUrl = "/api/app/em/msg/addEmoji";//消息表情新增
    public static String getMsgExpressionUrl = "/api/app/em/msg/getEmojiList";//消息表情查询
    public static String deleteMsgExpressionUrl = "/api/app/em/msg/deleteEmoji";//消息表情删除
    public static String setOrderMsgExpressionUrl = "/api/app/em/msg/emoji/setOrder";//消息表情排序
    
    public static String checkFriendSwitch = "/api/app/bs/hrm/friend/setting";//好友开关设置
    public static String checkMsgStatus = "/api/app/bs/hrm/friend/msgStatus";//查询是否是单向好友
    public static String add_external_team_friend = "/mobile/hrm/addExternalFriendRequest/%s";//添加外部好友

    public static String getPreferenceSetting = "/api/app/em/msg/getPreferenceSetting";
    public static String savePreferenceSetting = "/api/app/em/msg/savePreferenceSetting";
    public static String searchConfigApi = "/api/app/em/msg/getTopSearchList";
    public static String getSearchHistory = "/api/app/em/msg/getTopSearchHistory";
    public static String saveSearchHistory = "/api/app/em/msg/addTopSearchHistory";
    public static String clearSearchHistory = "/api/app/em/msg/clearTopSearchHistory";
    public static String getInterfaceCacheUrl = "/api/app/em/base/interfaceCache/get";
    public static String uploadSnapShotRecord = "/api/app/em/base/uploadSnapShotRecord";



    /**
     * 应用
     */
    public static String getModuleLabelsApi = "/api/app/i18n/getModuleLabels";//批量模块更新国际化接口
    public static String getEmployeeWorkState = "/api/em/msg/common/listMsgBatch";//批量查询员工工作状态
    public static String getWorkStateConfig = "/api/bs/hrm/work_condition/config";//查询组织工作状态配置
    /**
     * Ends with a slash so an icon file name can be appended; it has no host of its own.
     */
    public static String workStateEmoIcon = "/build/ui/static/media/";//员工工作状态图标url，需拼接baseUrl使用
    public static String getSignConfigAPI = "/api/app/em/base/getSign";// 获取是否可以刷脸签到
    public static String getTaskListApi = "/api/app/em/base/getTaskList";//获取任务列表
    public static String unLockDeviceApi = "/api/basiconline/online/disLockPage";//解锁二维码
    public static String lockDeviceApi = "/api/basiconline/online/lockPage";//锁定二维码
    public static String setNavMenuApi = "/api/app/em/base/setNavMenuList";
    public static String navMenuListApi = "/api/app/em/base/getNavMenuList";
    public static String resetNavMenuListApi = "/api/app/em/base/resetNavMenuList";
    /**
     * Holds the same path as getTaskListByTaskId above.
     */
    public static String getTaskListByTaskIdAPI = "/api/app/em/base/getTaskListByTaskId";//获取任务列表
    public static String qryCurrUserInfoAPI = "/api/basiconline/online/qryCurrUserInfo";//获取用户二维码信息
    public static String queryLockInfoApi = "/api/basiconline/online/qryEmpConnInfo";//查询锁屏二维码状态
    /**
     * getLinkUrl joins /papi paths to HOST exactly as it joins /api paths, because its check looks
     * for either substring.
     */
    public static String qryDisConnInfoAPI = "/papi/basiconline/offline/qryDisConnInfo";

    public static String newFilePreviewTypeUrl = "/api/file/processing/getFunctionFileTypes";//新功能文件类型

    public static String themeConfigApi = "/api/app/basicserver/theme/getThemeConfig";
    public static String themeListApi = "/api/app/basicserver/theme/getThemeInfoList";
    public static String setThemeApi = "/api/app/basicserver/theme/setTheme";


    public static String reportAppLog = "/api/app/em/base/client/report";
    /**
     * Resolves a link to a full URL. Input starting with http is kept. A rooted path goes to HOST
     * when it contains /api or /papi, and to the web host otherwise. Any other text gets the web
     * host plus a slash. Example: /api/app/em/msg/getChatName becomes HOST + that path, while
     * mobile/em/x becomes web host + /mobile/em/x.
     */
    public static String getLinkUrl(String urlShort) {
        // Empty or null input skips every branch and goes straight to Utils.dealWithArouteUrl at
        // the end.
        if (!TextUtils.isEmpty(urlShort)) {
            // The prefix tests use the trimmed text, but the untrimmed urlShort is what gets
            // joined, so surrounding spaces stay in the result.
            if (urlShort.trim().startsWith("http")) {
                return Utils.dealWithArouteUrl(urlShort);
            } else if (urlShort.trim().startsWith("/")) {
                // A plain contains test: /api anywhere in the path, not just at its start, selects
                // HOST. A path such as /mobile/x/api/y therefore also goes to HOST.
                if (urlShort.contains("/api") || urlShort.contains("/papi"))
                    return Utils.dealWithArouteUrl(HOST + urlShort);
                else
                    return Utils.dealWithArouteUrl(Utils.getWebHost(HOST) + urlShort);
            } else {
                // The input has no leading slash, so one is inserted between the host and the
                // path.
                return Utils.dealWithArouteUrl(Utils.getWebHost(HOST) + "/" + urlShort);
            }
        }
        return Utils.dealWithArouteUrl(urlShort);
    }
    public static String bindDeviceApi = "/api/app/basicserver/advice/adviceEteamsIdBind";//绑定设备绑定到企业号
    public static String getBindDeviceInfoApi = "/api/app/basicserver/adviceconfig/myAdvice.json";//从服务获取绑定设备信息
    public static String unbindDeviceApi = "/api/app/basicserver/adviceconfig/removebind.json";//取消绑定
    public static String welcomeInfoAPI = "/api/app/basicserver/login/getCustomLoginSkin";//欢迎页

    public static String getChannelKeyAPI = "/api/app/em/msg/getChannelKey";
    public static String getJitsiChannelKeyAPI = "/api/app/em/msg/getJitsiChannelKey";

    /**
     * Each /papi entry in this group has an /api twin with the same tail; the constant names mark
     * the /api one as the logged-in form.
     */
    public static String getOfflinePreloadAPI = "/papi/app/em/base/getLocalPreloadList";//新版本离线预加载
    public static String getOfflinePreloadAPILogined = "/api/app/em/base/getLocalPreloadList";//新版本离线预加载
    public static String getOfflineRouteConfAPI = "/papi/app/em/base/getLocalRuleList"; //新版本离线路由
    public static String getOfflineRouteConfAPILogined = "/api/app/em/base/getLocalRuleList"; //新版本离线路由
    /**
     * These /build .json paths are rooted but contain neither /api nor /papi, so getLinkUrl
     * resolves them against the web host.
     */
    public static String getOfflineHtmlAPI = "/build/htmlversion.json";//打包离线 html包
    public static String getOfflineGatherHtmlZipAPI = "/build/localversion.json"; //打包离线 图标和翻译
    public static String getOfflineZipAPI = "/build/zipversion.json"; //打包离线 完整包
    public static String chunkUpCheck = "/api/app/file/chunkUpCheck"; //上传文件检查

    public static String baseConfigAPI = "/papi/app/em/base/getSysConfig";
    public static String basePackageAPI = "/papi/app/baseserver/queryBaseConfig";

    public static String beforLoginUpdateUrl = "/papi/app/em/base/checkUpdate"; //登录前 后台通知升级接口
    public static String afterLoginUpdateUrl = "/api/app/em/base/checkUpdate";

    public static String updateApi = "https://client.vendor.example/clientupgrade.do"; // 三方检测更新接口

    public static String protocolUrl = "https://client.vendor.example/privacypolicy.html";
    public static String protocolUrlForEmb10 = "https://client.vendor.example/privacypolicy.html?clientTag=publicMiaoBan";
    public static String protocolUrlForEmobile10 = "https://client.vendor.example/privacypolicy.html?clientTag=private";
    public static String protocolUrlForYcsy = "https://client.vendor.example/customer/sample/privacypolicy.html";

    /**
     * Prefixes the given file reference with the remote-download path and appends params through
     * addParams; the result stays relative, with no host. Example: url abc with params {t: 1}
     * gives /api/app/file/valid/remotedownload/abc?t=1 before Utils.dealWithArouteUrl.
     */
    public static String getVoiceUrl(String url, HashMap<String, String> params) {
        return addParams("/api/app/file/valid/remotedownload/" + url, params);
    }

    /**
     * Appends every map entry by calling addParam once per key. A HashMap has no fixed iteration
     * order, so with several entries the order of pairs in the result is not set. An empty URL, a
     * null map or an empty map skips the loop, yet the URL still passes through
     * Utils.dealWithArouteUrl.
     */
    public static String addParams(String initUrl, HashMap<String, String> paramsMap) {
        if (!TextUtils.isEmpty(initUrl) && paramsMap != null && paramsMap.size() > 0) {
            for (String key : paramsMap.keySet()) {
                // Each addParam call also runs Utils.dealWithArouteUrl, so with n entries that
                // step runs n times inside the loop and once more at the end.
                initUrl = addParam(initUrl, key, paramsMap.get(key));
            }
        }
        return Utils.dealWithArouteUrl(initUrl);

    }

    /**
     * Adds one key=value pair, using ? when the URL has no query yet and & when it does. Nothing
     * is added if the URL, key or value is empty or null. Example: /a with key t and value 1 gives
     * /a?t=1; calling again with key u and value 2 gives /a?t=1&u=2.
     */
    public static String addParam(String initUrl, String paramKey, String paramValue) {
        // 已有同名参数时不再追加
        if (!TextUtils.isEmpty(initUrl) && !TextUtils.isEmpty(paramKey) && !TextUtils.isEmpty(paramValue)
                && !initUrl.contains(paramKey + "=")) {
            // Reached only when key= appears nowhere in the URL. That test is a plain substring
            // search, so an existing gid= also blocks the key id. The ? test likewise finds a ?
            // wherever it sits.
            if (initUrl.contains("?")) {
                initUrl = initUrl + "&" + paramKey + "=" + paramValue;
            } else {
                initUrl = initUrl + "?" + paramKey + "=" + paramValue;
            }
        }
        // The URL passes through Utils.dealWithArouteUrl whether or not a pair was added.
        return Utils.dealWithArouteUrl(initUrl);
    }

    /**
     * Turns an image reference into a loadable address. Empty input gives an empty string, and
     * http URLs come back unchanged with params ignored. Rooted paths get HOST or the web host,
     * plus params. Base64 data URIs for jpeg, png or gif come back trimmed. Anything else is taken
     * as a file id for the preview API with type=redirect.
     */
    public static String getPhotoUrl(String url, HashMap<String,String> params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.trim().startsWith("http")) {
            // Returned as given, without params and without Utils.dealWithArouteUrl.
            return url;
        } else if (url.trim().startsWith("/")) {
            if (url.contains("/api") || url.contains("/papi")) {
                return addParams(HOST + url, params);
            } else {
                return addParams(Utils.getWebHost(HOST) + url, params);
            }
        } else {
            // Only these three image types are recognised; a data URI of any other type falls
            // through to the file-id branch below.
            if (url.trim().startsWith("data:image/jpeg;base64,") || url.trim().startsWith("data:image/png;base64,") || url.trim().startsWith("data:image/gif;base64,")) {
                return url.trim();
            } else {
                // Example: file id f9 with params {size: s} gives HOST +
                // /api/app/file/preview?type=redirect&fileId=f9&size=s after addParams. The id is
                // joined untrimmed and unencoded.
                return addParams(HOST + imgPreviewUrl + "?type=redirect" + "&fileId=" + url, params);
            }
        }
    }

    /**
     * Same decision order as getPhotoUrl. Only the final file-id branch differs: it asks the
     * preview API for type=videoThumbnail.
     */
    public static String getVideoCoverUrl(String url, HashMap<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.trim().startsWith("http")) {
            return url;
        } else if (url.trim().startsWith("/")) {
            if (url.contains("/api") || url.contains("/papi")) {
                return addParams(HOST + url, params);
            } else {
                return addParams(Utils.getWebHost(HOST) + url, params);
            }
        } else {
            if (url.trim().startsWith("data:image/jpeg;base64,") || url.trim().startsWith("data:image/png;base64,") || url.trim().startsWith("data:image/gif;base64,")) {
                return url.trim();
            } else {
                // Example: file id v2 with no params gives HOST +
                // /api/app/file/preview?type=videoThumbnail&fileId=v2, which addParams still
                // passes through Utils.dealWithArouteUrl.
                return addParams(HOST + imgPreviewUrl + "?type=videoThumbnail" + "&fileId=" + url, params);
            }
        }
    }

    /**
     * Gives relative passport addresses a host. It uses Constants.PASSPORT_HOST when that is set,
     * and otherwise the getLinkUrl rules based on HOST. Input that is empty, or that
     * Utils.isRelativeAddress does not accept, is returned unchanged.
     */
    public static String formatPassportHost(String httpsUrl) {
        if (!TextUtils.isEmpty(httpsUrl) && Utils.isRelativeAddress(httpsUrl)) {
            if (TextUtils.isEmpty(Constants.PASSPORT_HOST)) {
                httpsUrl = getLinkUrl(httpsUrl);
            } else {
                // Plain concatenation, with no slash inserted and no Utils.dealWithArouteUrl,
                // unlike the getLinkUrl branch.
                httpsUrl = Constants.PASSPORT_HOST + httpsUrl;
            }
        }
        return httpsUrl;
    }

    public static String passportSwitchTeamApi = "";
    public static String passportNormalCheckApi = "/papi/passport/checkTenant/normalCheck";
    public static String signAgreementUrl = "/mobile/uk/signAgreement";
    public static String getGlobalConfig = "/api/bcw/base/configuration/getGlobalConfig";


    public static String getDingCountAPI = "/api/app/em/base/getDingCount";//待阅
    public static String deleteDingAPI = "/api/app/em/base/delDing";//删除待阅
    public static String createDing = "/api/app/em/msg/createDing";//创建待阅
    public static String getAgentSettings = "/api/app/em/base/getAgentSettings";


    public static String createDingAPI = "/mobile/em/createDing";//创建待阅
    public static String getDingDetailAPI = "/mobile/em/dingDetail/";//待阅详情


    public static String getRecognitionSettingList = "/api/app/em/msg/getRecognitionSettingList";
    public static String itRecognitionocr = "/api/app/em/base/media/img/ocr";//OCR识别


    /**
     * Read, and trimmed in place, by getGroupNoticeUrl; createrAnnoucementUrl below serves
     * addGroupNoticeUrl the same way. Both are assigned when the class initialises, before any of
     * its static methods can run.
     */
    public static String annoucementListUrl = "/mobile/em/groupNotice"; //群公告地址
    public static String createrAnnoucementUrl = "/mobile/em/groupNoticeEdit";

    public static String getAllUserListAPI = "/api/app/hrm/contact/page_query_user_simple";
    public static String getAllDepListAPI = "/api/app/hrm/org/query_org_tree";
    public static String getUserSimpleInit = "/api/app/hrm/contact/user_simple_init";
    public static String mutilIdentitySettingUrl = "/api/hrm/common/slaverInMaster";


    public static String getFaceStatusApi = "/api/app/em/base/getFaceStatus";
    public static String verifyFaceApi = "/api/app/em/base/verifyFace";
    public static String collectFaceApi = "/api/app/em/base/collectFace";
    public static String doEsbTaskAPI = "/api/app/em/base/doEsbTask";
    public static String checkAuthTokenEnableApi = "/api/bs/datasecurity/encryptsecondauth/checkSecondAuthToken";
    public static String securitySettingUrl = "/mobile/datasecurity/securitySetting";

    public static String getSystemMsgInfoApi =  "/api/app/em/msg/getMsgType";//获取系统会话信息
    public static String getSecurity = "/api/bs/datasecurity/encryptsecondauth/getEncryptDesensitizationInfo";//密级获取

    public static String getMapSettingApi =   "/api/bcw/map/selectTemplateByUserId";//地图签到配置
    public static String preUploadCheckWithoutLoginApi = "/papi/app/file/preUploadCheck"; // 文件预上传检查
    public static String preUploadCheckLoginedApi = "/api/app/file/preUploadCheck"; // 文件上传检查
    public static String resetSessionGroup = "/api/app/em/msg/resetSessionGroup";//重置业务组

    public static String previewUrl = "/api/app/em/msg/previewUrl";
    public static String getQuickEntry = "/api/app/em/msg/getQuickEntry";

    public static String getChatFuncLimit = "/api/app/em/msg/getChatFuncLimit";

    /**
     * Absolute URLs on their own hosts; getLinkUrl keeps them as they are because they start with
     * http.
     */
    public static String getWXAppIdApi = "https://web.platform.example/papi/app/eb/oauth/getWxAppId";
    public static String getWXUserInfoApi = "https://web.platform.example/papi/app/eb/oauth/getWxUser";
    public static String getWXInvoiceApi = "https://web.platform.example/papi/app/eb/open/wxcard";
    public static String getWeChatTokenApi = "https://im.platform.example/imApi/wx/token";
    public static String switchTeamApi = "/papi/passport/appnew/login/appNewChangeTenant";
    public static String logoutApi = "/api/app/baseserver/login/teamsLogout";

    public static String re_login_log = "/api/app/baseserver/log/relogin";

    public static String getValidUploadAPI = "/api/app/file/valid/upload";
    /**
     * Uses urlInterface, or downloadAPI when that is empty or null, and replaces every ${fileId}
     * token with fileId by literal match. fileId must not be null, because String.replace rejects
     * a null replacement. Example: f1 with no interface gives
     * /api/app/file/remotedownload/f1/im/true, still relative and not passed through
     * Utils.dealWithArouteUrl.
     */
    public static String getDownloadUrl(String urlInterface, String fileId){
        String finalUrl = TextUtils.isEmpty(urlInterface) ? downloadAPI : urlInterface;
        return finalUrl.replace("${fileId}", fileId);
    }

    public static String getBaseServerUrlInfo = "/papi/app/baseserver/info/getUrlInfo";
    public static String buildWicketIdAPI = "/papi/basiconline/utils/buildWicketId";

    /**
     * Has no leading slash, so getLinkUrl would place it after the web host and an inserted slash.
     */
    public static String API_URL_SCAN_CREATE_CONTACT = "crmapp/mobile/contact/createAndAddress";
    public static String API_URL_SEARCH_GOODS_BY_BARCODE = "https://www.mxnzp.com/api/barcode/goods/details";


    /**
     * Ends with nu=, so the number is appended directly; this entry and its neighbours are
     * absolute and bypass HOST.
     */
    public static String API_URL_SEARCH_EXPRESS_INFO = "https://m.kuaidi100.com/result.jsp?nu=";
    public static String API_URL_SEARCH_IS_EXPRESS_NUMBER = "https://www.mxnzp.com/api/logistics/discern";

    /**
     * A relative /api path, so getLinkUrl resolves it against HOST.
     */
    public static String getChatName = "/api/app/em/msg/getChatName";

    public static String getUnReadCountAndTime = "/api/app/em/msg/loginMsg/getCorpUnreadNum"; //获取总未读数和最后更新时间


}
