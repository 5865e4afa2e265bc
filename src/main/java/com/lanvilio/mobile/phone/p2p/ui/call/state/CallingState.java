/*
 * State for an active two-party call screen. enter registers the media, call and active-call
 * listeners and builds the P2P bars from BarFactory. It then initializes the bars on the overlay,
 * applies the media type, saves the system UI flags, starts ringing while CONNECTING, and asks
 * whether the mic is available. exit undoes each registration, restores the flags, and destroys
 * and clears the bars. Listener events go through changeMediaType to switchMediaType, which passes
 * a type to the bars only when it differs from the last one. Lifecycle, key, orientation,
 * permission and activity-result calls are forwarded to each non-null bar.
 */
package com.lanvilio.mobile.phone.p2p.ui.call.state;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.mobile.phone.p2p.action.RingAction;
import com.lanvilio.mobile.phone.p2p.base.BarFactory;
import com.lanvilio.mobile.phone.p2p.base.BarManager;
import com.lanvilio.mobile.phone.p2p.base.IBar;
import com.lanvilio.mobile.phone.p2p.view.OverlayLayout;
import com.lanvilio.mobile.phone.utils.BackStackManager;
import com.lanvilio.mobile.phone.utils.SignalLevelUtil;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.MediaLsnAdapter;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.CallState;
import com.lanvilio.service.phone.model.CallStyle;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylservice.utils.DeviceUtils;

/**
 * 标记电话接听过程中的状态
 */
public class CallingState extends AbsTalkingState {

    private static final String TAG = "CallingState";


    private OverlayLayout mOverlayLayer;

    /**
     * The value -1 means no type has been applied yet, so the first switch after enter always
     * reaches the bars. exit resets it.
     */
    private int mCurrentMediaType = -1;
    /**
     * Flags captured in enter are written back in exit.
     */
    private int mSystemUIVisibility;

    /**
     * Exists only while the active handler is CONNECTING, and gets the first look at key events.
     */
    private RingAction mRingAction;

    private ListenerAdapter mListenerAdapter = new ListenerAdapter();

    private final IMediaListener mMediaListener = new MediaLsnAdapter() {
        @Override
        public void onMicAvailableChange(boolean enInputEnable) {
            showMicOpenFailDialog(enInputEnable);
        }
    };

    /**
     * Becomes the overlay's click and touch listener on entering landscape. A tap on
     * screen_overlay toggles the overlay, and touching a registered clickable view restarts the
     * auto-hide timer.
     */
    private class ListenerAdapter implements View.OnClickListener, OverlayLayout.OnTouchClickableView {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id_2.screen_overlay) {
                toggleOverlay();
            }
        }

        @Override
        public void onTouchClickableView(View view) {
            scheduleOverLayAutoHide();
        }
    }

    /**
     * 监听通话状态
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {

        @Override
        public void onMediaTypeChange(int callId, int mediaType) {
            // Any call's media change triggers a fresh calculation from the active handler.
            // Duplicates are filtered in switchMediaType.
            changeMediaType();
        }

        @Override
        public void onPhoneHoldChange(int callId, boolean hold) {
            // Hold changes matter only for the active call.
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                changeMediaType();
            }

        }
    };

    private final PhoneUIEventLsnrAdapter mActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            refreshRing();
            changeMediaType();
        }

    };

    @Override
    public void enter(Bundle bundle) {
        super.enter(bundle);
        SignalLevelUtil.getInstance().start();
        PhoneServiceManager.getPhoneService().addMediaListener(mMediaListener);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mActiveCallChange);
        // The order matters. init fills mBarList before loadTalkingUI initializes the bars, and
        // the bars must be initialized before changeMediaType reaches them, since VideoContent
        // needs the overlay it stores in init.
        init();
        loadTalkingUI(bundle);

        changeMediaType();
        mSystemUIVisibility = mUIProvider.getActivity().getWindow().getDecorView().getSystemUiVisibility();
        refreshRing();

        // The callback is tied to the provider's Releasable. A failure counts as mic unavailable,
        // so the dialog can appear if audio permission is granted.
        PhoneUIController.getInstance().getActiveHandler().isMicAvailable(new CallBack<Boolean, BizCodeModel>(mUIProvider.getReleasable()) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                showMicOpenFailDialog(aBoolean);
            }

            @Override
            public void onFailure(BizCodeModel errorCode) {
                super.onFailure(errorCode);
                showMicOpenFailDialog(false);
            }
        });
    }

    private void changeMediaType() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session != null) {
            // 保持中按音频处理，接收共享时按视频处理
            if (session.isHoldByLocal() || session.isHoldByRemote()) {
                switchMediaType(1);
                return;
            }

            if (session.isReceivingShare()) {
                switchMediaType(0);
                return;
            }
        }

        switchMediaType(PhoneUIController.getInstance().getActiveHandler().getMediaType());
    }

    private void refreshRing() {
        // The RingAction is created once while CONNECTING. Any other status releases it and clears
        // the field.
        if (PhoneUIController.getInstance().getActiveHandler().getStatus() == CallState.CONNECTING) {
            if (mRingAction == null) {
                mRingAction = new RingAction(mUIProvider);
            }
        } else {
            stopRing();
        }
    }

    private void stopRing() {
        if (mRingAction != null) {
            mRingAction.release();
            mRingAction = null;
        }
    }

    @Override
    public void exit() {
        super.exit();
        BarManager.getBarManager().clearListener();
        // The timer is cancelled so a pending hide cannot run against bars that are about to be
        // destroyed.
        cancelOverLayAutoHide();
        if (mUIProvider != null) {
            mUIProvider.getActivity().getWindow().getDecorView().setSystemUiVisibility(mSystemUIVisibility);
        }

        BackStackManager.getInstance().release();
        PhoneServiceManager.getPhoneService().removeMediaListener(mMediaListener);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mActiveCallChange);
        SignalLevelUtil.getInstance().release();

        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.destroy();
        }
        // The list is cleared and the media type reset so a later enter starts from nothing.
        mBarList.clear();
        mCurrentMediaType = -1;
        stopRing();
    }

    /**
     * 初始化bar的相关属性
     */
    private void init() {
        // Must be set before onScreenOrientationChanged, which uses it without a null check.
        mOverlayLayer = (OverlayLayout) mUIProvider.getOverlayerLayout();

        // Clearing first keeps a second enter from adding the factory's bars twice.
        mBarList.clear();
        mBarList.addAll(BarFactory.create(CallStyle.P2P));

        // This runs before loadTalkingUI, so the bars get show() or hide() before their own
        // init().
        showOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();

        for (IBar item : mBarList) {
            if (item != null)
                item.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.pause();
        }
    }

    /**
     * 保存数据
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.onSaveInstanceState(outState);
        }
    }

    /**
     * 加载通话Ui
     */
    private void loadTalkingUI(Bundle arguments) {
        // Every view is removed from the overlay before the bars initialize against it.
        mUIProvider.getOverlayerLayout().removeAllViews();
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.init(mUIProvider, this, arguments);
        }
    }

    /**
     * 切换视频和音频
     */
    private void switchMediaType(int mediaType) {

        YLog.i(TAG, "switchMediaType is video " + (mediaType == 0));

        // A repeated type is ignored. For example, onActiveCallChange and onMediaTypeChange both
        // computing 0 reach the bars only once.
        if (mCurrentMediaType == mediaType) {
            YLog.i(TAG, "media type is not change");
            return;
        }
        mCurrentMediaType = mediaType;

        // Each real switch turns auto-hide off. It comes back on only when the orientation changes
        // to landscape.
        mAutoHideOverlay = false;
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.switchMediaType(mediaType);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        YLog.i(TAG, "onKey: keyCode=" + keyCode);
        // A RingAction that consumes the key ends handling here.
        if (mRingAction != null && mRingAction.onKey(v, keyCode, event)) {
            return true;
        }

        // A BACK press pops BackStackManager and is consumed. Media next and previous are mapped
        // to volume up and down clicks but still go on to super.onKey.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            BackStackManager.getInstance().pop();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && event.getAction() == KeyEvent.ACTION_DOWN) {
            DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_UP);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS && event.getAction() == KeyEvent.ACTION_DOWN) {
            DeviceUtils.performClick(KeyEvent.KEYCODE_VOLUME_DOWN);
        }

        return super.onKey(v, keyCode, event);
    }

    @Override
    public void onScreenOrientationChanged(int type) {
        // Landscape turns auto-hide on, hooks the overlay's clicks and touches, and schedules a
        // hide. Portrait turns it off, cancels the timer and shows the overlay. The bars are told
        // about the orientation only after this state has updated itself.
        if (type == Configuration.ORIENTATION_LANDSCAPE) {
            mAutoHideOverlay = true;
            mOverlayLayer.setOnClickListener(mListenerAdapter);
            mOverlayLayer.setOnTouchClickableView(mListenerAdapter);
            scheduleOverLayAutoHide();
        } else {
            mAutoHideOverlay = false;
            cancelOverLayAutoHide();
            showOverlay();
        }

        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.onScreenOrientationChanged(type);
        }
    }

    /**
     * 将权限请求结果分发给各个bar
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 将activityForResult的结果分发给各个bar
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IBar item : mBarList) {
            if (item == null) {
                continue;
            }
            item.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public boolean equals(Object o) {
        // Every CallingState instance equals every other, so comparisons treat the state by its
        // type alone.
        if (this == o) {
            return true;
        }
        return o instanceof CallingState;
    }


    @Override
    public String toString() {
        return "TalkingState";
    }

}
