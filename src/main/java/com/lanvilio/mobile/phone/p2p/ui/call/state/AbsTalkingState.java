/*
 * Base for two-party talking screens. It shows or hides the call overlay by sorting the bars in
 * mBarList on isOverLayer(). Showing the overlay shows the overlay bars and hides the rest, and
 * hiding does the reverse. Each change sets mShowingOverlay first and then reports it to
 * BarManager. An AutoHideHelper timer calls hideOverlay, but only after scheduleOverLayAutoHide
 * found auto-hide on and the overlay showing. Subclasses fill mBarList and change the flags. enter
 * also resets the volume and picks the proximity wakelock from the current speaker.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.os.Bundle;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.mobile.phone.p2p.base.BarManager;
import com.lanvilio.mobile.phone.p2p.base.IBar;
import com.lanvilio.mobile.phone.utils.AutoHideHelper;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.service.phone.utils.ScreenLockUtils;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.config.SettingConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.deviceservice.manager.DeviceManager;

/**
 * 拨打电话或者接听电话，两方通话都可用的页面
 */
public abstract class AbsTalkingState extends AbsState {
    private static final String TAG = "AbsTalkingState";

    /**
     * Bar 列表
     */
    protected List<IBar> mBarList = new ArrayList<>();
    /**
     * Set true by showOverlay and false by the full path of hideOverlay. toggleOverlay and
     * refreshShow both read it.
     */
    protected boolean mShowingOverlay;
    /**
     * true表示浮层自动隐藏
     */
    protected boolean mAutoHideOverlay = !SettingConfig.isAlwaysShowMeetingBar();
    protected boolean mIsEmojiShow;
    /**
     * While this is set, showOverlay does nothing, performHide skips hiding, and hideOverlay hides
     * the bars even with auto-hide off.
     */
    protected boolean mIsAnnotateOpen;

    private final AutoHideHelper mAutoHideHelper = new AutoHideHelper() {
        @Override
        public void performHide() {
            // The timed hide is skipped while a pop window, the emoji panel or annotation is open.
            // It then only logs.
            if (!BackStackManager.getInstance().hasPopWinShowing() && !mIsEmojiShow && !mIsAnnotateOpen) {
                hideOverlay();
            } else {
                YLog.i(TAG, "performHide return");
            }
        }
    };
    /**
     * At most one dialog is referenced. Any earlier one is dismissed before a new check and again
     * on exit.
     */
    private YlAlertDialog mMicOpenFailDialog;

    /**
     * A true argument means the mic is usable: any shown dialog is dismissed and nothing more
     * happens. With false, the non-cancelable dialog appears only if audio permission is granted.
     * Nothing happens without an activity.
     */
    protected void showMicOpenFailDialog(boolean enInputEnable) {
        if (mUIProvider != null && mUIProvider.getActivity() != null) {
            if (mMicOpenFailDialog != null) {
                mMicOpenFailDialog.dismiss();
            }
            if (enInputEnable) {
                return;
            }

            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
                YLog.i(TAG, PermissionHelper.PermissionModelFactory.AUDIO.permission + " is not granted,do not need showMicOpenFailDialog");
                return;
            }

            mMicOpenFailDialog = new YlAlertDialog.Builder(mUIProvider.getActivity()).setCancelEnable(false).setTitle(mUIProvider.getActivity().getString(R.string.tip)).setContent(mUIProvider.getActivity().getString(R.string.tip_open_mic_fail)).setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN).setListener(new OnDialogClickListener.DefaultLisener()).create();
            mMicOpenFailDialog.show();
        }
    }

    @Override
    public void enter(Bundle bundle) {
        //重置当前的系统音量
        YppAudioManager.getInstance().resetCurVolume();

        // Objects.equals takes a null speaker. Only the speaker Earpiece acquires the proximity
        // wakelock, and any other value, null included, releases it.
        if (Objects.equals(DeviceManager.getInstance().getCurrentUsedSpeaker(), "Earpiece")) {
            ScreenLockUtils.getInstance().acquireProximityWakelock();
        } else {
            ScreenLockUtils.getInstance().releaseProximityWakelock();
        }
    }

    @Override
    public void exit() {
        super.exit();
        if (mMicOpenFailDialog != null) {
            mMicOpenFailDialog.dismiss();
        }
    }

    public void hideOverlay() {
        YLog.i(TAG, "hideOverlay: mAutoHideOverlay = " + mAutoHideOverlay + ", mIsAnnotateOpen = " + mIsAnnotateOpen + ", mShowingOverlay = " + mShowingOverlay);
        // With auto-hide off and no annotation open, the overlay is not hidden; it is shown
        // instead if it was hidden. For example, toggleOverlay while showing with mAutoHideOverlay
        // false calls hideOverlay, which returns with nothing changed.
        if (!mAutoHideOverlay && !mIsAnnotateOpen) {
            YLog.i(TAG, "mAutoHideOverlay return: " + mShowingOverlay);
            if (!mShowingOverlay) {
                showOverlay();
            }
            return;
        }
        mShowingOverlay = false;
        BarManager.getBarManager().updateState(mShowingOverlay);
        for (IBar item : mBarList) {
            // Null entries in the bar list are skipped in every loop.
            if (item == null) {
                continue;
            }
            if (item.isOverLayer()) {
                YLog.i(TAG, "item.hide()");
                item.hide();
            } else {
                item.show();
            }
        }
    }

    public void showOverlay() {
        YLog.i(TAG, "showOverlay: mIsAnnotateOpen = " + mIsAnnotateOpen + ", mShowingOverlay = " + mShowingOverlay);
        // While annotation is open the overlay cannot be shown, and mShowingOverlay keeps its
        // value.
        if (mIsAnnotateOpen) {
            return;
        }
        mShowingOverlay = true;
        BarManager.getBarManager().updateState(mShowingOverlay);
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            if (item.isOverLayer()) {
                item.show();
            } else {
                item.hide();
            }
        }
    }

    /**
     * Makes sure the overlay is up and restarts the hide timer, for example after user
     * interaction.
     */
    public void refreshShow() {
        if (!mShowingOverlay) {
            showOverlay();
        }
        scheduleOverLayAutoHide();
    }

    public void toggleOverlay() {
        if (mShowingOverlay) {
            hideOverlay();
        } else {
            // Only the show path schedules the timer. Hiding needs no timer.
            showOverlay();
            scheduleOverLayAutoHide();
        }
    }

    public void scheduleOverLayAutoHide() {
        // Calls made while the overlay is hidden or auto-hide is off schedule nothing.
        if (mAutoHideOverlay && mShowingOverlay) {
            mAutoHideHelper.scheduleMenuAutoHide();
        }
    }

    protected void cancelOverLayAutoHide() {
        mAutoHideHelper.cancelMenuAutoHide();
    }
}
