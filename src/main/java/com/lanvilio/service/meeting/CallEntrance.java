/*
 * Builds a CallIntent for each way the call UI can start: joining, creating, upgrading a peer
 * call, projection, whiteboard and incoming invites. Most entries hand the intent to
 * MeetingUiController.prepared through startCallActivity, which also settles the skip-preview
 * flag. Many entries first check for a system phone call, a busy controller, the PROJECTION UI
 * state or a logged-in account; when a check fails they show a toast and return without building
 * anything. Open-camera and open-mic defaults come from MeetingSettingServiceImpl or
 * MeetingManager, while the availability flags come from granted permissions. restoreActivity,
 * restoreMeetingActivity and restoreMeeting read the controller's current states to bring a
 * running call back to the screen.
 */
package com.lanvilio.service.meeting;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;

import com.lanvilio.appcommunication.manager.CommunicationDeviceManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.meeting.JoinParam;
import com.lanvilio.meeting.JoinThirdParam;
import com.lanvilio.meeting.JoinWhenChangeDeviceParam;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.step.BeUpgradeFromP2PStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.utils.CacheFileUtils;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.EmptyMeetingHandler;
import com.lanvilio.service.meeting.ylservice.setting.MeetingSettingServiceImpl;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.call.helper.YLogHelper;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.InviteInfoModel;
import com.lanvilio.ylservice.model.MeetingInviteType;
import com.lanvilio.ylservice.model.MeetingParam;
import com.lanvilio.ylservice.model.RestoreCallInfoModel;
import com.lanvilio.ylservice.model.UpgradeMeetingParam;
import com.lanvilio.ylservice.utils.StringUtils;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.YppCameraManager;

import lanvilio.logic.device.service.XDeviceManager;

public class CallEntrance {
    /**
     * Action set only on the intents that restoreActivity launches itself with
     * context.startActivity; every other entry leaves the action unset and goes through prepared
     * instead.
     */
    private static final String MEETING_CALL_ACTIVITY_ACTION = "com.lanvilio.meeting.activity.main.action";

    private static final String TAG = "CallEntrance";

    /**
     * 拉起会议界面
     *
     */
    public static void pullUpMeeting(Context context, int callId) {
        // Runs no busy, system-call or login check, so it also serves restoreMeeting, which passes
        // a call id taken from saved call info. The open flags follow the settings defaults, while
        // the availability flags reflect the current permission grants, so the UI can tell a
        // closed device from one it may not use.
        CallIntent intent = new CallIntent();
        intent.setCallType(17);
        intent.setOpenCamera(MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera());
        intent.setOpenMic(MeetingSettingServiceImpl.getInstance().isDefaultOpenMic());
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        intent.setPullUpMeetingId(callId);
        startCallActivity(context, intent);
    }

    /**
     * 账号接听会议
     *
     */
    public static void pickUpMeeting(Context context, int callId) {
        // Builds the intent only when the account router resolves and reports a login; the rest of
        // the body matches pullUpMeeting except for the call type.
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            CallIntent intent = new CallIntent();
            intent.setCallType(24);
            intent.setOpenCamera(MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera());
            intent.setOpenMic(MeetingSettingServiceImpl.getInstance().isDefaultOpenMic());
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
            intent.setPullUpMeetingId(callId);
            startCallActivity(context, intent);
        } else {
            // A logged-out non-master device gets no toast, so the request is dropped with no
            // feedback at all.
            if (DevType.isMasterDeviceRole()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
            }
        }
    }

    public static void joinMeeting(Context context, String number, String password, String nickName, boolean openCamera) {
        // Runs none of the system-call, busy or projection checks, and sets the number as given,
        // without the StringUtils shortening that the four-argument overload applies.
        CallIntent intent = new CallIntent();
        intent.setCallType(2);
        intent.setNumber(number);
        intent.setPassword(password);
        try {
            // Only a null or empty nickName is replaced by the device site name; a non-empty
            // nickName is kept as it is.
            if (TextUtils.isEmpty(nickName)) {
                nickName = XDeviceManager.getInstance().getDeviceSitename();
            }
        } catch (Throwable throwable) {
            // 获取设备名失败时沿用传入的昵称
        }
        intent.setDisplayName(nickName);
        // The camera opens only when the setting default and the caller's flag are both true; for
        // example, a default of true with openCamera false gives false.
        intent.setOpenCamera(MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera() && openCamera);
        intent.setOpenMic(MeetingSettingServiceImpl.getInstance().isDefaultOpenMic());
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, String number, String password, boolean openCamera) {
        // Defaults meetingRetryByPasswordError to true, so a wrong password lets the join be
        // retried.
        joinMeeting(context, number, password, openCamera, true);
    }

    public static void joinMeeting(Context context, String number, String password, boolean openCamera,
                                   boolean meetingRetryByPasswordError) {
        // The only check here is the projection state; a system call or a busy controller does not
        // stop this overload.
        if (MeetingUiController.getInstance().getCallUiState() == CallUiState.PROJECTION) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.main_meeting_now_projection);
            return;
        }
        CallIntent intent = new CallIntent();
        intent.setCallType(2);
        // The raw number passes through StringUtils.getShortNumberWithStar before it is stored, so
        // callers may pass the long form.
        intent.setNumber(StringUtils.getShortNumberWithStar(number));
        intent.setPassword(password);
        intent.setMeetingRetryByPasswordError(meetingRetryByPasswordError);
        intent.setOpenCamera(MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera() && openCamera);
        intent.setOpenMic(MeetingSettingServiceImpl.getInstance().isDefaultOpenMic());
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, String number, String password, String displayName, int callType) {
        // Checks a system call before the busy check, so a device that is on a phone call and also
        // busy shows only the system-call toast.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "joinMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }
        CallIntent intent = new CallIntent();
        intent.setCallType(callType);
        intent.setNumber(number);
        intent.setPassword(password);

        // Build.MODEL stands in for a null or empty display name.
        intent.setDisplayName(TextUtils.isEmpty(displayName) ? Build.MODEL : displayName);

        // Unlike the overloads above, this one reads its defaults from MeetingManager rather than
        // from MeetingSettingServiceImpl.
        intent.setOpenCamera(MeetingManager.getInstance().isDefaultOpenCamera());
        intent.setOpenMic(MeetingManager.getInstance().isDefaultOpenMic());
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    public static void joinThirdMeeting(Context context, String number, JoinThirdParam param) {
        // Three checks run in order: system call, busy controller, then offline account.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "joinMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // A null router is not treated as logged out, so the join goes ahead; it is refused only
        // when the router reports no login and the param forbids offline joins.
        if (accountServiceRouter != null && !accountServiceRouter.isLogined()) {
            if (param.isForbidWhenAccountOffline()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
                return;
            }
        }
        CallIntent intent = new CallIntent();
        intent.setCallType(28);
        intent.setNumber(number);
        intent.setPassword(param.getPassword());
        // Without a type the intent reads SIP.
        if (param.getMeetingInviteType() != null) {
            intent.setInviteType(param.getMeetingInviteType());
        }

        // Tri-state int: 0 takes the MeetingManager default, 1 forces the device on, and any other
        // value forces it off. For example, 2 gives false.
        if (param.getDefaultOpenCamera() == 0) {
            intent.setOpenCamera(MeetingManager.getInstance().isDefaultOpenCamera());
        } else {
            intent.setOpenCamera(param.getDefaultOpenCamera() == 1);
        }
        if (param.getDefaultOpenMic() == 0) {
            intent.setOpenMic(MeetingManager.getInstance().isDefaultOpenMic());
        } else {
            intent.setOpenMic(param.getDefaultOpenMic() == 1);
        }

        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, String number, JoinParam param) {
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "joinMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }
        // Uses the same offline rule as joinThirdMeeting: a missing router or a param that allows
        // offline joins lets the call continue.
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && !accountServiceRouter.isLogined()) {
            if (param.isForbidWhenAccountOffline()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
                return;
            }
        }
        CallIntent intent = new CallIntent();
        intent.setCallType(2);
        intent.setNumber(number);
        intent.setPassword(param.getPassword());
        intent.setRegion(param.getRegion());
        intent.setCredential(param.getCredentialModel());

        // The display name is chosen in order: an empty string when logged in, otherwise the
        // param's name, then the host device name from CommunicationDeviceManager, then
        // Build.MODEL. A null router falls into the logged-out chain.
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            intent.setDisplayName("");
        } else {
            if (!TextUtils.isEmpty(param.getDisplayName())) {
                intent.setDisplayName(param.getDisplayName());
            } else {
                if (!TextUtils.isEmpty(CommunicationDeviceManager.getInstance().getHostDeviceName())) {
                    intent.setDisplayName(CommunicationDeviceManager.getInstance().getHostDeviceName());
                } else {
                    intent.setDisplayName(Build.MODEL);
                }
            }
        }

        if (param.getDefaultOpenCamera() == 0) {
            intent.setOpenCamera(MeetingManager.getInstance().isDefaultOpenCamera());
        } else {
            intent.setOpenCamera(param.getDefaultOpenCamera() == 1);
        }
        if (param.getDefaultOpenMic() == 0) {
            intent.setOpenMic(MeetingManager.getInstance().isDefaultOpenMic());
        } else {
            intent.setOpenMic(param.getDefaultOpenMic() == 1);
        }
        // The join metadata is attached only when it is non-empty; otherwise the intent carries no
        // metadata field at all.
        if (!TextUtils.isEmpty(param.getMetaData())) {
            intent.setJoinMeetingMeta(param.getMetaData());
        }
        // Availability here also requires YppCameraManager to report a usable camera, so a granted
        // permission on a device with no camera still gives false.
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA) && YppCameraManager.getInstance().hasAvailableCamera());
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        intent.setSkipPreview(param.isSkipPreview());
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, JoinWhenChangeDeviceParam param) {
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        // This device-change join skips the login check and applies only the system-call and busy
        // checks.
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "joinMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }

        CallIntent intent = new CallIntent();
        intent.setCallType(27);
        intent.setReplaceClientId(param.getReplaceClientId());
        intent.setCredential(param.getCredential());
        // The camera always starts closed here, whatever the defaults say; only the mic follows
        // the tri-state rule from the param.
        intent.setOpenCamera(false);
        intent.setNumber(param.getMeetingNumber());
        if (param.getDefaultOpenMic() == 0) {
            intent.setOpenMic(MeetingManager.getInstance().isDefaultOpenMic());
        } else {
            intent.setOpenMic(param.getDefaultOpenMic() == 1);
        }
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    /**
     * 加入会议入口
     */
    public static void joinMeeting(Context context, CredentialModel credentialModel, String inviteTransId) {
        // Applies a system-call check and then a login check, with no busy check. The meeting
        // number and the credential query are both read from credentialModel, and the invite trans
        // id is passed through unchanged.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }

        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            CallIntent intent = new CallIntent();
            intent.setCallType(3);
            intent.setCredential(credentialModel);
            intent.setNumber(credentialModel.getMeetingNumber());
            intent.setInvitetransid(inviteTransId);
            intent.setOpenCamera(MeetingManager.getInstance().isDefaultOpenCamera());
            intent.setOpenMic(MeetingManager.getInstance().isDefaultOpenMic());
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
            intent.setCredentialQuery(credentialModel.getCredentialQuery());

            startCallActivity(context, intent);

        } else {
            // Shows the toast on every device role, unlike pickUpMeeting, which stays silent on
            // non-master devices.
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
        }
    }

    /**
     * 创建会议入口
     */
    public static void createMeeting(Context context) {
        // Checks projection here; the system-call, busy and login checks follow in the
        // seven-argument overload that this call reaches.
        if (MeetingUiController.getInstance().getCallUiState() == CallUiState.PROJECTION) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.main_meeting_now_projection);
            return;
        }
        // Passes an empty invite list, so nobody is called out to, and false for the peer-upgrade
        // flag.
        createMeeting(context, new ArrayList<InviteInfoModel>(), false);
    }

    /**
     * 由白板创建会议
     *
     */
    public static void createMeetingFromWhiteboardUpgrade(Context context, String magicShareRecordId, Uri thinWhiteboardFilePath) {
        // Runs no checks at all; it copies the settings defaults and sets an empty invite list.
        boolean openCamera = MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera();
        boolean openMic = MeetingSettingServiceImpl.getInstance().isDefaultOpenMic();
        CallIntent intent = new CallIntent();
        intent.setOpenCamera(openCamera);
        intent.setOpenMic(openMic);
        intent.setInvitedModel(new ArrayList<>());
        intent.setCallType(18);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));

        // The whiteboard file URI becomes the intent data, and the record id is stored under the
        // key from CacheFileUtils; each is added only when it is non-null.
        if (thinWhiteboardFilePath != null) {
            intent.setData(thinWhiteboardFilePath);
        }
        if (magicShareRecordId != null) {
            intent.putExtra(CacheFileUtils.getIntentKey2FileName(), magicShareRecordId);
        }
        intent.setSkipPreview(true);
        // Passes true to the three-argument startCallActivity, so the settings skip-preview value
        // is not applied and the true set just above survives into prepared.
        startCallActivity(context, intent, true);
    }

    /**
     * 创建带被邀请者列表 的会议
     *
     */
    public static void createMeeting(Context context, List<InviteInfoModel> infoModels) {
        // Same as the three-argument version with the peer-upgrade flag set to false.
        createMeeting(context, infoModels, false);
    }

    /**
     * 创建带被邀请者列表 的会议
     */
    public static void createMeeting(Context context, List<InviteInfoModel> infoModels, boolean isPtoupdg) {
        // The empty subject and the 0L session id make the main overload leave both fields unset,
        // since it sets a subject only when it is non-empty and a session id only when it is
        // non-zero.
        boolean openCamera = MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera();
        boolean openMic = MeetingSettingServiceImpl.getInstance().isDefaultOpenMic();
        createMeeting(context, "", openCamera, openMic, 0L, infoModels, isPtoupdg);
    }

    /**
     * 发起临时会议与会议共享
     */
    public static void upgradeToMeetingAndOpenShare(Context context, int callId, String title, boolean micOn, boolean cameraOn) {
        // Marks the call being upgraded by its id and requests sharing. The camera-facing flag
        // copies the current camera, and no availability flags are set.
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(callId);
        intent.setDisplayName(title);
        intent.setOpenMic(micOn);
        intent.setOpenCamera(cameraOn);
        intent.setOpenShare(true);
        intent.setCameraFront(YppCameraManager.getInstance().isFrontCamera());
        startCallActivity(context, intent);
    }

    /**
     * p2p被被升级会议入口
     *
     */
    public static void updateMeetingFromP2P(Context context, int callId, String title, boolean micOn, boolean cameraOn) {
        // Identical to upgradeToMeetingAndOpenShare except that no share is requested.
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(callId);
        intent.setDisplayName(title);
        intent.setOpenMic(micOn);
        intent.setOpenCamera(cameraOn);
        intent.setCameraFront(YppCameraManager.getInstance().isFrontCamera());
        startCallActivity(context, intent);
    }

    public static void updateMeetingFromP2P(UpgradeMeetingParam param) {
        // On an isUc() build with no share requested, the meeting-type chooser window opens
        // instead and no intent is started. In every other case the intent sets openShare to true,
        // so isOpenShare false on a non-isUc() build still requests a share.
        if (!param.isOpenShare() && BuildConfigInfo.getInstance().isUc()) {
            MeetingUiController.getInstance().getMeetingUIProxy().showMeetingTypeChooseWindow(AppWrapper.getApp(), param);
        } else {
            CallIntent intent = new CallIntent();
            intent.setCallType(8);
            intent.setBeUpgradedPhoneId(param.getPhoneId());
            intent.setDisplayName(param.getTitle());
            intent.setOpenMic(param.getMicOn());
            intent.setOpenCamera(param.getCameraOn());
            intent.setOpenShare(true);
            intent.setCameraFront(YppCameraManager.getInstance().isFrontCamera());
            // Starts from the application context, because this overload receives no Context.
            startCallActivity(AppWrapper.getApp(), intent);
        }
    }


    /**
     * p2p通话直接加入会议入口
     *
     */
    public static void redirectToJoinMeeting(int phoneId, String meetingNumber, String meetingPassword) {
        // Does not build a CallIntent; it hands the number, password and peer call id to the
        // controller's nextStep with a new BeUpgradeFromP2PStep, in the same way as
        // beUpdatedMeetingFromP2P.
        BeUpgradeFromP2PStep.Params params = new BeUpgradeFromP2PStep.Params();
        params.password = meetingPassword;
        params.number = meetingNumber;
        params.phoneId = phoneId;
        MeetingUiController.getInstance().nextStep(new BeUpgradeFromP2PStep(), params);
    }

    /**
     * 白板开启线上会议的入口
     *
     */
    public static void redirectToMeeting(Context context, String contact, MeetingInviteType inviteType) {
        CallIntent intent = new CallIntent();
        // Wraps the single contact and its invite type into a one-element invite list for the new
        // meeting.
        List<InviteInfoModel> inviteInfoModels = new ArrayList<>();
        InviteInfoModel infoModel = new InviteInfoModel();
        infoModel.addContact(contact);
        infoModel.setInviteType(inviteType);
        inviteInfoModels.add(infoModel);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        // The mic always starts closed, and the camera opens unless YppCameraManager reports it
        // muted; no busy or login check runs here.
        intent.setOpenMic(false);
        intent.setOpenCamera(!YppCameraManager.getInstance().isCameraMute());
        intent.setCallType(15);
        intent.setInvitedModel(inviteInfoModels);
        startCallActivity(context, intent);
    }

    /**
     * 创建会议
     */
    public static void createMeeting(Context context,
                                     boolean openCamera, boolean openMic, List<InviteInfoModel> infoModels) {
        // Passes an empty subject, a 0L session id and false for the peer upgrade, so only the
        // given flags and invitees reach the main overload.
        createMeeting(context, "", openCamera, openMic, 0L, infoModels, false);
    }

    /**
     * 创建会议
     *
     * @param subject     会议title
     * @param infoModels  被邀请者，infoModels不为空，creator会立即呼叫邀请者
     */
    public static void createMeeting(Context context, String subject,
                                     boolean openCamera, boolean openMic, List<InviteInfoModel> infoModels) {
        // Same as the previous overload, but the subject is forwarded and becomes the title when
        // it is non-empty.
        createMeeting(context, subject, openCamera, openMic, 0L, infoModels, false);
    }

    /**
     * 创建会议
     *
     * @param subject     会议title
     * @param openCamera  是否开摄像头
     * @param openMic     是否开麦克风
     * @param msessonId   会议sessionId，为0时不设置
     * @param infoModels  被邀请者，infoModels不为空，creator会立即呼叫邀请者
     * @param isPtoupdate 是否由p2p转为会议
     */
    public static void createMeeting(Context context, String subject,
                                     boolean openCamera, boolean openMic, long msessonId, List<InviteInfoModel> infoModels, boolean isPtoupdate) {
        // Main create path. It checks a system call, then a busy controller, then the login, and
        // the first check that fails shows its toast and stops.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "createMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            CallIntent intent = new CallIntent();
            // Optional fields are added only when they carry a value: a non-empty subject and a
            // non-zero session id.
            if (!TextUtils.isEmpty(subject)) {
                intent.setSubjectName(subject);
            }
            intent.setOpenCamera(openCamera);
            intent.setOpenMic(openMic);
            intent.setInvitedModel(infoModels);
            intent.setCallType(1);
            intent.setP2pRedirectToMeeting(isPtoupdate);
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
            if (msessonId != 0L) {
                intent.setMeetingSessionId(msessonId);
            }
            startCallActivity(context, intent);
        } else {
            // The generic not-registered toast always shows; a master device then gets a second
            // toast, so two messages appear there.
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
            if (DevType.isMasterDeviceRole()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.ymr_meeting_notice_account_unreged);
            }
        }
    }

    public static void createMeeting(Context context, MeetingParam param) {
        // Checks run in the same order as the main create overload, but a logged-out user sees a
        // different string resource here.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        if (MeetingUiController.getInstance().isBusy()) {
            YLog.w(TAG, "createMeeting busy");
            ToastUtil.toast(context, R.string.tk_alredy_in_meeting);
            return;
        }
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            // With no meeting profile, an isUc() build asks the user for a meeting type through
            // the chooser window; otherwise, or once a profile is set, the param is converted and
            // started.
            if (param.getMeetingProfile() == null && BuildConfigInfo.getInstance().isUc()) {
                MeetingUiController.getInstance().getMeetingUIProxy().showMeetingTypeChooseWindow(context, param);
            } else {
                startCallActivity(context, convert(param));
            }
        } else {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_notice_account_unreged);
        }
    }

    /**
     * Builds the create intent from a MeetingParam without checks or starting anything. Each
     * nullable field falls back to a default or is left unset.
     */
    public static CallIntent convert(MeetingParam param) {
        CallIntent intent = new CallIntent();
        boolean openCamera = MeetingManager.getInstance().isDefaultOpenCamera();
        boolean openMic = MeetingManager.getInstance().isDefaultOpenMic();
        if (!TextUtils.isEmpty(param.getSubjectName())) {
            intent.setSubjectName(param.getSubjectName());
        }
        // isCameraOn and isMicOn return a nullable Boolean: null takes the MeetingManager default,
        // and any other value is used directly.
        if (param.isCameraOn() != null) {
            intent.setOpenCamera(param.isCameraOn());
        } else {
            intent.setOpenCamera(openCamera);
        }
        if (param.isMicOn() != null) {
            intent.setOpenMic(param.isMicOn());
        } else {
            intent.setOpenMic(openMic);
        }
        // The invitees, session id and meeting profile are copied only when non-null, so a bare
        // param yields a create intent with only the device flags and the call type.
        if (param.getInfoModels() != null) {
            intent.setInvitedModel(param.getInfoModels());
        }
        if (param.getSessionId() != null) {
            intent.setMeetingSessionId(param.getSessionId());
        }
        if (param.getMeetingProfile() != null) {
            intent.setMeetingType(param.getMeetingProfile());
        }
        intent.setP2pRedirectToMeeting(param.isP2pRedirectToMeeting());
        intent.setCallType(1);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        return intent;
    }

    /**
     * 恢复会议窗口
     */
    public static void restoreMeetingActivity(Context context) {
        // A minimized meeting is left alone. Otherwise this method only shows windows through
        // getMeetingUI and never starts an activity, unlike restoreActivity.
        if (MeetingUiController.getInstance().isMinimize()) {
            YLog.i(TAG, "meeting is minimize");
            return;
        }
        CallUiState callUiState = MeetingUiController.getInstance().getCallUiState();
        MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();

        IMeetingHandler activeHandler = MeetingUiController.getInstance().getActiveHandler();
        // An EmptyMeetingHandler is only logged; its handler state is still read and used below.
        if (activeHandler instanceof EmptyMeetingHandler) {
            YLog.w(TAG, "meeting handler is empty");
        }
        MeetingHandlerState state = activeHandler.getMeetingHandlerState();
        YLogHelper.logE(TAG, "restoreActivity", "callUiState：" + callUiState + " meetingState：" + meetingState);
        // Only the MEETING UI state leads to any window; IDLE is logged, and every other UI state
        // does nothing.
        switch (callUiState) {
            case IDLE:
                YLogHelper.logE(TAG, "restoreActivity", "error when state is Idle");
                break;
            case MEETING:
                // Both an in-progress join and a joined meeting restore the main call window.
                if (MeetingState.IN_MEETING.equals(meetingState) || MeetingState.TRY_JOIN_MEETING.equals(meetingState)) {
                    MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindow();
                } else if (MeetingState.PRE_MEETING.equals(meetingState)) {
                    // Password and preview sub-states get their own windows. Any other sub-state
                    // apart from NEED_APPROVAL shows the call window, unless the handler is
                    // joining a breakout room. A meeting state that is neither joined, joining nor
                    // pre-meeting shows nothing.
                    PreMeetingState preMeetingState = MeetingUiController.getInstance().getPreMeetingState();
                    if (PreMeetingState.INPUT_PASSWORD.equals(preMeetingState)) {
                        MeetingUiController.getInstance().getMeetingUI().showInputPasswordWindow();
                    } else if (PreMeetingState.PREVIEW.equals(preMeetingState)) {
                        MeetingUiController.getInstance().getMeetingUI().showPreviewWindow();
                    } else if (PreMeetingState.NEED_APPROVAL.equals(preMeetingState)) {
                        // 等待审批时不恢复窗口
                    } else {
                        if (MeetingHandlerState.JOIN_BREAKOUT_ROOM.equals(state)) {
                            // 加入分组讨论室时不恢复窗口
                        } else {
                            MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindow();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * p2p被更升级的会议入口，调用处
     */
    public static void beUpdatedMeetingFromP2P(int phoneId, String meetingNumber, String meetingPassword) {
        // Same steps as redirectToJoinMeeting: the step receives the number, password and peer
        // call id, and no intent is built.
        BeUpgradeFromP2PStep.Params params = new BeUpgradeFromP2PStep.Params();
        params.password = meetingPassword;
        params.number = meetingNumber;
        params.phoneId = phoneId;
        MeetingUiController.getInstance().nextStep(new BeUpgradeFromP2PStep(), params);
    }

    /**
     * 升级 Projection 到会议
     */
    public static void updateMeetingFromProjection(Context context, String fromDeviceName) {
        boolean openCamera = MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera();
        boolean openMic = MeetingSettingServiceImpl.getInstance().isDefaultOpenMic();
        // Requires a login. A logged-out master device gets a toast, and any other role is
        // silently ignored.
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            CallIntent intent = new CallIntent();
            intent.setOpenCamera(openCamera);
            intent.setOpenMic(openMic);
            intent.setUpdateFromProjection(true);
            // The value passed as fromDeviceName is what setProjectionDeviceId stores, together
            // with the flag marking the upgrade as coming from projection.
            intent.setProjectionDeviceId(fromDeviceName);
            intent.setInvitedModel(new ArrayList<>());
            intent.setCallType(26);
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
            startCallActivity(context, intent);
        } else {
            if (DevType.isMasterDeviceRole()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
            }
        }
    }

    /**
     * p2p 投屏升级到会议入口
     */
    public static void updateMeetingFromP2PByProjection(Context context, int callId, String displayName, boolean audio, boolean video) {
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(callId);
        // The title is the resource string formatted with displayName as its argument, not the raw
        // name. No availability flags are set on this intent.
        intent.setDisplayName(AppWrapper.getString(R.string.ymr_meeting_calllog_default_video_meetting_title, displayName));
        intent.setOpenMic(audio);
        intent.setOpenCamera(video);
        intent.setUpdateFromP2PByProjection(true);
        startCallActivity(context, intent);
    }

    public static void updateMeetingFromP2PByInvite(Context context, int callId, String displayName, boolean audio,
                                                    boolean video, List<String> inviteUriList, int inviteType) {
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(callId);
        intent.setDisplayName(displayName);
        intent.setOpenMic(audio);
        intent.setOpenCamera(video);
        intent.setUpdateFromP2PByInvite(true);
        // The invite URIs and the int invite type travel on the intent for the upgraded meeting to
        // use.
        intent.setInviteUriList(inviteUriList);
        intent.setInviteType(inviteType);
        startCallActivity(context, intent);
    }

    public static void updateMeetingFromP2PToRecord(Context context, int callId, String displayName, boolean audio, boolean video) {
        CallIntent intent = new CallIntent();
        intent.setCallType(8);
        intent.setBeUpgradedPhoneId(callId);
        intent.setDisplayName(displayName);
        intent.setOpenMic(audio);
        intent.setOpenCamera(video);
        // Same as the other peer-upgrade entries, but flagged as an upgrade for recording.
        intent.setUpdateFromP2PByRecord(true);
        startCallActivity(context, intent);
    }

    /**
     * 开启硬投屏
     *
     * @param id 直接连接id
     */
    public static void projection(Context context, int id) {
        // Opens a projection by its connection id with mic and camera closed, and reports their
        // availability from the permission grants. No checks run.
        CallIntent intent = new CallIntent();
        intent.setCallType(12);
        intent.setProjectionId(id);
        intent.setOpenMic(false);
        intent.setOpenCamera(false);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, CallIntent intent) {
        // Only the system-call check runs; the caller's intent is passed through with its own call
        // type.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(context, R.string.tk_on_system_calling);
            return;
        }
        startCallActivity(context, intent);
    }

    public static void joinMeetingBySchedule(Context context, CallIntent intent) {
        // Overwrites whatever call type the caller set and starts with no checks at all.
        intent.setCallType(25);
        startCallActivity(context, intent);
    }

    public static void joinMeeting(Context context, CallIntent intent, boolean isP2PRedirectToMeeting) {
        // Refuses while projecting, then forces call type 2 and lets the caller's flag decide
        // whether the settings skip-preview value is applied.
        if (MeetingUiController.getInstance().getCallUiState() == CallUiState.PROJECTION) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.main_meeting_now_projection);
            return;
        }
        intent.setCallType(2);
        startCallActivity(context, intent, isP2PRedirectToMeeting);
    }

    public static void joinTeams(Context context, String number, boolean cameraOn, boolean micOn) {
        // The number is shortened by StringUtils before it is stored, and the caller's camera and
        // mic flags are used as given, not the defaults.
        CallIntent intent = new CallIntent();
        intent.setCallType(10);
        intent.setNumber(StringUtils.getShortNumberWithStar(number));
        intent.setOpenCamera(cameraOn);
        intent.setOpenMic(micOn);
        intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, intent);
    }

    /**
     * 恢复通话界面
     */
    public static void restoreActivity(Context context, boolean isProjection) {
        // Returns early when the meeting is minimized or the device is not in the master role.
        // Every launch below uses context.startActivity directly, bypassing prepared.
        YLog.e(TAG, "restoreActivity");
        if (MeetingUiController.getInstance().isMinimize()) {
            YLog.i(TAG, "meeting is minimize");
            return;
        }
        if (!DevType.isMasterDeviceRole()) {
            return;
        }

        // Call type -1 carries the hard-projection resume flag, which is false when reached
        // through the single-argument overload.
        CallIntent intent = new CallIntent();
        intent.setResumeHardProjection(isProjection);
        intent.setCallType(-1);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // setFlags replaces the flag added just above, and the result depends on the context.
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity starts from a context that is
        // not an Activity, so a service or application context gets it added.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        CallUiState callUiState = MeetingUiController.getInstance().getCallUiState();
        switch (callUiState) {
            // IDLE returns without launching anything, while every other UI state launches an
            // activity on at least one path.
            case IDLE:
                YLogHelper.logE(TAG, "restoreActivity", "error when state is Idle");
                return;
            case MEETING:
                MeetingState meetingState = MeetingUiController.getInstance().getMeetingState();
                if (MeetingState.IN_MEETING.equals(meetingState) || MeetingState.TRY_JOIN_MEETING.equals(meetingState)) {
                    // Sets the action, shows the call window, resets the device call state, then
                    // launches. On API 26 and above the launch is pinned to
                    // Display.DEFAULT_DISPLAY.
                    intent.setAction(MEETING_CALL_ACTIVITY_ACTION);
                    MeetingUiController.getInstance().getMeetingUI().showMeetingCallWindow();
                    DeviceCallStateManager.getInstance().setCallState(0, "CallEntrance");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // setLaunchDisplayId exists only from API 26, which is why each launch
                        // that uses display options checks Build.VERSION_CODES.O first.
                        ActivityOptions activityOptions = ActivityOptions.makeBasic();
                        activityOptions.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                        context.startActivity(intent, activityOptions.toBundle());
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ActivityOptions activityOptions = ActivityOptions.makeBasic();
                            activityOptions.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                            context.startActivity(intent, activityOptions.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    }
                } else if (MeetingState.PRE_MEETING.equals(meetingState)) {
                    // During the password or preview stage nothing is launched. Any other
                    // pre-meeting sub-state launches with the action set.
                    PreMeetingState preMeetingState = MeetingUiController.getInstance().getPreMeetingState();
                    if (PreMeetingState.INPUT_PASSWORD.equals(preMeetingState)) {
                        // 输入密码阶段不启动界面
                    } else if (PreMeetingState.PREVIEW.equals(preMeetingState)) {
                        // 预览阶段不启动界面
                    } else {
                        intent.setAction(MEETING_CALL_ACTIVITY_ACTION);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ActivityOptions activityOptions = ActivityOptions.makeBasic();
                            activityOptions.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                            context.startActivity(intent, activityOptions.toBundle());
                        } else {
                            context.startActivity(intent);
                        }
                    }
                } else {
                    // A meeting state that is neither joined, joining nor pre-meeting launches the
                    // intent without an action or display options.
                    context.startActivity(intent);
                }
                break;
            case WHITEBOARD:
                // The whiteboard state always relaunches with the action, on the default display
                // where the API allows.
                intent.setAction(MEETING_CALL_ACTIVITY_ACTION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ActivityOptions options = ActivityOptions.makeBasic();
                    options.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                    context.startActivity(intent, options.toBundle());
                } else {
                    context.startActivity(intent);
                }
                break;
            case PROJECTION:
                // Relaunches when the projection state is ESTABLISHED, only logs when it is
                // CONNECTING or IDLE, and relaunches for any other state.
                if (MeetingUiController.getInstance().getProjectionState() == ProjectionState.ESTABLISHED) {
                    intent.setAction(MEETING_CALL_ACTIVITY_ACTION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ActivityOptions options = ActivityOptions.makeBasic();
                        options.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                } else if (MeetingUiController.getInstance().getProjectionState() == ProjectionState.CONNECTING
                        || MeetingUiController.getInstance().getProjectionState() == ProjectionState.IDLE) {
                    YLog.e(TAG, "ProjectionState!=Established");
                } else {
                    intent.setAction(MEETING_CALL_ACTIVITY_ACTION);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ActivityOptions options = ActivityOptions.makeBasic();
                        options.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                }
                break;
            default:
                // Any other UI state launches the bare intent without setting an action.
                context.startActivity(intent);
                break;
        }
    }

    public static void restoreActivity(Context context) {
        // Restores without resuming hard projection.
        restoreActivity(context, false);
    }

    /**
     * 开启白板
     */
    public static void startWhiteboard(Context context) {
        // Mic and camera are closed and marked unavailable whatever the permissions, so the
        // whiteboard starts with no media.
        CallIntent intent = new CallIntent();
        intent.setCallType(13);
        intent.setOpenMic(false);
        intent.setOpenCamera(false);
        intent.setCameraAvailable(false);
        intent.setMicAvailable(false);
        startCallActivity(context, intent);
    }

    public static void startWhiteboard(Context context, boolean offLineCreate) {
        CallIntent intent = new CallIntent();
        intent.setCallType(13);
        intent.setOpenMic(false);
        intent.setOpenCamera(false);
        intent.setCameraAvailable(false);
        intent.setMicAvailable(false);
        // Same setup as the one-argument version, plus the offline-create flag.
        intent.setWhiteboardOffline(offLineCreate);
        startCallActivity(context, intent);
    }

    /**
     * 打开白板缓存
     *
     * @param cachePath 白板缓存路径
     */
    public static void startWhiteboard(Context context, String cachePath) {
        CallIntent intent = new CallIntent();
        intent.setCallType(13);
        intent.setOpenMic(false);
        intent.setOpenCamera(false);
        intent.setCameraAvailable(false);
        intent.setMicAvailable(false);
        // Same setup as the one-argument version, plus the cache path to open.
        intent.setWhiteboardCachePath(cachePath);
        startCallActivity(context, intent);
    }

    /**
     * 加入会议
     */
    public static void startInviteMeeting(int callID) {
        // On a system call, the incoming invite is also rejected through the meeting service, so
        // it is not left waiting.
        if (PhoneStateManager.isOnSystemCall()) {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_on_system_calling);
            ServiceManager.getMeetingService().rejectInvite(callID, null);
            return;
        }
        IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
        // Logged out, the invite is neither rejected nor joined; only a master device sees a
        // toast.
        if (accountServiceRouter != null && accountServiceRouter.isLogined()) {
            CallIntent intent = new CallIntent();
            intent.setCallType(23);
            intent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
            intent.setIncomingId(callID);
            intent.setOpenCamera(MeetingSettingServiceImpl.getInstance().isDefaultOpenCamera());
            intent.setOpenMic(MeetingSettingServiceImpl.getInstance().isDefaultOpenMic());
            intent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
            intent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
            // Calls prepared directly instead of startCallActivity, so the MeetingManager
            // skip-preview value set above is what the controller receives.
            MeetingUiController.getInstance().prepared(intent);
        } else {
            if (DevType.isMasterDeviceRole()) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_meeting_notice_account_unreged);
            }
        }
    }


    public static void startCallActivity(Context context, CallIntent intent, boolean isP2PRedirectToMeeting) {
        // The settings skip-preview value applies only when the call is not a peer redirect, so
        // redirect callers keep their own flag.
        if (!isP2PRedirectToMeeting) {
            intent.setSkipPreview(MeetingSettingServiceImpl.getInstance().getSkipPreviewEnable());
        }
        // Meeting type 3 is checked last and so overrides both the caller and the settings. For
        // example, with no redirect, a settings value of false and type 3, the result is skip
        // preview true and camera off.
        if (intent.getMeetingType() == 3) {
            intent.setSkipPreview(true);
            intent.setOpenCamera(false);
        }
        MeetingUiController.getInstance().prepared(intent);
    }

    public static void startCallActivity(Context context, CallIntent intent) {
        // Always replaces any skip-preview value the caller set with the MeetingManager value, and
        // does not apply the meeting-type 3 rule.
        intent.setSkipPreview(MeetingManager.getInstance().getSkipPreviewEnable());
        MeetingUiController.getInstance().prepared(intent);
    }

    /**
     * 恢复会议
     */
    public static void restoreMeeting(CallBack<Boolean, BizCodeModel> callback) {
        // Asks the meeting service for saved call info; the result arrives in onSuccess, and
        // callback then receives whether a meeting was pulled up.
        ServiceManager.getMeetingService().restoreCallInfo(new CallBack<RestoreCallInfoModel, BizCodeModel>() {
            @Override
            public void onSuccess(RestoreCallInfoModel callInfoModel) {
                boolean success = false;
                // A call id of -1 or a service meeting state of 0 or 1 counts as nothing to
                // restore, and the callback gets false.
                if (callInfoModel.getCallId() == -1 || callInfoModel.getServiceMeetingState() == 1
                        || callInfoModel.getServiceMeetingState() == 0) {
                    YLog.i(TAG, "restoreMeeting failed by meetingId invalid!");
                    success = false;
                } else {
                    success = true;
                    final ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
                    Activity topPluginActivity = activityStackManager.getTopActivity();
                    // If the app has exited, it is restarted and the meeting is pulled up with the
                    // application context; otherwise the current top activity is used as the
                    // context.
                    if (activityStackManager.hasExitApp()) {
                        YLog.i(TAG, "restoreMeeting Launch StartActivity ");
                        ActivityStackManager.restartApp(AppWrapper.getApp());
                        CallEntrance.pullUpMeeting(AppWrapper.getApp(), callInfoModel.getCallId());
                    } else {
                        YLog.i(TAG, "restoreMeeting start CallActivity from " + topPluginActivity);
                        CallEntrance.pullUpMeeting(topPluginActivity, callInfoModel.getCallId());
                    }
                }

                // A null callback is allowed; the restore still runs and the result is simply not
                // reported.
                if (callback != null) {
                    callback.onSuccess(success);
                }
            }
        });
    }
}
