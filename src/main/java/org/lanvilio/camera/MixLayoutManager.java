/*
 * Drives Video's frame layout at index 0 from the camera manager's current state. initialize reads
 * the layout mode and registers a camera event listener. start builds a FrameLayoutInfo from the
 * enabled cameras' source ids, the main camera and the derived capture size and frame rate, then
 * starts the layout and registers frame senders; stop tears both down. Camera events and refresh
 * go through update, which posts work to the camera control handler and rebuilds senders and
 * layout only while started. start, stop and the posted update body all synchronize on this
 * instance.
 */
package org.lanvilio.camera;

import com.lanvilio.aqua.video.FrameLayoutInfo;
import com.lanvilio.aqua.video.Video;
import com.lanvilio.base.debug.PerformanceTrack;
import com.lanvilio.base.debug.YLog;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.camera.frame.FrameManager;
import org.lanvilio.camera.frame.Sender;

public class MixLayoutManager implements ILocalLayoutManager{
    public static final String TAG = "MixLayoutManager";
    /**
     * Local layout mode, read from the camera manager in initialize and replaced by
     * onCameraLayoutModeChanged; mode 1 makes addSender register only one camera.
     */
    private int mLayoutMode = 0;
    /**
     * Set only after a layout is built, cleared in stop; start returns early while it is set, and
     * update does nothing while it is clear.
     */
    private boolean mIsStarted = false;
    /**
     * Requested size and rate, defaulting to 1920x1080 at 30; getMixCaptureSize and
     * getMixFrameRate derive the values actually used from these and the layout mode, so the
     * logged request and using values can differ.
     */
    private int mWidth = 1920;
    private int mHeight = 1080;
    private int mFrameRate = 30;
    /**
     * Must run before start, so that mLayoutMode reflects the manager's mode and camera events
     * reach this instance.
     */
    @Override
    public void initialize(){
        mLayoutMode = YppCameraManager.getInstance().getCameraLocalLayoutMode();
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
        YLog.i(TAG, "initialize layoutMode " + mLayoutMode);
    }

    /**
     * Only unregisters the listener; a started layout keeps running until stop is called.
     */
    @Override
    public void unInitialize() {
        YLog.i(TAG, "unInitialize");
        YppCameraManager.getInstance().removeCameraEvent(mCameraEvent);
    }

    @Override
    public synchronized void start() {
        YLog.i(TAG, "start");
        // A second start logs an error and leaves the running layout untouched.
        if (mIsStarted) {
            YLog.e(TAG, "mIsStarted!!!!");
            return;
        }
        PerformanceTrack.startTrack("camera-layout-start");
        CameraInfoEntity mainCamera = YppCameraManager.getInstance().getSelectedCamera();
        YLog.i(TAG, "start mainCamera" + mainCamera + ", layoutMode " + mLayoutMode);
        // Falls back to the first enabled camera when none is selected; with neither, nothing
        // starts and mIsStarted stays false.
        if(mainCamera == null){
            mainCamera = YppCameraManager.getInstance().getFirstEnableCamera();
        }
        if(mainCamera == null){
            YLog.e(TAG,"start, but mMainCamera is null !");
            return;
        }
        CaptureSize captureSize = YppCameraManager.getInstance().getMixCaptureSize(mWidth, mHeight, mLayoutMode);
        int frameRate = YppCameraManager.getInstance().getMixFrameRate(mFrameRate, mLayoutMode);
        YLog.i(TAG, "VideoStartFrameLayout request:" + mWidth + "x" + mHeight + ", using:" + captureSize.getWidth() + "x" + captureSize.getHeight()+", frameRate "+ frameRate);
        // The layout receives every enabled camera's source id in list order, plus the main
        // camera's source id.
        FrameLayoutInfo info = CameraLayoutResolution.getFrameLayout(mLayoutMode, getEnableCamera(),mainCamera.getSourceId(), captureSize.getWidth(), captureSize.getHeight() , frameRate);
        // A null layout returns before mIsStarted is set, so a later onCameraAvailable will call
        // start again.
        if(info == null){
            YLog.e(TAG,"startFrameLayout is null !");
            return;
        }
        YLog.i(TAG,"startFrameLayout " + info);
        // Marked started before the native call and sender registration; stop likewise clears the
        // flag first.
        mIsStarted = true;
        Video.startFrameLayout(0, info);
        addSender();
        PerformanceTrack.endTrack("camera-layout-start");
    }

    @Override
    public synchronized void stop() {
        // A stop on a stopped instance is a no-op, so it can be called repeatedly.
        if(!mIsStarted){
            return;
        }
        PerformanceTrack.startTrack("camera-layout-stop");
        YLog.i(TAG, "stop");
        mIsStarted = false;
        // Stops the layout before removing the senders, the reverse of start's order.
        Video.stopFrameLayout(0);
        removeSender();
        PerformanceTrack.endTrack("camera-layout-stop");
    }

    @Override
    public void refresh(int width, int height, int frameRate) {
        // Example: at the defaults, refresh(1920, 1080, 30) logs and returns, while refresh(1280,
        // 720, 30) stores the new values and posts an update; if stopped, that update is dropped,
        // but the next start uses the stored values.
        if(width == mWidth && height == mHeight && frameRate == mFrameRate){
            YLog.i(TAG,"updateLayout is same!!");
            return;
        }
        YLog.i(TAG, "refresh old " + mWidth+"-"+mHeight+"-"+mFrameRate +"----->"+width+"-"+height+"-"+frameRate);
        mWidth = width;
        mHeight = height;
        mFrameRate = frameRate;
        update();
    }

    @Override
    public int getLayoutMode() {
        return mLayoutMode;
    }

    /**
     * Listener registered in initialize. Availability, ban and selection changes go straight to
     * update. Layout mode changes go through setCameraLayout, which ignores an unchanged mode.
     */
    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent(){

        @Override
        public void onCameraAvailable(String cameraId) {
            // A newly available camera starts the layout if it was not running, for example after
            // start found no camera; the update that follows rebuilds senders and layout again.
            if(!mIsStarted){
                start();
            }
            update();
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            update();
        }

        @Override
        public void onCameraBanChanged() {
            update();
        }

        @Override
        public void onCameraLayoutModeChanged() {
            int layoutMode = YppCameraManager.getInstance().getCameraLocalLayoutMode();
            setCameraLayout(layoutMode);
        }

        @Override
        public void onCameraSelectedChanged() {
            update();
        }

    };

    private void setCameraLayout(int mode) {
        if(mLayoutMode == mode){
            return;
        }
        mLayoutMode = mode;
        update();
    }


    private void update() {
        // The work runs on the camera control handler's thread, not the caller's, and takes the
        // instance lock so it cannot interleave with start or stop.
        YppCameraManager.getInstance().getCameraControlHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (MixLayoutManager.this) {
                YLog.i(TAG, "update");
                PerformanceTrack.startTrack("camera-layout-update");
                // Checked inside the posted task because stop may run between posting and
                // execution.
                if( !mIsStarted){
                    YLog.w(TAG, "update when is pause.");
                    return ;
                }
                CameraInfoEntity mainCamera = YppCameraManager.getInstance().getSelectedCamera();
                YLog.i(TAG, "update mainCamera" + mainCamera + ", layoutMode " + mLayoutMode);
                // Unlike start, no fallback to the first enabled camera is tried here.
                if (mainCamera == null) {
                    YLog.e(TAG,"update, but mMainCamera is null !");
                    return;
                }
                CaptureSize captureSize = YppCameraManager.getInstance().getMixCaptureSize(mWidth, mHeight, mLayoutMode);
                int frameRate = YppCameraManager.getInstance().getMixFrameRate(mFrameRate, mLayoutMode);
                YLog.i(TAG, "VideoUpdateFrameLayout request:" + mWidth + "x" + mHeight + ", using:" + captureSize.getWidth() + "x" + captureSize.getHeight()+", frameRate "+ frameRate);
                // All senders are removed by tag and re-added, so the set follows the current
                // enabled list and layout mode; switching to mode 1, for example, leaves a single
                // sender.
                removeSender();
                addSender();
                // Updates the running layout at index 0, the same index start used, with a layout
                // rebuilt from current values.
                Video.updateFrameLayout(0, CameraLayoutResolution.getFrameLayout(mLayoutMode, getEnableCamera(), mainCamera.getSourceId(), captureSize.getWidth(), captureSize.getHeight(), frameRate));
                PerformanceTrack.endTrack("camera-layout-update");
                }
            }
        });
    }


    /**
     * Maps enabled cameras to their source ids in the manager's list order; an empty camera list
     * gives an empty result.
     */
    private List<Integer> getEnableCamera() {
        List<CameraInfoEntity> cameralist = YppCameraManager.getInstance().getEnableCameraInfoList();
        List<Integer> result = new ArrayList<>();
        for (CameraInfoEntity entity : cameralist) {
            result.add(entity.getSourceId());
        }
        return result;
    }

    // Layout mode 1 sends only the selected camera; other modes send every enabled camera
    private void addSender(){
        // Starts empty, so in mode 1 it holds exactly one camera: the selected one, or the first
        // enabled one when none is selected.
        List<CameraInfoEntity> cameralist = new ArrayList<>();
        if(mLayoutMode == 1){
            CameraInfoEntity selected = YppCameraManager.getInstance().getSelectedCamera();
            if(selected == null){
                selected = YppCameraManager.getInstance().getFirstEnableCamera();
            }
            cameralist.add(selected);
        }else{
            cameralist = YppCameraManager.getInstance().getEnableCameraInfoList();
        }
        for(CameraInfoEntity camera:cameralist){
            // Every sender carries TAG as its tag, which is how removeSender finds all of them.
            Sender sender = new Sender(TAG, camera.getCameraId(), 0, camera.getSourceId(),1);
            FrameManager.getInstance().addFrameSender(sender);
        }
    }
    private void removeSender(){
        // Removes every frame sender registered under this class's tag in one call.
        FrameManager.getInstance().removeFrameSenderByTag(TAG);
    }
}
