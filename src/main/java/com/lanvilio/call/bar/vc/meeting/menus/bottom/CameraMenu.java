/*
 * Drives the camera on/off button in the meeting's bottom toolbar. MediaAction.getCameraMenuStatus
 * sets the button's visibility, text, selection and enabled state, and the status is stored as the
 * view's tag so that a click can read it back. The state is refreshed in onCreate, on
 * switchMediaType(0), on the local member's meeting events and on camera mute changes. A click
 * first passes a rapid-click guard and a network check, then a permission check, and then calls
 * MediaAction.clickCameraMute. A failure with the limit code opens a dialog built from meeting
 * info fetched asynchronously. A separate confirm window is shown or hidden when a request to set
 * the member's own video arrives, and it is hidden again on entering the lobby or on destroy.
 */
package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.NetworkUtils;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.call.ServiceUpgradeActivity;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.call.pop.OpenCameraConfirmWindow;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.GeneralCallback;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.view.ComConfirmDialog;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

/**
 * @description 视频会议底部工具栏-打开/关闭摄像头
 */
public class CameraMenu extends MeetingBottomMenuImpl {

    private MediaAction mMediaAction;

    /**
     * This window is created in onCreate, resumed in onResume and shown or hidden from
     * onSelfSetVideo. It is also hidden on entering the lobby and in onDestroy.
     */
    private OpenCameraConfirmWindow mOpenCameraConfirmWindow;

    private void onClickMenuCamera(TextView tv) {
        // The tag is set only when updateMenuCamera reaches its last line, so it stays null while
        // that method has returned early, for example in an audio meeting.
        MediaAction.CameraStatus status = (MediaAction.CameraStatus) tv.getTag();
        // Only turning the camera on, from the MUTE state, is blocked here, and only for non-hosts
        // when self-unmute of video is disallowed. Turning the camera off is never blocked at this
        // point.
        if (status == MediaAction.CameraStatus.MUTE && !mMediaAction.selfIsHoster() && !mMediaAction.getAllowUnMuteSelfVideo()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_forbid_participant_unmute_video);
            return;
        }
        mMediaAction.clickCameraMute((AppCompatActivity) context, status, new GeneralCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A successful toggle refreshes the button from the new status. A failure with any
                // other code leaves the button unchanged.
                updateMenuCamera();
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // Open-camera count limit reached
                if (bizCodeModel.getBizCode() == 901396) {
                    showCameraDialog();
                }
            }
        });
    }

    private void showCameraDialog() {
        // When the meeting rights view is disabled in config, the limit failure produces no dialog
        // at all.
        if (!MeetingConfig.isShowMeetingRightsView()) {
            return;
        }
        // The host flag is read before the asynchronous meeting-info request, so the dialog uses
        // the role held at click time.
        boolean hoster = MeetingMemberRole.HOST.equals(ServiceManager.getMeetingService().getActiveMeeting().getMeeting().selfGetRole());
        ServiceManager.getMeetingService().getMeetingInfo(MeetingUiController.getInstance().getActiveMeetingId(), new CallBack<MeetingInfo, BizCodeModel>() {
            @Override
            public void onSuccess(MeetingInfo meetingInfo) {
                // The dialog is built through runOnUiThread because the callback thread is not
                // assumed to be the UI thread.
                ThreadPool.runOnUiThread(() -> {
                    // The limit is passed as a format argument. A limit of 6, for example, turns
                    // the host or participant message into text naming 6 cameras.
                    int videoOpenLimit = meetingInfo.getMaxVideoSendOnCount();
                    ComConfirmDialog dialog = new ComConfirmDialog(ActivityStackManager.getInstance().getTopActivity());
                    dialog.setTitle(R.string.tk_meeting_camera_count_limit_title);
                    String info;
                    if (hoster) {
                        info = AppWrapper.getApp().getString(R.string.tk_meeting_camera_count_limit_content_host, videoOpenLimit);
                    } else {
                        info = AppWrapper.getApp().getString(R.string.tk_meeting_camera_count_limit_content, videoOpenLimit);
                    }
                    dialog.setSubTitle(info);
                    dialog.setTvRight(R.string.tk_meeting_time_ok);
                    dialog.setTvLeft(R.string.tk_meeting_time_upgrade);
                    // Only hosts see the upgrade button, and that button's cancel listener opens
                    // ServiceUpgradeActivity.
                    dialog.setTvLeftVisibility(hoster ? View.VISIBLE : View.GONE);
                    // With setCancelable(false), the dialog can only be closed through one of its
                    // buttons.
                    dialog.setCancelable(false);
                    dialog.setCancelListener(() -> {
                        ServiceUpgradeActivity.start(activity);
                        return true;
                    });
                    dialog.show();
                });
            }

            @Override
            public void onFailure(BizCodeModel bizCodeModel) {
                // When the info request fails, only a log line is written and no dialog appears.
                YLogHelper.logE("getMeetingInfo", "onFailure:" + bizCodeModel);
            }
        });
    }

    private void updateMenuCamera() {
        // The config switch and the audio-meeting type are both checked before the status, so
        // either one hides the button whatever the status is.
        if (!MeetingConfig.View.isShowVideo()) {
            setMenuVisible(false);
            return;
        }
        if (MeetingTypes.AUDIO.equals(ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum().getMeetingType())) {
            setMenuVisible(false);
            return;
        }
        MediaAction.CameraStatus status = mMediaAction.getCameraMenuStatus();
        // Enabled state and white text are reset on every refresh, so an earlier UNENABLE status
        // does not stick once the status changes.
        menuTextView.setEnabled(true);
        menuTextView.setTextColor(menuTextView.getResources().getColor(com.lanvilio.basic.resource.R.color.cloud_white));
        switch (status) {
            case GONE:
                setMenuVisible(false);
                break;
            case MUTE:
                setMenuVisible(true);
                menuTextView.setSelected(false);
                menuTextView.setText(R.string.tk_open_video);
                break;
            case UNMUTE:
                setMenuVisible(true);
                menuTextView.setSelected(true);
                menuTextView.setText(R.string.tk_close_video);
                break;
            case DENIED:
                setMenuVisible(true);
                menuTextView.setSelected(false);
                menuTextView.setText(R.string.tk_open_video);
                break;
            // UNENABLE leaves visibility, selection and text as they were, and only disables and
            // greys out the button.
            case UNENABLE:
                menuTextView.setEnabled(false);
                menuTextView.setTextColor(menuTextView.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_9));
                break;
            default:
                break;
        }
        // The stored tag is what onClickMenuCamera reads on the next click.
        menuTextView.setTag(status);
    }

    @Override
    public void switchMediaType(int targetMediaType) {
        super.switchMediaType(targetMediaType);
        // Only media type 0 refreshes the button here; other types are handled by the superclass
        // alone.
        if (targetMediaType == 0) {
            updateMenuCamera();
        }
    }

    @Override
    public int getId() {
        return R.id.camera;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_tk_menu_video_selector;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_open_video;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Rapid repeated clicks are ignored before the network check, so an offline toast is not
        // repeated by double taps.
        if (YLUtils.isInvalidClick()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtil.toast(context, context.getString(R.string.tk_open_camera_network_unavailable));
            return;
        }
        // The click restarts the auto-hide timer of the overlay before the camera is toggled.
        mTalkingState.scheduleOverLayAutoHide();
        onClickMenuCamera(menuTextView);
    }

    @Override
    public void onCreate(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.onCreate(uiProvider, talkingState, savedInstanceState);
        mOpenCameraConfirmWindow = new OpenCameraConfirmWindow(context);
        mMediaAction = new MediaAction();
        // This listener and the camera event are registered here and removed in onDestroy.
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
        updateMenuCamera();
        // For call types 8 and 9, switch to the front camera if it is not in use yet
        CallIntent callIntent = MeetingUiController.getInstance().getCallIntent();
        // Once the switch to the front camera is done, the intent's front flag is set to true, so
        // a later onCreate with the same intent does not switch again.
        if ((callIntent.getCallType() == 9 || callIntent.getCallType() == 8)
                && !callIntent.getCameraFront()) {
            YppCameraManager.getInstance().switchCameraFrontAndBacking(YppCameraManager.getInstance().getMainCameraId());
            callIntent.setCameraFront(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOpenCameraConfirmWindow != null) {
            mOpenCameraConfirmWindow.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the action comes first; both listeners are removed next, so a late event can
        // still reach updateMenuCamera with a released MediaAction.
        if (mMediaAction != null) {
            mMediaAction.release();
        }
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
        if (mOpenCameraConfirmWindow != null) {
            mOpenCameraConfirmWindow.hide();
        }
    }

    /**
     * Every change to self info, video on/off or lobby state runs updateMenuCamera again.
     */
    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onSelfInfoChange(int i, MeetingMemberInfo meetingMemberInfo, MeetingMemberInfo meetingMemberInfo1) {
            super.onSelfInfoChange(i, meetingMemberInfo, meetingMemberInfo1);
            updateMenuCamera();
        }

        @Override
        public void onSelfVideoOff(int requestId, int mediaLabel, String reason) {
            super.onSelfVideoOff(requestId, mediaLabel, reason);
            updateMenuCamera();
        }

        @Override
        public void onSelfVideoOn(int requestId, int mediaLabel, String reason) {
            super.onSelfVideoOn(requestId, mediaLabel, reason);
            updateMenuCamera();
        }

        @Override
        public void onSelfLobbyChange(int requestId, boolean inLobby) {
            super.onSelfLobbyChange(requestId, inLobby);
            updateMenuCamera();
            // Leaving the lobby does not re-show the confirm window; a new onSelfSetVideo call is
            // needed.
            if (inLobby) {
                mOpenCameraConfirmWindow.hide();
            }
        }

        @Override
        public void onSelfSetVideo(int requestId, String toUser, boolean open, int endpointId) {
            super.onSelfSetVideo(requestId, toUser, open, endpointId);
            // An open request shows the confirm window for the requesting user and endpoint, and a
            // close request hides it.
            if (open) {
                mOpenCameraConfirmWindow.show(toUser, endpointId);
            } else {
                mOpenCameraConfirmWindow.hide();
            }
        }
    };
    /**
     * Mute changes refresh the button for any userId, because the id is not checked.
     */
    private final ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean isMuted, String userId) {
            updateMenuCamera();
        }
    };
}
