/*
 * Screen shown while a meeting is connecting. enter inflates a layer into the overlay root, wires
 * the hang-up button, renders the current PreMeetingState and registers a listener that re-renders
 * on each state change. Each state either runs the spinning loader or stops it and shows one
 * dialog or pop window, and most of these offer a way out through
 * MeetingUiController.exitMeetingState. exit unregisters the listener, dismisses the dialogs and
 * removes the layer. enter must run before exit, because exit uses the overlay root that enter
 * sets.
 */
package com.lanvilio.call.state;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.pop.WaitingHostPopWindow;
import com.lanvilio.call.pop.WebinarWaitingHostPopWindow;
import com.lanvilio.service.meeting.step.FinishPreMeetingStep;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.model.MeetingInfo;
import com.lanvilio.yltalk.R;
import com.lanvilio.yltvcommon.abs.call.listener.CallSateListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.listener.CallStateListener;
import com.lanvilio.yltvcommon.abs.call.model.PreMeetingState;

public class ConnectingState extends AbsState implements View.OnClickListener {
    private TextView mTitleText;
    private TextView mSubTitleText;
    private View mLoadingImage;
    private View mHandupBtn;
    private View mLoadingBar;
    private ObjectAnimator mObjectAnimator;
    private ViewGroup mRingLayer;

    private ViewGroup mOverlayerRoot;

    private Handler mHandler;

    private WaitingHostPopWindow mWaitingHostDialog;
    private WebinarWaitingHostPopWindow mWebinarWaitingHostPopWindow;
    private YlAlertDialog mInputPasswordPop;
    private boolean mIsFirstInputPassword = true;
    private YlAlertDialog mMeetingConflictDialog;
    private YlAlertDialog mFinishPreMeetingDialog;
    private String mPreMeetingId;

    /**
     * Stores the meeting id from each change, then re-renders from the controller's current state
     * rather than from the state passed in.
     */
    private CallStateListener uiChangeListener = new CallSateListenerAdapter() {
        @Override
        public void onPreMeetingStateChange(PreMeetingState state, int subState, String meetingId) {
            mPreMeetingId = meetingId;
            updatePremeetingState();
        }
    };

    @Override
    public void enter(Bundle savedInstanceState) {
        mHandler = new Handler(Looper.getMainLooper());
        mOverlayerRoot = mUIProvider.getOverlayerLayout();

        // The layer is inflated with attachToRoot false and added explicitly, so exit can remove
        // exactly this layer with removeView.
        mRingLayer = (ViewGroup) LayoutInflater.from(mUIProvider.getActivity())
                .inflate(R.layout.tk_connecting_layer, mOverlayerRoot, false);
        mOverlayerRoot.addView(mRingLayer);

        // These views are looked up from the overlay root, not from the inflated layer, so each id
        // resolves to its first match anywhere in the overlay.
        mTitleText = (TextView) mOverlayerRoot.findViewById(R.id.title);
        mSubTitleText = (TextView) mOverlayerRoot.findViewById(R.id.sub_title);
        mLoadingImage = mOverlayerRoot.findViewById(R.id.loading);
        mLoadingBar = mOverlayerRoot.findViewById(R.id.loading_bar);
        mHandupBtn = mOverlayerRoot.findViewById(R.id.top_hangup);

        mHandupBtn.setOnClickListener(this);

        // Renders once before registering, so the screen matches the state current at enter even
        // if no change event follows.
        updatePremeetingState();
        MeetingUiController.getInstance().addUiStateChangeListener(uiChangeListener);
    }

    private void updatePremeetingState() {

        // A null state here would make the enum switch throw NullPointerException.
        PreMeetingState state = MeetingUiController.getInstance().getPreMeetingState();
        switch (state) {
            case WAITING_HOST:
                showWaitingHostUI();
                break;
            case INPUT_PASSWORD:
            // INPUT_PASSWORD and PREVIEW are logged as errors on this screen and fall back to the
            // loader.
            case PREVIEW:
                showLoadingUi();
                YLog.e("YlCallActivity", "updatePremeetingState error : state " + state);
                break;
            case LOADING:
                showLoadingUi();
                break;
            case WAITING_PREMEETING_FOR_HOST:
                showFinishPreMeetingUI();
                break;
            case WAITING_PREMEETING:
                showMeetingConflictUi();
                break;
            // The waiting-host window is dismissed before the prepare window opens, so the two do
            // not stack.
            case PREPARE_MODE:
                if (mWaitingHostDialog != null) {
                    mWaitingHostDialog.dismiss();
                }
                showPrePareUI();
                break;
        }
    }

    private void showLoadingUi() {
        mLoadingBar.setVisibility(View.VISIBLE);
        startAnimator();
    }

    /**
     * The pop window is created once and reused; its listener leaves the meeting state. show is
     * called again on every WAITING_HOST render.
     */
    private void showWaitingHostUI() {
        stopAnimator();
        mLoadingBar.setVisibility(View.GONE);
        if (mWaitingHostDialog == null) {
            mWaitingHostDialog = new WaitingHostPopWindow();
            mWaitingHostDialog.setListener(() -> MeetingUiController.getInstance().exitMeetingState());
        }
        mWaitingHostDialog.show(mUIProvider.getActivity().getSupportFragmentManager());
    }


    private void showPasswordWindow() {
        stopAnimator();
        mLoadingBar.setVisibility(View.GONE);
        // The first call shows the dialog silently. Every later call also toasts a password error,
        // so the second call toasts.
        if (mIsFirstInputPassword) {
            mIsFirstInputPassword = false;
        } else {
            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_password_error);
        }

        if (mInputPasswordPop == null) {
            mInputPasswordPop = new YlAlertDialog.Builder(mUIProvider.getActivity())
                    .setDialogType(DialogType.INPUT_LEFT_RIGHT_BTN)
                    .setTitle(AppWrapper.getString(R.string.tk_password_pop_title))
                    .setInputHint(AppWrapper.getString(R.string.tk_password_pop_hint))
                    .setRightText(AppWrapper.getString(R.string.com_join))
                    .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onLeftBtnClick(String inputText) {
                            mInputPasswordPop.dismiss();
                            MeetingUiController.getInstance().exitMeetingState();
                        }

                        @Override
                        public void onRightBtnClick(String inputText) {
                        }
                    })
                    .setCancelEnable(false)
                    .create();

        }
        // Guarded so a repeated render does not show a dialog that is already up. The same guard
        // is used by the conflict and finish-pre-meeting dialogs.
        if (!mInputPasswordPop.isShowing()) {
            mInputPasswordPop.show();
        }
    }

    private void showMeetingConflictUi() {
        stopAnimator();
        mLoadingBar.setVisibility(View.GONE);
        if (mMeetingConflictDialog == null) {
            // Cancel is disabled, so the bottom button is the only way out: it dismisses the
            // dialog and exits the meeting state.
            mMeetingConflictDialog = new YlAlertDialog.Builder(mUIProvider.getActivity())
                    .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                    .setContent(AppWrapper.getString(com.lanvilio.im.core.R.string.err_901339))
                    .setListener(new OnDialogClickListener.DefaultLisener())
                    .setCancelEnable(false)
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onBottomBtnClick(String inputText) {
                            if (mMeetingConflictDialog != null) {
                                mMeetingConflictDialog.dismiss();
                            }
                            MeetingUiController.getInstance().exitMeetingState();
                        }
                    })
                    .create();
        }
        if (!mMeetingConflictDialog.isShowing()) {
            mMeetingConflictDialog.show();
        }
    }

    private void showFinishPreMeetingUI() {
        stopAnimator();
        mLoadingBar.setVisibility(View.GONE);
        // The right button asks the controller to finish the pre-meeting for the active meeting
        // id, then dismisses the dialog. The left button exits the meeting state.
        if (mFinishPreMeetingDialog == null) {
            mFinishPreMeetingDialog = new YlAlertDialog.Builder(mUIProvider.getActivity())
                    .setDialogType(DialogType.TITLE_CONTENT_LEFT_RIGHT_BTN)
                    .setContent(AppWrapper.getString(R.string.tk_connecting_finish_premeeting))
                    .setCancelEnable(false)
                    .setRightText(AppWrapper.getString(R.string.tk_finish_pre_meeting))
                    .setListener(new OnDialogClickListener.DefaultLisener() {
                        @Override
                        public void onRightBtnClick(String inputText) {
                            MeetingUiController.getInstance().nextStep(new FinishPreMeetingStep(), MeetingUiController.getInstance().getActiveMeetingId());
                            mFinishPreMeetingDialog.dismiss();
                        }

                        @Override
                        public void onLeftBtnClick(String inputText) {
                            MeetingUiController.getInstance().exitMeetingState();
                        }
                    })
                    .create();
        }
        if (!mFinishPreMeetingDialog.isShowing()) {
            mFinishPreMeetingDialog.show();
        }
    }

    private void startAnimator() {
        // Built lazily: one linear 0 to 360 degree rotation every 1000 ms, repeating without end.
        if (mObjectAnimator == null) {
            mObjectAnimator = ObjectAnimator.ofFloat(mLoadingImage, "rotation", 0, 360);
            mObjectAnimator.setDuration(1000);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            mObjectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        // start is called when the animator has never run or was paused by stopAnimator; a running
        // animator is left alone.
        if (!mObjectAnimator.isStarted() || mObjectAnimator.isPaused()) {
            mObjectAnimator.start();
        }
        mLoadingImage.setVisibility(View.VISIBLE);
    }

    /**
     * Pauses rather than cancels, so the same animator is reused by the next startAnimator. The
     * spinner view is hidden either way.
     */
    public void stopAnimator() {
        if (mObjectAnimator != null) {
            mObjectAnimator.pause();
        }
        mLoadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the hang-up button is handled; it leaves the meeting state.
        if (id == R.id.top_hangup) {
            MeetingUiController.getInstance().exitMeetingState();
        }
    }

    @Override
    public void exit() {
        super.exit();
        // The listener is removed first, so no state change can reopen a dialog while teardown
        // runs.
        MeetingUiController.getInstance().removeUiStateChangeListener(uiChangeListener);
        if (mInputPasswordPop != null) {
            mInputPasswordPop.dismiss();
        }
        if (mWaitingHostDialog != null) {
            mWaitingHostDialog.dismiss();
        }
        if (mFinishPreMeetingDialog != null) {
            mFinishPreMeetingDialog.dismiss();
        }
        if (mMeetingConflictDialog != null) {
            mMeetingConflictDialog.dismiss();
        }
        if (mWebinarWaitingHostPopWindow != null) {
            mWebinarWaitingHostPopWindow.dismiss();
        }
        // The layer is removed before the animator is stopped; stopAnimator still hides the
        // spinner view.
        mOverlayerRoot.removeView(mRingLayer);
        stopAnimator();
    }

    @Override
    public String toString() {
        return "ConnectingState";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any ConnectingState equals any other, matching the class-based rule in AbsState.
        if (!(o instanceof ConnectingState)) return false;
        return true;
    }

    private void showPrePareUI() {
        stopAnimator();
        mLoadingBar.setVisibility(View.GONE);
        if (mWebinarWaitingHostPopWindow == null) {
            mWebinarWaitingHostPopWindow = new WebinarWaitingHostPopWindow();
        }
        // Returns early when the window is already added, so repeated PREPARE_MODE renders do not
        // fetch again.
        if(mWebinarWaitingHostPopWindow.isAdded()){
            return;
        }
        int activeMeetingId = MeetingUiController.getInstance().getActiveMeetingId();
        // Meeting info is fetched asynchronously and the window is shown with it on success. On
        // failure nothing is shown, and the next PREPARE_MODE render tries again.
        ServiceManager.getMeetingService().getMeetingInfo(activeMeetingId, new CallBack<MeetingInfo, BizCodeModel>(mUIProvider.getReleasable()) {
            @Override
            public void onSuccess(MeetingInfo info) {
                mWebinarWaitingHostPopWindow.show(mUIProvider.getActivity().getSupportFragmentManager(), info);
            }

            @Override
            public void onFailure(BizCodeModel v) {

            }
        });
    }

}
