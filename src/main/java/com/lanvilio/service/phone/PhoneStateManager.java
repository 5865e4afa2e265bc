/*
 * Mutes the app's calls while the device reports the audio as occupied or a system call is active,
 * and unmutes them when the audio is released. start registers a device listener and a phone-state
 * listener, and mutes at once if a system call is already up; stop unregisters both, and finalize
 * also calls stop. Muting walks every call id held by PhoneUIController and fetches each handler
 * from PhoneServiceManager. Under a uc build it may hold the call, then it sets a microphone state
 * code, and a toast then tells the user the microphone is taken.
 */
package com.lanvilio.service.phone;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.phone.handler.IPhoneHandler;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

import java.util.Stack;

import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class PhoneStateManager {
    private final static String TAG = "PhoneStateManager";
    private static PhoneStateManager mPhoneStateManager;
    /**
     * Keeps start from registering the listeners twice; stop clears it so start can register them
     * again.
     */
    private boolean bStart = false;

    private final IPhoneStateEventListener phoneStateListener = new PhoneStateEventListenerAdapter() {
        @Override
        public void onPhoneStateChange(PhoneUiState uiState) {
            super.onPhoneStateChange(uiState);
            // A call that becomes established while a system call is active is muted at once, so
            // calls set up during a system call start muted too.
            if (uiState == PhoneUiState.PHONE_ESTABLISH && isOnSystemCall()) {
                muteTalk();
            }
        }
    };

    private final IDeviceChangeListener mediaListener = new DeviceChangeListener() {
        @Override
        public void onAudioOccupyChange(boolean occupied) {
            if (occupied) {
                muteTalk();
            } else {
                unMuteTalk();
            }
        }

        @Override
        public void onBluetoothDeviceConnectFailed() {
            // The bluetooth failure toast appears only while the phone UI is busy.
            if (PhoneUIController.getInstance().isBusy()) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.common.media.R.string.tk_bluetooth_connect_fail);
            }
        }
    };

    private void muteTalk() {
        // Nothing happens while the UI state is IDLE or the active call id is -1, and in those
        // cases no toast is shown either.
        if (!PhoneUiState.IDLE.equals(PhoneUIController.getInstance().getPhoneUiState())) {
            if (PhoneUIController.getInstance().getActiveCallId() == -1) {
                YLog.w(TAG, "muteTalk ID_INVALID");
                return;
            }
            Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
            final boolean isOnSystemCall = isOnSystemCall();
            for (int callId : callIds) {
                IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(callId);
                // Only when isUc is true, calls not already held locally are also put on hold.
                if (BuildConfigInfo.getInstance().isUc()) {
                    CallSession session = handler.getSession();
                    if (session != null && !session.isHoldByLocal()) {
                        handler.hold();
                    }
                }
                // State 1 is set when a system call is active and 2 otherwise; unMuteTalk sets 0.
                if (isOnSystemCall) {
                    handler.setMicrophoneState(1);
                } else {
                    handler.setMicrophoneState(2);
                }
            }
            if (AppWrapper.getApp() != null) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.common.media.R.string.tk_mic_be_occupied);
            }
        }
    }

    private void unMuteTalk() {
        // Unlike muteTalk, this runs for every call id with no UI-state or active-id check and
        // shows no toast.
        Stack<Integer> callIds = PhoneUIController.getInstance().getCallIds();
        for (int callId : callIds) {
            IPhoneHandler handler = PhoneServiceManager.getPhoneService().getHandler(callId);
            handler.setMicrophoneState(0);
        }
    }

    public static PhoneStateManager getInstance() {
        if (mPhoneStateManager == null) {
            mPhoneStateManager = new PhoneStateManager();
        }
        return mPhoneStateManager;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        stop();
    }

    public void start() {
        if (bStart) {
            return;
        }
        bStart = true;
        YLog.i(TAG, "start");
        DeviceManager.getInstance().addDeviceListener(mediaListener);
        PhoneUIController.getInstance().addPhoneStateEventListener(phoneStateListener);

        //如果打开app时系统电话已经建立，需要代理声音占用
        if (isOnSystemCall()) {
            muteTalk();
        }
    }

    public void stop() {
        YLog.i(TAG, "stop");
        DeviceManager.getInstance().removeDeviceListener(mediaListener);
        PhoneUIController.getInstance().removePhoneStateEventListener(phoneStateListener);
        bStart = false;
    }

    public static boolean isOnSystemCall() {
        return DeviceManager.getInstance().isOnSystemCall();
    }
}
