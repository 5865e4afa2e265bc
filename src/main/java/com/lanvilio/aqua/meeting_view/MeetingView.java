/*
 * Exposes meeting view state through static native methods, so each call crosses into native code
 * and throws UnsatisfiedLinkError if no native implementation is linked. Reads return a Response
 * wrapping the value, while most writes take a Callback for the outcome; setScreenLayoutInfo,
 * setEnableDualScreens, setScreenThumbnailSwitchInfo and setCurrentLayout instead return a
 * Response<Void>. Many settings come as a set method and a request method with the same arguments,
 * and MeetingViewObserver declares changed and request callbacks with matching names.
 */
package com.lanvilio.aqua.meeting_view;

import com.lanvilio.aqua.Callback;
import com.lanvilio.aqua.Response;

import java.util.ArrayList;

/**
 * <p>New meeting interface
 * </p>
 *
 */
public class MeetingView {
    /**
     * Takes a MeetingViewObserver subclass; only the methods it overrides do anything, since the
     * base methods are empty. Pair with removeObserver using the same instance.
     */
    public static native void addObserver(MeetingViewObserver observer);

    public static native void removeObserver(MeetingViewObserver observer);

    /**
     * The spotlight writes identify the change by meetingId and an int subscribe_type and report
     * completion through the callback; getVideoSpotlight reads the state back.
     */
    public static native void addVideoSpotlight(
            int meetingId, int subscribe_type, Callback<Void> callback);

    public static native void removeVideoSpotlight(
            int meetingId, int subscribe_type, Callback<Void> callback);

    public static native void removeAllVideoSpotlight(int meetingId, Callback<Void> callback);

    public static native void replaceVideoSpotlight(
            int meetingId, int subscribe_type, Callback<Void> callback);

    public static native Response<VideoSpotlight> getVideoSpotlight(int meetingId);

    public static native Response<Boolean> isDualScreensSwitched(int meetingId);

    public static native void switchDualScreens(
            int meetingId, boolean switched, Callback<Void> callback);

    public static native void requestDualScreensSwitched(
            int meetingId, boolean switched, Callback<Void> callback);

    /**
     * PageInfo carries current and total page numbers, yet requestSetPageInfo takes a bare int
     * kind instead of a PageInfo.
     */
    public static native Response<PageInfo> getPageInfo(int meetingId);

    public static native void setPageInfo(int meetingId, PageInfo info, Callback<Void> callback);

    public static native void requestSetPageInfo(
            int meetingId, int kind, Callback<Void> callback);

    public static native Response<ArrayList<ScreenLayoutInfo>> getScreenLayoutInfo(int meetingId);

    /**
     * Unlike the Callback-based writes, this returns a Response directly.
     */
    public static native Response<Void> setScreenLayoutInfo(
            int meetingId, ArrayList<ScreenLayoutInfo> list);

    public static native Response<Boolean> isEnableDualScreens(int meetingId);

    public static native Response<Void> setEnableDualScreens(int meetingId, boolean status);

    public static native Response<ArrayList<ScreenThumbnailSwitchInfo>> getScreenThumbnailSwitchInfo(
            int meetingId);

    public static native Response<Void> setScreenThumbnailSwitchInfo(
            int meetingId, ArrayList<ScreenThumbnailSwitchInfo> list);

    /**
     * Keyed by user_id rather than meetingId; setCurrentLayout takes the raw int code instead of a
     * Layout.Data.
     */
    public static native Response<Layout.Data> getCurrentLayout(int user_id);

    public static native Response<Void> setCurrentLayout(int user_id, int layout);

    /**
     * default_desc is passed in with the layout code, and the description comes back as a String
     * through the callback.
     */
    public static native void getCustomLayoutDescription(
            int layout, String default_desc, Callback<String> callback);

    /**
     * The getter is keyed by user_id while setLayoutWrapper and requestSetLayoutWrapper are keyed
     * by meetingId.
     */
    public static native Response<LayoutWrapper> getLayoutWrapper(int user_id);

    public static native void setLayoutWrapper(
            int meetingId, LayoutWrapper wrapper, Callback<Void> callback);

    public static native void requestSetLayoutWrapper(
            int meetingId, LayoutWrapper wrapper, Callback<Void> callback);

    public static native Response<Boolean> getHideNonVideoParticipants(int user_id);

    public static native void setHideNonVideoParticipants(
            int meetingId, boolean hide, Callback<Void> callback);

    public static native void requestSetHideNonVideoParticipants(
            int meetingId, boolean hide, Callback<Void> callback);

    public static native Response<AutoPollUsers> getAutoPollUsers(int meetingId);

    public static native Response<Boolean> isExistThumbnail(int user_id, int target_user_id);

    public static native void setExistThumbnail(
            int meetingId, boolean exist, int target_user_id, Callback<Void> callback);

    public static native Response<Boolean> getHideThumbnailInfo(int user_id, int target_user_id);

    public static native void setHideThumbnail(
            int meetingId, boolean hide, int target_user_id, Callback<Void> callback);

    public static native void requestSetHideThumbnail(
            int meetingId, boolean hide, int target_user_id, Callback<Void> callback);

    /**
     * The 2 variants add target_user_id and match the observer's onLayoutWrapperChanged2 and
     * onSetLayoutWrapperRequest2, which carry a targetId.
     */
    public static native Response<LayoutWrapper> getLayoutWrapper2(int user_id, int target_user_id);

    public static native void setLayoutWrapper2(
            int meetingId, int target_user_id, LayoutWrapper wrapper, Callback<Void> callback);

    public static native void requestSetLayoutWrapper2(
            int meetingId, int target_user_id, LayoutWrapper wrapper, Callback<Void> callback);

    /**
     * This variant takes no meeting or user id, unlike getHideNonVideoParticipants.
     */
    public static native Response<Boolean> getHideNonVideoParticipants2();

    public static native void setHideNonVideoParticipants2(boolean hide, Callback<Void> callback);

    public static native void requestSetHideNonVideoParticipants2(
            boolean hide, Callback<Void> callback);

    /**
     * Reads return a list of LocalPlayVideo user id and video type pairs; the set methods take the
     * same list type, and the 2 variants add target_user_id.
     */
    public static native Response<ArrayList<LocalPlayVideo>> getLocalPlayVideoInfo(int user_id);

    public static native void setLocalPlayVideoInfo(
            int meetingId, ArrayList<LocalPlayVideo> info, Callback<Void> callback);

    public static native void requestSetLocalPlayVideoInfo(
            int meetingId, ArrayList<LocalPlayVideo> info, Callback<Void> callback);

    public static native Response<ArrayList<LocalPlayVideo>> getLocalPlayVideoInfo2(
            int user_id, int target_user_id);

    public static native void setLocalPlayVideoInfo2(
            int meetingId,
            int target_user_id,
            ArrayList<LocalPlayVideo> info,
            Callback<Void> callback);

    public static native void requestSetLocalPlayVideoInfo2(
            int meetingId,
            int target_user_id,
            ArrayList<LocalPlayVideo> info,
            Callback<Void> callback);

    public static native void switchPipContainerView(int meetingId, Callback<Void> callback);

    public static native void requestSwitchPipContainerView(
            int meetingId, Callback<Void> callback);

    public static native Response<PersonalLayout> getPersonalLayout(int user_id);

    public static native Response<RollcallLayout> getRollcallLayout(int user_id);

    public static native Response<RollcallVideo> getRollcallVideo(int user_id);

    public static native Response<Boolean> getScreenShareView(int user_id);

    public static native void setScreenShareView(
            int meetingId, boolean show, Callback<Void> callback);

    public static native void requestSetScreenShareView(
            int meetingId, boolean show, Callback<Void> callback);

    public static native Response<Boolean> isYmtInvitationScreenState(int meetingId);

    public static native void setYmtInvitationScreenState(
            int meetingId, boolean show, Callback<Void> callback);

    public static native void requestYmtInvitationScreenState(
            int meetingId, boolean show, Callback<Void> callback);

    /**
     * Returns a MeetingViewData holding host, attendee and audience UserRoleLayout entries, keyed
     * by user_id.
     */
    public static native Response<MeetingViewData> getMeetingView(int user_id);
}
