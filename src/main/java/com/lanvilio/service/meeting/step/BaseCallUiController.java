/*
 * Holds the call UI state of a meeting client: five state enums (meeting, pre-meeting, projection,
 * call UI, whiteboard), the current CallIntent, the active meeting and projection ids and a set of
 * known meeting ids. Steps run synchronously through nextStep, which binds each step to this
 * controller before executing it. Most setters only log and store, and the notify methods push the
 * stored value to listeners, so callers invoke both. A flow starts with prepared from IDLE, and
 * exitCallState tears projection, meeting and whiteboard down, optionally resetting everything and
 * releasing all calls.
 */
package com.lanvilio.service.meeting.step;

import android.app.Activity;
import android.text.TextUtils;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.service.meeting.utils.PhoneStateManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.projection.IProjectionHandler;
import com.lanvilio.ylannotate.service.AnnotateService;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylservice.model.CredentialModel;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingHandlerState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;
import com.lanvilio.yltvcommon.abs.call.model.ProjectionState;
import com.lanvilio.yltvcommon.abs.call.model.WhiteboardState;
import com.lanvilio.yltvcommon.abs.utils.CallIntent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseCallUiController implements ICallUiController {
    public static final String TAG = "MeetingController";
    public static final int ID_INVALID = -1;
    /**
     * Only stored and returned by its setter and getter here; starts as ID_INVALID.
     */
    private int mUpgradeMeetingId = ID_INVALID;
    /**
     * Changed only through setActiveMeetingId, which also clears render buffers and tells
     * active-call listeners.
     */
    protected int mActivieMeetingId = ID_INVALID;

    /**
     * Set by nextStep only; nextSteps runs a step without recording it here.
     */
    protected BaseAbsStep mCurStep;
    protected MeetingState mMeetingState = MeetingState.IDLE;
    protected PreMeetingState mPreMeetingState = PreMeetingState.INVALID;
    protected ProjectionState mProjectionState = ProjectionState.IDLE;
    protected CallUiState mCallUiState = CallUiState.IDLE;
    protected WhiteboardState mWhiteboardState = WhiteboardState.IDLE;
    protected CallIntent mCallIntent = new CallIntent();
    /**
     * Copy-on-write lists let a listener add or remove itself during a notify loop without a
     * ConcurrentModificationException; each loop iterates a snapshot.
     */
    protected List<CallStateListener> mStateChangeListeners = new CopyOnWriteArrayList<>();
    protected List<IActiveCallChange> mActiveCallChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Created and resumed by the first prepared call, then paused and dropped by finish, so the
     * next prepared builds a new one.
     */
    private BaseMeetingStepObserver mCallObserver;
    protected int mActiveProjectionId = ID_INVALID;
    protected boolean mIsFinishMeetingBySelf = false;
    /**
     * Cleared by prepared and set by exitMeetingState, marking whether the current call's UI work
     * should be treated as released.
     */
    protected CallBack.Releasable mReleasable = new CallBack.Releasable();
    /**
     * Reset to false by finish.
     */
    protected boolean mIsSkipFeedbackActivity;

    public int getActiveProjectionId() {
        return mActiveProjectionId;
    }

    public void setActiveProjectionId(int activeProjectionId) {
        mActiveProjectionId = activeProjectionId;
    }

    /**
     * Used as a duplicate-free list: addMeeting skips ids already present, and order is insertion
     * order.
     */
    private final Stack<Integer> mMeetingIds = new Stack<>();

    public abstract void inputPassword(String password);

    public abstract void nextGetCredentialStep();

    public abstract void startVcAudioManager();

    public abstract void stopVcAudioManager();

    public abstract void setCallUiIdle();

    public abstract void pendingRelease();

    /**
     * Created once per controller; only their proxies are replaced through setMeetingUIProxy and
     * setProjectionUIProxy.
     */
    protected MeetingUI mMeetingUI = new MeetingUI();
    protected ProjectionUI mProjectionUI = new ProjectionUI();

    @Override
    public void addUiStateChangeListener(CallStateListener listener) {
        // The contains check keeps a listener from being registered twice, so it is notified once
        // per event.
        if (!mStateChangeListeners.contains(listener)) {
            this.mStateChangeListeners.add(listener);
        }
    }

    @Override
    public void removeUiStateChangeListener(CallStateListener listener) {
        this.mStateChangeListeners.remove(listener);
    }


    public void notifyWhiteboardChanged() {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onWhiteboardStateChanged(mWhiteboardState);
        }
    }


    public void addActiviceCallChangeListener(IActiveCallChange listener) {
        if (!mActiveCallChangeListeners.contains(listener)) {
            this.mActiveCallChangeListeners.add(listener);
        }
    }

    public void removeActiveCallChangeListener(IActiveCallChange listener) {
        this.mActiveCallChangeListeners.remove(listener);
    }

    /**
     * Empty hook.
     */
    public void setWhiteBoardMeetingStateChange(MeetingState state) {

    }

    public void notifyMeetingStateChange() {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onMeetingStateChange(mMeetingState);
        }
    }

    /**
     * Each listener gets the one-argument overload first, then the one with retryAfter and
     * message, both carrying the current pre-meeting state.
     */
    public void notifyPreMeetingStateChange(int retryAfter, String message) {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onPreMeetingStateChange(mPreMeetingState);
            stateChangeListener.onPreMeetingStateChange(mPreMeetingState, retryAfter, message);
        }
    }

    public void notifyCallUiSate() {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onCallStateChange(mCallUiState);
        }
    }

    public MeetingState getMeetingState() {
        return mMeetingState;
    }

    /**
     * Busy means any call UI state other than IDLE.
     */
    public boolean isBusy() {
        return mCallUiState != CallUiState.IDLE;
    }

    public PreMeetingState getPreMeetingState() {
        return mPreMeetingState;
    }

    public CallUiState getCallUiState() {
        return mCallUiState;
    }

    public void addMeeting(final int meetingId) {
        if (!mMeetingIds.contains(meetingId)) {
            YLog.i(TAG, "ids:" + mMeetingIds + "addMeeting id = " + meetingId);
            mMeetingIds.add(meetingId);
        }
    }

    /**
     * The parameter is an Integer, so remove(Object) runs and deletes the value; an int would
     * select the remove-by-index overload instead.
     */
    public void removeMeeting(Integer meetingId) {
        if (mMeetingIds.contains(meetingId)) {
            YLog.i(TAG, "ids:" + mMeetingIds + "removeMeeting id = " + meetingId);
            mMeetingIds.remove(meetingId);
        }
    }

    /**
     * Keeps the ids whose handler is in MEETING_INVITE, in insertion order. Every id in the set
     * must resolve to a handler, because the result of getMeeting is used without a null check.
     */
    public List<Integer> getInviteIds() {
        List<Integer> inviteIds = new ArrayList<>();
        for (int id : mMeetingIds) {
            if (MeetingHandlerState.MEETING_INVITE.equals(ServiceManager.getMeetingService().getMeeting(id).getMeetingHandlerState())) {
                inviteIds.add(id);
            }
        }
        YLog.i(TAG, "getInviteIds:" + inviteIds);
        return inviteIds;
    }

    public IMeetingHandler getMeeting(int meetingId) {
        return ServiceManager.getMeetingService().getMeeting(meetingId);
    }


    /**
     * Changes and notifies only when the state differs, e.g. INVITE to IDLE for id 5 logs, stores
     * and notifies with id 5. Setting the same state again does nothing. A missing handler is only
     * logged.
     */
    public void setMeetingHandlerState(int meetingId, MeetingHandlerState newMeetingState) {
        IMeetingHandler meetingHandler = getMeeting(meetingId);
        if (meetingHandler != null) {
            MeetingHandlerState oldState = meetingHandler.getMeetingHandlerState();
            if (!oldState.equals(newMeetingState)) {
                YLog.i(TAG, "[MeetingHandlerState] change: " + meetingId + " " + oldState + " -> " + newMeetingState);
                meetingHandler.setMeetingHandlerState(newMeetingState);
                notifyMeetingHandlerStateChange(newMeetingState, meetingId);
            }
        } else {
            YLog.i(TAG, "setMeetingState when IMeetingHandler is null");
        }
    }

    /**
     * Falls back to IDLE when no handler exists for the id.
     */
    public MeetingHandlerState getMeetingHandlerState(int meetingId) {
        MeetingHandlerState meetingState = MeetingHandlerState.IDLE;
        IMeetingHandler meetingHandler = getMeeting(meetingId);
        if (meetingHandler != null) {
            meetingState = meetingHandler.getMeetingHandlerState();
        } else {
            YLog.i(TAG, "getMeetingHandlerState when IMeetingHandler is null");
        }
        return meetingState;
    }

    public void notifyMeetingHandlerStateChange(MeetingHandlerState state, int meetingId) {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onMeetingStateChange(state, meetingId);
        }
    }

    /**
     * Stores only; listeners hear of the change only when notifyMeetingStateChange is called
     * afterwards.
     */
    public void setMeetingState(MeetingState meetingState) {
        if (this.mMeetingState != meetingState) {
            YLog.i(TAG, "[MeetingState] change " + mMeetingState + " -> " + meetingState);
            this.mMeetingState = meetingState;
        }
    }

    public void setPreMeetingState(PreMeetingState preMeetingState) {
        if (mPreMeetingState != preMeetingState) {
            YLog.i(TAG, "[PreMeetingState] change " + mPreMeetingState + " -> " + preMeetingState);
            mPreMeetingState = preMeetingState;
        }
    }

    public void setProjectionState(ProjectionState projectionState) {
        if (mProjectionState != projectionState) {
            YLog.i(TAG, "[ProjectionState] change " + mProjectionState + " -> " + projectionState);
            mProjectionState = projectionState;
        }
    }

    public void notifyProjectionStateChange() {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onProjectionStateChanged(mProjectionState);
        }
    }


    public int getActiveMeetingId() {
        return mActivieMeetingId;
    }

    public MeetingUI getMeetingUI() {
        return mMeetingUI;
    }

    public void setMeetingUIProxy(IMeetingUIProxy proxy) {
        mMeetingUI.setMeetingUIProxy(proxy);
    }


    public ProjectionUI getProjectionUI() {
        return mProjectionUI;
    }

    public void setProjectionUIProxy(IProjectionUIProxy proxy) {
        mProjectionUI.setProjectionUIProxy(proxy);
    }

    /**
     * Render buffers are cleared before the id changes. Passing the current id does nothing;
     * otherwise every active-call listener receives the new id, including ID_INVALID on teardown.
     */
    public void setActiveMeetingId(int newActiveMeetingId) {
        if (mActivieMeetingId != newActiveMeetingId) {
            //切换时清除上一次的buffer占用
            RenderingEngine.getInstance().clearBufferInputs();
            YLog.i(TAG, "ActivieMeetingId " + mActivieMeetingId + " -> " + newActiveMeetingId);
            mActivieMeetingId = newActiveMeetingId;
            for (IActiveCallChange listener : mActiveCallChangeListeners) {
                listener.onActiveMeetingChange(mActivieMeetingId);
            }
        }
    }


    /**
     * Ignored unless the call UI is IDLE. Shares a monitor with finish, so the observer cannot be
     * created and dropped at the same time. PreparedStep runs synchronously before this returns.
     */
    public synchronized void prepared(CallIntent intent) {
        if (!CallUiState.IDLE.equals(mCallUiState)) {
            YLog.w(TAG, "prepared When is not idle");
            return;
        }
        mCallIntent = intent;
        if (mCallObserver == null) {
            mCallObserver = new BaseMeetingStepObserver(this);
            mCallObserver.resume();
        }
        mReleasable.setRelease(false);
        nextStep(new PreparedStep());
    }

    @Override
    public void setSkipFeedbackActivity(boolean isSkip) {
        mIsSkipFeedbackActivity = isSkip;
    }

    @Override
    public boolean isSkipFeedbackActivity() {
        return mIsSkipFeedbackActivity;
    }


    public BaseAbsStep getCurStep() {
        return mCurStep;
    }

    /**
     * The releasable flag is set before any branch, so it is set even for states not listed.
     * IN_MEETING only leaves the meeting and keeps the states, while PRE_MEETING and
     * TRY_JOIN_MEETING reset to IDLE and notify at once with retryAfter 3000 and an empty message.
     */
    @Override
    public void exitMeetingState() {
        YLog.i(TAG, "exitPreMeetingState " + mMeetingState);
        mReleasable.setRelease(true);
        switch (mMeetingState) {
            case PRE_MEETING: {
                // Runs only when the CallIntent carries a credential and an invite transaction id.
                rejectInvitation();
                setPreMeetingState(PreMeetingState.INVALID);
                setMeetingState(MeetingState.IDLE);
                setCallUiState(CallUiState.IDLE);
                setCallUiIdle();
                notifyPreMeetingStateChange(3000, "");
                notifyMeetingStateChange();
                notifyCallUiSate();
                break;
            }
            case IN_MEETING: {
                IMeetingHandler meetingHandler = ServiceManager.getMeetingService().getMeeting(mActivieMeetingId);
                // Uses the active meeting id, so that id must resolve to a handler while in a
                // meeting.
                meetingHandler.getMeeting().leave(null);
                break;
            }
            case TRY_JOIN_MEETING: {
                IMeetingHandler meetingHandler = ServiceManager.getMeetingService().getMeeting(mActivieMeetingId);
                meetingHandler.getMeeting().leave(null);
                setPreMeetingState(PreMeetingState.INVALID);
                setMeetingState(MeetingState.IDLE);
                setCallUiState(CallUiState.IDLE);
                setCallUiIdle();
                notifyPreMeetingStateChange(3000, "");
                notifyMeetingStateChange();
                notifyCallUiSate();
                break;
            }
        }
    }

    /**
     * Every whiteboard state falls to the break, so nothing is torn down here.
     */
    public void exitWhiteboardState() {
        switch (mWhiteboardState) {
            case IDLE:
            default:
                break;
        }
    }

    /**
     * The handler lookup runs only after the state check, so the active projection id must resolve
     * only while sharing. Sharing is stopped only while ESTABLISHED or CONNECTING.
     */
    public void exitProjectionState() {
        YLog.i(TAG, "exitProjectionState When projectionState is " + mProjectionState);
        switch (mProjectionState) {
            case ESTABLISHED:
            case CONNECTING: {
                // Only stops sharing; mProjectionState is left as it is, and the reset happens in
                // exitCallState when isFinish is true.
                IProjectionHandler projection = ServiceManager.getMeetingService().getMeeting(getActiveProjectionId()).getProjection();
                projection.stopShare();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void upgradeToMeeting(Activity activity) {

    }

    /**
     * Exits in the order projection, meeting, whiteboard. With isFinish, each state is reset to
     * IDLE and notified in turn, then all calls are released and setCallUiIdle runs last.
     */
    public void exitCallState(boolean isFinish) {
        exitProjectionState();
        exitMeetingState();
        exitWhiteboardState();
        if (isFinish) {
            setMeetingState(MeetingState.IDLE);
            notifyMeetingStateChange();
            setProjectionState(ProjectionState.IDLE);
            notifyProjectionStateChange();
            setWhiteboardState(WhiteboardState.IDLE);
            notifyWhiteboardChanged();
            finishedAllWithException();
            setCallUiIdle();
        }
    }

    /**
     * pendingRelease runs before the meeting service releases every call. Resetting the active
     * meeting id clears render buffers and notifies listeners with ID_INVALID, and finish then
     * drops the observer.
     */
    private void finishedAllWithException() {
        pendingRelease();
        ServiceManager.getMeetingService().releaseAllCall();
        setActiveMeetingId(ID_INVALID);
        setActiveProjectionId(ID_INVALID);
        finish();
    }

    public void exitCallState() {
        exitCallState(false);
    }

    /**
     * Side effects run only on a real change. MEETING starts the phone state manager, and any
     * non-IDLE state starts the foreground service. IDLE sets device call state 4, stops the
     * foreground service, calls minimize(false) and clears the annotation info pool. For example,
     * IDLE to MEETING starts both the phone state manager and the foreground service.
     */
    public void setCallUiState(CallUiState callUiState) {
        if (mCallUiState != callUiState) {
            YLog.i(TAG, "[CallUiState] change " + mCallUiState + " -> " + callUiState);
            mCallUiState = callUiState;
            if (callUiState == CallUiState.MEETING) {
                PhoneStateManager.getInstance().start();
            }
            if (CallUiState.IDLE == callUiState) {
                DeviceCallStateManager.getInstance().setCallState(4, TAG);
                getMeetingUI().stopForegroundService();
                minimize(false);
                //清除InfoPool数据
                AnnotateService.INSTANCE.clearAnnotateInfoPool();
            } else {
                getMeetingUI().startForegroundService();
            }
        }
    }

    /**
     * Sends the rejection only when both a credential and a non-empty transaction id are present,
     * with no callback; a null intent or a missing field skips it.
     */
    protected void rejectInvitation() {
        if (mCallIntent == null) {
            return;
        }
        CredentialModel credentialModel = mCallIntent.getCredential();
        String invitetransid = mCallIntent.getInvitetransid();
        if (credentialModel != null && !TextUtils.isEmpty(invitetransid)) {
            ServiceManager.getMeetingService().rejectMeetingInvite(credentialModel, invitetransid, null);
        }
    }

    public WhiteboardState getWhiteboardState() {
        return mWhiteboardState;
    }


    public ProjectionState getProjectionState() {

        return mProjectionState;
    }


    public void setUpgradeMeetingId(int upgradeMeetingId) {
        this.mUpgradeMeetingId = upgradeMeetingId;
    }

    public int getUpgradeMeetingId() {
        return this.mUpgradeMeetingId;
    }


    /**
     * Stores without logging or notifying; notifyWhiteboardChanged must follow.
     */
    public void setWhiteboardState(WhiteboardState whiteboardState) {
        if (mWhiteboardState != whiteboardState) {
            mWhiteboardState = whiteboardState;
        }
    }

    /**
     * In MEETING the handler comes from the active meeting id; in every other call UI state it is
     * whatever ServiceManager reports as the active call.
     */
    @Override
    public IMeetingHandler getActiveHandler() {
        switch (mCallUiState) {
            case MEETING:
                //会议
                return ServiceManager.getMeetingService().getMeeting(mActivieMeetingId);
            default:
                return ServiceManager.getActiveCall();
        }
    }

    public void setIsFinishMeetingBySelf(boolean selfFinish) {
        mIsFinishMeetingBySelf = selfFinish;
    }

    public boolean getIsFinishMeetingBySelf() {
        return mIsFinishMeetingBySelf;
    }


    public void nextStep(BaseAbsStep step) {
        nextStep(step, null);
    }

    /**
     * Records the step as current, binds it to this controller and runs it synchronously; the
     * step's result is discarded.
     */
    public <T> void nextStep(BaseAbsStep curStep, T obj) {
        YLog.i(TAG, "nextStep " + curStep + " ,param " + obj);
        this.mCurStep = curStep;
        mCurStep.setController(this);
        mCurStep.execute(obj);
    }

    /**
     * Binds and runs the step like nextStep but returns its result and leaves mCurStep unchanged.
     */
    public <T, Result> Result nextSteps(BaseAbsStep<T, Result> curStep, T obj) {
        YLog.i(TAG, "nextStep " + curStep + " ,param " + obj);
        Result ret;
        curStep.setController(this);
        ret = curStep.execute(obj);
        return ret;
    }

    /**
     * Replaces the intent without the IDLE check that prepared applies.
     */
    public void updateCallIntent(CallIntent callIntent) {
        this.mCallIntent = callIntent;
    }

    /**
     * Pausing and clearing the observer lets the next prepared call create a fresh one. The
     * skip-feedback flag also returns to false for the next call.
     */
    public synchronized void finish() {
        YLog.i(TAG, "finish");
        if (mCallObserver != null) {
            mCallObserver.pause();
            mCallObserver = null;
        }
        mIsSkipFeedbackActivity = false;
    }

    public CallIntent getCallIntent() {
        return mCallIntent;
    }

    public void notifyMeetingFinishChange(int finishReason, String reason) {
        for (CallStateListener stateChangeListener : mStateChangeListeners) {
            stateChangeListener.onMeetingFinishChange(finishReason, reason);
        }
    }

    /**
     * Empty hook.
     */
    public void initMedia() {
    }


    /**
     * Empty hook.
     */
    public void releaseMedia() {
    }
}
