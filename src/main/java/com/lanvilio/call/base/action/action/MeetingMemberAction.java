/*
 * Turns calls on the active meeting handler from getMeeting() into member-level operations for the
 * meeting UI. It reads the participant, lobby, audience and hand-raise lists, works out the local
 * user's role, and sends control commands such as mute, camera, spotlight, role change, removal
 * and lobby admission. Most commands forward to the handler and pass getComCallBack(), so results
 * reach the base action's shared callback. A few camera paths build their own callbacks, which
 * pick a toast or a dialog from the business code and from the meeting UI's isYmAction().
 * getInvitedMembers can also add contact-directory data to invitees through a routed contact
 * module.
 */
package com.lanvilio.call.base.action.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.router.IContactServieOf10WRouter;
import com.lanvilio.router.IIMUIARouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.base.VoidCallback;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInvitedMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRollCallUserInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSimpleMemberInfo;
import com.lanvilio.utils.ErrorUtils;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylcontact.datamode.ContactEntity;
import com.lanvilio.ylcontact.datamode.ContactNodeEntity;
import com.lanvilio.ylservice.call.impl.base.BizCodeCallback;
import com.lanvilio.ylservice.chat.bean.MeetingShareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds no fields of its own; every list and flag is read at call time from the handler or meeting
 * info reached through the inherited getMeeting(), so results follow whatever meeting is active
 * then.
 */
public class MeetingMemberAction extends BaseAction {

    /**
     * 获取所有参会人
     *
     * @return
     */
    public List<MeetingMemberInfo> getAllMembers() {
        return getMeeting().getAllMembers();
    }

    /**
     * Returns the lightweight member form; callers needing full MeetingMemberInfo records resolve
     * ids through findMember or findMembers.
     */
    public List<MeetingSimpleMemberInfo> getAllSimpleMembers() {
        return getMeeting().getAllSimpleMembers();
    }

    /**
     * 查找指定id的参会人
     *
     * @param userId
     * @return
     */
    public MeetingMemberInfo findMember(int userId) {
        // Wraps the single id in a one-element list so the batch lookup can be reused. It assumes
        // findMembers returns a non-null list; findMember(42) with no member 42 gets an empty list
        // and returns null rather than throwing.
        List<Integer> userIds = new ArrayList<>();
        userIds.add(userId);
        List<MeetingMemberInfo> find = getMeeting().findMembers(userIds);
        MeetingMemberInfo result = null;
        if (find.size() > 0) {
            result = find.get(0);
        }
        return result;
    }


    /**
     * 获取参会人集合
     *
     * @param userIds
     * @return
     */
    public List<MeetingMemberInfo> findMembers(List<Integer> userIds) {
        return getMeeting().findMembers(userIds);
    }


    /**
     * 会控中，获取所有等候区列表
     *
     * @return
     */
    public List<MeetingSimpleMemberInfo> getLobbySimpleMembers() {
        // Defaults isCacheData to false, so the plain overload does not ask for cached data.
        return getLobbySimpleMembers(false);
    }

    /**
     * 会控中，获取所有等候区列表
     *
     * @param isCacheData 是否使用缓存
     * @return
     */
    public List<MeetingSimpleMemberInfo> getLobbySimpleMembers(boolean isCacheData) {
        // The first argument true selects the lobby set and an empty role array is passed, whereas
        // the audience and participant queries below pass false and explicit roles.
        return getMeeting().getSimpleMembers(true, isCacheData, new MeetingMemberRole[0]);
    }

    /**
     * 举手列表
     *
     * @return
     */
    public List<MeetingSimpleMemberInfo> getHandingUpMembers() {
        return getMeeting().getHandingupAllList();
    }

    /**
     * 等候区
     *
     * @return
     */
    public List<MeetingMemberInfo> getLobbyMembers() {
        // Same lobby flag as getLobbySimpleMembers, but the handler returns full member records
        // instead of the simple form.
        return getMeeting().getMembers(true);
    }

    /**
     * 会控中，获取所有观看列表
     *
     * @return
     */
    public List<MeetingSimpleMemberInfo> getAudienceSimpleMembers() {
        return getAudienceSimpleMembers(false);
    }

    /**
     * 会控中，获取所有观看列表
     *
     * @param isCacheData 是否使用缓存
     * @return
     */
    public List<MeetingSimpleMemberInfo> getAudienceSimpleMembers(boolean isCacheData) {
        // false selects the in-meeting set, narrowed here to the AUDIENCE role.
        return getMeeting().getSimpleMembers(false, isCacheData, MeetingMemberRole.AUDIENCE);
    }

    /**
     * 网络研讨会观众举手列表
     */
    public List<MeetingSimpleMemberInfo> getAudienceHandlingUpList() {
        return getMeeting().getAudienceHandingUpList();
    }

    /**
     * 会控中，获取所有普通与会者列表
     *
     * @return
     */
    public List<MeetingSimpleMemberInfo> getParticipantSimpleMembers() {
        // Participants are HOST, ATTENDEE and CO_HOST, and AUDIENCE is left out, which separates
        // this list from getAudienceSimpleMembers; this overload passes no cache flag.
        return getMeeting().getSimpleMembers(false, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }

    public List<MeetingSimpleMemberInfo> getParticipantSimpleMembers(boolean isCacheData, boolean order) {
        // requireSpotLight defaults to false.
        return getParticipantSimpleMembers(isCacheData, order, false);
    }

    public List<MeetingSimpleMemberInfo> getParticipantSimpleMembers(boolean isCacheData, boolean order, boolean requireSpotLight) {
        // All three flags go straight to the handler together with the same three interactive
        // roles.
        return getMeeting().getSimpleMembers(false, isCacheData, order, requireSpotLight, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }

    /**
     * 获取所有普通与会者id集合
     *
     * @return
     */
    public List<Integer> getParticipantSimpleIds() {
        // Uses the same role set as getParticipantSimpleMembers, so the ids match that list's
        // members.
        return getMeeting().getSimpleMemberIds(false, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }

    /**
     * 获取所有普通与会者的基本信息
     *
     * @return
     */
    public List<MeetingMemberInfo> getParticipantMembers() {
        // Two-step lookup: participant ids are collected first, then resolved to full records
        // through findMembers.
        return findMembers(getParticipantSimpleIds());
    }

    /**
     * 获取所有普通与会者和观众
     *
     * @return
     */
    public List<MeetingMemberInfo> getMembersAll() {
        // Unlike getInteractiveMembers, this role list also includes AUDIENCE.
        return getMeeting().getMembers(false, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST, MeetingMemberRole.AUDIENCE);

    }

    /**
     * 获取所有聚光灯参会人id集合
     *
     * @return
     */
    public List<Integer> getSpotLightList() {
        return getMeeting().getSpotLightIds();
    }

    /**
     * 获取主持人 和与讲者
     *
     * @return
     */
    public List<MeetingMemberInfo> getInteractiveMembers() {
        return getMeeting().getMembers(false, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }


    public List<MeetingMemberInfo> getInteractiveMembers(int chooseUserId, boolean needCompleteList) {
        // chooseUserId and needCompleteList are passed unchanged to the handler with the HOST,
        // ATTENDEE and CO_HOST roles.
        return getMeeting().getMembers(chooseUserId, false, needCompleteList, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }

    public List<MeetingMemberInfo> getInteractiveMembers(boolean isCacheData, boolean order) {
        return getInteractiveMembers(isCacheData, order, false);
    }

    public List<MeetingMemberInfo> getInteractiveMembers(boolean isCacheData, boolean order, boolean requireSpotLight) {
        return getMeeting().getMembers(false, isCacheData, order, requireSpotLight, MeetingMemberRole.HOST, MeetingMemberRole.ATTENDEE, MeetingMemberRole.CO_HOST);
    }

    public void searchSimpleMembers(String keyword, CallBack<List<MeetingSimpleMemberInfo>,
            BizCodeModel> allBack) {
        // The second handler argument is passed as null; matches and failures arrive
        // asynchronously through allBack.
        getMeeting().searchSimpleMembers(keyword, null, allBack);
    }

    /**
     * 返回本人的所属角色
     *
     * @return
     */
    public MeetingMemberRole getSelfRole() {
        return getMeeting().selfGetRole();
    }


    /**
     * 获取自己的会议信息
     *
     * @return
     */
    public MeetingMemberInfo getSelfInfo() {
        return getMeeting().selfGetInfo();
    }

    /**
     * 当前是否处于等候区内
     *
     * @return
     */
    public boolean selfInLobby() {
        return getMeeting().selfInLobby();
    }

    /**
     * 通过分享的方式进行邀请
     */
    public void onInviteByShareMeetingInfo(Activity activity) {
        // Looks up the IM UI module by its router path; when the lookup returns null the method
        // returns without sharing anything.
        IIMUIARouter imuiaRouter = (IIMUIARouter) ModuleManager.getService("/ylim/ui");
        if (null != imuiaRouter) {
            // Copies number, title, password and organizer id and name from the current meeting
            // info into a share card; getOrganizer() is dereferenced twice, so the meeting info
            // must carry an organizer.
            MeetingInfoDatum meetingInfo = getMeetingInfo();
            MeetingShareInfo shareInfo = new MeetingShareInfo();
            shareInfo.setNumber(meetingInfo.getMeetingNumber());
            shareInfo.setTitle(meetingInfo.getTitle());
            shareInfo.setPassword(meetingInfo.getPassword());
            shareInfo.setOrganizerId(meetingInfo.getOrganizer().getSubjectId());
            shareInfo.setOrganizerName(meetingInfo.getOrganizer().getDisplayName());
            imuiaRouter.shareMeetingCardToSession(activity, shareInfo);
        }
    }

    /**
     * 通过复制句柄的方式邀请参会者
     *
     * @param comCallBack
     */
    public void inviteByCopyMeetingInfo(GeneralCallback<String> comCallBack) {
        // This and inviteBySendMessage both request the same mail template text; the caller
        // decides what to do with the returned string.
        getMeeting().getMailTemplateInfo(comCallBack);
    }

    /**
     * 通过发送短信的方式邀请参会者
     *
     * @param comCallBack
     */
    public void inviteBySendMessage(GeneralCallback<String> comCallBack) {
        getMeeting().getMailTemplateInfo(comCallBack);
    }


    /**
     * 全体静音
     */
    public void muteAll() {
        // The result is reported through the shared getComCallBack(), as with the other control
        // commands in this class.
        getMeeting().muteAll(getComCallBack());
    }

    /**
     * 全体解除静音
     */
    public void unMuteAll() {
        getMeeting().unMuteAll(getComCallBack());
    }

    /**
     * 等候区全员进入参会列表
     */
    public void allowAllLobbyMoveToParticipant() {
        getMeeting().allowAllLobbyMoveToParticipant(getComCallBack());
    }

    /***
     *拒绝所有等候区用户进入参会列表
     */
    public void refuseAllLobbyMoveToParticipant() {
        getMeeting().refuseAllLobbyToParticipant(getComCallBack());
    }

    /**
     * 放入等候区用户进入参会列表
     *
     * @param userId
     * @param isFromLobby 是否由等候区移动至参会列表(true:复选框选择进入参会列表且进入成功(移动至最末尾), false:否则(移动至前排))
     */
    public void allowMoveToParticipant(int userId, boolean isFromLobby) {
        // The second argument true means admit. For example, allowMoveToParticipant(7, true)
        // becomes allowLobbyMoveToParticipant(7, true, true, ...), and the isFromLobby value
        // decides end-of-list versus front placement.
        getMeeting().allowLobbyMoveToParticipant(userId, true, isFromLobby, getComCallBack());
    }

    /**
     * 放入该用户进入参会列表
     *
     * @param userId 用户ID
     */
    public void allowMoveToParticipant(int userId) {
        // Same as the two-argument overload with isFromLobby fixed to false.
        getMeeting().allowLobbyMoveToParticipant(userId, true, false, getComCallBack());
    }

    /**
     * 拒绝该用户进入参会列表（放到下方）
     *
     * @param userId
     */
    public void refuseMoveToParticipant(int userId) {
        // Refusal reuses allowLobbyMoveToParticipant with the admit flag false and isFromLobby
        // false.
        getMeeting().allowLobbyMoveToParticipant(userId, false, false, getComCallBack());
    }


    /**
     * 全体举手下降
     */
    public void refuseAllHandUp() {
        getMeeting().refuseAllHandUp(getComCallBack());
    }

    /**
     * 允许显示举手
     */
    public void allowHandUp(MeetingMemberInfo meetingMemberInfo) {
        // Requires a non-null member, because only its user id is read and forwarded.
        getMeeting().allowHandUp(meetingMemberInfo.getUserId(), getComCallBack());
    }

    /**
     * 允许显示举手
     */
    public void allowHandUp(int userId) {
        getMeeting().allowHandUp(userId, getComCallBack());
    }

    /**
     * 修改用户在底筛中的人脸跟踪
     *
     * @param userId
     * @param tile            底筛以什么方式显示，如：聚光灯区域、默认平铺区域
     * @param isFollowUpFace  是否跟随名牌显示
     */
    public void setUserFaceFocusEnable(int userId, boolean tile, boolean isFollowUpFace) {
        getMeeting().setUserFaceFocusEnable(userId, tile, isFollowUpFace);
    }

    /**
     * 主持人 请求我打开摄像头
     */
    public void hostRequestOpenCamera(String tips) {
        // Unlike openCamera, this forwards the tips text and a string label to selfSetVideoOn.
        getMeeting().selfSetVideoOn(tips, getComCallBack(),"hostRequestOpenCamera");
    }

    /**
     * 主持人 请求 我解除静音
     */
    public void hostRequestUnMute(String tips) {
        getMeeting().selfUnMute(tips, getComCallBack());
    }

    /**
     * (一般默认指对本人)修改与会名称
     *
     * @param userId
     * @param newName
     */
    public void modifyName(int userId, String newName, CallBack<Void, BizCodeModel> voidCallBack) {
        // Uses the caller's voidCallBack rather than getComCallBack(), so the caller sees the
        // rename result directly.
        getMeeting().setUserName(userId, newName, voidCallBack);
    }

    /**
     * 放下举手
     */
    public void handDown(int userId) {
        getMeeting().handDown(userId, getComCallBack());
    }

    /**
     * 自己举手
     */
    public void selfHandUp() {
        getMeeting().selfHandUp(getComCallBack());
    }

    /**
     * 自己放下举手
     */
    public void selfHandDown() {
        getMeeting().selfCancelHandUp(getComCallBack());
    }

    /**
     * 打开成员的相机（本地&非本地）
     */
    public void openCamera(MeetingMemberInfo meetingMemberInfo, boolean isSelf) {
        // For the local user the callback depends on isYmAction(): when it is false the shared
        // callback is used; when it is true a custom callback turns failure codes into UI
        // feedback.
        if (isSelf) {
            if (!MeetingUiController.getInstance().getMeetingUI().isYmAction()) {
                getMeeting().selfSetVideoOn(getComCallBack(),"member_open");
            }else {
                getMeeting().selfSetVideoOn(new CallBack<Void, BizCodeModel>() {
                    @Override
                    public void onFailure(BizCodeModel bizCodeModel) {
                        // Code 901396 opens the maximum-video-send-count dialog, code 901443 shows
                        // the webinar insufficient-room string, and any other code shows the
                        // message from ErrorUtils.
                        if (bizCodeModel.getBizCode() == 901396) {
                            showMaxVideoSendCountDialog();
                        } else if (bizCodeModel.getBizCode() == 901443) {
                            toast(AppWrapper.getString(R.string.tk_webinar_meeting_room_is_insufficient));
                        } else {
                            toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                        }
                    }
                },"member_open_ym");
            }
        } else {
            // For another member a video-send request is issued, and a toast naming the member
            // confirms it once the handler reports success.
            getMeeting().setVideoSendOn(meetingMemberInfo.getUserId(), true, new BizCodeCallback<Void>() {
                @Override
                protected void onSuccessGetResult(Void result) {
                    toast(AppWrapper.getString(R.string.tk_has_send_open_camera_request, meetingMemberInfo.getDisplayName()));
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // Outside YmAction every failure becomes a toast; inside it, code 901396 shows
                    // the dialog instead.
                    if (!MeetingUiController.getInstance().getMeetingUI().isYmAction()) {
                        toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                    } else {
                        if (bizCodeModel.getBizCode() == 901396) {
                            showMaxVideoSendCountDialog();
                        } else {
                            toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                        }
                    }
                }
            });
        }
    }

    /**
     * Delegates to the meeting UI held by the MeetingUiController singleton.
     */
    private void showMaxVideoSendCountDialog() {
        MeetingUiController.getInstance().getMeetingUI().showMaxVideoSendCountDialog();
    }

    public void openCamera(int memberId, String userName, boolean isSelf) {
        if (isSelf) {
            getMeeting().selfSetVideoOn(getComCallBack(),"meeting_member_open");
        } else {
            // The toast is shown before the request is sent and only when ask-to-unmute-video is
            // enabled; it does not wait for the result.
            if (getMeetingInfo().getAskToUnMuteVideoEnabled()) {
                toast(AppWrapper.getString(R.string.tk_has_send_open_camera_request, userName));
            }
            getMeeting().setVideoSendOn(memberId, true, getComCallBack());
        }
    }

    /**
     * Same flow as the overload that takes a name, but the toast uses a request string without a
     * member name.
     */
    public void openCamera(int memberId, boolean isSelf) {
        if (isSelf) {
            getMeeting().selfSetVideoOn(getComCallBack(),"meeting_member_open_2");
        } else {
            if (getMeetingInfo().getAskToUnMuteVideoEnabled()) {
                toast(AppWrapper.getString(R.string.tk_has_send_open_camera_request_api));
            }
            getMeeting().setVideoSendOn(memberId, true, getComCallBack());
        }
    }

    /**
     * Here code 901396 is not shown to the user. It is reported to the caller's callBack as
     * onSuccess(null), so the caller decides what follows; other codes become a toast.
     */
    public void openCamera(MeetingMemberInfo meetingMemberInfo, boolean isSelf, VoidCallback callBack) {
        if (isSelf) {
            getMeeting().selfSetVideoOn(new VoidCallback() {
                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    // bizCodeModel is null-checked before its code is read, and a null model falls
                    // through to the toast branch.
                    if (bizCodeModel != null && bizCodeModel.getBizCode() == 901396) {
                        callBack.onSuccess(null);
                    } else {
                        toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                    }
                }
            },"openCamera");
        } else {
            getMeeting().setVideoSendOn(meetingMemberInfo.getUserId(), true, new BizCodeCallback<Void>() {
                @Override
                protected void onSuccessGetResult(Void result) {
                    // The success toast uses the ymr_ string resource rather than the tk_ one used
                    // by the two-argument overload.
                    toast(AppWrapper.getString(R.string.ymr_meeting_has_send_open_camera_request, meetingMemberInfo.getDisplayName()));
                }

                @Override
                public void onFailure(BizCodeModel bizCodeModel) {
                    if (bizCodeModel != null && bizCodeModel.getBizCode() == 901396) {
                        callBack.onSuccess(null);
                    } else {
                        toast(ErrorUtils.getBizCodeMessage(bizCodeModel));
                    }
                }
            });
        }
    }

    /**
     * 会控中，禁止本地录制
     *
     * @param memberId
     */
    public void forbidRecord(int memberId) {
        // forbidRecord and recordAllow are the revoke and grant pair for a member's local
        // recording permission.
        getMeeting().revokeLocalRecordPermission(memberId, getComCallBack());
    }

    public void recordAllow(int memberId) {
        getMeeting().grantLocalRecordPermission(memberId, getComCallBack());
    }

    public void stopMemberShare(int memberId) {
        getMeeting().stopMemberShare(memberId, getComCallBack());
    }

    /**
     * 关闭成员的麦克风（本地&非本地）
     *
     * @param memberId
     * @param isSelf
     */
    public void mute(int memberId, boolean isSelf) {
        // The local user is muted through selfMute; for anyone else the audio-send flag for that
        // id is set to false.
        if (isSelf) {
            getMeeting().selfMute(getComCallBack());
        } else {
            getMeeting().setAudioSendOn(memberId, false, getComCallBack());
        }
    }

    /**
     * 打开成员的麦克风（本地&非本地）
     */
    public void unMute(MeetingMemberInfo info, boolean isSelf) {
        if (isSelf) {
            getMeeting().selfUnMute(getComCallBack());
        } else {
            // A null info makes the remote branch do nothing.
            if(null != info){
                // The toast appears only when ask-to-unmute is enabled. It is shown at once
                // through ToastUtil with the application context, before the request completes.
                if (getMeeting().getAskToUnMuteEnabled()) {
                    ToastUtil.toast(AppWrapper.getApp(),AppWrapper.getString(R.string.tk_has_request_unmute, info.getDisplayName()));
                }
                getMeeting().setAudioSendOn(info.getUserId(), true, getComCallBack());
            }
        }
    }

    /**
     * 打开成员的麦克风（本地&非本地）
     */
    public void unMute(int memberId, boolean isSelf) {
        if (isSelf) {
            getMeeting().selfUnMute(getComCallBack());
        } else {
            // This id-only variant shows a request string without a member name.
            if (getMeeting().getAskToUnMuteEnabled()) {
                ToastUtil.toast(AppWrapper.getApp(),AppWrapper.getString(R.string.tk_has_request_unmute_api));
            }
            getMeeting().setAudioSendOn(memberId, true, getComCallBack());
        }
    }

    /**
     * 关闭成员的相机（本地&非本地）
     */
    public void closeCamera(int memberId, boolean isSelf) {
        if (isSelf) {
            getMeeting().selfSetVideoOff(getComCallBack(),"member_close");
        } else {
            // Closing another member's camera sets their video-send flag to false, and no toast is
            // shown in this direction.
            getMeeting().setVideoSendOn(memberId, false, getComCallBack());
        }
    }

    public void spotLightOn(MeetingMemberInfo info, boolean turnToMain) {
        // Requires non-null info; only its user id and the shared callback reach the handler.
        getMeeting().spotLightOn(info.getUserId(), getComCallBack());
    }

    public void spotLightOn(MeetingMemberInfo info, boolean turnToMain, Context context) {

    }

    public void spotLightOff(MeetingMemberInfo info, boolean turnToMain) {
        // Forwards to the handler's SpotLightOff with the member's user id.
        getMeeting().SpotLightOff(info.getUserId(), getComCallBack());
    }


    /**
     * 邀请为主持人
     *
     * @param userId
     */
    public void setToHost(int userId) {
        // This assigns CO_HOST, not HOST; getIsHoster treats both as host-level.
        getMeeting().setUserRole(userId, MeetingMemberRole.CO_HOST, getComCallBack());
    }


    /***
     * 将参会人设置为观众
     * param userId
     */
    public void setToAudience(int userId) {
        getMeeting().setUserRole(userId, MeetingMemberRole.AUDIENCE, getComCallBack());
    }


    /**
     * 移动到等候区
     *
     * @param userId
     */
    public void setToLobby(int userId) {
        // Uses a dedicated handler call rather than a role change through setUserRole.
        getMeeting().moveUserToLobby(userId, getComCallBack());
    }

    /**
     * 将观众或者到主持人改变为参会人
     */
    public void setToAttender(int userId) {
        // ATTENDEE can be reached from AUDIENCE or from a host role through the same setUserRole
        // call.
        getMeeting().setUserRole(userId, MeetingMemberRole.ATTENDEE, getComCallBack());
    }


    /**
     * 移除与会
     *
     * @param userId
     */
    public void removeMember(int userId) {
        getMeeting().kickUser(userId, getComCallBack());
    }

    /**
     * 移除与会（带有参数putLobby):
     *
     * @param userId
     */
    public void removeMemberWithPutLobby(int userId, boolean putLobby) {
        // putLobby is forwarded unchanged to kickUserWithPutLobby.
        getMeeting().kickUserWithPutLobby(userId, putLobby, getComCallBack());
    }

    /**
     * 移除与会（带有参数forbidJoin）: 是否禁止该用户再次加入本次会议
     *
     * @param userId
     */
    public void removeMemberWithJoinForbid(int userId, boolean forbidJoin) {
        // forbidJoin is forwarded unchanged to kickUserWithJoinForbid.
        getMeeting().kickUserWithJoinForbid(userId, forbidJoin, getComCallBack());
    }

    /**
     * 自己是否是主持人（与主持人或联席主持人权一致）
     *
     * @return
     */
    public boolean getSelfIsHoster() {
        MeetingMemberRole selfRole = getSelfRole();
        return getIsHoster(selfRole);
    }

    /**
     * 是否是主持人
     *
     * @param role
     * @return
     */
    public boolean getIsHoster(MeetingMemberRole role) {
        // True for HOST or CO_HOST. equals is called on the constants, so a null role gives false
        // instead of throwing.
        return  MeetingMemberRole.HOST.equals(role) || MeetingMemberRole.CO_HOST.equals(role);
    }

    public boolean getIsOrganizer(){
        MeetingMemberRole selfRole = getSelfRole();
        return getIsOrganizer(selfRole);
    }

    /**
     * 是否是创建者
     * @param role
     * @return
     */
    public boolean getIsOrganizer(MeetingMemberRole role){
        // Only HOST counts here, so a co-host gets true from getIsHoster but false from
        // getIsOrganizer.
        return MeetingMemberRole.HOST.equals(role);
    }

    /**
     * 自己参会人身份
     *
     * @return
     */
    public boolean getSelfIsParticipant() {
        MeetingMemberRole selfRole = getSelfRole();
        // Participant means any of the three interactive roles; AUDIENCE or a null role gives
        // false.
        return MeetingMemberRole.HOST.equals(selfRole) ||
                MeetingMemberRole.CO_HOST.equals(selfRole) ||
                MeetingMemberRole.ATTENDEE.equals(selfRole);
    }

    /**
     * 自己是否是观众
     *
     * @return
     */
    public boolean getSelfIsAudience() {
        MeetingMemberRole selfRole = getSelfRole();
        return MeetingMemberRole.AUDIENCE.equals(selfRole);
    }


    /**
     * 判断自己的身份
     *
     * @return
     */
    public boolean getSelfIsAttendee() {
        MeetingMemberRole selfRole = getSelfRole();
        return MeetingMemberRole.ATTENDEE.equals(selfRole);
    }

    public boolean isAttender() {
        return false;
    }

    /**
     * 判断是否是自己
     *
     * @param userId
     * @return
     */
    public boolean getIsSelf(int userId) {
        // Returns false while self info is unavailable instead of comparing ids.
        MeetingMemberInfo selfInfo = getSelfInfo();
        if (null == selfInfo) {
            return false;
        }
        return userId == getSelfInfo().getUserId();
    }


    /**
     * 判断是否是本地的人
     *
     * @param userId
     * @return
     */
    public boolean getIsLocal(int userId) {
        // A user counts as local when the camera manager's user-id-to-camera map has a key for
        // that id.
        return MeetingCameraManager.getInstance().getUserId2CameraMap().containsKey(userId);
    }


    /**
     * 自己是否有修改名称权限
     *
     * @return
     */
    public boolean getHasModifyNamePermission() {
        // Reads the handler straight from ServiceManager's active meeting rather than through
        // getMeeting().
        IMeetingHandlerWrapper meeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        MeetingMemberRole role = meeting.selfGetRole();

        // HOST, CO_HOST and AUDIENCE may rename regardless of settings; getAllowRenameSelf() is
        // consulted only for other roles. For example, an ATTENDEE with that setting false gets
        // false.
        return MeetingMemberRole.CO_HOST.equals(role)
                || MeetingMemberRole.HOST.equals(role)
                || MeetingMemberRole.AUDIENCE.equals(role)
                || meeting.getAllowRenameSelf();
    }

    /**
     * 获取提前点名的用户信息
     *
     * @return
     */
    public MeetingRollCallUserInfoEntity getRollCallUserInfo() {
        return getMeeting().getMeetingRollCallUserInfo();
    }

    public FacePipWindowInfoEntity getFacePipWindowInfo() {
        return getMeeting().getFacePipWindowInfo();
    }

    public boolean hasShare() {
        // Sharing is active if the active call lists at least one screen sharer or the annotation
        // channel reports a whiteboard annotation; either alone gives true.
        boolean hasShareScreen = ServiceManager.getActiveCall().getMeeting().getSharers().size() > 0;
        boolean hasShareAnnotate = AnnotateService.INSTANCE.getChannel().getHasWhiteboardAnnotate();
        return hasShareScreen || hasShareAnnotate;
    }


    /**
     * 认领主持人
     *
     * @param hostPwd
     */
    public void claimBeHost(String hostPwd, CallBack<Void, BizCodeModel> callBack) {
        // The host password is sent as given, and the result goes to the caller's callback.
        getMeeting().claimBeHost(hostPwd, callBack);
    }

    public boolean isExistHost() {
        return getMeeting().isExistHost();
    }

    /**
     * 获取会议信息
     *
     * @return
     */
    public MeetingInfoDatum getMeetingInfo() {
        return getMeeting().getMeetingInfoDatum();
    }

    /**
     * 获取所有辅流信息
     *
     * @return
     */
    public ConcurrentHashMap<String, MediaStreamInfoEntry> getSlaveMediaStreamInfos() {
        // Returns the handler's concurrent map of secondary stream entries keyed by string.
        return getMeeting().getSlaveMediaStreamInfos();
    }


    /**
     * 获取会议邀请成员列表，可根据条件聚合本地通讯录数据
     */
    public List<MeetingInvitedMemberInfo> getInvitedMembers(boolean merge) {
        // Without merge the handler's list is returned unchanged. With merge, invitees with a
        // subjectId are indexed for one batch match, and the rest are kept for one-by-one
        // matching.
        List<MeetingInvitedMemberInfo> members = getMeeting().getInvitedMembers();

        if (merge) {
            Map<String, MeetingInvitedMemberInfo> subjectIdMap = new HashMap<>();
            List<MeetingInvitedMemberInfo> contactNodeList = new ArrayList<>();
            for (MeetingInvitedMemberInfo member : members) {
                if (!TextUtils.isEmpty(member.subjectId)) {
                    // A duplicate subjectId keeps only the last invitee in the map, so only that
                    // invitee can receive the matched contact.
                    subjectIdMap.put(member.subjectId, member);
                } else {
                    contactNodeList.add(member);
                }
            }

            // If the contact module is not found through the router, the list is returned without
            // any contact data added.
            IContactServieOf10WRouter contactServieOf10WRouter = (IContactServieOf10WRouter) ModuleManager.getService("/serviceContactOf10W/serviceOf10W");
            if (null != contactServieOf10WRouter) {
                List<ContactNodeEntity> contactNodes;
                ArrayList<String> ids = new ArrayList<>(subjectIdMap.keySet());
                contactNodes = contactServieOf10WRouter.matchContactBySubjectId(ids);

                // Matched nodes go through the meeting SDK service first. A node is attached only
                // when it is non-null, its type is not 0 and its id equals an indexed subjectId.
                List<ContactNodeEntity> contactNodesNew = ServiceManager.getMeetingSdkService().updateContactNodeEntity(contactNodes);
                for (ContactNodeEntity contactNode : contactNodesNew) {

                    if (null != contactNode && contactNode.getType() != 0) {
                        MeetingInvitedMemberInfo invitedMemberInfo = subjectIdMap.get(contactNode.getId());
                        if (null != invitedMemberInfo) {
                            invitedMemberInfo.contactEntity = contactNode;
                        }
                    }
                }


                // Invitees without a subjectId are matched one at a time by contact, display name
                // and subjectId; the converted entity is attached under the same non-null,
                // type-not-0 rule.
                for (MeetingInvitedMemberInfo invitedMemberInfo : contactNodeList) {
                    ContactNodeEntity contactNode = contactServieOf10WRouter.matchContact(invitedMemberInfo.contact, invitedMemberInfo.displayName, invitedMemberInfo.subjectId);
                    ContactEntity contactEntity = ServiceManager.getMeetingSdkService().updateContactEntity(contactNode);
                    if (null != contactEntity && contactEntity.getType() != 0) {
                        invitedMemberInfo.contactEntity = contactEntity;
                    }
                }
            }

        }

        // Contact data is written onto the invitee objects themselves, and the same list instance
        // is returned in both modes.
        return members;
    }

    /**
     * 禁止指定设备接收消息（可用户全体禁言）
     *
     * @param userId
     */
    public void setAllowChat(int userId, boolean allowChat) {
        // Unlike the other commands, this builds a new GeneralCallback from the inherited mRelease
        // instead of using getComCallBack().
        getMeeting().setAllowChat(userId, allowChat,
                new GeneralCallback<>(mRelease));
    }

    public HashMap<String, List<MeetingMemberInfo>> getUsersBySubjectIds(List<String> subjectIds) {
        // Returns the handler's map from string keys to member lists for the given subject ids.
        return getMeeting().getUsersBySubjectIds(subjectIds);
    }

    private void setChooseVideoFinally(int newUserId, int oldUserId) {
    }

    public void setChooseVideoConsideringSpotLight(MeetingMemberInfo newMember, Context context, Lifecycle lifecycle) {
    }
}
