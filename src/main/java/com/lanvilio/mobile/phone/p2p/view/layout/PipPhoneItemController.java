/*
 * Drives one PipItemView from global call, camera and audio events. initialize stores the view,
 * reads the local user name, registers three listeners and seeds aspect ratios for the LOCAL and
 * REMOTE stream types. Each event re-runs refresh. refresh shows or hides the no-video placeholder
 * by stream type, applies big/small border styling, disables touch and reports the current ratio.
 * Ratios measured from frames are kept per video-type name and forwarded to the size-change
 * listener as (mute, ratio, 0). uninitialized removes the listeners, drops the size listener and
 * clears the map.
 */
package com.lanvilio.mobile.phone.p2p.view.layout;

import android.text.TextUtils;
import android.view.View;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.DensityUtils;
import com.lanvilio.basic.resource.R;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemController;
import com.lanvilio.mobile.phone.p2p.view.layout.inf.IPipItemView;
import com.lanvilio.router.IAccountServiceRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.model.CallSession;

import java.util.HashMap;

import org.lanvilio.audio.IAudioEvent;
import org.lanvilio.audio.YppAudioManager;
import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

public class PipPhoneItemController implements IPipItemController {

    private static final String TAG = "PipPhoneItemController";
    /**
     * Ratios are width divided by height, as computed in onFrameSizeChanged: 9/16 = 0.5625 and 3/4
     * = 0.75.
     */
    private static final float DEFAULT_BIG_VIDEO_FRAME_RATIO = 9.0F / 16.0F;
    private static final float DEFAULT_SMALL_VIDEO_FRAME_RATIO = 3.0F / 4.0F;
    private PipItemView mMemberView;
    private String mLocalName;
    private PipViewSizeChangedListener mSizeChangedListener;
    /**
     * Keyed by VideoType.name(), for example "LOCAL". It is shared by the frame callback,
     * updateFrameSizeChanged and the get/set copy methods.
     */
    private final HashMap<String, Float> videoRatioMap = new HashMap<>();

    @SuppressWarnings("ConstantConditions")
    @Override
    public <T extends IPipItemView> void initialize(T view) {
        mMemberView = (PipItemView) view;
        mLocalName = getLocalName();
        PhoneUIController.getInstance().addPhoneUIEventListener(mOnActiveCallChange);
        YppCameraManager.getInstance().addCameraEvent(mCameraListener);
        YppAudioManager.getInstance().addAudioEvent(mAudioListener);
        // Defaults let a ratio be reported before any frame arrives. SHARE and other types have no
        // default, so nothing is reported for them until a frame size is measured.
        videoRatioMap.put(VideoSession.VideoType.LOCAL.name(), DEFAULT_SMALL_VIDEO_FRAME_RATIO);
        videoRatioMap.put(VideoSession.VideoType.REMOTE.name(), DEFAULT_BIG_VIDEO_FRAME_RATIO);


    }

    @Override
    public void setPipViewSizeChangedListener(PipViewSizeChangedListener listener) {
        mSizeChangedListener = listener;
        // Each frame-size change overwrites the ratio for the tile's current type and reports it.
        // For example, 1280x720 stores 1280/720 ≈ 1.778.
        mMemberView.getVideoView().setFrameSizeChangedEvent(new VideoContainerView.FrameSizeChangedEvent() {
            @Override
            public void onFrameSizeChanged(int width, int height) {
                // Frames arriving while no size listener is set, including after uninitialized,
                // are dropped entirely, and the map is not updated.
                if (null != mSizeChangedListener && null != mMemberView) {
                    float radio = width / (float) height;
                    VideoSession.VideoType videoType = mMemberView.getVideoType();
                    String keyName = videoType.name();
                    YLog.i(TAG, "onFrameSizeChanged put key" + videoRatioMap.hashCode() + ",isBigView:" + mMemberView.isBigView() + ",key:" + keyName + "，ratio:" + radio);
                    videoRatioMap.put(keyName, radio);

                    updateFrameSizeChanged();
                }
            }
        });
    }

    public HashMap<String, Float> getRecvVideoRatioMap() {
        return new HashMap<>(videoRatioMap);
    }

    public void setRecvVideoRatioMap(HashMap<String, Float> recvRatioMap) {
        videoRatioMap.putAll(recvRatioMap);
    }

    /**
     * Mute by type: LOCAL asks the camera, SHARE and REMOTE are never mute, and any other type
     * (such as INVALID) stays mute. The third listener argument is always 0.
     */
    private void updateFrameSizeChanged() {
        if (null != mSizeChangedListener && null != mMemberView) {
            boolean isMute = true;
            VideoSession.VideoType videoType = mMemberView.getVideoType();
            switch (videoType) {
                case LOCAL:
                    isMute = YppCameraManager.getInstance().isCameraMute();
                    break;
                case SHARE:
                case REMOTE:
                    isMute = false;
                    break;
                default:
                    break;
            }
            String keyName = videoType.name();
            Float ratio = videoRatioMap.get(keyName);
            YLog.i(TAG, "updateFrameSizeChanged get key" + videoRatioMap.hashCode() + ",isBigView:" + mMemberView.isBigView() + ",key:" + keyName + "，ratio:" + ratio);
            // A missing key means no ratio is known for this type, so the listener is not called.
            if (null != ratio) {
                mSizeChangedListener.onFrameSizeChanged(isMute, ratio, 0);
            }
        }
    }

    @Override
    public void uninitialized() {
        PhoneUIController.getInstance().removePhoneUIEventListener(mOnActiveCallChange);
        YppCameraManager.getInstance().removeCameraEvent(mCameraListener);
        YppAudioManager.getInstance().removeAudioEvent(mAudioListener);
        mSizeChangedListener = null;
        // Clearing also drops the seeded LOCAL/REMOTE defaults; only initialize puts them back.
        videoRatioMap.clear();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void refresh() {

        switch (mMemberView.getVideoType()) {
            case LOCAL:
                refreshLocalUI();
                break;
            case REMOTE:
                refreshRemoteUI();
                break;
            default:
                break;
        }

        if (null != mMemberView.getVideoView()) {
            mMemberView.getVideoView().setBackgroundResource(R.color.com_gray_2);
        }
        mMemberView.getNoVideoView().setBackgroundResource(R.color.com_gray_2);

        //大，小显示
        if (mMemberView.isBigView()) {
            mMemberView.setBorderColor(R.color.com_gray_2);
            mMemberView.mBorderView.setVisibility(View.GONE);
        } else {
            mMemberView.mBorderView.setVisibility(View.VISIBLE);
            mMemberView.setBorderColor(R.color.com_gray_1);
            mMemberView.setCorners((int) DensityUtils.dp2px(mMemberView.getContext(), 4));
        }

        // Always disables touch; setIsBigView re-enables it for big tiles after refresh returns.
        mMemberView.setCanTouch(false);
        updateFrameSizeChanged();

    }

    /**
     * Any camera mute change triggers a full refresh, whatever the jid.
     */
    private final ICameraEvent mCameraListener = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraMuteChanged(boolean isMute, String jid) {
            refresh();
        }
    };
    /**
     * The status value is not used; any active-call change just re-runs refresh.
     */
    private final PhoneUIEventLsnrAdapter mOnActiveCallChange = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int status) {
            refresh();
        }

    };
    /**
     * The mute flag is not used; refresh re-reads camera state itself.
     */
    private final IAudioEvent mAudioListener = new IAudioEvent.Default() {
        @Override
        public void onMicMuteChanged(boolean isMute) {
            refresh();
        }
    };

    /**
     * The placeholder follows the camera mute state, and the centre name is always hidden for the
     * local tile.
     */
    public void refreshLocalUI() {
        final boolean isMute = YppCameraManager.getInstance().isCameraMute();
        if (isMute) {
            mMemberView.getNoVideoView().setDrawableRes(R.drawable.uc_tk_phone_no_video);
            mMemberView.showNoVideo();
        } else {
            mMemberView.hideNoVideo();
        }
        mMemberView.hideCenterName();
        mMemberView.setMicHide();
    }


    /**
     * Prefers the account's user name and falls back to the phone number when that is empty.
     * Returns an empty string if the service is missing or the lookup throws.
     */
    private String getLocalName() {
        String name = "";
        try {
            IAccountServiceRouter service = (IAccountServiceRouter) ModuleManager.getService("/account/service");
            if (null != service) {
                name = service.getCurUserName();
                if (TextUtils.isEmpty(name)) name = service.getPhoneNumber();
            }
        } catch (Exception e) {
            YLog.e(TAG, "getLocalName " + e.getLocalizedMessage());
        }
        return name;
    }


    @SuppressWarnings("ConstantConditions")
    public void refreshRemoteUI() {
        final CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        // With no session, the no-video state is left as it was.
        if (null == session) {
            return;
        }

        // The remote tile shows the placeholder whenever the session has video disabled.
        if (session.isEnableVideo()) {
            mMemberView.hideNoVideo();
        } else {
            mMemberView.getNoVideoView().setDrawableRes(R.drawable.uc_tk_phone_no_video);
            mMemberView.showNoVideo();
        }
        mMemberView.setMicHide();
    }

    @SuppressWarnings("unused")
    private void logI(String msg) {
        YLog.i(TAG, msg + " => [ " + this.hashCode() + "]");
    }

    @SuppressWarnings("unused")
    private void logE(String msg) {
        YLog.e(TAG, msg + " => [ " + this.hashCode() + "]");
    }

    /**
     * Fixed true, so addVideoView makes every container transparent.
     */
    @Override
    public boolean isBackGroundTransparent() {
        return true;
    }

}
