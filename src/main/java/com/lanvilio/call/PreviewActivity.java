/*
 * Runs the camera preview screen shown before a meeting is joined, where the user picks whether to
 * join with the camera on or off and whether to skip this screen next time. On creation it sizes
 * the content panel from the screen's short edge, binds a CameraPreviewHelper to the preview view,
 * and unmutes the camera once permission is granted, requesting it at most once per instance. A
 * choice is either handed to the static PreviewResultCallback, when one was given to start, or
 * written into MeetingUiController's call intent before moving on to CheckNetworkStep. The screen
 * closes itself when the call state returns to IDLE or the meeting state reaches IN_MEETING.
 */
package com.lanvilio.call;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanvilio.MediaPermissionManager;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.service.meeting.MeetingManager;
import com.lanvilio.service.meeting.step.CheckNetworkStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.upload.analytic.AnalyticsManager;
import com.lanvilio.view.CameraPreviewView;
import com.lanvilio.ylmodulemeetinglayout.utils.ScreenUtils;
import com.lanvilio.ylservice.ActivityStackManager;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.ICallActivity;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.CallUiState;
import com.lanvilio.yltvcommon.abs.call.model.MeetingState;

import java.util.HashMap;
import java.util.Map;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.CameraPreviewHelper;
import org.lanvilio.camera.CaptureSize;
import org.lanvilio.video.MediaEfxHelper;

public class PreviewActivity extends BaseCallActivity implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener, ICallActivity
        , MediaPermissionManager.AfterRequestPermissionSuccess {
    private final String TAG = PreviewActivity.class.getSimpleName();

    private TextView mOpenCameraBtn;
    private TextView mCloseCameraBtn;
    private CameraPreviewView mCameraPreview;
    private ImageView mCloseImg;
    private View mBackgroundView;
    private SwitchCompat mAlwaysShowCheckBox;
    private View mRlContent;
    private View mActionEnter;

    private CameraPreviewHelper mCameraHelper;
    /**
     * Set after the first camera permission request so that the repeated startPreview calls from
     * onCreateCustom and onResume ask only once.
     */
    private boolean hasRequest = false;

    private int mPortraitContentWidth;
    private int mPortraitContentHeight;
    private int mLandscapeContentWidth;
    private int mLandscapeContentHeight;
    private boolean mSkip = false;
    /**
     * Static, so it is shared by every instance; start(Context) leaves any stored callback in
     * place, and onDestroy clears it.
     */
    private static PreviewResultCallback mCallback;


    public static void start(Context context, PreviewResultCallback callback) {
        mCallback = callback;
        start(context);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on top of the stack instead of
        // stacking a second preview, and NEW_TASK lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.setClass(context, PreviewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateCustom(Bundle savedInstanceState) {
        super.onCreateCustom(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before the camera helper exists, which is why both callback methods check
        // mCameraHelper for null.
        ActivityStackManager.getInstance().registerBackAndFrontCallback(mBackAndFrontCallback);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0.0f);
        setContentView(R.layout.tk_preview_activity);
        MeetingUiController.getInstance().addUiStateChangeListener(mCallStateListener);

        mOpenCameraBtn = findViewById(R.id.open_camera);
        mCloseCameraBtn = findViewById(R.id.mute_camera);
        mCameraPreview = findViewById(R.id.video_preview);
        mAlwaysShowCheckBox = findViewById(R.id.always_check);
        mCloseImg = findViewById(R.id.close);
        mBackgroundView = findViewById(R.id.window_bg);
        mRlContent = findViewById(R.id.rl_content);
        mActionEnter = findViewById(R.id.action_enter);

        // The switch starts from the stored skip setting; mSkip is only written back to
        // MeetingManager when the user picks camera on or off with no callback set.
        mSkip = MeetingManager.getInstance().getSkipPreviewEnable();
        mAlwaysShowCheckBox.setChecked(mSkip);

        mOpenCameraBtn.setOnClickListener(this);
        mCloseCameraBtn.setOnClickListener(this);
        mCloseImg.setOnClickListener(this);
        mAlwaysShowCheckBox.setOnCheckedChangeListener(this);
        mActionEnter.setOnClickListener(this);

        mCameraHelper = new CameraPreviewHelper(TAG);
        mCameraHelper.bindPreview(mCameraPreview);

        YLog.i(TAG, "isSupportBlur:" + MediaEfxHelper.getInstance().isSupportBlur() + " isSupportBeautify:" + MediaEfxHelper.getInstance().isSupportBeautify());
        if (MeetingConfig.isShowMeetingVirtualBackground()) {
            mActionEnter.setVisibility(View.VISIBLE);
        } else {
            mActionEnter.setVisibility(View.GONE);
        }
        startPreview();
    }


    /**
     * Runs from onCreateCustom and again from every onResume, so sizes and camera state are
     * refreshed after returning from another screen.
     */
    private void startPreview() {
        calcContentSize();
        updateContentSize();
        if (PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.CAMERA)) {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(false);
            }
        } else {
            if (!hasRequest) {
                getPermissionHelper().applyPermission(PermissionHelper.PermissionModelFactory.CAMERA);
                hasRequest = true;
            }
        }
    }

    /**
     * Works from the short edge so both orientations are precomputed once. With a 1080 px short
     * edge, 120 px margin, 240 px text height and a capture width of 1280 and height of 720,
     * portrait gives (960 * 1280 / 720) + 240 = 1946 high by 1080 wide; landscape gives a first
     * width of (960 * 720 / 1280) + 240 = 780, then height 1080 and width 1080 * 1080 / 780 =
     * 1495, all with integer truncation.
     */
    private void calcContentSize() {
        Resources resources = AppWrapper.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Leaves every size at zero when metrics are missing or empty, which updateContentSize
        // treats as a signal to keep the layout unchanged.
        if (metrics == null || metrics.heightPixels == 0 || metrics.widthPixels == 0) {
            return;
        }

        int shortEdge;
        if (metrics.widthPixels > metrics.heightPixels) {
            shortEdge = metrics.heightPixels;
        } else {
            shortEdge = metrics.widthPixels;
        }

        int textHeight = ScreenUtils.dp2px(this, 80);
        int margin = ScreenUtils.dp2px(this, 40);
        int cameraHeight = CaptureSize.S_1280x720.getHeight();
        int cameraWidth = CaptureSize.S_1280x720.getWidth();
        int height;
        int width;

        height = (shortEdge - margin) * cameraWidth / cameraHeight + textHeight;
        width = shortEdge;
        mPortraitContentWidth = width;
        mPortraitContentHeight = height;

        height = shortEdge;
        width = (shortEdge - margin) * cameraHeight / cameraWidth + textHeight;
        mLandscapeContentHeight = height;
        mLandscapeContentWidth = shortEdge * mLandscapeContentHeight / width;
    }

    /**
     * Applies the sizes stored by calcContentSize for the current orientation; any zero size
     * leaves the panel as laid out in XML.
     */
    private void updateContentSize() {
        int contentWidth;
        int contentHeight;

        boolean isPortrait = Configuration.ORIENTATION_PORTRAIT == AppWrapper.getResources().getConfiguration().orientation;
        if (isPortrait) {
            contentHeight = mPortraitContentHeight;
            if (contentHeight == 0) return;

            contentWidth = mPortraitContentWidth;
            if (contentWidth == 0) return;

            DisplayMetrics metrics = AppWrapper.getResources().getDisplayMetrics();
            int papertTopHeight = ScreenUtils.dp2px(AppWrapper.getApp(), 80);
            // Only when the panel overflows the screen by less than 80 dp is the preview given a
            // bottom margin of 80 dp minus the overflow. For example, a 1946 px panel on a 1920 px
            // screen with 80 dp = 240 px overflows by 26, giving a 214 px margin.
            if (contentHeight > metrics.heightPixels && papertTopHeight > contentHeight - metrics.heightPixels) {
                int marginBottom = papertTopHeight - (contentHeight - metrics.heightPixels);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCameraPreview.getLayoutParams();
                lp.setMargins(ScreenUtils.dp2px(AppWrapper.getApp(), 24), 0,
                        ScreenUtils.dp2px(AppWrapper.getApp(), 24), marginBottom);
            }
        } else {
            contentHeight = mLandscapeContentHeight;
            if (contentHeight == 0) return;

            contentWidth = mLandscapeContentWidth;
            if (contentWidth == 0) return;
        }

        ViewGroup.LayoutParams layoutParams = mRlContent.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = contentHeight;
        mRlContent.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-picks the portrait or landscape size; no recalculation is needed because both were
        // computed from the short edge.
        updateContentSize();
    }


    @Override
    public void onClick(View v) {
        // Drops clicks that YLUtils treats as invalid, so a fast double tap cannot report a result
        // or start the network step twice.
        if (YLUtils.isInvalidClick()) {
            YLog.w(TAG, "isInvalidClick");
            return;
        }
        int id = v.getId();
        if (id == R.id.open_camera) {
            // With a callback, the result goes back to the caller and the meeting controller is
            // left untouched.
            if (mCallback != null) {
                mCallback.onResult(false, true, mSkip);
                finish();
                return;
            }
            MeetingUiController.getInstance().getCallIntent().setOpenCamera(true);
            MeetingManager.getInstance().setSkipPreviewEnable(mSkip);
            checkNetwork();
        } else if (id == R.id.mute_camera) {
            if (mCallback != null) {
                mCallback.onResult(false, false, mSkip);
                finish();
                return;
            }
            MeetingUiController.getInstance().getCallIntent().setOpenCamera(false);
            MeetingManager.getInstance().setSkipPreviewEnable(mSkip);
            checkNetwork();
        } else if (id == R.id.close) {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(true);
            }
            if (mCallback != null) {
                mCallback.onResult(true, false, mSkip);
                finish();
                return;
            }
            MeetingUiController.getInstance().exitMeetingState();
            finish();
        } else if (id == R.id.window_bg) {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(true);
            }
            MeetingUiController.getInstance().exitMeetingState();
            finish();
        } else if (id == R.id.action_enter) {
            VirtualBackgroundActivity.start(AppWrapper.getApp());
        }
    }

    /**
     * Hands the flow on to the network check and closes this screen.
     */
    private void checkNetwork() {
        MeetingUiController.getInstance().nextStep(new CheckNetworkStep());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press is reported the same way as the close button, with btnClose true and camera
        // off.
        if (mCallback != null) {
            mCallback.onResult(true, false, mSkip);
            finish();
            return;
        }
        MeetingUiController.getInstance().exitMeetingState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            startPreview();
        } catch (Exception e) {
            YLog.w(TAG, "onResume-startPreview", e);
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.always_check) {
            // Only the local flag changes here; the analytics event is sent only when skipping is
            // switched on.
            mSkip = isChecked;
            if (isChecked) {
                Map<String, String> map = new HashMap<>();
                map.put("service_type", "\u52a0\u5165\u4f1a\u8bae");
                AnalyticsManager.uploadBuriedPointEvent("JoinMeetingSkipPreview", "joinmeeting", map);
            }
        }
    }

    /**
     * Finishes the screen when the call falls back to IDLE or the meeting is entered, since a
     * choice on it would no longer apply.
     */
    private final CallStateListener mCallStateListener = new CallSateListenerAdapter() {
        @Override
        public void onCallStateChange(CallUiState callState) {
            if (callState.equals(CallUiState.IDLE)) {
                YLog.i(TAG, "finish when callState->Idle");
                PreviewActivity.this.finish();
            }
        }

        @Override
        public void onMeetingStateChange(MeetingState callType) {
            if (MeetingState.IN_MEETING == callType) {
                YLog.i(TAG, "finish when MeetingState->IN_MEETING");
                PreviewActivity.this.finish();
            }
        }
    };

    /**
     * Mutes the camera while the app is in the background and unmutes it when the app returns to
     * the front.
     */
    private final ActivityStackManager.BackAndFrontCallback mBackAndFrontCallback = new ActivityStackManager.BackAndFrontCallback() {
        @Override
        public void onFrontToBackGround() {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(true);
            }
        }

        @Override
        public void onBackGroundToFront() {
            if (mCameraHelper != null) {
                mCameraHelper.setMute(false);
            }
        }
    };


    /**
     * Unregisters both listeners and releases the camera before super, then clears the static
     * callback so a later start without one takes the MeetingUiController path.
     */
    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().unregisterBackAndFrontCallback(mBackAndFrontCallback);
        if (mCameraHelper != null) {
            mCameraHelper.release();
        }
        MeetingUiController.getInstance().removeUiStateChangeListener(mCallStateListener);
        super.onDestroy();
        mCallback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the success handler, so a granted request comes back through
        // afterAudioSuccess or afterCameraSuccess.
        MediaPermissionManager.getInstance().dealWithPermissionRequestResult(requestCode, this, permissions, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaPermissionManager.getInstance().onActivityResult(requestCode, this);
    }

    @Override
    public void afterAudioSuccess(int requestCode) {
        YppAudioManager.getInstance().startAudioCapture();
    }

    @Override
    public void afterCameraSuccess(int requestCode) {
        // Unmutes only when the helper itself confirms the permission, then records the camera
        // permission as usable in MediaPermissionManager.
        if (mCameraHelper != null) {
            YLog.i(TAG, "onRequestPermissionsResult " + mCameraHelper.hasPermission());
            if (mCameraHelper.hasPermission()) {
                mCameraHelper.setMute(false);
            }
        }
        MediaPermissionManager.getInstance().updateIsCanPermission(PermissionHelper.PermissionModelFactory.CAMERA.permission, true);
    }

    /**
     * btnClose is true for close or back, isOpenCamera is true only for the open-camera button,
     * and skipPreviewEnable carries the switch state.
     */
    public interface PreviewResultCallback {
        void onResult(boolean btnClose, boolean isOpenCamera, boolean skipPreviewEnable);
    }
}
