/*
 * Meeting information holder: creation type, enterprise, timing, join link, recording, live-stream
 * and caption switches, host and unmute policies, id, number, type, organizer, title and password.
 * Every String defaults to an empty string, both enums to INVALID and the organizer to a new
 * object, so none starts null; booleans start false and times at 0.
 */
package com.lanvilio.sdk.entity.meeting;

import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingCreateType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingOrganizerInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;

public class MeetingInfoDatum {
    private MeetingCreateType mMeetingCreateType = MeetingCreateType.INVALID; // 会议创建类型
    private String mEnterpriseId = ""; //- 企业id
    /**
     * Start and end are longs whose unit is not fixed in this class; both begin at 0.
     */
    private long mStartTime; //- 开始时间
    private long mEndTime; // - 结束时间
    private String mJoinUrl = ""; // - 加入链接
    private boolean mPremiseRecordEnabled; // - 私有云录制
    private boolean mAutoRecording; // - 自动录制
    private boolean mAutoLiveStream; // - 自动直播
    private boolean mOnlyAuthUserCanJoin; // - 只允许授权用户加入
    private String mWebinarSurveyLink = ""; // - 研讨会调查连接
    private boolean mHostKeyEnabled; // - 主持人密码
    private boolean mAllowJoinBeforeHost; // - 主持人入会前加入
    private boolean mPracticeSession; // - 练习模式
    private boolean mAsrServiceAvailable; // - 是否支持asr
    private boolean mLiveCaptionEnabled; // - 实时字幕入口可见性
    private String mMeetingId = ""; // - 会议id
    private String mMeetingNumber = ""; // - 会议号
    private MeetingTypes mMeetingType = MeetingTypes.INVALID; // - 会议类型
    /**
     * Created eagerly, so every instance owns its own organizer object from the start.
     */
    private MeetingOrganizerInfo mOrganizer = new MeetingOrganizerInfo(); // - 会议发起人信息
    private boolean allowLocalRecord;//参会者是否允许本地录制
    private boolean audienceHideNonVideoEnabled;//观众视频列表下隐藏无视频参会者开关
    private boolean askToUnMuteEnabled;//请求取消静音开关
    private boolean askToUnMuteVideoEnabled;//请求开启视频开关
    private boolean mInteractCooperationEnabled;
    private boolean mSupportFeedback; //- 反馈可用
    private String mTitle = ""; // - 会议主题
    private String mPassword = ""; // - 会议密码
    /**
     * Defaults to false, like every other switch here.
     */
    private boolean isAllowBackupRecord;//开启第二路录制
}
