/*
 * Holds the state of a single meeting member as a mutable bean: identity (user id, subject id,
 * account and display names), role, audio, video and share send/receive/device flags, permissions,
 * recording state and avatar data. Nearly every member is a plain getter or setter with no checks,
 * so callers keep related flags consistent themselves. The logic sits in getDisplayName, which can
 * swap in a linked contact's name, and in isValid, which treats user id 0 as empty. overrideEquals
 * compares a chosen subset of fields while equals stays reference identity, and toString and
 * toSimpleString give full and short text views.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import android.text.TextUtils;

import com.lanvilio.ylcontact.datamode.ContactNodeEntity;

import java.util.Objects;

public class MeetingMemberInfo {
    /**
     * Starts as an empty string rather than null, so getDisplayTextPinyin returns an empty string
     * until a value is set.
     */
    private String mDisplayTextPinyin = ""; // 需要pinyin模糊查询的显示文本


    /**
     * Reads telepresenceEnable, which is declared further down and is false by default.
     */
    public boolean isTelepresenceEnable() {
        return telepresenceEnable;
    }

    public void setTelepresenceEnable(boolean telepresenceEnable) {
        this.telepresenceEnable = telepresenceEnable;
    }

    /**
     * Talk permission, false until setAllowTalk is called; read through getIsAllowTalk.
     */
    private boolean mAllowTalk = false;
    private String mDisplayNumber = "";
    /**
     * Display number and name start empty, not null. overrideEquals calls mDisplayName.equals
     * directly, so this field must stay non-null or that comparison throws NullPointerException.
     */
    private String mDisplayName = "";
    /**
     * Endpoint type and role default to INVALID rather than null, so callers can compare on them
     * before they are set.
     */
    private MeetingEndpointType mEndpointType = MeetingEndpointType.INVALID;
    private String mSubjectId = "";
    /**
     * 0 marks a member with no id yet; isValid returns false while it stays 0.
     */
    private int mUserId = 0;
    private MeetingMemberRole mRole = MeetingMemberRole.INVALID;
    private boolean mShareReceiving;
    private boolean mShareSending;
    private boolean mShareToBo;
    private boolean mAudioSendOn;
    private boolean mAudioRecvOn;
    private boolean mAudioDeviceOn;
    private boolean mVideoSendOn;
    private boolean mVideoRecvOn;
    private boolean mVideoDeviceOn;
    private boolean mIsSpotlight;
    private boolean mInLobby;
    /**
     * Join time as a long, 0 until setJoinTime; its unit is not fixed by this class.
     */
    private long mJoinTime;
    private boolean mHandingUp;
    private boolean mChatEnable;
    private boolean mDtmfEnable;
    private boolean mLocalRecordEnable;
    private boolean mPermRecord;
    /**
     * No default: null until setLocalRecordState, unlike the enum fields above that start at
     * INVALID.
     */
    private MeetingRecordStatus mLocalRecordState;
    private boolean mShareAnnotationEnable;
    /**
     * Share and video source ids, 0 by default; both take part in overrideEquals and
     * toSimpleString.
     */
    private int mShareSourceId;
    private int mVideoSourceId;
    private int mVideoFps;
    private int mShareFps;
    private long mTimestamp;
    private boolean mPermChat;
    /**
     * Numeric gender code; getIsFemale reports true only for 2, so the default 0 reads as not
     * female.
     */
    private int gender;
    private String avatarLocalPath;
    private String avatarUrl;
    /**
     * Starts true, which makes getDisplayName use mDisplayName; only after setNameChanged(false)
     * can the contact entity's name take over.
     */
    private boolean isNameChanged = true;
    /**
     * Optional linked contact, null unless setContactEntity is called, and consulted only by
     * getDisplayName.
     */
    private ContactNodeEntity mContactEntity;
    private boolean mIsInJoinBlackList;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Integer position, 0 until setPosition; its accessors sit just above.
     */
    private int position;
    /**
     * Feedback type, exposed through getFeedbackType and setFeedbackType and INVALID until set.
     */
    private MeetingFeedbackType mType = MeetingFeedbackType.INVALID;
    private boolean isRollcall;
    private boolean mFeccEnable;
    private boolean mIsBlocked;
    private boolean mWhiteboardAnnotationEnable;
    private boolean mVideoBlocked;
    private boolean mWhiteboardSending;
    /**
     * Parent user id, 0 until setParentUserId; unlike mUserId it has no validity check.
     */
    private int mParentUserId;
    private boolean isInterpreter;
    private String activeLanguage = "";
    private boolean mAudioOnly;
    private String mAccountName;
    /**
     * Roll call id starts at 0 and is stored separately from the isRollcall flag.
     */
    private int mRollCallId = 0;
    private boolean isLocalRecord;
    /**
     * 是否标紧激励发言
     */
    protected boolean isAudioIncentive = false;
    /**
     * Share mode object, null until setShareMode; getShareMode returns it as stored.
     */
    private ShareModeEntity mShareMode;
    private int mDeviceSecretLevel;
    private int mSecretLevel;
    private String mDeviceName;
    private boolean isPreSubscribe = false;
    private boolean isInAudio;
    /**
     * Audio occupy type code, 0 by default; this class only stores it and never interprets it.
     */
    private int mAudioOccupyType = 0;
    private boolean telepresenceEnable = false;
    /**
     * Null until setTranslationChannel, unlike activeLanguage which starts empty; toString prints
     * null as "null".
     */
    private String translationChannel;

    public int getVideoFps() {
        return mVideoFps;
    }

    public void setVideoFps(int videoFps) {
        mVideoFps = videoFps;
    }

    public int getShareFps() {
        return mShareFps;
    }

    public void setShareFps(int shareFps) {
        mShareFps = shareFps;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public int getSecretLevel() {
        return mSecretLevel;
    }

    public void setSecretLevel(int secretLevel) {
        mSecretLevel = secretLevel;
    }

    public void setDeviceSecretLevel(int deviceSecretLevel) {
        mDeviceSecretLevel = deviceSecretLevel;
    }

    public int getDeviceSecretLevel() {
        return mDeviceSecretLevel;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatarLocalPath() {
        return avatarLocalPath;
    }

    public void setAvatarLocalPath(String path) {
        avatarLocalPath = path;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isNameChanged() {
        return isNameChanged;
    }

    public void setNameChanged(boolean nameChanged) {
        isNameChanged = nameChanged;
    }

    public ContactNodeEntity getContactEntity() {
        return mContactEntity;
    }

    public void setContactEntity(ContactNodeEntity contactEntity) {
        mContactEntity = contactEntity;
    }


    public int getAudioOccupyType() {
        return mAudioOccupyType;
    }

    public void setAudioOccupyType(int audioOccupyType) {
        mAudioOccupyType = audioOccupyType;
    }

    public boolean isAudioIncentive() {
        return isAudioIncentive;
    }

    public void setAudioIncentive(boolean audioIncentive) {
        isAudioIncentive = audioIncentive;
    }

    /**
     * Sets the isLocalRecord flag read by isLocalRecord further down; it is separate from
     * mLocalRecordEnable and mLocalRecordState.
     */
    public void setLocalRecord(boolean localRecord) {
        isLocalRecord = localRecord;
    }

    public boolean getWhiteboardAnnotationEnable() {
        return mWhiteboardAnnotationEnable;
    }

    public void setWhiteboardAnnotationEnable(boolean whiteboardAnnotationEnable) {
        mWhiteboardAnnotationEnable = whiteboardAnnotationEnable;
    }

    public boolean getShareAnnotationEnable() {
        return mShareAnnotationEnable;
    }

    public void setShareAnnotationEnable(boolean shareAnnotationEnable) {
        mShareAnnotationEnable = shareAnnotationEnable;
    }

    public void setVideoBlocked(boolean videoBlocked) {
        mVideoBlocked = videoBlocked;
    }

    public boolean isVideoBlocked() {
        return mVideoBlocked;
    }

    public boolean isRollcall() {
        return isRollcall;
    }

    public void setRollcall(boolean rollcall) {
        isRollcall = rollcall;
    }

    public boolean getWhiteboardSending() {
        return mWhiteboardSending;
    }

    public void setWhiteboardSending(boolean whiteboardSending) {
        mWhiteboardSending = whiteboardSending;
    }

    public ShareModeEntity getShareMode() {
        return mShareMode;
    }

    public void setShareMode(ShareModeEntity shareMode) {
        mShareMode = shareMode;
    }


    public int getParentUserId() {
        return mParentUserId;
    }

    public void setParentUserId(int parentUserId) {
        mParentUserId = parentUserId;
    }

    public boolean isInterpreter() {
        return isInterpreter;
    }

    public void setInterpreter(boolean interpreter) {
        isInterpreter = interpreter;
    }

    public String getActiveLanguage() {
        return activeLanguage;
    }

    public void setActiveLanguage(String activeLanguage) {
        this.activeLanguage = activeLanguage;
    }

    public MeetingFeedbackType getFeedbackType() {
        return mType;
    }

    /**
     * The parameter shares the field's name mType, so this. is needed to assign the field rather
     * than the parameter.
     */
    public void setFeedbackType(MeetingFeedbackType mType) {
        this.mType = mType;
    }

    public boolean isAudioOnly() {
        return mAudioOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        mAudioOnly = audioOnly;
    }

    public boolean isBlocked() {
        return mIsBlocked;
    }

    public void setBlocked(boolean blocked) {
        this.mIsBlocked = blocked;
    }

    public boolean getPermRecord() {
        return mPermRecord;
    }

    public void setPermRecord(boolean permRecord) {
        mPermRecord = permRecord;
    }

    public MeetingRecordStatus getLocalRecordState() {
        return mLocalRecordState;
    }

    public void setLocalRecordState(MeetingRecordStatus localRecordState) {
        mLocalRecordState = localRecordState;
    }

    public MeetingEndpointType getEndpointType() {
        return mEndpointType;
    }

    public void setEndpointType(MeetingEndpointType endpointType) {
        mEndpointType = endpointType;
    }

    public boolean getChatEnable() {
        return mChatEnable;
    }

    public void setChatEnable(boolean chatEnable) {
        mChatEnable = chatEnable;
    }


    public boolean getDtmfEnable() {
        return mDtmfEnable;
    }

    public void setDtmfEnable(boolean dtmfEnable) {
        mDtmfEnable = dtmfEnable;
    }

    public boolean getFeccEnable() {
        return mFeccEnable;
    }

    /**
     * The parameter shadows the field mFeccEnable, hence the this. prefix on the assignment.
     */
    public void setFeccEnable(boolean mFeccEnable) {
        this.mFeccEnable = mFeccEnable;
    }

    public boolean isLocalRecordEnable() {
        return mLocalRecordEnable;
    }

    public void setLocalRecordEnable(boolean localRecordEnable) {
        mLocalRecordEnable = localRecordEnable;
    }

    public boolean getHandingUp() {
        return mHandingUp;
    }

    public void setHandingUp(boolean handingUp) {
        mHandingUp = handingUp;
    }

    /**
     * Boolean getter named getIsAllowTalk; reads mAllowTalk, which is false by default.
     */
    public boolean getIsAllowTalk() {
        return mAllowTalk;
    }

    public void setAllowTalk(boolean allowTalk) {
        mAllowTalk = allowTalk;
    }

    /**
     * 成员是否正在接收共享流
     *
     * @param shareReceiving true表示正在接收共享流，false表示不在接收共享流
     */
    public void setShareReceiving(boolean shareReceiving) {
        mShareReceiving = shareReceiving;
    }

    public void setShareSending(boolean shareSending) {
        mShareSending = shareSending;
    }

    public boolean isShareToBo() {
        return mShareToBo;
    }

    /**
     * The parameter shadows the field mShareToBo, hence the this. prefix on the assignment.
     */
    public void setShareToBo(boolean mShareToBo) {
        this.mShareToBo = mShareToBo;
    }

    /**
     * 成员是否正在向服务器发送音频数据
     *
     * @param audioSendOn true表示正在向服务器发送音频数据，false表示不在向服务器发送音频数据
     */
    public void setAudioSendOn(boolean audioSendOn) {
        mAudioSendOn = audioSendOn;
    }

    public boolean getAudioSendOn() {
        return mAudioSendOn;
    }

    /**
     * 成员是否正在接收音频数据.
     *
     * @param audioRecvOn true表示正在接收音频数据，false表示不在接收音频数据
     */
    public void setAudioRecvOn(boolean audioRecvOn) {
        mAudioRecvOn = audioRecvOn;
    }

    public boolean getAudioRecvOn() {
        return mAudioRecvOn;
    }

    /**
     * 成员是否正在向服务器发送视频数据
     *
     * @param videoSendOn true表示正在向服务器发送视频数据，false表示不在向服务器发送视频数据
     */
    public void setVideoSendOn(boolean videoSendOn) {
        mVideoSendOn = videoSendOn;
    }


    public boolean getVideoSendOn() {
        return mVideoSendOn;
    }


    /**
     * 成员是否正在接收视频数据
     *
     * @param videoRecvOn true表示正在接收视频数据，false表示不在接收视频数据
     */
    public void setVideoRecvOn(boolean videoRecvOn) {
        mVideoRecvOn = videoRecvOn;
    }

    public boolean getVideoRecvOn() {
        return mVideoRecvOn;
    }

    /**
     * 设置成员显示的号码
     *
     * @param idText 显示的号码
     */
    public void setDisplayNumber(String idText) {
        mDisplayNumber = idText;
    }

    public String getDisplayNumber() {
        return mDisplayNumber;
    }

    /**
     * Returns the linked contact's display name only when all three hold: the name is marked
     * unchanged, a contact is set, and that contact's getName is non-empty. Example: after
     * setNameChanged(false) with a contact whose name is non-empty, it returns the contact's
     * getDisplayName(); with the default isNameChanged true, a null contact or an empty contact
     * name, it returns mDisplayName. The check reads getName but the result comes from
     * getDisplayName, so the two contact values can differ.
     */
    public String getDisplayName() {
        if (!isNameChanged() && mContactEntity != null && !TextUtils.isEmpty(mContactEntity.getName())) {
            return mContactEntity.getDisplayName();
        } else {
            return mDisplayName;
        }
    }

    /**
     * Stores the field only; getDisplayName may still return the contact's name, while toString,
     * toSimpleString and overrideEquals read this field directly.
     */
    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public MeetingMemberRole getRole() {
        return mRole;
    }

    public void setRole(MeetingMemberRole role) {
        mRole = role;
    }


    /**
     * 动态参会者是否正在接收共享流
     *
     * @return true表示正在接收共享流，false表示不在接收共享流
     */
    public boolean getShareReceiving() {
        return mShareReceiving;
    }

    /**
     * 动态参会者是否正在发送共享流
     *
     * @return true表示正在发送共享流，false表示不在发送共享流
     */
    public boolean getShareSending() {
        return mShareSending;
    }

    /**
     * 设置成员是否正在Lobby中
     *
     * @param inLobby true表示正在Lobby中，false表示不在Lobby中
     */
    public void setInLobby(boolean inLobby) {
        mInLobby = inLobby;
    }

    /**
     * 成员是否正在Lobby中
     *
     * @return true表示正在Lobby中，false表示不在Lobby中
     */
    public boolean getInLobby() {
        return mInLobby;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setJoinTime(long joinTime) {
        mJoinTime = joinTime;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public String getDisplayTextPinyin() {
        return mDisplayTextPinyin;
    }

    public void setDisplayTextPinyin(String displayTextPinyin) {
        mDisplayTextPinyin = displayTextPinyin;
    }

    public void setSpotLight(boolean isSpotlight) {
        mIsSpotlight = isSpotlight;
    }

    /**
     * 参会者是否被标记为聚光灯
     *
     * @return true表示被标记为聚光灯
     */
    public boolean getSpotLight() {
        return mIsSpotlight;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        mSubjectId = subjectId;
    }

    public boolean getAudioDeviceOn() {
        return mAudioDeviceOn;
    }


    public void setAudioDeviceOn(boolean audioDeviceOn) {
        mAudioDeviceOn = audioDeviceOn;
    }


    public boolean getVideoDeviceOn() {
        return mVideoDeviceOn;
    }

    public void setVideoDeviceOn(boolean videoDeviceOn) {
        mVideoDeviceOn = videoDeviceOn;
    }

    public int getShareSourceId() {
        return mShareSourceId;
    }

    public void setShareSourceId(int shareSourceId) {
        mShareSourceId = shareSourceId;
    }

    public int getVideoSourceId() {
        return mVideoSourceId;
    }

    public void setVideoSourceId(int videoSourceId) {
        mVideoSourceId = videoSourceId;
    }

    /**
     * Pairs with getTimestamp below despite the different capitalisation.
     */
    public void setTimeStamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public boolean getPermChat() {
        return mPermChat;
    }

    public void setPermChat(boolean permChat) {
        mPermChat = permChat;
    }

    /**
     * Derived, not stored: true only when the gender code equals 2.
     */
    public boolean getIsFemale() {
        return 2 == gender;
    }

    public boolean getIsInJoinBlackList() {
        return mIsInJoinBlackList;
    }

    public void setIsInJoinBlackList(boolean isInJoinBlackList) {
        mIsInJoinBlackList = isInJoinBlackList;
    }

    public boolean isLocalRecord() {
        return isLocalRecord;
    }

    public int getRollCallId() {
        return mRollCallId;
    }

    public void setRollCallId(int rollCallId) {
        this.mRollCallId = rollCallId;
    }


    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public boolean getIsInAudio() {
        return isInAudio;
    }

    public void setIsInAudio(boolean inAudio) {
        this.isInAudio = inAudio;
    }


    /**
     * A member counts as valid whenever its user id is non-zero. Example: a fresh instance has
     * mUserId 0 and returns false; after setUserId(15) it returns true, and negative ids also
     * count as valid.
     */
    public boolean isValid() {
        return 0 != mUserId;
    }

    public boolean isPreSubscribe() {
        return isPreSubscribe;
    }

    public void setPreSubscribe(boolean preSubscribe) {
        isPreSubscribe = preSubscribe;
    }


    public String getTranslationChannel() {
        return translationChannel;
    }

    public void setTranslationChannel(String translationChannel) {
        this.translationChannel = translationChannel;
    }

    /**
     * Lists most fields in a fixed order; avatarUrl is printed under the label avatarPath, unset
     * strings print as null, and fields such as the contact entity, share mode, account name and
     * whiteboard flags are left out.
     */
    @Override
    public String toString() {
        return "MeetingMemberInfo{" +
                "mDisplayTextPinyin='" + mDisplayTextPinyin + '\'' +
                ", mAllowTalk=" + mAllowTalk +
                ", mIsSpotlight=" + mIsSpotlight +
                ", mShareReceiving=" + mShareReceiving +
                ", mShareSending=" + mShareSending +
                ", mShareToBo=" + mShareToBo +
                ", mAudioSendOn=" + mAudioSendOn +
                ", mAudioRecvOn=" + mAudioRecvOn +
                ", mAudioDeviceOn=" + mAudioDeviceOn +
                ", mVideoSendOn=" + mVideoSendOn +
                ", mVideoRecvOn=" + mVideoRecvOn +
                ", mVideoDeviceOn=" + mVideoDeviceOn +
                ", mHandingUp=" + mHandingUp +
                ", mShareAnnotationEnable=" + mShareAnnotationEnable +
                ", mChatEnable=" + mChatEnable +
                ", mDtmfEnable=" + mDtmfEnable +
                ", mFeccEnable=" + mFeccEnable +
                ", mLocalRecordEnable=" + mLocalRecordEnable +
                ", mDisplayName='" + mDisplayName + '\'' +
                ", mEndpointType=" + mEndpointType +
                ", mInLobby=" + mInLobby +
                ", mJoinTime=" + mJoinTime +
                ", mPermRecord=" + mPermRecord +
                ", mLocalRecordState=" + mLocalRecordState +
                ", mSubjectId='" + mSubjectId + '\'' +
                ", mUserId=" + mUserId +
                ", mRole=" + mRole +
                ", mTimestamp=" + mTimestamp +
                ", gender=" + gender +
                ", avatarLocalPath=" + avatarLocalPath +
                ", avatarPath=" + avatarUrl +
                ", mShareSourceId=" + mShareSourceId +
                ", mVideoSourceId=" + mVideoSourceId +
                ", mType=" + mType +
                ", isRollcall=" + isRollcall +
                ", mIsInJoinBlackList=" + mIsInJoinBlackList +
                ", mPermChat=" + mPermChat +
                ", mSecretLevel=" + mSecretLevel +
                ", mDeviceSecretLevel=" + mDeviceSecretLevel +
                ", mDeviceName=" + mDeviceName +
                ", isAudioIncentive=" + isAudioIncentive +
                ", isPreSubscribe=" + isPreSubscribe +
                ", isInAudio=" + isInAudio +
                ", mAudioOccupyType=" + mAudioOccupyType +
                ", telepresenceEnable=" + telepresenceEnable +
                ", position=" + position +
                ", translationChannel=" + translationChannel +
                ", mVideoFps=" + mVideoFps +
                ", mShareFps=" + mShareFps +
                '}';
    }

    /**
     * Short form with only name, id, join time, role and the video, share and whiteboard source
     * state; it uses the raw mDisplayName, not getDisplayName.
     */
    public String toSimpleString(){
        return "{" +
                "mDisplayName='" + mDisplayName + '\'' +
                ", mUserId=" + mUserId +
                ", mJoinTime=" + mJoinTime +
                ", mRole=" + mRole +
                ", mVideoSendOn=" + mVideoSendOn +
                ", mVideoSourceId=" + mVideoSourceId +
                ", mShareSourceId=" + mShareSourceId +
                ", mWhiteboardSending=" + mWhiteboardSending +
                '}';
    }

    /**
     * Keeps Object's reference identity, so collections using equals treat two instances with
     * identical fields as different; field comparison is available only through overrideEquals.
     */
    @Override
    public boolean equals(Object object) {
        return super.equals(object);
    }

    /**
     *  比较两个MeetingMemberInfo是否相同
     * @param object
     * @return
     */
    public boolean overrideEquals(Object object) {
        // An exact class match is required, so a subclass instance never compares equal; null also
        // returns false.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        MeetingMemberInfo that = (MeetingMemberInfo) object;
        // Fields are compared in order and the first mismatch returns false: user id, display
        // name, the three video flags, the three share flags, then the two source ids.
        if (mUserId != that.mUserId) {
            return false;
        }
        // Compares the raw field, not getDisplayName, so a name supplied by a linked contact plays
        // no part.
        if (!mDisplayName.equals(that.mDisplayName)) {
            return false;
        }
        if (mVideoSendOn != that.mVideoSendOn) {
            return false;
        }
        if (mVideoRecvOn != that.mVideoRecvOn) {
            return false;
        }
        if (mVideoDeviceOn != that.mVideoDeviceOn) {
            return false;
        }
        if (mShareReceiving != that.mShareReceiving) {
            return false;
        }
        if (mShareSending != that.mShareSending) {
            return false;
        }
        if (mShareToBo != that.mShareToBo) {
            return false;
        }
        if (mShareSourceId != that.mShareSourceId) {
            return false;
        }
        if (mVideoSourceId != that.mVideoSourceId) {
            return false;
        }

        // Objects.equals treats two null paths as equal and does not throw when either is null;
        // avatarUrl is not compared.
        if (!Objects.equals(avatarLocalPath, that.avatarLocalPath)) {
            return false;
        }

        // All compared fields match. Audio flags, role, permissions and recording state are not
        // checked, so two members differing only in those return true.
        return true;
    }
}
