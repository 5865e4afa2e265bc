/*
 * A single shared call-UI controller that drives the meeting flow by handing step objects
 * (prepared, password check, error, minimize) to the inherited nextStep and nextSteps, and reads
 * and updates the inherited meeting, projection, whiteboard and UI states. Camera and microphone
 * requests become meeting-service calls only after a runtime permission check, and a pending
 * remote request token, if set, is answered once and then cleared. A MeetingLifeObserver is
 * created and resumed on prepared, and is paused and dropped on finish only when every state is
 * idle. Invite listeners sit in a copy-on-write list, so notify loops can run while listeners are
 * added or removed.
 */
package com.lanvilio.service.meeting.step;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.call.base.action.action.MediaAction;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.camera.MeetingCameraManager;
import com.lanvilio.service.meeting.utils.PermissionUtils;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingSpeakMode;
import com.lanvilio.utils.MediaPermissionManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.projection.YppProjectionManager;

public class MeetingUiController extends BaseCallUiController {
    public static final String TAG = "MeetingUiController";
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static MeetingUiController mInstance = null;
    /**
     * Null until prepared creates it; finish releases it only when allStateIdle is true, otherwise
     * it stays alive for a later finish.
     */
    private MeetingLifeObserver mCallObserver;
    /**
     * A non-empty token makes openCameraByAvailable answer that request through
     * responseOnSetUserVideo instead of calling selfSetVideoOn, then resets the token to "" so it
     * is answered once.
     */
    public String mCameraToken = "";
    /**
     * A non-empty token is answered through responseOnSetUserAudio, both when permission is denied
     * in openMic and after a successful unmute in openMicByAvailable; only the unmute path resets
     * it to "".
     */
    public String mAudioToken = "";
    /** The end of the meeting whose forced error window is showing, for the error step after it (which takes it once). */
    public MeetingFinishEntity mFinishEntity;
    /**
     * Changes only when the minimize step chain returns true.
     */
    protected boolean mMinimize = false;
    /**
     * Reset to 0 on every finish, whether or not the observer is released.
     */
    private int mLastClosedTab = 0;
    /**
     * False forces openMicByAvailable to restart audio capture; openMic sets it to false whenever
     * audio permission is missing.
     */
    private boolean hasAudioPermission = false;
    private boolean hasSendBulletMsg;
    private boolean hasJoinMeetingChat;
    private int mInviteId = -1;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot and listeners may unregister from
     * inside their callback.
     */
    private List<IInviteActivityListener> mInviteActivityListeners = new CopyOnWriteArrayList<>();

    private MeetingUiController() {
    }

    public static synchronized MeetingUiController getInstance() {
        if (mInstance == null) {
            mInstance = new MeetingUiController();
        }
        return mInstance;
    }

    public void addInviteActivityListener(IInviteActivityListener listener) {
        // The contains check keeps duplicates out, so each listener gets one callback per
        // notification.
        if (!mInviteActivityListeners.contains(listener)) {
            mInviteActivityListeners.add(listener);
        }
    }

    public void removeInviteActivityListener(IInviteActivityListener listener) {
        mInviteActivityListeners.remove(listener);
    }

    public void notifyMeetingInviteCreate() {
        for (IInviteActivityListener listener : mInviteActivityListeners) {
            listener.onMeetingInviteCreate();
        }
    }

    public void notifyCalendarInviteCreate() {
        for (IInviteActivityListener listener : mInviteActivityListeners) {
            listener.onCalendarInviteCreate();
        }
    }

    @Override
    public boolean minimize(boolean mimimize) {
        // Minimizing is refused when the shrink menu is disabled, while restoring is always
        // attempted; a request equal to the current state returns it without running any step.
        if (!MeetingConfig.View.isShowMoreMenuShrink() && mimimize) {
            return false;
        }
        if (mimimize == mMinimize) {
            return mMinimize;
        }
        // Example: mMinimize is false and true is requested; if the step returns false, mMinimize
        // stays false, listeners hear false and false is returned.
        boolean ret = nextSteps(new MeetingMinimizeStep(), mimimize);
        if (ret) {
            mMinimize = mimimize;
        }
        // Listeners are told after every attempted change and get the state as it now stands, so a
        // failed step reports the unchanged value.
        for (CallStateListener listener : mStateChangeListeners) {
            listener.onMeetingWindowMinimizeChange(mMinimize);
        }
        return ret;
    }

    @Override
    public boolean isMinimize() {
        YLog.i(TAG, "isMinimize:" + mMinimize);
        return mMinimize;
    }

    @Override
    public synchronized void prepared(CallIntent intent) {
        super.prepared(intent);
        // Repeated prepared calls keep the first observer, so it is resumed once.
        if (mCallObserver == null) {
            mCallObserver = new MeetingLifeObserver(this);
            mCallObserver.resume();
        }
    }

    @Override
    public void setActiveMeetingId(int id) {
        super.setActiveMeetingId(id);
    }

    @Override
    public synchronized void finish() {
        super.finish();
        // The observer is released only when no meeting, whiteboard, UI or projection state is
        // active, so a meeting finishing while a projection runs keeps it alive.
        if (allStateIdle()) {
            YLog.i(TAG, "[finish] ,all states are idle, set callObserver null");
            if (mCallObserver != null) {
                mCallObserver.pause();
                mCallObserver = null;
            }
        } else {
            YLog.i(TAG, "[finish] deny, not all state is idle, " + getAllStatesStr());
        }
        mLastClosedTab = 0;
    }

    @Override
    public void setCallUiIdle() {
        YLog.i(TAG, "[setCallUiIdle] in");
        // The UI state falls back by priority: an active meeting wins, then an active projection,
        // and only when both are idle is the UI made idle and the active meeting id cleared to -1.
        if (mMeetingState != MeetingState.IDLE) {
            YLog.i(TAG, "[setCallUiIdle] reset to MeetingState");
            setCallUiState(CallUiState.MEETING);
            DeviceCallStateManager.getInstance().setCallState(0, TAG);
            notifyMeetingStateChange();
        } else if (mProjectionState != ProjectionState.IDLE) {
            YLog.i(TAG, "[setCallUiIdle] reset to ProjectionState");
            setCallUiState(CallUiState.PROJECTION);
            notifyMeetingStateChange();
        } else {
            YLog.i(TAG, "[setCallUiIdle] out");
            setActiveMeetingId(-1);
            setCallUiState(CallUiState.IDLE);
            DeviceCallStateManager.getInstance().setCallState(4, TAG);
            // The first two branches notify a meeting state change and this branch notifies a UI
            // state change.
            notifyCallUiSate();
        }
    }

    public int getLastClosedTab() {
        return mLastClosedTab;
    }

    public void setLastClosedTab(int lastClosedTab) {
        this.mLastClosedTab = lastClosedTab;
    }

    public void setSendBulletMsg(boolean hasSend) {
        this.hasSendBulletMsg = hasSend;
    }

    public boolean getSendBulletMsg() {
        return hasSendBulletMsg;
    }

    public void setJoinMeetingChat(boolean hasJoin) {
        this.hasJoinMeetingChat = hasJoin;
    }

    public boolean getJoinMeetingChat() {
        return hasJoinMeetingChat;
    }

    @Override
    public void nextGetCredentialStep() {

    }

    @Override
    public void setWhiteBoardMeetingStateChange(MeetingState state) {

    }

    @Override
    public void releaseMedia() {

    }

    @Override
    public void pendingRelease() {

    }

    @Override
    public void initMedia() {

    }

    @Override
    public void startVcAudioManager() {

    }

    @Override
    public void stopVcAudioManager() {

    }

    public int getInviteId() {
        return mInviteId;
    }

    public void setInviteId(int inviteId) {
        mInviteId = inviteId;
    }

    @Override
    public void inputPassword(String password) {
        // The password goes onto the current call intent before the check step runs, so
        // mCallIntent must already be set.
        mCallIntent.setPassword(password);
        nextStep(new MeetingCheckPasswordStep());
    }

    public void exitSlaveCallState() {
        // The error step runs with a fixed biz code model before exitCallState(true) is called.
        MeetingErrorStep.Params params = new MeetingErrorStep.Params();
        params.setBizCodeModel(new BizCodeModel(900200, "slave finish meeting"));
        nextStep(new MeetingErrorStep(), params);
        exitCallState(true);
    }

    public boolean allStateIdle() {
        int projectionState = YppProjectionManager.getInstance().getProjectionState();
        // True only when UI, whiteboard and meeting states are all IDLE and the projection
        // manager's state is not 1; finish uses this to decide whether to release the observer.
        return (mCallUiState == CallUiState.IDLE && mWhiteboardState == WhiteboardState.IDLE && projectionState != 1 && mMeetingState == MeetingState.IDLE);
    }

    public String getAllStatesStr() {
        int projectionState = YppProjectionManager.getInstance().getProjectionState();
        return "[all states] => UiState:" + mCallUiState + ", Meeting:" + mMeetingState + ", Whiteboard:" + mWhiteboardState + ", Projection:" + projectionState;
    }

    public void createMeetingFromWhiteboard(CallIntent intent) {
        // After the intent is replaced, the flow restarts at PreparedStep, which dispatches on the
        // new intent's call type.
        updateCallIntent(intent);
        nextStep(new PreparedStep());
    }

    public void onCameraPermissionChange(Activity activity, CallBack<Void, BizCodeModel> front, CallBack<Void, BizCodeModel> back) {
        // Acts only while in a meeting: a granted permission opens the camera, and a revoked one
        // turns own video off with a reason string.
        if (MeetingState.IN_MEETING.equals(mMeetingState)) {
            if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                openCameraByAvailable(null);
            } else {
                YLog.i(TAG, "setVideoOff onCameraPermissionChange");
                ServiceManager.getActiveCall().getMeeting().selfSetVideoOff(null, "permissionChange");
            }
        }
    }

    public void onAudioPermissionChange(Activity activity, CallBack<Void, BizCodeModel> front, CallBack<Void, BizCodeModel> back) {
        // Acts only while in a meeting; on grant it calls openMic with syncAction true, which
        // forces audio capture to restart.
        if (MeetingState.IN_MEETING.equals(mMeetingState)) {
            if (PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.AUDIO)) {
                openMic(activity, null, true);
            } else {
                ServiceManager.getActiveCall().getMeeting().selfMute(null);
            }
        }
    }

    public void openCamera(Activity activity) {
        openCamera(activity, null);
    }

    public void openCamera(Activity activity, CallBack<Void, BizCodeModel> front) {
        // Acts only in the MEETING UI state; without camera permission it reports the camera
        // unavailable to the meeting, requests the permission and returns without opening
        // anything.
        if (getCallUiState() == CallUiState.MEETING) {
            if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
                ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().setCameraAvailable(false, null);
                PermissionUtils.applyPermission(activity, PermissionUtils.PermissionModelFactory.CAMERA);
                return;
            }
            // Nothing happens when the camera manager reports no available camera.
            if (YppCameraManager.getInstance().hasAvailableCamera()) {
                openCameraByAvailable(front);
            }
        }
    }

    public void openCameraByAvailable(CallBack<Void, BizCodeModel> front) {
        // The permission is checked again because permission-change handling calls this directly,
        // not only through openCamera.
        if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.CAMERA)) {
            return;
        }
        if (getCallUiState() == CallUiState.MEETING) {
            MediaPermissionManager.getInstance().updateIsCanPermission(PermissionUtils.PermissionModelFactory.CAMERA.permission, true);
            MeetingCameraManager.getInstance().updateCameraShow();
            ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().setCameraAvailable(MediaAction.isCameraAvailable(), null);
            // Example: with mCameraToken "" this turns own video on; with a pending token it
            // answers that request with true flags instead, then clears the token.
            if (TextUtils.isEmpty(mCameraToken)) {
                ServiceManager.getActiveCall().getMeeting().selfSetVideoOn(front, "openCameraByAvailable");
            } else {
                ServiceManager.getActiveCall().getMeeting().responseOnSetUserVideo(mCameraToken, true, true, front);
                mCameraToken = "";
            }
        }
    }

    public void openMic(Activity activity) {
        openMic(activity, null, false);
    }

    public void openMic(Activity activity, CallBack<Void, BizCodeModel> front) {
        openMic(activity, front, false);
    }

    public void openMic(Activity activity, CallBack<Void, BizCodeModel> front, boolean syncAction) {
        if (getCallUiState() == CallUiState.MEETING) {
            // Without audio permission, any pending audio request is answered, the mic is reported
            // unavailable, self is muted and the permission is requested; hasAudioPermission is
            // reset so the next grant restarts capture.
            if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.AUDIO)) {
                if (!TextUtils.isEmpty(mAudioToken)) {
                    ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().responseOnSetUserAudio(mAudioToken, true, true, null);
                }
                ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().setMicAvailable(false, null);
                getActiveHandler().getMeeting().selfMute(null);
                PermissionUtils.applyPermission(activity, PermissionUtils.PermissionModelFactory.AUDIO);
                hasAudioPermission = false;
                return;
            }
            openMicByAvailable(front, syncAction);
        }
    }

    public void openMicByAvailable(final CallBack<Void, BizCodeModel> callback, boolean syncAction) {
        if (!PermissionUtils.isGranted(PermissionUtils.PermissionModelFactory.AUDIO)) {
            return;
        }
        if (getCallUiState() == CallUiState.MEETING) {
            MediaPermissionManager.getInstance().updateIsCanPermission(PermissionUtils.PermissionModelFactory.AUDIO.permission, true);
            // Example: syncAction false with hasAudioPermission true skips the restart; either
            // syncAction true or a previous denial restarts capture and sets the flag.
            if (syncAction || !hasAudioPermission) {
                YLog.i(TAG, "restartAudioCapture: startAudioCapture:" + syncAction + " hasAudioPermission:" + hasAudioPermission);
                YppAudioManager.getInstance().startAudioCapture();
                hasAudioPermission = true;
            }
            // The mic is first reported available to the meeting, and unmuting happens only in the
            // success callback; a failure is only logged.
            ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().setMicAvailable(true, new CallBack<Void, BizCodeModel>() {
                @Override
                public void onSuccess(Void response) {
                    super.onSuccess(response);
                    IMeetingHandler meetingHandler = MeetingUiController.getInstance().getActiveHandler();
                    MeetingMemberInfo info = meetingHandler.getMeeting().selfGetInfo();
                    // An attendee in hand-up speak mode, or any audience member, raises a hand
                    // when no request token is pending; with a token, the pending request is
                    // answered by unmuting with it and responding.
                    if ((MeetingSpeakMode.HAND_UP.equals(meetingHandler.getMeeting().getMeetingSpeakMode()) && MeetingMemberRole.ATTENDEE.equals(info.getRole())) ||
                            MeetingMemberRole.AUDIENCE.equals(info.getRole())) {
                        if (TextUtils.isEmpty(mAudioToken)) {
                            meetingHandler.getMeeting().selfHandUp(callback);
                        } else {
                            ServiceManager.getActiveCall().getMeeting().selfUnMute(mAudioToken, callback);
                            ServiceManager.getActiveCall().getMeeting().responseOnSetUserAudio(mAudioToken, true, true, callback);
                            mAudioToken = "";
                        }
                    } else {
                        // Every other member unmutes directly, or through the pending token, which
                        // is then answered and cleared.
                        if (TextUtils.isEmpty(mAudioToken)) {
                            ServiceManager.getActiveCall().getMeeting().selfUnMute(callback);
                        } else {
                            ServiceManager.getActiveCall().getMeeting().selfUnMute(mAudioToken, callback);
                            ServiceManager.getActiveCall().getMeeting().responseOnSetUserAudio(mAudioToken, true, true, callback);
                            mAudioToken = "";
                        }
                    }
                }

                @Override
                public void onFailure(BizCodeModel model) {
                    super.onFailure(model);
                    YLog.i(TAG, "setMicAvailable onFailure:" + model);
                }
            });
        }
    }

    @Override
    public void exitMeetingState() {
        // callType stays -1 when there is no call intent, so the PRE_MEETING case then also
        // rejects the invitation.
        int callType = -1;
        if (mCallIntent != null) {
            callType = mCallIntent.getCallType();
        }
        YLog.i(TAG, "exitMeetingState mMeetingState: " + mMeetingState + " callType: " + callType);
        // The releasable is marked before leaving, in every meeting state.
        mReleasable.setRelease(true);
        switch (mMeetingState) {
            case IN_MEETING:
                // In a meeting only leave is sent, and no state here is reset; meeting states not
                // listed in the switch do nothing.
                ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().leave(null);
                break;
            case TRY_JOIN_MEETING:
                leaveMeeting();
                break;
            case PRE_MEETING:
                // Call type 17 only leaves, while other pre-meeting calls also reject the
                // invitation after leaving.
                if (callType == 17) {
                    leaveMeeting();
                } else {
                    leaveMeeting();
                    rejectInvitation();
                }
                break;
        }
    }

    /**
     * Leaves, then resets pre-meeting to INVALID and meeting to IDLE before setCallUiIdle, so that
     * call skips the meeting branch and lands on projection or fully idle; listeners then get code
     * 3000 with an empty message.
     */
    private void leaveMeeting() {
        ServiceManager.getMeetingService().getMeeting(mActivieMeetingId).getMeeting().leave(null);
        setPreMeetingState(PreMeetingState.INVALID);
        setMeetingState(MeetingState.IDLE);
        setCallUiIdle();
        notifyPreMeetingStateChange(3000, "");
        notifyMeetingStateChange();
        notifyCallUiSate();
    }

    public MeetingUI getMeetingUIProxy() {
        // Built on first use and reused afterwards.
        if (mMeetingUI == null) {
            mMeetingUI = new MeetingUI();
        }
        return mMeetingUI;
    }

    public int getResourceID() {
        // Projection returns the projection stream's video id, whiteboard returns 0, and meeting
        // or any other state returns the active handler's cid.
        CallUiState state = MeetingUiController.getInstance().getCallUiState();
        switch (state) {
            case PROJECTION:
                return ServiceManager.getActiveCall().getProjection().getProjectionStreamInfoEx().mVideoId;
            case WHITEBOARD:
                return 0;
            case MEETING:
            default:
                return MeetingUiController.getInstance().getActiveHandler().getCid();
        }
    }
}
