/*
 * Maps a chosen resolution level to camera settings and answers capture size and frame rate
 * queries for the camera pipeline. setAquaResolution writes the level to the device setting first.
 * Only if that succeeds does it call setResolution, which stores the level, applies the 4K and 60
 * fps flags through dealWithResolution and tells registered IResolutionEvent listeners on the main
 * thread. getCaptureSize and getFrameRate read those flags together with the multi-stream mode set
 * by setMainStreamMode, while the getMix methods check what the current camera's formats support.
 * initialize must run once on the singleton before any level change, since it creates the main
 * handler and registers the listeners that reset the default capture size.
 */
package org.lanvilio.camera;

import android.os.Handler;
import android.os.Looper;

import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.video_profile.VideoProfile;
import com.lanvilio.aqua.video_setting.VideoSetting;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.Function;
import com.lanvilio.core.SettingsManager;
import com.lanvilio.core.data.VideoQuality;

import java.util.ArrayList;
import java.util.List;

import org.lanvilio.camera.data.CameraInfoEntity;
import org.lanvilio.webrtc.CameraEnumerationAndroid;

/**
 * 管理摄像头模块的清晰度设置
 */
public class CameraResolutionManager implements IResolutionManager {

    private static final String TAG = "CameraResolutionManager";

    /**
     * Created lazily by the synchronized getInstance; getInstance does not call initialize.
     */
    private static IResolutionManager mInstance;

    /**
     * -1 means no level has been applied yet, so the first setResolution with any other value
     * always reaches dealWithResolution.
     */
    private int mResolution = -1;
    private List<IResolutionEvent> mResolutionEvents = new ArrayList<>();
    /**
     * In this class only level 2 in dealWithResolution sets this to true; getFrameRate reads it.
     */
    boolean mHighFrame = false;
    /**
     * Written by setMainStreamMode; while true, getCaptureSize and getFrameRate follow the
     * dual-stream rules.
     */
    boolean mIsMultiStreamMode = false;

    /**
     * Bound to the main looper in initialize; postResolutionEvent posts through it, so initialize
     * has to run before the first level change.
     */
    private Handler mMainHandler;

    @Override
    public void initialize() {
        mMainHandler = new Handler(Looper.getMainLooper());

        PtzManager.getInstance().addCameraListener(mCameraPTZListener);
        YppCameraManager.getInstance().addCameraEvent(mCameraEvent);
    }

    public synchronized static IResolutionManager getInstance() {
        if (mInstance == null) {
            mInstance = new CameraResolutionManager();
        }
        return mInstance;
    }

    @Override
    public int getResolution() {
        return mResolution;
    }

    @Override
    public void setAquaResolution(int resolution) {
        // The device setting is written first; a failed Response only logs, leaving mResolution
        // and the camera settings unchanged.
        Response res = VideoSetting.setPortraitResolution(resolution);
        if (res.isSuccess()) {
            YLog.i(TAG, "setAquaResolution success " + res.getData());
            setResolution(resolution);
        } else {
            YLog.e(TAG, "setAquaResolution fail, bizCode "+res.getBizCode()+", msg "+res.getMessage());

        }
    }

    @Override
    public void setResolution(int resolution) {
        // Repeating the current level returns early, so no settings are re-applied and no
        // listeners are notified.
        if (mResolution == resolution) {
            YLog.i(TAG, "Same resolution, resolution: $resolution");
            return;
        }
        YLog.i(TAG, "setResolution, $mResolution ---> $resolution");
        mResolution = resolution;

        // Settings are applied before listeners are notified of the change.
        dealWithResolution(resolution);

        // Notification is posted to the main thread rather than run inline.
        postResolutionEvent(event -> event.onResolutionChanged());
    }

    // 智能模式改变时重置默认采集尺寸
    private ICameraListener mCameraPTZListener = new EmptyCameraListener() {
        @Override
        public void onSmartModeChange(String cameraId) {
            YLog.i(TAG,"onSmartModeChange cameraId"+cameraId);
            YppCameraManager.getInstance().resetDefaultCaptureSize();
        }
    };

    // 摄像头列表或布局模式改变时重置默认采集尺寸
    private ICameraEvent mCameraEvent = new ICameraEvent.CameraEvent() {
        @Override
        public void onCameraListChange() {
            YLog.i(TAG,"onCameraListChange");
            YppCameraManager.getInstance().resetDefaultCaptureSize();
        }

        @Override
        public void onCameraLayoutModeChanged() {
            YLog.i(TAG,"onCameraLayoutModeChanged");
            YppCameraManager.getInstance().resetDefaultCaptureSize();
        }
    };

    /**
     * Level 1 selects 4K at 30 fps, and so does any unlisted value. Level 2 selects 1920x1080 at
     * 60 fps, and levels 3 to 5 select 1920x1080 at 30 fps. For example, level 2 clears the 4K
     * flag, sets mHighFrame and enables the 1080P 60 fps profile. It then resets the default
     * capture size and refreshes the layout with 1920, 1080, 60.
     */
    public void dealWithResolution(int resolution) {
        YLog.i(TAG, "dealWithResolution, resolution $resolution");

        switch (resolution) {
            case 1:
                // The flags are written before the capture size is reset and the layout refreshed,
                // so those later calls run after the new values are in place.
                SettingsManager.getInstance().setCamera4KEnable(true);
                mHighFrame = false;
                VideoProfile.set1080P60FpsEnable(false);
                YppCameraManager.getInstance().resetDefaultCaptureSize();
                YppCameraManager.getInstance().refreshLocalCameraLayout(3840, 2160, 30);
                break;
            case 2:
                SettingsManager.getInstance().setCamera4KEnable(false);
                mHighFrame = true;
                VideoProfile.set1080P60FpsEnable(true);
                YppCameraManager.getInstance().resetDefaultCaptureSize();
                YppCameraManager.getInstance().refreshLocalCameraLayout(1920, 1080, 60);
                break;
            case 3:
            case 4:
            case 5:
                SettingsManager.getInstance().setCamera4KEnable(false);
                mHighFrame = false;
                VideoProfile.set1080P60FpsEnable(false);
                YppCameraManager.getInstance().resetDefaultCaptureSize();
                YppCameraManager.getInstance().refreshLocalCameraLayout(1920, 1080, 30);
                break;
            // Also reached for -1 or any level outside 1 to 5, giving the same result as level 1.
            default:
                SettingsManager.getInstance().setCamera4KEnable(true);
                mHighFrame = false;
                VideoProfile.set1080P60FpsEnable(false);
                YppCameraManager.getInstance().resetDefaultCaptureSize();
                YppCameraManager.getInstance().refreshLocalCameraLayout(3840, 2160, 30);
                break;
        }
    }

    @Override
    public CaptureSize getCaptureSize() {
        // SMOOTH gives 640x480 and HD is resolved below; any other quality falls back to 640x360.
        VideoQuality videoQuality = SettingsManager.getInstance().getVideoQuality();
        switch (videoQuality) {
            case SMOOTH: return CaptureSize.S_640x480;
            case HD: {
                // With 4K disabled, HD is always 1920x1080 whatever the camera count or layout.
                if (!SettingsManager.getInstance().getCamera4KEnable()) {
                    return CaptureSize.S_1920x1080;
                }
                List<CameraInfoEntity> cameraList = YppCameraManager.getInstance().getEnableCameraInfoList();
                YLog.i(TAG, "size " + cameraList.size());
                // In multi-stream mode only a single enabled camera keeps 4K; two or more drop to
                // 1920x1080.
                if (mIsMultiStreamMode) { // 已经进入双流分享了
                    if (cameraList.size() > 1) {
                        return CaptureSize.S_1920x1080;
                    } else {
                        return CaptureSize.S_3840x2160;
                    }
                } else {
                    // Outside multi-stream, smart gallery forces 1920x1080 and layout mode 1 keeps
                    // 4K regardless of camera count; otherwise the camera count decides. Example:
                    // 4K enabled, no smart gallery, mode 0 and two enabled cameras gives
                    // 1920x1080.
                    if (PtzManager.getInstance().isSmartGallery()) {
                        return CaptureSize.S_1920x1080;
                    }
                    int mode = YppCameraManager.getInstance().getCameraLocalLayoutMode();
                    YLog.i(TAG, "mode " + mode);
                    if (mode == 1) {
                        return CaptureSize.S_3840x2160;
                    } else {
                        if (cameraList.size() > 1) {
                            return CaptureSize.S_1920x1080;
                        } else { // 单个摄像头
                            return CaptureSize.S_3840x2160;
                        }
                    }
                }
            }
            default: return CaptureSize.S_640x360;
        }
    }

    @Override
    public int getFrameRate() {
        // 60 fps needs all three: level 2 applied, no multi-stream and no smart gallery; anything
        // else reports 30.
        if (mHighFrame && !mIsMultiStreamMode && !PtzManager.getInstance().isSmartGallery()) {
            YLog.i(TAG, "getFrameRate 60");
            return 60;
        } else {
            YLog.i(TAG, "getFrameRate 30");
            return 30;
        }
    }

    @Override
    public boolean isMultiStreamMode() {
        return mIsMultiStreamMode;
    }

    /**
     * Passing true for isNoCallbackExtend only records the mode and skips the reset of the default
     * capture size.
     */
    @Override
    public void setMainStreamMode(boolean isMultiStream, boolean isNoCallbackExtend) {
        YLog.i(TAG, "setMainStreamMode " + isMultiStream);
        mIsMultiStreamMode = isMultiStream;
        if (!isNoCallbackExtend) {
            YppCameraManager.getInstance().resetDefaultCaptureSize();
        }
    }

    @Override
    public CaptureSize getMixCaptureSize(int width, int height, int cameraLayoutMode) {

        // A 1920x1080 request is returned without querying camera formats; any other size becomes
        // 4K only if the chosen camera lists 3840x2160, else 1920x1080.
        if (width == 1920 && height == 1080) {
            return new CaptureSize(1920, 1080);
        }

        boolean isSupport = false;
        // Layout mode 1 checks the selected camera, and no selection means no 4K. Other modes
        // check only when exactly one camera is enabled. Example: 3840x2160 requested in mode 0
        // with two enabled cameras returns 1920x1080.
        if (cameraLayoutMode == 1) {
            CameraInfoEntity selectedCamera = YppCameraManager.getInstance().getSelectedCamera();
            if (selectedCamera != null) {
                isSupport = isSupport4k(selectedCamera.getCameraId());
            }
        } else {
            List<CameraInfoEntity> enableCameraInfoList = YppCameraManager.getInstance().getEnableCameraInfoList();
            if (enableCameraInfoList.size() == 1) {
                isSupport =isSupport4k(enableCameraInfoList.get(0).getCameraId());
            }
        }
        YLog.i(TAG, "getCaptureSize isSupport " + (isSupport));
        if (isSupport) {
            return new CaptureSize(3840, 2160);
        } else {
            return new CaptureSize(1920, 1080);
        }
    }



    /**
     * Looks for an exact 3840x2160 format; the log lists formats only up to the first match
     * because the loop stops there.
     */
    private boolean isSupport4k(String cameraId){
        List<CameraEnumerationAndroid.CaptureFormat> formats = Camera2Enumerator.getSupportedFormats(AppWrapper.getApp(), cameraId);
        StringBuilder sb = new StringBuilder("formats ");
        sb.append(cameraId).append(" | ");
        boolean isSupport = false;
        for (CameraEnumerationAndroid.CaptureFormat format : formats) {
            sb.append(format.width).append("x").append(format.height).append("|");
            if (format.width == 3840 && format.height == 2160) {
                isSupport = true;
                break;
            }
        }
        YLog.i(TAG, "isSupport4k " + sb);
        return isSupport;
    }

    @Override
    public int getMixFrameRate(int frameRate, int cameraLayoutMode) {
        // 30 passes through unchanged; any other requested rate becomes 60 or 30, using the same
        // camera choice as getMixCaptureSize.
        if (frameRate == 30) {
            return 30;
        }
        boolean isSupport = false;
        if (cameraLayoutMode == 1) {
            CameraInfoEntity selectedCamera = YppCameraManager.getInstance().getSelectedCamera();
            if (selectedCamera != null) {
                isSupport = isSupport60Fps(selectedCamera.getCameraId());
            }
        } else {
            List<CameraInfoEntity> enableCameraInfoList = YppCameraManager.getInstance().getEnableCameraInfoList();
            if (enableCameraInfoList.size() == 1) {
                isSupport =isSupport60Fps(enableCameraInfoList.get(0).getCameraId());
            }
        }
        if (isSupport) {
            return 60;
        }
        return 30;
    }

    private boolean isSupport60Fps(String cameraId){
        // Each format's max rate is divided by 1000 before comparing with 30. The highest value,
        // floored at 30, must equal 60 exactly. Example: a top max of 60000 gives 60 and true,
        // while a list topping out at 30000 keeps 30 and returns false.
        List<CameraEnumerationAndroid.CaptureFormat> formats = Camera2Enumerator.getSupportedFormats(AppWrapper.getApp(), cameraId);
        int maxFrameRate = 30;
        for (CameraEnumerationAndroid.CaptureFormat format : formats) {
            int max =  format.framerate.max / 1000;
            if (max > maxFrameRate) {
                maxFrameRate = max;
            }
        }
        return maxFrameRate == 60;
    }

    @Override
    public void addResolutionEvent(IResolutionEvent event) {
        // Duplicates are ignored, so a listener added twice is still called once per change.
        if (!mResolutionEvents.contains(event)) {
            mResolutionEvents.add(event);
        }
    }

    @Override
    public void removeResolutionEvent(IResolutionEvent event) {
        mResolutionEvents.remove(event);
    }

    /**
     * The list is read when the Runnable runs on the main thread, not when it is posted; null
     * entries are skipped.
     */
    private void postResolutionEvent(Function<IResolutionEvent> function) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(IResolutionEvent event : mResolutionEvents) {
                    if (event != null) {
                        function.doSomething(event);
                    }
                }
            }
        });
    }
}
