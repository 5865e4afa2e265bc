package com.lanvilio.call.base.action.action;

import android.widget.CompoundButton;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingAnnotationPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutCoorDataEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutPersonalEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutRollCallEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutServerPollEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingLayoutViewEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSharePermission;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MuteModeEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.UserSignalEntity;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;

import java.util.List;

/**
 * Shortcuts to the active meeting's settings, roles and layout data. Setting changes report
 * failures as a toast; the switch variants also turn the switch back.
 */
public class MeetingAction extends BaseAction {

    public boolean isWebinar() {
        return MeetingTypes.WEBINAR.equals(getMeeting().getMeetingType());
    }

    public boolean selfIsHoster() {
        return getMeeting().selfIsHoster();
    }

    /**
     * Host and co-host manage the meeting.
     */
    public boolean hasManagerPermission() {
        MeetingMemberRole role = getMeeting().selfGetRole();
        return MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role);
    }

    public boolean isAudienceInWebinar() {
        return isWebinar() && MeetingMemberRole.AUDIENCE.equals(getMeeting().selfGetRole());
    }

    /**
     * A panelist of a webinar: an attendee there, neither manager nor audience.
     */
    public boolean isHonoredGuest() {
        return isWebinar() && MeetingMemberRole.ATTENDEE.equals(getMeeting().selfGetRole());
    }

    /**
     * The webinar audience sees the member list only when the host lets it view the panelists.
     */
    public boolean hasSeeMemberPermission() {
        if (!isAudienceInWebinar()) {
            return true;
        }
        return getMeeting().getAudienceSetting() != null && getMeeting().getAudienceSetting().isAllowViewPanelist();
    }

    public boolean isAudienceEnableQA() {
        return isAudienceInWebinar() && getMeeting().isEnableQA();
    }

    public boolean isPresenterOrHonoredGuestEnableQA() {
        return isWebinar() && !isAudienceInWebinar() && getMeeting().isEnableQA();
    }

    public boolean hasChatMenu() {
        return getMeeting().isEnableChat();
    }

    public boolean getHostKeyEnable() {
        MeetingInfo info = getMeeting().getMeetingInfo();
        return info != null && info.getHostKeyEnable();
    }

    public List<MeetingMemberInfo> getSharers() {
        return getMeeting().getSharers();
    }

    public MeetingSharePermission getSharePermission() {
        return getMeeting().getSharePermission();
    }

    public boolean getShowAvatar() {
        return getMeeting().getShowAvatar();
    }

    public boolean getIsHandUpSpeakMode() {
        return MeetingSpeakMode.HAND_UP.equals(getMeeting().getMeetingSpeakMode());
    }

    public void setForbidNewbieJoinOn() {
        getMeeting().setLock(true, getComCallBack());
    }

    public void setForbidNewbieJoinOff() {
        getMeeting().setLock(false, getComCallBack());
    }

    public void setAttenderShareOn() {
        getMeeting().setSharePermission(MeetingSharePermission.ALL_GRAB, getComCallBack());
    }

    public void setAttenderShareOff() {
        getMeeting().setSharePermission(MeetingSharePermission.HOST_GRAB, getComCallBack());
    }

    public void setAllowRenameSelfOn() {
        getMeeting().setAllowRenameSelf(true, getComCallBack());
    }

    public void setAllowRenameSelfOff() {
        getMeeting().setAllowRenameSelf(false, getComCallBack());
    }

    public void setShowAvatarOn() {
        getMeeting().setShowAvatar(true, getComCallBack());
    }

    public void setShowAvatarOff() {
        getMeeting().setShowAvatar(false, getComCallBack());
    }

    public void setAllowAnnotationOn() {
        getMeeting().setAnnotationPermission(MeetingAnnotationPermission.ALL, getComCallBack());
    }

    public void setAllowAnnotationOff() {
        getMeeting().setAnnotationPermission(MeetingAnnotationPermission.SHARER_HOST, getComCallBack());
    }

    public void setAudienceGroupChatPermissionOn() {
        getMeeting().setAudienceChatPermission(MeetingChatPermission.PUBLIC, getComCallBack());
    }

    public void setAudienceGroupChatPermissionOff() {
        getMeeting().setAudienceChatPermission(MeetingChatPermission.HOST, getComCallBack());
    }

    public void setAttendeeChatPermission(MeetingChatPermission permission) {
        getMeeting().setAttendeeChatPermission(permission, getComCallBack());
    }

    public void setMuteMode(MuteModeEntity muteMode) {
        getMeeting().setMuteMode(muteMode, getComCallBack());
    }

    public void setJoinAutoMuteOn() {
        getMeeting().setMuteOnJoin(true, getComCallBack());
    }

    public void setJoinAutoMuteOff() {
        getMeeting().setMuteOnJoin(false, getComCallBack());
    }

    public void setJoinAutoMuteOn(CompoundButton switchView) {
        getMeeting().setMuteOnJoin(true, getSwitchCallBack(switchView, true));
    }

    public void setJoinAutoMuteOff(CompoundButton switchView) {
        getMeeting().setMuteOnJoin(false, getSwitchCallBack(switchView, false));
    }

    public void setHandupSpeakModeOn(CompoundButton switchView) {
        getMeeting().setSpeakMode(MeetingSpeakMode.HAND_UP, getSwitchCallBack(switchView, true));
    }

    public void setHandupSpeakModeOff(CompoundButton switchView) {
        getMeeting().setSpeakMode(MeetingSpeakMode.FREE, getSwitchCallBack(switchView, false));
    }

    public void setAllowUnMuteSelfVideo(boolean allow, CallBack<Void, BizCodeModel> callBack) {
        getMeeting().setAllowUnMuteSelfVideo(allow, callBack);
    }

    public void updateLocalCameraMute(List<Integer> userIds) {
        getMeeting().updateLocalCameraMute(userIds);
    }

    public boolean isLocalPreviewEnable() {
        return getMeeting().isLocalPreviewEnable();
    }

    public int getLocalUserId(int shareUserId) {
        return getMeeting().getLocalUserId(shareUserId);
    }

    public MeetingLayoutRollCallEntity getRollCallLayoutEntity() {
        return getMeeting().getRollCallLayoutEntity();
    }

    public MeetingLayoutServerPollEntity getRoleServerPollEntity() {
        return getMeeting().getRoleServerPollEntity();
    }

    public MeetingLayoutPersonalEntity getPersonalLayoutEntity() {
        return getMeeting().getPersonLayoutEntity();
    }

    public MeetingLayoutViewEntity getMeetingLayoutEntity() {
        return getMeeting().getMeetingLayoutViewEntity();
    }

    public void getLayoutDescribe(String layoutId, BizCodeCallback<MeetingLayoutCoorDataEntity> callback) {
        getMeeting().getLayoutDescribe(layoutId, callback);
    }

    public void getRemoteSigalLevel(CallBack<List<UserSignalEntity>, BizCodeModel> callBack) {
        getMedia().getRemoteSigalLevel(callBack);
    }

    public int getAudioIncentiveId() {
        return getMedia().getAvailableAudioIncentiveId();
    }

    public int getPreAudioIncentiveId() {
        return getMedia().getPreAvailableAudioIncentiveId();
    }

    public int getNewestAudioIncentiveId() {
        return getMedia().getNewestAudioIncentiveId();
    }

    private CallBack<Void, BizCodeModel> getSwitchCallBack(final CompoundButton switchView, final boolean on) {
        return new CallBack<Void, BizCodeModel>(mRelease) {
            @Override
            public void onSuccess(Void data) {
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                if (switchView != null) {
                    switchView.setChecked(!on);
                }
                toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
            }
        };
    }
}
