/*
 * Decides which member-action menu a meeting control dialog shows for one participant row, and
 * builds it as ordered groups of action types. getType reads the local user's role, the target's
 * role, the meeting type, whether the row is the local user, and whether it is a follow item, then
 * maps them to one TYPE_ constant. buildData turns that constant into groups, and private add*
 * helpers fill each group. The helpers check MeetingConfig view switches, local settings, the
 * active meeting state and the member model's flags. Empty groups are dropped, so the result can
 * hold fewer groups than a case builds, or none.
 */
package com.lanvilio.call.meetingcontrol.dialog;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.call.base.action.action.MeetingMemberAction;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingEndpointType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.ylservice.config.MeetingConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Static-only helper with no instance state; each call reads the current meeting and config
 * afresh, so repeated calls can give different menus as the meeting changes.
 */
public class DialogItemsDataBuilder {

    /**
     * Shared log tag for every log line written by getType, buildData and the add* helpers.
     */
    public static final String TAG = "MeetingControlDialog";

    /**
     * buildData has no case for TYPE_INVALID, so it yields an empty list; any other unmatched int
     * behaves the same way.
     */
    public static final int TYPE_INVALID = 0;
    // 己方是主持人，会议中对方是与会人
    public static final int TYPE_MEETING_HOSTER_CONTROL_ATTENDER = 1;
    // 己方是主持人，网络研讨会中对方是与会人
    public static final int TYPE_WEBINAR_HOSTER_CONTROL_ATTENDER = 2;
    // 己方是主持人，网络研讨会中对方是观众
    public static final int TYPE_WEBINAR_HOSTER_CONTROL_AUDIENCE = 3;
    // 己方是主持人, 操作自己
    public static final int TYPE_ALL_HOSTER_CONTROL_HIMSELF = 4;
    // 己方是与会人，操作自己
    public static final int TYPE_ALL_ATTENDER_CONTROL_HIMSELF = 5;
    // 己方是主持人，会议中操作联席主持人
    public static final int TYPE_MEETING_HOSTER_CONTROL_OTHER_COHOST = 6;
    // 己方是主持人，网络研讨会中操作联席主持人
    public static final int TYPE_WEBINAR_HOSTER_CONTROL_OTHER_COHOST = 7;
    // 己方是联席主持人，操作主持人
    public static final int TYPE_ALL_COHOST_CONTROL_HOST = 8;
    // 己方是主持人，操作主持人
    public static final int TYPE_ALL_HOST_CONTROL_HOST = 10;
    // 己方是与会人，操作参会人
    public static final int TYPE_ALL_ATTENDER_CONTROL_PARTICIPANT = 9;
    // 跟随项(己方是主持人或操作自己)
    public static final int TYPE_FOLLOW_OPERATION_HOST = 11;
    // 跟随项(己方是参会人)
    public static final int TYPE_FOLLOW_OPERATION_PARTICIPANT = 13;
    // 己方是观众，操作自己
    public static final int TYPE_ALL_AUDIENCE_CONTROL_HIMSELF = 12;

    /**
     * Source-retained marker on buildData's int parameter showing it expects one of the TYPE_
     * constants; it is not kept in the class file and lists no values, so nothing enforces the
     * range.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemsType {
    }

    /**
     * Classifies the row in three steps: self rows by the local role, others by the local role and
     * then the meeting type, and finally an override for follow items. The active meeting is
     * dereferenced without checks, so a meeting must be active. Example: a local CO_HOST looking
     * at the HOST in a WEBINAR gives TYPE_ALL_COHOST_CONTROL_HOST (8). A local HOST looking at an
     * AUDIENCE member in a MEETING gives TYPE_INVALID, because audience targets are only handled
     * in the webinar branch.
     */
    public static int getType(ItemMemberModel itemMemberModel) {
        IMeetingHandlerWrapper meeting = ServiceManager.getMeetingService().getActiveMeeting().getMeeting();
        boolean isSelf = itemMemberModel.getIsSelf();
        MeetingMemberRole selfRole = meeting.selfGetRole();
        // Co-hosts count as managers here, so a co-host gets the same menus as a host for every
        // target except the host, where selfIsHost splits the result.
        boolean selfIsManager = MeetingMemberRole.HOST.equals(selfRole) || MeetingMemberRole.CO_HOST.equals(selfRole);
        boolean selfIsHost = MeetingMemberRole.HOST.equals(selfRole);
        boolean selfIsAttendee = MeetingMemberRole.ATTENDEE.equals(selfRole);
        // 跟随项
        boolean isTypeFollow = itemMemberModel.getItemType() == 3;
        MeetingTypes meetingType = meeting.getMeetingType();
        MeetingMemberRole role = itemMemberModel.getRole();
        boolean isAudience = MeetingMemberRole.AUDIENCE.equals(role);
        boolean isAttendee = MeetingMemberRole.ATTENDEE.equals(role);
        boolean isHost = MeetingMemberRole.HOST.equals(role);
        boolean isCoHost = MeetingMemberRole.CO_HOST.equals(role);

        int type;
        // A self row ignores the meeting type and the target role; only the local role decides,
        // and a role outside HOST, CO_HOST, ATTENDEE and AUDIENCE gives TYPE_INVALID.
        if (isSelf) {
            if (selfIsManager) {
                type = TYPE_ALL_HOSTER_CONTROL_HIMSELF;
            } else if (MeetingMemberRole.ATTENDEE.equals(selfRole)) {
                type = TYPE_ALL_ATTENDER_CONTROL_HIMSELF;
            } else if (MeetingMemberRole.AUDIENCE.equals(selfRole)) {
                type = TYPE_ALL_AUDIENCE_CONTROL_HIMSELF;
            } else {
                type = TYPE_INVALID;
            }
        } else if (selfIsManager) {
            // AUDIO meetings share the MEETING menus at this level; the helpers later drop camera,
            // focus and layout entries for audio meetings.
            if (MeetingTypes.MEETING.equals(meetingType) || MeetingTypes.AUDIO.equals(meetingType)) {
                if (isHost) {
                    type = selfIsHost ? TYPE_ALL_HOST_CONTROL_HOST : TYPE_ALL_COHOST_CONTROL_HOST;
                } else if (isCoHost) {
                    type = TYPE_MEETING_HOSTER_CONTROL_OTHER_COHOST;
                } else if (isAttendee) {
                    type = TYPE_MEETING_HOSTER_CONTROL_ATTENDER;
                } else {
                    type = TYPE_INVALID;
                }
            } else if (MeetingTypes.WEBINAR.equals(meetingType)) {
                if (isHost) {
                    type = selfIsHost ? TYPE_ALL_HOST_CONTROL_HOST : TYPE_ALL_COHOST_CONTROL_HOST;
                } else if (isCoHost) {
                    type = TYPE_WEBINAR_HOSTER_CONTROL_OTHER_COHOST;
                } else if (isAttendee) {
                    type = TYPE_WEBINAR_HOSTER_CONTROL_ATTENDER;
                } else if (isAudience) {
                    type = TYPE_WEBINAR_HOSTER_CONTROL_AUDIENCE;
                } else {
                    type = TYPE_INVALID;
                }
            } else {
                type = TYPE_INVALID;
            }
        } else if (selfIsAttendee && !MeetingMemberRole.INVALID.equals(role) && !MeetingMemberRole.AUDIENCE.equals(role)) {
            type = TYPE_ALL_ATTENDER_CONTROL_PARTICIPANT;
        } else {
            type = TYPE_INVALID;
        }

        // This runs after the role checks, so a follow item replaces whatever type was computed
        // above. Example: an attendee viewing another member's follow item gets 13. The same
        // attendee viewing their own follow item gets 11, because isSelf is true.
        if (isTypeFollow) {
            if (!selfIsManager && !isSelf) {
                type = TYPE_FOLLOW_OPERATION_PARTICIPANT;
            } else {
                type = TYPE_FOLLOW_OPERATION_HOST;
            }
        }
        YLog.i(TAG, "DialogItemsDataBuild itemsType:" + type + " isTypeFollow:" + isTypeFollow);
        return type;
    }

    /**
     * Each case builds its groups in a fixed order, with a fresh inner list per group so no two
     * groups share a list. Helpers may add nothing, and addToList then skips that group, so
     * callers must not rely on a fixed group count or position.
     */
    public static List<List<DialogItemActionType>> buildData(@ItemsType int type, ItemMemberModel itemMemberModel) {
        List<List<DialogItemActionType>> data = new ArrayList<>();
        switch (type) {
            // The menu for a target who is the host has no role-change or remove entries, whether
            // the local user is the host or a co-host.
            case TYPE_ALL_COHOST_CONTROL_HOST:
            case TYPE_ALL_HOST_CONTROL_HOST: {
                //mic camera focus layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //chat  rename
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addModifyName(types);
                addToList(data, types);

                //stop share
                types = new ArrayList<>();
                addStopShare(itemMemberModel, types);
                addToList(data, types);
                break;
            }
            // Co-host target in a webinar; the Attender group below checks the live meeting type
            // again instead of trusting the case, so the variant follows the meeting as it is now.
            case TYPE_WEBINAR_HOSTER_CONTROL_OTHER_COHOST: {
                //mic camera focus layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //chat  rename
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addModifyName(types);
                addToList(data, types);

                //Attender
                types = new ArrayList<>();
                // With the WEBINAR type, the webinar demote entry is used; any other type uses the
                // plain attendee entry. Both helpers hide the entry inside a breakout room.
                if (MeetingTypes.WEBINAR.equals(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingType())) {
                    addSetToAttenderWebinar(types);
                } else {
                    addSetToAttender(types);
                }
                addToList(data, types);


                //stop share
                types = new ArrayList<>();
                addStopShare(itemMemberModel, types);
                addToList(data, types);

                //kick out
                types = new ArrayList<>();
                addRemove(types);
                addToList(data, types);
                break;
            }
            // Same menu as the webinar co-host case, including the live meeting-type check, so for
            // a MEETING or AUDIO meeting the plain attendee entry is normally chosen.
            case TYPE_MEETING_HOSTER_CONTROL_OTHER_COHOST: {
                //mic camera focus layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //chat  rename
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addModifyName(types);
                addToList(data, types);

                //Attender
                types = new ArrayList<>();
                if (MeetingTypes.WEBINAR.equals(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingType())) {
                    addSetToAttenderWebinar(types);
                } else {
                    addSetToAttender(types);
                }

                addToList(data, types);


                //stop share
                types = new ArrayList<>();
                addStopShare(itemMemberModel, types);
                addToList(data, types);

                //kick out
                types = new ArrayList<>();
                addRemove(types);
                addToList(data, types);
                break;
            }

            // Audience targets get no camera, focus, layout, private chat or stop-share entries;
            // only mic, rename, promotion to attendee, chat permission and removal.
            case TYPE_WEBINAR_HOSTER_CONTROL_AUDIENCE: {

                //mic
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addToList(data, types);

                //rename
                types = new ArrayList<>();
                addModifyName(types);
                addToList(data, types);

                //Attender
                types = new ArrayList<>();
                addSetToAttenderWebinar(types);
                addToList(data, types);

                //禁止聊天
                types = new ArrayList<>();
                addIsAllowChat(itemMemberModel, types);
                addToList(data, types);

                //kick out
                types = new ArrayList<>();
                addRemove(types);
                addToList(data, types);
                break;
            }
            // The widest menu: only this case offers DTMF. Host and lobby moves share one group,
            // so if both are hidden (for example in a breakout room) the whole group disappears.
            case TYPE_MEETING_HOSTER_CONTROL_ATTENDER: {
                //mic camera focus layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //chat  rename
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addModifyName(types);
                addToList(data, types);

                //dtmf
                types = new ArrayList<>();
                // addDtmf depends only on the member's raw DTMF flag, with no config switch.
                addDtmf(itemMemberModel, types);
                addToList(data, types);

                //Host，Lobby
                types = new ArrayList<>();
                addSetToHost(types, itemMemberModel);
                addSetToLobby(types);
                addToList(data, types);


                //record  stop share
                types = new ArrayList<>();
                addRecord(itemMemberModel, types);
                addStopShare(itemMemberModel, types);
                addToList(data, types);

                //禁止聊天
                types = new ArrayList<>();
                addIsAllowChat(itemMemberModel, types);
                addToList(data, types);

                // remove
                types = new ArrayList<>();
                addRemove(types);
                addToList(data, types);
                break;
            }
            // Unlike the meeting attendee case, there is no DTMF group, and the role group can
            // also demote to audience.
            case TYPE_WEBINAR_HOSTER_CONTROL_ATTENDER: {
                //mic camera focus layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //chat  rename
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addModifyName(types);
                addToList(data, types);

                //Host，Lobby，Audience
                types = new ArrayList<>();
                addSetToHost(types, itemMemberModel);
                addSetToLobby(types);
                addSetToAudience(types);
                addToList(data, types);

                //record  stop share
                types = new ArrayList<>();
                addRecord(itemMemberModel, types);
                addStopShare(itemMemberModel, types);
                addToList(data, types);

                //permit chat
                types = new ArrayList<>();
                addIsAllowChat(itemMemberModel, types);
                addToList(data, types);

                // remove
                types = new ArrayList<>();
                addRemove(types);
                addToList(data, types);
                break;
            }
            // Covers both host and co-host acting on themselves; removal, role changes and private
            // chat are never offered here.
            case TYPE_ALL_HOSTER_CONTROL_HIMSELF: {

                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //修改名称
                types = new ArrayList<>();
                addModifyName(types);
                addToList(data, types);
                break;
            }
            // An attendee acting on themselves gets no focus entry, unlike the manager self case.
            case TYPE_ALL_ATTENDER_CONTROL_HIMSELF: {
                //mic  camera  layout
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addCamera(itemMemberModel, types);
                addSetLayout(itemMemberModel,types);
                addToList(data, types);

                //修改名称
                types = new ArrayList<>();
                addModifyName(types);
                addToList(data, types);
                break;
            }
            // Mic and rename share one group, so the list has at most one group here.
            case TYPE_ALL_AUDIENCE_CONTROL_HIMSELF: {
                //mic  修改名称
                List<DialogItemActionType> types = new ArrayList<>();
                addMic(itemMemberModel, types);
                addModifyName(types);
                addToList(data, types);
                break;
            }
            // Layout and private chat only; addPrivateChat still hides chat for INVALID or
            // AUDIENCE targets and for members whose chat is disabled.
            case TYPE_ALL_ATTENDER_CONTROL_PARTICIPANT: {
                // 切换视频布局
                List<DialogItemActionType> types = new ArrayList<>();
                addSetLayout(itemMemberModel, types);
                addToList(data, types);

                //私聊
                types = new ArrayList<>();
                addPrivateChat(types, itemMemberModel);
                addToList(data, types);
                break;
            }
            // A non-manager viewing another member's follow item can only switch layout; the list
            // is empty when face focus is off or the meeting is audio-only.
            case TYPE_FOLLOW_OPERATION_PARTICIPANT: {
                // 切换视频布局
                List<DialogItemActionType> types = new ArrayList<>();
                addSetLayout(itemMemberModel, types);
                addToList(data, types);
                break;
            }
            // Menu for follow items seen by a manager or by the member they belong to: focus and
            // layout in one group, rename in a second.
            case TYPE_FOLLOW_OPERATION_HOST: {
                int parentUserId = itemMemberModel.getParentUserId();
                ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getMeetingMemberInfoById(parentUserId);

                // 开启/关闭电子焦点  切换视频布局
                List<DialogItemActionType> types = new ArrayList<>();
                addFocus(itemMemberModel, types);
                addSetLayout(itemMemberModel, types);
                addToList(data, types);

                //重命名
                types = new ArrayList<>();
                addModifyName(types);
                addToList(data, types);

                break;
            }
        }
        return data;
    }

    /**
     * Adds the webinar demote entry only when its config switch is on and the current breakout id
     * is empty; a non-empty id means the user is in a breakout room.
     */
    private static void addSetToAttenderWebinar(List<DialogItemActionType> types) {
        if (!MeetingConfig.View.isShowMemberMenuGuest()) return;
        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }
        types.add(DialogItemActionType.TYPE_SET_TO_ATTENDER_WEBINAR);
    }

    private static void addRemove(List<DialogItemActionType> types) {


        // Removal depends only on its config switch, with no role or breakout-room check.
        if (!MeetingConfig.View.isShowMemberMenuRemove()) return;
        types.add(DialogItemActionType.TYPE_REMOVE);
    }

    /**
     * Adds the lobby entry only when its switch is on and the breakout id is empty, matching the
     * other role-move helpers.
     */
    private static void addSetToLobby(List<DialogItemActionType> types) {

        if (!MeetingConfig.View.isShowMemberMenuLobby()) return;

        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }
        types.add(DialogItemActionType.TYPE_SET_TO_LOBBY);
    }

    /**
     * Adds the audience demote entry, and is used only for webinar attendee targets; it is hidden
     * inside breakout rooms.
     */
    private static void addSetToAudience(List<DialogItemActionType> types) {


        if (!MeetingConfig.View.isShowMemberMenuAudience()) return;

        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }
        types.add(DialogItemActionType.TYPE_SET_TO_AUDIENCE);
    }

    /**
     * Adds the plain attendee entry only when its switch is on and no breakout room is active.
     */
    private static void addSetToAttender(List<DialogItemActionType> types) {

        if (!MeetingConfig.View.isShowMemberMenuAttendee()) return;

        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }

        if (!MeetingConfig.View.isShowMemberMenuAttendee()) return;
        types.add(DialogItemActionType.TYPE_SET_TO_ATTENDER);
    }

    /**
     * Needs the global face-focus setting and a non-audio meeting; the entry it adds then depends
     * on the target's own face-focus state. Example: with face focus on for that user,
     * TYPE_SET_LAYOUT_NATIVE is offered; otherwise TYPE_SET_LAYOUT_FOCUS is.
     */
    private static void addSetLayout(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {
        if (!SettingsManager.getInstance().getFaceFocusEnable()) return;
        if (MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType())) { // 音频都不展示
            YLog.i(TAG, "audioType return");
            return;
        }

        // The self flag comes from MemberUtils on the raw member data, not from the model's
        // getIsSelf, so both the user id and self-ness are read from the raw data.
        boolean faceFocusEnable = ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getUserFaceFocusEnable(itemMemberModel.getRawData().getUserId(), MemberUtils.isSelf(itemMemberModel.getRawData()));
        DialogItemActionType itemType = faceFocusEnable ? DialogItemActionType.TYPE_SET_LAYOUT_NATIVE : DialogItemActionType.TYPE_SET_LAYOUT_FOCUS;

        types.add(itemType);
    }

    /**
     * Private chat goes through a chain of gates: the config switch, chat enabled for the meeting,
     * a new-IM or breakout-room rule, the target's role, and the target's own chat flag. Each gate
     * can hide the entry.
     */
    private static void addPrivateChat(List<DialogItemActionType> types, ItemMemberModel itemMemberModel) {
        if (!MeetingConfig.View.isShowMemberMenuChat()) return;

        // This helper reads the meeting through MeetingUiController's active handler, while the
        // other helpers use ServiceManager's active call or meeting.
        if (!MeetingUiController.getInstance().getActiveHandler().getMeeting().isEnableChat())
            return;

        String bid = MeetingUiController.getInstance().getActiveHandler().getMeeting().getBoMeetingInfo().getBid();

        // 新版IM  或者不在分会场时 显示私聊
        boolean isBoTypeShowPrivateChat = TextUtils.isEmpty(bid);

        // Returns only when new IM is off and a breakout room is active. Example: with new IM off
        // and a breakout id set, no chat entry appears; with new IM on, the breakout id does not
        // matter.
        if (!MeetingConfig.isEnableNewIm() && !isBoTypeShowPrivateChat)
            return;

        boolean isPrivateChatHide = false;
        // This role filter matters mainly for the participant and attendee-target menus, where the
        // target can be any role; INVALID and AUDIENCE members never get private chat.
        if (MeetingMemberRole.INVALID.equals(itemMemberModel.getRole()) || MeetingMemberRole.AUDIENCE.equals(itemMemberModel.getRole())) {
            isPrivateChatHide = true;
        }

        boolean isEnable = itemMemberModel.getChatEnable();
        // A disabled chat flag is only logged; the entry is still left out by the check below.
        if (!isEnable) {
            YLog.w(TAG, "chatEnable == false, name:" + itemMemberModel.getDisplayName() + ", id:" + itemMemberModel.getUserId());
        }

        if (!isPrivateChatHide && isEnable) {
            types.add(DialogItemActionType.TYPE_PRIVATE_CHAT);
        }
    }

    /**
     * Promotion to host is hidden when its switch is off, inside a breakout room, or for members
     * whose raw endpoint type is WECHAT_MP.
     */
    private static void addSetToHost(List<DialogItemActionType> types, ItemMemberModel itemMemberModel) {

        if (!MeetingConfig.View.isShowMemberMenuHost()) return;

        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }

        if (MeetingEndpointType.WECHAT_MP.equals(itemMemberModel.getRawData().getEndpointType())) {
            return;
        }

        if (!MeetingConfig.View.isShowMemberMenuHost()) return;
        types.add(DialogItemActionType.TYPE_SET_TO_HOST);
    }

    /**
     * Adds the group list itself, not a copy, and skips empty groups so the dialog never gets an
     * empty section; this is why buildData may return fewer groups than it builds.
     */
    private static void addToList(List<List<DialogItemActionType>> data, List<DialogItemActionType> types) {
        if (types.size() != 0) {
            data.add(types);
        }
    }

    /**
     * Rename depends only on its config switch; the target does not affect it.
     */
    private static void addModifyName(List<DialogItemActionType> types) {

        if (!MeetingConfig.View.isShowMemberMenuModifyName()) return;
        types.add(DialogItemActionType.TYPE_MODIFY_NAME);
    }

    /**
     * Stop-share appears only when its switch is on and the target is currently sending a share.
     */
    private static void addStopShare(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {


        if (!MeetingConfig.View.isShowMemberMenuStopShare()) return;
        boolean isSending = itemMemberModel.getIsShareSending();
        if (isSending) {
            types.add(DialogItemActionType.TYPE_STOP_SHARING);
        }
    }

    private static void addDtmf(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {
        boolean isEnable = itemMemberModel.getRawData().getDtmfEnable();
        if (isEnable) {
            types.add(DialogItemActionType.TYPE_DTMF);
        }
    }

    /**
     * Toggles between two entries from the target's current permission: permitted chat offers
     * disabling it, otherwise allowing it. It checks the more-menu chat switch, not the
     * member-menu one, and needs new IM.
     */
    private static void addIsAllowChat(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {

        if (!MeetingConfig.View.isShowMoreMenuChat()) return;
        if (!MeetingConfig.isEnableNewIm())
            return;

        boolean isPermitChat = itemMemberModel.getPermitChat();
        if (isPermitChat) {
            types.add(DialogItemActionType.TYPE_MEMBER_DISABLE_CHAT);
        } else {
            types.add(DialogItemActionType.TYPE_MEMBER_ALLOW_CHAT);
        }
    }

    /**
     * Adds one of two toggle entries only when both the meeting and the member allow local
     * recording. Example: if the member already holds record permission, TYPE_RECORD_FORBID is
     * offered; otherwise TYPE_RECORD_ALLOW is.
     */
    private static void addRecord(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {

        if (!MeetingConfig.View.isShowMemberMenuRecord()) return;

        // 本地录制需要满足 1.会议可开启本地录制 2.对方可开启本地录制
        if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().isAllowLocalRecord() && itemMemberModel.isLocalRecordEnable()) {
            if (itemMemberModel.getPermitRecord()) {
                types.add(DialogItemActionType.TYPE_RECORD_FORBID);
            } else {
                types.add(DialogItemActionType.TYPE_RECORD_ALLOW);
            }
        }
    }

    /**
     * The checks run in this order: config switch, audio-only member, audio meeting, breakout
     * room. A spotlighted member always gets the off entry. A member not in the spotlight gets the
     * on entry only if not blocked, so a blocked member gets neither.
     */
    private static void addFocus(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {
        // 只有音频的会议和纯音频的参会人 不显示
        if (!MeetingConfig.View.isShowMemberMenuSpotlight()) return;
        if (itemMemberModel.isAudioOnly()) {
            YLog.i(TAG, "isAudioOnly:" + itemMemberModel.isAudioOnly());
            return;
        }
        if (MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType())) { // 音频都不展示
            YLog.i(TAG, "audioType return");
            return;
        }

        //分会场中不显示
        String broomId = ServiceManager.getActiveCall().getMeeting().getBoMeetingInfo().getBid();
        if (!TextUtils.isEmpty(broomId)) {
            YLog.i(TAG, "breakout room return");
            return;
        }

        boolean isFocus = itemMemberModel.getIsSpotLight();
        if (isFocus) {
            types.add(DialogItemActionType.TYPE_SPOT_LIGHT_OFF);
        } else {

            boolean isBlock = itemMemberModel.getIsBlocked();
            if (!isBlock) {
                types.add(DialogItemActionType.TYPE_SPOT_LIGHT_ON);
            }

        }
    }


    /**
     * For audio-only members or audio meetings nothing is added. With the camera on, the off entry
     * depends on the mute-video switch. With the camera off, a self row always gets the self-on
     * entry with no switch, while others get a request entry only when its switch is on.
     */
    private static void addCamera(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {

        // 只有音频的会议和纯音频的参会人 不显示
        if (itemMemberModel.isAudioOnly()) {
            YLog.i(TAG, "isAudioOnly:" + itemMemberModel.isAudioOnly());
            return;
        }
        if (MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType())) { // 音频都不展示
            YLog.i(TAG, "audioType return");
            return;
        }

        boolean isCamera = itemMemberModel.getCameraOn();
        if (isCamera) {
            if (MeetingConfig.View.isShowMemberMenuMuteVideo()) {
                types.add(DialogItemActionType.TYPE_CAMERA_OFF);
            }
        } else {
            if (itemMemberModel.getIsSelf()) {
                types.add(DialogItemActionType.TYPE_SELF_CAMERA_ON);
            } else if (MeetingConfig.View.isShowMemberMenuRequestCamera()) {
                types.add(DialogItemActionType.TYPE_REQUEST_CAMERA_ON);
            }
        }
    }

    /**
     * A raised hand takes precedence, so for that member the mute state is not looked at. Example:
     * another member with a raised hand and the reply switch on gets TYPE_HAND_DOWN followed by
     * TYPE_ALLOW_SPEAK.
     */
    private static void addMic(ItemMemberModel itemMemberModel, List<DialogItemActionType> types) {
        boolean isHandUp = itemMemberModel.getIsHandingUp();
        if (isHandUp) { //如果成员正在举手

            if (MeetingConfig.View.isShowMemberMenuReplyHandUp()) {
                // 将手放下/收起手
                types.add(DialogItemActionType.TYPE_HAND_DOWN);
            }
            // Allow-speak has no config switch and is never offered on a self row.
            if (!itemMemberModel.getIsSelf()) {// 显示允许发言
                types.add(DialogItemActionType.TYPE_ALLOW_SPEAK);
            }

        } else { //如果成员未举手
            // With no raised hand, the entry depends on the mute state and, when muted, on whether
            // the row is the local user.
            boolean mute = itemMemberModel.getIsMute();
            if (mute) {

                if (itemMemberModel.getIsSelf()) { // 己方
                    // A new MeetingMemberAction is created on each call to read the local user's
                    // host status and role at that moment.
                    MeetingMemberAction meetingAction = new MeetingMemberAction();

                    // When getSelfIsHoster() is true, unmute is always offered. An attendee gets
                    // it unless hand-up speak mode is on, and any other self role gets no unmute
                    // entry.
                    if (meetingAction.getSelfIsHoster()) { //主持人显示 "取消静音"
                        types.add(DialogItemActionType.TYPE_SELF_UN_MUTE);
                    } else if (MeetingMemberRole.ATTENDEE.equals(meetingAction.getSelfRole())) {
                        // 举手发言模式下 不显示取消静音
                        if (!(new MeetingAction().getIsHandUpSpeakMode())) {
                            types.add(DialogItemActionType.TYPE_SELF_UN_MUTE);
                        }
                    }
                } else {//他人已静音
                    // 会议开启 askToUnMuteEnabled 时需请求对方解除静音，否则直接显示解除静音
                    if (ServiceManager.getMeetingService().getActiveMeeting().getMeeting().getAskToUnMuteEnabled()) {
                        // 当已被设置静音时，显示 请求解除静音  【本人不可见】
                        if (MeetingConfig.View.isShowMemberMenuRequestUnMuteAudio()) {
                            types.add(DialogItemActionType.TYPE_REQUEST_UN_MUTE);
                        }
                    } else {
                        // 当已被设置静音时，显示 解除静音  【本人不可见】
                        types.add(DialogItemActionType.TYPE_UN_MUTE);
                    }
                }

            } else {//未被静音
                // For an unmuted member the only possible entry is mute, shown when its switch is
                // on, for self and other rows alike.
                if (MeetingConfig.View.isShowMemberMenuMuteAudio()) {
                    types.add(DialogItemActionType.TYPE_MUTE);
                }
            }
        }
    }
}
