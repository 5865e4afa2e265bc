/*
 * Shows a floating in-call window that has two layouts: a compact audio status (an icon, a status
 * text and a running call duration) or a small picture-in-picture video of the active call. show()
 * registers listeners with the phone UI controller, the phone service and the IM router. Each
 * callback that concerns the active call re-runs updateUiState, which reads the current phone UI
 * state, picks the layout and closes the window for any state it does not handle. Video frame
 * ratios reported through onFrameSizeChanged are clamped and then resize both the video view and
 * the window. destroy() undoes what show() registered, and screen-capture policy toggles
 * FLAG_SECURE on the window.
 */
package com.lanvilio.mobile.phone.p2p.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.thread.ThreadPool;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.base.view.FloatWindow;
import com.lanvilio.base.view.YLIconFontView;
import com.lanvilio.mobile.phone.p2p.view.layout.PipItemFloatView;
import com.lanvilio.mobile.phone.p2p.view.layout.WhiteBoardContainerView;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemController;
import com.lanvilio.mobile.phone.utils.DurationHelper;
import com.lanvilio.router.IIMServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.IMediaListener;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.MediaLsnAdapter;
import com.lanvilio.service.phone.media.PagerModel;
import com.lanvilio.service.phone.media.UnitVideoModel;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.media.VideoViewInfoWrapper;
import com.lanvilio.service.phone.model.CallSession;
import com.lanvilio.service.phone.model.TransferState;
import com.lanvilio.ui.phone.mobile.R;
import com.lanvilio.ylim.listener.IPermissionSecurityListener;
import com.lanvilio.ylim.listener.PermissionSecurityAdapter;
import com.lanvilio.ylphone.listener.IPhoneStateEventListener;
import com.lanvilio.ylphone.listener.PhoneStateEventListenerAdapter;
import com.lanvilio.yltvcommon.abs.call.model.PhoneUiState;

/**
 * 视频悬浮画中画
 */
public class CallFloatWindow extends FloatWindow implements IPipItemController.PipViewSizeChangedListener {
    private static final String TAG = "CallFloatWindow";

    /**
     * The ratio is width over height, as onUpdateVideoFrameRatio shows, and is clamped to the
     * range 0.56 to 1.78. A reported ratio of 0 falls back to the square default of 1.0.
     */
    private final static float DEFAULT_MIN_VIDEO_FRAME_RATIO = 0.56f;
    private final static float DEFAULT_MAX_VIDEO_FRAME_RATIO = 1.78f;
    private final static float DEFAULT_VIDEO_FRAME_RATIO = 1.0f;

    private final PipItemFloatView mVideoContainerView;
    private DurationHelper mDurationHelper;
    private final TextView mTvCallStatus;
    private final YLIconFontView mIvIcon;
    private final View mNetNotice;
    private final View mLayoutAudio;
    /**
     * Holds the last capture-disabled value that was applied to the window. It starts as false, so
     * while capture stays allowed the window flags are never touched.
     */
    private boolean mScreenSecurityFlag = false;

    private final IPhoneStateEventListener mCallStateListener = new PhoneStateEventListenerAdapter() {
        @Override
        public void onPhoneStateChange(PhoneUiState state) {
            updateUiState();
        }
    };

    /**
     * An active call id of -1 is ignored, so a change to "no active call" does not refresh the
     * window by itself.
     */
    private final PhoneUIEventLsnrAdapter mCallActiveChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int activeCallId) {
            if (activeCallId != -1) {
                updateUiState();
            }
        }
    };

    /**
     * Each callback refreshes the window only when the event's handle is the active call. For a
     * replace, the new handle is the one compared.
     */
    private final IPhoneEventListener mCallListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneHoldChange(int handleId, boolean isHold) {
            if (PhoneUIController.getInstance().getActiveCallId() == handleId) {
                updateUiState();
            }
        }

        @Override
        public void onPhoneRemoteHoldChange(int handleId, boolean isRemoteHold) {
            if (PhoneUIController.getInstance().getActiveCallId() == handleId) {
                updateUiState();
            }
        }

        @Override
        public void onPhoneReplace(int oldHandle, int newHandle) {
            if (PhoneUIController.getInstance().getActiveCallId() == newHandle) {
                updateUiState();
            }
        }

        @Override
        public void onPhoneDisconnect(int handleId) {
            if (PhoneUIController.getInstance().getActiveCallId() == handleId) {
                updateUiState();
            }
        }

        @Override
        public void onPhoneTransferState(int handleId, TransferState transferState) {
            if (PhoneUIController.getInstance().getActiveCallId() == handleId) {
                updateUiState();
            }
        }

        @Override
        public void onEstablish(int handleId) {
            if (PhoneUIController.getInstance().getActiveCallId() == handleId) {
                updateUiState();
            }
        }
    };

    private final IMediaListener mMediaListener = new MediaLsnAdapter(){
        @Override
        public void onAudioStart(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                updateUiState();
            }
        }

        @Override
        public void onAudioBroken(int callId) {
            if (PhoneUIController.getInstance().getActiveCallId() == callId) {
                updateUiState();
            }
        }
    };

    /**
     * Only when both x and y are non-negative is the given position used. Otherwise both fall back
     * to the defaults, so x=100 with y=-1 still lands 8 dp from the side and one action-bar height
     * down.
     */
    public CallFloatWindow(Context context, int x, int y) {
        super(context, R.layout.tk_layout_call_float_window);

        mTvCallStatus = mFloatLayout.findViewById(R.id_2.tv_call_status);
        mIvIcon = mFloatLayout.findViewById(R.id_2.iv_icon);
        mNetNotice = mFloatLayout.findViewById(R.id_2.notice_icon);
        mLayoutAudio = mFloatLayout.findViewById(R.id_2.layout_audio);

        mVideoContainerView = mFloatLayout.findViewById(R.id_2.layout_video);
        // float window use
        mVideoContainerView.setIsBigView(false);
        mVideoContainerView.addVideoView(new WhiteBoardContainerView(context, null));

        // A tap closes the window after 200 ms through hideInternal, which first tries to bring
        // back the full call screen.
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 延迟关闭窗口
                ThreadPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideInternal();
                    }
                }, 200);
            }
        });

        setIsNeedAttach(true);
        setDistance(DensityUtils.dp2px(context, 8));

        if (x >= 0 && y >= 0) {
            setOffset(x, y);
        } else {
            setOffset(DensityUtils.dp2px(context, 8),
                    context.getResources().getDimensionPixelOffset(com.lanvilio.basic.resource.R.dimen.bs_action_bar_height));
        }
    }

    public CallFloatWindow(Context context) {
        this(context, -1, -1);
    }

    /**
     * Resizing changes layout params and the window size, so the work is posted to the UI thread.
     * Only the ratio is used and the degrees value is just logged.
     */
    @Override
    public void onFrameSizeChanged(boolean init, float ratio, float degrees) {
        YLog.i(TAG,"onFrameSizeChanged ratio:" + ratio + ",rotation:" + degrees);
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateVideoFrameRatio(ratio);
            }
        });
    }

    /**
     * Resets the window to the video view's current layout size. It then builds a pager model from
     * the active session: a single share stream when one is being received, otherwise the remote
     * stream followed by the local one. The first entry of the model is then bound to the
     * container and the UI is refreshed.
     */
    private void loadP2pData(){
        if (null != mVideoContainerView){
            ViewGroup.LayoutParams layoutParams = mVideoContainerView.getLayoutParams();
            if (null != layoutParams){
                resetSize(layoutParams.width,layoutParams.height);
            }
            CallSession callSession = PhoneUIController.getInstance().getActiveHandler().getSession();
            PagerModel model = new PagerModel();
            if (callSession != null) {
                if (callSession.isReceivingShare()) {
                    model.addP2PModel(callSession.getRemoteSubId(), VideoSession.VideoType.SHARE);
                } else {
                    // must first add remote and then add localVideo
                    model.addP2PModel(callSession.getRemoteSubId(), VideoSession.VideoType.REMOTE);
                    YLog.i(TAG,"remoteSubId:" + callSession.getRemoteSubId());
                    model.addP2PModel(callSession.getLocalSubId(), VideoSession.VideoType.LOCAL);
                    YLog.i(TAG,"LocalSubId:" + callSession.getLocalSubId());
                }
            }
            //切换data
            model.setType(1);
            UnitVideoModel vm = model.getVideoModelIndexOf(0);
            YLog.i(TAG,"modelSubId:" + vm.getSourceId());
            if (null != vm) {
                mVideoContainerView.updateTypeAndVid(vm.getVideoType(),vm.getSourceId());

                VideoSession.VideoType videoType = vm.getVideoType();
                int sourceId = vm.getSourceId();
                VideoViewInfoWrapper videoViewInfoWrapper = new VideoViewInfoWrapper(videoType , sourceId,
                        0, 0, false, model.getType(), true);
                mVideoContainerView.setVideoInfoWrapper(videoViewInfoWrapper);
                mVideoContainerView.refreshUI();
            }
        }
    }

    /**
     * Starts at 0, which a clamped ratio can never equal, so the first frame report always
     * triggers a layout.
     */
    private float mCurrSmallVideoFrameRatio = 0.0f;

    /**
     * Clamps the ratio and skips all work when it matches the current one. Otherwise the fixed
     * float-view height H sets the longer side. With H=100 and a ratio of 1.78, the size is width
     * 178 by height 100. A ratio of 0.3 is clamped to 0.56, giving width 100 by height
     * round(100/0.56)=179.
     */
    private void onUpdateVideoFrameRatio(float newRatio) {
        if (newRatio == 0) {
            newRatio = DEFAULT_VIDEO_FRAME_RATIO;
        } else if (newRatio < DEFAULT_MIN_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_MIN_VIDEO_FRAME_RATIO;
        } else if (newRatio > DEFAULT_MAX_VIDEO_FRAME_RATIO) {
            newRatio = DEFAULT_MAX_VIDEO_FRAME_RATIO;
        }

        if (newRatio != mCurrSmallVideoFrameRatio) {
            mCurrSmallVideoFrameRatio = newRatio;

            // 设置视窗口大小
            ViewGroup.LayoutParams layoutParams = mVideoContainerView.getLayoutParams();

            int videoHeight = mVideoContainerView.getResources().getDimensionPixelSize(R.dimen.tk_meeting_float_view_height);
            if (mCurrSmallVideoFrameRatio == DEFAULT_VIDEO_FRAME_RATIO) {
                layoutParams.height = videoHeight;
                layoutParams.width = videoHeight;
            } else if (mCurrSmallVideoFrameRatio > DEFAULT_VIDEO_FRAME_RATIO) {
                layoutParams.height = videoHeight;
                layoutParams.width = Math.round(videoHeight * mCurrSmallVideoFrameRatio);
            } else {
                layoutParams.width = videoHeight;
                layoutParams.height = Math.round(videoHeight * DEFAULT_VIDEO_FRAME_RATIO / mCurrSmallVideoFrameRatio);
            }
            mVideoContainerView.setLayoutParams(layoutParams);

            // Keeps the floating window the same size as the resized video view.
            resetSize(layoutParams.width,layoutParams.height);

            YLog.i(TAG,"onUpdateVideoFrameRatio newRatio:" + mCurrSmallVideoFrameRatio
                    + ",width:" + layoutParams.width + ",height:" + layoutParams.height);
        }
    }

    @Override
    public void show() {
        super.show();
        YLog.i(TAG, "show");
        // The listeners added here must match the removals in destroy, or callbacks would keep
        // reaching a destroyed window.
        PhoneUIController.getInstance().addPhoneStateEventListener(mCallStateListener);
        PhoneUIController.getInstance().addPhoneUIEventListener(mCallActiveChange);
        PhoneServiceManager.getPhoneService().addCallListener(mCallListener);
        PhoneServiceManager.getPhoneService().addMediaListener(mMediaListener);
        IIMServiceRouter imServiceRouter = (IIMServiceRouter) ModuleManager.getService("/im/service");
        if(imServiceRouter != null) {
            imServiceRouter.addPermissionSecurityListener(mScreenSecurityListener);
        }
        // Runs once at once so the window shows the current state without waiting for the first
        // event.
        updateUiState();
        updateScreenSecurity();
    }

    private void updateUiState() {
        // Stops any running duration counter before each refresh, so at most one counter drives
        // the status text at a time.
        cancelCallDurationCount();
        PhoneUiState state = PhoneUIController.getInstance().getPhoneUiState();
        // Resets the icon to green because the hold branches switch it to gray.
        mIvIcon.setTextColor(mIvIcon.getResources().getColor(com.lanvilio.basic.resource.R.color.com_green_6));
        switch (state) {
            case PHONE_INCOMING:
                mIvIcon.setText(com.lanvilio.basic.resource.R.string.ic_fill_call);
                mTvCallStatus.setText(R.string.tk_callin);
                break;
            case PHONE_OUTGOING:
                mIvIcon.setText(com.lanvilio.basic.resource.R.string.ic_fill_call);
                mTvCallStatus.setText(R.string.tk_callout);
                break;
            // Starts from the audio layout at a fixed square size and then branches on the
            // session: local hold, remote hold, video (media type 0 or a received share), or audio
            // with a duration counter.
            case PHONE_ESTABLISH:
                // 视频界面先隐藏，有视频了再显示
                mVideoContainerView.setVisibility(View.GONE);
                mVideoContainerView.setPipViewSizeChangedListener(null);
                mLayoutAudio.setVisibility(View.VISIBLE);

                int floatWindowSize = mLayoutAudio.getResources().getDimensionPixelSize(R.dimen.tk_call_float_view_size);
                resetSize(floatWindowSize,floatWindowSize);

                CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
                if (session != null) {
                    if (session.isHoldByLocal()) {
                        mIvIcon.setText(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
                        mIvIcon.setTextColor(mIvIcon.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_12));
                        mTvCallStatus.setText(R.string.tk_call_hold_tip);
                    } else if (session.isHoldByRemote()) {
                        mIvIcon.setText(com.lanvilio.basic.resource.R.string.ic_fill_suspend);
                        mIvIcon.setTextColor(mIvIcon.getResources().getColor(com.lanvilio.basic.resource.R.color.com_gray_12));
                        mTvCallStatus.setText(R.string.tk_call_held_tip);
                    } else if ((PhoneUIController.getInstance().getActiveHandler().getMediaType() == 0) || session.isReceivingShare()) {
                        mLayoutAudio.setVisibility(View.GONE);
                        mVideoContainerView.setVisibility(View.VISIBLE);
                        mVideoContainerView.setPipViewSizeChangedListener(this);
                        loadP2pData();
                        // This break leaves the switch directly, so the video path starts no
                        // duration counter.
                        break;
                    } else {
                        // The network notice is shown only while the session is disconnected or
                        // its media is broken, and hidden again on a later refresh.
                        if (session.isDisconnected() || session.isMediaBroken()) {
                            if (null != mNetNotice) {
                                mNetNotice.setVisibility(View.VISIBLE);
                            }

                        } else {
                            if (null != mNetNotice) {
                                mNetNotice.setVisibility(View.GONE);
                            }

                        }

                        mIvIcon.setText(com.lanvilio.basic.resource.R.string.ic_fill_call);
                        // Each audio refresh creates a new counter bound to the status text for
                        // the current active call id.
                        mDurationHelper = new DurationHelper(PhoneUIController.getInstance().getActiveCallId());
                        mDurationHelper.bindTextView(mTvCallStatus);
                        mDurationHelper.startCallDurationCounter();
                    }

                } else {
                    // Without a session there is nothing to show, so the window closes.
                    YLog.e(TAG, PhoneUIController.getInstance().getActiveCallId() + " call's CallSession is null");
                    hideInternal();
                }
                break;
            // Any state other than incoming, outgoing or established closes the window.
            default:
                YLog.w(TAG, "hide when state is IDLE");
                hideInternal();
                break;
        }
    }

    /**
     * Only when the controller's minimize(false) returns false does it ask the manager to hide its
     * window. If the manager also reports false, this window destroys itself directly.
     */
    private void hideInternal() {
        // 不能回会议页时，关闭窗口
        if (!PhoneUIController.getInstance().minimize(false)) {
            if (!CallFloatWindowManager.getInstance().hide()) {
                destroy();
            }
        }
    }

    private void cancelCallDurationCount() {
        if (mDurationHelper != null) {
            mDurationHelper.cancelCallDurationCount();
        }
    }

    /**
     * Also removes a pending screenTask and releases the video view. The base class's result is
     * returned, which the manager's hide passes on.
     */
    @Override
    public boolean destroy() {
        YLog.i(TAG, "hide");
        PhoneUIController.getInstance().removePhoneStateEventListener(mCallStateListener);
        PhoneUIController.getInstance().removePhoneUIEventListener(mCallActiveChange);
        PhoneServiceManager.getPhoneService().removeCallListener(mCallListener);
        IIMServiceRouter imServiceRouter = (IIMServiceRouter) ModuleManager.getService("/im/service");
        if(imServiceRouter != null) {
            imServiceRouter.removePermissionSecurityListener(mScreenSecurityListener);
        }
        PhoneServiceManager.getPhoneService().removeMediaListener(mMediaListener);

        cancelCallDurationCount();
        if (null != mFloatLayout) {
            mFloatLayout.removeCallbacks(screenTask);
        }
        if (mVideoContainerView != null){
            mVideoContainerView.release();
        }
        return super.destroy();
    }

    private final IPermissionSecurityListener mScreenSecurityListener = new PermissionSecurityAdapter() {
        @Override
        public void onScreenCaptureConfigChanged() {
            super.onScreenCaptureConfigChanged();
            updateScreenSecurity();
        }
    };

    /**
     * Returns early until the window params and layout exist. It posts work only when the policy
     * value changed, removing any queued task first so only the latest post runs.
     */
    private void updateScreenSecurity() {
        if (mWmParams == null || mFloatLayout == null) {
            return;
        }
        IIMServiceRouter imServiceRouter = (IIMServiceRouter) ModuleManager.getService("/im/service");
        boolean isScreenSecurity = false;
        if(imServiceRouter != null) {
            isScreenSecurity = imServiceRouter.isScreenCaptureDisable();
        }
        if (isScreenSecurity != mScreenSecurityFlag) {
            //每次添加前移除所有可能的遗留
            mFloatLayout.removeCallbacks(screenTask);
            mScreenSecurityFlag = isScreenSecurity;
            mFloatLayout.postOnAnimation(screenTask);
        }
    }

    /**
     * Re-posts itself to the next animation frame, so the flag change lands one frame after it was
     * queued. It reads the flag when it runs, so it applies the latest value and pushes the
     * updated params with updateViewLayout.
     */
    private Runnable screenTask = new Runnable() {
        @Override
        public void run() {
            mFloatLayout.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (mScreenSecurityFlag){
                        mWmParams.flags |= WindowManager.LayoutParams.FLAG_SECURE;

                        mWindowManager.updateViewLayout(mFloatLayout, mWmParams);

                    }else {
                        mWmParams.flags &= ~WindowManager.LayoutParams.FLAG_SECURE;

                        mWindowManager.updateViewLayout(mFloatLayout, mWmParams);
                    }
                }
            });

        }
    };

}
