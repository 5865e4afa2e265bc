/*
 * Declares the contract for configuring the meeting screen: hooks that plug in a UI proxy, an
 * options object and a menu strategy, plus a long set of boolean switches that decide which bars,
 * buttons, menu items and setting rows appear. Every boolean setter has a matching reader further
 * down, so a caller can set a switch and later read the same switch back by name. The interface
 * fixes no defaults and no order of calls; those come from whatever class implements it.
 */
package com.lanvilio.sdk.api;

import android.app.Activity;

import com.lanvilio.call.bar.vc.meeting.menus.manage.IMeetingMenuStrategy;
import com.lanvilio.sdk.base.call.MeetingUIOptions;
import com.lanvilio.service.meeting.step.IMeetingUIProxy;

/**
 * Only method signatures live here, with no state or default bodies, so any change to a signature
 * has to be made in every implementing class as well.
 */
public interface IMeetingUIController {

    /**
     * Takes the Activity to launch from and returns an int status; the show methods of the other
     * controllers in this package return 200 after starting their screen, but the codes for this
     * one come from its implementation.
     */
    int showVirtualBackgroundUI(Activity activity);

    /**
     * 设置默认语言
     *
     * @param language 语言
     */
    void setDefaultLanguage(String language);

    /**
     * 设置会议信令的设备信息
     *
     * @param meetingSignalDeviceInfo 设备信息
     */
    void setMeetingSignalDeviceInfo(String meetingSignalDeviceInfo);

    /**
     * Of the three plug-in objects set in this group, only the options given to setMeetingUIOption
     * can be read back, through getMeetingUIOption; the proxy and the menu strategy have no reader
     * in this interface.
     */
    void setMeetingUIProxy(IMeetingUIProxy meetingUIProxy);

    void setMeetingUIOption(MeetingUIOptions meetingUIOption);

    void setMeetingMenuHandler(IMeetingMenuStrategy meetingMenuStrategy);

    /**
     * The only method here that is not a setter, a reader or a show method, and it carries no data
     * of its own.
     */
    void updateMeetingUIBar();

    /**
     * From here to setEnableFloatWindowBackgroundAuto, each method sets one boolean switch; its
     * reader has the same name with is, or in one case get, in place of set.
     */
    void setShowIconMeetingLock(boolean show);

    void setShowIconMeetingSignal(boolean show);

    void setShowTimeDurationBar(boolean show);

    void setShowBottomBar(boolean show);

    void setShowMemberList(boolean show);

    void setShowChatBar(boolean show);

    void setShowInteractiveBar(boolean show);

    void setShowRecordAndRtmpBar(boolean show);

    void setShowTopBar(boolean show);

    void setShowTitle(boolean show);

    void setShowEncrypt(boolean show);

    void setShowTitleMenuEncrypt(boolean show);

    void setShowTitleMenuPassword(boolean show);

    void setShowLive(boolean show);

    void setShowRecord(boolean show);

    void setShowShareScreen(boolean show);

    void setShowSpeaker(boolean show);

    void setShowCamera(boolean show);

    void setShowInvite(boolean show);

    void setShowInviteContact(boolean show);

    void setShowInviteCopyInfo(boolean show);

    void setShowInviteOtherTerminal(boolean show);

    void setShowHandUp(boolean show);

    void setShowHangUp(boolean show);

    void setShowVideo(boolean show);

    void setShowForeGroundService(boolean show);

    void setShowMeetingEndAlert(boolean show);

    void setShowMeetingBackgroundStopShare(boolean show);

    void setShowSettingModifyName(boolean modifyName);

    void setShowSettingShare(boolean share);

    void setShowSettingForbidNew(boolean forbidNew);

    void setShowSettingAutoMute(boolean autoMute);

    void setShowSettingSpeakNeedHandUp(boolean speakNeedHandUp);

    void setShowSettingChatPermission(boolean chatPermission);

    void setShowSettingWaitingRoom(boolean waitingRoom);

    void setShowSettingNotePermission(boolean notePermission);

    /**
     * Unlike its member-list neighbours this switch has no Menu in its name, and its reader
     * isShowMemberAllMute uses the same spelling.
     */
    void setShowMemberAllMute(boolean allMute);

    void setShowMemberMenuAllUnMute(boolean allUnMute);

    void setShowMemberMenuRemove(boolean remove);

    void setShowMemberMenuSpotlight(boolean spotlight);

    void setShowMemberMenuLobby(boolean lobby);

    void setShowMemberMenuModifyName(boolean modifyName);

    void setShowMemberMenuStopShare(boolean stopShare);

    void setShowMemberMenuChat(boolean chat);

    void setShowMemberMenuRecord(boolean record);

    void setShowMemberMore(boolean more);

    void setShowMoreMenu(boolean show);

    void setShowMoreMenuIconSignal(boolean show);

    void setShowMoreMenuRecord(boolean show);

    void setShowMoreMenuRtmp(boolean show);

    void setShowMoreMenuQa(boolean show);

    void setShowMoreMenuVote(boolean show);

    void setShowMoreMenuChat(boolean show);

    void setShowMoreMenuSetting(boolean show);

    void setShowMoreMenuFeedback(boolean show);

    void setShowMoreMenuCheckIn(boolean show);

    void setShowEndMeetingFeedback(boolean show);

    void setShowOrientationBar(boolean show);

    void setShowOrientationBtn(boolean show);

    void setShowLocalVideoInBigWindow(boolean show);

    /**
     * The reader for this switch is getAlwaysShowMeetingControlBar rather than an is-prefixed
     * name, so a search for isAlwaysShow finds nothing.
     */
    void setAlwaysShowMeetingControlBar(boolean show);

    void setShowMeetingEndPopWindow(boolean show);

    /**
     * Works in the opposite sense to the setShow switches: passing true asks for the name on video
     * views to be hidden, and isHiddenVideoViewName pairs with it.
     */
    void setHiddenVideoViewName(boolean hidden);

    void setShowMeetingTimer(boolean show);

    void setShowMeetingInviterInfo(boolean show);

    /**
     * The setEnable switches that follow turn behaviours on or off rather than showing one widget;
     * their readers all start with isEnable.
     */
    void setEnableHideMeetingInviteAlert(boolean enable);

    void setEnableDetectIsExistMeetingActivity(boolean enable);

    void setEnableMoreBarrage(boolean enable);

    void setEnableChatMsgToast(boolean enable);

    void setEnableFloatWindowBackgroundAuto(boolean enable);

    /**
     * Each reader from here down pairs by name with one setter above, in mostly the same grouping.
     */
    boolean isShowIconMeetingLock();

    boolean isShowIconMeetingSignal();

    boolean isShowTimeDurationBar();

    boolean isShowBottomBar();

    boolean isShowMemberList();

    boolean isShowChatBar();

    boolean isShowInteractiveBar();

    boolean isShowRecordAndRtmpBar();

    boolean isShowShareScreen();

    boolean isShowSpeaker();

    boolean isShowCamera();

    boolean isShowTopBar();

    boolean isShowTitle();

    boolean isShowEncrypt();

    boolean isShowTitleMenuEncrypt();

    boolean isShowTitleMenuPassword();

    boolean isShowLive();

    boolean isShowRecord();

    boolean isShowInvite();

    boolean isShowInviteContact();

    boolean isShowInviteCopyInfo();

    boolean isShowInviteOtherTerminal();

    boolean isShowHandUp();

    boolean isShowHangUp();

    boolean isShowVideo();

    boolean isShowForeGroundService();

    boolean isShowMeetingEndAlert();

    boolean isShowMeetingBackgroundStopShare();

    boolean isShowSettingModifyName();

    boolean isShowSettingShare();

    boolean isShowSettingForbidNew();

    boolean isShowSettingAutoMute();

    boolean isShowSettingSpeakNeedHandUp();

    boolean isShowSettingChatPermission();

    boolean isShowSettingWaitingRoom();

    boolean isShowSettingNotePermission();

    boolean isShowMemberAllMute();

    boolean isShowMemberMenuAllUnMute();

    boolean isShowMemberMenuRemove();

    boolean isShowMemberMenuSpotlight();

    boolean isShowMemberMenuLobby();

    boolean isShowMemberMenuModifyName();

    boolean isShowMemberMenuStopShare();

    boolean isShowMemberMenuChat();

    boolean isShowMemberMenuRecord();

    boolean isShowMemberMore();

    boolean isShowMoreMenu();

    boolean isShowMoreMenuIconSignal();

    boolean isShowMoreMenuRecord();

    boolean isShowMoreMenuRtmp();

    boolean isShowMoreMenuQa();

    boolean isShowMoreMenuVote();

    boolean isShowMoreMenuChat();

    boolean isShowMoreMenuSetting();

    boolean isShowMoreMenuFeedback();

    boolean isShowMoreMenuCheckIn();

    boolean isShowEndMeetingFeedback();

    boolean isShowOrientationBar();

    boolean isShowOrientationBtn();

    boolean isShowLocalVideoInBigWindow();

    boolean getAlwaysShowMeetingControlBar();

    boolean isShowMeetingEndPopWindow();

    boolean isHiddenVideoViewName();

    boolean isShowMeetingTimer();

    boolean isShowMeetingInviterInfo();

    boolean isEnableHideMeetingInviteAlert();

    boolean isEnableDetectIsExistMeetingActivity();

    boolean isEnableMoreBarrage();

    boolean isEnableChatMsgToast();

    boolean isEnableFloatWindowBackgroundAuto();

    /**
     * Reader paired with setMeetingUIOption.
     */
    MeetingUIOptions getMeetingUIOption();
}
