/*
 * Works out what the in-meeting microphone and camera menu buttons should show, acts on taps of
 * those buttons, and keeps the meeting's view of the local camera and microphone in step with the
 * device. The getters check conditions in a fixed order of priority: meeting state, role, device,
 * permission, then send state. The click handlers are given the status a getter returned, and they
 * choose the opposite action. The static and sync methods read foreground state, permission and
 * camera hardware, then push availability and portrait mode into the meeting service and the
 * camera managers.
 */
package com.lanvilio.call.base.action.action;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.camera.MeetingCameraShareManager;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.PermissionUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.media.MicEnergyLevel;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;
import com.lanvilio.service.meeting.ylservice.model.MicStatus;
import com.lanvilio.ylservice.ActivityStackManager;

import java.util.List;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.screen.YppScreenManager;

import lanvilio.logic.device.service.XDeviceManager;
import lanvilio.logic.device.structure.XDeviceTypeInfo;

public class MediaAction extends BaseAction {

    public static final String MEETING_TYPE = "meeting_type";
    private static final String TAG = "MediaAction";

    /**
     * States for the camera menu button. UNENABLE means the button cannot be used (audio-only
     * meeting or no usable camera), and DENIED means the camera permission is missing.
     */
    public enum CameraStatus {
        VISIBLE, GONE, MUTE, UNMUTE, DENIED, UNENABLE
    }
    
    /**
     * Same as getCameraMenuStatus, except that while the camera is being shared a MUTE result is
     * shown as UNMUTE.
     */
    public CameraStatus getCameraMenuStatusForSwitch() {
        CameraStatus status = getCameraMenuStatus();
        if (status == CameraStatus.MUTE && MeetingCameraShareManager.getInstance().isCameraSharing()) {
            status = CameraStatus.UNMUTE;
        }
        return status;
    }
    
    /**
     * Returns GONE when the meeting is not initialised, when the user is in the lobby, or when the
     * user is an AUDIENCE or INVALID member of a webinar. It then returns UNENABLE, then DENIED,
     * then the send state, and the first check that matches wins. For example, an attendee of a
     * webinar who is outside the lobby and has a camera, permission and video sending switched off
     * gets MUTE.
     */
    public CameraStatus getCameraMenuStatus() {
        if (getMeeting().isInit()) {
            MeetingMemberInfo meetingMemberInfo = getMeeting().selfGetInfo();
            YLog.i(TAG, "getCameraMenuStatus " + meetingMemberInfo);
            boolean isInOrOutBoth = MeetingMemberRole.AUDIENCE.equals(meetingMemberInfo.getRole()) ||
                    MeetingMemberRole.INVALID.equals(meetingMemberInfo.getRole());
            boolean isWebinar = MeetingTypes.WEBINAR.equals(getMeeting().getMeetingType());
            // isHide is false when the user is in the lobby, or is an AUDIENCE or INVALID member
            // of a webinar, so the early return below means hidden.
            boolean isHide = (!isInOrOutBoth || !isWebinar) && !meetingMemberInfo.getInLobby();
            if (!isHide) {
                return CameraStatus.GONE;
            }

            // An audio-only meeting still shows the camera button as usable while the camera is
            // being shared.
            if (getMeeting().isAudioOnly() && !MeetingCameraShareManager.getInstance().isCameraSharing()) {
                return CameraStatus.UNENABLE;
            }

            // 判断设备是否可用
            String cameriId = YppCameraManager.getInstance().getMainCameraId();
            boolean mainCameraAvailable = YppCameraManager.getInstance().isCameraAvailable(cameriId);
            YLog.i(TAG, "mainCameraId " + cameriId + ", mainCameraAvailable" + mainCameraAvailable);
            // An empty main camera id counts as no usable camera, whatever the availability check
            // returned.
            if (TextUtils.isEmpty(cameriId) || !mainCameraAvailable) {
                return CameraStatus.UNENABLE;
            }

            // 判断权限是否被允许
            if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                return CameraStatus.DENIED;
            }
            if (meetingMemberInfo.getVideoSendOn()) {
                return CameraStatus.UNMUTE;
            } else {
                return CameraStatus.MUTE;
            }

        }
        return CameraStatus.GONE;
    }

    /**
     * The checks run in order, and the first match wins. The call to getMicEnable is not a pure
     * read: it also pushes microphone availability to the meeting and mutes the user when no
     * usable microphone is found.
     */
    public MicStatus getMicMenuStatus() {
        if (getMeeting().isInit()) {
            if (!getMicEnable()) {
                return MicStatus.UNENABLE;
            }

            MeetingMemberInfo meetingMemberInfo = getMeeting().selfGetInfo();
            if (meetingMemberInfo.getInLobby()) {
                return MicStatus.GONE;
            }
            // A nonzero audio occupy type, together with audio focus held by the audio manager,
            // makes the mic unusable.
            if (meetingMemberInfo.getAudioOccupyType() != 0 && YppAudioManager.getInstance().isAudioFocus()) {
                return MicStatus.UNENABLE;
            }
            if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.AUDIO)) {
                return MicStatus.DENIED;
            }
            if (meetingMemberInfo.getHandingUp()) {
                return MicStatus.HAND_UP;
            }
            if (meetingMemberInfo.getAudioSendOn()) {
                return MicStatus.UNMUTE;
            } else if (MeetingSpeakMode.HAND_UP.equals(getMeeting().getMeetingSpeakMode()) &&
                    MeetingMemberRole.ATTENDEE.equals(meetingMemberInfo.getRole()) || MeetingMemberRole.AUDIENCE.equals(meetingMemberInfo.getRole())) {
                return MicStatus.HAND_DOWN;
            } else {
                return MicStatus.MUTE;
            }
        }
        return MicStatus.GONE;
    }

    /**
     * 获取麦克风是否可用，并同步到会议
     */
    public boolean getMicEnable() {
        // Returns true only if the first microphone's feature value has bit 0x20 or 0x40 set, and
        // in that case marks the mic available. Otherwise it mutes the user and marks the mic
        // unavailable. Any Throwable is swallowed, and the method then reports the mic as usable.
        try {
            XDeviceTypeInfo[] typeInfos = XDeviceManager.getInstance().getMicrophones();
            int sizeMic = typeInfos.length;
            YLog.i(TAG, "getMicEnable sizeMic: " + sizeMic);
            if (sizeMic > 0) {
                XDeviceTypeInfo[] infos = XDeviceManager.getInstance().getMicrophones();
                if (infos.length > 0 && ((infos[0].feature & 0x20) != 0 || (infos[0].feature & 0x40) != 0)) {
                    ServiceManager.getActiveCall().getMeeting().setMicAvailable(true, null);
                    YLog.i(TAG, "getMicEnable enable mic");
                    return true;
                }
            }
            YLog.i(TAG, "getMicEnable unable mic");
            ServiceManager.getActiveCall().getMeeting().selfMute(null);
            ServiceManager.getActiveCall().getMeeting().setMicAvailable(false, null);
            return false;
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Synchronized, so taps that overlap are handled one at a time. The status is the one
     * currently shown, so each case performs the reverse action. For example, UNMUTE mutes and
     * HAND_UP cancels the raised hand. GONE and UNENABLE do nothing.
     */
    public synchronized void clickMicMute(Activity fromActivity, MicStatus status, CallBack<Void, BizCodeModel> callback) {
        if (status == null) {
            YLog.e(TAG, "clickMicMute status is null!");
            return;
        }
        boolean isInMeeting = getMeeting().isInit();
        YLog.i(TAG, "clickMicMute status is " + status);
        switch (status) {
            case UNMUTE:
                mute(callback);
                break;
            case MUTE:
                if (getMeeting().selfGetInfo().getRollCallId() != 0) {
                    unmute(fromActivity, callback);
                } else {
                    unmute(fromActivity, callback);
                }
                break;
            case HAND_UP:
                // Raising or lowering a hand needs an initialised meeting, and the callback is
                // never called when it is not.
                if (!isInMeeting) {
                    YLog.e(TAG, "HAND_UP when not meeting");
                    return;
                }
                getMeeting().selfCancelHandUp(callback);
                break;
            case HAND_DOWN:
                if (!isInMeeting) {
                    YLog.e(TAG, "HAND_DOWN when not meeting");
                    return;
                }
                getMeeting().selfHandUp(callback);
                break;
            case DENIED:
                // DENIED sends the user to the mic-opening UI flow, which presumably deals with
                // the permission.
                MeetingUiController.getInstance().openMic(fromActivity);
                break;
            default:
                break;
        }
    }

    public void clickCameraMute(Activity fromActivity, CameraStatus status, CallBack<Void, BizCodeModel> callback) {
        // Taps are ignored when the status or the activity is null, and then the callback is never
        // called.
        if (status != null && fromActivity != null) {
            switch (status) {
                case UNMUTE:
                    // The scene string is passed on to selfSetVideoOff to mark why the video was
                    // turned off.
                    setCameraOff(callback, "click_close");
                    break;
                case MUTE:
                    setCameraOn(fromActivity, callback);
                    break;
                case DENIED:
                    MeetingUiController.getInstance().openCamera(fromActivity);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing, and never calls the callback, before the meeting is initialised.
     */
    public void mute(CallBack<Void, BizCodeModel> callback) {
        if (getMeeting().isInit()) {
            getMeeting().selfMute(callback);
        }
    }

    public void unmute(Activity fromActivity, CallBack<Void, BizCodeModel> callback) {
        MeetingUiController.getInstance().openMic(fromActivity, callback);
    }

    public String mCameraToken = "";
    public String mAudioToken = "";

    /**
     * The token is stored on MeetingUiController before the mic is opened, so the open flow can
     * read it.
     */
    public void unmute(Activity fromActivity, String token, CallBack<Void, BizCodeModel> callback) {
        MeetingUiController.getInstance().mAudioToken = token;
        unmute(fromActivity, callback);
    }

    public void setCameraOn(Activity fromActivity, CallBack<Void, BizCodeModel> callback) {
        YLog.i(TAG, "setCameraOn begin");
        MeetingUiController.getInstance().openCamera(fromActivity, callback);
        YLog.i(TAG, "setCameraOn end");
    }

    /**
     * Sets the camera token on MeetingUiController first, then runs the normal camera-open flow.
     */
    public void setCameraOn(Activity fromActivity, String token, CallBack<Void, BizCodeModel> callback) {
        MeetingUiController.getInstance().mCameraToken = token;
        setCameraOn(fromActivity, callback);
    }

    public void setCameraOff(CallBack<Void, BizCodeModel> callback, String scene) {
        YLog.i(TAG, "setCameraOff begin");
        if (getMeeting().isInit()) {
            // Local capture for the active call is closed first, then the meeting is told that
            // self video is off. Nothing happens before the meeting is initialised.
            MeetingCameraManager.getInstance().closeAllCamera(ServiceManager.getActiveCall().getCid());
            getMeeting().selfSetVideoOff(callback, scene);
        }
        YLog.i(TAG, "setCameraOff end");
    }

    /**
     * Maps raw mic energy onto five buckets with upper bounds that exclude the limit. For example,
     * 0 or a negative value gives LEVEL_0, 19 gives LEVEL_1, 20 gives LEVEL_2, 59 gives LEVEL_3
     * and 60 or more gives LEVEL_4.
     */
    public MicEnergyLevel getMicEnergyLevel() {
        int energy = getMedia().getMicEnergy();
        if (energy <= 0) {
            return MicEnergyLevel.LEVEL_0;
        }
        if (energy < 20) {
            return MicEnergyLevel.LEVEL_1;
        }
        if (energy < 40) {
            return MicEnergyLevel.LEVEL_2;
        }
        if (energy < 60) {
            return MicEnergyLevel.LEVEL_3;
        }
        return MicEnergyLevel.LEVEL_4;
    }

    public List<Integer> getSpeakerIdList() {
        return getMedia().getSpeakerIdList();
    }

    public boolean selfIsHoster() {
        return getMeeting().selfIsHoster();
    }

    public boolean getAllowUnMuteSelfVideo() {
        return getMeeting().getAllowUnMuteSelfVideo();
    }

    /**
     * Call this after the orientation changes. The screen capture format is updated even before
     * the meeting is initialised, but share and video portrait modes are sent to the meeting
     * service only once it is initialised.
     */
    public static void updateDeviceOrientation() {
        int orientation = AppWrapper.getResources().getConfiguration().orientation;
        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == orientation;
        boolean isYmAction = MeetingUiController.getInstance().getMeetingUI().isYmAction();
        if (YppScreenManager.getInstance().isScreenCapturing() && isYmAction) {
            YppScreenManager.getInstance().changeScreenCaptureFormat(isPortrait);
        }
        if (!ServiceManager.getActiveCall().getMeeting().isInit()) {
            return;
        }
        if (YppScreenManager.getInstance().isScreenCapturing() && isYmAction) {
            ServiceManager.getMeetingService().enableSharePortraitMode(isPortrait);
        }

        // 判断是否打开摄像头
        String cameriId = YppCameraManager.getInstance().getMainCameraId();
        // A muted main camera always reports non-portrait video, whatever the real orientation is.
        if (YppCameraManager.getInstance().isCameraMute(cameriId)) {
            ServiceManager.getMeetingService().enableVideoPortraitMode(false);
        } else {
            ServiceManager.getMeetingService().enableVideoPortraitMode(isPortrait);
        }
    }

    /**
     * Availability is synced before mute state, so syncCameraMute works from an availability
     * already pushed to the meeting.
     */
    public void syncCameraStatus() {
        syncCameraAvailable();
        syncCameraMute();
    }

    public void syncCameraMute() {
        // Nothing is opened or closed while no activity is visible.
        if (!ActivityStackManager.getInstance().hasVisibleActivity()) {
            YLog.i(TAG, "syncCameraStatus Sip when app to background!");
            return;
        }
        // The camera is opened only when it is available and the user is neither in the lobby nor
        // has video sending switched off. In every other case all cameras of the active call are
        // closed.
        if (isCameraAvailable() && !isCameraMute()) {
            if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                YLog.i(TAG, "syncCameraStatus openCameraByAvailable");
                MeetingUiController.getInstance().openCameraByAvailable(null);
            } else {
                YLog.i(TAG, "syncCameraStatus openCamera");
                MeetingCameraManager.getInstance().closeAllCamera(ServiceManager.getActiveCall().getCid());
            }
        } else {
            YLog.i(TAG, "syncCameraStatus closeCamera");
            MeetingCameraManager.getInstance().closeAllCamera(ServiceManager.getActiveCall().getCid());
        }
    }

    /**
     * Returns true when the user is in the lobby or is not sending video, and false only when
     * video sending is on and the user is outside the lobby.
     */
    private boolean isCameraMute() {
        MeetingMemberInfo memberInfo = getMeeting().selfGetInfo();
        if (memberInfo.getInLobby()) {
            YLog.i(TAG, "isCameraMute true by inLobby");
            return true;
        }
        if (memberInfo.getVideoSendOn()) {
            YLog.i(TAG, "isCameraMute true by self video send off");
            return false;
        }
        YLog.i(TAG, "isCameraMute false by self video send on");
        return true;
    }

    /**
     * True only when an activity is visible, the camera permission is granted and at least one
     * camera is available. Each of the three values is logged for diagnosis.
     */
    public static boolean isCameraAvailable() {
        boolean isFrontGround = ActivityStackManager.getInstance().hasVisibleActivity();
        boolean isGrantPermission = PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA);
        boolean hasAvailableDevice = YppCameraManager.getInstance().hasAvailableCamera();
        boolean available = isFrontGround && isGrantPermission && hasAvailableDevice;
        YLog.i(TAG, "isCameraAvailable "
                + available
                + " ,isFrontGround " + isFrontGround
                + " ,isGrantPermission " + isGrantPermission
                + ",hasAvailableDevice " + hasAvailableDevice);
        return available;
    }

    /**
     * When available, marks the camera available and tells the share manager the app is in the
     * foreground. Otherwise it first turns self video off with the scene "permission_close" if the
     * permission is missing, then marks the camera unavailable, closes all cameras of the active
     * call and tells the share manager the app is in the background.
     */
    public void syncCameraAvailable() {
        if (isCameraAvailable()) {
            getMeeting().setCameraAvailable(true, null);
            MeetingCameraShareManager.getInstance().onForeground();
        } else {
            if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                getMeeting().selfSetVideoOff(null, "permission_close");
            }
            getMeeting().setCameraAvailable(false, null);
            MeetingCameraManager.getInstance().closeAllCamera(ServiceManager.getActiveCall().getCid());
            MeetingCameraShareManager.getInstance().onBackGround();
        }
    }
}
