/*
 * Keeps one frame sender for the currently selected camera registered with FrameManager while the
 * layout is started. initialize subscribes to camera-selection changes on YppCameraManager, and
 * each change while started swaps the sender by removing it by tag and adding a new one. start,
 * stop and update are synchronized and guarded by mIsStarted, so a repeated start or stop does
 * nothing.
 */
package org.lanvilio.camera;

import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;

public class NormalLayoutManager implements ILocalLayoutManager {

    private static final String TAG = "NormalLayoutManager";

    /**
     * Read and written only in the constructor and in synchronized methods.
     */
    private boolean mIsStarted;

    public NormalLayoutManager() {
        mIsStarted = false;
        // A single listener instance is built here so that the same reference is added in
        // initialize and removed in unInitialize.
        mCameraEvent = new ICameraEvent.CameraEvent() {
            @Override
            public void onCameraSelectedChanged() {
                update();
            }
        };
    }

    @Override
    public void initialize() {
        YLog.i(TAG, "initialize");
        // start does not subscribe, so selection changes are followed only after initialize has
        // run.
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    @Override
    public void unInitialize() {
        YLog.i(TAG, "unInitialize");
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
    }

    @Override
    synchronized public void start() {
        YLog.i(TAG, "start");
        if (mIsStarted) {
            YLog.e(TAG, "mIsStarted!!!!");
            return;
        }

        // The flag is set before the camera lookup, so a start that finds no camera still counts
        // as started, and a later selection change can then add a sender through update.
        mIsStarted = true;

        PerformanceTrack.startTrack("camera-layout-start");
        CameraInfoEntity mainCamera = YppCameraManager.getInstance().getSelectedCamera();
        YLog.i(TAG, "start mainCamera" + mainCamera);

        if (mainCamera == null) {
            // The fallback only decides whether start continues; addSender reads the selected
            // camera again and adds nothing when none is selected.
            mainCamera = YppCameraManager.getInstance().getFirstEnableCamera();
        }

        if (mainCamera == null) {
            YLog.e(TAG, "start, but mMainCamera is null !");
            return;
        }
        YLog.i(TAG, "VideoStartFrameLayout");

        addSender();

        PerformanceTrack.endTrack("camera-layout-start");
    }

    @Override
    synchronized public void stop() {
        if (!mIsStarted) {
            return;
        }

        PerformanceTrack.startTrack("camera-layout-stop");
        YLog.i(TAG, "stop");

        mIsStarted = false;

        removeSender();

        PerformanceTrack.endTrack("camera-layout-stop");
    }

    private ICameraEvent mCameraEvent;

    /**
     * Ignored unless started. It drops this manager's sender and adds one for the newly selected
     * camera, leaving at most one sender under TAG.
     */
    private synchronized void update() {
        YLog.i(TAG, "update");
        PerformanceTrack.startTrack("camera-layout-update");

        if (!mIsStarted) {
            YLog.w(TAG, "update when is pause.");
            return;
        }

        CameraInfoEntity mainCamera = YppCameraManager.getInstance().getSelectedCamera();
        YLog.i(TAG, "update mainCamera" + mainCamera);

        if (mainCamera == null) {
            YLog.e(TAG, "update, but mMainCamera is null !");
            return;
        }

        removeSender();
        addSender();

        PerformanceTrack.endTrack("camera-layout-update");
    }

    @Override
    public void refresh(int width, int height, int frameRate) {
        YLog.i(TAG, "refresh " + width + "x" + height + ", frameRate " + frameRate);
    }

    private void addSender() {
        CameraInfoEntity cameraInfo = YppCameraManager.getInstance().getSelectedCamera();
        if (cameraInfo != null){
            int vid = YppCameraManager.getInstance().getStreamIdByCameraId(cameraInfo.getCameraId());
            YLog.i(TAG, "cameraId " + cameraInfo.getCameraId() + ", vid " + vid);

            // TAG is the sender's tag, which lets removeSender find it later without keeping a
            // reference.
            Sender sender = new Sender(TAG, cameraInfo.getCameraId(),0, vid);
            FrameManager.getInstance().addFrameSender(sender);
        }
    }

    private void removeSender() {
        // Removes every sender registered under this manager's tag.
        FrameManager.getInstance().removeFrameSenderByTag(TAG);
    }

    @Override
    public int getLayoutMode() {
        return 1;
    }
}
