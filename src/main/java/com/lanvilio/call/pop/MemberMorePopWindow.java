/*
 * Builds the action menu for one meeting member from the meeting mode, the member's role as seen
 * from the local user, and whether the local user is host or co-host. Three private builders, one
 * per mode constant, switch on mRole and add entries through small add…Menu helpers. Each entry
 * carries a TAG_ int that the click handler dispatches on. Toggle entries keep one tag and only
 * change their label to match the member's current state. All helpers read meeting state through
 * mApi, which is taken from the active call in the constructor.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.MemberUtils;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

public class MemberMorePopWindow extends PopWindow {

    /**
     * Item tags passed with each menu entry; a toggle such as TAG_AUDIO_CLOSE is used for both its
     * open and its close label.
     */
    public static final int TAG_CLOSE_AUDIO_RECV = 0;
    public static final int TAG_CHAT = 1;
    public static final int TAG_FOCUS_VIDEO = 2;
    public static final int TAG_SET_HOLD_ON = 3;
    public static final int TAG_SET_PRESENT = 4;
    public static final int TAG_SET_ATTENDEE = 5;
    public static final int TAG_SET_CAST_VIEWER = 6;
    public static final int TAG_RENAME = 7;
    public static final int TAG_REMOVE = 8;
    public static final int TAG_TITLE = 10;
    public static final int TAG_VIDEO_CLOSE = 11;
    public static final int TAG_AUDIO_CLOSE = 12;

    private static final int MODE_VIDEO_NORMAL = 0; // 普通视频
    private static final int MODE_AUDIO = 1; // 音频
    private static final int MODE_VIDEO_BROADCAST = 2; // 广播视频

    /**
     * Values of mRole matched by the builders' switch cases; only the broadcast builder has a
     * ROLE_CAST_VIEWER case, so in the other two builders that role adds no entries, not even
     * cancel.
     */
    private static final int ROLE_ME = 0;
    private static final int ROLE_PRESENT = 1;
    private static final int ROLE_ATTENDE = 2;
    private static final int ROLE_CAST_VIEWER = 3;


    /**
     * 0. 普通视频 video
     * 1. 音频 audio
     * 2. 广播视频 broadcast
     */
    private int mMode = MODE_VIDEO_NORMAL;
    /**
     * 0. me(自己)
     * 1. present(主持人)
     * 2. attendee(参加者)
     * 3. castViewer(广播视频观众)
     */
    private int mRole = ROLE_ATTENDE;
    /**
     * Fetched once at construction, so the window is tied to the call that was active then; every
     * builder dereferences its meeting.
     */
    private IMeetingHandler mApi;
    private ItemMemberModel mItemMemberModel;

    public MemberMorePopWindow() {
        mApi = ServiceManager.getActiveCall();
    }

    private boolean isCreator(MeetingMemberInfo item) {
        return mApi.getMeeting().selfIsHost();
    }

    public ItemMemberModel getMemberModel() {
        return mItemMemberModel;
    }

    public void update(ItemMemberModel itemMemberModel) {
    }

    /**
     * With the local user as presenter, management entries are added; otherwise another member
     * gets only title, chat and cancel. Self never gets chat or remove.
     */
    private void addVideoNormalMenu(MeetingMemberInfo memberInfo) {
        switch (mRole) {
            case ROLE_ME:  // 自己
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addCancelMenu();
                }
                break;
            // A presenter can demote another presenter through set-attendee, which adds nothing
            // when the target is the host or self.
            case ROLE_PRESENT:  // 主持人或主持人监看成员
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addChatMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addSetAttendeeMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addRemoveMenu(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addChatMenu(memberInfo);
                    addCancelMenu();
                }
                break;
            // For an attendee, a presenter also gets promote (set present) and hold-on.
            case ROLE_ATTENDE:  // 与会者
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addChatMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addSetPresentMenu(memberInfo);
                    addHoldOnMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addRemoveMenu(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addChatMenu(memberInfo);
                    addCancelMenu();
                }
                break;
        }
    }

    /**
     * Unlike the video builders, there is no isPresenter check here, so the management entries are
     * added whatever the local user's role; there are no video or focus entries.
     */
    private void addAudioMenu(MeetingMemberInfo memberInfo) {
        switch (mRole) {
            case ROLE_ME:  // 自己
                addTitle(memberInfo);
                addMuteMenu(memberInfo);
                addRenameMenu(memberInfo);
                addCancelMenu();
                break;
            case ROLE_PRESENT:  // 主持人或主持人监看成员
                addTitle(memberInfo);
                addMuteMenu(memberInfo);
                addChatMenu(memberInfo);
                addRenameMenu(memberInfo);
                addSetAttendeeMenu(memberInfo);
                addEgressMenu(memberInfo);
                addRemoveMenu(memberInfo);
                addCancelMenu();
                break;
            case ROLE_ATTENDE:  // 与会者
                addTitle(memberInfo);
                addMuteMenu(memberInfo);
                addChatMenu(memberInfo);
                addRenameMenu(memberInfo);
                addSetPresentMenu(memberInfo);
                addEgressMenu(memberInfo);
                addHoldOnMenu(memberInfo);
                addRemoveMenu(memberInfo);
                addCancelMenu();
                break;
        }
    }

    /**
     * Same shape as the normal video menu, plus a branch for when the local user's own role is
     * AUDIENCE, which gets fewer entries.
     */
    private void addVideoBroadcastMenu(MeetingMemberInfo memberInfo) {
        switch (mRole) {
            case ROLE_ME:  // 自己
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addCancelMenu();
                } else if (MeetingMemberRole.AUDIENCE.equals(mApi.getMeeting().selfGetRole())) {
                    addTitle(memberInfo);
                    addRenameMenu(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addCancelMenu();
                }
                break;
            case ROLE_PRESENT:  // 主持人或主持人监看成员
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addChatMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addSetAttendeeMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addRemoveMenu(memberInfo);
                    addCancelMenu();
                } else if (MeetingMemberRole.AUDIENCE.equals(mApi.getMeeting().selfGetRole())) {
                    addTitle(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addChatMenu(memberInfo);
                    addCancelMenu();
                }
                break;
            case ROLE_ATTENDE:  // 与会者
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addChatMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addFocusMenu(memberInfo);
                    addSetPresentMenu(memberInfo);
                    addHoldOnMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addRemoveMenu(memberInfo);
                    addCancelMenu();
                } else if (MeetingMemberRole.AUDIENCE.equals(mApi.getMeeting().selfGetRole())) {
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addChatMenu(memberInfo);
                    addCancelMenu();
                }
                break;
            // For a broadcast viewer a presenter gets mute, video, rename, set-attendee, egress
            // and remove, but no chat or focus.
            case ROLE_CAST_VIEWER:  // 广播视频观众
                if (isPresenter()) {
                    addTitle(memberInfo);
                    addMuteMenu(memberInfo);
                    addVideoMuteMenu(memberInfo);
                    addRenameMenu(memberInfo);
                    addSetAttendeeMenu(memberInfo);
                    addEgressMenu(memberInfo);
                    addRemoveMenu(memberInfo);
                    addCancelMenu();
                } else {
                    addTitle(memberInfo);
                    addCancelMenu();
                }
                break;
        }
    }

    /**
     * Checked on each call, so a role change during the meeting shows up the next time a menu is
     * built.
     */
    private boolean isPresenter() {
        return (MeetingMemberRole.CO_HOST.equals(mApi.getMeeting().selfGetRole())) || mApi.getMeeting().selfIsHost();
    }

    private void addTitle(MeetingMemberInfo memberInfo) {
        // The member's display name is formatted into the header string resource.
        addHeaderMenu(AppWrapper.getString(R.string.tk_member_more_title, memberInfo.getDisplayName()));
    }

    private void addEgressMenu(MeetingMemberInfo memberInfo) {
        // When the member's receive audio is on, the mute label is shown, otherwise the unmute
        // label; both use TAG_CLOSE_AUDIO_RECV, so the handler must read the member's current
        // state to know the direction.
        if (memberInfo.getAudioRecvOn()) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_mute_mic), TAG_CLOSE_AUDIO_RECV));
        } else {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_cancel_mute_mic), TAG_CLOSE_AUDIO_RECV));
        }
    }

    private void addMuteMenu(MeetingMemberInfo memberInfo) {
        // The label follows getAudioSendOn: close while sending, open while not, both under
        // TAG_AUDIO_CLOSE.
        if (memberInfo.getAudioSendOn()) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_audio_close), TAG_AUDIO_CLOSE));
        } else {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_audio_open), TAG_AUDIO_CLOSE));
        }
    }

    private void addVideoMuteMenu(MeetingMemberInfo memberInfo) {
        if (memberInfo.getVideoSendOn()) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_video_close), TAG_VIDEO_CLOSE));
        } else {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_video_open), TAG_VIDEO_CLOSE));
        }
    }

    private void addChatMenu(MeetingMemberInfo memberInfo) {
        addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_chat), TAG_CHAT));
    }

    private void addFocusMenu(MeetingMemberInfo memberInfo) {
        // A spotlighted member gets the cancel-focus label, any other member the focus label, both
        // under TAG_FOCUS_VIDEO.
        if (memberInfo.getSpotLight()) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_cancel_focus_video), TAG_FOCUS_VIDEO));
        } else {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_focus_video), TAG_FOCUS_VIDEO));
        }
    }

    private void addHoldOnMenu(MeetingMemberInfo memberInfo) {
        addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_hold_on), TAG_SET_HOLD_ON));
    }

    private void addSetPresentMenu(MeetingMemberInfo memberInfo) {
        addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_set_present), TAG_SET_PRESENT));
    }

    private void addSetAttendeeMenu(MeetingMemberInfo memberInfo) {
        // Skipped for the host and for self; in a WEBINAR with MeetingConfig.isShowGuest true the
        // panelist wording is used, otherwise the plain guest wording.
        if (!MeetingMemberRole.HOST.equals(memberInfo.getRole())
                && !MemberUtils.isSelf(memberInfo)) {
            MeetingTypes meetingType = mApi.getMeeting().getMeetingType();
            int resId = MeetingTypes.WEBINAR.equals(meetingType) && MeetingConfig.isShowGuest()
                    ? R.string.tk_member_more_set_guest_panelist : R.string.tk_member_more_set_guest;
            addMenu(new Item(AppWrapper.getString(resId), TAG_SET_ATTENDEE));
        }
    }

    private void addSetCastViewerMenu(MeetingMemberInfo memberInfo) {
        if (!MeetingMemberRole.HOST.equals(memberInfo.getRole())
                && !MemberUtils.isSelf(memberInfo)) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_set_cast_viewer), TAG_SET_CAST_VIEWER));
        }
    }

    private void addRenameMenu(MeetingMemberInfo memberInfo) {
        addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_rename), TAG_RENAME));
    }

    private void addRemoveMenu(MeetingMemberInfo memberInfo) {
        // Never offered for self or for a member the meeting reports as host.
        if (!MemberUtils.isSelf(memberInfo) && !mApi.getMeeting().isHost(memberInfo)) {
            addMenu(new Item(AppWrapper.getString(R.string.tk_member_more_remove), TAG_REMOVE));
        }
    }
}
