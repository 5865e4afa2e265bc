/*
 * Carries the full detail of one meeting record as a mutable holder, filled either all at once
 * through the all-arguments constructor or field by field through chainable setters. The
 * no-argument constructor gives every String an empty value and every list and nested info object
 * a fresh instance, so a default object has no null fields. The other constructor stores whatever
 * it receives, nulls included. Getters hand back the stored references, so edits to a returned
 * list or nested object change this record, and toString prints every field in declaration order.
 */
package com.lanvilio.aqua.meeting_history;

import java.util.ArrayList;

/**
 * Final, so it cannot be subclassed; all state sits in private fields reached only through the
 * paired getters and setters.
 */
public final  class MeetingRecordDetail {

  private String mRecordId;
  private String mMeetingId;
  private String mMeetingNumber;
  private String mPassword;
  private String mTitle;
  /**
   * Join and leave times are separate longs defaulting to 0; nothing here checks that leaveTime is
   * not earlier than joinTime.
   */
  private long mJoinTime;
  private long mLeaveTime;
  private String mOrganizerId;
  private String mOrganizerName;
  /**
   * Lists of nested entries; the no-argument constructor makes them empty rather than null.
   */
  private ArrayList<RoomInfo> mRoomInfos;
  private ArrayList<LocalRecordingInfo> mLocalRecordingInfos;
  private String mAnnotatePath;
  private String mTranscriptPath;
  private String mChatPath;
  private long mMeetingStartTime;
  private long mMeetingEndTime;
  private String mConferencePlanId;
  private int mSequence;
  private boolean mIsRecurrence;
  private int mConferenceType;
  private boolean mHasRtmp;
  /**
   * These three ints start at -1 in the default constructor, unlike the other ints, which start at
   * 0.
   */
  private int mWebinarType;
  private int mConfRole;
  private int mMeetingProfile;
  private long mMeetingStopTime;
  private boolean mAcceptInvitation;
  private int mMeetingUserCount;
  private CloudRecordingInfo mCloudRecordingInfo;
  private AppInfo mAppInfo;
  private long mJoinDuration;
  private boolean mHasVote;
  private boolean mHasParticipant;


  /**
   * Builds a record with no null fields: Strings empty, times and counts 0, flags false, lists
   * empty and nested objects newly built, so getters on a fresh record need no null checks.
   */
  public MeetingRecordDetail (){
    this.mRecordId = "";
    this.mMeetingId = "";
    this.mMeetingNumber = "";
    this.mPassword = "";
    this.mTitle = "";
    this.mJoinTime = 0;
    this.mLeaveTime = 0;
    this.mOrganizerId = "";
    this.mOrganizerName = "";
    this.mRoomInfos = new ArrayList<RoomInfo>();
    this.mLocalRecordingInfos = new ArrayList<LocalRecordingInfo>();
    this.mAnnotatePath = "";
    this.mTranscriptPath = "";
    this.mChatPath = "";
    this.mMeetingStartTime = 0;
    this.mMeetingEndTime = 0;
    this.mConferencePlanId = "";
    this.mSequence = 0;
    this.mIsRecurrence = false;
    this.mConferenceType = 0;
    this.mHasRtmp = false;
    // -1 is the not-set code here, matching MeetingProfile.Invalid and the -1 entries noted on
    // getConfRole and getMeetingProfile.
    this.mWebinarType = -1;
    this.mConfRole = -1;
    this.mMeetingProfile = -1;
    this.mMeetingStopTime = 0;
    this.mAcceptInvitation = false;
    this.mMeetingUserCount = 0;
    // Each default record gets its own CloudRecordingInfo and AppInfo instance, so editing one
    // through its getter leaves other records untouched.
    this.mCloudRecordingInfo = new CloudRecordingInfo();
    this.mAppInfo = new AppInfo();
    this.mJoinDuration = 0;
    this.mHasVote = false;
    this.mHasParticipant = false;
  }

  /**
   * Takes all 32 fields in declaration order and stores each as given, with no null or range
   * checks. Neighbouring arguments of the same type, such as meetingStartTime and meetingEndTime,
   * or webinarType, confRole and meetingProfile, can be swapped without a compile error, so keep
   * the call order in step with the parameter list.
   */
  public MeetingRecordDetail (String recordId, String meetingId, String meetingNumber, String password, String title, long joinTime, long leaveTime, String organizerId, String organizerName, ArrayList<RoomInfo> roomInfos, ArrayList<LocalRecordingInfo> localRecordingInfos, String annotatePath, String transcriptPath, String chatPath, long meetingStartTime, long meetingEndTime, String conferencePlanId, int sequence, boolean isRecurrence, int conferenceType, boolean hasRtmp, int webinarType, int confRole, int meetingProfile, long meetingStopTime, boolean acceptInvitation, int meetingUserCount, CloudRecordingInfo cloudRecordingInfo, AppInfo appInfo, long joinDuration, boolean hasVote, boolean hasParticipant) {
    this.mRecordId = recordId;
    this.mMeetingId = meetingId;
    this.mMeetingNumber = meetingNumber;
    this.mPassword = password;
    this.mTitle = title;
    this.mJoinTime = joinTime;
    this.mLeaveTime = leaveTime;
    this.mOrganizerId = organizerId;
    this.mOrganizerName = organizerName;
    // Lists and nested objects are kept by reference, not copied, so later changes the caller
    // makes to roomInfos or localRecordingInfos show up in this record.
    this.mRoomInfos = roomInfos;
    this.mLocalRecordingInfos = localRecordingInfos;
    this.mAnnotatePath = annotatePath;
    this.mTranscriptPath = transcriptPath;
    this.mChatPath = chatPath;
    this.mMeetingStartTime = meetingStartTime;
    this.mMeetingEndTime = meetingEndTime;
    this.mConferencePlanId = conferencePlanId;
    this.mSequence = sequence;
    this.mIsRecurrence = isRecurrence;
    this.mConferenceType = conferenceType;
    this.mHasRtmp = hasRtmp;
    this.mWebinarType = webinarType;
    this.mConfRole = confRole;
    this.mMeetingProfile = meetingProfile;
    this.mMeetingStopTime = meetingStopTime;
    this.mAcceptInvitation = acceptInvitation;
    this.mMeetingUserCount = meetingUserCount;
    this.mCloudRecordingInfo = cloudRecordingInfo;
    this.mAppInfo = appInfo;
    this.mJoinDuration = joinDuration;
    this.mHasVote = hasVote;
    this.mHasParticipant = hasParticipant;
  }

  @Override
  public String toString() {
    // Built by concatenation, so a null field prints as "null" and lists and nested objects print
    // through their own toString; a newly added field appears here only if it is added by hand.
    return "MeetingRecordDetail{" +
      "recordId=" + mRecordId +
      ",meetingId=" + mMeetingId +
      ",meetingNumber=" + mMeetingNumber +
      ",password=" + mPassword +
      ",title=" + mTitle +
      ",joinTime=" + mJoinTime +
      ",leaveTime=" + mLeaveTime +
      ",organizerId=" + mOrganizerId +
      ",organizerName=" + mOrganizerName +
      ",roomInfos=" + mRoomInfos +
      ",localRecordingInfos=" + mLocalRecordingInfos +
      ",annotatePath=" + mAnnotatePath +
      ",transcriptPath=" + mTranscriptPath +
      ",chatPath=" + mChatPath +
      ",meetingStartTime=" + mMeetingStartTime +
      ",meetingEndTime=" + mMeetingEndTime +
      ",conferencePlanId=" + mConferencePlanId +
      ",sequence=" + mSequence +
      ",isRecurrence=" + mIsRecurrence +
      ",conferenceType=" + mConferenceType +
      ",hasRtmp=" + mHasRtmp +
      ",webinarType=" + mWebinarType +
      ",confRole=" + mConfRole +
      ",meetingProfile=" + mMeetingProfile +
      ",meetingStopTime=" + mMeetingStopTime +
      ",acceptInvitation=" + mAcceptInvitation +
      ",meetingUserCount=" + mMeetingUserCount +
      ",cloudRecordingInfo=" + mCloudRecordingInfo +
      ",appInfo=" + mAppInfo +
      ",joinDuration=" + mJoinDuration +
      ",hasVote=" + mHasVote +
      ",hasParticipant=" + mHasParticipant +
      ",}";
  }
  /**
   * 摘要	会议记录 id
   * @return
   */

  public String getRecordId() {
    return mRecordId;
  }

  /**
   * Like every setter in this class, assigns without validation and returns this for chaining,
   * e.g. new MeetingRecordDetail().setRecordId(id).setTitle(t).
   */
  public MeetingRecordDetail setRecordId(String mRecordId) {
    // The parameter carries the field's name, so this. is needed; without it the parameter would
    // be assigned to itself and the field would stay unchanged.
    this.mRecordId = mRecordId;
    return this;
  }
  /**
   * 摘要	会议 id
   * @return
   */

  public String getMeetingId() {
    return mMeetingId;
  }

  public MeetingRecordDetail setMeetingId(String mMeetingId) {
    this.mMeetingId = mMeetingId;
    return this;
  }
  /**
   * 摘要	会议室号
   * @return
   */

  public String getMeetingNumber() {
    return mMeetingNumber;
  }

  public MeetingRecordDetail setMeetingNumber(String mMeetingNumber) {
    this.mMeetingNumber = mMeetingNumber;
    return this;
  }
  /**
   * 摘要	会议密码
   * @return
   */

  public String getPassword() {
    return mPassword;
  }

  public MeetingRecordDetail setPassword(String mPassword) {
    this.mPassword = mPassword;
    return this;
  }
  /**
   * 摘要	主题
   * @return
   */

  public String getTitle() {
    return mTitle;
  }

  public MeetingRecordDetail setTitle(String mTitle) {
    this.mTitle = mTitle;
    return this;
  }
  /**
   * 摘要	加入会议的时间戳,单位:毫秒
   * @return
   */

  public long getJoinTime() {
    return mJoinTime;
  }

  public MeetingRecordDetail setJoinTime(long mJoinTime) {
    this.mJoinTime = mJoinTime;
    return this;
  }
  /**
   * 摘要	离开会议的时间戳,单位:毫秒
   * @return
   */

  public long getLeaveTime() {
    return mLeaveTime;
  }

  public MeetingRecordDetail setLeaveTime(long mLeaveTime) {
    this.mLeaveTime = mLeaveTime;
    return this;
  }
  /**
   * 摘要	会议发起人 id
   * @return
   */

  public String getOrganizerId() {
    return mOrganizerId;
  }

  public MeetingRecordDetail setOrganizerId(String mOrganizerId) {
    this.mOrganizerId = mOrganizerId;
    return this;
  }
  /**
   * 摘要	会议发起人昵称
   * @return
   */

  public String getOrganizerName() {
    return mOrganizerName;
  }

  public MeetingRecordDetail setOrganizerName(String mOrganizerName) {
    this.mOrganizerName = mOrganizerName;
    return this;
  }
  /**
   * 摘要	会议室录制信息
   * @return
   */

  public ArrayList<RoomInfo> getRoomInfos() {
    // Returns the stored list itself, so adding or removing items through it changes this record.
    return mRoomInfos;
  }

  /**
   * Replaces the list reference; passing null here brings back the null that the default
   * constructor avoids.
   */
  public MeetingRecordDetail setRoomInfos(ArrayList<RoomInfo> mRoomInfos) {
    this.mRoomInfos = mRoomInfos;
    return this;
  }
  /**
   * 摘要	本地录制信息
   * @return
   */

  public ArrayList<LocalRecordingInfo> getLocalRecordingInfos() {
    return mLocalRecordingInfos;
  }

  public MeetingRecordDetail setLocalRecordingInfos(ArrayList<LocalRecordingInfo> mLocalRecordingInfos) {
    this.mLocalRecordingInfos = mLocalRecordingInfos;
    return this;
  }
  /**
   * 摘要	标注本地路径
   * @return
   */

  public String getAnnotatePath() {
    return mAnnotatePath;
  }

  public MeetingRecordDetail setAnnotatePath(String mAnnotatePath) {
    this.mAnnotatePath = mAnnotatePath;
    return this;
  }
  /**
   * 摘要	转写本地路径
   * @return
   */

  public String getTranscriptPath() {
    return mTranscriptPath;
  }

  public MeetingRecordDetail setTranscriptPath(String mTranscriptPath) {
    this.mTranscriptPath = mTranscriptPath;
    return this;
  }
  /**
   * 摘要	聊天本地路径
   * @return
   */

  public String getChatPath() {
    return mChatPath;
  }

  public MeetingRecordDetail setChatPath(String mChatPath) {
    this.mChatPath = mChatPath;
    return this;
  }
  /**
   * 摘要	会议真实开始时间的时间戳,单位:毫秒
   * @return
   */

  public long getMeetingStartTime() {
    return mMeetingStartTime;
  }

  public MeetingRecordDetail setMeetingStartTime(long mMeetingStartTime) {
    this.mMeetingStartTime = mMeetingStartTime;
    return this;
  }
  /**
   * 摘要	会议真实结束时间的时间戳,单位:毫秒
   * @return
   */

  public long getMeetingEndTime() {
    return mMeetingEndTime;
  }

  public MeetingRecordDetail setMeetingEndTime(long mMeetingEndTime) {
    this.mMeetingEndTime = mMeetingEndTime;
    return this;
  }
  /**
   * 摘要	会议计划 id
   * @return
   */

  public String getConferencePlanId() {
    return mConferencePlanId;
  }

  public MeetingRecordDetail setConferencePlanId(String mConferencePlanId) {
    this.mConferencePlanId = mConferencePlanId;
    return this;
  }
  /**
   * 摘要	会议计划顺序 id
   * @return
   */

  public int getSequence() {
    return mSequence;
  }

  public MeetingRecordDetail setSequence(int mSequence) {
    this.mSequence = mSequence;
    return this;
  }
  /**
   * 摘要	是否为周期性计划
   * @return
   */

  public boolean getIsRecurrence() {
    // Boolean getters in this class keep the get prefix, e.g. getIsRecurrence, getHasRtmp and
    // getHasVote.
    return mIsRecurrence;
  }

  public MeetingRecordDetail setIsRecurrence(boolean mIsRecurrence) {
    this.mIsRecurrence = mIsRecurrence;
    return this;
  }
  /**
   * 摘要	会议类型 (本地移动版)
   * @return
   */

  public int getConferenceType() {
    return mConferenceType;
  }

  public MeetingRecordDetail setConferenceType(int mConferenceType) {
    this.mConferenceType = mConferenceType;
    return this;
  }
  /**
   * 摘要	是否可以使用 rtmp 推流
   * @return
   */

  public boolean getHasRtmp() {
    return mHasRtmp;
  }

  public MeetingRecordDetail setHasRtmp(boolean mHasRtmp) {
    this.mHasRtmp = mHasRtmp;
    return this;
  }
  /**
   * 摘要	webinar 类型 (本地移动版)
   * @return
   */

  public int getWebinarType() {
    return mWebinarType;
  }

  public MeetingRecordDetail setWebinarType(int mWebinarType) {
    this.mWebinarType = mWebinarType;
    return this;
  }
  /**
   * 摘要	与会者角色 -1" 无效 0"" 普通 1"" 主持人
   * @return
   */

  public int getConfRole() {
    return mConfRole;
  }

  public MeetingRecordDetail setConfRole(int mConfRole) {
    this.mConfRole = mConfRole;
    return this;
  }
  /**
   * 摘要	会议模式 -1" 未知 0"" 普通 1"" 教育版 2"" Webinar
   * @return
   */

  public int getMeetingProfile() {
    // Values line up with the MeetingProfile constants, so compare against MeetingProfile.Webinar
    // and the like rather than bare numbers.
    return mMeetingProfile;
  }

  public MeetingRecordDetail setMeetingProfile(int mMeetingProfile) {
    this.mMeetingProfile = mMeetingProfile;
    return this;
  }
  /**
   * 摘要	会议停止时间
   * @return
   */

  public long getMeetingStopTime() {
    // Kept apart from mMeetingEndTime; neither setter touches the other field, and both default to
    // 0.
    return mMeetingStopTime;
  }

  public MeetingRecordDetail setMeetingStopTime(long mMeetingStopTime) {
    this.mMeetingStopTime = mMeetingStopTime;
    return this;
  }
  /**
   * 摘要	accept invitation
   * @return
   */

  public boolean getAcceptInvitation() {
    return mAcceptInvitation;
  }

  public MeetingRecordDetail setAcceptInvitation(boolean mAcceptInvitation) {
    this.mAcceptInvitation = mAcceptInvitation;
    return this;
  }
  /**
   * 摘要	MeetingUserCount
   * @return
   */

  public int getMeetingUserCount() {
    // Stored as given and not derived from mRoomInfos or any other field.
    return mMeetingUserCount;
  }

  public MeetingRecordDetail setMeetingUserCount(int mMeetingUserCount) {
    this.mMeetingUserCount = mMeetingUserCount;
    return this;
  }
  /**
   * 摘要	云录制信息
   * @return
   */

  public CloudRecordingInfo getCloudRecordingInfo() {
    // Not null on a default record; it becomes null only if a caller passes null to the setter or
    // the constructor.
    return mCloudRecordingInfo;
  }

  public MeetingRecordDetail setCloudRecordingInfo(CloudRecordingInfo mCloudRecordingInfo) {
    this.mCloudRecordingInfo = mCloudRecordingInfo;
    return this;
  }
  /**
   * 摘要	应用信息
   * @return
   */

  public AppInfo getAppInfo() {
    return mAppInfo;
  }

  public MeetingRecordDetail setAppInfo(AppInfo mAppInfo) {
    this.mAppInfo = mAppInfo;
    return this;
  }
  /**
   * 摘要	joinDuration
   * @return
   */

  public long getJoinDuration() {
    // Stored independently of the join and leave times: changing leaveTime from 2000 to 5000 with
    // setLeaveTime leaves joinDuration at whatever it held before, so both need updating if they
    // must agree.
    return mJoinDuration;
  }

  public MeetingRecordDetail setJoinDuration(long mJoinDuration) {
    this.mJoinDuration = mJoinDuration;
    return this;
  }
  /**
   * 摘要	true表示有投票，false表示无投票
   * @return
   */

  public boolean getHasVote() {
    // Plain flags, false by default, set independently by setHasVote and setHasParticipant; no
    // other field affects them.
    return mHasVote;
  }

  public MeetingRecordDetail setHasVote(boolean mHasVote) {
    this.mHasVote = mHasVote;
    return this;
  }
  /**
   * 摘要	是否有与会者信息
   * @return
   */

  public boolean getHasParticipant() {
    return mHasParticipant;
  }

  public MeetingRecordDetail setHasParticipant(boolean mHasParticipant) {
    this.mHasParticipant = mHasParticipant;
    return this;
  }

}
