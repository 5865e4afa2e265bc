/*
 * Serves as the list-item model for one meeting member. convert builds it from a
 * MeetingSimpleMemberInfo, copying the name, user id, parent id, item type, audio flag, timestamp
 * and roll-call flag. setData later attaches the full MeetingMemberInfo, and most getters read
 * that object live. getDisplayName and getUserId return the converted values until mLoadStatus is
 * 1; from then on they re-read the raw data and cache the result. The speaking check asks the
 * active call's media and the self check asks the layout component, so those answers are not taken
 * from the raw data.
 */
package com.lanvilio.call.meetingcontrol.render;

import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFeedbackType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.interf.IMeetingLayoutComponent;

import java.util.ArrayList;
import java.util.List;

public class ItemMemberModel extends IItemModel {
    /**
     * Starts as an empty MeetingMemberInfo, so getters called before setData still have an object
     * to read.
     */
    private MeetingMemberInfo mRawData = new MeetingMemberInfo();
    private String mDisplayName = "";
    private String mModifyName = "";
    private Boolean mIsFemale;
    private Boolean mIsRollCall;
    private boolean isAudioType = false;

    private int pos;
    /**
     * Taken from LayoutComponentManager once, when the model is constructed.
     */
    private IMeetingLayoutComponent layoutComponent = LayoutComponentManager.getInstance().getMeetingLayoutComponent();
    /**
     * convert overwrites this with the caller's timestamp.
     */
    private long mTimestamp = 1_000_000_000_000L;

    public ItemMemberModel() {
    }

    /**
     * This overload always passes isAudio as false and then records the list position.
     */
    public static ItemMemberModel convert(MeetingSimpleMemberInfo info, int type, long mTimestamp, int pos) {
        return convert(info, type, mTimestamp, false).setPos(pos);
    }

    /**
     * The item type is first set to the passed type, then replaced with 3 when the member has a
     * parent.
     */
    public static ItemMemberModel convert(MeetingSimpleMemberInfo info, int type, long mTimestamp, boolean isAudio) {
        ItemMemberModel model = new ItemMemberModel();
        model.setDisplayName(info.getDisplayName())
                .setUserId(info.getUserId())
                .setParentUserId(info.getParentUserId())
                .setItemType(type);
        model.setAudioType(isAudio);
        model.setTimestamp(mTimestamp);
        model.setIsRollCall(info.isRollCalling());
        if (info.getParentUserId() != 0) {
            // 有父成员时作为子成员项显示
            model.setItemType(3);
        }
        return model;
    }

    /**
     * A null list gives an empty list; otherwise there is one model per entry, in the same order.
     */
    public static List<ItemMemberModel> convert(List<MeetingSimpleMemberInfo> infos, int type, long mTimestamp, boolean isAudio) {
        List<ItemMemberModel> models = new ArrayList<>();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                models.add(convert(infos.get(i), type, mTimestamp, isAudio));
            }
        }
        return models;
    }

    /**
     * 是否已在黑名单
     *
     * @return
     */
    public boolean getIsInJoinBlackList() {
        return mRawData.getIsInJoinBlackList();
    }

    /**
     * 是否正在被点名
     *
     * @return
     */
    public Boolean getIsRollCall() {
        return mIsRollCall;
    }

    public void setIsRollCall(Boolean isRollCall) {
        mIsRollCall = isRollCall;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public void setTimestamp(long mTimestamp) {
        this.mTimestamp = mTimestamp;
    }

    /**
     * Keeps the given object itself, not a copy, so later changes to it show through every
     * raw-data getter.
     */
    public void setData(MeetingMemberInfo info) {
        mRawData = info;
    }

    /**
     * 是否举手
     *
     * @return
     */
    public boolean getIsHandingUp() {
        return mRawData.getHandingUp();
    }

    /**
     * 是否是发言人
     *
     * @return
     */
    public boolean getIsSpeaking() {
        // Uses getUserId, so before loading this checks the id set by convert, and after loading
        // it checks the raw data's id.
        return ServiceManager.getActiveCall().getMedia().getSpeakerIdList().contains(getUserId());
    }

    /**
     * 是否闭音
     *
     * @return
     */
    public boolean getIsMute() {
        // A member counts as muted whenever audio sending is off.
        return !mRawData.getAudioSendOn();
    }

    /**
     * 是否被屏蔽
     */
    public boolean getIsBlocked() {
        return mRawData.isBlocked();
    }

    /**
     * 是否被视频聚焦
     *
     * @return
     */
    public boolean getIsSpotLight() {
        return mRawData.getSpotLight();
    }

    /**
     * 是否正在共享
     *
     * @return
     */
    public boolean getIsShareSending() {
        return mRawData.getShareSending();
    }

    /**
     * 是否正在共享白板
     *
     * @return
     */
    public boolean getIsWhiteboardSending() {
        return mRawData.getWhiteboardSending();
    }

    /**
     * 是否正在录制
     *
     * @return
     */
    public boolean getIsRecording() {
        // True only when the local record state equals START; a null state gives false because
        // START is the receiver of equals.
        return MeetingRecordStatus.START.equals(mRawData.getLocalRecordState());
    }

    /**
     * 是否允许本地录制
     *
     * @return
     */
    public boolean isLocalRecordEnable() {
        return mRawData.isLocalRecordEnable();
    }

    /**
     * 是否有录制权限
     *
     * @return
     */
    public boolean getPermitRecord() {
        return mRawData.getPermRecord();
    }

    /**
     * 文字聊天
     *
     * @return 是否允许加入文字聊天
     */
    public boolean getPermitChat() {
        return mRawData.getPermChat();
    }

    /**
     * 是否开启视频
     *
     * @return
     */
    public boolean getCameraOn() {
        return mRawData.getVideoSendOn();
    }

    /**
     * 是否是音频加入
     *
     * @return
     */
    public boolean isAudioOnly() {
        return mRawData.isAudioOnly();
    }

    public boolean isAudioType() {
        return isAudioType;
    }

    public void setAudioType(boolean audioType) {
        isAudioType = audioType;
    }

    /**
     * 是否是主持人
     *
     * @return
     */
    public boolean GetIsHoster() {
        MeetingMemberRole role = mRawData.getRole();

        // Both HOST and CO_HOST count. A null role gives false, because the constants are the
        // receivers of equals.
        return (MeetingMemberRole.CO_HOST.equals(role) || MeetingMemberRole.HOST.equals(role));
    }

    public String getDisplayName() {
        // Before loading, this returns the name from convert or setDisplayName. Once mLoadStatus
        // is 1, it takes the raw data's name and keeps it.
        if (mLoadStatus == 1) {
            mDisplayName = mRawData.getDisplayName();
        }
        return mDisplayName;
    }

    public ItemMemberModel setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }

    /**
     * 是否同声传译员
     */
    public boolean isInterpreter() {
        return mRawData.isInterpreter();
    }

    /**
     * 翻译员语言
     */
    public String getActiveLanguage() {
        return mRawData.getActiveLanguage();
    }

    /**
     * 是否自己
     *
     * @return
     */
    public boolean getIsSelf() {
        // Checks the raw data's user id directly, not getUserId, so before setData it checks the
        // empty info's id.
        return layoutComponent.getIsSelf(mRawData.getUserId());
    }

    /**
     * 是否是旁听者
     *
     * @return
     */
    public boolean getIsAudience() {
        return mRawData.getRole().equals(MeetingMemberRole.AUDIENCE);
    }

    public MeetingMemberRole getRole() {
        return mRawData.getRole();
    }

    /**
     * 是否可以参与文字聊天
     *
     * @return
     */
    public boolean getChatEnable() {
        return mRawData.getChatEnable();
    }


    /**
     * 修改后的名字
     *
     * @return
     */
    public String getModifyName() {
        return mModifyName;
    }


    public void setModifyName(String mModifyName) {
        this.mModifyName = mModifyName;
    }

    public boolean getAudioDeviceOn() {
        return mRawData.getAudioDeviceOn();
    }

    public boolean getVideoDeviceOn() {
        return mRawData.getVideoDeviceOn();
    }

    public boolean getIsFemale() {
        return mRawData.getIsFemale();
    }

    public MeetingFeedbackType getFeedbackType() {
        return mRawData.getFeedbackType();
    }

    @Override
    public int getUserId() {
        if (mLoadStatus == 1) {
            mUserId = mRawData.getUserId();
        }
        return mUserId;
    }

    public MeetingMemberInfo getRawData() {
        return mRawData;
    }

    public int getRollCallId() {
        return mRawData.getRollCallId();
    }

    public int getPos() {
        return pos;
    }

    public ItemMemberModel setPos(int pos) {
        this.pos = pos;
        return this;
    }
}
