/*
 * Lets a host app switch parts of the meeting screen on or off. State lives in shared static
 * stores, not in the instance: almost every setter writes one flag into MeetingConfig,
 * MeetingConfig.View or SettingConfig, and the matching getter reads the same flag back. The
 * switches for the top, interactive, bottom, record/RTMP and orientation bars also rebuild the
 * list of bar classes that BarFactory registers for the meeting call style. The constructor hooks
 * every new activity to reapply the default locale, and setDefaultLanguage updates that locale.
 * Menu customisation wraps the caller's strategy so that the number of bottom menus is capped
 * before MeetingMenuProxy sees the list.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.call.bar.BarFactory;
import com.lanvilio.call.bar.vc.meeting.AnnotatePanelBar;
import com.lanvilio.call.bar.vc.meeting.BottomBar;
import com.lanvilio.call.bar.vc.meeting.CaptionsLayer;
import com.lanvilio.call.bar.vc.meeting.GuideView;
import com.lanvilio.call.bar.vc.meeting.InLobbyContent;
import com.lanvilio.call.bar.vc.meeting.IndicatorBar;
import com.lanvilio.call.bar.vc.meeting.InteractiveBar;
import com.lanvilio.call.bar.vc.meeting.MessagePrompt;
import com.lanvilio.call.bar.vc.meeting.OrientationView;
import com.lanvilio.call.bar.vc.meeting.PrepareWebinarBar;
import com.lanvilio.call.bar.vc.meeting.RecordAndRtmpBar;
import com.lanvilio.call.bar.vc.meeting.TimerDurationBar;
import com.lanvilio.call.bar.vc.meeting.TopBar;
import com.lanvilio.call.bar.vc.meeting.VideoContent;
import com.lanvilio.call.bar.vc.meeting.WebinarContent;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.manage.IMeetingMenuStrategy;
import com.lanvilio.call.bar.vc.meeting.menus.manage.MeetingMenuProxy;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.bar.vc.meeting.menus.share.impl.IShareMenu;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.sdk.base.call.MeetingUIOptions;
import com.lanvilio.service.meeting.step.IMeetingUIProxy;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.ylmodulemeetinglayout.bar.BarBroadcast;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.yltvcommon.abs.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Apart from the options object and the shared locale, instances hold no state of their own, so
 * two instances read and write the same configuration.
 */
public class MeetingUIController implements IMeetingUIController {
    /**
     * Starts as a default options object, so the getter returns that object until the bulk setter
     * replaces it. The per-flag setters never write back into it, so after they run it can differ
     * from what MeetingConfig holds.
     */
    private MeetingUIOptions mMeetingUIOptions = new MeetingUIOptions();
    /**
     * Static, so it is shared by every instance and by every lifecycle callback they register. It
     * stays null until setDefaultLanguage receives "cn" or "en", and it is passed to LanguageUtils
     * as it stands in both places that use it.
     */
    private static Locale mDefaultLanguage;
    public MeetingUIController() {
        // Each construction registers one more callback on the Application and none is ever
        // unregistered. Creating several controllers therefore applies the locale several times
        // per activity.
        AppWrapper.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The static field is read when each activity is created, not when the callback is
                // registered. A later setDefaultLanguage call therefore affects every activity
                // created after it.
                LanguageUtils.changeAppLanguage(activity,mDefaultLanguage);
            }

            // This callback and the ones below do nothing. Activity creation is the only lifecycle
            // event that triggers a locale change.
            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    @Deprecated
    public void setMeetingUIOption(MeetingUIOptions meetingUIOptions) {
        // The object is stored first so the getter returns exactly what was passed in. The fields
        // are then copied one by one into the global stores.
        mMeetingUIOptions = meetingUIOptions;

        // Most option fields are negative "no_" flags, so each is inverted. For example, no_invite
        // = true becomes setShowInvite(false), and the default false leaves the item shown.
        MeetingConfig.View.setShowInvite(!meetingUIOptions.no_invite);
        MeetingConfig.setShowMeetingEndPopWindow(!meetingUIOptions.no_meeting_end_message);
        MeetingConfig.setShowMeetingEndAlert(!meetingUIOptions.no_meeting_error_message);
        MeetingConfig.setEnableChatMsgToast(!meetingUIOptions.no_chat_msg_toast);
        MeetingConfig.View.setShowVideo(!meetingUIOptions.no_button_video);
        // The audio option controls the flag named HandUp, which the matching setter's own doc
        // describes as the microphone button.
        MeetingConfig.View.setShowHandUp(!meetingUIOptions.no_button_audio);
        MeetingConfig.View.setShowShareScreen(!meetingUIOptions.no_button_share);
        MeetingConfig.View.setShowMemberList(!meetingUIOptions.no_button_participants);
        MeetingConfig.View.setShowMoreMenu(!meetingUIOptions.no_button_more);
        // The chat option maps to the chat entry inside the More menu, not to a bottom button.
        MeetingConfig.View.setShowMoreMenuChat(!meetingUIOptions.no_button_chat);
        MeetingConfig.View.setShowTitle(!meetingUIOptions.no_text_meeting_id);
        MeetingConfig.View.setShowTitleMenuPassword(!meetingUIOptions.no_text_password);
        MeetingConfig.View.setShowHangUp(!meetingUIOptions.no_button_leave);
        MeetingConfig.View.setShowCamera(!meetingUIOptions.no_button_switch_camera);
        MeetingConfig.View.setShowSpeaker(!meetingUIOptions.no_button_switch_speaker);
        MeetingConfig.View.setShowInviteCopyInfo(!meetingUIOptions.no_invite_copy_info);
        // The company option feeds the invite-contact flag, and the other-client option on the
        // next line feeds the invite-other-terminal flag.
        MeetingConfig.View.setShowInviteContact(!meetingUIOptions.no_invite_company);
        MeetingConfig.View.setShowInviteOtherTerminal(!meetingUIOptions.no_invite_other_client);
        MeetingConfig.View.setShowMoreMenuRecord(!meetingUIOptions.no_more_record);
        MeetingConfig.View.setShowMoreMenuRtmp(!meetingUIOptions.no_more_rtmp);
        MeetingConfig.View.setShowMoreMenuVote(!meetingUIOptions.no_more_vote);
        MeetingConfig.View.setShowMoreMenuQa(!meetingUIOptions.no_more_qa);
        MeetingConfig.View.setShowMoreMenuSetting(!meetingUIOptions.no_more_setting);
        // The member-menu flags from here down to the stop-sharing flag follow the same inversion:
        // a true "no_" field hides that entry.
        MeetingConfig.View.setShowMemberMenuReplyHandUp(!meetingUIOptions.no_member_mic);
        MeetingConfig.View.setShowMemberMenuMuteVideo(!meetingUIOptions.no_member_camera);
        MeetingConfig.View.setShowMemberMenuSpotlight(!meetingUIOptions.no_member_spot_light);
        MeetingConfig.View.setShowMemberMenuChat(!meetingUIOptions.no_member_private_chat);
        MeetingConfig.View.setShowMemberMenuModifyName(!meetingUIOptions.no_member_modify_name);
        MeetingConfig.View.setShowMemberMenuGuest(!meetingUIOptions.no_member_role);
        MeetingConfig.View.setShowMemberMenuLobby(!meetingUIOptions.no_member_set_to_lobby);
        MeetingConfig.View.setShowMemberMenuRecord(!meetingUIOptions.no_member_record);
        MeetingConfig.View.setShowMemberMenuRemove(!meetingUIOptions.no_member_remove);
        MeetingConfig.View.setShowMemberMenuStopShare(!meetingUIOptions.no_member_stop_sharing);
        // Not inverted, because the target flag already means "hide". A true no_video_view_name
        // hides participant names. The value is read through the field, which at this point holds
        // the same object as the parameter.
        MeetingConfig.setHiddenVideoViewName(mMeetingUIOptions.no_video_view_name);
        // This flag and the next two are positive options, so they are copied without inversion.
        MeetingConfig.setShowLocalVideoInBigWindow(meetingUIOptions.is_show_local_video_in_big_window);
        MeetingConfig.View.setEnableHideMeetingInviteAlert(meetingUIOptions.enable_hide_meeting_invite_alert);
        MeetingConfig.setShowFloatWindowBackground(meetingUIOptions.enableShowMeetingFloatWindowBackgroundAuto);
        // The language is applied last and changes the app locale at once. This method sets none
        // of the bar-level switches and does not call updateMeetingUIBar, so the registered bar
        // list stays as it was.
        setDefaultLanguage(meetingUIOptions.language);
    }

    @Override
    @Deprecated
    public MeetingUIOptions getMeetingUIOption() {
        // Returns the last object given to the bulk setter, or the initial default. It is not
        // rebuilt from the current MeetingConfig values.
        return mMeetingUIOptions;
    }

    /**
     * 设置会议内【邀请功能】开关
     *
     * @param isShow
     */
    @Override
    public void setShowInvite(boolean isShow) {
        // Only stores the flag. Unlike the bar-level switches further down, it does not rebuild
        // the registered bar list.
        MeetingConfig.View.setShowInvite(isShow);
    }

    /**
     * 获取会议内邀请功能开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowInvite() {
        // Reads the same View flag that the setter and the bulk setter write.
        return MeetingConfig.View.isShowInvite();
    }

    /**
     * 设置 “会议已结束” 是否显示popWindow
     *
     * @param isShow
     */
    @Override
    public void setShowMeetingEndPopWindow(boolean isShow) {
        // Shares its flag with the bulk setter's no_meeting_end_message option, so whichever call
        // runs last wins.
        MeetingConfig.setShowMeetingEndPopWindow(isShow);
    }

    /**
     * 获取 “会议已结束” popWindow 显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowMeetingEndPopWindow() {
        return MeetingConfig.isShowMeetingEndPopWindow();
    }

    /**
     * 设置 “会议已结束” 是否显示Alert
     *
     * @param isShow
     */
    @Override
    public void setShowMeetingEndAlert(boolean isShow) {
        // Shares its flag with the bulk setter's no_meeting_error_message option.
        MeetingConfig.setShowMeetingEndAlert(isShow);
    }

    /**
     * 获取 “会议已结束” Alert 显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowMeetingEndAlert() {
        return MeetingConfig.isShowMeetingEndAlert();
    }

    /**
     * 设置会议内是否展示聊天弹窗
     *
     * @param enable
     */
    @Override
    public void setEnableChatMsgToast(boolean enable) {
        // Shares its flag with the bulk setter's no_chat_msg_toast option.
        MeetingConfig.setEnableChatMsgToast(enable);
    }

    /**
     * 获取会议内聊天弹窗是否展示
     *
     * @return
     */
    @Override
    public boolean isEnableChatMsgToast() {
        return MeetingConfig.isEnableChatMsgToast();
    }

    /**
     * 设置 摄像头 按钮是否显示
     *
     * @param isShow
     */
    @Override
    public void setShowVideo(boolean isShow) {
        MeetingConfig.View.setShowVideo(isShow);
    }

    /**
     * 获取 摄像头 按钮显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowVideo() {
        return MeetingConfig.View.isShowVideo();
    }

    /**
     * 设置 麦克风 按钮是否显示
     *
     * @param isShow
     */
    @Override
    public void setShowHandUp(boolean isShow) {
        // Writes the HandUp flag, which the doc above names as the microphone button.
        MeetingConfig.View.setShowHandUp(isShow);
    }

    /**
     * 获取 麦克风 按钮显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowHandUp() {
        return MeetingConfig.View.isShowHandUp();
    }

    /**
     * 设置 共享 按钮是否显示
     *
     * @param isShow
     */
    @Override
    public void setShowShareScreen(boolean isShow) {
        MeetingConfig.View.setShowShareScreen(isShow);
    }

    /**
     * 获取 共享 按钮显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowShareScreen() {
        return MeetingConfig.View.isShowShareScreen();
    }

    /**
     * 设置 参会者 按钮是否显示
     *
     * @param isShow
     */
    @Override
    public void setShowMemberList(boolean isShow) {
        MeetingConfig.View.setShowMemberList(isShow);
    }

    /**
     * 获取 参会者 按钮显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowMemberList() {
        return MeetingConfig.View.isShowMemberList();
    }

    /**
     * 设置 更多 按钮是否显示
     *
     * @param isShow
     */
    @Override
    public void setShowMoreMenu(boolean isShow) {
        MeetingConfig.View.setShowMoreMenu(isShow);
    }

    /**
     * 获取 更多 按钮显示状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowMoreMenu() {
        return MeetingConfig.View.isShowMoreMenu();
    }

    /**
     * 设置会议内【顶部组件】 开关
     *
     * @param isShow
     */
    @Override
    public void setShowTopBar(boolean isShow) {
        // The flag must be written before the rebuild, because updateMeetingUIBar reads it back
        // through isShowTopBar. Swapping the two lines would register bars from the previous
        // value.
        MeetingConfig.setEnableShowTopBar(isShow);
        updateMeetingUIBar();
    }

    /**
     * 获取会议内顶部组件开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowTopBar() {
        return MeetingConfig.isEnableShowTopBar();
    }

    /**
     * 设置会议内【扩展组件】开关
     *
     * @param isShow
     */
    @Override
    public void setShowInteractiveBar(boolean isShow) {
        // Same write-then-rebuild order as the top bar. The setter and getter go through
        // differently named MeetingConfig methods, but both are used as the interactive-bar flag.
        MeetingConfig.setEnableShowMeetingInterActiveBar(isShow);
        updateMeetingUIBar();
    }

    /**
     * 获取会议内【扩展组件】开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowInteractiveBar() {
        return MeetingConfig.isEnableShowMeetingInteractiveBar();
    }

    /**
     * 设置会议内【弹幕组件】 开关
     *
     * @param isShow
     */
    @Override
    public void setShowChatBar(boolean isShow) {
        // Does not write MeetingConfig directly; it goes through BarBroadcast with a literal 0 as
        // its first argument. The getter reads MeetingConfig's barrage flag, so it reports the new
        // value only if the broadcast path updates that flag.
        BarBroadcast.INSTANCE.setCharBarOpen(0, isShow);
    }

    /**
     * 获取会议内【弹幕组件】开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowChatBar() {
        return MeetingConfig.isEnableShowChatBarrageView();
    }

    /**
     * 设置会议内【会议信号 计时组件】 开关
     *
     * @param isShow
     */
    @Override
    public void setShowTimeDurationBar(boolean isShow) {
        // Stored as the View signal-time flag, not as a bar switch. TimerDurationBar stays in the
        // registered bar list whatever this is set to.
        MeetingConfig.View.setShowSignalTime(isShow);
    }

    /**
     * 获取会议内【会议信号 计时组件】开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowTimeDurationBar() {
        return MeetingConfig.View.isShowSignalTime();
    }

    /**
     * 设置会议内【录制 直播组件】 开关
     *
     * @param isShow
     */
    @Override
    public void setShowRecordAndRtmpBar(boolean isShow) {
        // Writes the flag first, then rebuilds, so RecordAndRtmpBar is added to or dropped from
        // the registered list.
        MeetingConfig.setEnableShowRecordAndRtmpBar(isShow);
        updateMeetingUIBar();
    }

    /**
     * 获取会议内【录制 直播组件】状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowRecordAndRtmpBar() {
        return MeetingConfig.isEnableShowRecordAndRtmpBar();
    }

    /**
     * 设置会议内【横竖屏组件】 开关
     *
     * @param isShow
     */
    @Override
    public void setShowOrientationBar(boolean isShow) {
        // Controls whether OrientationView is registered at all. The orientation button flag below
        // is a separate setting.
        MeetingConfig.setEnableShowOrientationBar(isShow);
        updateMeetingUIBar();
    }

    /**
     * 获取会议内【横竖屏组件】开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowOrientationBar() {
        return MeetingConfig.isEnableShowOrientationBar();
    }

    /**
     * 设置会议内显示朝向按钮/切换横竖屏功能开关
     *
     * @param isShow
     */
    @Override
    public void setShowOrientationBtn(boolean isShow) {
        // Only stores the button flag and triggers no rebuild, so it takes no effect on the bar
        // list.
        MeetingConfig.setEnableShowMeetingOrientationBtn(isShow);
    }

    /**
     * 获取会议内显示朝向按钮/切换横竖屏功能开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowOrientationBtn() {
        return MeetingConfig.isEnableShowMeetingOrientationBtn();
    }

    /**
     * 是否显示前台服务
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowForeGroundService() {
        return MeetingConfig.isEnableShowForegroundBar();
    }

    /**
     * 设置是否显示前台服务
     *
     * @param isShow
     */
    @Override
    public void setShowForeGroundService(boolean isShow) {
        // The foreground-service switch is stored as a MeetingConfig flag, and the getter above
        // reads the same flag.
        MeetingConfig.setEnableShowForegroundBar(isShow);
    }

    @Override
    public void setShowTitle(boolean isShow) {
        // This setter and the ones down to the member menu are one-line pass-throughs to
        // MeetingConfig.View. Each getter reads the flag its setter writes, and none of them
        // rebuilds bars.
        MeetingConfig.View.setShowTitle(isShow);
    }

    @Override
    public boolean isShowTitle() {
        return MeetingConfig.View.isShowTitle();
    }

    @Override
    public void setShowTitleMenuPassword(boolean isShow) {
        // Also written by the bulk setter from no_text_password, inverted.
        MeetingConfig.View.setShowTitleMenuPassword(isShow);
    }

    @Override
    public boolean isShowTitleMenuPassword() {
        return MeetingConfig.View.isShowTitleMenuPassword();
    }

    @Override
    public void setShowHangUp(boolean isShow) {
        // Also written by the bulk setter from no_button_leave, inverted.
        MeetingConfig.View.setShowHangUp(isShow);
    }

    @Override
    public boolean isShowHangUp() {
        return MeetingConfig.View.isShowHangUp();
    }

    @Override
    public void setShowCamera(boolean isShow) {
        MeetingConfig.View.setShowCamera(isShow);
    }

    @Override
    public boolean isShowCamera() {
        return MeetingConfig.View.isShowCamera();
    }

    @Override
    public void setShowSpeaker(boolean isShow) {
        MeetingConfig.View.setShowSpeaker(isShow);
    }

    @Override
    public boolean isShowSpeaker() {
        return MeetingConfig.View.isShowSpeaker();
    }

    @Override
    public void setShowInviteCopyInfo(boolean isShow) {
        // The three invite sub-options are independent flags from the main invite switch. The
        // shown code does not combine them.
        MeetingConfig.View.setShowInviteCopyInfo(isShow);
    }

    @Override
    public boolean isShowInviteCopyInfo() {
        return MeetingConfig.View.isShowInviteCopyInfo();
    }

    @Override
    public void setShowInviteContact(boolean isShow) {
        MeetingConfig.View.setShowInviteContact(isShow);
    }

    @Override
    public boolean isShowInviteContact() {
        return MeetingConfig.View.isShowInviteContact();
    }

    @Override
    public void setShowInviteOtherTerminal(boolean isShow) {
        MeetingConfig.View.setShowInviteOtherTerminal(isShow);
    }

    @Override
    public boolean isShowInviteOtherTerminal() {
        return MeetingConfig.View.isShowInviteOtherTerminal();
    }

    @Override
    public void setShowMoreMenuQa(boolean isShow) {
        // The More-menu switches here are stored one flag each. Feedback and check-in, further
        // down, use the same pattern.
        MeetingConfig.View.setShowMoreMenuQa(isShow);
    }

    @Override
    public boolean isShowMoreMenuQa() {
        return MeetingConfig.View.isShowMoreMenuQa();
    }

    @Override
    public void setShowMoreMenuRecord(boolean isShow) {
        MeetingConfig.View.setShowMoreMenuRecord(isShow);
    }

    @Override
    public boolean isShowMoreMenuRecord() {
        return MeetingConfig.View.isShowMoreMenuRecord();
    }

    @Override
    public void setShowMoreMenuVote(boolean isShow) {
        MeetingConfig.View.setShowMoreMenuVote(isShow);
    }

    @Override
    public boolean isShowMoreMenuVote() {
        return MeetingConfig.View.isShowMoreMenuVote();
    }

    @Override
    public void setShowMoreMenuRtmp(boolean isShow) {
        MeetingConfig.View.setShowMoreMenuRtmp(isShow);
    }

    @Override
    public boolean isShowMoreMenuRtmp() {
        return MeetingConfig.View.isShowMoreMenuRtmp();
    }

    @Override
    public void setShowMoreMenuSetting(boolean isShow) {
        MeetingConfig.View.setShowMoreMenuSetting(isShow);
    }

    @Override
    public boolean isShowMoreMenuSetting() {
        return MeetingConfig.View.isShowMoreMenuSetting();
    }

    @Override
    public void setShowMoreMenuChat(boolean isShow) {
        MeetingConfig.View.setShowMoreMenuChat(isShow);
    }

    @Override
    public boolean isShowMoreMenuChat() {
        return MeetingConfig.View.isShowMoreMenuChat();
    }

    @Override
    public void setShowMemberMenuSpotlight(boolean isShow) {
        // The member-menu switches, like the ones for spotlight, chat, rename, lobby, record,
        // remove and stop-share, are each also set by the bulk setter.
        MeetingConfig.View.setShowMemberMenuSpotlight(isShow);
    }

    @Override
    public boolean isShowMemberMenuSpotlight() {
        return MeetingConfig.View.isShowMemberMenuSpotlight();
    }

    @Override
    public void setShowMemberMenuChat(boolean isShow) {
        MeetingConfig.View.setShowMemberMenuChat(isShow);
    }

    @Override
    public boolean isShowMemberMenuChat() {
        return MeetingConfig.View.isShowMemberMenuChat();
    }

    @Override
    public void setShowMemberMenuModifyName(boolean isShow) {
        MeetingConfig.View.setShowMemberMenuModifyName(isShow);
    }

    @Override
    public boolean isShowMemberMenuModifyName() {
        return MeetingConfig.View.isShowMemberMenuModifyName();
    }

    @Override
    public void setShowMemberMenuLobby(boolean isShow) {
        MeetingConfig.View.setShowMemberMenuLobby(isShow);
    }

    @Override
    public boolean isShowMemberMenuLobby() {
        return MeetingConfig.View.isShowMemberMenuLobby();
    }

    @Override
    public void setShowMemberMenuRecord(boolean isShow) {
        MeetingConfig.View.setShowMemberMenuRecord(isShow);
    }

    @Override
    public boolean isShowMemberMenuRecord() {
        return MeetingConfig.View.isShowMemberMenuRecord();
    }

    @Override
    public void setShowMemberMenuRemove(boolean isShow) {
        MeetingConfig.View.setShowMemberMenuRemove(isShow);
    }

    @Override
    public boolean isShowMemberMenuRemove() {
        return MeetingConfig.View.isShowMemberMenuRemove();
    }

    @Override
    public void setShowMemberMenuStopShare(boolean isShow) {
        // The same flag is also written by setShowMeetingBackgroundStopShare, so the two methods
        // change one setting.
        MeetingConfig.View.setShowMemberMenuStopShare(isShow);
    }

    @Override
    public boolean isShowMemberMenuStopShare() {
        return MeetingConfig.View.isShowMemberMenuStopShare();
    }

    /**
     * 设置是否不显示参会者名称在视频窗口
     *
     * @param enable true:不显示参会者名称在视频窗口
     */
    @Override
    public void setHiddenVideoViewName(boolean enable) {
        // Positive sense for hiding: true removes participant names from video views, and false
        // shows them.
        MeetingConfig.setHiddenVideoViewName(enable);
    }

    /**
     * 获取是否不显示参会者名称在视频窗口
     *
     * @return true:不显示参会者名称在视频窗口
     */
    @Override
    public boolean isHiddenVideoViewName() {
        return MeetingConfig.isHiddenVideoViewName();
    }

    /**
     * 设置是否在大窗模式下显示本地视频画面
     *
     * @param isShow true:在大窗模式下显示本地视频画面
     */
    @Override
    public void setShowLocalVideoInBigWindow(boolean isShow) {
        // Also set by the bulk setter's is_show_local_video_in_big_window field, which is copied
        // without inversion.
        MeetingConfig.setShowLocalVideoInBigWindow(isShow);
    }

    /**
     * 获取在大窗模式下显示本地视频画面
     *
     * @return true:在大窗模式下显示本地视频画面
     */
    @Override
    public boolean isShowLocalVideoInBigWindow() {
        return MeetingConfig.isShowLocalVideoInBigWindow();
    }

    /**
     * 设置更多弹幕
     *
     * @param enable
     */
    @Override
    public void setEnableMoreBarrage(boolean enable) {
        // Stored in MeetingConfig, not the View sub-store, and nothing here refreshes the UI.
        MeetingConfig.setEnableMoreBarrage(enable);
    }

    /**
     * 获取更多弹幕开启状态
     *
     * @return true 开启
     */
    @Override
    public boolean isEnableMoreBarrage() {
        return MeetingConfig.isEnableMoreBarrage();
    }

    /**
     * 设置更多菜单意见反馈
     *
     * @param enable
     */
    @Override
    public void setShowMoreMenuFeedback(boolean enable) {
        MeetingConfig.View.setShowMoreMenuFeedback(enable);
    }

    /**
     * 获取的更多菜单意见反馈开启状态
     *
     * @return true 开启
     */
    @Override
    public boolean isShowMoreMenuFeedback() {
        return MeetingConfig.View.isShowMoreMenuFeedback();
    }

    /**
     * 设置会议结束反馈弹框开启状态
     *
     * @param enable
     */
    @Override
    public void setShowEndMeetingFeedback(boolean enable) {
        // This flag controls the end-of-meeting feedback dialog. It is separate from the More-menu
        // feedback entry set just above.
        MeetingConfig.setShowEndMeetingFeedback(enable);
    }

    @Override
    public boolean isShowEndMeetingFeedback() {
        return MeetingConfig.isShowEndMeetingFeedback();
    }

    @Override
    public void setShowSettingForbidNew(boolean enable) {
        // The settings-page switches, from forbid-new through note permission and chat permission,
        // each write and read their own MeetingConfig.View flag with no side effects.
        MeetingConfig.View.setShowSettingForbidNew(enable);
    }

    @Override
    public boolean isShowSettingForbidNew() {
        return MeetingConfig.View.isShowSettingForbidNew();
    }

    @Override
    public void setShowSettingWaitingRoom(boolean enable) {
        MeetingConfig.View.setShowSettingWaitingRoom(enable);
    }

    @Override
    public boolean isShowSettingWaitingRoom() {
        return MeetingConfig.View.isShowSettingWaitingRoom();
    }

    @Override
    public void setShowSettingSpeakNeedHandUp(boolean enable) {
        MeetingConfig.View.setShowSettingSpeakNeedHandUp(enable);
    }

    @Override
    public boolean isShowSettingSpeakNeedHandUp() {
        return MeetingConfig.View.isShowSettingSpeakNeedHandUp();
    }

    @Override
    public void setShowSettingAutoMute(boolean enable) {
        MeetingConfig.View.setShowSettingAutoMute(enable);
    }

    @Override
    public boolean isShowSettingAutoMute() {
        return MeetingConfig.View.isShowSettingAutoMute();
    }

    @Override
    public void setShowSettingShare(boolean enable) {
        MeetingConfig.View.setShowSettingShare(enable);
    }

    @Override
    public boolean isShowSettingShare() {
        return MeetingConfig.View.isShowSettingShare();
    }

    @Override
    public void setShowSettingModifyName(boolean enable) {
        MeetingConfig.View.setShowSettingModifyName(enable);
    }

    @Override
    public boolean isShowSettingModifyName() {
        return MeetingConfig.View.isShowSettingModifyName();
    }

    @Override
    public void setShowSettingNotePermission(boolean enable) {
        MeetingConfig.View.setShowSettingNotePermission(enable);
    }

    @Override
    public boolean isShowSettingNotePermission() {
        return MeetingConfig.View.isShowSettingNotePermission();
    }

    @Override
    public void setShowMemberAllMute(boolean enable) {
        // The member-list mute-all and unmute-all switches are stored as separate flags, so hiding
        // one leaves the other as it was.
        MeetingConfig.View.setShowMemberAllMute(enable);
    }

    @Override
    public boolean isShowMemberAllMute() {
        return MeetingConfig.View.isShowMemberAllMute();
    }

    @Override
    public void setShowMemberMenuAllUnMute(boolean enable) {
        MeetingConfig.View.setShowMemberMenuAllUnMute(enable);
    }

    @Override
    public boolean isShowMemberMenuAllUnMute() {
        return MeetingConfig.View.isShowMemberMenuAllUnMute();
    }

    @Override
    public void setShowMemberMore(boolean enable) {
        MeetingConfig.View.setShowMemberMore(enable);
    }

    @Override
    public boolean isShowMemberMore() {
        return MeetingConfig.View.isShowMemberMore();
    }

    /**
     * 【开启 底部工具栏】，如麦克风，摄像头，共享，参会者，更多按钮
     *
     * @param isShow
     */
    @Override
    public void setShowBottomBar(boolean isShow) {
        // Writes before rebuilding, so BottomBar registration follows the new value. The
        // individual bottom buttons keep their own flags whether or not the bar is registered.
        MeetingConfig.setEnableShowBottomBar(isShow);
        updateMeetingUIBar();
    }

    /**
     * 获取会议内【底部工具栏】开关状态
     *
     * @return true - 可见,false - 不可见
     */
    @Override
    public boolean isShowBottomBar() {
        return MeetingConfig.isEnableShowBottomBar();
    }

    /**
     * 设置是否显示会议计时
     *
     * @param isShow
     */
    @Override
    public void setShowMeetingTimer(boolean isShow) {
        // The timer and the signal icon below have separate flags. Both differ from the
        // signal-time flag used by setShowTimeDurationBar.
        MeetingConfig.View.setShowMeetingTimer(isShow);
    }

    @Override
    public boolean isShowMeetingTimer() {
        return MeetingConfig.View.isShowMeetingTimer();
    }

    /**
     * 设置是否显示会议信号
     *
     * @param isShow
     */
    @Override
    public void setShowIconMeetingSignal(boolean isShow) {
        MeetingConfig.View.setShowIconMeetingSignal(isShow);
    }

    @Override
    public boolean isShowIconMeetingSignal() {
        return MeetingConfig.View.isShowIconMeetingSignal();
    }

    /**
     * 设置是否显示会议锁
     *
     * @param isShow
     */
    @Override
    public void setShowIconMeetingLock(boolean isShow) {
        MeetingConfig.View.setShowIconMeetingLock(isShow);
    }

    @Override
    public boolean isShowIconMeetingLock() {
        return MeetingConfig.View.isShowIconMeetingLock();
    }

    /**
     * 设置是否显示【是否加密】组件
     *
     * @param isShow
     */
    @Override
    public void setShowEncrypt(boolean isShow) {
        // Two encryption switches exist: this component flag and the title-menu encryption flag
        // below. Each is stored on its own.
        MeetingConfig.View.setShowEncrypt(isShow);
    }

    /**
     * 获取是否显示【是否加密】组件
     *
     * @return
     */
    @Override
    public boolean isShowEncrypt() {
        return MeetingConfig.View.isShowEncrypt();
    }

    @Override
    public void setShowTitleMenuEncrypt(boolean isShow) {
        MeetingConfig.View.setShowTitleMenuEncrypt(isShow);
    }

    @Override
    public boolean isShowTitleMenuEncrypt() {
        return MeetingConfig.View.isShowTitleMenuEncrypt();
    }

    @Override
    public void setShowRecord(boolean isShow) {
        // The record and live switches are View flags, unrelated to the RecordAndRtmpBar
        // registration switch.
        MeetingConfig.View.setShowRecord(isShow);
    }

    @Override
    public boolean isShowRecord() {
        return MeetingConfig.View.isShowRecord();
    }

    @Override
    public void setShowLive(boolean isShow) {
        MeetingConfig.View.setShowLive(isShow);
    }

    @Override
    public boolean isShowLive() {
        return MeetingConfig.View.isShowLive();
    }

    /**
     * 设置是否隐藏会议邀请提醒
     *
     * @param enable true 隐藏
     */
    @Override
    public void setEnableHideMeetingInviteAlert(boolean enable) {
        // Also written by the bulk setter from enable_hide_meeting_invite_alert without inversion.
        // True hides the alert.
        MeetingConfig.View.setEnableHideMeetingInviteAlert(enable);
    }

    /**
     * 返回是否隐藏会议邀请提醒
     *
     * @return true 隐藏
     */
    @Override
    public boolean isEnableHideMeetingInviteAlert() {
        return MeetingConfig.View.isEnableHideMeetingInviteAlert();
    }

    /**
     * 设置是否显示聊天权限设置
     *
     * @param enable true 显示
     */
    @Override
    public void setShowSettingChatPermission(boolean enable) {
        // True shows the chat permission entry in settings, and the getter below reads the same
        // flag.
        MeetingConfig.View.setShowSettingChatPermission(enable);
    }

    @Override
    public boolean isShowSettingChatPermission() {
        return MeetingConfig.View.isShowSettingChatPermission();
    }

    @Override
    public void setDefaultLanguage(String language) {
        // Comparing on the literal keeps a null argument from throwing. For example, "cn" selects
        // SIMPLIFIED_CHINESE, "en" selects ENGLISH, and any other value keeps the previous locale,
        // which may still be null.
        if ("cn".equals(language)) {
            mDefaultLanguage = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equals(language)) {
            mDefaultLanguage = Locale.ENGLISH;
        }
        // Applied to the application right away, even when the locale did not change. Activities
        // created later receive it through the constructor's lifecycle callback.
        LanguageUtils.changeAppLanguage(AppWrapper.getApp(), mDefaultLanguage);
    }

    /***
     * 代理控制所有业务
     * @param meetingUIProxy
     */
    @Override
    public void setMeetingUIProxy(IMeetingUIProxy meetingUIProxy) {
        // Forwards to the MeetingUiController singleton. This class keeps no reference to the
        // proxy.
        MeetingUiController.getInstance().setMeetingUIProxy(meetingUIProxy);
    }

    /***
     * 根据当前各组件开关重新设置会议界面的bar
     */
    @Override
    public void updateMeetingUIBar() {
        // Rebuilds the whole list from the current flags on every call. Ten classes are always
        // present and five are optional, so the list holds between 10 and 15 entries.
        List<Class> list = new ArrayList<>();
        list.add(WebinarContent.class);
        list.add(CaptionsLayer.class);
        list.add(InLobbyContent.class);
        // Optional entries are checked through the public getters, so they reflect MeetingConfig
        // at the moment of the call. For example, with the top and bottom flags on and the rest
        // off, the list holds 12 classes.
        if (isShowOrientationBar()) {
            list.add(OrientationView.class);
        }
        if (isShowInteractiveBar()) {
            list.add(InteractiveBar.class);
        }
        if (isShowTopBar()) {
            list.add(TopBar.class);
        }
        // IndicatorBar keeps its position between TopBar and BottomBar even when both of those are
        // left out. The insertion order is the order passed on.
        list.add(IndicatorBar.class);
        if (isShowBottomBar()) {
            list.add(BottomBar.class);
        }
        list.add(AnnotatePanelBar.class);
        list.add(TimerDurationBar.class);
        list.add(PrepareWebinarBar.class);
        if (isShowRecordAndRtmpBar()) {
            list.add(RecordAndRtmpBar.class);
        }
        list.add(MessagePrompt.class);
        list.add(VideoContent.class);
        list.add(GuideView.class);

        // The list is turned into a Class array and registered under CallStyle.Meeting. Every bar
        // switch above funnels through this single call.
        BarFactory.addBarByCallStyle(CallStyle.Meeting, list.toArray(new Class[list.size()]));
    }

    /**
     * 设置会议菜单代理
     *
     * @param strategy 会议菜单代理
     */
    @Override
    public void setMeetingMenuHandler(IMeetingMenuStrategy strategy) {
        // A fresh wrapper is created on each call, so only the bottom-menu limit is added to the
        // caller's strategy.
        MeetingMenuProxy.getInstance().setMeetingMenuBarHandler(new CustomMenuHandler(strategy));
    }

    /**
     * A decorator around the caller's strategy. Only the bottom-menu list is changed; the More and
     * share lists pass through unchanged.
     */
    private static class CustomMenuHandler implements IMeetingMenuStrategy {

        public CustomMenuHandler(IMeetingMenuStrategy strategy) {
            this.strategy = strategy;
        }

        /**
         * Final and set only in the constructor, so the wrapper always delegates to the strategy
         * it was built with.
         */
        private final IMeetingMenuStrategy strategy;

        @Override
        public List<MeetingBottomMenuImpl> buildMeetingBottomMenus() {
            // A null result, or a list within the cap, is returned unchanged. A list with two more
            // entries than MEETING_BOTTOM_MENUS_MAX_NUMBERS comes back as its first
            // MEETING_BOTTOM_MENUS_MAX_NUMBERS entries.
            List<MeetingBottomMenuImpl> res = strategy.buildMeetingBottomMenus();
            if (res != null && res.size() > MeetingMenuProxy.MEETING_BOTTOM_MENUS_MAX_NUMBERS) {
                YLog.w("MeetingUIController", "底部菜单数量超过上限：" + MeetingMenuProxy.MEETING_BOTTOM_MENUS_MAX_NUMBERS);
                // subList returns a view backed by the strategy's list, so later changes to that
                // list show through in the returned one.
                return res.subList(0, MeetingMenuProxy.MEETING_BOTTOM_MENUS_MAX_NUMBERS);
            }
            return res;
        }

        @Override
        public List<MeetingMoreMenuImpl> buildMeetingMoreMenus() {
            // No limit is applied to More menus, so the strategy's list is returned as it is,
            // including null.
            return strategy.buildMeetingMoreMenus();
        }

        @Override
        public List<IShareMenu> buildShareMenus() {
            // Share menus are also passed through without any count check.
            return strategy.buildShareMenus();
        }
    }

    /**
     * 设置小窗是否自动显示背景
     *
     * @param enable true 开启
     */
    @Override
    public void setEnableFloatWindowBackgroundAuto(boolean enable) {
        // This is the flag that the bulk setter fills from
        // enableShowMeetingFloatWindowBackgroundAuto.
        MeetingConfig.setShowFloatWindowBackground(enable);
    }

    @Override
    public boolean isEnableFloatWindowBackgroundAuto() {
        return MeetingConfig.isShowFloatWindowBackground();
    }

    /**
     * 会议内信号增加设备信息
     *
     * @param deviceInfo 设备信息
     */
    @Override
    public void setMeetingSignalDeviceInfo(String deviceInfo) {
        // Write-only here: no getter for the device info is exposed by this class.
        MeetingConfig.View.setDeviceInfo(deviceInfo);
    }

    @Override
    public void setAlwaysShowMeetingControlBar(boolean enable) {
        // Stored in SettingConfig rather than MeetingConfig. The matching getter below uses a get
        // prefix instead of is.
        SettingConfig.setAlwaysShowMeetingBar(enable);
    }

    @Override
    public boolean getAlwaysShowMeetingControlBar() {
        return SettingConfig.isAlwaysShowMeetingBar();
    }

    /**
     * 设置是否显示邀请人信息
     *
     * @param enable true 开启
     */
    @Override
    public void setShowMeetingInviterInfo(boolean enable) {
        MeetingConfig.setShowMeetingInviterInfo(enable);
    }

    /**
     * 获取是否显示邀请人信息
     *
     * @return true 开启
     */
    @Override
    public boolean isShowMeetingInviterInfo() {
        return MeetingConfig.isShowMeetingInviterInfo();
    }

    /**
     * 获取是否检测已存在的会议界面
     *
     * @return true 开启
     */
    @Override
    public boolean isEnableDetectIsExistMeetingActivity() {
        return MeetingConfig.isEnableDetectIsExistMeetingActivity();
    }

    /**
     * 设置是否检测已存在的会议界面
     */
    @Override
    public void setEnableDetectIsExistMeetingActivity(boolean enable) {
        // Stored in MeetingConfig, and the getter above reads the same flag back.
        MeetingConfig.setEnableDetectIsExistMeetingActivity(enable);
    }

    @Override
    public boolean isShowMoreMenuIconSignal() {
        return MeetingConfig.View.isShowMoreMenuIconSignal();
    }

    @Override
    public void setShowMoreMenuIconSignal(boolean enable) {
        MeetingConfig.View.setShowMoreMenuIconSignal(enable);
    }

    /**
     * 是否显示后台共享停止标签
     *
     * @return true 开启
     */
    @Override
    public boolean isShowMeetingBackgroundStopShare() {
        // Reads the member-menu stop-share flag, so this getter and isShowMemberMenuStopShare
        // always return the same value.
        return MeetingConfig.View.isShowMemberMenuStopShare();
    }

    /**
     * 设置是否显示后台共享停止标签
     *
     * @param enable true 开启
     */
    @Override
    public void setShowMeetingBackgroundStopShare(boolean enable) {
        // Writes the member-menu stop-share flag, so calling this also changes what
        // isShowMemberMenuStopShare reports.
        MeetingConfig.View.setShowMemberMenuStopShare(enable);
    }

    @Override
    public boolean isShowMoreMenuCheckIn() {
        return MeetingConfig.View.isShowMoreMenuCheckIn();
    }

    @Override
    public void setShowMoreMenuCheckIn(boolean enable) {
        MeetingConfig.View.setShowMoreMenuCheckIn(enable);
    }

    /***
     * 唤起虚拟背景页面
     * @param activity
     * @return 200
     */
    @Override
    public int showVirtualBackgroundUI(Activity activity) {
        // Starts VirtualBackgroundActivity from the given activity. The method itself performs no
        // checks on the argument.
        VirtualBackgroundActivity.start(activity);
        // The constant 200 is returned on every call, so the return value does not reflect whether
        // the page opened.
        return 200;
    }

}
