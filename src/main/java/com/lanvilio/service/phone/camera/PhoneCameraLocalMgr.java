/*
 * Drives the local phone camera preview under the PHONE_PREVIEW tag, choosing a single-camera or
 * mixed path from PhoneCameraManager's show type. Frames reach the preview through FrameManager
 * senders. The single path adds or removes one sender for the main camera. The mix path handles
 * one mixed sender plus the local camera layout. The single path's camera mute and the mute-all
 * used when closing are posted to the camera control handler rather than applied inline.
 * initialize, uninitialize and closeAllLocalCamera all remove both sender kinds and stop the
 * layout; closing also mutes every camera.
 */
package com.lanvilio.service.phone.camera;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.PhoneServiceManager;

import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;

public class PhoneCameraLocalMgr implements IPhoneCameraLocalMgr {

    private static final String TAG = "PhoneCameraLocalMgr";
    public static final String PHONE_PREVIEW = "phone_preview";
    /**
     * Lazily created singleton; getInstance is synchronized, so concurrent first calls build only
     * one instance.
     */
    private static IPhoneCameraLocalMgr mInstance;

    public static synchronized IPhoneCameraLocalMgr getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneCameraLocalMgr();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        // Initialization only clears leftovers: both sender kinds and the layout for this tag are
        // removed, so the preview starts with nothing attached.
        YLog.i(TAG, "PhoneCameraeLocalInit");
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_PREVIEW);
        FrameManager.getInstance().removeMixFrameSender(PHONE_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_PREVIEW, "phone-local-show-initialize");
    }

    @Override
    public void uninitialize() {
        // Performs the same teardown as initialize; only the log text and the reason string
        // differ.
        YLog.i(TAG, "PhoneCameraeLocalUnInit");
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_PREVIEW);
        FrameManager.getInstance().removeMixFrameSender(PHONE_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_PREVIEW, "phone-local-show-uninitialize");
    }

    @Override
    public void refreshLocalCameraMute(boolean mute) {
        // A show type other than the two known constants reaches the default branch and changes
        // nothing.
        String showType = PhoneCameraManager.getInstance().getCameraShowType();
        switch (showType) {
            case PhoneCameraManager.PhoneCameraShowType.SINGLE:
                refreshSingle(mute);
                break;
            case PhoneCameraManager.PhoneCameraShowType.MIX:
                refreshMix(mute);
                break;
            default:
                break;
        }
    }

    // 单屏
    private void refreshSingle(boolean mute) {
        // getActiveCall() must return a call here; cid is only logged, and the sender gets 0 in
        // the position where the remote manager passes the call id.
        int cid = PhoneServiceManager.getPhoneService().getActiveCall().getCid();
        String cameraId = YppCameraManager.getInstance().getMainCameraId();
        Sender sender = null;
        // With an empty main camera id the sender stays null, so only the mute state is changed
        // and no frames are attached or detached.
        if (!TextUtils.isEmpty(cameraId)) {
            sender = new Sender(PHONE_PREVIEW, cameraId, 0, -1);
        }
        YLog.i(TAG, "refreshSingle mute " + mute + ", cid " + cid + ", mainCameraId " + cameraId);
        if (mute) {
            if (sender != null) {
                FrameManager.getInstance().removeFrameSender(sender);
            }
            setPhoneCameraMute(cameraId, true, "refreshSingle-local-mute");
        } else {
            if (sender != null) {
                FrameManager.getInstance().addFrameSender(sender);
            }
            setPhoneCameraMute(cameraId, false, "refreshSingle-local-un-mute");
        }
    }

    private void setPhoneCameraMute(final String cameraId,
                                    final boolean mute,
                                    final String from) {
        // Posted to the camera control handler so the mute is applied on that handler rather than
        // in the caller; the parameters are final so the Runnable can capture them.
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                YppCameraManager.getInstance().setCameraMute(PHONE_PREVIEW, cameraId, mute, from);
            }
        });
    }

    // 混屏
    private void refreshMix(boolean mute) {
        YLog.i(TAG, "refreshMix mute " + mute);
        if (mute) {
            FrameManager.getInstance().removeMixFrameSender(PHONE_PREVIEW);
            // Muting detaches the mixed sender and stops the layout before muting every camera;
            // the unmute branch reverses this, attaching the sender and starting the layout before
            // unmuting.
            YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_PREVIEW,
                    "refreshMix-local-mute");
            YppCameraManager.getInstance().setAllCameraMute(PHONE_PREVIEW, true, false,
                    "refreshMix-local-mute");
        } else {
            Sender sender = new Sender(PHONE_PREVIEW, 0, -1);
            FrameManager.getInstance().addMixFrameSender(PHONE_PREVIEW, sender);

            YppCameraManager.getInstance().startLocalCameraLayout(PHONE_PREVIEW,
                    "refreshMix-local-un-mute");
            YppCameraManager.getInstance().setAllCameraMute(PHONE_PREVIEW, false, false,
                    "refreshMix-local-un-mute");
        }
    }

    private void setAllMute(final String cameraTag) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                // Runs on the control handler and mutes each camera listed at that moment under
                // the given tag, collecting one log line; with cameras a and b it reads
                // "setAllMute tag phone_previewa|b| -> true".
                List<CameraInfoEntity> entities = YppCameraManager.getInstance().getAllCameras();
                StringBuilder sb = new StringBuilder();
                sb.append("setAllMute tag ").append(cameraTag);
                for (CameraInfoEntity entity : entities) {
                    YppCameraManager.getInstance().setCameraMute(cameraTag, entity.getCameraId(),
                            true, "set-all-mute");
                    sb.append(entity.getCameraId()).append("|");
                }
                YLog.i(TAG, sb.append(" -> true").toString());
            }
        });
    }

    @Override
    public void closeAllLocalCamera() {
        // Repeats the initialize teardown and then posts the mute of every camera, whichever show
        // type was active.
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_PREVIEW);
        FrameManager.getInstance().removeMixFrameSender(PHONE_PREVIEW);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_PREVIEW, "local-phone-close-all");
        setAllMute(PHONE_PREVIEW);
    }
}
