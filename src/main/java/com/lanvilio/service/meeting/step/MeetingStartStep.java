/*
 * Starts a meeting session from the controller's call intent and routes the outcome to the next
 * step. It refuses at once when a system phone call is active. Otherwise it records video-effect
 * usage, moves the controller into the loading pre-meeting state and works out whether the camera
 * may really open. The call type then selects joining, creating, accepting an invite, resuming an
 * existing meeting by id, or handing off to another step. A failed result goes to MeetingErrorStep
 * and may release media; a successful one initialises media and claims the active meeting id if
 * none is set.
 */
package com.lanvilio.service.meeting.step;

import android.text.TextUtils;

import com.lanvilio.appcommunication.manager.CommunicationDeviceManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.YSonUtil;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IPhoneServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.utils.PermissionUtils;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingStateEntity;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.utils.DevType;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylservice.model.CallResult;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.ylservice.model.JoinMeetingMeta;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.HashMap;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.video.MediaEfxHelper;

public class MeetingStartStep extends BaseAbsStep<Void, CallResult> {
    /**
     * The role is read once, when the class is initialised, so the tag keeps the role the device
     * had at that moment.
     */
    private static final String TAG = "MeetingStartStep#" + (DevType.isMasterDeviceRole() ? "master" : "slave");

    @Override
    public CallResult execute(Void param) {
        CallResult callResult = new CallResult();
        // An ongoing system call aborts with biz code -3. The error step gets the result's
        // message, and the method returns before any analytics or state change.
        if (PhoneStateManager.isOnSystemCall()) {
            callResult.setSuccess(false);
            callResult.setBizCode(-3);
            MeetingErrorStep.Params params = new MeetingErrorStep.Params();
            params.setBizCodeModel(BizCodeModel.create(callResult.getBizCode(), callResult.getMsg()));
            mController.nextStep(new MeetingErrorStep(), params);
            return callResult;
        }
        boolean isBeautyStart = MediaEfxHelper.getInstance().isBeautyStart();
        // Position 0 is treated as no background picture; any other position counts as a virtual
        // background.
        boolean isVirtualBkgUsed = MediaEfxHelper.getInstance().getBackgroundSelectPicturePos() != 0;
        if (isVirtualBkgUsed || isBeautyStart) {
            HashMap<String, String> parm = new HashMap<>();
            // The beauty value stays 0 when only a virtual background is active. For example,
            // background position 2 with beauty off uploads is_virtual_bkg_used=true and
            // beauty_value=0.
            int value = 0;
            if (isBeautyStart) {
                value = MediaEfxHelper.getInstance().getBeautyValue();
            }
            parm.put("is_virtual_bkg_used", isVirtualBkgUsed ? "true" : "false");
            parm.put("beauty_value", String.valueOf(value));
            AnalyticsManager.uploadBuriedPointEvent("UseVideoAIFunction", "videoai", parm);
        }
        mController.setCallUiState(CallUiState.MEETING);
        mController.setMeetingState(MeetingState.PRE_MEETING);
        mController.setPreMeetingState(PreMeetingState.LOADING);
        mController.notifyCallUiSate();
        mController.notifyMeetingStateChange();
        mController.notifyPreMeetingStateChange(0, "");
        CallIntent callIntent = mController.getCallIntent();
        // The intent's camera wish is downgraded to false when no camera is available or the
        // camera permission is missing. The log below still prints the intent's original value.
        boolean isOpenCamera = mController.getCallIntent().isOpenCamera();
        int meetingType = callIntent.getMeetingType();
        if (!YppCameraManager.getInstance().hasAvailableCamera()) {
            isOpenCamera = false;
        }
        if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
            isOpenCamera = false;
        }

        String joinMeetingMeta = callIntent.getJoinMeetingMeta();
        YLog.i(TAG, "MeetingStartStep entranceType "+callIntent.getCallType()+" ,openCamera " + callIntent.isOpenCamera()
                            + ", joinMeetingMeta:"+joinMeetingMeta);
        // Metadata asking to skip loading shows the pre-meeting call window right away instead of
        // staying on the loading state set above.
        if (!TextUtils.isEmpty(joinMeetingMeta)) {
            JoinMeetingMeta m = YSonUtil.convertJson2Model(joinMeetingMeta, JoinMeetingMeta.class);
            if (m != null && m.isSkipLoadingWhenJoin()) {
                mController.getMeetingUI().showPreMeetingCallWindow();
            }
        }

        // Call types not listed here leave callResult as the fresh CallResult created above, so
        // its isSuccess value alone decides whether the error path runs.
        switch (callIntent.getCallType()) {
            // Types 2, 4 and 9 join by number with the intent's region, password, credential and
            // one-shot host key, plus a display name resolved through fallbacks.
            case 2:
            case 4:
            case 9: {
                String displayName = getDisplayName(callIntent);
                String hostKey = getHostKey(callIntent);
                callResult = ServiceManager.getMeetingService().joinMeeting(callIntent.getNumber(), callIntent.getRegion(),
                                                                            callIntent.getPassword(), hostKey,
                                                                            callIntent.getReplaceClientId(),
                                                                            joinMeetingMeta, callIntent.getCredential(),
                                                                            displayName, "", isOpenCamera,
                                                                            callIntent.isOpenMic(),
                                                                            callIntent.isCameraAvailable(), callIntent.isMicAvailable());
                break;
            }
            case 8:
                // Type 8 counts as success here, and MeetingCreateFromPhoneStep carries the flow
                // on; the meeting becomes active when it connects.
                callResult.setSuccess(true);
                // The call id is set to the invalid marker, so when no meeting is active the
                // success branch below stores that marker as the active meeting id.
                callResult.setCallId(BaseCallUiController.ID_INVALID);
                mController.nextStep(new MeetingCreateFromPhoneStep());
                break;

            // Type 27 makes the same join call as types 2, 4 and 9.
            case 27: {
                String displayName = getDisplayName(callIntent);
                String hostKey = getHostKey(callIntent);
                callResult = ServiceManager.getMeetingService().joinMeeting(callIntent.getNumber(), callIntent.getRegion(),
                                                                            callIntent.getPassword(), hostKey,
                                                                            callIntent.getReplaceClientId(),
                                                                            joinMeetingMeta, callIntent.getCredential(),
                                                                            displayName, "", isOpenCamera,
                                                                            callIntent.isOpenMic(),
                                                                            callIntent.isCameraAvailable(), callIntent.isMicAvailable());
                break;
            }
            case 28:
                // Type 28 joins by number with an invite type and passes no password, credential
                // or display name.
                callResult = ServiceManager.getMeetingService().joinThirdMeeting(callIntent.getNumber(), callIntent.getMUInviteType(), isOpenCamera, callIntent.isOpenMic(),
                                                                                 callIntent.isCameraAvailable(), callIntent.isMicAvailable());
                break;
            case 18:
                // Type 18 records TRY_JOIN_MEETING through setWhiteBoardMeetingStateChange, then
                // has no break and continues into the branch for types 1 and 26.
                mController.setWhiteBoardMeetingStateChange(MeetingState.TRY_JOIN_MEETING);
                // 白板会议同样走创建会议流程
            case 1:
            case 26: {
                String subjectName = callIntent.getSubjectName();
                // An empty subject is replaced by the tk_meeting_name string formatted with the
                // current user name. If the account service is absent, null is passed as the
                // format argument.
                if (TextUtils.isEmpty(subjectName)) {
                    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter)ModuleManager.getService("/account/service");
                    if (accountServiceRouter != null) {
                        subjectName = accountServiceRouter.getCurUserName();
                    }
                    subjectName = AppWrapper.getString(R.string.tk_meeting_name, subjectName);
                }
                // This overload takes the intent's meeting type and its P2P redirect flag.
                callResult = ServiceManager.getMeetingService().createMeeting3(meetingType, callIntent.getInvitedModel(),
                                                                               subjectName, isOpenCamera, callIntent.isOpenMic(),
                                                                               callIntent.isCameraAvailable(), callIntent.isMicAvailable(),
                                                                               callIntent.getP2pRedirectToMeeting());
                break;
            }
            // Type 15 builds the subject the same way, but calls the overload without a meeting
            // type and passes true in the last position.
            case 15: {
                String subjectName = callIntent.getSubjectName();
                if (TextUtils.isEmpty(subjectName)) {
                    IAccountServiceRouter accountServiceRouter = (IAccountServiceRouter)ModuleManager.getService("/account/service");
                    if (accountServiceRouter != null) {
                        subjectName = accountServiceRouter.getCurUserName();
                    }
                    subjectName = AppWrapper.getString(R.string.tk_meeting_name, subjectName);
                }
                callResult = ServiceManager.getMeetingService().createMeeting3(callIntent.getInvitedModel(),
                                                                               subjectName, isOpenCamera, callIntent.isOpenMic(),
                                                                               callIntent.isCameraAvailable(), callIntent.isMicAvailable(),
                                                                               true);
                break;
            }
            case 17:
            case 24: {
                // Types 17 and 24 resume an existing meeting by its pull-up id. The call window is
                // shown and success is set before the service state is checked.
                callResult.setSuccess(true);
                mController.getMeetingUI().showMeetingCallWindow();
                callResult.setCallId(mController.getCallIntent().getPullUpMeetingId());
                MeetingStateEntity meetingStateEntity = ServiceManager.getMeetingService().getMeetingState(mController.getCallIntent().getPullUpMeetingId());
                int meetingState = meetingStateEntity.getMeetingState();
                callResult.setBizCode(meetingStateEntity.getBizCode());
                ServiceManager.getMeetingService().setActiveMeeting(mController.getCallIntent().getPullUpMeetingId());
                // States 0 and 12 turn the result into a failure with biz code 900200 and device
                // call state 4. Any other state hands over to MeetingSyncStateStep, which reads
                // the same pull-up id.
                if (meetingState == 0 || meetingState == 12) {
                    callResult.setBizCode(900200);
                    callResult.setSuccess(false);
                    DeviceCallStateManager.getInstance().setCallState(4,TAG);
                } else {
                    doSyncMeetingStateStep();
                }
                break;
            }
            case 3: {
                // Type 3 copies the intent's token into the credential before joining with an
                // invite transaction id; a null credential is passed on unchanged.
                CredentialModel credential = callIntent.getCredential();
                if (credential != null) {
                    credential.setToken(callIntent.getTk());
                }
                callResult = ServiceManager.getMeetingService().joinMeeting(callIntent.getNumber(), credential,
                                                                            callIntent.getDisplayName(),
                                                                            callIntent.getInvitetransid(), isOpenCamera,
                                                                            callIntent.isOpenMic(),
                                                                            callIntent.isCameraAvailable(),
                                                                            callIntent.isMicAvailable());
                break;
            }
            case 23: {
                callResult = ServiceManager.getMeetingService().acceptInvite(callIntent.getIncomingId(), callIntent.getCredential(),
                                                                             callIntent.getDisplayName(), "", isOpenCamera,
                                                                             callIntent.isOpenMic(), callIntent.isCameraAvailable(),
                                                                             callIntent.isMicAvailable());
                // After accepting, the incoming meeting's state is read. States 0 or 12 force a
                // failure but keep whatever biz code acceptInvite returned.
                int meetingState = ServiceManager.getMeetingService().getMeetingState(mController.getCallIntent().getIncomingId()).getMeetingState();
                if (meetingState == 0 || meetingState == 12) {
                    callResult.setSuccess(false);
                }
                break;
            }
        }
        // The error step is queued before media is released. Media is released only when the phone
        // service exists and reports an idle phone UI, so it stays when the service is missing or
        // the phone UI is not idle.
        if (!callResult.isSuccess()) {
            MeetingErrorStep.Params params = new MeetingErrorStep.Params();
            params.setBizCodeModel(BizCodeModel.create(callResult.getBizCode(), callResult.getMsg()));
            mController.nextStep(new MeetingErrorStep(), params);
            IPhoneServiceRouter phoneService = (IPhoneServiceRouter)ModuleManager.getService("/servicephone/service");
            if (phoneService != null && phoneService.getPhoneUiState() == PhoneUiState.IDLE) {
                mController.releaseMedia();
            }
        } else {
            mController.initMedia();
            int activeMeetingId = mController.getActiveMeetingId();
            // -1 means no active meeting: the annotation cid is reset to 0 and both the controller
            // and the meeting service adopt the new call id. Otherwise the existing id is kept and
            // only an error is logged.
            if (activeMeetingId == -1) {
                AnnotateService.INSTANCE.setCid(AppWrapper.getApp(), 0);
                mController.setActiveMeetingId(callResult.getCallId());
                ServiceManager.getMeetingService().setActiveMeeting(callResult.getCallId());
            } else {
                YLog.e(TAG, "JoinMeetingStep err when current meetingId is " + mController.getActiveMeetingId());
            }
        }
        return callResult;
    }

    /**
     * Resolves the name shown in the meeting: the intent's name when it is non-empty, else the
     * logged-in user's name (used even if empty), else the host device name, else the literal
     * RoomClient. Example: no intent name, not logged in and an empty device name give RoomClient.
     */
    private String getDisplayName(CallIntent callIntent) {
        String displayName = callIntent.getDisplayName();
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }

        IAccountServiceRouter service = (IAccountServiceRouter)ModuleManager.getService("/account/service");
        if (service != null && service.isLoggedIn()) {
            displayName = service.getCurUserName();
            YLog.i(TAG, "getDisplayName: login, displayName = " + displayName);
        } else {
            displayName = CommunicationDeviceManager.getInstance().getHostDeviceName();
            if (TextUtils.isEmpty(displayName)) {
                displayName = "RoomClient";
            }
            YLog.i(TAG, "getDisplayName: not login, displayName = " + displayName);
        }
        return displayName;
    }

    /**
     * A second call on the same intent returns an empty string, so a repeated join sends no host
     * key.
     */
    private String getHostKey(CallIntent callIntent) {
        String desc = callIntent.getHostKey();
        //hostKey 取出后即清空
        callIntent.setHostKey("");
        YLog.i(TAG, "getHostKey: hostKey = " + desc);
        return desc;
    }

    /**
     * No Params are passed, so the sync step falls back to the service state for the pull-up id.
     */
    void doSyncMeetingStateStep() {
        mController.nextStep(new MeetingSyncStateStep());
    }

    @Override
    public String toString() {
        return "MeetingStartStep";
    }
}
