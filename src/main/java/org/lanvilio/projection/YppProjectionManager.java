/*
 * Runs as a single shared manager that starts and stops screen-projection captures, one
 * CaptureProjection per device id, and records each device's state through
 * ProjectionDeviceManager. Share-service events reach the nested ShareServiceEventAdapter, which
 * updates device state or the pin code and then forwards the event to the registered
 * IProjectionEvent listeners on the main thread through postProjectionEvent. Video frames passed
 * to onFrame go straight to every registered ProjectionVideoSink, on the caller's thread.
 * startObserver should run before the other calls, because it stores the Context used for device
 * enumeration, new captures and toasts, and it registers the share-service callback. The frame
 * rate and the last capture size set beforehand are applied each time startProjection(String)
 * starts a device.
 */
package org.lanvilio.projection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.projection.capture.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lanvilio.webrtc.CameraEnumerationAndroid;
import org.lanvilio.webrtc.ProjectionVideoSink;
import org.lanvilio.webrtc.Size;
import org.lanvilio.webrtc.VideoFrame;
import org.lanvilio.webrtc.VideoSink;

import lanvilio.logic.share.service.XShareCallbackManager;
import lanvilio.logic.share.service.XShareManager;
import lanvilio.logic.share.structure.XShareStreamInfo;

public class YppProjectionManager implements IProjectionManager {

    private static final String TAG = "YppProjectionManager";
    /**
     * Created lazily by getInstance; static, so every caller shares one manager and its maps and
     * listener lists.
     */
    private static IProjectionManager mInstance;

    /**
     * Tags given to initializeCapture; a repeated tag is logged as a duplicate and not added a
     * second time.
     */
    private List<String> mTags = new CopyOnWriteArrayList<>();

    /**
     * Stream info for each device started by startProjection(String), keyed by the resolved device
     * id; stop, frame-rate and lookup calls find the running CaptureProjection here.
     */
    private Map<String, ProjectionStreamInfo> mProjectionInfos = new HashMap<>();

    private Context mContext;
    private CaptureProjection mProjectionCapture;
    /**
     * Most recent size from initializeCapture; each later startProjection(String) applies it to
     * the new device, and it stays null until initializeCapture is called.
     */
    private ProjectionCaptureSize mLastCaptureSize;

    private List<ProjectionVideoSink> mProjectionSink2 = new CopyOnWriteArrayList<>();

    /**
     * Empty until onSharePinNotify delivers a code.
     */
    private String mPinCode = "";
    /**
     * Default rate: applied to every newly started capture and returned by getCaptureFrameRate for
     * ids that have no running device.
     */
    private int mFrameRate = 30;

    /**
     * Bound to the main looper, so every listener callback runs on the main thread whatever thread
     * raised the event.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private List<IProjectionEvent> mProjectionLsnr = new CopyOnWriteArrayList<>();
    private ShareServiceEventAdapter xshareServiceEvent;


    /**
     * Synchronized so that two threads making the first call together still create only one
     * instance.
     */
    public synchronized static IProjectionManager getInstance() {
        if (mInstance == null) {
            mInstance = new YppProjectionManager();
        }
        return mInstance;
    }

    private YppProjectionManager() {
        mProjectionCapture = new CaptureProjection(mContext, this);
    }

    @Override
    public void startObserver(Context context) {
        mContext = context;
        try {
            // The null check keeps repeated calls from registering a second adapter;
            // uninitializedCapture sets the field back to null, which lets a later call register
            // again.
            if (xshareServiceEvent == null) {
                xshareServiceEvent = new ShareServiceEventAdapter();
                XShareCallbackManager.getInstance().registerCallback(xshareServiceEvent);
                XShareManager.getInstance();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void addProjectionListener(IProjectionEvent projectionEvent) {
        // Checking for the listener first keeps one listener from receiving each event twice.
        if (!mProjectionLsnr.contains(projectionEvent)) {
            mProjectionLsnr.add(projectionEvent);
        }
    }

    @Override
    public void removeProjectionListener(IProjectionEvent projectionEvent) {
        mProjectionLsnr.remove(projectionEvent);
    }

    @Override
    public int getProjectionState() {
        // Asks about the empty device name and maps the result to 1 when capturing and 0
        // otherwise.
        if (ProjectionDeviceManager.getInstance().isProjectionCapturing("")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void startProjection() {
        YLogHelper.Set.logI(TAG, "startProjectionCapture", "");
        ProjectionStreamInfo streamInfo = new ProjectionStreamInfo();
        // Picks the first enumerated device; when the list is empty nothing is started.
        if (ProjectionDeviceManager.getInstance().getProjectionDevices(mContext).size() > 0) {
            streamInfo.setProjectionDeviceId(ProjectionDeviceManager.getInstance().getProjectionDevices(mContext).get(0).cameraId);
            startProjection(streamInfo.projectionDeviceId);
        }
    }


    @Override
    public void stopAllProjection() {
        stopAllProjectionCapture();
    }

    @Override
    public void initializeCapture(String deviceId, ProjectionCaptureSize captureSize, String tag) {
        // Only the tag bookkeeping depends on the duplicate check; the size is stored and applied
        // in both cases.
        if (!mTags.contains(tag)) {
            mTags.add(tag);
            YLogHelper.Set.logI(TAG, "initCameraCapture", "size " + captureSize + ",tag " + tag);
        } else {
            YLogHelper.Set.logE(TAG, "initCameraCapture", "duplicate init");
        }
        mLastCaptureSize = captureSize;
        // Resizes only a device that is already running; if none is running, the stored size waits
        // for the next startProjection(String).
        if (mProjectionInfos.get(deviceId) != null && mProjectionInfos.get(deviceId).getDevice() != null) {
            mProjectionInfos.get(deviceId).getDevice().setCaptureSize(captureSize);
        }
    }

    @Override
    public void uninitializedCapture(String tag) {
        // The share callback is unregistered whenever any tag is removed, whether or not other
        // tags are still held.
        mTags.remove(tag);
        try {
            if (xshareServiceEvent != null) {
                XShareManager.getInstance().unregisterCallback(xshareServiceEvent);
                xshareServiceEvent = null;
            }
        } catch (Throwable e) {
        }
        YLogHelper.Set.logI(TAG, "unInitCameraCapture", "tag " + tag);
    }

    @Override
    public Size getSupportBestCaptureSize(String cameraId) {
        ProjectionCameraEnumerator cameraEnumerator = new ProjectionCameraEnumerator(mContext);
        // Asks for the best size the camera supports, capped at 3840x2160.
        return cameraEnumerator.getSupportBestCaptureSize(cameraId, 3840, 2160);
    }


    @Override
    public void removeFrameSink(VideoSink frameSink) {
        YLogHelper.Set.logI(TAG, "removeFrameSink", "sink " + frameSink);
        mProjectionSink2.remove(frameSink);
    }

    @Override
    public int getCurProjectionType() {

        ProjectionCameraEnumerator cameraEnumerator1 = new ProjectionCameraEnumerator(mContext);

        // Without a virtual camera that has a non-empty id, the method returns -1 without asking
        // the share manager.
        if (cameraEnumerator1.getVirtualCameraDevice() != null && !TextUtils.isEmpty(cameraEnumerator1.getVirtualCameraDevice().cameraId)) {

            // This one camera id returns 0 at once, whatever share type is current.
            if (cameraEnumerator1.getVirtualCameraDevice().cameraId.equals("teams-content-share-37")) {
                YLog.i(TAG, "[getCameraProjectionTypeName] =>  vch51");
                return 0;
            }

            // For example, share type 6, or any value above 7, matches no case and falls through
            // to the -1 at the end.
            int XShareType = XShareManager.getInstance().getCurShareType();
            YLog.i(TAG, "[getCameraProjectionTypeName] => XShareType:  " + XShareType);
            // Known share types map to themselves; anything else is unknown (-1)
            switch (XShareType) {
                case 0: {
                    return 0;
                }
                case 1: {
                    return 1;
                }
                case 2: {
                    return 2;
                }
                case 3: {
                    return 3;
                }
                case 4: {
                    return 4;
                }
                case 5: {
                    return 5;
                }
                case 7: {
                    return 7;
                }
            }
        } else {
            YLog.i(TAG, "[getCameraProjectionTypeName] => no device connected");
        }
        return -1;
    }

    @Override
    public String getMiracastPinCode() {
        return mPinCode;
    }

    @Override
    public void stopProjection(String deviceName) {
        YLog.i(TAG, "stopProjectionCapture: " + deviceName);
        // An empty name is ignored, and so is a name that was never started here.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }
        ProjectionStreamInfo streamInfo = mProjectionInfos.get(deviceName);
        if (streamInfo == null) {
            YLog.e(TAG, "streamInfo info is null");
            return;
        }
        CaptureProjection captureProjectionDevice = streamInfo.getDevice();
        if (captureProjectionDevice == null) {
            YLog.e(TAG, "captureProjectionDevice info is null");
            return;
        }
        releaseDeviceResource(captureProjectionDevice);
    }

    private void releaseDeviceResource(CaptureProjection captureProjection) {
        YLog.i(TAG, "releaseDeviceResource: ");
        if (captureProjection != null) {
            // Stops capture first, then uninitializes, then releases, so the device is torn down
            // in the reverse order of startProjection(String).
            captureProjection.stopCapture();
            captureProjection.uninitialize();
            captureProjection.onRelease();
        } else {
            YLog.e(TAG, "releaseDeviceResource error");
        }
    }

    /**
     * Callback shape used by postProjectionEvent to apply one listener method to each registered
     * listener.
     */
    public interface Function<T> {
        void doSomething(T object);
    }

    @Override
    public void startProjection(String deviceId) {
        ProjectionStreamInfo streamInfo = new ProjectionStreamInfo();
        YLog.i(TAG, "start device capture: " + deviceId);
        streamInfo.setProjectionDeviceId(deviceId);

        // An empty id falls back to the virtual camera's id; if there is no virtual camera,
        // nothing starts.
        if (TextUtils.isEmpty(deviceId)) {
            streamInfo.setProjectionDeviceId(getDefaultDeviceId());
            if (TextUtils.isEmpty(streamInfo.projectionDeviceId)) {
                YLog.e(TAG, "no default projection device");
                return;
            }
        }
        // Refuses to open a second capture on a device whose state is already 1.
        int devices = ProjectionDeviceManager.getInstance().getProjectionState(streamInfo.projectionDeviceId);
        // state 1: capturing
        if (1 == devices) {
            YLog.e(TAG, "device " + streamInfo.projectionDeviceId + "is capturing already");
            return;
        }

        // Each start builds a new CaptureProjection for that device, separate from the one made in
        // the constructor.
        CaptureProjection device = new CaptureProjection(mContext, this);

        device.setProjectionDeviceId(streamInfo.projectionDeviceId);
        // initialize runs before the size is applied and before startCapture.
        device.initialize();
        device.setCaptureSize(mLastCaptureSize);
        streamInfo.setDevice(device);

        device.closeProjectionCameraSessionOpeningState();
        device.startCapture(null);
        // The default rate is applied after capture has started.
        device.setCaptureFrameRate(mFrameRate);
        ProjectionDevice projectionDevice = ProjectionDeviceManager.getInstance().getProjectionDevice(streamInfo.projectionDeviceId);
        // Marking the device capturing is what makes a second startProjection for the same id
        // return early.
        projectionDevice.setState(1);
        ProjectionDeviceManager.getInstance().updateProjectionDevice(projectionDevice.cameraId, projectionDevice);
        // The entry is stored last, once the device is running, so stopProjection and the
        // frame-rate calls can find it by id.
        mProjectionInfos.put(streamInfo.projectionDeviceId, streamInfo);
    }

    @Override
    public void addFrameSink(ProjectionVideoSink frameSink) {
        YLogHelper.Set.logI(TAG, "addFrameSink2", "ProjectionVideoSink " + frameSink);
        if (!mProjectionSink2.contains(frameSink)) {
            mProjectionSink2.add(frameSink);
        }
    }

    @Override
    public void setCaptureFrameRate(String deviceId, int fps) {
        YLog.i(TAG, "setCaptureFrameRate: " + fps);
        // Ids with no running device are ignored, and the default in mFrameRate is left unchanged.
        if (mProjectionInfos.containsKey(deviceId)) {
            ProjectionStreamInfo streamInfo = mProjectionInfos.get(deviceId);
            if (streamInfo.getDevice() != null) {
                streamInfo.getDevice().setCaptureFrameRate(fps);
            }
        }
    }

    @Override
    public void setCaptureFrameRate(int fps) {
        // Changes only the default for captures started later; devices already running keep their
        // current rate.
        mFrameRate = fps;
    }


    /**
     * Each event hook below logs the event and hands the listener call to postProjectionEvent, so
     * the listeners run later on the main thread.
     */
    void onProjectionCaptureStart(String deviceId) {
        YLogHelper.Event.logI(TAG, "onProjectionCaptureStart ", deviceId);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionStart(deviceId));
    }

    void onProjectionCaptureStop(String deviceId) {
        YLogHelper.Event.logI(TAG, "onProjectionCaptureStop", deviceId);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionStop(deviceId));
    }

    void onProjectionError(int errorCode, String deviceId) {
        YLogHelper.Event.logI(TAG, "onProjectionError", deviceId);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionError(errorCode, deviceId));
    }

    void onProjectionAvailable(String cameraId) {
        YLogHelper.Event.logI(TAG, "onProjectionAvailable", cameraId);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionAvailable(cameraId));
    }

    void onProjectionUnavailable(String cameraId) {
        YLogHelper.Event.logI(TAG, "onProjectionUnavailable", cameraId);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionUnavailable(cameraId));
    }

    void onMiracastPinCodeChange(String pinCode) {
        YLogHelper.Event.logI(TAG, "onMiracastPinCodeChange", pinCode);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onMiracastPinCodeChange(pinCode));
    }

    void onProjectionSessionIncoming(int sessionId, String deviceId) {
        YLogHelper.Event.logI(TAG, "onProjectionSessionIncoming", "sessionId: " + sessionId + "; deviceId: " + deviceId);
        // The session id is only logged; listeners receive the device name as a device switch.
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onProjectionDeviceSwitched(deviceId));

    }

    void onProjectionMultiShareModeChange(int curShareType) {
        YLogHelper.Event.logI(TAG, "onMultiShareModeChange", curShareType);
        postProjectionEvent(iProjectionEvent -> iProjectionEvent.onMultiShareModeChange(curShareType));
    }

    /**
     * Runs on the calling thread, and each sink's exception is caught and logged, so one failing
     * sink does not stop the others from getting the frame.
     */
    void onFrame(VideoFrame frame, String deviceId) {
        for (ProjectionVideoSink projectionVideoSink : mProjectionSink2) {
            if (projectionVideoSink != null) {
                try {
                    projectionVideoSink.onFrame(frame, deviceId);
                } catch (Exception e) {
                    YLog.e(TAG, "onFrame " + e.getLocalizedMessage());
                }

            }
        }
    }

    /**
     * The listener list is read when the posted task runs rather than when it is posted, so a
     * listener added in between still receives the event.
     */
    private void postProjectionEvent(Function<IProjectionEvent> projectionEvent) {
        mMainHandler.post(() -> {
            for (IProjectionEvent projectionEvent1 : mProjectionLsnr) {
                if (null != projectionEvent1) {
                    projectionEvent.doSomething(projectionEvent1);
                }

            }
        });
    }

    private String getDefaultDeviceId() {
        ProjectionCameraEnumerator cameraEnumerator = new ProjectionCameraEnumerator(mContext);
        ProjectionDevice virtualDevice = cameraEnumerator.getVirtualCameraDevice();
        // Returns null when no virtual camera is found, which startProjection(String) treats as
        // having no default device.
        return virtualDevice != null ? virtualDevice.cameraId : null;
    }


    /**
     * Returns the first stream for the device, or an empty XShareStreamInfo when the device has
     * none.
     */
    private XShareStreamInfo getDefaultStreamInfo(String deviceId) {
        XShareStreamInfo[] shareStreamInfos = XShareManager.getInstance().getShareStreams((deviceId));
        if (shareStreamInfos.length > 0) {
            return shareStreamInfos[0];
        }
        return new XShareStreamInfo();
    }


    private class ShareServiceEventAdapter extends ShareServiceEvent {
        @Override
        public void onPhysicalCameraAvailable(String cameraId) throws RemoteException {
            super.onPhysicalCameraAvailable(cameraId);

            YLog.i(TAG, "[onPhysicalCameraAvailable]" + cameraId);
            // An available device gets state 2, stamped with the current time.
            ProjectionDevice device = ProjectionDeviceManager.getInstance().getProjectionDevice(cameraId);
            // state 2: available
            device.setState(2);
            device.setTimeStamp(System.currentTimeMillis());
            ProjectionDeviceManager.getInstance().updateProjectionDevice(cameraId, device);
            onProjectionAvailable(cameraId);
        }

        @Override
        public void onPhysicalCameraUnavailable(String cameraId) throws RemoteException {
            super.onPhysicalCameraUnavailable(cameraId);
            YLog.i(TAG, "[onPhysicalCameraUnavailable]" + cameraId);
            ProjectionDevice device = ProjectionDeviceManager.getInstance().getProjectionDevice(cameraId);
            // state -1: unavailable
            device.setState(-1);
            // An unavailable device gets state -1 and its timestamp is cleared to 0.
            device.setTimeStamp(0);
            ProjectionDeviceManager.getInstance().updateProjectionDevice(cameraId, device);
            onProjectionUnavailable(cameraId);
        }

        @Override
        public void onSharePinNotify(int sessionId, String pinCode) throws RemoteException {
            super.onSharePinNotify(sessionId, pinCode);
            // The code is stored before listeners are notified, so getMiracastPinCode already
            // returns the new value inside their callbacks.
            mPinCode = pinCode;
            YLog.i(TAG, "[onSharePinNotify]" + pinCode);
            onMiracastPinCodeChange(pinCode);
        }

        @Override
        public void onStreamIncoming(String deviceName, int sessionId, XShareStreamInfo streamInfo) throws RemoteException {
            super.onStreamIncoming(deviceName, sessionId, streamInfo);
            YLog.i(TAG, "[onSessionIncoming]" + deviceName);
            onProjectionSessionIncoming(sessionId, deviceName);
        }

        @Override
        public void onStreamError(String deviceName, int sessionId, int errorCode, String errorMsg) throws RemoteException {
            YLog.i(TAG, "[onStreamError]" + errorCode);
            // Only the case below shows the user a toast; every other error code is just logged.
            switch (errorCode) {
                // maximum share count reached
                case 10001:
                    ToastUtil.toast(mContext, R.string.projection_max);
                    break;

            }
        }

        @Override
        public void onMultiShareModeChange(int mode) throws RemoteException {
            YLog.i(TAG, "[onMultiShareModeChange]" + mode);
            onProjectionMultiShareModeChange(mode);
        }
    }

    /**
     * Uses the active device when the id is empty and reads only the first stream. For example, a
     * 1920x1080 stream gives Size(1920, 1080), while no streams or a zero width gives Size(0, 0).
     */
    public Size getWpp20CaptureSize(String deviceId) {
        XShareStreamInfo[] videoSize;

        if (TextUtils.isEmpty(deviceId)) {
            videoSize = XShareManager.getInstance().getShareStreams(ProjectionDeviceManager.getInstance().getActiveProjectionDeviceId());
        } else {
            videoSize = XShareManager.getInstance().getShareStreams(deviceId);
        }
        if (videoSize == null || videoSize.length == 0) {
            YLog.e(TAG, "videoSize is null");
            return new Size(0, 0);
        }

        if (videoSize[0].height > 0 && videoSize[0].width > 0) {
            return new Size(videoSize[0].width, videoSize[0].height);
        }
        YLog.e(TAG, "height and width must at least up 0");
        return new Size(0, 0);
    }

    @Override
    public int getCaptureFrameRate(String deviceId) {
        YLog.i(TAG, "getCaptureFrameRate: " + deviceId);
        // Returns the rate of the running device when there is one, and the default rate
        // otherwise.
        if (mProjectionInfos.containsKey(deviceId)) {
            ProjectionStreamInfo streamInfo = mProjectionInfos.get(deviceId);
            if (streamInfo.getDevice() != null) {
                return streamInfo.getDevice().getCaptureFrameCapture();
            }
        }
        return mFrameRate;
    }

    @Override
    public void setMultiShareMode(int mode) {
        XShareManager.getInstance().setMultiShareMode(mode);
    }

    @Override
    public int getMultiShareMode() {
        return XShareManager.getInstance().getMultiShareMode();
    }

    @Override
    public List<CameraEnumerationAndroid.CaptureFormat.FramerateRange> getFrameRateRange(String deviceId) {
        return null;
    }

    @Override
    public List<ProjectionDevice> getCapturingDevices() {
        return ProjectionDeviceManager.getInstance().getCapturingDevices();
    }

    @Override
    public ProjectionDevice getProjectionDevice(String capturingDeviceName) {
        return ProjectionDeviceManager.getInstance().getProjectionDevice(capturingDeviceName);
    }

    @Override
    public boolean isProjectionCapturing(String deviceName) {
        return ProjectionDeviceManager.getInstance().isProjectionCapturing(deviceName);
    }

    @Override
    public boolean capabilityEnable(String deviceName, String capabilityEnum) {
        return ProjectionDeviceManager.getInstance().capabilityEnable(deviceName, capabilityEnum);
    }

    @Override
    public List<ProjectionDevice> getProjectionDevices() {
        return ProjectionDeviceManager.getInstance().getProjectionDevices(mContext);
    }

    private void stopAllProjectionCapture() {
        YLog.i(TAG, "stopAllProjectionCapture");
        // Iterating the key set directly is fine here, because stopProjection and
        // releaseDeviceResource never add or remove map entries.
        for (String deviceName : mProjectionInfos.keySet()) {
            if (mProjectionInfos.get(deviceName) != null) {
                stopProjection(deviceName);
            }
        }
    }
}
