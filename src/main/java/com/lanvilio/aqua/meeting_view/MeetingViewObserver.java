/*
 * Defines meeting view events as a concrete class whose methods are all empty, so a subclass
 * overrides just the events it needs and MeetingView.addObserver can take it. Most state events
 * pass the old and new values, while events named as requests pass the single requested value.
 * Events ending in 2 add a target id, and several mirror the set and request method pairs in
 * MeetingView.
 */
package com.lanvilio.aqua.meeting_view;

import java.util.ArrayList;

/**
 * <p>New MeetingViewObserver Interface
 * </p>
 *
 */
public class MeetingViewObserver {
    /**
     * Both values are VideoSpotlight objects, the same type MeetingView.getVideoSpotlight returns.
     */
    public void onVideoSpotlightChanged(
            int meetingId, VideoSpotlight oldData, VideoSpotlight newData) {
    }

    public void onDualScreensSwitchedRequest(int meetingId, boolean switchValue) {
    }

    public void onPageInfoChanged(int meetingId, PageInfo oldData, PageInfo newData) {
    }

    /**
     * pageInfo is a bare int, matching the int kind argument of requestSetPageInfo rather than a
     * PageInfo object.
     */
    public void onSetPageInfoRequest(int meetingId, int pageInfo) {
    }

    /**
     * Unlike most events here, this one delivers only the new list, with no old value.
     */
    public void onScreenLayoutInfoUpdate(int meetingId, ArrayList<ScreenLayoutInfo> screenLayoutList) {
    }

    public void onThumbnailSwitchInfoUpdate(
            int meetingId, ArrayList<ScreenThumbnailSwitchInfo> switchInfoList) {
    }

    public void onPersonalLayoutChanged(int meetingId, PersonalLayout oldData, PersonalLayout newData) {
    }

    public void onAutoPollUsersChanged(int meetingId, AutoPollUsers oldData, AutoPollUsers newData) {
    }

    /**
     * The third parameter is an int named showName; onHideThumbnailChanged passes a target user id
     * in the same position.
     */
    public void onExistThumbnailChanged(int meetingId, boolean flag, int showName) {
    }

    public void onHideThumbnailChanged(int meetingId, boolean flag, int targetUserId) {
    }

    public void onSetHideThumbnailRequest(int meetingId, boolean flag, int targetUserId) {
    }

    public void onLayoutWrapperChanged2(
            int meetingId, int targetId, LayoutWrapper oldData, LayoutWrapper newData) {
    }

    public void onSetLayoutWrapperRequest2(int meetingId, int targetId, LayoutWrapper wrapper) {
    }

    /**
     * Carries no meeting id, in line with getHideNonVideoParticipants2 and its setters.
     */
    public void onHideNonVideoParticipantsChanged2(boolean oldData, boolean newData) {
    }

    public void onSetHideNonVideoParticipantsRequest2(boolean hideValue) {
    }

    public void onEnableDualScreensChanged(int meetingId, boolean oldData, boolean newData) {
    }

    public void onDualScreensSwitched(int meetingId, boolean oldData, boolean newData) {
    }

    public void onLocalPlayVideoInfoChanged2(
            int meetingId,
            int targetId,
            ArrayList<LocalPlayVideo> oldData,
            ArrayList<LocalPlayVideo> newData) {
    }

    public void onSetLocalPlayVideoInfoRequest2(
            int meetingId, int targetId, ArrayList<LocalPlayVideo> infos) {
    }

    /**
     * Carries only the meeting id, like switchPipContainerView, which takes no state argument.
     */
    public void onPipContainerViewChanged(int meetingId) {
    }

    public void onSwitchPipContainerViewRequest(int meetingId) {
    }

    public void onScreenShareViewChanged(int meetingId, boolean oldData, boolean newData) {
    }

    public void onSetScreenShareViewRequest(int meetingId, boolean flag) {
    }

    public void onYmtInvitationScreenStateChanged(
            int meetingId, boolean oldData, boolean newData) {
    }

    public void onYmtInvitationScreenStateRequest(int meetingId, boolean flag) {
    }

    public void onMeetingViewChanged(int meetingId, MeetingViewData oldData, MeetingViewData newData) {
    }

    public void onLayoutWrapperChanged(
            int meetingId, LayoutWrapper oldData, LayoutWrapper newData) {
    }

    public void onSetLayoutWrapperRequest(int meetingId, LayoutWrapper wrapper) {
    }

    public void onHideNonVideoParticipantsChanged(
            int meetingId, boolean oldData, boolean newData) {
    }

    public void onSetHideNonVideoParticipantsRequest(int meetingId, boolean flag) {
    }

    public void onLocalPlayVideoInfoChanged(
            int meetingId,
            ArrayList<LocalPlayVideo> oldData,
            ArrayList<LocalPlayVideo> newData) {
    }

    public void onSetLocalPlayVideoInfoRequest(
            int meetingId, ArrayList<LocalPlayVideo> infos) {
    }

    /**
     * Passes one RollcallLayout and a boolean named targetId, not an old and new pair as
     * onRollcallVideoChanged does.
     */
    public void onRollcallLayoutChanged(
            int meetingId, boolean targetId, RollcallLayout layout) {
    }

    public void onRollcallVideoChanged(
            int meetingId, RollcallVideo oldData, RollcallVideo newData) {
    }
}
