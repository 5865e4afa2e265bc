/*
 * Controls the picture sent to the far end of a call under the PHONE_TYPE tag. When it is muted, a
 * mute image replaces the camera frames. In single mode the image sender replaces the main-camera
 * sender, and the call's main stream is switched from the camera to an image stream. In mix mode
 * the mixed sender and layout are dropped in favour of the image sender. Unmuting reverses each
 * step. The call id comes from the phone service's active call and ties the senders and streams to
 * that call.
 */
package com.lanvilio.service.phone.camera;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.phone.PhoneServiceManager;

import java.util.List;

import org.lanvilio.camera.YppCameraManager;
import org.lanvilio.camera.capture.YppImageManager;
import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;
import org.lanvilio.video.stream.CaptureBridge;

public class PhoneCameraRemoteMgr implements IPhoneCameraRemoteMgr {

    public static final String PHONE_TYPE = "phone_type";
    private static final String TAG = "PhoneCameraRemoteMgr";
    /**
     * Lazily created singleton guarded by the synchronized getInstance.
     */
    private static IPhoneCameraRemoteMgr mInstance;

    public static synchronized IPhoneCameraRemoteMgr getInstance() {
        if (mInstance == null) {
            mInstance = new PhoneCameraRemoteMgr();
        }
        return mInstance;
    }

    @Override
    public void initialize() {
        YLog.i(TAG, "PhoneCameraRemoteInit");
        // Initialization only clears this tag's plain and mixed senders and its layout, so no
        // far-end frames stay attached from earlier.
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_TYPE);
        FrameManager.getInstance().removeMixFrameSender(PHONE_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_TYPE,
                "phone-remote-show-initialize");
    }

    @Override
    public void uninitialize() {
        YLog.i(TAG, "PhoneCameraRemoteUnInit");
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_TYPE);
        FrameManager.getInstance().removeMixFrameSender(PHONE_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_TYPE,
                "phone-remote-show-uninitialize");
    }

    @Override
    public void refreshRemoteCameraMute(boolean mute) {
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

    /**
     * 单屏：远端画面 - 单屏大画面 - 挂帧 -> 渲染
     *
     * @param mute 是否禁用远端画面
     */
    private void refreshSingle(boolean mute) {
        // Requires an active call; its cid is given to both senders and to every capture-bridge
        // call below.
        int cid = PhoneServiceManager.getPhoneService().getActiveCall().getCid();
        String mainCameraId = YppCameraManager.getInstance().getMainCameraId();
        // The mute image is addressed like a camera id; its sender is built even when that id is
        // empty, unlike the main-camera sender.
        String imageCameraId = YppCameraManager.getInstance().getMuteImageId();

        Sender sender = null;
        if (!TextUtils.isEmpty(mainCameraId)) {
            sender = new Sender(PHONE_TYPE, mainCameraId, cid, -1);
        }
        Sender imageSender = new Sender(PHONE_TYPE, imageCameraId, cid, -1);

        YLog.i(TAG, "refreshSingle mute " + mute + ", cid " + cid + ", mainCameraId " + mainCameraId);
        if (mute) {
            if (sender != null) {
                FrameManager.getInstance().removeFrameSender(sender);
            }
            // Muting runs in order: drop the camera sender, attach the image sender, stop the
            // camera on the call's stream, then post the image-stream start and the camera mute.
            FrameManager.getInstance().addFrameSender(imageSender);

            // 主流切图像发送黑屏
            CaptureBridge.getInstance().stopCameraMeeting(cid, mainCameraId);
            // 远端禁画
            setPhoneCameraMute(cid, mainCameraId, true, "refreshSingle-remote-mute");
        } else {
            // Unmuting mirrors this: the image sender goes out, the camera sender comes back, and
            // the camera stream restarts before the posted image-stream stop and camera unmute.
            FrameManager.getInstance().removeFrameSender(imageSender);
            if (sender != null) {
                FrameManager.getInstance().addFrameSender(sender);
            }
            // 主流切回摄像头
            CaptureBridge.getInstance().startCameraMeeting(cid, mainCameraId);
            // 远端放画
            setPhoneCameraMute(cid, mainCameraId, false, "refreshSingle-remote-un-mute");
        }
    }

    private void setPhoneCameraMute(final int cid,
                                    final String cameraId,
                                    final boolean mute,
                                    final String from) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                // The image stream follows the mute flag: muting starts streaming the image file
                // for the call and unmuting stops it, while the image mute flag is set to the
                // opposite, so mute=true gives setImageMute(false).
                String filePath = YppImageManager.getInstance().getFilePath();
                if (mute) {
                    CaptureBridge.getInstance().startImageStream(cid, filePath);
                } else {
                    CaptureBridge.getInstance().stopImageStream(cid, filePath);
                }
                YppImageManager.getInstance().setImageMute(!mute, from);
                YppCameraManager.getInstance().setCameraMute(PHONE_TYPE, cameraId, mute, from);
            }
        });
    }

    private void refreshMix(boolean mute) {
        int cid = PhoneServiceManager.getPhoneService().getActiveCall().getCid();
        String imageCameraId = YppCameraManager.getInstance().getMuteImageId();
        // The image sender for this call is rebuilt on every refresh; it is added when muting and
        // removed when unmuting.
        Sender sender = new Sender(PHONE_TYPE, imageCameraId, cid, -1);

        YLog.i(TAG, "refreshMix mute " + mute + ", imageCameraId " + imageCameraId);
        if (mute) {
            // Muting removes the mixed sender and stops the layout first, so that only the image
            // sender feeds this call.
            FrameManager.getInstance().removeMixFrameSender(PHONE_TYPE);
            YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_TYPE,
                    "refreshMix-remote-mute");
            FrameManager.getInstance().addFrameSender(sender);

            YppCameraManager.getInstance().setAllCameraMute(PHONE_TYPE, true,
                    true, "refreshMix-remote-mute");
        } else {
            FrameManager.getInstance().removeFrameSender(sender);
            // The mixed sender carries the call id but no camera id.
            Sender mixSender = new Sender(PHONE_TYPE, cid, -1);
            FrameManager.getInstance().addMixFrameSender(PHONE_TYPE, mixSender);

            YppCameraManager.getInstance().startLocalCameraLayout(PHONE_TYPE,
                    "refreshMix-un-mute");
            YppCameraManager.getInstance().setAllCameraMute(PHONE_TYPE, false,
                    true, "refreshMix-remote-un-mute");
        }
    }

    private void setAllMute(final int cid, final String cameraTag) {
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                // Mutes each camera listed when the task runs, then turns image mute on and stops
                // the image stream for cid; with cameras 1 and 2 the log reads "setAllMute tag
                // phone_type1|2| -> true".
                List<CameraInfoEntity> entities = YppCameraManager.getInstance().getAllCameras();
                StringBuilder sb = new StringBuilder();
                sb.append("setAllMute tag ").append(cameraTag);
                for (CameraInfoEntity entity : entities) {
                    YppCameraManager.getInstance().setCameraMute(cameraTag, entity.getCameraId(),
                            true, "set-all-mute");
                    sb.append(entity.getCameraId()).append("|");

                }
                sb.append(" -> true");
                YppImageManager.getInstance().setImageMute(true, "set-all-mute");
                CaptureBridge.getInstance().stopImageStream(cid,
                        YppImageManager.getInstance().getFilePath());
                YLog.i(TAG, sb.toString());
            }
        });
    }

    @Override
    public void closeAllRemoteCamera(int cid) {
        // Repeats the initialize teardown and then posts the mute of every camera together with
        // the image-stream stop for the given cid.
        FrameManager.getInstance().removeFrameSenderByTag(PHONE_TYPE);
        FrameManager.getInstance().removeMixFrameSender(PHONE_TYPE);
        YppCameraManager.getInstance().stopLocalCameraLayout(PHONE_TYPE,
                "remote-phone-close-all");
        setAllMute(cid, PHONE_TYPE);
    }
}
