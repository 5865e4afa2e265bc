/*
 * Keeps one member tile's name label and microphone icon in step with call, camera and active-call
 * events. initialize registers three listeners and unInitialize removes the same three. In
 * between, every event ends in a refresh, which does nothing while the view is hidden and
 * otherwise picks local or remote rendering from the view's video type. Local tiles centre the
 * name when video is unavailable and otherwise show a small name, while remote tiles go only by
 * whether the session's video is enabled. The mic icon combines the last mute event with the
 * active call's mic energy.
 */
package com.lanvilio.service.phone.layout;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.PhoneServiceManager;
import com.lanvilio.service.phone.PhoneUIController;
import com.lanvilio.service.phone.layout.inf.IMemberView;
import com.lanvilio.service.phone.layout.inf.IMemberViewControl;
import com.lanvilio.service.phone.layout.model.PhoneMemberInfo;
import com.lanvilio.service.phone.listener.IPhoneEventListener;
import com.lanvilio.service.phone.listener.IPhoneUIEventListener;
import com.lanvilio.service.phone.listener.PhoneEventLsnrAdapter;
import com.lanvilio.service.phone.listener.PhoneUIEventLsnrAdapter;
import com.lanvilio.service.phone.media.VideoSession;
import com.lanvilio.service.phone.model.CallSession;

import org.lanvilio.camera.ICameraEvent;
import org.lanvilio.camera.YppCameraManager;

public class BaseMemberViewController implements IMemberViewControl {

    protected IMemberView mMemberView;
    /**
     * Default log tag, replaced in initialize unless the given tag is null or empty; logI and logE
     * prefix their messages with it.
     */
    private String TAG = "MemberView";

    /**
     * Session lookups go through the active handler, so switching the active call must re-render
     * against the new session.
     */
    private final IPhoneUIEventListener phoneUIEventListener = new PhoneUIEventLsnrAdapter() {
        @Override
        public void onActiveCallChange(int callId) {
            refresh();
        }
    };

    protected int mType;

    @Override
    public void initialize(IMemberView memberView, String tag) {
        this.TAG = TextUtils.isEmpty(tag) ? TAG : tag;
        mMemberView = memberView;
        // These registrations must be paired with unInitialize; otherwise the managers keep
        // calling refresh on a view that is gone.
        PhoneUIController.getInstance().addPhoneUIEventListener(phoneUIEventListener);
        PhoneServiceManager.getPhoneService().addCallListener(mPhoneInfoChangeListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraListener);
    }

    @Override
    public void unInitialize() {
        unInit();
    }

    /**
     * Only stores the model, without triggering a refresh, so a changed display name appears on
     * the next refresh.
     */
    public void bindMemberInfo(PhoneMemberInfo phoneMemberInfo) {
        mMemberModel = phoneMemberInfo;
    }

    public PhoneMemberInfo getMemberInfo() {
        return mMemberModel;
    }

    private void unInit() {
        PhoneUIController.getInstance().removePhoneUIEventListener(phoneUIEventListener);
        PhoneServiceManager.getPhoneService().removeCallListener(mPhoneInfoChangeListener);
        YppCameraManager.getInstance().removeCameraEvent(mCameraListener);
    }

    /**
     * Used only by camera mute events: it trusts the event's mute flag instead of querying
     * isVideoMute, skips the visibility check, and acts on LOCAL tiles only.
     */
    private void refresh(boolean mute) {

        if (mMemberView.getVideoType() == VideoSession.VideoType.LOCAL) {
            refreshLocalUI(mute);
        }
    }

    @Override
    public void refresh() {
        if (!mMemberView.isVisible()) {
            //可能未绑定定，不可见
            return;
        }
        updateCurrentViews();

    }

    private void refreshLocalUI(boolean mute) {
        if (mute) {
            //面板摄像头不可用的时候需要显示
            mMemberView.showCenterName(mMemberModel.getDisplayName());
            mMemberView.hideSmallName();
        } else {
            mMemberView.hideCenterName();
            mMemberView.showSmallName(mMemberModel.getDisplayName());
        }
        updateMicView();
    }


    /**
     * Also public and callable directly, so it repeats the visibility check. Whiteboard, share and
     * waiting types are left untouched, while any type not listed falls back to local rendering.
     */
    public void updateCurrentViews() {
        if (!mMemberView.isVisible()) {
            return;
        }
        switch (mMemberView.getVideoType()) {
            case LOCAL:
                refreshLocalUI();
                break;
            case WHITEBOARD:
            case SHARE:
            case SHARE_SELF_PROJECTION:
            case SHARE_WAITING:
            case REMOTE_WAITING:
                break;
            case REMOTE:
                refreshRemoteUI();
                break;
            default:
                refreshLocalUI();
                break;
        }
    }

    /**
     * True when there is no active session, when video is disabled, or when the camera is muted;
     * for example, a session with video enabled but a muted camera still yields true, so the name
     * is centred.
     */
    private boolean isVideoMute() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        return session == null || !session.isEnableVideo() || YppCameraManager.getInstance().isCameraMute();
    }

    public void refreshLocalUI() {
        if (isVideoMute()) {
            //面板摄像头不可用的时候需要显示
            mMemberView.showCenterName(mMemberModel.getDisplayName());
            mMemberView.hideSmallName();
        } else {
            mMemberView.hideCenterName();
            mMemberView.showSmallName(mMemberModel.getDisplayName());
        }
        updateMicView();
    }

    /**
     * Without an active session nothing changes. Unlike local rendering, camera mute is ignored
     * here and only the session's video flag decides.
     */
    public void refreshRemoteUI() {
        CallSession session = PhoneUIController.getInstance().getActiveHandler().getSession();
        if (session == null) {
            return;
        }
        if (session.isEnableVideo()) {
            mMemberView.hideCenterName();
            mMemberView.showSmallName(mMemberModel.getDisplayName());
        } else {
            mMemberView.showCenterName(mMemberModel.getDisplayName());
            mMemberView.hideSmallName();
        }
        updateMicView();
    }

    /**
     * Remote tiles always hide the icon. Otherwise a muted mic shows muted, and an unmuted mic
     * shows speaking when mic energy is above 0 and not-muted at 0.
     */
    private void updateMicView() {
        if (mMemberView.getVideoType() == VideoSession.VideoType.REMOTE) {
            //远端不用显示
            mMemberView.setMicHide();
        } else {
            if (isMicMute) {
                mMemberView.setMicMute(isMicMute);
            } else {
                if (PhoneServiceManager.getPhoneService().getActiveCall().getMicEnergy() > 0) {
                    mMemberView.setMicSpeaking();
                } else {
                    mMemberView.setMicMute(isMicMute);
                }
            }
        }
    }

    /**
     * Mute and unmute update the flag only on LOCAL tiles, so a remote tile's flag keeps its false
     * default; video on and off refresh every tile type.
     */
    private IPhoneEventListener mPhoneInfoChangeListener = new PhoneEventLsnrAdapter() {
        @Override
        public void onPhoneMute(int callId) {
            if (mMemberView.getVideoType() == VideoSession.VideoType.LOCAL) {
                isMicMute = true;
                refresh();
            }
        }

        @Override
        public void onPhoneUnMute(int callId) {
            if (mMemberView.getVideoType() == VideoSession.VideoType.LOCAL) {
                isMicMute = false;
                refresh();
            }
        }

        @Override
        public void onPhoneVideoOn(int callId) {
            refresh();
        }

        @Override
        public void onPhoneVideoOff(int callId) {
            refresh();
        }
    };

    private final ICameraEvent mCameraListener = new ICameraEvent.CameraEvent() {

        @Override
        public void onCameraStart(String cameraId, boolean isFirstStart) {
            refresh();
        }

        @Override
        public void onCameraStop(String cameraId) {
            refresh();
        }

        @Override
        public void onCameraMuteChanged(boolean mute, String cameraId) {

            refresh(mute);
        }

        @Override
        public void onCameraAvailable(String cameraId) {
            refresh();
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            refresh();
        }
    };
    private boolean mLastMicStatus;
    private boolean mStartingFpsTask;

    private PhoneMemberInfo mMemberModel = new PhoneMemberInfo();
    /**
     * Last mute state reported for a local tile; starts false, meaning unmuted until an event
     * arrives.
     */
    private boolean isMicMute;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The hash code is appended so that log lines from several tiles sharing a tag can be told
     * apart.
     */
    private void logI(String info) {
        YLog.i(TAG, info + " => [ " + hashCode() + "]");
    }

    private void logE(String info) {
        YLog.e(TAG, info + " => [ " + hashCode() + "]");
    }

}
