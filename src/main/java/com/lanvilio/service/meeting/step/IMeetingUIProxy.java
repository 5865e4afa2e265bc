/*
 * UI operations that the steps call through the controller's getMeetingUI to show windows,
 * notifications and activities. Only some methods are abstract. The rest have default bodies that
 * do nothing, return false or return null, so an implementation that does not override them gets
 * no UI for those calls.
 */
package com.lanvilio.service.meeting.step;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.Function;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.SDKMemberDisplayInfo;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.MeetingRecordEntity;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;

import java.util.ArrayList;

/**
 * @ClassName: IMeetingUIProxy
 * @Description: BaseMeetingSteps方法实现类的交互接口
 */
public interface IMeetingUIProxy {

    void showWebinarSurveyWindow(String surveyUrl);

    /**
     * Shown by CheckNetworkStep when the traffic reminder applies.
     */
    void showNetworkNoticeWindow();

    /**
     * Shown by CopyCacheFileStep in place of copying the cache file.
     */
    void showCheckNetWindow();

    void showPreviewWindow();

    /**
     * Receives the credential entity that the observer builds from register info.
     */
    void showApprovalWindow(ApprovalStep.Params params);

    void showErrorWindow(BizCodeModel bizCodeModel);

    void showMeetingCallWindow();

    void showInputPasswordWindow();

    void showWaitingPreMeetingWindow();

    /**
     * MeetingConflictingStep passes the conflicting meeting's id for the host case.
     */
    void showWaitingPreMeetingForHostWindow(int activeMeetingId);

    void showPreMeetingCallWindow();

    void showWaitingHostWindow();

    void showMeetingFeedBack(String extendsData, String joinBy, String reason);

    void showPrepareModeWindow();

    void setMeetingMinimizeWindowVisible(boolean visible);

    void startRecoveryMeetingActivity(Context context, MeetingRecordEntity recordEntity);

    default void stopForegroundService(){}

    /**
     * Returns null unless overridden, so callers must handle a missing RemoteViews.
     */
    default RemoteViews getRemoteViews(String pkgName){return null;}

    default void removeMeetingInviteNotification(){}

    default boolean isYmAction() {
        return false;
    }

    default void refreshShareKeyFloatWindow(int topActivityCid, CallUiState callUiState){}

    default void startForegroundService(){}

    default void onMiniWindowFrontChange(boolean isFront){};

    default void showCheckInNoticeWindow() {
    }

    default void showMeetingTypeChooseWindow(Context context, UpgradeMeetingParam meetingParam) {
    }

    default void showMeetingTypeChooseWindow(Context context, MeetingParam meetingParam) {
    }

    default void showMeetingInviteNotification(MeetingInviteModel meetingInviteModel) {
    }

    default void startMeetingInviteActivity(Context context, int cid) {
    }

    default void showMeetingInviteNotification(CancelMeetingInviteModel model) {
    }

    /**
     * The default is empty, unlike the abstract one-argument overload.
     */
    default void showErrorWindow(BizCodeModel bizCodeModel, boolean isExpand) {

    }

    default void startMeetingProjectionGuideActivity(boolean isForeground) {

    }

    default void showJoiningBreakoutRoomWindow(){}

    default void showMeetingCallWindowForce(){}

    default void onMediaServerChannelStatusChanged() {}

    /**
     * The default never runs either yes or cancel, so a flow waiting on one of them does not
     * continue.
     */
    default void showConfirmDialogIfNeed(Function<Void> yes, Function<Void> cancel){}

    default boolean isShowConfirmDialog(){return false;}

    default boolean isShowErrorDialog(){return false;}

    default void showMaxVideoSendCountDialog(){};

    /**
     * When this stays false, onGetMeetingMemberDisplayInfo is not meant to be used; its default
     * returns null.
     */
    default boolean isOverrideOnGetMeetingMemberDisplayInfo(){return false;}

    default AsyncTask onGetMeetingMemberDisplayInfo(ArrayList<String> userIds, CallBack<ArrayList<SDKMemberDisplayInfo>, BizCodeModel> callBack){return null;}

    default void showRejoinMeetingWindow(MeetingRecordEntity recordEntity) {

    }

    default void interruptInvite() {

    }
}
