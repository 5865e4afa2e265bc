/*
 * Holds a display language and a set of boolean flags, mostly named no_..., that say which
 * meeting-screen elements to leave out. The no-argument constructor fills them from SettingConfig
 * and MeetingConfig at the moment it runs. A new instance therefore reflects the configuration
 * current at that time, and later changes do not reach it. The Parcel constructor and
 * writeToParcel move the language string and then one byte per flag in a fixed order. An
 * unparceled copy thus keeps the sender's values instead of re-reading configuration.
 */
package com.lanvilio.sdk.base.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;

/**
 * All fields are public and mutable with no validation, so callers may adjust any flag after
 * construction and before parceling.
 */
public class MeetingUIOptions implements Parcelable {
    /**
     * 当前语言
     */
    public String language;
    /**
     * 不显示邀请成员
     */
    public boolean no_invite = false;
    /**
     * Set in the no-argument constructor to the negation of
     * MeetingConfig.isShowMeetingEndPopWindow(), so it is true when that pop-up is configured off.
     */
    public boolean no_meeting_end_message = false;
    /**
     * Set in the no-argument constructor to the negation of MeetingConfig.isShowMeetingEndAlert().
     */
    public boolean no_meeting_error_message = false;
    /**
     * 不显示标题栏
     */
    public boolean no_titlebar = false;
    /**
     * 不显示底部工具栏
     */
    public boolean no_bottom_toolbar = false;
    /**
     * 不显示计时条
     */
    public boolean no_timer_bar = false;
    /**
     * 收到新的聊天消息时不显示提示
     */
    public boolean no_chat_msg_toast = false;
    /** ----------------------会议主界面视图控制相关------------------------*/
    /**
     * 不显示视频
     */
    public boolean no_button_video = false;
    /**
     * 不显示声音
     */
    public boolean no_button_audio = false;
    /**
     * 不显示共享
     */
    public boolean no_button_share = false;
    /**
     * 不显示参会者
     */
    public boolean no_button_participants = false;
    /**
     * 不显示更多
     */
    public boolean no_button_more = false;
    /**
     * 不显示聊天
     */
    public boolean no_button_chat = false;
    /**
     * 不显示会议号
     */
    public boolean no_text_meeting_id = false;
    /**
     * 不显示密码
     */
    public boolean no_text_password = false;
    /**
     * 不显示结束会议和离开会议按钮
     */
    public boolean no_button_leave = false;
    /**
     * 不显示画面切换按钮
     */
    public boolean no_button_switch_camera = false;
    /**
     * 不显示扬声器切换按钮
     */
    public boolean no_button_switch_speaker = false;
    /**
     * 不显示复制邀请信息
     */
    public boolean no_invite_copy_info = false;
    /**
     * 不显示邀请联系人
     */
    public boolean no_invite_company = false;
    /**
     * 不显示邀请其他终端
     */
    public boolean no_invite_other_client = false;
    /** ----------------------更多面板视图控制相关------------------------*/
    /**
     * 不显示会议录制
     */
    public boolean no_more_record = false;
    /**
     * 不显示直播
     */
    public boolean no_more_rtmp = false;
    /**
     * 不显示投票
     */
    public boolean no_more_vote = false;
    /**
     * 不显示问答
     */
    public boolean no_more_qa = false;
    /**
     * 不显示设置
     */
    public boolean no_more_setting = false;
    /** ----------------------与会者（成员面板）视图控制相关------------------------*/
    /**
     * 不显示静音和取消静音按钮
     */
    public boolean no_member_mic = false;
    /**
     * 不显示停止视频和开启视频按钮
     */
    public boolean no_member_camera = false;
    /**
     * 不显示主持人spotlight
     */
    public boolean no_member_spot_light = false;
    /**
     * 不显示主持人private chat
     */
    public boolean no_member_private_chat = false;
    /**
     * 不显示主持人改名
     */
    public boolean no_member_modify_name = false;
    /**
     * 不显示主持人成员改为游客
     */
    public boolean no_member_role = false;
    /**
     * 不显示主持人成员设置至等候室
     */
    public boolean no_member_set_to_lobby = false;
    /**
     * 不显示主持人成员录制
     */
    public boolean no_member_record = false;
    /**
     * 不显示主持人成员移除
     */
    public boolean no_member_remove = false;
    /**
     * 不显示主持人成员关闭共享
     */
    public boolean no_member_stop_sharing = false;
    /**
     * 不显示视频窗口成员名称
     */
    public boolean no_video_view_name = false;
    /**
     * 开启后本地视频显示在大窗口中
     */
    public boolean is_show_local_video_in_big_window = false;
    /**
     * 隐藏会议邀请弹窗
     */
    public boolean enable_hide_meeting_invite_alert = false;
    /**
     * 是否显示悬浮窗口背景色
     */
    public boolean enableShowMeetingFloatWindowBackgroundAuto = false;

    /**
     * Reads the language string and then 40 one-byte flags, in exactly the order writeToParcel
     * writes them. If a field is added, removed or moved on only one side, every later flag is
     * read into the wrong field.
     */
    protected MeetingUIOptions(Parcel in) {
        // The language comes first, and readString gives back null if the sender's language was
        // null.
        language = in.readString();
        // A flag reads true for any nonzero byte, though writeToParcel only ever writes 1 or 0.
        no_invite = in.readByte() != 0;
        no_meeting_end_message = in.readByte() != 0;
        no_meeting_error_message = in.readByte() != 0;
        // no_titlebar, no_bottom_toolbar and no_timer_bar travel through the parcel even though
        // the no-argument constructor leaves them false. A caller who sets them before sending
        // therefore keeps that choice on the receiving side.
        no_titlebar = in.readByte() != 0;
        no_bottom_toolbar = in.readByte() != 0;
        no_timer_bar = in.readByte() != 0;
        no_chat_msg_toast = in.readByte() != 0;
        no_button_video = in.readByte() != 0;
        no_button_audio = in.readByte() != 0;
        no_button_share = in.readByte() != 0;
        no_button_participants = in.readByte() != 0;
        no_button_more = in.readByte() != 0;
        no_button_chat = in.readByte() != 0;
        no_text_meeting_id = in.readByte() != 0;
        no_text_password = in.readByte() != 0;
        no_button_leave = in.readByte() != 0;
        no_button_switch_camera = in.readByte() != 0;
        no_button_switch_speaker = in.readByte() != 0;
        no_invite_copy_info = in.readByte() != 0;
        no_invite_company = in.readByte() != 0;
        no_invite_other_client = in.readByte() != 0;
        no_more_record = in.readByte() != 0;
        no_more_rtmp = in.readByte() != 0;
        no_more_vote = in.readByte() != 0;
        no_more_qa = in.readByte() != 0;
        no_more_setting = in.readByte() != 0;
        no_member_mic = in.readByte() != 0;
        no_member_camera = in.readByte() != 0;
        no_member_spot_light = in.readByte() != 0;
        no_member_private_chat = in.readByte() != 0;
        no_member_modify_name = in.readByte() != 0;
        no_member_role = in.readByte() != 0;
        no_member_set_to_lobby = in.readByte() != 0;
        no_member_record = in.readByte() != 0;
        no_member_remove = in.readByte() != 0;
        no_member_stop_sharing = in.readByte() != 0;
        no_video_view_name = in.readByte() != 0;
        is_show_local_video_in_big_window = in.readByte() != 0;
        enable_hide_meeting_invite_alert = in.readByte() != 0;
        // This read must take the last byte written. If writeToParcel gains a flag that is not
        // read here, leftover data stays in the parcel. Any reads that follow, such as an
        // enclosing parcelable's remaining fields, would then start at the wrong position.
        enableShowMeetingFloatWindowBackgroundAuto = in.readByte() != 0;
    }

    /**
     * Each call re-queries the configuration, so two instances created on either side of a
     * configuration change can differ. Field initializers run before this body, so the flags it
     * never assigns stay false.
     */
    public MeetingUIOptions() {
        language = SettingConfig.getAppLanguage();
        // The config queries report whether an element is shown, while these fields report whether
        // it is hidden, hence the negation. For example, isShowInvite() returning true gives
        // no_invite = false.
        no_invite = !MeetingConfig.View.isShowInvite();
        no_meeting_end_message = !MeetingConfig.isShowMeetingEndPopWindow();
        no_meeting_error_message = !MeetingConfig.isShowMeetingEndAlert();
        no_chat_msg_toast = !MeetingConfig.isEnableChatMsgToast();
        no_button_video = !MeetingConfig.View.isShowVideo();
        no_button_audio = !MeetingConfig.View.isShowHandUp();
        no_button_share = !MeetingConfig.View.isShowShareScreen();
        no_button_participants = !MeetingConfig.View.isShowMemberList();
        no_button_more = !MeetingConfig.View.isShowMoreMenu();
        no_button_chat = !MeetingConfig.View.isShowMoreMenuChat();
        no_text_meeting_id = !MeetingConfig.View.isShowTitle();
        no_text_password = !MeetingConfig.View.isShowTitleMenuPassword();
        no_button_leave = !MeetingConfig.View.isShowHangUp();
        no_button_switch_camera = !MeetingConfig.View.isShowCamera();
        no_button_switch_speaker = !MeetingConfig.View.isShowSpeaker();
        no_invite_copy_info = !MeetingConfig.View.isShowInviteCopyInfo();
        no_invite_company = !MeetingConfig.View.isShowInviteContact();
        no_invite_other_client = !MeetingConfig.View.isShowInviteOtherTerminal();
        no_more_record = !MeetingConfig.View.isShowMoreMenuRecord();
        no_more_rtmp = !MeetingConfig.View.isShowMoreMenuRtmp();
        no_more_vote = !MeetingConfig.View.isShowMoreMenuVote();
        no_more_qa = !MeetingConfig.View.isShowMoreMenuQa();
        no_more_setting = !MeetingConfig.View.isShowMoreMenuSetting();
        no_member_mic = !MeetingConfig.View.isShowMemberMenuReplyHandUp();
        no_member_camera = !MeetingConfig.View.isShowMemberMenuMuteVideo();
        no_member_spot_light = !MeetingConfig.View.isShowMemberMenuSpotlight();
        no_member_private_chat = !MeetingConfig.View.isShowMemberMenuChat();
        no_member_modify_name = !MeetingConfig.View.isShowMemberMenuModifyName();
        no_member_role = !MeetingConfig.View.isShowMemberMenuGuest();
        no_member_set_to_lobby = !MeetingConfig.View.isShowMemberMenuLobby();
        no_member_record = !MeetingConfig.View.isShowMemberMenuRecord();
        no_member_remove = !MeetingConfig.View.isShowMemberMenuRemove();
        no_member_stop_sharing = !MeetingConfig.View.isShowMemberMenuStopShare();
        // This query already reports hiding, so its value is copied without negation:
        // isHiddenVideoViewName() returning true gives no_video_view_name = true.
        no_video_view_name = MeetingConfig.isHiddenVideoViewName();
        // This and the two following fields are positive settings and are likewise stored exactly
        // as their queries return them.
        is_show_local_video_in_big_window = MeetingConfig.isShowLocalVideoInBigWindow();
        enable_hide_meeting_invite_alert = MeetingConfig.View.isEnableHideMeetingInviteAlert();
        enableShowMeetingFloatWindowBackgroundAuto = MeetingConfig.isShowFloatWindowBackground();
    }

    /**
     * Parcel uses this to rebuild instances through the Parcel constructor, which restores the
     * sender's flags and never consults configuration.
     */
    public static final Creator<MeetingUIOptions> CREATOR = new Creator<MeetingUIOptions>() {
        @Override
        public MeetingUIOptions createFromParcel(Parcel in) {
            return new MeetingUIOptions(in);
        }

        @Override
        public MeetingUIOptions[] newArray(int size) {
            return new MeetingUIOptions[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only a string and bytes are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string goes first and the flags follow in declaration order. The Parcel constructor
        // reads them back in exactly this sequence.
        dest.writeString(language);
        // Each boolean becomes one writeByte call with 1 for true and 0 for false, matching the
        // nonzero test on the reading side.
        dest.writeByte((byte) (no_invite ? 1 : 0));
        dest.writeByte((byte) (no_meeting_end_message ? 1 : 0));
        dest.writeByte((byte) (no_meeting_error_message ? 1 : 0));
        dest.writeByte((byte) (no_titlebar ? 1 : 0));
        dest.writeByte((byte) (no_bottom_toolbar ? 1 : 0));
        dest.writeByte((byte) (no_timer_bar ? 1 : 0));
        dest.writeByte((byte) (no_chat_msg_toast ? 1 : 0));
        dest.writeByte((byte) (no_button_video ? 1 : 0));
        dest.writeByte((byte) (no_button_audio ? 1 : 0));
        dest.writeByte((byte) (no_button_share ? 1 : 0));
        dest.writeByte((byte) (no_button_participants ? 1 : 0));
        dest.writeByte((byte) (no_button_more ? 1 : 0));
        dest.writeByte((byte) (no_button_chat ? 1 : 0));
        dest.writeByte((byte) (no_text_meeting_id ? 1 : 0));
        dest.writeByte((byte) (no_text_password ? 1 : 0));
        dest.writeByte((byte) (no_button_leave ? 1 : 0));
        dest.writeByte((byte) (no_button_switch_camera ? 1 : 0));
        dest.writeByte((byte) (no_button_switch_speaker ? 1 : 0));
        dest.writeByte((byte) (no_invite_copy_info ? 1 : 0));
        dest.writeByte((byte) (no_invite_company ? 1 : 0));
        dest.writeByte((byte) (no_invite_other_client ? 1 : 0));
        dest.writeByte((byte) (no_more_record ? 1 : 0));
        dest.writeByte((byte) (no_more_rtmp ? 1 : 0));
        dest.writeByte((byte) (no_more_vote ? 1 : 0));
        dest.writeByte((byte) (no_more_qa ? 1 : 0));
        dest.writeByte((byte) (no_more_setting ? 1 : 0));
        dest.writeByte((byte) (no_member_mic ? 1 : 0));
        dest.writeByte((byte) (no_member_camera ? 1 : 0));
        dest.writeByte((byte) (no_member_spot_light ? 1 : 0));
        dest.writeByte((byte) (no_member_private_chat ? 1 : 0));
        dest.writeByte((byte) (no_member_modify_name ? 1 : 0));
        dest.writeByte((byte) (no_member_role ? 1 : 0));
        dest.writeByte((byte) (no_member_set_to_lobby ? 1 : 0));
        dest.writeByte((byte) (no_member_record ? 1 : 0));
        dest.writeByte((byte) (no_member_remove ? 1 : 0));
        dest.writeByte((byte) (no_member_stop_sharing ? 1 : 0));
        dest.writeByte((byte) (no_video_view_name ? 1 : 0));
        dest.writeByte((byte) (is_show_local_video_in_big_window ? 1 : 0));
        dest.writeByte((byte) (enable_hide_meeting_invite_alert ? 1 : 0));
        // Adding a flag means appending one write here and one read at the same position at the
        // end of the Parcel constructor.
        dest.writeByte((byte) (enableShowMeetingFloatWindowBackgroundAuto ? 1 : 0));
    }
}
