/*
 * Process-wide entry point that lets several callers share cameras. Each camera id maps to one
 * CameraVideoCapture in mCaptureMap, created on first use by startCapture or
 * setDefaultFrontOrBacking. Callers name themselves with a tag, and starting or stopping adds or
 * removes that tag in the capturer's reference set instead of opening or closing the device per
 * caller. Availability and switch results go through the shared dispatcher to main-thread
 * handlers, and each capturer gets an ExCameraEventsHandler and ExCaptureObserver bound to its id.
 * initialize must run first, since the enumerator and dispatcher are created there.
 */
package org.lanvilio.camera;

import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.lanvilio.ICaptureEvent;
import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.CameraInfo;
import org.lanvilio.webrtc.ContextUtil;

public class CameraCaptureManager implements ICameraCaptureManager {
    private static final String TAG = "CameraCaptureManager";

    private static CameraCaptureManager mInstance = null;

    private CameraEnumerator mCameraEnumerator;
    private CameraCaptureEventDispatcher dispatcher;
    /**
     * Keyed by camera id. Nothing in this class removes entries, so a capturer stays here after
     * its references drop.
     */
    private Map<String, CameraVideoCapture> mCaptureMap = new ConcurrentHashMap<>();
    private Context mContext;

    /**
     * Both flags are only stored and returned here; mHardWareBuffer starts true and
     * mExtendKeyEnable false.
     */
    private boolean mExtendKeyEnable = false;
    private boolean mHardWareBuffer = true;

    /**
     * Guards initialize so repeated calls keep the first context, enumerator and dispatcher.
     */
    private boolean mInit = false;

    /**
     * Lazy singleton; synchronized so two threads calling first cannot build two managers.
     */
    public static synchronized CameraCaptureManager getInstance() {
        if (mInstance == null) {
            mInstance = new CameraCaptureManager();
        }

        return mInstance;
    }

    private CameraCaptureManager() {
    }

    @Override
    public void initialize(Context context) {
        if (!mInit) {
            ContextUtil.initialize(context.getApplicationContext());
            // Keeps the context as given; only its application context is passed to the capturers
            // created later.
            mContext = context;
            mCameraEnumerator = new Camera2Enumerator(mContext.getApplicationContext());

            dispatcher = new CameraCaptureEventDispatcher();

            mInit = true;
        }
    }

    @Override
    public void enableAvailabilityCallback() {
        // Before initialize the enumerator is null, instanceof is false and the call does nothing;
        // enumerators other than Camera2Enumerator also get no callback.
        if (mCameraEnumerator instanceof Camera2Enumerator) {
            ((Camera2Enumerator) mCameraEnumerator).registerAvailabilityCallback(callback);
        }
    }

    /**
     * CameraManager fires these for each device id s; each event is reposted so handlers always
     * run on the main looper, with one log line per handler.
     */
    private CameraManager.AvailabilityCallback callback = new CameraManager.AvailabilityCallback() {
        @Override
        public void onCameraAvailable(String s) {
            dispatcher.postEvent(new CameraCaptureEventDispatcher.Function<ICameraEventHandler>() {
                @Override
                public void doSomething(ICameraEventHandler handler) {
                    YLog.d(TAG, "onCameraAvailable " + s);
                    handler.onCameraAvailable(s);
                }
            });
        }

        @Override
        public void onCameraUnavailable(String s) {
            dispatcher.postEvent(new CameraCaptureEventDispatcher.Function<ICameraEventHandler>() {
                @Override
                public void doSomething(ICameraEventHandler handler) {
                    YLog.d(TAG, "onCameraUnavailable " + s);
                    handler.onCameraUnavailable(s);
                }
            });
        }
    };

    @Override
    public List<CameraInfo> getCameraList() {
        return mCameraEnumerator.getCameraDevices();
    }

    @Override
    public List<CameraInfo> getCameraListById(List<String> cameraIds) {
        return mCameraEnumerator.getAllCameraInfoList(cameraIds);
    }

    @Override
    public Set<String> getCapturingCameraIdList() {
        // Returns the live key set, not a copy: it lists every id that has a capturer, including
        // ones made by setDefaultFrontOrBacking that never started.
        return mCaptureMap.keySet();
    }

    @Override
    public void startCapture(String tag, String cameraId, int width, int height, int frameRate) {
        CameraVideoCapture cameraVideoCapture;
        YLog.i(TAG, "StartCapture " +
                "containsKey " + cameraId + " -> " + mCaptureMap.containsKey(cameraId));
        // The lock makes look-up-or-create atomic, so two concurrent startCapture calls for one id
        // share a single capturer instead of creating two.
        synchronized (mCaptureMap) {
            if (mCaptureMap.containsKey(cameraId)) {
                cameraVideoCapture = mCaptureMap.get(cameraId);
            } else {
                // A new capturer gets event adapters bound to this id and the shared dispatcher,
                // is initialized with its own SurfaceTextureHelper, and only then is published in
                // the map.
                cameraVideoCapture = mCameraEnumerator.createCapturer(cameraId, mCameraEnumerator, new ExCameraEventsHandler(cameraId, dispatcher));
                YLog.i(TAG, "StartCapture " + "Camera " + cameraId + " ： initialize");
                cameraVideoCapture.initialize(cameraVideoCapture.getSurfaceTextureHelper(), mContext.getApplicationContext(), new ExCaptureObserver(cameraId, dispatcher));
                mCaptureMap.put(cameraId, cameraVideoCapture);
            }
        }
        // 先加入相机占用列表，再判断流程状态
        cameraVideoCapture.getReference().addReference(tag);
        // The tag is already counted at this point. If the camera is already opening or running,
        // this call only joins it and the requested size and rate are ignored: tag B asking for
        // 640x480 while tag A runs 1280x720 leaves 1280x720; changeCaptureFormat alters it.
        if (cameraVideoCapture.isOpening() || cameraVideoCapture.isCapturing()) {
            YLog.i(TAG, "Skip StartCapture " +
                    "Camera " + cameraId +
                    " isOpening = " + cameraVideoCapture.isOpening() +
                    "，isCapturing = " + cameraVideoCapture.isCapturing());
            return;
        }
        YLog.i(TAG, "StartCapture " +
                "Camera " + cameraId +
                " ,size " + width + " x " + height + ",frameRate " + frameRate);
        cameraVideoCapture.startCapture(width, height, frameRate);
    }

    @Override
    public boolean isRefAndCapturing(String tag, String cameraId) {
        // TextUtils.isEmpty treats null and "" alike, so both return false after an error log.
        if (TextUtils.isEmpty(cameraId))  {
            YLog.e(TAG, "isRefAndCapturing tag" + tag + "cameraId " + cameraId + " error");
            return false;
        }
        if (!mCaptureMap.containsKey(cameraId)) {
            return false;
        }
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        if (capture == null || !capture.getReference().containsReference(tag)) {
            return false;
        }
        // True only when this tag holds a reference and the device is opening or capturing; a tag
        // still referenced on a stopped capturer gives false.
        return capture.isOpening() || capture.isCapturing();
    }

    @Override
    public boolean hasCameraRef(String tag, String cameraId) {
        if (TextUtils.isEmpty(cameraId))  {
            YLog.e(TAG, "hasCameraRef " + "cameraId " + cameraId + " error");
            return false;
        }
        if (!mCaptureMap.containsKey(cameraId)) {
            return false;
        }
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        if (capture == null) {
            return false;
        }
        // Unlike isRefAndCapturing, this ignores the capture state and checks only the tag's
        // reference.
        return capture.getReference().containsReference(tag);
    }

    @Override
    public void forceStopCapture(String cameraId) throws InterruptedException {
        YLog.i(TAG, "forceStopCapture " + "cameraId " + cameraId);
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, "Skip forceStopCapture " +
                    "Camera " + cameraId +
                    " by cameraCapture not exist");
            return;
        }
        // Drops every tag's reference at once, whatever tag asked; this method itself never calls
        // stopCapture on the capturer.
        cameraVideoCapture.getReference().clearReference();
    }

    @Override
    public void stopCapture(String tag, String cameraId) {
        YLog.i(TAG, "stopCapture " + "tag " + tag + " cameraId " + cameraId);
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, "Skip StopCapture" +
                    " Camera " + cameraId +
                    " by cameraCapture not exist");
            return;
        }
        // Only this tag's reference is removed; the capturer is not stopped here, and an unknown
        // id just logs and returns.
        cameraVideoCapture.getReference().removeReference(tag);
    }

    @Override
    public void changeCaptureFormat(String cameraId, int width, int height, int frameRate) {
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, "Skip changeCaptureFormat" +
                    " Camera " + cameraId +
                    " by cameraCapture not exist");
            return;
        }

        // Changes the format of the one shared capturer for every tag using it; no reference check
        // is made.
        cameraVideoCapture.changeCaptureFormat(width, height, frameRate);
    }

    @Override
    public boolean isCapturing(String cameraId) {
        if (TextUtils.isEmpty(cameraId)) {
            YLog.e(TAG, "isCapturing Camera " + cameraId + " error");
            return false;
        }
        if (!mCaptureMap.containsKey(cameraId)) {
            YLog.i(TAG, "isCapturing not contains " + cameraId);
            return false;
        }
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        // Opening does not count here, unlike isRefAndCapturing.
        boolean isCapturing = capture != null && capture.isCapturing();
        YLog.i(TAG, "isCapturing cameraId " + cameraId + " " + isCapturing);
        return isCapturing;
    }

    @Override
    public void setExtendKeyEnable(boolean enable) {
        mExtendKeyEnable = enable;
    }

    @Override
    public boolean getExtendKeyEnable() {
        return mExtendKeyEnable;
    }

    @Override
    public void setHardWareBuffer(boolean enable) {
        mHardWareBuffer = enable;
    }

    @Override
    public boolean isHardWareBuffer() {
        return mHardWareBuffer;
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String cameraId) {
        return mCameraEnumerator.getSupportedFormats(cameraId);
    }

    @Override
    public void restartCamera(String cameraId, int width, int height, int frameRate) {
        CameraVideoCapture camera = mCaptureMap.get(cameraId);
        // Acts only on a capturer that is already capturing; references are left as they are, and
        // if stopCapture is interrupted the restart is skipped and only logged.
        if (camera != null && camera.isCapturing()) {
            try {
                camera.stopCapture();
                camera.startCapture(width, height, frameRate);
            } catch (InterruptedException e) {
                YLog.e(TAG, "restartCamera : " + e.getLocalizedMessage());
            }
        }
    }

    @Override
    public void addCameraEventHandler(ICameraEventHandler handler) {
        dispatcher.addCameraCaptureEvent(handler);
    }

    @Override
    public void removeCameraEventHandler(ICameraEventHandler handler) {
        dispatcher.removeCameraCaptureEvent(handler);
    }

    @Override
    public void addCaptureEvent(ICaptureEvent event) {
        dispatcher.addCaptureEvent(event);
    }

    @Override
    public void removeCaptureEvent(ICaptureEvent event) {
        dispatcher.removeCaptureEvent(event);
    }

    @Override
    public void switchCamera(String cameraId) {
        CameraVideoCapture cameraVideoCapture = mCaptureMap.get(cameraId);
        if (cameraVideoCapture != null && cameraVideoCapture.isCapturing()) {
            // The result arrives through mCameraSwitchHandler and reaches main-thread handlers as
            // onCameraSwitch; capturers that aren't capturing are left alone.
            cameraVideoCapture.switchCamera(mCameraSwitchHandler);
        }
    }

    /**
     * Maps both switch outcomes onto one handler call: success reports (true, facing, empty text)
     * and failure reports (false, false, description).
     */
    private final CameraVideoCapture.CameraSwitchHandler mCameraSwitchHandler = new CameraVideoCapture.CameraSwitchHandler() {
        @Override
        public void onCameraSwitchDone(boolean isFrontCamera) {
            YLog.e(TAG, "onCameraSwitchDone " + isFrontCamera);
            dispatcher.postEvent(handler -> handler.onCameraSwitch(true, isFrontCamera, ""));
        }

        @Override
        public void onCameraSwitchError(String errorDescription) {
            YLog.e(TAG, "onCameraSwitchError " + errorDescription);
            dispatcher.postEvent(handler -> handler.onCameraSwitch(false, false, errorDescription));
        }
    };

    @Override
    public boolean isFrontFacing(String cameraId) {
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        // Asks the enumerator about the device name the capturer reports, falling back to the raw
        // id when no capturer exists for it.
        String deviceName = capture != null ? capture.getCameraName() : cameraId;
        return mCameraEnumerator.isFrontFacing(deviceName);
    }

    @Override
    public boolean isBackFacing(String cameraId) {
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        String deviceName = capture != null ? capture.getCameraName() : cameraId;
        return mCameraEnumerator.isBackFacing(deviceName);
    }

    @Override
    public void resetFrontAndBacking(String cameraId) {
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        if (capture != null) {
            capture.resetFrontAndBacking();
        }
    }

    @Override
    public void setDefaultFrontOrBacking(String cameraId, boolean isFront) {
        // Creates and registers a capturer the same way startCapture does, but adds no reference
        // and does not start capture.
        CameraVideoCapture capture = mCaptureMap.get(cameraId);
        if (capture == null) {
            capture = mCameraEnumerator.createCapturer(cameraId, mCameraEnumerator, new ExCameraEventsHandler(cameraId, dispatcher));
            capture.initialize(capture.getSurfaceTextureHelper(), mContext.getApplicationContext(), new ExCaptureObserver(cameraId, dispatcher));
            YLog.i(TAG, "setDefaultFrontOrBacking CameraCapture initialize");
            mCaptureMap.put(cameraId, capture);
        }
        capture.setDefaultFrontOrBacking(isFront);
    }

    @Override
    public boolean isFlashLightAvailable(String cameraId) {
        YLog.i(TAG, "isFlashLightAvailable cameraId " + cameraId);
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        // Returns false for an unknown id as well as for a camera without a flash.
        if (cameraVideoCapture == null) {
            YLog.e(TAG, " camera " + cameraId + " is not capturing");
            return false;
        }

       return cameraVideoCapture.isFlashLightAvailable();
    }

    @Override
    public boolean isFlashLightOpening(String cameraId) {
        YLog.i(TAG, "isFlashLightAvailable cameraId " + cameraId);
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, " camera " + cameraId + " is not capturing");
            return false;
        }

        return cameraVideoCapture.isFlashLightOpening();
    }

    @Override
    public void openFlashLight(String cameraId) {
        // Proceeds only when a flash exists and is off, so repeated calls do nothing; both checks
        // look the capturer up again and log.
        if (!isFlashLightAvailable(cameraId) || isFlashLightOpening(cameraId)) {
            return;
        }
        YLog.i(TAG, "openFlashLight cameraId " + cameraId);
        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, " camera " + cameraId + " is not capturing");
            return;
        }

        cameraVideoCapture.openFlashLight();
    }

    @Override
    public void closeFlashLight(String cameraId) {
        // Mirror of openFlashLight: acts only when a flash exists and is currently on.
        if (!isFlashLightAvailable(cameraId) || !isFlashLightOpening(cameraId)) {
            return;
        }

        YLog.i(TAG, "closeFlashLight cameraId " + cameraId);

        CameraVideoCapture cameraVideoCapture = null;
        if (mCaptureMap.containsKey(cameraId)) {
            cameraVideoCapture = mCaptureMap.get(cameraId);
        }
        if (cameraVideoCapture == null) {
            YLog.e(TAG, " camera " + cameraId + " is not capturing");
            return;
        }

        cameraVideoCapture.closeFlashLight();
    }

}
