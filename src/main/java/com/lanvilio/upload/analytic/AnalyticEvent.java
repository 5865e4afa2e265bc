/*
 * Holds the string identifiers that analytics calls send as event ids, scene names, attribute keys
 * and attribute values. The top-level constants are plain event ids. The nested interfaces group
 * values by event family: buried-point events, user events from the IM module, and abnormal
 * events. Each family has its own scene, key id, attribute key and value constants. The
 * AnalyticsDelegate upload methods take a keyId, a scenes string and a String-to-String attribute
 * map built from these constants. Interface fields are implicitly public static final, so these
 * compile-time constants are inlined into callers, and changing a value means recompiling every
 * class that uses it.
 */
package com.lanvilio.upload.analytic;

/**
 * 事件埋点相关常量
 */

public interface AnalyticEvent {
    // 首页

    /**
     * 首页-搜索
     */
    String Home_Search = "Home_Search";

    /**
     * 首页-新建会议
     */
    String Home_NewMeeting = "Home_NewMeeting";

    /**
     * 首页-加入会议
     */
    String Home_Join = "Home_Join";

    /**
     * 首页-立即会议
     */
    String Home_Schedule_Confirm = "Home_Schedule_Confirm";

    /**
     * 首页-预定会议
     */
    String Home_Schedule = "Home_Schedule";

    /**
     * 首页-预定会议-周期预定
     */
    String Home_Schedule_Periodic = "Home_Schedule_Periodic";

    /**
     * 会议详情-分享二维码
     */
    String Home_MeetingDetails_ShareQR = "Home_MeetingDetails_ShareQR";

    /**
     * 会议详情-分享邀请函
     */
    String Home_MeetingDetails_ShareLink = "Home_MeetingDetails_ShareLink";

    // 会中

    /**
     * 会议-呼叫
     */
    String Meeting_More_Dialpad = "Meeting_More_Dialpad";

    /**
     * 主持人-锁定会议
     */
    String Meeting_More_CallSettings_Lock = "Meeting_More_CallSettings_Lock";

    /**
     * 会议-演讲者模式
     */
    String Meeting_More_CallSettings_SpeakingMode = "Meeting_More_CallSettings_SpeakingMode";

    /**
     * 会议-录屏
     */
    String Meeting_More_Recording = "Meeting_More_Recording";

    /**
     * 会议-隐藏本地图像
     */
    String Meeting_More_HideLocalScreen = "Meeting_More_HideLocalScreen";

    /**
     * 会议-管理成员
     */
    String Meeting_ManagementMember = "Meeting_ManagementMember";

    /**
     * 会议-管理成员-成员
     */
    String Meeting_ManagementMember_Member = "Meeting_ManagementMember_Member";

    /**
     * 会议-管理成员-谁可以语音
     */
    String Meeting_ManagementMember_MuteAll = "Meeting_ManagementMember_MuteAll";

    /**
     * 会议-管理成员-谁可以语音
     */
    String Meeting_ManagementMember_UnmuteAll = "Meeting_ManagementMember_UnmuteAll";

    /**
     * 会议-管理成员-焦点视频
     */
    String Meeting_ManagementMember_FocusVideo = "Meeting_ManagementMember_FocusVideo";

    /**
     * 会议-管理成员-会中聊天
     */
    String Meeting_ManagementMember_Chat = "Meeting_ManagementMember_Chat";

    /**
     * 会议-管理成员-邀请
     */
    String Meeting_ManagementMember_Invitation = "Meeting_ManagementMember_Invitation";

    /**
     * 会议-管理成员-邀请信息
     */
    String Meeting_ManagementMember_Invitation_Information = "Meeting_ManagementMember_Invitation_Information";

    /**
     * 会议-管理成员-邀请-移除
     */
    String Meeting_ManagementMember_Remove = "Meeting_ManagementMember_Remove";

    /**
     * 会议-管理成员-邀请-设为主持人
     */
    String Meeting_ManagementMember_SetAsModerator = "Meeting_ManagementMember_SetAsModerator";

    /**
     * 会议-管理成员-邀请-设为参会人
     */
    String Meeting_ManagementMember_SetAsAttendee = "Meeting_ManagementMember_SetAsAttendee";

    /**
     * 会议-管理成员-邀请-移至等候室
     */
    String Meeting_ManagementMember_MoveToLobby = "Meeting_ManagementMember_MoveToLobby";

    /**
     * 会议-管理成员-邀请-禁言/解除禁言
     */
    String Meeting_ManagementMember_ClosedSound = "Meeting_ManagementMember_ClosedSound";

    /**
     * 会议-管理成员-邀请-邀请联系人
     */
    String Meeting_ManagementMember_Invitation_Contact = "Meeting_ManagementMember_Invitation_Contact";

    /**
     * 会议-管理成员-更多邀请方式
     */
    String Meeting_ManagementMember_Invitation_Other = "Meeting_ManagementMember_Invitation_Other";

    /**
     * 会议-设置-呼叫设置
     */
    String Meeting_More_CallSettings = "Meeting_More_CallSettings";

    /**
     * 会议-其它-切换视图
     */
    String Meeting_Other_SwitchView = "Meeting_Other_SwitchView";

    /**
     * 会议-其它-切换摄像头
     */
    String Meeting_Other_SwitchCamera = "Meeting_Other_SwitchCamera";

    /**
     * 会议-其它-选择麦克风
     */
    String Meeting_Other_SelectMicrophone = "Meeting_Other_SelectMicrophone";

    // 会议信息

    /**
     * 会议信息-分享至微信
     */
    String Meeting_Information_Share_Wechat = "Meeting_Information_Share_Wechat";

    /**
     * 会议信息-拷贝
     */
    String Meeting_Information_Share_Copy = "Meeting_Information_Share_Copy";

    /**
     * 会议信息-其它
     */
    String Meeting_Information_Share_Other = "Meeting_Information_Share_Other";

    /**
     * 会议信息-信息详情
     */
    String Meeting_Information = "Meeting_Information";

    // 个人资料

    /**
     * 个人资料
     */
    String Setting_MyProfile = "Setting_MyProfile";

    /**
     * 个人资料-切换账号
     */
    String Setting_MyProfile_Switch = "Setting_MyProfile_Switch";

    /**
     * 个人资料-修改密码
     */
    String Setting_MyProfile_ChangePassword = "Setting_MyProfile_ChangePassword";

    // 关于

    /**
     * 关于-云视讯服务
     */
    String Setting_About_VideoService = "Setting_About_VideoService";

    /**
     * 关于-服务热线
     */
    String Setting_About_ServiceHotline = "Setting_About_ServiceHotline";

    /**
     * 关于-分享
     */
    String Setting_About_Share = "Setting_About_Share";

    /**
     * 关于-微信
     */
    String Setting_About_Share_Wechat = "Setting_About_Share_Wechat";

    /**
     * 关于-拷贝
     */
    String Setting_About_Share_Copy = "Setting_About_Share_Copy";

    /**
     * 关于-更多
     */
    String Setting_About_Share_Other = "Setting_About_Share_Other";

    /**
     * 关于
     */
    String Setting_About = "Setting_About";

    // 个人通讯录

    /**
     * 个人-创建通讯录
     */
    String AddressBook_Personal_Create = "AddressBook_Personal_Create";

    /**
     * 个人-通讯录详情
     */
    String AddressBook_Personal = "AddressBook_Personal";

    // 企业通讯录

    /**
     * 企业-发起邀请
     */
    String AddressBook_Enterprise_Invitation = "AddressBook_Enterprise_Invitation";

    /**
     * 企业-邀请审核
     */
    String AddressBook_Enterprise_InvitationReview = "AddressBook_Enterprise_InvitationReview";

    /**
     * 企业-通讯录详情
     */
    String AddressBook_Enterprise = "AddressBook_Enterprise";

    // 资源

    /**
     * 资源
     */
    String Setting_Resouerces = "Setting_Resouerces";

    // 意见反馈

    /**
     * 意见反馈-提交
     */
    String Setting_Feedback_Submit = "Setting_Feedback_Submit";

    /**
     * 意见反馈-帮助中心
     */
    String Setting_Feedback_HelpCenter = "Setting_Feedback_HelpCenter";

    /**
     * 意见反馈-RAM
     */
    String Setting_Feedback = "Setting_Feedback";

    // 登录

    /**
     * 登录-登录
     */
    String SignIn_SignIn = "SignIn_SignIn";

    /**
     * 登录-微信登录
     */
    String SignIn_Wechat_SignIn = "SignIn_Wechat_SignIn";

    /**
     * 登录-密码登录
     */
    String SignIn_Password_SignIn = "SignIn_Password_SignIn";

    /**
     * 登录-验证码登录
     */
    String SignIn_Code_SignIn = "SignIn_Code_SignIn";

    /**
     * 登录-注册
     */
    String SignIn_SignUp = "SignIn_SignUp";

    // 未登录

    /**
     * 更多
     */
    String NoLogin_More = "NoLogin_More";

    /**
     * 关于
     */
    String NoLogin_About = "NoLogin_About";

    /**
     * 加入会议
     */
    String NoLogin_Join = "NoLogin_Join";

    /**
     * 意见反馈
     */
    String NoLogin_Feedback = "NoLogin_Feedback";

    /**
     * 关于-云视讯服务
     */
    String NoLogin_About_VideoService = "NoLogin_About_VideoService";

    /**
     * 关于-服务热线
     */
    String NoLogin_About_ServiceHotline = "NoLogin_About_ServiceHotline";

    /**
     * 关于-微信
     */
    String NoLogin_About_Share_Wechat = "NoLogin_About_Share_Wechat";

    /**
     * 关于-拷贝
     */
    String NoLogin_About_Share_Copy = "NoLogin_About_Share_Copy";

    /**
     * 关于-更多
     */
    String NoLogin_About_Share_Other = "NoLogin_About_Share_Other";

    /**
     * 关于
     */
    String NoLogin_About_Share = "NoLogin_About_Share";

    /**
     * 意见反馈-提交
     */
    String NoLogin_Feedback_Submit = "NoLogin_Feedback_Submit";

    /**
     * 意见反馈-帮助中心
     */
    String NoLogin_HelpCenter = "NoLogin_HelpCenter";

    /**
     * Scene names for the abnormal-event family, passed as the scenes argument of
     * AnalyticsDelegate.uploadAbnormalEvent together with a key from AbnormalEventKeyId. The
     * family currently has a single scene.
     */
    interface AbnormalEventScenes {
        String Abnormal = "Abnormal";
    }

    /**
     * Scene names for buried-point events, passed as the scenes argument of
     * uploadBuriedPointEvent. All values are lowercase except JoinP2P, which is "P2P". Java string
     * comparison is case-sensitive, so "P2P" and "p2p" would count as different scenes. Im has the
     * same text as UserEventScenes.Scenes_IM, but the two constants are independent, and changing
     * one does not change the other.
     */
    interface BuriedPointScenes {
        String HomePage = "homepage"; // 首页
        String QuickMeeting = "quickmeeting"; // 快捷会议
        String MeetingOption = "meetingoption"; // 会议设置页面
        String JoinMeeting = "joinmeeting"; // 加入会议
        String MeetingInvite = "meetinginvite"; // 会议邀请
        String MeetingIm = "meetingim"; // 会中聊天
        String AudioVideo = "audiovideo"; // 音视频
        String ShareScreen = "sharescreen"; // 共享
        String Record = "record"; // 会议记录
        String Vote = "vote"; // 投票
        String Flow = "flow"; //赠送流量
        String VideoAi = "videoai";  //videoai
        String Feedback = "feedback"; // 反馈
        String Im = "im"; // IM
        String JoinP2P = "P2P"; // 点对点会话
    }

    /**
     * Key ids for buried-point events, passed as the keyId argument of uploadBuriedPointEvent
     * alongside a BuriedPointScenes value. Each value is spelled exactly like its field name, so
     * renaming a field in code leaves the uploaded id unchanged unless the string is also edited.
     */
    interface BuriedPointKeyId {
        String QuickMeetingHome = "QuickMeetingHome";
        String QuickMeetingSkipPreview = "QuickMeetingSkipPreview";
        String QuickMeetingResult = "QuickMeetingResult";
        String QuickMeetingClick = "QuickMeetingClick";
        String JoinMeetingHome = "JoinMeetingHome";
        String OrderMeetingHome = "OrderMeetingHome";
        String JoinMeetingSkipPreview = "JoinMeetingSkipPreview";
        String JoinMeetingResult = "JoinMeetingResult";
        String JoinMeetingClick = "JoinMeetingClick";
        String JoinMeetingChat = "JoinMeetingChat";
        /**
         * This value differs from BuriedPointScenes.MeetingInvite only by letter case
         * ("MeetingInvite" against "meetinginvite"), so it is a separate string and the two must
         * not be swapped between the keyId and scenes arguments.
         */
        String MeetingInvite = "MeetingInvite";
        String MeetingHistoryHome = "MeetingHistoryHome";
        String ShareScreenHome = "ShareScreenHome";
        String ShareScreenClick = "ShareScreenClick";
        String ShareScreenMethod = "ShareScreenMethod";
        String JoinP2PSession = "JoinP2PSession";
        String ShareWhiteboard = "ShareWhiteboard";
        String ShareScreenResult = "ShareScreenResult";
        String MeetingRecord = "MeetingRecord";
        String HostVote = "HostVote";
        String FlowEject = "FlowEject";
        String FlowComment = "FlowComment";
        String UseVideoAIFunction = "UseVideoAIFunction";
        String AftMtFeedback = "AftMtFeedback";
        String AftMtFeedbackClose = "AftMtFeedbackClose";
        String MeetingLayout = "MeetingLayout";
        String EndRecord = "EndRecord";
        String BarrageEmoji = "BarrageEmoji";
        String SendBulletMsg = "SendBulletMsg";
    }

    /**
     * Keys for the attribute map of buried-point events. The values use snake_case while the field
     * names use camel or mixed case, and only the string value is uploaded. uploadBuriedPointEvent
     * copies the map into a HashMap, so each key carries at most one value per event.
     */
    interface BuriedPointAttributesKey {
        /**
         * Because the attribute map holds only strings, yes/no keys such as this one, IsCameraOpen
         * and IsMicOpen take the text values BuriedPointAttributesValue.BoolTrue or BoolFalse
         * rather than booleans.
         */
        String IsSuccess = "is_success";                          // 会议成功/失败，邀请成功/失败
        String FailReason = "fail_reason";                           // 会议失败原因
        String Meeting_Num = "meeting_num";                        // 会议号
        String Meeting_Id = "meeting_id";                          // 会议id
        String InviteMethod = "invite_method";                       // 邀请方式
        String IsInvite = "is_invite";                           // 是否开启邀请
        String IsCameraOpen = "is_camera_open";                      // 是否开启摄像头
        String IsMicOpen = "is_mic_open";                         // 是否开启麦克风
        String ShareMethod = "share_method";                        // 共享类型
        String LayoutMethod = "layout_method";                       // 画面布局
        String RecordMethod = "record_method";                       // 记录方法
        String HaveComputerVoice = "have_computer_voice";                // 是否拥有电脑声音
        String IsVideoSmooth = "is_video_smooth";                     // 视频是否流畅
        String BeautyValue = "beauty_value";                         // 美颜值
        String BarrageEmojiType = "barrage_emoji_type";                 //弹幕表情
        String IsVirtualBkgUsed = "is_virtual_bkg_used";                 // 是否使用虚拟背景
        String ServiceType = "service_type";                   //服务类型
        String WhereEnds = "where_ends";                     //发起时执行端
    }

    /**
     * Human-readable labels sent as attribute values for buried-point events, grouped under the
     * comments naming the attribute they belong to. These are Chinese text rather than codes, so
     * any edit to the wording changes the uploaded value itself.
     */
    interface BuriedPointAttributesValue {
        // 分享类型
        String ShareWhiteBoard = "白板";
        String ShareImage = "辅流画面";
        String ShareScreen = "共享屏幕";
        String ShareAllScreen = "整个屏幕";
        String ShareProgram = "程序";

        // 布局方式
        String SpeakerMode = "演讲者模式";
        String GalleryMode = "画廊模式";

        // 邀请方式
        String InviteByCopy = "拷贝";
        String InviteByCopyMeetingNumber = "会议信息-复制会议号";

        String InviteByWechat = "微信";
        String InviteByNote = "短信";
        String InviteByOtherTerminal = "其它终端";
        String InviteByMail = "邮箱邀请";
        String InviteByEnterpriseContact = "企业联系人";
        String InviteByMore = "更多";
        String InviteByCopyLink = "复制链接";
        String InviteByCopyInviteInfo = "复制邀请信息";
        String InviteByCopyMeetingInfo = "复制会议信息";
        String InviteFromTopActionBar = "顶部操作栏-会议号";
        String InviteFromBottomActionBar = "底部操作栏-邀请";
        String InviteFromMemberList = "成员列表-邀请";

        /**
         * Text forms of a boolean for the yes/no attribute keys. String.valueOf(true) produces the
         * same "true", so either form yields an identical attribute value.
         */
        String BoolTrue = "true";
        String BoolFalse = "false";

        /**
         * Labels for the recording method. CloudLocalRecord is its own single value for both kinds
         * at once, so a caller sends one label rather than combining the other two.
         */
        String LocalRecord = "本地录制";
        String CloudRecord = "云录制";
        String CloudLocalRecord = "云录制和本地录制";
        //弹幕类型
        String BarrageEmojiTypeVictory = "胜利";
        /**
         * Emoji labels for the BarrageEmojiType attribute key, one constant per emoji.
         * BarrageEmojiTypeOk is the only Latin-letter value in the group.
         */
        String BarrageEmojiTypePraise = "赞";
        String BarrageEmojiTypeClap = "鼓掌";
        String BarrageEmojiTypeCelebrate = "庆祝";
        String BarrageEmojiTypeOk = "OK";
        String BarrageEmojiTypeFlower = "鲜花";
        String BarrageEmojiTypeHandshake = "握手";
        String BarrageEmojiTypeHold = "抱拳";
        //首页点击类型
        String SkipPreviewFromJoinMeeting = "加入会议";
        /**
         * The three skip-preview labels each name the home-page entry that was clicked, one value
         * per entry.
         */
        String SkipPreviewFromMeetingSet = "会议设置";
        String SkipPreviewFromMeetingNow = "立即开会";
        //反馈弹出时长
        String FeedbackCloseOverTime = "第一屏超时关闭";
        //反馈弹出时是否手动关闭
        String FeedbackManualShutdown = "第一屏手动关闭";
        //反馈弹出时是否提交
        String FeedbackNotSatisfyWithSubmit = "点击不满意提交";
        /**
         * The feedback outcomes are split into distinct strings for not satisfied with submission,
         * not satisfied without submission, and satisfied. This lets each combination be counted
         * by its attribute value alone.
         */
        String FeedbackNotSatisfyWithoutSubmit = "点击不满意未提交";
        String FeedbackSatisfy = "点击满意提交";

        //加入会议类型
        String NotLoginJoinMeeting = "未登录加入会议";
        /**
         * Join-meeting labels tell apart how a user entered a meeting, with one value per entry
         * path: not signed in, signed in, invitation, history, schedule or screen sharing.
         */
        String LoginJoinMeeting = "登录后加入会议";
        String InvitedJoinMeeting = "接受邀请入会";
        String HistoryJoinMeeting = "入会历史入会";
        String ScheduleJoinMeeting = "日程安排入会";
        String ShareJoinMeeting = "共享屏幕入会";
    }

    /**
     * Scene names for user events, carried in UserActionEventInfo.getScenes().
     * convertUserEventInfo rejects an event whose scenes value is null or empty.
     * uploadScreenshotEvent writes the literal "im", which matches Scenes_IM only by equal text.
     */
    interface UserEventScenes {
        String Scenes_IM = "im";

    }

    /**
     * Key ids for user events. OperatingModule_Screenshot has the value "Screenshot", the same
     * text uploadScreenshotEvent sets directly. The rest reach the server through
     * UserActionEventInfo and convertUserEventInfo, which drops any event with a null or empty
     * keyId.
     */
    interface UserEventKeyId {
        // 预览模块
        String OperatingModule_Screenshot = "Screenshot";   // '截屏'
        String Preview_OnlinePreview = "Preview_OnlinePreview"; // '在线预览'
        String Preview_LocalView = "Preview_LocalView";         // '本地查看'
        String Preview_PlayVoice = "Preview_PlayVoice";         // '播放语音'

        //下载模块
        String Download_FilePreviewer = "Download_ClickIcon";

        // 发送模块
        String Upload_SendVoice = "Upload_SendVoice";                // '发送语音'
        String Upload_SendEmoticons = "Upload_SendEmoticons";             // '发送表情'
        String Upload_SelectLocalFile = "Upload_SelectLocalFile";           // '选择本地文件'
        String Upload_Retransmission = "Upload_Retransmission";            // '重传'
        String Upload_SelectlocalImage = "Upload_SelectlocalImage";         //'选择本地图片'
        String Upload_GroupManagement = "Upload_GroupManagement";          // '群管理'
        String Upload_ExternalSharing = "Upload_ExternalSharing";          // '外发共享'
        String Upload_SingleForwarding = "Upload_SingleForwarding";         // '单条转发'
        String Upload_ItemForwarding = "Upload_ ItemForwarding";          // '逐条转发'

        // 删除模块
        String Delete_Withdraw = "Delete_Withdraw";            // '撤回'
        String Delete_DeleteGroupFiles = "Delete_DeleteGroupFiles";    //'删除群文件'
    }

    /**
     * Attribute keys for user events. convertUserEventInfo returns null, so nothing is uploaded,
     * unless the attribute map contains SessionId, SessionName, SessionType, FileName, FileSize
     * and FileType. FileId and FileSecurityControlled are optional. Changing any of the six
     * required strings changes which events pass that check.
     */
    interface UserEventAttributesKey {
        String SessionId = "sessionId";
        String SessionType = "sessionType";
        String SessionName = "sessionName";
        String FileId = "fileId";
        String FileName = "fileName";
        String FileSize = "fileSize";
        String FileType = "fileType";    //'pic、voice、file、video、emotion'',
        /**
         * This key takes UserEventAttributesValue.FileSecurity_Allow ("0") or
         * FileSecurity_Prohibit ("1") as its value.
         */
        String FileSecurityControlled = "fileSecurityControlled";//0代表开启,1代表关闭
    }

    /**
     * Values for the SessionType and FileType attribute keys, plus the two FileSecurityControlled
     * flags. Attribute maps are String to String, so even the flags are text.
     */
    interface UserEventAttributesValue {
        // 会话类型
        String SessionType_Group = "group";
        String SessionType_Single = "single";
        String SessionType_Service_Account_Group = "serviceAccountGroup";//服务号
        // 文件类型
        String MediaType_Image = "pic";
        String MediaType_Voice = "voice";
        String MediaType_File = "file";
        String MediaType_Video = "video";
        String MediaType_Emoji = "emotion";

        //表示是否开启
        String FileSecurity_Allow = "0";
        /**
         * These flags are the strings "0" and "1", not ints, so callers must put these constants
         * into the map rather than numbers.
         */
        String FileSecurity_Prohibit = "1";
    }

    /**
     * Key ids for abnormal events, passed as the keyId argument of uploadAbnormalEvent with the
     * AbnormalEventScenes.Abnormal scene.
     */
    interface AbnormalEventKeyId {
        String VideoCaptureAbnormal = "VideoCaptureAbnormal";      // 视频采集异常
        String ShareFailedAbnormal = "ShareFailedAbnormal";       //共享失败异常
        String CameraAbnormal = "CameraAbnormal";     //出摄像头的异常---打开不了
        String ShareStopAbnormal = "ShareStopAbnormal";  //共享电脑声音中途停止
        String NoResponseAbnormal = "NoResponseAbnormal"; //断网无响应异常
        String CrashAbnormal = "CrashAbnormal"; //崩溃异常
    }

    /**
     * Attribute keys for abnormal events. Their field names are lowercase and match their values.
     * meeting_id and meeting_num carry the same text as BuriedPointAttributesKey.Meeting_Id and
     * Meeting_Num, so both event families use identical keys for the meeting.
     */
    interface AbnormalEventAttributesKey {
        String meeting_id = "meeting_id";
        String meeting_num = "meeting_num";
        String user_id = "user_id";
        String error_code = "error_code";
        /**
         * 断网、崩溃等时出异常：这里填发生异常的时间点之前所有事件的一个大概信息
         */
        String reason = "reason";
    }
}
