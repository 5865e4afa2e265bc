/*
 * Per-member meeting state: hand-up, feedback, spotlight, lobby and roll call, audio, video, share
 * and whiteboard switches, recording, source ids, identity, role and capability flags. Strings
 * start empty and mType and mRole start INVALID, but mLocalRecordState, mEndpointType and
 * mContactInfo start null, so readers must allow for null there.
 */
package com.lanvilio.sdk.entity.meeting;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

public class MeetingMemberInfo {
    private boolean mHandingUp; // - 举手状态
    private MeetingFeedbackType mType = MeetingFeedbackType.INVALID; // - 反馈
    /**
     * Unlike every other flag in this class, this one starts true.
     */
    private boolean isNameChanged = true; //- 名字是否被修改过
    private boolean mIsSpotlight; // - 是否被焦点视频
    private boolean mIsBlocked; // - 是否被阻塞
    private boolean isRollcall; //- 是否被点名
    private boolean mInLobby; // - 是否在等候室
    private String mDisplayTextPinyin = ""; // - 显示名拼音
    private String mDisplayNumber = ""; // - 显示号码

    private boolean mAudioRecvOn; // - 音频接收开关
    private boolean mAudioSendOn; // - 音频推送开关
    private boolean mVideoRecvOn; // - 视频接收开关
    private boolean mVideoSendOn; // - 视频推送开关
    private boolean mAudioOnly; // - 仅音频入会
    private boolean mIsFemale; // - 是否是女性
    private boolean mShareSending; // - 共享推流开关
    private boolean mShareReceiving; // - 共享接收开关
    private boolean mWhiteboardSending; // - 白板推流开关
    private int mAudioOccupyType = 0; //- 发言静音操作类型
    private boolean mAudioDeviceOn; // - 音频设备开关
    private boolean mVideoDeviceOn; // - 视频设备开关
    private boolean mIsColleague; // - 是否翻译服务提供给同事
    /**
     * Starts as an empty string, not null.
     */
    private String activeLanguage = "";
    private int mRollCallId = 0; //- 点名会话id
    private MeetingRecordStatus mLocalRecordState; //- 本地录制状态
    private boolean mLocalRecordEnable; //- 本地录制开关
    private boolean mPermRecord; //- 录制状态
    private int mShareSourceId; // - 共享源标识
    private int mVideoSourceId; // - 视频源标识
    private boolean mAllowTalk = false;// - /* 是否被允许发言，发言模式下有效 */
    private String mDisplayName = "";// - 显示名
    private String mSubjectId = "";// - 终端号码
    /**
     * Parent and node ids are ints starting at 0, so 0 cannot tell an unset id from a real zero.
     */
    private int mParentUserId; // - 父节点的USER ID
    private int mUserId; // - 节点ID
    private long mJoinTime; // - 入会时间
    private MeetingMemberRole mRole = MeetingMemberRole.INVALID; // - 成员角色
    private long mTimestamp; // - 查询时间戳
    private boolean mDtmfEnable; // - 是否可发送DTMF
    private boolean mChatEnable; // - 是否可发送文本消息
    private boolean mFeccEnable; // - 是否可控远端摄像头
    private MeetingEndpointType mEndpointType; // - 用户类型
    private ContactNodeEntity mContactInfo; // - 自定义对象
    private boolean isInterpreter; //- 是否是翻译官
}
