/*
 * Drives the phone call screen for one call, or two when multiple calls are enabled. It keeps the
 * shown call id, the UI state and a per-call intent in step with the call service's handlers. A
 * call enters through prepared, which runs the prepared step chain. setActiveCallId pushes each
 * shown id onto a bounded stack. finish, exitPhoneState and hangupAll remove ids, and finish picks
 * the next call to show from the top of the stack. UI state and active-call changes go out to two
 * listener lists, and camera use is worked out again from every tracked call's session in
 * syncCameraStatus. Ringing calls are also kept in a sparse map so resumeIncoming can reopen their
 * screen.
 */
package com.lanvilio.service.phone;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.device.DeviceCallStateManager;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.camera.PhoneCameraManager;
import com.lanvilio.service.phone.handler.EmptyPhoneHandler;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.layout.PhoneLayoutManager;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.step.PhoneErrorStep;
import com.lanvilio.service.phone.step.PhoneMinimizeStep;
import com.lanvilio.service.phone.step.PhonePreparedStep;
import com.lanvilio.service.phone.ui.IPhoneUIProxy;
import com.lanvilio.service.phone.ui.PhoneUI;
import com.lanvilio.service.phone.utils.ScreenLockUtils;
import com.lanvilio.ylphone.bean.PhoneSession;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylrender.RenderingEngine;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.YppCameraManager;

/**
 * Single shared instance, created on the first getInstance call. Only getInstance and prepared are
 * synchronized, so every other method reads and writes the call stack, maps and state fields
 * without a lock.
 */
public class PhoneUIController extends AbsUIController implements IPhoneUIController {
    public static final String TAG = "PhoneUIController";

    private static PhoneUIController sInstance = null;

    /**
     * A copy-on-write list lets a listener add or remove itself inside a callback: each notify
     * loop walks a snapshot and never throws ConcurrentModificationException.
     */
    protected List<IPhoneUIEventListener> mPhoneUIEventListeners = new CopyOnWriteArrayList<>();

    /**
     * Receives state, mute, incoming, multi-call and finish events. It uses the same snapshot
     * iteration as the UI listener list above.
     */
    private final List<IPhoneStateEventListener> mPhoneStateEventListeners = new CopyOnWriteArrayList<>();
    //当前通话状态
    private PhoneUiState mPhoneUiState = PhoneUiState.IDLE;
    // 当前送显的id
    private int mActivePhoneId = -1;

    // 管理界面的构造
    private final PhoneUI mPhoneUI;

    // IPhoneService -> 通话操作的api
    private final com.lanvilio.service.phone.api.IPhoneService mApi;

    private final IAccountServiceRouter accountServiceRouter;

    /**
     * Created once by prepared and resumed there. finish (when the last id leaves) and hangupAll
     * pause it and set it back to null, so the next prepared builds a fresh one.
     */
    private PhoneLifeObserver mCallObserver;

    /**
     * Ids of the tracked calls, at most getMaxCallsCount of them. pushCallId appends new ids, so
     * peek returns the most recently added id that is still tracked.
     */
    private final Stack<Integer> mCallIds = new Stack<>();

    /**
     * Intent per call id. pushCallId copies the current mCallIntent into it, replaceCallId moves
     * an entry to its new id, and popCallId or clearCallIds drops entries.
     */
    private final Map<Integer, PhoneIntent> mTalkIntentMap = new HashMap<>();

    /**
     * Calls that were ringing when pushed, keyed by id. SparseArray keeps its keys sorted, so
     * keyAt(0) is the smallest ringing id.
     */
    private final SparseArray<IPhoneHandler> mIncomingMap = new SparseArray<>();

    /**
     * Main camera id, read in prepared or set through updateMainCamera. The meeting upgrade checks
     * whether this camera is muted. It stays an empty string until one of those two runs.
     */
    private String mMainCamera = "";

    private PhoneUIController() {
        mPhoneUI = new PhoneUI();
        mApi = PhoneServiceManager.getPhoneService();
        // The account router may come back null. getPhoneSession then uses an empty local name
        // instead of calling it.
        accountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
    }

    public synchronized static PhoneUIController getInstance() {
        if (sInstance == null) {
            sInstance = new PhoneUIController();
        }
        return sInstance;
    }

    /**
     * 当前界面是否是忙碌状态
     */
    @Override
    public boolean isBusy() {
        // Any non-IDLE state counts as busy, including a call that is only ringing in or still
        // dialing out.
        return mPhoneUiState != PhoneUiState.IDLE;
    }

    @Override
    public PhoneUiState getPhoneUiState() {
        return mPhoneUiState;
    }

    public PhoneSession getActivePhoneSession() {
        return getPhoneSession(mActivePhoneId);
    }

    /**
     * Always returns a new PhoneSession. When the service has no handler for phoneId, or the
     * handler has no session, this method sets none of its fields. The active id filled in is the
     * controller's own, not phoneId, so a caller can tell whether the call it asked about is the
     * one on screen.
     */
    public PhoneSession getPhoneSession(int phoneId) {
        PhoneSession phoneSession = new PhoneSession();
        IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(phoneId);
        if (handler != null) {
            CallSession callSession = handler.getSession();
            if (callSession != null) {
                phoneSession.setActiveId(mActivePhoneId);
                phoneSession.setRemoteDisplayName(callSession.getDisplayName());
                phoneSession.setLocalDisplayName(accountServiceRouter != null ? accountServiceRouter.getCurUserName() : "");
                phoneSession.setEnableVideo(callSession.isEnableVideo());
                phoneSession.setEnableAudio(callSession.isEnableAudio());
                phoneSession.setIncoming(callSession.isIncoming());
                phoneSession.setTimeCreate(callSession.getIncomingTime());
                phoneSession.setVideoType(callSession.isEnableVideo());
                phoneSession.setReceivingShare(handler.getIsReceivingShare());
                phoneSession.setNumber(callSession.getNumber());
            }
        }
        return phoneSession;
    }

    @Override
    public synchronized void prepared(PhoneIntent mCallIntent) {
        // Sets the inherited intent before anything else. pushCallId copies this field into the
        // per-call map when the new call's id is first made active, so a stale intent here would
        // be stored for the new call.
        this.mCallIntent = mCallIntent;
        // A second call arriving while one is in progress reuses the existing observer instead of
        // starting another.
        if (mCallObserver == null) {
            mCallObserver = new PhoneLifeObserver(this);
            mCallObserver.resume();
        }
        mIsSkipFeedbackActivity = false;
        mReleasable.setRelease(false);
        // The main camera id is captured again for every prepared call.
        mMainCamera = YppCameraManager.getInstance().getMainCameraId();
        YLog.i(TAG, "prepared MainCamera " + mMainCamera);
        nextStep(new PhonePreparedStep(), mCallIntent);
    }

    public void finish(int callId) {
        YLog.i(TAG, "finish id:" + callId);
        // The finished id is removed first, so the stack holds only the remaining calls when the
        // next one is chosen.
        popCallId(callId);
        //判断是否存在另外一路通话——>需要取决于通话流程——>那么直接进入到另外一路通话。
        if (!mCallIds.isEmpty()) {
            // With ids [5, 7] and 7 finishing, the stack becomes [5] and 5 is chosen. Because
            // pushCallId appends, the top is the most recently added remaining call.
            int nextId = mCallIds.peek();
            YLog.i(TAG, "call stack is not empty,and the next call id :" + nextId);
            IPhoneHandler nextHandler = mApi.getHandler(nextId);
            CallState state = nextHandler.getSession().getState();
            YLog.i(TAG, "the call id:" + nextId + "' call state is " + state);
            PhoneUiState uiState = PhoneUiState.IDLE;
            // Maps the remaining call's state onto a screen state. For example, RINGING maps to
            // PHONE_INCOMING with no device state change, and TALKING maps to PHONE_ESTABLISH and
            // sets device call state 0.
            switch (state) {
                case CONNECTING:
                case RINGBACK:
                    uiState = PhoneUiState.PHONE_OUTGOING;
                    DeviceCallStateManager.getInstance().setCallState(3, PhoneUIController.TAG);
                    break;
                case RINGING:
                    uiState = PhoneUiState.PHONE_INCOMING;
                    break;
                case TALKING:
                    uiState = PhoneUiState.PHONE_ESTABLISH;
                    DeviceCallStateManager.getInstance().setCallState(0, PhoneUIController.TAG);
                    break;
                case ANSWERING:
                    uiState = PhoneUiState.PHONE_ANSWERING;
                    break;
                case FINISHING:
                    // 直接进入到通话界面，此时可能出现两路通话都在挂断
                    uiState = PhoneUiState.PHONE_ESTABLISH;
                    DeviceCallStateManager.getInstance().setCallState(0, PhoneUIController.TAG);
                    break;
                default:
            }
            // A state with no case above (IDLE stays) means the remaining call is dropped as well.
            // The active id then becomes -1 and the screen goes IDLE through setPhoneUiState.
            if (uiState == PhoneUiState.IDLE) {
                YLog.w(TAG, "the " + nextId + "' call is dirty,and drop");
                popCallId(nextId);
                nextId = -1;
            }
            setActiveCallId(nextId);
            setPhoneUiState(uiState);
        } else {
            // When no calls remain, only the observer is stopped here. Moving the UI state to IDLE
            // is left to callers such as exitPhoneState.
            if (mCallObserver != null) {
                mCallObserver.pause();
                mCallObserver = null;
            }
        }
    }

    public void notifyIncomingChange(int callId, boolean isIncoming) {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            l.onIncomingChange(callId, isIncoming);
        }
    }

    public void notifyMultiCallChange(boolean isMulti) {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            l.onMultiCallChange(isMulti);
        }
    }

    public void notifyActiveIdChange(int callId) {
        for (IPhoneUIEventListener l : mPhoneUIEventListeners) {
            l.onActiveCallChange(callId);
        }
    }

    @Override
    public void exitPhoneState(int callId, BizCodeModel model) {
        YLog.i(TAG, "exitPhoneState: " + callId + "///" + mCallIds);
        // finish may already have switched the active id to the remaining call. The check below
        // therefore reads the active id after that switch, and the error step runs only when
        // callId is still the active id.
        finish(callId);
        //如果当前的要退出的通话界面就是当前显示的用户通话界面
        int activeCallId = getActiveCallId();

        if (callId == activeCallId) {
            handlePhoneFinish(model);
        } else {
            YLog.w(TAG, "onFinish unexpected cid:" + callId + ",active id:" + activeCallId);
        }

        // removeElement takes an Object, so the boxed id removes the matching value rather than an
        // index.
        if (mCallIds.contains(callId)) {
            mCallIds.removeElement(callId);
        }

        // The screen goes IDLE only once no tracked call is left. This also triggers un-minimize,
        // stopping the state manager and releasing the proximity wakelock.
        if (mCallIds.isEmpty()) {
            setPhoneUiState(PhoneUiState.IDLE);
        }
    }

    /**
     * 通话结束并且处理错误code
     */
    private void handlePhoneFinish(BizCodeModel bizCodeModel) {
        // The business code is wrapped in the error step's parameters, and the step chain decides
        // what the user sees for it.
        PhoneErrorStep.Params params = new PhoneErrorStep.Params();
        params.setBizCodeModel(bizCodeModel);
        nextStep(new PhoneErrorStep(), params);
    }

    @Override
    public void updateCallIntent(PhoneIntent intent) {
        // With a call on screen, the intent is stored only for that call id. The base field is
        // updated only when no call is active (id -1).
        if (mActivePhoneId != -1) {
            mTalkIntentMap.put(mActivePhoneId, intent);
        } else {
            super.updateCallIntent(intent);
        }
    }

    @Override
    public String getMainCamera() {
        return mMainCamera;
    }

    void updateMainCamera(String cameraName) {
        mMainCamera = cameraName;
    }

    @Override
    public PhoneIntent getCallIntent() {
        // Prefers the active call's own intent. When no call is active, or its map entry is
        // missing, it falls back to the base field.
        if (mActivePhoneId != -1) {
            PhoneIntent callIntent = mTalkIntentMap.get(mActivePhoneId);
            if (callIntent != null) {
                return callIntent;
            }
        }
        return super.getCallIntent();
    }

    @Override
    public PhoneIntent getCallIntent(int callId) {
        // No fallback here: an id that is not tracked gives null.
        return mTalkIntentMap.get(callId);
    }

    @Override
    public void addPhoneUIEventListener(IPhoneUIEventListener listener) {
        // The contains check keeps a listener from being registered twice and so from receiving
        // each event twice.
        if (!mPhoneUIEventListeners.contains(listener)) {
            mPhoneUIEventListeners.add(listener);
        }
    }

    @Override
    public void removePhoneUIEventListener(IPhoneUIEventListener listener) {
        mPhoneUIEventListeners.remove(listener);
    }

    @Override
    public void addPhoneStateEventListener(IPhoneStateEventListener listener) {
        if (!mPhoneStateEventListeners.contains(listener)) {
            mPhoneStateEventListeners.add(listener);
        }
    }

    @Override
    public void removePhoneStateEventListener(IPhoneStateEventListener listener) {
        mPhoneStateEventListeners.remove(listener);
    }

    @Override
    public IPhoneHandler getActiveHandler() {
        // For id -1, or any id the service returns no handler for, a new EmptyPhoneHandler is
        // returned. Callers can then invoke handler methods without a null check.
        IPhoneHandler handler = mApi.getHandler(mActivePhoneId);
        if (handler == null) {
            return new EmptyPhoneHandler();
        }
        return handler;
    }

    @Override
    public IPhoneHandler getHandler(int callId) {
        IPhoneHandler handler = mApi.getHandler(callId);
        if (handler == null) {
            return new EmptyPhoneHandler();
        }
        return handler;
    }

    @Override
    public void openCamera(Activity activity, CallBack<Void, BizCodeModel> callBack) {
        YLog.i(TAG, "openCamera " + mPhoneUiState);
        // Acts only during a call. Without camera permission it turns self video off before asking
        // for permission. The user must trigger this again once permission is granted, because
        // nothing turns video back on here.
        if (mPhoneUiState != PhoneUiState.IDLE) {
            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                selfVideoOn(false);
                PermissionHelper.requestPermissions(activity, PermissionHelper.PermissionModelFactory.CAMERA);
                return;
            }
            selfVideoOn(true);
        }
    }

    @Override
    public void openMic(Activity activity, CallBack<Void, BizCodeModel> callBack, boolean isCalling) {
        // Acts only during a call. Without audio permission, the active call is muted before the
        // request, so it never runs unmuted while the mic is unavailable.
        if (mPhoneUiState != PhoneUiState.IDLE) {
            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
                IPhoneHandler phoneHandler = getActiveHandler();
                phoneHandler.mute(callBack);
                PermissionHelper.requestPermissions(activity, PermissionHelper.PermissionModelFactory.AUDIO);
                return;
            }
            // Audio capture is started explicitly only when isCalling is true. The unmute below
            // runs either way.
            if (isCalling) {
                YppAudioManager.getInstance().startAudioCapture();
            }
            IPhoneHandler phoneHandler = getActiveHandler();
            phoneHandler.unMute(callBack);
        }
    }

    @Override
    public int getMaxCallsCount() {
        // Returns 1 when the config disables multiple calls, otherwise 2. This cap limits
        // pushCallId and drives getAnotherActivePhoneId and isInMaxCallsCount.
        if (!PhoneConfig.isEnableSupportMultipleCalls()) {
            return 1;
        }
        return 2;
    }

    /**
     * Does nothing without camera permission or when idle. Otherwise the flag goes unchanged to
     * updateCameraShow: syncCameraStatus passes true when no call needs local capture and false
     * when one does.
     */
    public void openCameraByAvailable(boolean isEnable) {
        if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            return;
        }
        if (mPhoneUiState != PhoneUiState.IDLE) {
            PhoneCameraManager.getInstance().updateCameraShow(isEnable);
        }
    }

    /**
     * Switches the active call's video first, then passes the negated flag to the camera view.
     * Turning video on therefore calls updateCameraShow(false), matching the convention of
     * openCameraByAvailable.
     */
    public void selfVideoOn(boolean isSelfVideoOn) {
        if (isSelfVideoOn) {
            getActiveHandler().setVideoOn(null);
        } else {
            getActiveHandler().setVideoOff(null);
        }
        PhoneCameraManager.getInstance().updateCameraShow(!isSelfVideoOn);
    }

    public IPhoneUIProxy getUIProxy() {
        return mPhoneUI.getProxy();
    }

    @Override
    public boolean isSkipFeedbackActivity() {
        return mIsSkipFeedbackActivity;
    }

    @Override
    public <Proxy extends IPhoneUIProxy> void setUIProxy(Proxy proxy) {
        mPhoneUI.setProxy(proxy);
    }

    /**
     * Ignores a repeated state, so the side effects and listener notification happen only on a
     * real change.
     */
    public void setPhoneUiState(PhoneUiState state) {
        if (mPhoneUiState != state) {
            YLog.i(TAG, "[PhoneState] change " + mPhoneUiState + " -> " + state);
            mPhoneUiState = state;

            if (state == PhoneUiState.PHONE_ESTABLISH) {
                // Entering an established call starts the phone state manager.
                PhoneStateManager.getInstance().start();
            } else if (state == PhoneUiState.IDLE) {
                // Leaving the call restores a minimized window before the state manager stops.
                minimize(false);
                PhoneStateManager.getInstance().stop();
                //通话界面结束时释放距离传感器wakelock
                ScreenLockUtils.getInstance().releaseProximityWakelock();
            }
            notifyPhoneStateChange();
        }

    }

    @Override
    public int getActiveCallId() {
        return mActivePhoneId;
    }

    /**
     * Runs only on a real change. It updates the service's active call and adds the id to the
     * stack, which pushCallId skips for -1, a duplicate or a full stack. It then works out the
     * camera again and tells UI listeners.
     */
    public void setActiveCallId(int activeCallId) {
        if (mActivePhoneId != activeCallId) {
            RenderingEngine.getInstance().clearBufferInputs();
            YLog.i(TAG, "ActivePhoneId " + mActivePhoneId + " -> " + activeCallId);

            mActivePhoneId = activeCallId;
            mApi.setActiveCall(activeCallId);
            pushCallId(mActivePhoneId);
            syncCameraStatus();
            notifyActivePhoneChange();
        }
    }

    @Override
    public boolean hasInTalking() {

        boolean inTalking = false;

        if (!mCallIds.isEmpty()) {
            // Walks a copy of the stack and returns true as soon as any tracked call with a
            // session is TALKING. Calls without a session are skipped.
            Stack<Integer> cStack = getCallIds();
            for (int cid : cStack) {
                IPhoneHandler handler = mApi.getHandler(cid);
                CallSession session = handler.getSession();
                if (session == null) {
                    continue;
                }
                if (session.getState() == CallState.TALKING) {
                    inTalking = true;
                    break;
                }
            }
        }
        return inTalking;
    }

    @Override
    public boolean hasOutgoing() {

        boolean hasOutRBC = false;

        if (!mCallIds.isEmpty()) {
            // Returns true when any tracked call is still dialing out, that is in RINGBACK or
            // CONNECTING.
            Stack<Integer> cStack = getCallIds();
            for (int cid : cStack) {
                IPhoneHandler handler = mApi.getHandler(cid);
                CallSession session = handler.getSession();
                if (session == null) {
                    continue;
                }
                if (session.getState() == CallState.RINGBACK || session.getState() == CallState.CONNECTING) {
                    hasOutRBC = true;
                    break;
                }
            }
        }
        return hasOutRBC;
    }

    @Override
    public boolean isInMaxCallsCount() {
        YLog.i(TAG, "getMaxCallsCount: " + getMaxCallsCount());
        // For example, with a cap of 2 and ids [5, 7] tracked, this returns true, so no further
        // call fits.
        return mCallIds.size() >= getMaxCallsCount();
    }

    @Override
    public boolean isMultiCalls() {
        // More than one id on the stack means two calls are held at once.
        return mCallIds.size() > 1;
    }

    @Override
    public Stack<Integer> getCallIds() {
        // Returns a copy, so callers can loop over it while popCallId changes the real stack.
        Stack<Integer> cIds = new Stack<>();
        cIds.addAll(mCallIds);
        return cIds;
    }

    /**
     * 不接受呼叫进来的电话
     * 忙的时候走此流程
     */
    public void ignoreIncomingCall() {
        // Iterates a copy because popCallId removes ids from the real stack during the loop. Only
        // local tracking of ringing calls is dropped; no hangup is sent from here.
        if (!mCallIds.isEmpty()) {
            Stack<Integer> cStack = getCallIds();
            for (int cid : cStack) {
                IPhoneHandler handler = mApi.getHandler(cid);
                CallSession session = handler.getSession();
                if (session == null) {
                    continue;
                }
                if (session.getState() == CallState.RINGING) {
                    YLog.i(TAG, "ignoreIncomingCall:" + cid);
                    popCallId(cid);
                }
            }
        }
    }

    /**
     * Ignores -1, an id already present, and any id once the stack is at the cap. An accepted id
     * also gets the current intent, a layout session, incoming tracking if it is ringing, and a
     * multi-call notice.
     */
    void pushCallId(Integer callId) {
        if (callId == -1 || mCallIds.contains(callId) || mCallIds.size() >= getMaxCallsCount()) {
            return;
        }
        mCallIds.add(callId);
        mTalkIntentMap.put(callId, mCallIntent);
        PhoneLayoutManager.INSTANCE.addLayoutSession(callId, getHandler(callId).getCurrentLayoutHandler());
        addCallIdForIncoming(callId);
        notifyAnotherIdExistOrNot();
    }

    /**
     * Only a handler whose status is RINGING at push time is recorded and announced as incoming.
     */
    void addCallIdForIncoming(int incomingId) {
        IPhoneHandler handler = getHandler(incomingId);
        if (handler != null && handler.getStatus() == CallState.RINGING) {
            mIncomingMap.put(incomingId, handler);
            YLog.i(TAG, "Notify incoming event id = " + incomingId);
            notifyIncomingChange(incomingId, true);
        }
    }

    /**
     * Announces the cancel even when the id was never in the map, so listeners may receive a false
     * for a non-ringing call.
     */
    void removeCallIdForIncoming(int removeIncomingId) {
        mIncomingMap.remove(removeIncomingId);
        YLog.i(TAG, "Notify incoming event id = " + removeIncomingId + " cancel.");
        notifyIncomingChange(removeIncomingId, false);
    }

    void notifyAnotherIdExistOrNot() {
        // Fewer than two ids means a single call. For example, [5] sends false and [5, 7] sends
        // true.
        if (mCallIds.size() < 2) {
            notifyMultiCallChange(false);
        } else {
            notifyMultiCallChange(true);
        }
    }

    /**
     * 获取另一路活跃的callid
     */
    public int getAnotherActivePhoneId() {
        // Gives -1 until the stack is full. With a cap of 2, ids [5, 7] and 5 active, it returns
        // 7. With only [5] it returns -1.
        if (mCallIds.size() < getMaxCallsCount()) {
            return -1;
        }
        for (Integer callId : mCallIds) {
            // mActivePhoneId is an int, so the boxed id is unboxed and the two are compared by
            // value, not by reference.
            if (callId != mActivePhoneId) {
                return callId;
            }
        }
        return -1;
    }

    /**
     * 获取另一路通话api
     */
    public IPhoneHandler getAnotherPhoneHandler() {
        return getHandler(getAnotherActivePhoneId());
    }

    /**
     * 切换ui显示状态
     */
    public void exchangeUIState() {
        YLog.i(TAG, "Before exchangeUIState current id is " + mActivePhoneId + " ,new id is " + getAnotherActivePhoneId());
        // The old id is kept so that a change can be reported after the UI update.
        int tempId = mActivePhoneId;
        // When no other id qualifies, -1 is passed and the active id is cleared. getHandler then
        // supplies an EmptyPhoneHandler if the service returns null.
        setActiveCallId(getAnotherActivePhoneId());
        IPhoneHandler activeHandler = getHandler(mActivePhoneId);
        YLog.i(TAG, "ExchangeUIState current id is " + mActivePhoneId + " ,new ui state will be " + activeHandler.getStatus());
        // The screen is chosen from the newly active call's status: RINGING shows the incoming UI,
        // while TALKING, CONNECTING or RINGBACK shows the call window. Each one is shown only if
        // the UI state actually changes.
        if (activeHandler.getStatus() == CallState.RINGING) {
            if (mPhoneUiState != PhoneUiState.PHONE_INCOMING) {
                setPhoneUiState(PhoneUiState.PHONE_INCOMING);
                notifyPhoneStateChange();
                mPhoneUI.showPhoneInComingUI();
            }
        } else if (activeHandler.getStatus() == CallState.TALKING) {
            if (mPhoneUiState != PhoneUiState.PHONE_ESTABLISH) {
                setPhoneUiState(PhoneUiState.PHONE_ESTABLISH);
                notifyPhoneStateChange();
                mPhoneUI.showPhoneCallWindow();
            }
        } else if (activeHandler.getStatus() == CallState.CONNECTING || activeHandler.getStatus() == CallState.RINGBACK) {
            if (mPhoneUiState != PhoneUiState.PHONE_OUTGOING) {
                setPhoneUiState(PhoneUiState.PHONE_OUTGOING);
                notifyPhoneStateChange();
                mPhoneUI.showPhoneCallWindow();
            }
        }
        // UI listeners get this notice only when the switch actually moved the active id.
        if (tempId != mActivePhoneId) {
            YLog.i(TAG, "After exchangeUIState old id is " + tempId + " ,new id is " + mActivePhoneId);
            notifyActiveIdChange(mActivePhoneId);
        }
    }

    /**
     * callId is an Integer, so Stack.remove takes the Object overload and removes by value.
     * Passing an int would remove by index instead.
     */
    void popCallId(Integer callId) {
        mCallIds.remove(callId);
        mTalkIntentMap.remove(callId);
        PhoneLayoutManager.INSTANCE.removeLayoutSession(callId);
        removeCallIdForIncoming(callId);
        // With a cap of 2, going from [5, 7] to [5] sends false. With a cap of 1, any pop leaves
        // the stack under the cap and also sends false.
        if (mCallIds.size() < getMaxCallsCount()) {
            notifyMultiCallChange(false);
        }
    }

    void replaceCallId(Integer oldId, Integer newId) {
        // Keeps the call's position in the stack and moves its intent to the new id. The old map
        // entry is removed even when there was no intent to move.
        int index = mCallIds.indexOf(oldId);
        PhoneIntent phoneIntent = mTalkIntentMap.get(oldId);
        if (phoneIntent != null) {
            mTalkIntentMap.put(newId, phoneIntent);
        }
        mTalkIntentMap.remove(oldId);
        if (index != -1) {
            mCallIds.set(index, newId);
        }
        PhoneLayoutManager.INSTANCE.updateLayoutSession(oldId, newId);
    }

    /**
     * Only the id stack and the intent map are emptied here.
     */
    void clearCallIds() {
        mCallIds.clear();
        mTalkIntentMap.clear();
    }

    public void notifyPhoneStateChange() {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            l.onPhoneStateChange(mPhoneUiState);
        }
    }

    private void notifyActivePhoneChange() {
        for (IPhoneUIEventListener l : mPhoneUIEventListeners) {
            l.onActiveCallChange(mActivePhoneId);
        }
    }

    public void notifyActivePhoneInfoChange(boolean isMute) {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            l.onPhoneMuteChange(mActivePhoneId, isMute);
        }
    }

    /**
     * 最小化通话界面
     *
     * @param minimize 期望值
     * @return 操作结果
     */
    @Override
    public boolean minimize(boolean minimize) {
        // A request matching the current value returns that value at once. For example,
        // minimize(false) while not minimized returns false without running the step.
        if (minimize == mMinimize) {
            return mMinimize;
        }
        // The target value is set before the step runs, so the step and anything it calls already
        // see the requested state. Afterwards it is confirmed, or reversed if the step fails.
        mMinimize = minimize;
        boolean isSuccess = nextStep(new PhoneMinimizeStep(), minimize);
        if (isSuccess) {
            mMinimize = minimize;
        } else {
            mMinimize = !minimize;
        }
        for (IPhoneUIEventListener l : mPhoneUIEventListeners) {
            l.onPhoneWindowMinimizeChange(mMinimize);
        }

        return isSuccess;
    }

    /**
     * 本地hold 后需要同步摄像头状态
     */
    public void onPhoneHoldChange(int callId) {
        // A local hold changes camera use only for a video call, so audio-only calls skip the
        // camera update.
        CallSession session = mApi.getHandler(callId).getSession();
        if (session != null && session.isEnableVideo()) {
            syncCameraStatus();
        }
    }

    /**
     * 远程 hold 后同步摄像头状态
     */
    public void onPhoneRemoteHoldChange(int callId) {
        // Same rule as the local hold: only a session with video enabled makes the camera state
        // get worked out again.
        CallSession session = mApi.getHandler(callId).getSession();
        if (session != null && session.isEnableVideo()) {
            syncCameraStatus();
        }
    }

    /**
     * 根据各路通话的视频状态同步本地摄像头
     * 有一路通话中的视频通话，且未被hold、正在采集视频并且摄像头可用时，打开摄像头
     */
    @Override
    public void syncCameraStatus() {
        // With no tracked calls, openCameraByAvailable(true) is asked for directly. It still does
        // nothing unless permission is granted and a call is in progress.
        if (mCallIds.isEmpty()) {
            openCameraByAvailable(true);
            return;
        }
        boolean onlyAudio = true;
        boolean hasVideo = false;
        YLog.i(TAG, "syncCameraStatus ids:" + Arrays.toString(mCallIds.toArray()));

        Stack<Integer> cStack = getCallIds();
        for (int cid : cStack) {
            IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(cid);
            if (handler instanceof EmptyPhoneHandler) {
                YLog.w(TAG, "syncCameraStatus handlerGroup is empty:" + cid);
                continue;
            }

            CallSession session = handler.getSession();
            YLog.i(TAG, "syncCameraStatus id:" + cid + ",CallSession:" + session);
            // Only talking video calls count. Anything else leaves both flags as they are.
            if (session == null || !session.isEnableVideo() || session.getState() != CallState.TALKING) {
                continue;
            }
            hasVideo = true;
            // A held call, or one not capturing video, still counts as video but does not need the
            // camera.
            if (session.isHoldByLocal() || session.isHoldByRemote() || !session.isVideoCapture()) {
                continue;
            }
            // When the camera cannot be used, portrait mode is turned off for this call instead.
            // For example, with id 5 held and id 7 talking, capturing and the camera available,
            // onlyAudio becomes false.
            if (isCameraAvailable()) {
                onlyAudio = false;
            } else {
                handler.enableVideoPortraitMode(false);
            }
        }

        // Nothing changes when no talking video call exists. Otherwise the camera view is told
        // whether some call needs local capture; capture is requested only with camera permission.
        if (hasVideo) {
            if (onlyAudio) {
                if (mPhoneUiState != PhoneUiState.IDLE) {
                    openCameraByAvailable(true);
                }
            } else {
                if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
                    openCameraByAvailable(false);
                }
            }
        }
    }

    private boolean isCameraAvailable() {
        // A minimized call window counts as foreground even when no activity is visible. All three
        // conditions must hold.
        boolean isFrontGround = ActivityStackManager.getInstance().hasVisibleActivity() || isMinimize();
        boolean isGrantPermission = PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA);
        boolean hasAvailableDevice = YppCameraManager.getInstance().hasAvailableCamera();
        boolean result = isFrontGround && isGrantPermission && hasAvailableDevice;
        YLog.i(TAG, "isCameraAvailable " + result + " ,isFrontGround " + isFrontGround + " ,isGrantPermission " + isGrantPermission + ",hasAvailableDevice " + hasAvailableDevice);
        return result;
    }

    public void pickup(boolean isCamera) {
        // Records whether the call is picked up as audio only, and stores the choice in the
        // current intent before the active call is answered with or without camera.
        CallSession session = getActiveHandler().getSession();
        if (session != null) {
            session.setAudioPick(!isCamera);
        }
        getCallIntent().setOpenCamera(isCamera);
        IPhoneHandler phoneHandler = getActiveHandler();
        phoneHandler.answer(isCamera);
    }

    /**
     * 挂断所有的通话
     */
    @Override
    public void hangupAll() {

        for (int cid : mCallIds) {
            YLog.i(TAG, "hangup current id :" + cid);
            IPhoneHandler handler = mApi.getHandler(cid);
            handler.hangup();
        }
        // Going IDLE first un-minimizes, stops the state manager and releases the proximity
        // wakelock while the ids are still tracked.
        setPhoneUiState(PhoneUiState.IDLE);
        // The calls' disconnects arrive after the active id is cleared and the life observer paused
        // below, so the partner device service hears here that all is idle.
        DeviceCallStateManager.getInstance().setCallState(4, TAG);
        clearCallIds();
        // pushCallId ignores -1. syncCameraStatus then sees an empty stack and calls
        // openCameraByAvailable(true), which does nothing because the state is already IDLE.
        setActiveCallId(-1);
        if (mCallObserver != null) {
            mCallObserver.pause();
            mCallObserver = null;
        }
    }

    /**
     * 挂断所有进行中的通话（除去处于呼叫中状态)
     */
    public void hangUpAllTalkingNotIncoming() {
        for (int cid : mCallIds) {
            YLog.i(TAG, "hangup current id :" + cid);
            IPhoneHandler handler = mApi.getHandler(cid);
            // Every tracked call not RINGING or FINISHING is hung up, so calls that are still
            // ringing in stay alive.
            if (handler.getStatus() == CallState.TALKING
                    || handler.getStatus() == CallState.CONNECTING
                    || handler.getStatus() == CallState.RINGBACK
                    || handler.getStatus() == CallState.ANSWERING) {
                handler.hangup();
            }
        }
    }

    /**
     * 挂断所有正在连接中的通话
     */
    public void hangupOtherInConnection() {
        for (int cid : mCallIds) {
            IPhoneHandler handler = mApi.getHandler(cid);
            // Only outgoing calls still dialing out are hung up. Talking and ringing calls are
            // left alone.
            if (handler.getStatus() == CallState.RINGBACK
                    || handler.getStatus() == CallState.CONNECTING) {
                YLog.i(TAG, "hangup current id :" + cid);
                handler.hangup();
            }
        }
    }

    @Override
    public void p2pUpgradeToMeetingWithProjectionInTalking() {
        PhoneUIController phoneUIController = PhoneUIController.getInstance();
        PhoneUiState phoneUiState = phoneUIController.getPhoneUiState();
        // The upgrade is attempted only while a call is established.
        if (phoneUiState == PhoneUiState.PHONE_ESTABLISH) {
            IMeetingUIRouter mMeetingRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
            IAccountServiceRouter iAccountServiceRouter = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            YLog.i(TAG, "phone calling and receive projection, prepare upgrade to meeting ");
            // The mute state arrives asynchronously, so the meeting router is called only from the
            // success callback.
            PhoneServiceManager.getPhoneService().getActiveCall().isMute(new CallBack<Boolean, BizCodeModel>() {
                @Override
                public void onSuccess(Boolean mute) {
                    if (mMeetingRouter != null) {
                        String name = iAccountServiceRouter != null ? iAccountServiceRouter.getCurUserName() : "";
                        boolean isMicOn = !mute;
                        boolean isCameraOn = !YppCameraManager.getInstance().isCameraMute(mMainCamera);
                        // The active id is read inside the callback, so it reflects the call on
                        // screen when the mute query returns.
                        int phoneActiveCallId = PhoneUIController.getInstance().getActiveCallId();
                        YLog.i(TAG, "phone calling and receive projection, call meeting api updateMeetingFromP2PByProjection ");
                        mMeetingRouter.updateMeetingAndProjectionFromPhone(AppWrapper.getApp(),phoneActiveCallId, name, isMicOn, isCameraOn);
                    }
                }

                @Override
                public void onFailure(BizCodeModel error) {
                    super.onFailure(error);
                }
            });
        }
    }

    @Override
    public List<Integer> getAvailableIncomingEvent() {
        List<Integer> callIds = new ArrayList<>();
        // Keys come out in SparseArray order, which is ascending call id.
        for (int i = 0; i < mIncomingMap.size(); i++) {
            callIds.add(mIncomingMap.keyAt(i));
        }
        return callIds;
    }

    public void notifyPhoneFinishChange(int errorCode, String errorMsg) {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            // This overload reports the finish against the current active call id.
            l.onPhoneFinishChange(getActiveCallId(), errorCode, errorMsg);
        }
    }

    public void notifyPhoneFinishChange(int callId, int errorCode, String errorMsg) {
        for (IPhoneStateEventListener l : mPhoneStateEventListeners) {
            l.onPhoneFinishChange(callId, errorCode, errorMsg);
        }
    }

    public void resumeIncoming() {
        if (mIncomingMap.size() > 0) {
            // Only the smallest ringing id is reopened.
            resumeIncoming(mIncomingMap.keyAt(0));
        }
    }

    private void resumeIncoming(int cid) {
        YLog.i(TAG, "Resume incoming cid: " + cid);
        ActivityStackManager stackManager = ActivityStackManager.getInstance();
        Activity activity = stackManager.getTopActivity();
        // When the app has exited, it is restarted and the application context is used, because
        // the top activity cannot be used to start the screen.
        if (stackManager.hasExitApp()) {
            YLog.i(TAG, "Launch StartActivity ");
            ActivityStackManager.restartApp(AppWrapper.getApp());
            incoming(AppWrapper.getApp(), cid);
        } else {
            YLog.i(TAG, "start CallActivity from " + activity);
            incoming(activity, cid);
        }
        // The device call state is set to 1 after the incoming screen has been prepared.
        DeviceCallStateManager.getInstance().setCallState(1, PhoneUIController.TAG);
        YLog.i(TAG, "start CallActivity: " + DeviceCallStateManager.getInstance().getCallState());
    }

    private void incoming(Context context, int id) {
        // Builds an incoming intent with mic on and camera off. Camera and mic availability are
        // taken from current permissions, not from the call.
        PhoneIntent callIntent = new PhoneIntent();
        callIntent.setCallType(6);
        callIntent.setIncomingId(id);
        callIntent.setOpenMic(true);
        callIntent.setOpenCamera(false);
        callIntent.setImageCapture(true);
        callIntent.setCameraAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA));
        callIntent.setMicAvailable(PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO));
        startCallActivity(context, callIntent);
    }

    private void startCallActivity(Context context, PhoneIntent callIntent) {
        // The skip-preview setting is applied before the intent reaches prepared, which drives the
        // rest of the screen flow.
        if (PhoneManager.getInstance().getSkipPreviewEnable()) {
            callIntent.setSkipPreview(true);
        }
        getInstance().prepared(callIntent);
    }
}
