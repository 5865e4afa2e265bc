/*
 * Maps the call controller's current phone UI state to the call screen state. An incoming call
 * enters the incoming state, outgoing and established calls enter the calling state, and any other
 * state finishes the hosting activity. On establish, the media-device flags from the call intent
 * are applied once and the flag is cleared afterward. On outgoing, only the mic flag is applied
 * and the camera argument is false.
 */
package com.lanvilio.mobile.phone.p2p.ui.call;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.mobile.phone.p2p.ui.call.state.CallingState;
import com.lanvilio.mobile.phone.p2p.ui.call.state.IncomingState;
import com.lanvilio.mobile.phone.utils.MediaPermissionManager;
import com.lanvilio.service.phone.PhoneIntent;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public class MobileViewGroup extends CallViewGroup {

    public MobileViewGroup(Context context) {
        super(context);
    }

    public MobileViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MobileViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each call builds a new state object bound to this view group and passes the saved instance
     * state into the state manager.
     */
    @Override
    protected void updateUiState() {
        PhoneUiState phoneUiState = PhoneUIController.getInstance().getPhoneUiState();
        YLog.i("CallViewGroup", "updateUiState " + phoneUiState);
        switch (phoneUiState) {
            case PHONE_INCOMING:
                mStateManager.enter(new IncomingState().bindFragment(MobileViewGroup.this), mSavedInstanceState);
                break;
            case PHONE_OUTGOING:
            case PHONE_ESTABLISH:
                mStateManager.enter(new CallingState().bindFragment(MobileViewGroup.this), mSavedInstanceState);

                if (phoneUiState == PhoneUiState.PHONE_ESTABLISH) {
                    // 处理PhoneUI参数，需要在确认服务器为连接状态才能处理
                    PhoneIntent phoneIntent = PhoneUIController.getInstance().getCallIntent();
                    // The flag is reset right after use, so a later ESTABLISH update does not open
                    // the devices a second time.
                    if (phoneIntent.isOpenMediaDeviceOnEstablish()) {
                        // 走答复时的打开摄像头和麦克风
                        boolean microphoneStart = phoneIntent.isOpenCamera();
                        boolean microphoneMute = phoneIntent.isOpenMic();
                        CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
                        // microphoneStart takes the camera flag from the intent. It is forced to
                        // false when the session has video disabled, and a null session keeps the
                        // intent's value.
                        if (callSession != null && !callSession.isEnableVideo()) {
                            microphoneStart = false;
                        }
                        MediaPermissionManager.getInstance().openMediaDeviceOnEstablish(mActivity, microphoneStart, microphoneMute);
                        phoneIntent.openMediaDeviceOnEstablish(false);
                    }
                } else {
                    // Outgoing: only the microphone setting is applied, camera stays off
                    boolean microphoneMute = PhoneUIController.getInstance().getCallIntent().isOpenMic();
                    MediaPermissionManager.getInstance().openMediaDeviceOnEstablish(mActivity, false, microphoneMute);
                }
                break;
            // This branch covers IDLE and every other state not listed above.
            default:
                YLog.w("CallViewGroup", "finish when state is IDLE");
                mActivity.finish();
                break;
        }
    }
}
