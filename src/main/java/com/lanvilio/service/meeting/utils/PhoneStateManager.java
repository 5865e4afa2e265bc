/*
 * Mutes the local microphone in the active meeting when a system call or another user takes the
 * audio device, and resets that meeting's microphone state when the device is released. start
 * registers a device listener and a meeting-state listener and mutes at once if a system call is
 * already running; stop removes both. muteTalk records which meeting it acted on so that
 * unMuteTalk resets that same meeting.
 */
package com.lanvilio.service.meeting.utils;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.R;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingHandlerWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import org.lanvilio.deviceservice.listener.DeviceChangeListener;
import org.lanvilio.deviceservice.listener.IDeviceChangeListener;
import org.lanvilio.deviceservice.manager.DeviceManager;

public class PhoneStateManager {
    private static final String TAG = "PhoneStateManager";
    /**
     * Created lazily on the first getInstance call; the null check has no locking.
     */
    private static PhoneStateManager mPhoneStateManager;
    private boolean bStart;

    private final int STORE_DEFAULT = -1;
    private final int STORE_MUTE = 0;
    private final int STORE_UNMUTE = 1;
    private int mStoreMicMute = STORE_DEFAULT;
    /**
     * Meeting that muteTalk acted on, or -1 when none; unMuteTalk uses it instead of the current
     * active meeting.
     */
    private int mStoreActiveId = -1;

    private final CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onMeetingStateChange(MeetingState state) {
            // Entering a meeting during a system call mutes right away instead of waiting for a
            // device event.
            if (MeetingState.IN_MEETING == state) {
                if (isOnSystemCall()) {
                    muteTalk();
                }
            }
        }
    };

    public static PhoneStateManager getInstance() {
        if (mPhoneStateManager == null) {
            mPhoneStateManager = new PhoneStateManager();
        }
        return mPhoneStateManager;
    }

    public static boolean isOnSystemCall() {
        return DeviceManager.getInstance().isOnSystemCall();
    }

    public PhoneStateManager() {
        bStart = false;
    }

    public void start() {
        // Repeated start calls are ignored so listeners are not registered twice; stop clears the
        // flag so that start works again.
        if (bStart) {
            return;
        }
        bStart = true;
        YLog.i(TAG, "start");
        DeviceManager.getInstance().addDeviceListener(mediaListener);
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);
        if (isOnSystemCall()) {
            muteTalk();
        }
    }

    public void stop() {
        YLog.i(TAG, "stop");
        DeviceManager.getInstance().removeDeviceListener(mediaListener);
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        bStart = false;
    }

    private final IDeviceChangeListener mediaListener = new DeviceChangeListener() {
        @Override
        public void onAudioOccupyChange(boolean isOccupy) {
            if (isOccupy) {
                muteTalk();
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_occupy_toast_show);
            } else {
                unMuteTalk();
            }
        }

        @Override
        public void onBluetoothDeviceConnectFailed() {
            // The Bluetooth failure toast appears only while the meeting UI reports busy.
            if (MeetingUiController.getInstance().isBusy()) {
                ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.common.media.R.string.tk_bluetooth_connect_fail);
            }
        }
    };

    private void muteTalk() {
        int meetingId = MeetingUiController.getInstance().getActiveMeetingId();
        // -1 means no active meeting; nothing is recorded then, so a later unMuteTalk touches no
        // meeting.
        if (meetingId == -1) {
            YLog.w(TAG, "muteTalk ID_INVALID");
            return;
        }

        mStoreActiveId = meetingId;

        IMeetingHandlerWrapper wrapper = ServiceManager.getMeetingService().getMeeting(meetingId).getMeeting();

        MeetingMemberInfo selfMember = wrapper.selfGetInfo();
        YLog.i(TAG, "muteTalk : selfIsMute " + !selfMember.getAudioSendOn());
        // Only a member still sending audio is muted, and only then is STORE_MUTE recorded; an
        // already muted user is left as is.
        if (selfMember.getAudioSendOn()) {
            mStoreMicMute = STORE_MUTE;
            wrapper.selfMute(null);
        }

        if (null != AppWrapper.getApp()) {
            ToastUtil.toast(AppWrapper.getApp(), com.lanvilio.common.media.R.string.tk_mic_be_occupied);
        }

        // Microphone state 1 is set during a system call and 2 for any other occupation;
        // unMuteTalk sets 0.
        if (PhoneStateManager.isOnSystemCall()) {
            wrapper.selfMicrophoneState(1);
        } else {
            wrapper.selfMicrophoneState(2);
        }
    }

    private void unMuteTalk() {
        // The reset only happens while the UI is in the MEETING state, and it only sets microphone
        // state 0 without turning audio sending back on. The stored id and flag are cleared in
        // every case.
        if (CallUiState.MEETING.equals(MeetingUiController.getInstance().getCallUiState())) {
            if (mStoreActiveId != -1) {
                IMeetingHandlerWrapper wrapper = ServiceManager.getMeetingService().getMeeting(mStoreActiveId).getMeeting();
                wrapper.selfMicrophoneState(0);
            }
        }
        mStoreActiveId = -1;
        mStoreMicMute = STORE_DEFAULT;
    }
}
