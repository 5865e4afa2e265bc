/*
 * Binds the call view group to PhoneUIController. inflaterCallView inflates the layout, finds the
 * root and overlay containers, registers a phone-state listener and a UI-event listener, and runs
 * updateUiState once; onDestroy removes both listeners. State changes reach updateUiState, and a
 * minimize event finishes the host activity. Permission and activity results go first to the
 * StateManager and then to MediaPermissionManager, which calls back afterAudioSuccess or
 * afterCameraSuccess to open the mic or camera.
 */
package com.lanvilio.mobile.phone.p2p.ui.call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.core.SettingsManager;
import com.lanvilio.mobile.phone.utils.MediaPermissionManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.ylservice.config.PhoneConfig;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

public abstract class CallViewGroup extends BaseCallViewGroup implements MediaPermissionManager.AfterRequestPermissionSuccess {
    public static final String TAG = "CallViewGroup";

    private ViewGroup mRootView;

    private ViewGroup mOverLayer;


    private final IPhoneStateEventListener mCallStateListener = new PhoneStateEventListenerAdapter() {
        @Override
        public void onPhoneStateChange(PhoneUiState phoneUiState) {
            updateUiState();
        }

        @Override
        public void onIncomingChange(int accountId, boolean isIncoming) {
            // Acts only on a new incoming call. In PHONE_INCOMING that account's handler hangs up.
            // In PHONE_ESTABLISH the controller swaps UI state and the view refreshes. In any
            // other state nothing happens.
            if (isIncoming) {
                if (PhoneUIController.getInstance().getPhoneUiState() == PhoneUiState.PHONE_INCOMING) {
                    PhoneUIController.getInstance().getHandler(accountId).hangup();
                } else if(PhoneUIController.getInstance().getPhoneUiState() == PhoneUiState.PHONE_ESTABLISH){
                    PhoneUIController.getInstance().exchangeUIState();
                    updateUiState();
                }
            }
        }
    };



    /**
     * Empty hook for subclasses. It runs on every phone state change, after an exchange of UI
     * state, and once at the end of inflaterCallView.
     */
    protected void updateUiState() {
    }


    private IPhoneUIEventListener mCallUiListener = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onPhoneWindowMinimizeChange(boolean isMinimize) {
            // In PhoneCallActivity, this finish leads to onPause with isFinishing true, which
            // destroys this view and removes both listeners.
            if (isMinimize) {
                if (null != mActivity) mActivity.finish();
            }
        }
    };


    public CallViewGroup(Context context) {
        super(context);
    }

    public CallViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CallViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void inflaterCallView(Bundle savedInstanceState, AppCompatActivity activity) {
        super.inflaterCallView(savedInstanceState, activity);
        // attachToRoot is true, so the layout's views become children of this view. The
        // findViewById calls below depend on it.
        LayoutInflater.from(getContext()).inflate(R.layout.tk_call_viewgroup_content, this, true);


        mRootView =  findViewById(R.id_2.layout_root);
        mOverLayer = findViewById(((R.id_2.screen_overlay)));

        // Listeners are added after super.inflaterCallView has set mActivity, which the minimize
        // listener and the mic and camera callbacks use.
        PhoneUIController.getInstance().addPhoneStateEventListener(mCallStateListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mCallUiListener);
        updateUiState();
    }

    @Override
    protected boolean isEnableShowFloatWindow() {
        // Allows the dialog one time only. Config on with hasShown false stores true and returns
        // true. The next call reads hasShown as true and returns false. Config off returns false
        // and leaves the stored flag alone.
        boolean hasShown = SettingsManager.getInstance().isAlreadyShowedPhoneFloat();
        boolean enable = PhoneConfig.isShowFloatWindowBackground();
        if (enable) {
            SettingsManager.getInstance().setAlreadyShowedPhoneFloat(true);
        }
        return enable && !hasShown;
    }

    @Override
    public ViewGroup getContentView() {
        return mRootView;
    }

    @Override
    public View getSharingView() {
        return null;
    }

    @Override
    public RelativeLayout getTopOfVideoLayer() {
        return null;
    }

    @Override
    public AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    public ViewGroup getOverlayerLayout() {
        return mOverLayer;
    }

    public void onNewIntent(Intent intent) {
        // An intent for an existing instance, such as from PhoneCallActivity.start, resumes the
        // StateManager again.
        super.onNewIntent(intent);
        if (mStateManager != null) {
            mStateManager.resume();
        }
    }

    public void onDestroy() {
        // The StateManager is released in super before the listeners are removed.
        super.onDestroy();
        PhoneUIController.getInstance().removePhoneStateEventListener(mCallStateListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mCallUiListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The StateManager sees the result first. MediaPermissionManager may then call
        // afterAudioSuccess or afterCameraSuccess on this view.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(requestCode, mActivity, permissions, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaPermissionManager.getInstance().onActivityResult(requestCode, this);
    }

    @Override
    public void afterAudioSuccess(int requestCode) {
        PhoneUIController.getInstance().openMic(mActivity, null,true);
    }

    @Override
    public void afterCameraSuccess() {
        PhoneUIController.getInstance().openCamera(mActivity);
    }

    @Override
    public boolean assistDisplay() {
        return false;
    }

    @Override
    public void setUiProviderListener(UiProviderListener listener) {

    }

}
