/*
 * Forwards meeting UI requests (windows, dialogs, notifications, activity launches, the foreground
 * service and member display lookups) to one IMeetingUIProxy supplied at run time through
 * setMeetingUIProxy. Each interface method checks that field and, when it is set, passes its
 * arguments through unchanged and returns the proxy's result. Until a proxy is installed, or after
 * it is cleared with null, void calls do nothing, boolean queries answer false and
 * object-returning calls give null. Calls made before a proxy is attached are dropped rather than
 * queued, so the proxy has to be installed before any window is expected to appear.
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

public class MeetingUI implements IMeetingUIProxy {

    private static final String TAG = "MeetingUI";
    private static MeetingUI mInstance = null;
    /**
     * The single delegate that receives every forwarded call; while it is null, all calls fall
     * back to their defaults.
     */
    private IMeetingUIProxy mMeetingUIProxy = null;

    /**
     * Replaces any earlier delegate outright; passing null detaches the UI so later calls become
     * no-ops or return defaults.
     */
    public void setMeetingUIProxy(IMeetingUIProxy proxy) {
        mMeetingUIProxy = proxy;
    }

    @Override
    public void showPreMeetingCallWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showPreMeetingCallWindow();
        }
    }

    @Override
    public void showNetworkNoticeWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showNetworkNoticeWindow();
        }
    }

    @Override
    public void showRejoinMeetingWindow(MeetingRecordEntity entity) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showRejoinMeetingWindow(entity);
        }
    }

    /**
     * Shorthand that keeps the mini window: showErrorWindow(code) behaves exactly like
     * showErrorWindow(code, false).
     */
    @Override
    public void showErrorWindow(BizCodeModel code) {
        showErrorWindow(code, false);
    }

    /**
     * The flag is passed through as is; whether the mini window is actually removed is decided by
     * the proxy, not here.
     */
    @Override
    public void showErrorWindow(BizCodeModel codeModel, boolean isRemoveMiniWindow) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showErrorWindow(codeModel, isRemoveMiniWindow);
        }
    }

    /**
     * Not an interface method; it routes to the proxy's showMeetingCallWindow, so it acts the same
     * as showMeetingCallWindow below.
     */
    public void showMeetingWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingCallWindow();
        }
    }

    @Override
    public void showInputPasswordWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showInputPasswordWindow();
        }
    }

    @Override
    public void showMeetingFeedBack(String name, String feedbackTopic, String feedbackUrl) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingFeedBack(name, feedbackTopic, feedbackUrl);
        }
    }

    @Override
    public void showPreviewWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showPreviewWindow();
        }
    }

    @Override
    public void showWaitingHostWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showWaitingHostWindow();
        }
    }

    @Override
    public void showWaitingPreMeetingWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showWaitingPreMeetingWindow();
        }
    }

    @Override
    public void showMeetingCallWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingCallWindow();
        }
    }

    /**
     * Kept distinct from showMeetingCallWindow; both go straight to the proxy method of the same
     * name, so any difference between the plain and forced variants lies in the proxy.
     */
    @Override
    public void showMeetingCallWindowForce() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingCallWindowForce();
        }
    }

    @Override
    public void showJoiningBreakoutRoomWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showJoiningBreakoutRoomWindow();
        }
    }

    @Override
    public void showPrepareModeWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showPrepareModeWindow();
        }
    }

    @Override
    public void showWaitingPreMeetingForHostWindow(int breakoutRoomWindowType) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showWaitingPreMeetingForHostWindow(breakoutRoomWindowType);
        }
    }

    @Override
    public void showApprovalWindow(ApprovalStep.Params params) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showApprovalWindow(params);
        }
    }

    @Override
    public void showWebinarSurveyWindow(String url) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showWebinarSurveyWindow(url);
        }
    }

    @Override
    public void showCheckNetWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showCheckNetWindow();
        }
    }

    @Override
    public void setMeetingMinimizeWindowVisible(boolean isShow) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.setMeetingMinimizeWindowVisible(isShow);
        }
    }

    /**
     * Reports false with no proxy, so a caller that waits while an error dialog is up will carry
     * on as if none were showing.
     */
    @Override
    public boolean isShowErrorDialog() {
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.isShowErrorDialog();
        } else {
            return false;
        }
    }

    /**
     * Both callbacks are handed over untouched; with no proxy neither is invoked, so a caller
     * waiting on refreshFunc or openToastFunc never hears back.
     */
    @Override
    public void showConfirmDialogIfNeed(final Function<Void> refreshFunc, final Function<Void> openToastFunc) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showConfirmDialogIfNeed(refreshFunc, openToastFunc);
        }
    }

    @Override
    public boolean isShowConfirmDialog() {
        // Same fallback as isShowErrorDialog: false whenever no proxy is attached.
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.isShowConfirmDialog();
        } else {
            return false;
        }
    }

    @Override
    public void removeMeetingInviteNotification() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.removeMeetingInviteNotification();
        }
    }

    /**
     * With no proxy the foreground service is neither started nor stopped here, so a start and its
     * matching stop only pair up when a proxy is attached for both calls.
     */
    @Override
    public void startForegroundService() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.startForegroundService();
        }
    }

    @Override
    public void stopForegroundService() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.stopForegroundService();
        }
    }

    @Override
    public void onMediaServerChannelStatusChanged() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.onMediaServerChannelStatusChanged();
        }
    }

    @Override
    public boolean isYmAction() {
        // Defaults to false without a proxy, like the other boolean queries in this class.
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.isYmAction();
        } else {
            return false;
        }
    }

    @Override
    public void onMiniWindowFrontChange(boolean isFront) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.onMiniWindowFrontChange(isFront);
        }
    }

    @Override
    public void showMaxVideoSendCountDialog() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMaxVideoSendCountDialog();
        }
    }

    /**
     * Overloads are resolved at compile time by argument type, so a cancel model and an invite
     * model reach different proxy methods even though both share this name.
     */
    @Override
    public void showMeetingInviteNotification(CancelMeetingInviteModel cancelMeetingInviteModel) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingInviteNotification(cancelMeetingInviteModel);
        }
    }

    @Override
    public void showMeetingInviteNotification(MeetingInviteModel meetingInviteModel) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingInviteNotification(meetingInviteModel);
        }
    }

    /**
     * Context and intExtra pass straight to the proxy; nothing here checks them or keeps the
     * context.
     */
    @Override
    public void startMeetingInviteActivity(Context context, int intExtra) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.startMeetingInviteActivity(context, intExtra);
        }
    }

    @Override
    public void startMeetingProjectionGuideActivity(boolean isAutoJoinMeeting) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.startMeetingProjectionGuideActivity(isAutoJoinMeeting);
        }
    }

    @Override
    public void interruptInvite() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.interruptInvite();
        }
    }

    @Override
    public void startRecoveryMeetingActivity(Context context, MeetingRecordEntity recordEntity) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.startRecoveryMeetingActivity(context, recordEntity);
        }
    }

    /**
     * layoutId and callUiStatus are forwarded as given; refreshing the float window depends
     * entirely on the proxy.
     */
    @Override
    public void refreshShareKeyFloatWindow(int layoutId, CallUiState callUiStatus) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.refreshShareKeyFloatWindow(layoutId, callUiStatus);
        }
    }

    /**
     * Callers must handle null, which comes back both when no proxy is attached and whenever the
     * proxy itself returns null.
     */
    @Override
    public RemoteViews getRemoteViews(String title) {
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.getRemoteViews(title);
        }
        return null;
    }

    /**
     * One of two overloads, chosen by the static type of params: UpgradeMeetingParam here,
     * MeetingParam in the next method.
     */
    @Override
    public void showMeetingTypeChooseWindow(Context context, UpgradeMeetingParam params) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingTypeChooseWindow(context, params);
        }
    }

    @Override
    public void showMeetingTypeChooseWindow(Context context, MeetingParam params) {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showMeetingTypeChooseWindow(context, params);
        }
    }

    @Override
    public void showCheckInNoticeWindow() {
        if (mMeetingUIProxy != null) {
            mMeetingUIProxy.showCheckInNoticeWindow();
        }
    }

    /**
     * Defaults to false without a proxy; pairs with onGetMeetingMemberDisplayInfo below, which
     * likewise does nothing in that case.
     */
    @Override
    public boolean isOverrideOnGetMeetingMemberDisplayInfo() {
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.isOverrideOnGetMeetingMemberDisplayInfo();
        }
        return false;
    }

    /**
     * Without a proxy this returns null and never invokes callBack, so the caller gets neither a
     * result list nor an error code; with one, both the returned task and any callback come from
     * the proxy.
     */
    @Override
    public AsyncTask onGetMeetingMemberDisplayInfo(ArrayList<String> accounts, CallBack<ArrayList<SDKMemberDisplayInfo>, BizCodeModel> callBack) {
        if (mMeetingUIProxy != null) {
            return mMeetingUIProxy.onGetMeetingMemberDisplayInfo(accounts, callBack);
        }
        return null;
    }
}
