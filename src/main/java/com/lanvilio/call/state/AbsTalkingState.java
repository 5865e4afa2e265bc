/*
 * Shared base for in-call states. It keeps a list of IBar views and switches between two modes:
 * overlay bars shown with the others hidden, or the reverse. Each switch is reported to
 * BarManager. An AutoHideHelper runs performHide when a scheduled hide fires, and the hide is
 * skipped while a popup, the emoji panel or annotation is open. enter resets the volume and sets
 * the proximity wakelock from the current speaker. exit dismisses the mic-failure dialog.
 */
package com.lanvilio.call.state;

import android.os.Bundle;
import android.view.MotionEvent;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.dialog.DialogType;
import com.lanvilio.base.dialog.OnDialogClickListener;
import com.lanvilio.base.dialog.YlAlertDialog;
import com.lanvilio.base.utils.PermissionHelper;
import com.lanvilio.call.bar.IBar;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.call.utils.AutoHideHelper;
import com.lanvilio.service.meeting.utils.ScreenLockUtils;
import com.lanvilio.ylmodulemeetinglayout.bar.cloud.BarManager;
import com.lanvilio.ylservice.config.SettingConfig;
import com.lanvilio.yltalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.deviceservice.manager.DeviceManager;

public abstract class AbsTalkingState extends AbsState {

    private static final String TAG = "AbsTalkingState";
    protected List<IBar> mBarList = new ArrayList<>();
    protected boolean mShowingOverlay;
    /**
     * Auto-hide stays on unless the setting asks to always show the meeting bar. The setting is
     * read once, when the state object is created.
     */
    protected boolean mAutoHideOverlay = !SettingConfig.isAlwaysShowMeetingBar();
    protected boolean mIsEmojiShow = false;
    protected boolean mIsAnnotateOpen = false;

    /**
     * Runs when a scheduled hide fires. When the hide is skipped, the overlay stays shown and
     * nothing here schedules a new hide.
     */
    private final AutoHideHelper mAutoHideHelper = new AutoHideHelper() {
        @Override
        public void performHide() {
            //弹窗或者emoji显示的时候先不隐藏界面
            if (BackStackManager.getInstance().hasPopWinShowing() || mIsEmojiShow || mIsAnnotateOpen) {
                YLog.i(TAG, "performHide return");
            } else {
                hideOverlay();
            }
        }
    };

    private YlAlertDialog mMicOpenFailDialog;

    /**
     * Any earlier dialog is dismissed first, even when isMuted is true. A new one is built only
     * when isMuted is false and audio permission is granted; without permission the log notes that
     * no dialog is needed.
     */
    protected void showMicOpenFailDialog(boolean isMuted) {
        if (mUIProvider == null || mUIProvider.getActivity() == null) {
            return;
        }
        if (mMicOpenFailDialog != null) {
            mMicOpenFailDialog.dismiss();
        }
        if (!isMuted) {
            if (!PermissionHelper.isGranted(PermissionHelper.PermissionModelFactory.AUDIO)) {
                YLog.i(TAG, PermissionHelper.PermissionModelFactory.AUDIO.permission + " is not granted,do not need showMicOpenFailDialog");
                return;
            }
            mMicOpenFailDialog = new YlAlertDialog.Builder(mUIProvider.getActivity())
                    .setCancelEnable(false)
                    .setTitle(mUIProvider.getActivity().getString(R.string.tip))
                    .setContent(mUIProvider.getActivity().getString(R.string.tip_open_mic_fail))
                    .setDialogType(DialogType.TITLE_CONTENT_BOTTOM_BTN)
                    .setListener(new OnDialogClickListener.DefaultLisener())
                    .create();
            mMicOpenFailDialog.show();
        }
    }

    @Override
    public void enter(Bundle savedInstanceState) {
        YppAudioManager.getInstance().resetCurVolume();
        // The proximity wakelock is held only while the current speaker is reported as "Earpiece",
        // and released for any other output.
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

    public boolean getIsEmojiShow() {
        return mIsEmojiShow;
    }

    public void setIsEmojiShow(boolean mIsEmojiShow) {
        this.mIsEmojiShow = mIsEmojiShow;
    }

    public void hideOverlay() {
        YLog.i(TAG, "hideOverlay: mAutoHideOverlay = " + mAutoHideOverlay + ", mIsAnnotateOpen = " + mIsAnnotateOpen + ", mShowingOverlay = " +  mShowingOverlay);
        // With auto-hide off and no annotation open, hiding is refused. For example,
        // mAutoHideOverlay false, mIsAnnotateOpen false and mShowingOverlay false leads to
        // showOverlay, so the bars stay visible.
        if (mAutoHideOverlay || mIsAnnotateOpen) {
            mShowingOverlay = false;
            BarManager.getBarManager().updateState(mShowingOverlay);
            for (IBar item : mBarList) {
                if (item == null) {
                    continue;
                }
                // Overlay bars are hidden and non-overlay bars are shown, the mirror of
                // showOverlay.
                if (item.isOverLayer()) {
                    YLog.i(TAG, "item.hide()");
                    item.hide();
                } else {
                    item.show();
                }
            }
        } else {
            YLog.i(TAG, "mAutoHideOverlay return: " + mShowingOverlay);
            if (!mShowingOverlay) {
                showOverlay();
            }
        }
    }

    public void showOverlay() {
        YLog.i(TAG, "showOverlay: mIsAnnotateOpen = " + mIsAnnotateOpen + ", mShowingOverlay = " + mShowingOverlay);
        // Nothing changes while annotation is open, so the hidden layout that hideOverlay set for
        // annotation is kept.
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
     * Shows the overlay if it is hidden, then restarts the auto-hide timer.
     */
    public void refreshShow() {
        if (!mShowingOverlay) {
            showOverlay();
        }
        scheduleOverLayAutoHide();
    }

    @Override
    public void onTouchInView(MotionEvent ev) {
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.onTouchInView(ev);
        }
    }

    /**
     * Only the show path schedules an auto-hide; hiding needs no timer.
     */
    public void toggleOverlay() {
        if (mShowingOverlay) {
            hideOverlay();
        } else {
            showOverlay();
            scheduleOverLayAutoHide();
        }
    }

    public boolean isShowingOverlay() {
        return mShowingOverlay;
    }

    public void scheduleOverLayAutoHide() {
        // Schedules only when auto-hide is enabled and the overlay is showing, so a call made
        // after hiding does nothing.
        if (mAutoHideOverlay && mShowingOverlay) {
            mAutoHideHelper.scheduleMenuAutoHide();
        }
    }

    protected void cancelOverLayAutoHide() {
        mAutoHideHelper.cancelMenuAutoHide();
    }
}
